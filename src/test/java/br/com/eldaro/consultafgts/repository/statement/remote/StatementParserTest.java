/*
 * Checks StatementParser on hand-built pages. parseLogin reads the three SGR inputs of the
 * menu_extrato.processa form into title, code and message. parseStatement reads the balance from
 * rows of a nested table and takes the name from the login code. parseError maps the error inputs
 * to codes.
 */
package br.com.eldaro.consultafgts.repository.statement.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import br.com.eldaro.consultafgts.repository.model.ErrorInfo;
import br.com.eldaro.consultafgts.repository.model.PisBalance;
import br.com.eldaro.consultafgts.repository.model.ServiceResult;

public class StatementParserTest {

    private final StatementParser parser = new StatementParser();

    /** The statement page: rows 1..9 of the inner table, second cell holding each row's text. */
    private static String page(String... rows) {
        StringBuilder inner = new StringBuilder();
        for (String row : rows) {
            inner.append("<tr><td>rótulo</td><td>").append(row).append("</td><td>").append(row).append("</td></tr>");
        }
        return "<html><body><form><table><tr><td>topo</td></tr></table><table>"
            + "<tr><td>cabeçalho</td></tr><tr><td></td><td></td><td><table>" + inner + "</table></td></tr>"
            + "</table></form></body></html>";
    }

    @Test
    public void statementPageGivesTheBalance() {
        ServiceResult login = parser.parseLogin("<form action=\"\" id=\"menu_extrato.processa\" method=\"post\" target=\"ifrmDentro\">"
            + "<input id=\"SGR_CERTIFICACAO\" value=\"C1\"><input id=\"SGR_NOME_USUARIO\" value=\"MARIA DA SILVA\">"
            + "<input id=\"SGR_CODIGO_CREDENCIAL\" value=\"K9\"></form>");
        assertTrue(login.isSuccess());
        assertEquals("C1 MARIA DA SILVA K9", login.getTitle() + " " + login.getCode() + " " + login.getMessage());

        // Rows 1, 5, 7 and 9 give the NIS, date, value and message.
        PisBalance balance = parser.parseStatement(login,
            page("12045678905", "", "", "", "10/01/2024", "", "R$ 1.234,56", "R$ 9,99", "Saldo disponível"));
        assertEquals("MARIA DA SILVA", balance.getName());
        assertEquals("12045678905", balance.getNis());
        assertEquals("10/01/2024", balance.getDate());
        assertEquals("R$ 1.234,56", balance.getValue());
        assertEquals("Saldo disponível", balance.getMessage());

        // The value falls back to row 8, then to R$ 0,00.
        assertEquals("R$ 9,99", parser.parseStatement(login, page("", "", "", "", "", "", " ", "R$ 9,99", "")).getValue());
        assertEquals("R$ 0,00", parser.parseStatement(login, page("", "", "", "", "", "", "", "", "")).getValue());
    }

    @Test
    public void errorFieldsGiveTheirCodes() {
        // A page without the login form fails.
        assertFalse(parser.parseLogin("<html><input id=\"msg72\" value=\"x\"></html>").isSuccess());
        ErrorInfo message = parser.parseError("<input id=\"mensagem\" value=\"NIS inválido\"><input id=\"msg71\" value=\"x\">");
        assertEquals(-1, message.getCode());
        assertEquals("NIS inválido", message.getMessage());
        String[][] fields = {{"msg71", "71"}, {"msg72", "72"}, {"msg74", "74"}, {"msg75", "75"}, {"msg75e63", "76"}};
        for (String[] field : fields) {
            ErrorInfo error = parser.parseError("<input id=\"" + field[0] + "\" value=\"x\"><input id=\"msg75e63\" value=\"y\">");
            // msg75e63 is present in every page, so each earlier field outranks it.
            assertEquals(field[0], Integer.parseInt(field[1]), error.getCode());
        }
        // A field with an empty value gives code 0.
        assertEquals(0, parser.parseError("<input id=\"msg71\" value=\"\">").getCode());
        assertNull(parser.parseError(""));
    }
}
