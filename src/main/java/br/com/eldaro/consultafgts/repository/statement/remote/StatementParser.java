/*
 * Extracts login credentials, balance statement fields and error codes from HTML pages using
 * jsoup. parseLogin reads three hidden values from the statement form, marks success when the raw
 * HTML contains that form's tag and attaches the result of parseError. parseStatement takes that
 * ServiceResult, whose code field holds the user name, and reads the NIS, date, value and message
 * by their position in nested tables. parseError maps the first error field found, in a fixed
 * order, to a numeric code.
 */
package br.com.eldaro.consultafgts.repository.statement.remote;

import android.support.annotation.NonNull;

import br.com.eldaro.consultafgts.repository.model.ErrorInfo;
import br.com.eldaro.consultafgts.repository.model.PisBalance;
import br.com.eldaro.consultafgts.repository.model.ServiceResult;
import br.com.eldaro.util.Logger;
import br.com.eldaro.util.StringUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class StatementParser {

    /**
     * Returns the element's form value via jsoup val(), or null when no element has that id.
     */
    private String getElementValue(@NonNull Document doc, String id) {
        Element e = doc.getElementById(id);
        return e != null ? e.val() : null;
    }

    /**
     * A failure or an empty match gives an empty string, so callers never get null from this
     * method.
     */
    private String getElementText(Document doc, String selector) {
        try {
            if (doc == null || doc.select(selector) == null) return "";
            String result = doc.select(selector).text();
            if (StringUtils.isNotEmpty(result)) {
                return result.trim();
            }
        } catch (Throwable ignore) {}
        return "";
    }

    private boolean containsStatementForm(String html) {
        // Double quotes become single quotes, so the search below matches the tag whichever quote
        // style the page uses.
        html = html.replace("\"", "'");
        return html.indexOf(
                "<form action='' id='menu_extrato.processa' method='post' target='ifrmDentro'>") != -1;
    }

    public ServiceResult parseLogin(String html) {
        ServiceResult result = new ServiceResult();
        Document doc = Jsoup.parse(html);
        Element form = doc.getElementById("menu_extrato.processa");
        if (form != null) {
            // The form must contain all three inputs. Their values go into the title, code and
            // message fields, which parseStatement reads later.
            result.setTitle(form.getElementById("SGR_CERTIFICACAO").val());
            result.setCode(form.getElementById("SGR_NOME_USUARIO").val());
            result.setMessage(form.getElementById("SGR_CODIGO_CREDENCIAL").val());
        }
        // Success depends on the literal tag text, not on whether the form lookup above found
        // anything.
        result.setSuccess(containsStatementForm(html));
        // The error is parsed and attached whether or not the login succeeded.
        result.setError(parseError(html));
        return result;
    }

    public PisBalance parseStatement(ServiceResult credentials, String html) {
        try {
            Document doc = Jsoup.parse(html);
            PisBalance statement = new PisBalance();
            // The selectors address cells by position, so if the table layout changes these fields
            // come back as empty strings, not as an exception.
            statement.setNis(getElementText(doc, "body > form > table:nth-child(2) > tbody > tr:nth-child(2) > td:nth-child(3) > table > tbody > tr:nth-child(1) > td:nth-child(3)"));
            // Name comes from the code field filled by parseLogin, not from the page.
            statement.setName(credentials.getCode());
            statement.setDate(getElementText(doc, "body > form > table:nth-child(2) > tbody > tr:nth-child(2) > td:nth-child(3) > table > tbody > tr:nth-child(5) > td:nth-child(2)"));
            statement.setValue(getElementText(doc, "body > form > table:nth-child(2) > tbody > tr:nth-child(2) > td:nth-child(3) > table > tbody > tr:nth-child(7) > td:nth-child(2)"));
            statement.setMessage(getElementText(doc, "body > form > table:nth-child(2) > tbody > tr:nth-child(2) > td:nth-child(3) > table > tbody > tr:nth-child(9) > td:nth-child(2)"));

            // When row 7 has no value text, row 8 is tried instead.
            if (StringUtils.isBlank(statement.getValue())) {
                statement.setValue(getElementText(doc, "body > form > table:nth-child(2) > tbody > tr:nth-child(2) > td:nth-child(3) > table > tbody > tr:nth-child(8) > td:nth-child(2)"));
            }

            // When neither row has a value, the balance defaults to zero in the Brazilian currency
            // format.
            if (StringUtils.isBlank(statement.getValue())) {
                statement.setValue("R$ 0,00");
            }

            return statement;
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }
        return null;
    }

    public ErrorInfo parseError(@NonNull String html) {
        try {
            if (StringUtils.isNotEmpty(html)) {
                Document doc = Jsoup.parse(html);
                if (doc != null) {
                    ErrorInfo errorInfo = new ErrorInfo();
                    // Checked in the order of the branches below: the free-text "mensagem" field
                    // wins over every numbered field, and the numbered fields take precedence in
                    // the order listed.
                    String errorMessage = getElementValue(doc, "mensagem");
                    String erroSemFgts = getElementValue(doc, "msg71");
                    String erroSemStatus = getElementValue(doc, "msg72");
                    String errorNaoOptante = getElementValue(doc, "msg74");
                    String errorNaoPossuiSaldo = getElementValue(doc, "msg75");
                    String errorContratosEncerrados = getElementValue(doc, "msg75e63");
                    if (StringUtils.isNotEmpty(errorMessage)) {
                        // Code -1 marks a free-text message taken from the page. The numbered
                        // cases below set only a code and leave the message unset.
                        errorInfo.setCode(-1);
                        errorInfo.setMessage(errorMessage);
                        return errorInfo;
                    } else if (StringUtils.isNotEmpty(erroSemFgts)) {
                        errorInfo.setCode(71);
                        return errorInfo;
                    } else if (StringUtils.isNotEmpty(erroSemStatus)) {
                        errorInfo.setCode(72);
                        return errorInfo;
                    } else if (StringUtils.isNotEmpty(errorNaoOptante)) {
                        errorInfo.setCode(74);
                        return errorInfo;
                    } else if (StringUtils.isNotEmpty(errorNaoPossuiSaldo)) {
                        errorInfo.setCode(75);
                        return errorInfo;
                    } else if (StringUtils.isNotEmpty(errorContratosEncerrados)) {
                        // The id "msg75e63" maps to code 76.
                        errorInfo.setCode(76);
                        return errorInfo;
                    }
                    // When no error field is found, an ErrorInfo with no code or message set is
                    // still returned, so a non-null result alone does not mean an error occurred.
                    return errorInfo;
                }
            }
        } catch (Throwable e) {
            Logger.error("Can`t find error message.", e);
        }
        // Reached when the HTML is empty or parsing throws.
        return null;
    }
}
