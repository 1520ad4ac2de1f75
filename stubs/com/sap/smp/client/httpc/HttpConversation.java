// Stand-in written from its callers in this app: one exchange over HttpURLConnection.
package com.sap.smp.client.httpc;

import com.sap.smp.client.httpc.authflows.UsernamePasswordProvider;
import com.sap.smp.client.httpc.authflows.UsernamePasswordToken;
import com.sap.smp.client.httpc.events.ICancellationEvent;
import com.sap.smp.client.httpc.events.IReceiveEvent;
import com.sap.smp.client.httpc.events.ISendEvent;
import com.sap.smp.client.httpc.filters.IRequestFilter;
import com.sap.smp.client.httpc.filters.IRequestFilterChain;
import com.sap.smp.client.httpc.filters.IResponseFilter;
import com.sap.smp.client.httpc.filters.IResponseFilterChain;
import com.sap.smp.client.httpc.listeners.IConversationFlowListener;
import com.sap.smp.client.httpc.listeners.IRequestListener;
import com.sap.smp.client.httpc.listeners.IResponseListener;
import com.sap.smp.client.httpc.utils.EmptyFlowListener;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * start() runs on a worker thread, in this order: request filters (basic authentication first),
 * onRequestHeaderSending, onRequestBodySending, the exchange, response filters,
 * onResponseReceived, and last onCompletion (also after onCommunicationError or a cancellation).
 * A 401 answer is retried once with the credentials the provider gives for the challenge.
 */
class HttpConversation implements IHttpConversation {
    private final HttpConversationManager manager;
    private final URL url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private HttpMethod method = HttpMethod.GET;
    private IConversationFlowListener flowListener = new EmptyFlowListener();
    private IRequestListener requestListener;
    private IResponseListener responseListener;

    HttpConversation(HttpConversationManager manager, URL url) {
        this.manager = manager;
        this.url = url;
    }

    @Override
    public URL getUrl() {
        return url;
    }

    @Override
    public HttpMethod getMethod() {
        return method;
    }

    @Override
    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    @Override
    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    @Override
    public void setFlowListener(IConversationFlowListener listener) {
        this.flowListener = listener == null ? new EmptyFlowListener() : listener;
    }

    @Override
    public void setRequestListener(IRequestListener listener) {
        this.requestListener = listener;
    }

    @Override
    public void setResponseListener(IResponseListener listener) {
        this.responseListener = listener;
    }

    @Override
    public void start() {
        Thread t = new Thread(this::run, "HttpConversation " + url);
        t.setDaemon(true);
        t.start();
    }

    private void run() {
        try {
            UsernamePasswordToken challengeToken = null;
            for (int attempt = 0; attempt < 2; attempt++) {
                Map<String, String> requestHeaders = new LinkedHashMap<>(headers);
                SendEvent send = new SendEvent(requestHeaders);
                UsernamePasswordProvider auth = manager.basicAuthProvider;
                if (challengeToken != null) {
                    requestHeaders.put("Authorization", basic(challengeToken));
                } else if (auth != null && !requestHeaders.containsKey("Authorization")) {
                    Object token = auth.onCredentialsNeededUpfront(send);
                    if (token instanceof UsernamePasswordToken) {
                        requestHeaders.put("Authorization", basic((UsernamePasswordToken) token));
                    }
                }
                if (runRequestFilters(send, 0) != null) {
                    flowListener.onCancellationByRequestFilter(new Cancellation("request filter"));
                    return;
                }
                byte[] body = null;
                if (requestListener != null) {
                    if (requestListener.onRequestHeaderSending(send) != null) {
                        flowListener.onCancellationByRequestListener(new Cancellation("request listener"));
                        return;
                    }
                    if (method != HttpMethod.GET && method != HttpMethod.HEAD) {
                        final ByteArrayOutputStream out = new ByteArrayOutputStream();
                        requestListener.onRequestBodySending(() -> out);
                        body = out.toByteArray();
                    }
                }
                HttpURLConnection con = open(requestHeaders, body);
                try {
                    ReceiveEvent receive = receive(con);
                    if (receive.status == 401 && attempt == 0 && auth != null) {
                        Object token = auth.onCredentialsNeededForChallenge(receive);
                        if (token instanceof UsernamePasswordToken) {
                            challengeToken = (UsernamePasswordToken) token;
                            continue;
                        }
                    }
                    if (runResponseFilters(receive, 0) != null) {
                        flowListener.onCancellationByResponseFilter(new Cancellation("response filter"));
                        return;
                    }
                    if (responseListener != null) {
                        responseListener.onResponseReceived(receive);
                    }
                    return;
                } finally {
                    con.disconnect();
                }
            }
        } catch (IOException e) {
            flowListener.onCommunicationError(e);
        } catch (RuntimeException e) {
            flowListener.onCommunicationError(new IOException(e.getMessage(), e));
        } finally {
            flowListener.onCompletion();
        }
    }

