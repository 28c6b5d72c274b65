/*
 * Runs one HTTP call described by a JSON object and answers with its headers, status line and body
 * as JSON. execute() builds a per-call client from the shared one, with redirects disabled, a
 * RedirectInterceptor and, for non-empty headers, a HeaderInterceptor. When cookieJar has been
 * set, cookies stored for the url are sent as a Cookie header, Set-Cookie lines in the reply are
 * parsed into the jar and saved, and the reply's Set-Cookie entry is rebuilt from the jar. Without
 * a cookieJar none of this cookie handling runs.
 */
package app.http;

import app.logging.CookieLog;

import cookiecrypto.CookieSession;

import java.io.IOException;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Executes a request described as JSON, and outputs the response as JSON.
 *
 * The request is read from "data":
 * "url": The url string for the request
 * "type": POST, GET or PUT
 * "headers": The headers for the request
 * "body": Optional body for POST and PUT requests
 *
 * Returns a JSON object with the response headers, status and body.
 *
 * Redirects are not followed; the network interceptor turns them into 200 responses.
 */
public class HttpRequestExecutor {

    public final OkHttpClient client;
    /**
     * Stays null until assigned, which turns off every cookie read and write in execute().
     */
    public CookieSession cookieJar;

    public HttpRequestExecutor(OkHttpClient _client) {
        client = _client;
    }

