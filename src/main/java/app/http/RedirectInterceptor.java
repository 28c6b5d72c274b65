package app.http;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Interceptor that replaces a redirect response code (3xx) with a 200, keeping the headers,
 * and sets the Location header to the url of the request.
 */
public final class RedirectInterceptor implements Interceptor {
    @Override public Response intercept(Interceptor.Chain chain) throws IOException{
            Response response = chain.proceed(chain.request());
            // Every 3xx, including 304, is turned into a 200 so redirects are handed back to the
            // caller instead of followed.
            if ((response.code() >= 300 && response.code() < 400)) {
            Headers.Builder newHeaders = new Headers.Builder();
                for (String name : response.headers().names()) {
                    // values() returns every value, so repeated headers such as several
                    // Set-Cookie lines are all kept.
                    for (String value : response.headers().values(name)) {
                        newHeaders.add(name, value);
                    }
                }
                // Location is overwritten with the request url, so the redirect target sent by the
                // server is lost.
                newHeaders.set("Location", chain.request().url().toString());

            return new Response.Builder().request(response.request())
                    .cacheResponse(response.cacheResponse())
                    .networkResponse(response.networkResponse())
                    .priorResponse(response.priorResponse())
                    .sentRequestAtMillis(response.sentRequestAtMillis())
                    .receivedResponseAtMillis(response.receivedResponseAtMillis())
                    .handshake(response.handshake())
                    .message("OK").code(200)
                    .protocol(response.protocol())
                    .headers(newHeaders.build())
                    .body(response.body()).build();
            }
            return response;
        }
};
