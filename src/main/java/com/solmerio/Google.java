/*
 * Sends one form-encoded POST to the server and hands back the raw response text. The body starts
 * with method=<method>, followed by the keys and values paired by index. The response is read
 * fully into memory and decoded as UTF-8. Every failure turns into an empty string instead of an
 * exception.
 */
package com.solmerio;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Calls the app's server.
 */
public class Google {

    /**
     * POSTs method=&lt;method&gt; and each key=value pair, form-encoded, to url. Returns the
     * response body, or "" when the call fails.
     */
    public String CallServices(Context context, String url, String method, ArrayList<String> keys, ArrayList<String> values) {
        try {
            // method always comes first. For method "mcat", keys [id] and values [2], the body is
            // method=mcat&id=2.
            StringBuilder body = new StringBuilder("method=").append(URLEncoder.encode(method, "UTF-8"));
            // Keys and values are matched by position. If values is shorter than keys, get throws,
            // and the catch below returns "".
            for (int i = 0; i < keys.size(); i++) {
                body.append('&').append(URLEncoder.encode(keys.get(i), "UTF-8"))
                        .append('=').append(URLEncoder.encode(values.get(i), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // HttpURLConnection throws here for an error status (400 and above), so such replies
            // also end as "".
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 only at the end of the stream. Each pass copies just the n bytes it
            // received.
            for (int n; (n = in.read(buffer)) != -1; ) {
                response.write(buffer, 0, n);
            }
            in.close();
            connection.disconnect();
            return response.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
