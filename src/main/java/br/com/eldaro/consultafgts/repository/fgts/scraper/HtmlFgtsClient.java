/*
 * Scrapes an account statement from the web service for a username and password. loadAccount runs
 * a fixed order: lazily create the HTTP client, post the login form, post the menu form read from
 * the login response, then fetch statement pages until no next-page button remains. It parses the
 * user from the first page and at most one ConsultaResponse per page. Network and parsing failures
 * become a Request carrying an ErrorInfo instead of an exception, and login wraps this in an
 * Observable that retries. loadAccount is synchronized, so the steps of concurrent calls do not
 * interleave on the shared http field.
 */
package br.com.eldaro.consultafgts.repository.fgts.scraper;

import android.support.annotation.NonNull;

import br.com.eldaro.consultafgts.network.HttpClient;
import br.com.eldaro.consultafgts.network.HttpClientImpl;
import br.com.eldaro.consultafgts.repository.fgts.FgtsRepository;
import br.com.eldaro.consultafgts.repository.fgts.scraper.parser.ExtratoParser;
import br.com.eldaro.consultafgts.repository.fgts.scraper.parser.LoginPageParser;
import br.com.eldaro.consultafgts.repository.fgts.scraper.parser.Parser;
import br.com.eldaro.consultafgts.repository.fgts.scraper.parser.UserParser;
import br.com.eldaro.consultafgts.repository.model.ConsultaResponse;
import br.com.eldaro.consultafgts.repository.model.ErrorInfo;
import br.com.eldaro.consultafgts.repository.model.Request;
import br.com.eldaro.consultafgts.repository.model.ServiceResult;
import br.com.eldaro.consultafgts.repository.model.User;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import rx.Observable;
import rx.Subscriber;

public class HtmlFgtsClient implements FgtsRepository {

    /**
     * Created by ensureHttpClient at the start of loadAccount and reused by every later request of
     * this instance; every fetch and post in this class goes through it.
     */
    @NonNull
    private HttpClient http;

    /**
     * Starts the retry count at zero, so a page may be fetched up to four times in total.
     */
    private String fetchPage(int page) throws IOException {
        return fetchPageWithRetry(page, 0);
    }

    /**
     * Page 0 is a GET of getStatementUrl; every later page is a POST asking for the statement at
     * index page. When the body holds either of the two error markers, it calls itself with retry
     * + 1 and returns that result instead. With retry at 3 the body is returned as is, even if it
     * still holds the marker. For example, four marked bodies in a row hand the fourth one back to
     * fetchStatement.
     */
    private String fetchPageWithRetry(int page, int retry) throws IOException {
        String body;
        if (page == 0) {
            body = http.get(getStatementUrl());
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("hdnAction", "ret_extrato");
            params.put("indicePagina", String.valueOf(page));

            body = http.post("https://extratofgts.caixa.gov.br/SIBNS/menu_ext_comp_sisgr.processa?req=C&opcao=X&novo=S",
                    params);
        }

        // Retries up to 3 times when the service reports a backend connection error
        if (body.toLowerCase().contains("erro connect r51u/fgcd0974/fgcd0974") && retry < 3) {
            body = fetchPageWithRetry(page, retry + 1);
        } else if (body.contains("ERRO ALLOC CPA0/R69U/FGCD0974/FGCD0974") && retry < 3) {
            body = fetchPageWithRetry(page, retry + 1);
        }

        return body;
    }

    /**
     * Collects every input with a non-empty name inside the element whose id is
     * menu_ext_comp.processa and posts them as form fields; a repeated name keeps its last value.
     * Returns an empty string and posts nothing when that element is absent.
     */
    private String submitMenuForm(String body) throws IOException {
        Document document = Jsoup.parse(body);
        Elements menuExt = document.getElementsByAttributeValue("id", "menu_ext_comp.processa");

        if (menuExt != null && !menuExt.isEmpty()) {
            Map<String, String> params = new HashMap<>();

            Elements inputs = menuExt.select("input");

            for (Element input : inputs) {
                String name = input.attr("name");
                String value = input.attr("value");

                if (name != null && !name.isEmpty()) {
                    params.put(name, value);
                }
            }

            return http.post("https://extratofgts.caixa.gov.br/SIBNS/menu_ext_comp.processa", params);

        }else {
            return "";
        }
    }

    /**
     * Posts the username and password together with a fixed set of form fields; the password goes
     * under two keys. The response body is handed to LoginPageParser, whose result carries both
     * the success flag and the raw body.
     */
    private ServiceResult requestLogin(@NonNull String username, @NonNull String password) throws IOException {
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("usuario", username);
        loginParams.put("senha", password);
        loginParams.put("snhCredencial", password);
        loginParams.put("erroJCaptcha", "");
        loginParams.put("metodo", "");
        loginParams.put("tipoRequisicao", "verificaNivel");
        loginParams.put("siglaAmbiente", "C0000001");
        loginParams.put("ambiente", "internet");
        loginParams.put("segmento", "CIDADAO");
        loginParams.put("sistema", "SFG");
        loginParams.put("rxcapcha", "");
        loginParams.put("login", "");
        loginParams.put("esqueci", "Informações");
        loginParams.put("emailnovo", "");
        loginParams.put("compemail", "");
        loginParams.put("user", "true");
        loginParams.put("contador", "");
        loginParams.put("acaoAction", "internet-segmento-cidadao");
        loginParams.put("focus", "");
        loginParams.put("exibeCap", "xxxx");
        loginParams.put("produto", "");

        String loginBody = this.http.post("https://servicossociais.caixa.gov.br/internet-segmento-cidadao.do",
                loginParams);

        return new LoginPageParser().parseLogin(loginBody);
    }

