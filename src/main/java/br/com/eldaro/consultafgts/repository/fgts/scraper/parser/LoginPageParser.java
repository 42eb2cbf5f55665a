/*
 * Reads the login response page. Success is decided only by finding the exact opening tag of the
 * statement menu form in the raw HTML. On failure, the error is taken from the first non-empty
 * value among a fixed list of element ids. The raw page is kept in the result so the caller can
 * submit its menu form next.
 */
package br.com.eldaro.consultafgts.repository.fgts.scraper.parser;

import android.support.annotation.NonNull;

import br.com.eldaro.consultafgts.helpers.AppLog;
import br.com.eldaro.consultafgts.repository.model.ErrorInfo;
import br.com.eldaro.consultafgts.repository.model.ServiceResult;
import br.com.eldaro.util.StringUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class LoginPageParser implements Parser {

    /**
     * Returns the element's form value, or null when no element has that id.
     */
    private String valueById(@NonNull Document doc, String id){
        Element element = doc.getElementById(id);
        return (element != null ? element.val() : null);
    }

    /**
     * Double quotes become single quotes so either quoting style matches; attribute order, spacing
     * and values must still equal the searched tag exactly.
     */
    private boolean containsLoginForm(String html) {
        html = html.replace("\"", "'");
        return html.indexOf("<form action='' id='menu_extrato.processa' method='post' target='ifrmDentro'>") != -1;
    }

    public ServiceResult parseLogin(String content) {
        ServiceResult result = new ServiceResult();

        Document doc = Jsoup.parse(content);
        Element form = doc.getElementById("menu_extrato.processa");

        // When the form is present, each of the three ids is read from inside it.
        if (form != null) {
            result.setTitle(form.getElementById("SGR_CERTIFICACAO").val());
            result.setCode(form.getElementById("SGR_NOME_USUARIO").val());
            result.setMessage(form.getElementById("SGR_CODIGO_CREDENCIAL").val());
        }

        // Success comes from the string search alone; the form lookup above only fills title, code
        // and message.
        result.setSuccess(containsLoginForm(content));
        result.setDetail(content);

        if (!result.isSuccess()) {
            result.setError(parseErrorMessage(content));
        }

        return result;
    }

    @Override
    public Object parse(String body) {
        return parseLogin(body);
    }

    /**
     * Checks ids in a fixed priority: mensagem gives code -1 with its text, then msg71, msg72,
     * msg74 and msg75 give their own numbers, and msg75e63 gives 76, all without a message. If
     * both msg72 and msg75 have values, the result is 72. With none set, an ErrorInfo with default
     * fields is returned; an empty page or any thrown error returns null.
     */
    public ErrorInfo parseErrorMessage(@NonNull String html){
        try {
            if (StringUtils.isNotEmpty(html)) {
                Document doc = Jsoup.parse(html);
                if (doc != null) {
                    ErrorInfo errorInfo = new ErrorInfo();

                    String msgGeral = valueById(doc, "mensagem");
                    String msg71Str= valueById(doc, "msg71");
                    String msg72Str= valueById(doc, "msg72");
                    String msg74Str= valueById(doc, "msg74");
                    String msg75Str = valueById(doc, "msg75");
                    String msg75E63Str = valueById(doc, "msg75e63");

                    if (StringUtils.isNotEmpty(msgGeral)) {errorInfo.setCode(-1); errorInfo.setMessage(msgGeral); return errorInfo;}
                    if (StringUtils.isNotEmpty(msg71Str)) {errorInfo.setCode(71); return errorInfo;}
                    if (StringUtils.isNotEmpty(msg72Str)) {errorInfo.setCode(72); return errorInfo;}
                    if (StringUtils.isNotEmpty(msg74Str)) {errorInfo.setCode(74); return errorInfo; }
                    if (StringUtils.isNotEmpty(msg75Str)) {errorInfo.setCode(75); return errorInfo; }
                    if (StringUtils.isNotEmpty(msg75E63Str)) {errorInfo.setCode(76); }
                    return errorInfo;
                }
            }

        }catch (Throwable throwable){
            AppLog.logWarningException("Can`t find error message.", throwable);
        }

        return null;
    }
}
