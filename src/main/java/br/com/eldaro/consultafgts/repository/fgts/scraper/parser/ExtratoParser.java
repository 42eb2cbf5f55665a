/*
 * Turns one statement page into a ConsultaResponse. parseStatement reads fourteen header cells at
 * fixed row and column positions of the first table under #areaCC1, strips each cell's label and
 * no-break spaces, and then parseParcels reads the transaction rows of a nested table. A page
 * whose company or last-update cell ends up empty yields null, which fetchStatement skips, so such
 * pages add nothing.
 */
package br.com.eldaro.consultafgts.repository.fgts.scraper.parser;

import br.com.eldaro.consultafgts.helpers.AppLog;
import br.com.eldaro.consultafgts.repository.model.ConsultaResponse;
import br.com.eldaro.consultafgts.repository.model.Transaction;
import br.com.eldaro.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ExtratoParser implements Parser {

    private final String datePattern = "dd/MM/yyyy";
    /**
     * SimpleDateFormat is not thread-safe; this one belongs to the parser instance, and
     * fetchStatement creates a new parser on each call. Dates must be day, month and four-digit
     * year separated by slashes.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern);

    /**
     * Returns null when the selector matches no rows and an empty list when there are three rows
     * or fewer. Each row from index 3 becomes a Transaction: with five rows, rows 3 and 4 give two
     * items. Cell text is trimmed, its no-break spaces removed and trimmed again; values stay as
     * strings.
     */
    private List<Transaction> parseParcels(Document doc){
        List<Transaction> result = null;

        Elements rows = doc.select("#areaCC1 > table > tbody > tr:nth-child(2) > td > div > table > tbody > tr");
        if(rows != null && !rows.isEmpty()){
            result = new ArrayList<Transaction>();

            // The first three rows are table headers
            for (int i = 3; i < rows.size() && rows.size() > 3; i++) {

                Transaction parcel = new Transaction();

                Element row = rows.get(i);

                String strDate = "";
                String description = "";
                String currentValue = "";
                String totalValue = "";

                // A failure while reading cells leaves the fields not yet read as empty strings,
                // and the row is still added.
                try {
                    strDate = row.select("td:nth-child(1)").text().trim().replaceAll("\u00a0", "").trim();
                    description = row.select("td:nth-child(2)").text().trim().replaceAll("\u00a0", "").trim();
                    currentValue = row.select("td:nth-child(3)").text().trim().replaceAll("\u00a0", "").trim();
                    totalValue = row.select("td:nth-child(4)").text().trim().replaceAll("\u00a0", "").trim();
                } catch (Exception e) {
                    AppLog.logWarningException("Error on read parcel row on HTML", e);
                }

                // An unparseable date is logged and leaves the date unset; the transaction is
                // still added with its other fields.
                try { parcel.setDate(dateFormat.parse(strDate));
                } catch (Exception e) { AppLog.logWarningException("Error on parse Parcel Date", e); }

                parcel.setDescription(description);
                parcel.setCurrentValue(currentValue);
                parcel.setTotalValue(totalValue);

                result.add(parcel);
            }
        }
        return result;
    }

    public ConsultaResponse parseStatement(String content) {
        ConsultaResponse response = null;

        Document doc = Jsoup.parse(content);

        // Selects the first table of the account block; rows 2 to 9 are read below, with row 7
        // never read. If the selector finds nothing, every cell text is empty and the method
        // returns null.
        Elements table = doc.select("#areaCC1 > table > tbody > tr:nth-child(2) > td > table:nth-child(1) > tbody");

        String companyStr = table.select("tr:nth-child(2) > td:nth-child(1)").text();
        String inscriptionStr = table.select("tr:nth-child(2) > td:nth-child(2)").text();
        String ctpsStr = table.select("tr:nth-child(3) > td:nth-child(1)").text();
        String accountTypeStr = table.select("tr:nth-child(3) > td:nth-child(2)").text();
        String accountLocationStr = table.select("tr:nth-child(4) > td:nth-child(1)").text();
        String accountSituationStr = table.select("tr:nth-child(4) > td:nth-child(2)").text();
        String instituteCodeStr = table.select("tr:nth-child(5) > td:nth-child(1)").text();
        String categoryStr = table.select("tr:nth-child(5) > td:nth-child(2)").text();
        String fgtsAccountStr = table.select("tr:nth-child(6) > td:nth-child(1)").text();
        String admissionDateStr = table.select("tr:nth-child(6) > td:nth-child(2)").text();
        String taxStr = table.select("tr:nth-child(8) > td:nth-child(1)").text();
        String terminationValueStr = table.select("tr:nth-child(8) > td:nth-child(2)").text();
        String balanceStr = table.select("tr:nth-child(9) > td:nth-child(1)").text();
        String lastUpdateStr = table.select("tr:nth-child(9) > td:nth-child(2)").text();

        // Each label is stripped from its cell, and the rest goes to the setter in the same
        // position below. For example, the "Inscrição:" text ends up in setInscription.
        String company = companyStr.replace("Empresa:", "").trim().replaceAll("\u00a0", "").trim();
        String inscription = inscriptionStr.replace("Inscrição:", "").trim().replaceAll("\u00a0", "").trim();
        String ctps = ctpsStr.replace("Carteira de Trabalho:", "").trim().replaceAll("\u00a0", "").trim();
        String accountType = accountTypeStr.replace("Tipo Conta:", "").trim().replaceAll("\u00a0", "").trim();
        String accountLocation = accountLocationStr.replace("Base da Conta:", "").trim().replaceAll("\u00a0", "").trim();
        String accountSituation = accountSituationStr.replace("Situação da Conta:", "").trim().replaceAll("\u00a0", "").trim();
        String instituteCode = instituteCodeStr.replace("Cód. Estab:", "").trim().replaceAll("\u00a0", "").trim();
        String category = categoryStr.replace("Categoria:", "").trim().replaceAll("\u00a0", "").trim();
        String fgtsAccount = fgtsAccountStr.replace("Conta FGTS:", "").trim().replaceAll("\u00a0", "").trim();
        String admissionDate = admissionDateStr.replace("Data Admissão:", "").trim().replaceAll("\u00a0", "").trim();
        String tax = taxStr.replace("Taxa Juros:", "").trim().replaceAll("\u00a0", "").trim();
        String terminationValue = terminationValueStr.replace("Valor para Fins Rescisórios:", "").trim().replaceAll("\u00a0", "").trim();
        String balance = balanceStr.replace("SALDO:", "").trim().replaceAll("\u00a0", "").trim();
        String lastUpdate = lastUpdateStr.replace("Atualizado em:", "").trim().replaceAll("\u00a0", "").trim();

        // Only company and last update decide whether a response is built; the other fields may be
        // empty strings.
        if (StringUtils.isNotEmpty(company) && StringUtils.isNotEmpty(lastUpdate)) {
            response = new ConsultaResponse();

            response.setCompany(company);
            response.setInscription(inscription);
            response.setCtps(ctps);
            response.setAccountType(accountType);
            response.setAccountLocation(accountLocation);
            response.setAccountSituation(accountSituation);
            response.setInstituteCode(instituteCode);
            response.setCategory(category);
            response.setFgtsAccount(fgtsAccount);
            response.setAdmissionDate(admissionDate);
            response.setTax(tax);
            response.setTerminationValue(terminationValue);
            response.setBalance(balance);
            response.setLastUpdate(lastUpdate);

            // Items may be null, when the transaction table is missing, or an empty list.
            response.setItems(parseParcels(doc));
        }
        return response;
    }

    @Override
    public Object parse(String body) {
        return parseStatement(body);
    }
}
