/*
 * Builds login pages of hidden inputs and checks which one LoginPageParser turns into the error
 * code. A non-empty mensagem gives -1 with its text. Otherwise the first non-empty of msg71,
 * msg72, msg74, msg75 and msg75e63 gives 71, 72, 74, 75 or 76.
 */
package br.com.eldaro.consultafgts.repository.fgts.scraper.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.eldaro.consultafgts.repository.model.ErrorInfo;
import br.com.eldaro.consultafgts.repository.model.ServiceResult;

@RunWith(RobolectricTestRunner.class)
public class LoginPageParserTest {

    /**
     * Arguments come in id, value pairs, all placed inside formLogin.
     */
    private static String page(String... idsAndValues) {
        StringBuilder html = new StringBuilder("<html><body><form id='formLogin'>");
        for (int i = 0; i < idsAndValues.length; i += 2) {
            html.append("<input type='hidden' id='").append(idsAndValues[i]).append("' value='")
                    .append(idsAndValues[i + 1]).append("'>");
        }
        return html.append("</form></body></html>").toString();
    }

    private static ErrorInfo error(String... idsAndValues) {
        return new LoginPageParser().parseErrorMessage(page(idsAndValues));
    }

    @Test
    public void errorFieldsGiveTheirCodes() {
        ErrorInfo general = error("msg71", "", "mensagem", "Senha inválida.", "msg72", "x");
        assertEquals(-1, general.getCode());
        assertEquals("Senha inválida.", general.getMessage());

        assertEquals(71, error("mensagem", "", "msg71", "x", "msg72", "x").getCode());
        assertEquals(72, error("msg71", "", "msg72", "x").getCode());
        assertEquals(74, error("msg74", "x", "msg75", "x").getCode());
        assertEquals(75, error("msg75", "x").getCode());
        assertEquals(76, error("msg75e63", "x").getCode());
        // Only empty fields give code 0 and no message.
        assertNull(error("msg71", "").getMessage());
        assertEquals(0, error("msg71", "").getCode());
        // An empty page gives no ErrorInfo at all.
        assertNull(new LoginPageParser().parseErrorMessage(""));

        // parseLogin reports the same code through a failed result.
        ServiceResult failed = new LoginPageParser().parseLogin(page("msg71", "NIS não cadastrado"));
        assertFalse(failed.isSuccess());
        assertEquals(71, failed.getError().getCode());
    }
}
