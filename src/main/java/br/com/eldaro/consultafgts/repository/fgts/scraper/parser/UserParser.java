/*
 * Reads the account holder's name and PIS/PASEP number from the first row of the same account
 * table ExtratoParser uses, removing labels and no-break spaces. It returns null unless both
 * values are non-empty; fetchStatement calls it on page 0 only.
 */
package br.com.eldaro.consultafgts.repository.fgts.scraper.parser;

import br.com.eldaro.consultafgts.repository.model.User;
import br.com.eldaro.util.StringUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class UserParser implements Parser {

    public User parseUser(String content) {
        User user = null;

        Document doc = Jsoup.parse(content);

        Elements table = doc.select("#areaCC1 > table > tbody > tr:nth-child(2) > td > table:nth-child(1) > tbody");

        // No-break spaces are removed before the label is stripped, so a label followed by one
        // still matches.
        String nameStr = table.select("tr:nth-child(1) > td:nth-child(1)").text().replaceAll("\u00a0", "").trim();
        String nisStr = table.select("tr:nth-child(1) > td:nth-child(2)").text().replaceAll("\u00a0", "").trim();

        String name = nameStr.replace("Nome:", "").trim().replaceAll("\u00a0", "").trim();
        String nis = nisStr.replace("PIS/PASEP:", "").trim().replaceAll("\u00a0", "").trim();

        if (StringUtils.isNotEmpty(name) && StringUtils.isNotEmpty(nis)) {
            user = new User();
            user.setName(name);
            user.setNis(nis);
        }

        return user;
    }

    @Override
    public Object parse(String body) {
        return parseUser(body);
    }

}
