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

/**
 * The SimpleDateFormat field is not thread-safe, so each instance must stay on one thread.
 * fetchStatement creates a new one per call.
 */
public class ExtratoParser implements Parser {

    private final String datePattern = "dd/MM/yyyy";
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern);

    /**
     * Returns null when no rows match and an empty list when only header rows exist. For example,
     * 5 matched rows give 2 transactions, from indexes 3 and 4.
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
                String type = "";
                String value = "";

                try {
                    // The non-breaking spaces are removed separately because trim() does not treat
                    // U+00A0 as whitespace.
                    strDate = row.select("td:nth-child(1)").text().trim().replaceAll("\u00a0", "").trim();
                    description = row.select("td:nth-child(2)").text().trim().replaceAll("\u00a0", "").trim();
                    type = row.select("td:nth-child(3)").text().trim().replaceAll("\u00a0", "").trim();
                    value = row.select("td:nth-child(4)").text().trim().replaceAll("\u00a0", "").trim();
                } catch (Exception e) {
                    AppLog.logWarningException("Error on read parcel row on HTML", e);
                }

                // An unparseable date is logged and left unset, but the row is still added.
                try { parcel.setDate(dateFormat.parse(strDate));
                } catch (Exception e) { AppLog.logWarningException("Error on parse Parcel Date", e); }

                parcel.setDescription(description);
                parcel.setType(type);
                parcel.setValue(value);

                result.add(parcel);
            }
        }
        return result;
    }

    /**
     * Returns null unless both the "Empresa:" cell and the "Atualizado em:" cell have text, so a
     * page without a statement adds no result.
     */
    public ConsultaResponse parseStatement(String content) {
        ConsultaResponse response = null;

        Document doc = Jsoup.parse(content);

        Elements table = doc.select("#areaCC1 > table > tbody > tr:nth-child(2) > td > table:nth-child(1) > tbody");

        String companyStr = table.select("tr:nth-child(2) > td:nth-child(1)").text();
        String descriptionStr = table.select("tr:nth-child(2) > td:nth-child(2)").text();
        String dateStr = table.select("tr:nth-child(3) > td:nth-child(1)").text();
        String agencyStr = table.select("tr:nth-child(3) > td:nth-child(2)").text();
        String accountStr = table.select("tr:nth-child(4) > td:nth-child(1)").text();
        String operationStr = table.select("tr:nth-child(4) > td:nth-child(2)").text();
        String amountStr = table.select("tr:nth-child(5) > td:nth-child(1)").text();
        String balanceStr = table.select("tr:nth-child(5) > td:nth-child(2)").text();
        String statusStr = table.select("tr:nth-child(6) > td:nth-child(1)").text();
        String dateRequestStr = table.select("tr:nth-child(6) > td:nth-child(2)").text();
        // Row 7 of the table is not read.
        String branchStr = table.select("tr:nth-child(8) > td:nth-child(1)").text();
        String nameStr = table.select("tr:nth-child(8) > td:nth-child(2)").text();
        String zipCodeStr = table.select("tr:nth-child(9) > td:nth-child(1)").text();
        String cityStr = table.select("tr:nth-child(9) > td:nth-child(2)").text();

        // Each label is stripped from its cell, and the rest goes to the setter in the same
        // position below. For example, the "Inscrição:" text ends up in setDescription.
        String company = companyStr.replace("Empresa:", "").trim().replaceAll("\u00a0", "").trim();
        String description = descriptionStr.replace("Inscrição:", "").trim().replaceAll("\u00a0", "").trim();
        String date = dateStr.replace("Carteira de Trabalho:", "").trim().replaceAll("\u00a0", "").trim();
        String agency = agencyStr.replace("Tipo Conta:", "").trim().replaceAll("\u00a0", "").trim();
        String account = accountStr.replace("Base da Conta:", "").trim().replaceAll("\u00a0", "").trim();
        String operation = operationStr.replace("Situação da Conta:", "").trim().replaceAll("\u00a0", "").trim();
        String amount = amountStr.replace("Cód. Estab:", "").trim().replaceAll("\u00a0", "").trim();
        String balance = balanceStr.replace("Categoria:", "").trim().replaceAll("\u00a0", "").trim();
        String status = statusStr.replace("Conta FGTS:", "").trim().replaceAll("\u00a0", "").trim();
        String dateRequest = dateRequestStr.replace("Data Admissão:", "").trim().replaceAll("\u00a0", "").trim();
        String branch = branchStr.replace("Taxa Juros:", "").trim().replaceAll("\u00a0", "").trim();
        String name = nameStr.replace("Valor para Fins Rescisórios:", "").trim().replaceAll("\u00a0", "").trim();
        String zipCode = zipCodeStr.replace("SALDO:", "").trim().replaceAll("\u00a0", "").trim();
        String city = cityStr.replace("Atualizado em:", "").trim().replaceAll("\u00a0", "").trim();

        if (StringUtils.isNotEmpty(company) && StringUtils.isNotEmpty(city)) {
            response = new ConsultaResponse();

            response.setCode(company);
            response.setDescription(description);
            response.setDate(date);
            response.setAgency(agency);
            response.setAccount(account);
            response.setOperation(operation);
            response.setAmount(amount);
            response.setBalance(balance);
            response.setStatus(status);
            response.setRequestDate(dateRequest);
            response.setBranch(branch);
            response.setName(name);
            response.setZipCode(zipCode);
            response.setCity(city);

            response.setItems(parseParcels(doc));
        }
        return response;
    }

    @Override
    public Object parse(String body) {
        return parseStatement(body);
    }
}
