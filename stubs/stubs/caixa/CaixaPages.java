/*
 * Stand-in for the Caixa FGTS statement site: the HTML pages it answers with — the login page
 * of servicossociais.caixa.gov.br (with its message fields), the page a successful login shows
 * (the menu_extrato.processa and menu_ext_comp.processa forms), and the statement pages of
 * extratofgts.caixa.gov.br/SIBNS (one account a page, label/value rows and the parcel table under
 * #areaCC1, the "next" button while more accounts follow). Every value is computed from the data.
 */
package stubs.caixa;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

final class CaixaPages {

    static final String NEXT_BUTTON = "/SIBNS/_images/button/bt_extrato_proximo.gif";
    static final String PREVIOUS_BUTTON = "/SIBNS/_images/button/bt_extrato_anterior.gif";

    private static final String[] MESSAGE_FIELDS = {"mensagem", "msg71", "msg72", "msg74", "msg75", "msg75e63"};

    private CaixaPages() {
    }

    /** The login page again, with one of its message fields filled. */
    static String login(String nis, String messageField, String message) {
        StringBuilder html = head("Serviços Sociais - Cidadão");
        html.append("<form id=\"formLogin\" name=\"formLogin\" method=\"post\" action=\"/internet-segmento-cidadao.do\">\n");
        for (String field : MESSAGE_FIELDS) {
            html.append("<input type=\"hidden\" id=\"").append(field).append("\" name=\"").append(field)
                    .append("\" value=\"").append(field.equals(messageField) ? esc(message) : "").append("\">\n");
        }
        html.append("<label for=\"usuario\">NIS</label> <input type=\"text\" id=\"usuario\" name=\"usuario\" value=\"")
                .append(esc(nis)).append("\">\n")
                .append("<label for=\"senha\">Senha</label> <input type=\"password\" id=\"senha\" name=\"senha\" value=\"\">\n")
                .append("<input type=\"submit\" value=\"OK\">\n</form>\n");
        if (message != null) {
            html.append("<p class=\"erro\">").append(esc(message)).append("</p>\n");
        }
        return tail(html);
    }

    /** What a successful login shows: the two menu forms carrying the user's SGR fields. */
    static String loggedIn(CaixaData.User user, String certification) {
        StringBuilder html = head("Serviços Sociais - Cidadão");
        html.append("<p>Bem-vindo(a), ").append(esc(user.name)).append("</p>\n");
        html.append("<form action=\"\" id=\"menu_extrato.processa\" method=\"post\" target=\"ifrmDentro\">\n");
        sgrInputs(html, user, certification, true);
        html.append("</form>\n");
        html.append("<form action=\"https://").append(CaixaSite.STATEMENT_HOST)
                .append("/SIBNS/menu_ext_comp.processa\" id=\"menu_ext_comp.processa\" method=\"post\" target=\"ifrmDentro\">\n");
        sgrInputs(html, user, certification, false);
        html.append("</form>\n");
        html.append("<iframe name=\"ifrmDentro\" id=\"ifrmDentro\" src=\"about:blank\"></iframe>\n");
        return tail(html);
    }

    private static void sgrInputs(StringBuilder html, CaixaData.User user, String certification, boolean withIds) {
        String[][] inputs = {
                {"SGR_CERTIFICACAO", certification},
                {"SGR_NOME_USUARIO", user.name},
                {"SGR_CODIGO_CREDENCIAL", user.nis}};
        for (String[] input : inputs) {
            html.append("<input type=\"hidden\"");
            if (withIds) {
                html.append(" id=\"").append(input[0]).append("\"");
            }
            html.append(" name=\"").append(input[0]).append("\" value=\"").append(esc(input[1])).append("\">\n");
        }
    }

    /** The statement menu the menu_ext_comp.processa post opens. */
    static String menu(CaixaData.User user) {
        StringBuilder html = head("Extrato FGTS");
        html.append("<p>").append(esc(user.name)).append(" - PIS/PASEP ").append(pis(user.nis)).append("</p>\n")
                .append("<p>").append(user.accounts.size()).append(" conta(s) vinculada(s).</p>\n")
                .append("<a href=\"menu_ext_comp_sisgr.processa?req=C&amp;opcao=M\">Extrato completo</a>\n");
        return tail(html);
    }

