/*
 * Wraps a blocking two-step HTTP exchange in an RxJava Observable. The login response is parsed
 * into a ServiceResult, whose fields feed the statement request. The parsed PisBalance is returned
 * together with a User built from the lookup's inputs. The HttpClient is created lazily and then
 * reused by every later call on the same instance.
 */
package br.com.eldaro.consultafgts.repository.statement.remote;

import android.support.annotation.NonNull;

import br.com.eldaro.consultafgts.network.HttpClient;
import br.com.eldaro.consultafgts.network.HttpClientImpl;
import br.com.eldaro.consultafgts.repository.model.ErrorInfo;
import br.com.eldaro.consultafgts.repository.model.PisBalance;
import br.com.eldaro.consultafgts.repository.model.Response;
import br.com.eldaro.consultafgts.repository.model.ServiceResult;
import br.com.eldaro.consultafgts.repository.model.User;
import br.com.eldaro.consultafgts.repository.statement.StatementRepository;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * PIS balance from the remote service: logs in, posts the statement form and parses the page.
 * The endpoints are CryptoConfig's encoded strings.
 */
public class RemoteStatementRepository implements StatementRepository {

    private final StatementParser parser = new StatementParser();

    /**
     * Null until the first loadBalance call creates it; reused afterwards.
     */
    private HttpClient http;

    @Override
    public Observable<Response<PisBalance>> getStatement(@NonNull final String nis, @NonNull final String password) {
        // Observable.create defers the work: nothing is sent until subscription, and the requests
        // run on the subscribing thread unless the caller adds a scheduler.
        return Observable.create(new Observable.OnSubscribe<Response<PisBalance>>() {
            @Override
            public void call(Subscriber<? super Response<PisBalance>> subscriber) {
                // Always emits exactly one Response and then completes. onError is never called,
                // because loadBalance turns every failure into an error Response.
                subscriber.onNext(loadBalance(nis, password));
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Never throws: every failure becomes a Response with an ErrorInfo. The endpoints stay encoded
     * (AesDecryptor returns null), so today every call ends in that error.
     */
    public Response<PisBalance> loadBalance(String nis, String password) {
        try {
            if (http == null) {
                http = new HttpClientImpl();
            }
            final CryptoConfig config = CryptoConfig.getInstance();

            // First: the login address; third: the login form, filled with the NIS and password.
            final ServiceResult login = parser.parseLogin(
                http.post(config.decryptFirst(), String.format(config.decryptThird(), nis, password)));
            // A failed login stops here and returns its ErrorInfo without sending the second
            // request.
            if (!login.isSuccess()) {
                return new Response<>(login.getError());
            }

            // Second: the statement address, posted with the fields of the statement form.
            final Map<String, String> params = new HashMap<>();
            // The three form fields take the login result's title, code and message in this
            // pairing; swapping them sends the values under the wrong names.
            params.put("SGR_CERTIFICACAO", login.getTitle());
            params.put("SGR_NOME_USUARIO", login.getCode());
            params.put("SGR_CODIGO_CREDENCIAL", login.getMessage());
            final PisBalance balance = parser.parseStatement(login, http.post(config.decryptSecond(), params));

            final Response<PisBalance> response = new Response<>(balance);
            // The User takes its name from the parsed balance, and its nis and password from the
            // arguments.
            response.setUser(new User.UserBuilder().withName(balance.getName()).withNis(nis).withPass(password).build());
            return response;
        } catch (Throwable e) {
            return new Response<>(new ErrorInfo(2, "Não foi possivel se conectar ao serviço. Por favor tente mais tarde"));
        }
    }
}
