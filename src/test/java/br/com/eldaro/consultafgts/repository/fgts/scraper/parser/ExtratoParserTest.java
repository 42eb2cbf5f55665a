/*
 * Runs the two-step site login over HttpClientImpl and hands the resulting statement page to
 * ExtratoParser. It checks every account field, the parcel list, and that a page without account
 * data parses to null. LoginPageParser must succeed first, because its result carries the three
 * values the statement site expects.
 */
package br.com.eldaro.consultafgts.repository.fgts.scraper.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.eldaro.consultafgts.app.Harness;
import br.com.eldaro.consultafgts.network.HttpClient;
import br.com.eldaro.consultafgts.network.HttpClientImpl;
import br.com.eldaro.consultafgts.repository.model.ConsultaResponse;
import br.com.eldaro.consultafgts.repository.model.ServiceResult;
import br.com.eldaro.consultafgts.repository.model.Transaction;

/** Reads the first statement page that the Caixa stand-in serves to user A (stubs/caixa-data.json). */
@RunWith(RobolectricTestRunner.class)
public class ExtratoParserTest {

    @Test
    public void readsTheAccountAndItsParcels() throws Exception {
        // Called before the client is built so the requests below are answered.
        Harness.standInsUp();
        HttpClient http = new HttpClientImpl();
        Map<String, String> form = new HashMap<>();
        form.put("usuario", "12045678905");
        form.put("senha", "fgts2024");
        ServiceResult login = new LoginPageParser().parseLogin(
                http.post("https://servicossociais.caixa.gov.br/internet-segmento-cidadao.do", form));
        assertTrue(login.isSuccess());
        form.clear();
        // The login result's title, code and message fields carry the three SGR values, in that
        // order.
        form.put("SGR_CERTIFICACAO", login.getTitle());
        form.put("SGR_NOME_USUARIO", login.getCode());
        form.put("SGR_CODIGO_CREDENCIAL", login.getMessage());
        // Its answer is not read; this post comes before the statement page is fetched.
        http.post("https://extratofgts.caixa.gov.br/SIBNS/menu_ext_comp.processa", form);
        String page = http.get("https://extratofgts.caixa.gov.br/SIBNS/menu_ext_comp_sisgr.processa?req=C&opcao=M");

        ConsultaResponse account = new ExtratoParser().parseStatement(page);
        assertEquals("PADARIA BOM PAO LTDA", account.getCompany());
        assertEquals("12.345.678/0001-90", account.getInscription());
        assertEquals("0123456/00012-SP", account.getCtps());
        assertEquals("OPTANTE", account.getAccountType());
        assertEquals("SAO PAULO/SP", account.getAccountLocation());
        assertEquals("A", account.getAccountSituation());
        assertEquals("0001", account.getInstituteCode());
        assertEquals("01 - EMPREGADO", account.getCategory());
        assertEquals("00000000123456789", account.getFgtsAccount());
        assertEquals("01/03/2023", account.getAdmissionDate());
        assertEquals("3%", account.getTax());
        assertEquals("R$ 2.845,33", account.getTerminationValue());
        assertEquals("R$ 2.845,33", account.getBalance());
        assertEquals("10/06/2024", account.getLastUpdate());

        List<Transaction> parcels = account.getItems();
        // The first parcel is dated 07/03/2023, just after admission; the 27th parcel's running
        // total, 2.845,33, equals the balance without the R$ prefix.
        assertEquals(27, parcels.size());
        Transaction first = parcels.get(0);
        assertEquals("07/03/2023", new SimpleDateFormat("dd/MM/yyyy").format(first.getDate()));
        assertEquals("DEPOSITO MARCO/2023", first.getDescription());
        assertEquals("200,00", first.getCurrentValue());
        assertEquals("2.845,33", parcels.get(26).getTotalValue());

        // An empty areaCC1 div gives null rather than an empty account.
        assertNull(new ExtratoParser().parseStatement("<html><body><div id='areaCC1'></div></body></html>"));
    }
}