    private static String basic(UsernamePasswordToken token) {
        String pair = token.getUsername() + ":" + token.getPassword();
        return "Basic " + Base64.getEncoder().encodeToString(pair.getBytes(StandardCharsets.UTF_8));
    }

    private Object runRequestFilters(final ISendEvent event, final int index) throws IOException {
        List<IRequestFilter> filters = manager.requestFilters;
        if (index >= filters.size()) {
            return null;
        }
        return filters.get(index).filter(event, new IRequestFilterChain() {
            @Override
            public Object filter() throws IOException {
                return runRequestFilters(event, index + 1);
            }
        });
    }

    private Object runResponseFilters(final IReceiveEvent event, final int index) throws IOException {
        List<IResponseFilter> filters = manager.responseFilters;
        if (index >= filters.size()) {
            return null;
        }
        return filters.get(index).filter(event, new IResponseFilterChain() {
            @Override
            public Object filter() throws IOException {
                return runResponseFilters(event, index + 1);
            }
        });
    }

    /** HttpURLConnection knows no PATCH or MERGE: those go as POST with X-HTTP-Method. */
    private HttpURLConnection open(Map<String, String> requestHeaders, byte[] body) throws IOException {
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        con.setInstanceFollowRedirects(true);
        if (method == HttpMethod.PATCH || method == HttpMethod.MERGE) {
            con.setRequestMethod("POST");
            con.setRequestProperty("X-HTTP-Method", method.name());
        } else {
            con.setRequestMethod(method.name());
        }
        for (Map.Entry<String, String> h : requestHeaders.entrySet()) {
            if (h.getKey() != null && h.getValue() != null) {
                con.setRequestProperty(h.getKey(), h.getValue());
            }
        }
        if (body != null && body.length > 0) {
            con.setDoOutput(true);
            con.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = con.getOutputStream()) {
                out.write(body);
            }
        }
        return con;
    }

    private ReceiveEvent receive(HttpURLConnection con) throws IOException {
        int status = con.getResponseCode();
        Map<String, List<String>> responseHeaders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, List<String>> h : con.getHeaderFields().entrySet()) {
            if (h.getKey() != null) {
                responseHeaders.put(h.getKey(), new ArrayList<>(h.getValue()));
            }
        }
        InputStream in = status >= 400 ? con.getErrorStream() : con.getInputStream();
        if (in == null) {
            in = new ByteArrayInputStream(new byte[0]);
        }
        return new ReceiveEvent(status, responseHeaders, new BufferedInputStream(in), con.getContentType());
    }

    private class SendEvent implements ISendEvent {
        private final Map<String, String> requestHeaders;

        SendEvent(Map<String, String> requestHeaders) {
            this.requestHeaders = requestHeaders;
        }

        @Override
        public URL getURL() {
            return url;
        }

        @Override
        public HttpMethod getMethod() {
            return method;
        }

        @Override
        public Map<String, String> getRequestHeaders() {
            return requestHeaders;
        }
    }

    private class ReceiveEvent implements IReceiveEvent {
        final int status;
        final Map<String, List<String>> responseHeaders;
        final InputStream stream;
        final String contentType;

        ReceiveEvent(int status, Map<String, List<String>> responseHeaders, InputStream stream, String contentType) {
            this.status = status;
            this.responseHeaders = responseHeaders;
            this.stream = stream;
            this.contentType = contentType;
        }

        @Override
        public URL getURL() {
            return url;
        }

        @Override
        public int getResponseStatusCode() {
            return status;
        }

        @Override
        public Map<String, List<String>> getResponseHeaders() {
            return responseHeaders;
        }

        @Override
        public InputStream getStream() {
            return stream;
        }

        @Override
        public InputStreamReader getReader() {
            String type = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
            if (type.startsWith("image/") || type.startsWith("audio/") || type.startsWith("video/")
                    || type.startsWith("application/octet-stream")) {
                return null;
            }
            Charset charset = StandardCharsets.UTF_8;
            int i = type.indexOf("charset=");
            if (i >= 0) {
                try {
                    charset = Charset.forName(type.substring(i + 8).split(";")[0].trim().replace("\"", ""));
                } catch (RuntimeException ignored) {
                    // unknown charset: keep UTF-8
                }
            }
            return new InputStreamReader(stream, charset);
        }
    }

    private static class Cancellation implements ICancellationEvent {
        private final String reason;

        Cancellation(String reason) {
            this.reason = reason;
        }

        @Override
        public String getReason() {
            return reason;
        }
    }
}
