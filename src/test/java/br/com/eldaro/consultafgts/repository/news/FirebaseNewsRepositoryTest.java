/*
 * Points FirebaseNewsRepository at a temporary JSON database through the firebase.database.file
 * property. It checks that a child of fgts_news that is a plain string is skipped while object
 * children keep their order.
 */
package br.com.eldaro.consultafgts.repository.news;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.eldaro.consultafgts.repository.model.News;

/** The "fgts_news" node as the news screen reads it, from a database file of the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseNewsRepositoryTest {

    @Test
    public void aChildThatIsNoNewsItemIsSkipped() throws Exception {
        File file = File.createTempFile("news", ".json");
        Files.write(file.toPath(), ("{\"fgts_news\": {\"n1\": {\"title\": \"Primeira\"}, \"n2\": \"texto solto\","
                + " \"n3\": {\"title\": \"Terceira\"}}}").getBytes(StandardCharsets.UTF_8));
        // Saved so the finally block restores or clears it for later tests.
        String previous = System.setProperty("firebase.database.file", file.getAbsolutePath());
        try {
            List<News> news = new FirebaseNewsRepository().fetchNews().toList().toBlocking().single();
            assertEquals(2, news.size());
            // The third child lands second, after the skipped one.
            assertEquals("Terceira", news.get(1).getTitle());
        } finally {
            if (previous != null) {
                System.setProperty("firebase.database.file", previous);
            } else {
                System.clearProperty("firebase.database.file");
            }
        }
    }
}