    /**
     * Walks the paged statement: page 0 also yields the User, each page may add one
     * ConsultaResponse, and the loop continues while the body shows the next-page button image.
     * For example, if page 0 shows the button and page 1 does not, two pages are fetched and page
     * ends at 2.
     */
    private Request fetchStatement() throws Exception {
        Request request = new Request();

        try {
            Parser<User> userParser = new UserParser();
            Parser<ConsultaResponse> statementParser = new ExtratoParser();

            int page = 0;
            boolean hasMorePages = true;

            while (hasMorePages) {
                String body = fetchPage(page);

                if (page == 0) {
                    User user = userParser.parse(body);
                    if (user != null) {
                        request.setUser(user);
                    }
                }

                ConsultaResponse response = statementParser.parse(body);
                if (response != null) {
                    request.getResults().add(response);
                }

                // From page 1 on, a request with neither results nor a user aborts with an
                // exception; loadAccount catches it and replaces it with its own code 2 error, so
                // this message does not reach the caller.
                if (page > 0) {
                    if (request.getResults().isEmpty() && request.getUser() == null) {
                        throw new Exception("O serviço está em instável. Tente novamente mais tarde.");
                    }
                }

                // Any body without the button image, such as an error body still returned after
                // the retries, ends the loop.
                hasMorePages = body.contains("_images/button/bt_extrato_proximo.gif");
                page++;
            }

        } catch (ParseException e) {
            throw new Exception("O serviço está em instável. Tente novamente mais tarde.");
        }

        return request;
    }

    /**
     * Creates the client only on first use; a failure while constructing it is rethrown with a
     * connection message, which loadAccount then maps to its generic code 2 error.
     */
    private HttpClient ensureHttpClient() throws Exception {
        try {
            if (http == null) {
                http = new HttpClientImpl();
            }

            return http;
        }catch (Exception e){
            throw new Exception("Não foi possível estabelecer uma conexão com o serviço", e);
        }
    }

    @Override
    public Observable<Request> login(final String username, final String password) {

        // loadAccount reports failures inside the returned Request rather than by throwing, so a
        // failed login normally arrives through onNext. retry(3) resubscribes and runs the whole
        // loadAccount again, up to three more times, only when an error is emitted.
        return Observable.create(new Observable.OnSubscribe<Request>() {
                    @Override
                    public void call(Subscriber<? super Request> subscriber) {
                        try {
                            subscriber.onNext(loadAccount(username, password));
                        } catch (Throwable e) {
                            subscriber.onError(e);
                        }
                        subscriber.onCompleted();
                    }
                })
                .retry(3L);
    }

    /**
     * No-op, as is save below: this client only fetches and never stores requests.
     */
    @Override
    public void clear() {

    }

    @Override
    public void save(Request request) {

    }

    /**
     * Order matters: the menu form is posted from the login body before any statement page is
     * fetched. A rejected login returns a Request holding the parsed error, which may be null when
     * the error page could not be read.
     */
    public synchronized Request loadAccount(String username, String password) {
        Request request = null;

        try {
            ensureHttpClient();

            ServiceResult result = requestLogin(username, password);
            if (result.isSuccess()) {

                // result.getDetail() is the raw login response body, from which submitMenuForm
                // reads the form to post.
                submitMenuForm(result.getDetail());

                request = fetchStatement();

            } else {
                request = new Request
                        .RequestBuilder()
                        .withError(result.getError())
                        .build();
            }

        } catch (SocketTimeoutException e) {
            // A timeout maps to code 3. The specific catches must stay before the Throwable catch,
            // which maps everything else, including exceptions from fetchStatement, to code 2.
            request = new Request
                    .RequestBuilder()
                    .withError(new ErrorInfo(3, "O serviço está congestionado por conta da quantidade de acessos."))
                    .build();

        } catch (UnknownHostException e) {
            request = new Request
                    .RequestBuilder()
                    .withError(new ErrorInfo(2, "Não foi possivel se conectar ao serviço. Por favor verifique sua internet."))
                    .build();

        } catch (Throwable e) {
            request = new Request
                    .RequestBuilder()
                    .withError(new ErrorInfo(2, "Não foi possivel se conectar ao serviço. Por favor tente mais tarde"))
                    .build();
        }
        return request;
    }

    /**
     * Only page 0 is fetched from this URL, and ExtratoFgtsClient overrides it; later pages always
     * post to a fixed address.
     */
    protected String getStatementUrl() {
        return "https://extratofgts.caixa.gov.br/SIBNS/menu_ext_comp_sisgr.processa?req=C&opcao=M";
    }

}
