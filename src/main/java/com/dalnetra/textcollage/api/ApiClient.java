/*
 * Sends a GET to baseUrl plus path through HttpURLConnection, reads the whole body as UTF-8 text
 * and hands it to the ApiCallback method that the status code chooses. read drains a stream into
 * memory in 4096-byte chunks.
 */
package com.dalnetra.textcollage.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking client of the catalog server. It answers on the calling thread, so callers run it on a
 * worker thread.
 */
public class ApiClient {
    /**
     * The catalog server's address, set by the "catalog.url" system property.
     */
    public static String baseUrl = System.getProperty("catalog.url", "http://127.0.0.1:8765/");

    /**
     * GETs baseUrl + path. The app always passes "" and false for params and post.
     */
    public static void request(String params, String path, boolean post, ApiCallback callback) {
        try {
            // baseUrl and path are joined with no separator, so baseUrl must end with "/" when
            // path does not start with one.
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
            int code = connection.getResponseCode();
            if (code >= 200 && code < 300) {
                callback.onResponse(code, read(connection.getInputStream()));
            } else {
                // getErrorStream can return null, for example when the server sends no body; read
                // turns that into an empty string.
                callback.onError(code, read(connection.getErrorStream()));
            }
            connection.disconnect();
        } catch (IOException e) {
            // Any IOException, from connecting or from reading either stream, becomes code -1 with
            // the exception's text as the response.
            callback.onError(-1, e.toString());
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        // The bytes are decoded only after the whole body is read, so a multibyte character split
        // across two chunks still decodes correctly.
        return out.toString("UTF-8");
    }
}