    public JSONObject execute(JSONObject json) throws JSONException, URISyntaxException, IOException {
        // newBuilder() keeps the shared client's settings, while the interceptors added below stay
        // on this copy only.
        OkHttpClient.Builder client2 = client.newBuilder();
        JSONObject data = json.getJSONObject("data");
        String url = data.getString("url");
        JSONObject headers = data.getJSONObject("headers");
        // Stored cookies are joined with "; ", e.g. a=1 and b=2 give "a=1; b=2"; the Cookie entry
        // overwrites any given one and is written into the caller's headers JSON.
        if(cookieJar != null) {
            URI uri = new URI(url);
            String cookie = "";
            List<HttpCookie> cookieList = cookieJar.manager.getCookieStore().get(uri);
            for(int i = 0; i < cookieList.size(); i++) {
                HttpCookie entry = cookieList.get(i);
                if(i != 0) {
                    cookie += "; ";
                }
                cookie += entry.toString();
            }
            headers.put("Cookie", cookie);
        }
        Request.Builder requestBuilder = new Request.Builder();
        // As a network interceptor it sees each raw 3xx reply and hands a 200 back instead.
        client2.addNetworkInterceptor(new RedirectInterceptor());
        // names() is null for an empty object, so no header interceptor is added then.
        if(headers.names() != null) {
            Interceptor header = new HeaderInterceptor(headers);
            client2.addInterceptor(header);
        }

        String type = data.getString("type");
        Request request;
        switch(type) {
            case "POST":
                // optString gives "" when body is absent, so an empty body is sent; with a null
                // media type no Content-Type is set unless the headers JSON supplies one.
                String postBody = data.optString("body");
                request = requestBuilder
                        .url(url)
                        .post(
                                RequestBody.create(null, postBody)
                        )
                        .build();
                break;
            case "PUT":
                String putBody = data.optString("body");
                request = requestBuilder
                        .url(url)
                        .put(
                                RequestBody.create(null, putBody)
                        )
                        .build();
                break;
            case "GET":
                request = requestBuilder
                        .url(url)
                        .get()
                        .build();
                break;
            // Matching is case-sensitive, so "get" also ends up here.
            default:
                throw new IllegalArgumentException("Unknown request type: " + type);
        }
        client2.followRedirects(false).followSslRedirects(false);
        // Blocks the calling thread until the reply arrives.
        Response response = client2.build().newCall(request).execute();

        if(response.header("Set-Cookie") != null) {
            if(cookieJar != null) {
                List<String> cookieList = response.headers("Set-Cookie");
                URI uri = new URI(url);
                if(cookieList != null) {
                    List<HttpCookie> cookies = new ArrayList<>();
                    for(int i = 0; i < cookieList.size(); i++) {
                        String setCookie = cookieList.get(i);
                        // The cookie comment keeps the expires attribute and the httponly flag
                        String comment = "";
                        // Keeps the first attribute holding expires=, leading space included:
                        // "id=1; Expires=X; HttpOnly" gives the comment " Expires=X;httponly".
                        if(setCookie != null) {
                            for(String attribute : setCookie.split(";")) {
                                if(attribute.toLowerCase(Locale.ROOT).contains("expires=")) {
                                    comment = attribute;
                                    break;
                                }
                            }
                        }
                        if(setCookie.toLowerCase(Locale.ROOT).contains("httponly")) {
                            comment = comment + ";httponly";
                        }
                        // Only the first cookie parse() returns is kept; a malformed line throws
                        // before the store loop, so nothing from this reply is stored.
                        HttpCookie cookie = HttpCookie.parse(setCookie).get(0);
                        cookie.setComment(comment);
                        cookies.add(cookie);
                    }
                    for(HttpCookie cookie : cookies) {
                        cookieJar.manager.getCookieStore().add(uri, cookie);
                    }
                    CookieLog.message("Success attempting to save :  ").append(cookies.size()).append(" cookies");
                    // Persists the jar so the new cookies outlive this call.
                    cookieJar.cookieStorage.save();
                }
            }
        }

        JSONObject responseHeaders = new JSONObject();
        // toMultimap lowercases names, and only the first value of each name is copied.
        Map<String, List<String>> headersMap = response.headers().toMultimap();
        for(String key : headersMap.keySet()) {
            if(key == null || key.equals("null")) {
                continue;
            }
            responseHeaders.put(key, headersMap.get(key).get(0));
        }
        // Set-Cookie is rebuilt from the jar for this url, so it also lists cookies stored by
        // earlier calls.
        if(cookieJar != null) {
            URI uri = new URI(url);
            CookieLog.message("attempting to get set-cookie json for ").append(uri.toString());
            List<HttpCookie> cookieList = cookieJar.manager.getCookieStore().get(uri);
            JSONArray setCookies = new JSONArray();
            for(int i = 0; i < cookieList.size(); i++) {
                HttpCookie cookie = cookieList.get(i);
                // Cookies with no comment, which this method never saves since it sets one on
                // each, and httponly ones are left out.
                if (cookie.getComment() == null || cookie.getComment().toLowerCase(Locale.ROOT).contains("httponly")) {
                    continue;
                }
                StringBuilder cookieString = new StringBuilder();
                // E.g. "id=1; Domain=d; Path=/; Max-Age=60; Version=0; Comment=", then the stored
                // comment as a further "; " part.
                cookieString.append(cookie.toString())
                        .append("; Domain=")
                        .append(cookie.getDomain())
                        .append("; Path=")
                        .append(cookie.getPath())
                        .append("; Max-Age=")
                        .append(cookie.getMaxAge())
                        .append("; Version=")
                        .append(cookie.getVersion())
                        .append("; Comment=");
                if(cookie.getComment() != null) {
                    cookieString.append("; ").append(cookie.getComment());
                }
                if(cookie.getSecure()) {
                    cookieString.append("; secure");
                }
                setCookies.put(cookieString.toString());
            }
            // Drops the lowercased single-value entry from the copy loop so only the array
            // remains.
            responseHeaders.remove("set-cookie");
            responseHeaders.put("Set-Cookie", setCookies);
        }
        JSONObject output = new JSONObject();
        output.put("headers", responseHeaders);
        // E.g. "200 OK", which a redirect also yields after RedirectInterceptor.
        output.put("status", response.code() + " " + response.message());
        // string() reads the whole body into memory; close() then frees the connection.
        output.put("body", response.body().string());
        response.close();
        return output;
    }
}
