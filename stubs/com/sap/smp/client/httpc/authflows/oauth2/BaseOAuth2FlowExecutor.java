// Stand-in written from its callers in this app: base of OAuth2 flows; posts token requests.
package com.sap.smp.client.httpc.authflows.oauth2;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Future;

public abstract class BaseOAuth2FlowExecutor {
    protected final OAuth2Config config;
    protected final Context context;

    protected BaseOAuth2FlowExecutor(OAuth2Config config, Context context) {
        this.config = config;
        this.context = context;
    }

    public abstract Future<OAuth2TokenWrapper> executeFlow();

    /** POSTs the form content to the token endpoint and reads access_token/refresh_token; null on failure. */
    protected OAuth2TokenWrapper getTokensFromResponse(OAuth2AuthCodeGrantConfig grant, String content) {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(grant.tokenEndpoint.toString()).openConnection();
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = con.getOutputStream()) {
                out.write(content.getBytes(StandardCharsets.UTF_8));
            }
            if (con.getResponseCode() / 100 != 2) {
                return null;
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = con.getInputStream()) {
                byte[] b = new byte[4096];
                int n;
                while ((n = in.read(b)) > 0) {
                    buf.write(b, 0, n);
                }
            }
            JSONObject json = new JSONObject(buf.toString("UTF-8"));
            return new OAuth2TokenWrapper(json.getString("access_token"), json.optString("refresh_token", null));
        } catch (Exception e) {
            return null;
        }
    }
}
