/*
 * Copies every name/value pair of a JSONObject onto each outgoing OkHttp request before passing it
 * down the chain; HttpRequestExecutor installs one per call.
 */
package app.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Interceptor that takes a header JSONObject and sets those headers on outgoing http requests.
 */
public final class HeaderInterceptor implements Interceptor {
    public final JSONObject headers;

    public HeaderInterceptor(JSONObject _headers) {
        headers = _headers;
    }

    @Override public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        for(int i = 0; i < headers.names().length(); i++) {
            try {
                String headerName = headers.names().getString(i);
                String headerValue = headers.getString(headerName);
                // header() replaces any value already set under that name, so the JSON value wins.
                builder.header(headerName, headerValue);
            } catch (JSONException e) {
                // intercept may only throw IOException, so a JSON lookup failure is wrapped and
                // aborts the call.
                throw new IOException(e);
            }
        }
        request = builder.build();
        return chain.proceed(request);
    }
}