    /** Statement page of the account at this index, or a page without a statement past the last. */
    static String statement(CaixaData.User user, int index) {
        StringBuilder html = head("Extrato FGTS");
        int count = user.accounts.size();
        // An index outside 0 to count-1, and any index when the user has no accounts, yields only
        // the hidden mensagem field, with no frmExtrato form or buttons.
        if (index < 0 || index >= count) {
            html.append("<input type=\"hidden\" id=\"mensagem\" value=\"Não há outras contas para este trabalhador.\">\n");
            return tail(html);
        }
        CaixaData.Account account = user.accounts.get(index);

        // The balance is a running sum of parcel values in list order, so each row's Total is the
        // balance after that parcel: parcels 100 and -30 show totals 100,00 and 70,00.
        BigDecimal balance = BigDecimal.ZERO;
        BigDecimal credits = BigDecimal.ZERO;
        // This starts at the admission date and moves to any later parcel date, compared as
        // yyyyMMdd keys, so an account without parcels shows its admission date.
        String updated = account.admissionDate;
        StringBuilder rows = new StringBuilder();
        for (CaixaData.Parcel parcel : account.parcels) {
            balance = balance.add(parcel.value);
            if (parcel.value.signum() > 0) {
                credits = credits.add(parcel.value);
            }
            if (dateKey(parcel.date).compareTo(dateKey(updated)) > 0) {
                updated = parcel.date;
            }
            rows.append("<tr><td>").append(esc(parcel.date)).append("</td><td>").append(esc(parcel.description))
                    .append("</td><td align=\"right\">").append(money(parcel.value))
                    .append("</td><td align=\"right\">").append(money(balance)).append("</td></tr>\n");
        }

        html.append("<form id=\"frmExtrato\" name=\"frmExtrato\" method=\"post\" action=\"menu_ext_comp_sisgr.processa?req=C&amp;opcao=X&amp;novo=S\">\n")
                .append("<input type=\"hidden\" name=\"hdnAction\" value=\"ret_extrato\">\n")
                .append("<input type=\"hidden\" name=\"indicePagina\" value=\"").append(index).append("\">\n");
        html.append("<div id=\"areaCC1\">\n<table width=\"100%\">\n")
                .append("<tr><td>Extrato de Conta Vinculada - FGTS - conta ").append(index + 1).append(" de ")
                .append(count).append("</td></tr>\n")
                .append("<tr><td>\n<table width=\"100%\">\n");
        row(html, "Nome:", user.name, "PIS/PASEP:", pis(user.nis));
        row(html, "Empresa:", account.employer, "Inscrição:", account.inscription);
        row(html, "Carteira de Trabalho:", account.workCard, "Tipo Conta:", account.accountType);
        row(html, "Base da Conta:", account.accountBase, "Situação da Conta:", account.active ? "A" : "I");
        row(html, "Cód. Estab:", account.establishmentCode, "Categoria:", account.category);
        row(html, "Conta FGTS:", account.fgtsAccount, "Data Admissão:", account.admissionDate);
        row(html, "Data de Opção:", account.optionDate, "Cód. Movimentação:", account.movementCode);
        // This is only the sum of positive parcels; debits never reduce it.
        row(html, "Taxa Juros:", account.interestRate, "Valor para Fins Rescisórios:", "R$ " + money(credits));
        row(html, "SALDO:", "R$ " + money(balance), "Atualizado em:", updated);
        html.append("</table>\n<div class=\"lancamentos\">\n<table width=\"100%\">\n")
                .append("<tr><td colspan=\"4\">LANÇAMENTOS</td></tr>\n")
                .append("<tr><td colspan=\"4\">Valores em R$</td></tr>\n")
                .append("<tr><th>Data</th><th>Lançamentos</th><th>Valor</th><th>Total</th></tr>\n")
                .append(rows)
                .append("</table>\n</div>\n</td></tr>\n</table>\n</div>\n");
        // Index 0 of 3 shows only the next button, index 2 of 3 only the previous one, and a
        // single account shows neither.
        if (index > 0) {
            html.append("<a href=\"javascript:paginar(").append(index - 1).append(")\"><img src=\"")
                    .append(PREVIOUS_BUTTON).append("\" alt=\"Conta anterior\"></a>\n");
        }
        if (index + 1 < count) {
            html.append("<a href=\"javascript:paginar(").append(index + 1).append(")\"><img src=\"")
                    .append(NEXT_BUTTON).append("\" alt=\"Próxima conta\"></a>\n");
        }
        html.append("</form>\n");
        return tail(html);
    }

    /** A page of the statement host that carries only the general message, e.g. without a session. */
    static String error(String message) {
        StringBuilder html = head("Extrato FGTS");
        html.append("<input type=\"hidden\" id=\"mensagem\" value=\"").append(esc(message)).append("\">\n")
                .append("<p class=\"erro\">").append(esc(message)).append("</p>\n")
                .append("<a href=\"https://").append(CaixaSite.LOGIN_HOST)
                .append("/internet-segmento-cidadao.do\">Acessar novamente</a>\n");
        return tail(html);
    }

    static String notFound(String path) {
        return tail(head("Página não encontrada").append("<p>Página não encontrada: ").append(esc(path)).append("</p>\n"));
    }

    private static void row(StringBuilder html, String label1, String value1, String label2, String value2) {
        html.append("<tr><td><b>").append(label1).append("</b>&nbsp;").append(esc(value1))
                .append("</td><td><b>").append(label2).append("</b>&nbsp;").append(esc(value2)).append("</td></tr>\n");
    }

    private static StringBuilder head(String title) {
        return new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head>\n<body>\n");
    }

    private static String tail(StringBuilder html) {
        return html.append("</body></html>\n").toString();
    }

    /** pt-BR money without symbol: 1234.5 gives "1.234,50", -10 gives "-10,00". */
    static String money(BigDecimal value) {
        // DecimalFormat rounds half-even, so 0.005 gives "0,00" and 0.015 gives "0,02".
        return new DecimalFormat("#,##0.00", new DecimalFormatSymbols(new Locale("pt", "BR"))).format(value);
    }

    /** 12045678905 gives "120.45678.90-5". */
    static String pis(String nis) {
        if (nis.length() != 11) {
            return nis;
        }
        return nis.substring(0, 3) + "." + nis.substring(3, 8) + "." + nis.substring(8, 10) + "-" + nis.substring(10);
    }

    /** dd/MM/yyyy as yyyyMMdd, so that dates compare as text. */
    private static String dateKey(String date) {
        // The date must have exactly the dd/MM/yyyy layout; a date string shorter than six
        // characters throws StringIndexOutOfBoundsException.
        return date.substring(6) + date.substring(3, 5) + date.substring(0, 2);
    }

    private static String esc(String text) {
        if (text == null) {
            return "";
        }
        // Null becomes empty text, so fields missing from the data file render as blank values.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
