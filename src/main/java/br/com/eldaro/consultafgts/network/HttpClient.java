/*
 * HTTP requests that return the response body as text and may throw IOException: one GET and two
 * POST forms.
 */
package br.com.eldaro.consultafgts.network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.util.Map;

public interface HttpClient {

	String get(@NonNull String uri) throws IOException;

	String post(@NonNull String uri, @Nullable String body) throws IOException;

	String post(@NonNull String uri, @Nullable Map<String, String> params) throws IOException;

}
