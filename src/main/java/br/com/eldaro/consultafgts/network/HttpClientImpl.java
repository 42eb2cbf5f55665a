package br.com.eldaro.consultafgts.network;

import a.aa;
import a.ab;
import a.p;
import a.u;
import a.v;
import a.w;
import a.z;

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

	private w client;

	public HttpClientImpl() throws KeyManagementException, NoSuchAlgorithmException {
		client = createClient();
	}

	/**
	 * Called from the constructor, so an override runs before any subclass fields are initialized.
	 */
	@Nullable
	protected w createClient() throws KeyManagementException, NoSuchAlgorithmException {
		w.a_2 builder = new w.a_2();
		AppSslSocketFactory socketFactory = new AppSslSocketFactory ();
		ValidatingTrustManager trustManager = new ValidatingTrustManager();

		// This replaces the process-wide default for every HttpsURLConnection, not only this
		// client.
		HttpsURLConnection.setDefaultSSLSocketFactory(socketFactory);
		w.a_2 configuredBuilder = builder.a(socketFactory, trustManager)
				.a(HttpsURLConnection.getDefaultHostnameVerifier())
				.a(true)
				.b(true)
				.c(10, TimeUnit.SECONDS)
				.b(10, TimeUnit.SECONDS)
				.a(10, TimeUnit.SECONDS)
				.a(new u(createCookieManager()));

		return configuredBuilder.a();
	}

	@Override
	public String get(@NonNull String uri) throws IOException {
		String result = null;
		z.a_2 builder = new z.a_2().a(uri).a();
		ab response = client.a(builder.b()).a();

		if (response.c()) {
			result = response.f().d();
		}
		return result;
	}

	@Override
	public String post(@NonNull String uri, @Nullable String body) throws IOException {
		String result = null;
		// With a null or empty body, no request is sent and null is returned.
		if (body != null && !body.isEmpty()) {
			aa requestBody = aa.a(v.a("application/x-www-form-urlencoded"), body);

			z.a_2 builder = new z.a_2()
							.a(uri)
							.b("content-type", "application/x-www-form-urlencoded")
							.a(requestBody);
			ab response   = client.a(builder.b()).a();

			if (response.c()) {
				result = response.f().d();
			}
		}
		return result;
	}

	@Override
	public String post(@NonNull String uri, @Nullable Map<String, String> params) throws IOException {
		String result = null;

		// With a null or empty map, no request is sent and null is returned.
		if (params != null && !params.isEmpty ()) {
			p.a_2 formBuilder = new p.a_2();
			// Pairs are passed in the map's iteration order.
			for (String key : params.keySet()) {
				formBuilder.a(key, params.get(key));
			}

			z.a_2 builder = new z.a_2()
							.a(uri)
							.a(formBuilder.a());
			ab response   = client.a(builder.b()).a();

			if (response.c()) {
				result = response.f().d();
			}
		}
		return result;
	}

	/**
	 * Accepts every cookie. It also becomes the process-wide default, replaced each time a client
	 * is constructed.
	 */
	protected CookieManager createCookieManager(){
		CookieManager cookieManager = new CookieManager();
		cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
		CookieManager.setDefault(cookieManager);
		return cookieManager;
	}

}
