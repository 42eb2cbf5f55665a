/*
 * Implements HttpClient on one OkHttpClient built in the constructor, with the app's SSL socket
 * factory, ValidatingTrustManager, 10-second connect, read and write timeouts, redirect following,
 * and a cookie store that accepts every cookie, so cookies from one response go out with later
 * requests. Each method runs its call synchronously on the calling thread and returns the body
 * text only for a 2xx response; any other status gives null.
 */
package br.com.eldaro.consultafgts.network;

import okhttp3.FormBody;
import okhttp3.JavaNetCookieJar;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HttpClientImpl implements HttpClient {

	private OkHttpClient client;

	public HttpClientImpl() throws KeyManagementException, NoSuchAlgorithmException {
		client = createClient();
	}

	@Nullable
	protected OkHttpClient createClient() throws KeyManagementException, NoSuchAlgorithmException {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		AppSslSocketFactory socketFactory = new AppSslSocketFactory ();
		ValidatingTrustManager trustManager = new ValidatingTrustManager();

		// This also makes the socket factory the process-wide default for HttpsURLConnection, so
		// connections made outside this client use it too.
		HttpsURLConnection.setDefaultSSLSocketFactory(socketFactory);
		return builder.sslSocketFactory(socketFactory, trustManager)
				.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
				.followSslRedirects(true)
				.followRedirects(true)
				.writeTimeout(10, TimeUnit.SECONDS)
				.readTimeout(10, TimeUnit.SECONDS)
				.connectTimeout(10, TimeUnit.SECONDS)
				.cookieJar(new JavaNetCookieJar(createCookieManager()))
				.build();
	}

	@Override
	public String get(@NonNull String uri) throws IOException {
		String result = null;
		Request.Builder builder = new Request.Builder().url(uri).get();
		Response response = client.newCall(builder.build()).execute();

		if (response.isSuccessful()) {
			result = response.body().string();
		}
		return result;
	}

	@Override
	public String post(@NonNull String uri, @Nullable String body) throws IOException {
		String result = null;
		// A null or empty body sends no request and returns null, just as a null or empty map does
		// in the form overload below.
		if (body != null && !body.isEmpty()) {
			RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), body);

			Request.Builder builder = new Request.Builder()
							.url(uri)
							.addHeader("content-type", "application/x-www-form-urlencoded")
							.post(requestBody);
			Response response   = client.newCall(builder.build()).execute();

			if (response.isSuccessful()) {
				result = response.body().string();
			}
		}
		return result;
	}

	@Override
	public String post(@NonNull String uri, @Nullable Map<String, String> params) throws IOException {
		String result = null;

		if (params != null && !params.isEmpty ()) {
			FormBody.Builder formBuilder = new FormBody.Builder();
			for (String key : params.keySet()) {
				// FormBody.Builder URL-encodes each key and value.
				formBuilder.add(key, params.get(key));
			}

			Request.Builder builder = new Request.Builder()
							.url(uri)
							.post(formBuilder.build());
			Response response   = client.newCall(builder.build()).execute();

			if (response.isSuccessful()) {
				result = response.body().string();
			}
		}
		return result;
	}

	protected CookieManager createCookieManager(){
		CookieManager cookieManager = new CookieManager();
		cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
		// This also sets the process-wide default CookieHandler, which is replaced each time this
		// method runs.
		CookieManager.setDefault(cookieManager);
		return cookieManager;
	}

}
