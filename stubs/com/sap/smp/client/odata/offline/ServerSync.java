// Stand-in written from its callers in this app: the server side of an offline store in server mode.
// Talks OData V2 (JSON, $metadata as EDMX) to http(s)://host:port/serviceRoot through the options'
// conversation manager, fetches the X-CSRF token for changes and keeps the session cookie.
package com.sap.smp.client.odata.offline;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sap.smp.client.httpc.HttpConversationManager;
import com.sap.smp.client.httpc.HttpMethod;
import com.sap.smp.client.httpc.IHttpConversation;
import com.sap.smp.client.httpc.events.ISendEvent;
import com.sap.smp.client.httpc.events.ITransmitEvent;
import com.sap.smp.client.httpc.listeners.IRequestListener;
import com.sap.smp.client.httpc.utils.EmptyFlowListener;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

import standin.odata.EntitySet;
import standin.odata.Query;
import standin.odata.Store;
import standin.odata.Values;

/**
 * Builds the store on the device by itself. download fetches the service's $metadata and runs each
 * defining request directly against http(s)://host:port/serviceRoot. send waits for every answer
 * and keeps the CSRF token and session cookie for later changing requests. In the SAP SDK the
 * client does none of this: the server side runs the defining requests against the backend, and
 * the client receives a database that the server has already built.
 */
class ServerSync {
    static class Response {
        int status;
        String body = "";
        Map<String, List<String>> headers = new HashMap<>();

        boolean ok() {
            return status / 100 == 2;
        }

        /** The message of a V2 error body, else the body itself. */
        String message() {
            try {
                JsonObject e = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("error");
                JsonElement m = e.get("message");
                return m.isJsonObject() ? m.getAsJsonObject().get("value").getAsString() : m.getAsString();
            } catch (RuntimeException ex) {
                return "HTTP " + status + (body.isEmpty() ? "" : ": " + body);
            }
        }
    }

    private final ODataOfflineStoreOptions options;
    private final HttpConversationManager manager;
    final String root;
    private String csrfToken;
    private String cookie;

    ServerSync(ODataOfflineStoreOptions options, HttpConversationManager manager) {
        this.options = options;
        this.manager = manager;
        String sr = options.serviceRoot == null ? "" : options.serviceRoot.replaceAll("^/+|/+$", "");
        this.root = (options.enableHTTPS ? "https" : "http") + "://" + options.host + ":" + options.port + "/" + sr;
    }

    /** Sends one request (url relative to the service root) and waits for the whole answer. */
    Response send(String method, String relativeUrl, String body) throws IOException {
        String full = root + (relativeUrl.startsWith("/") || relativeUrl.isEmpty() ? "" : "/") + relativeUrl;
        IHttpConversation c = manager.create(toUrl(full));
        c.setMethod(HttpMethod.valueOf(method));
        for (Map.Entry<String, String> h : options.customHeaders.entrySet()) {
            c.addHeader(h.getKey(), h.getValue());
        }
        c.addHeader("Accept", "application/json");
        c.addHeader("DataServiceVersion", "2.0");
        if (cookie != null) {
            c.addHeader("Cookie", cookie);
        }
        if (!"GET".equals(method)) {
            c.addHeader("X-CSRF-Token", csrfToken == null ? "Fetch" : csrfToken);
        } else if (relativeUrl.isEmpty()) {
            c.addHeader("X-CSRF-Token", "Fetch");
        }
        final byte[] bytes = body == null ? null : body.getBytes(StandardCharsets.UTF_8);
        if (bytes != null) {
            c.addHeader("Content-Type", "application/json");
        }
        final Response r = new Response();
        final IOException[] error = new IOException[1];
        final CountDownLatch done = new CountDownLatch(1);
        c.setRequestListener(new IRequestListener() {
            @Override
            public Object onRequestHeaderSending(ISendEvent event) {
                return null;
            }

            @Override
            public Object onRequestBodySending(ITransmitEvent event) throws IOException {
                if (bytes != null) {
                    event.getStream().write(bytes);
                }
                return null;
            }
        });
        c.setResponseListener(event -> {
            r.status = event.getResponseStatusCode();
            r.headers = event.getResponseHeaders();
            r.body = readAll(event.getStream());
        });
        c.setFlowListener(new EmptyFlowListener() {
            @Override
            public void onCommunicationError(IOException e) {
                error[0] = e;
            }

            @Override
            public void onCompletion() {
                done.countDown();
            }
        });
        c.start();
        try {
            if (!done.await(120, TimeUnit.SECONDS)) {
                throw new IOException("No answer from " + full);
            }
        } catch (InterruptedException e) {
            throw new IOException("Interrupted while waiting for " + full, e);
        }
        if (error[0] != null) {
            throw error[0];
        }
        List<String> token = r.headers.get("X-CSRF-Token");
        if (token != null && !token.isEmpty() && !"Required".equalsIgnoreCase(token.get(0))) {
            csrfToken = token.get(0);
        }
        List<String> setCookie = r.headers.get("Set-Cookie");
        if (setCookie != null && !setCookie.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (String s : setCookie) {
                sb.append(sb.length() == 0 ? "" : "; ").append(s.split(";")[0]);
            }
            cookie = sb.toString();
        }
        return r;
    }

    /** Gets the X-CSRF token (and session cookie) that changing requests need. */
    void fetchToken() throws IOException {
        send("GET", "", null);
    }

    /** A new store holding the sets of the service's $metadata and what the defining requests return. */
    Store download(Map<String, String> definingRequests) throws IOException {
        Response m = send("GET", "$metadata", null);
        if (!m.ok()) {
            throw new IOException("$metadata of " + root + ": " + m.message());
        }
        Store store = parseMetadata(m.body);
        for (String request : definingRequests.values()) {
            Response r = send("GET", request, null);
            if (!r.ok()) {
                throw new IOException("Defining request " + request + ": " + r.message());
            }
            load(store, JsonParser.parseString(r.body).getAsJsonObject().get("d"));
        }
        return store;
    }

    /** Adds the entities of a V2 JSON answer ("d" part) to the store, expanded ones included. */
    static void load(Store store, JsonElement d) {
        if (d == null || d.isJsonNull()) {
            return;
        }
        if (d.isJsonArray()) {
            for (JsonElement e : d.getAsJsonArray()) {
                load(store, e);
            }
            return;
        }
        JsonObject o = d.getAsJsonObject();
        if (o.has("results") && o.get("results").isJsonArray()) {
            load(store, o.getAsJsonArray("results"));
            return;
        }
        if (!o.has("__metadata")) {
            return;
        }
        String type = o.getAsJsonObject("__metadata").get("type").getAsString();
        EntitySet set = null;
        for (EntitySet s : store.sets()) {
            if (s.typeName.equals(type)) {
                set = s;
            }
        }
        if (set == null) {
            return;
        }
        Map<String, Object> values = new HashMap<>();
        for (Map.Entry<String, JsonElement> p : o.entrySet()) {
            String edm = set.props.get(p.getKey());
            if (edm != null) {
                values.put(p.getKey(), Values.fromJson(edm, p.getValue()));
            } else if (set.navs.containsKey(p.getKey())) {
                load(store, p.getValue());
            }
        }
        Map<String, Object> key = new HashMap<>();
        for (String k : set.keys) {
            key.put(k, values.get(k));
        }
        Map<String, Object> old = Query.byKey(set, key);
        if (old != null) {
            old.putAll(values);
        } else {
            store.create(set.name, values);
        }
    }

    /** The entity sets (types, keys, navigations) of an EDMX $metadata document, without entities. */
    static Store parseMetadata(String xml) throws IOException {
        Document doc;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IOException("Bad $metadata: " + e.getMessage(), e);
        }
        Map<String, Element> types = new HashMap<>();
        Map<String, Element> associations = new HashMap<>();
        NodeList schemas = doc.getElementsByTagNameNS("*", "Schema");
        for (int i = 0; i < schemas.getLength(); i++) {
            Element schema = (Element) schemas.item(i);
            String ns = schema.getAttribute("Namespace");
            for (Element t : children(schema, "EntityType")) {
                types.put(ns + "." + t.getAttribute("Name"), t);
            }
            for (Element a : children(schema, "Association")) {
                associations.put(ns + "." + a.getAttribute("Name"), a);
            }
        }
        Store store = new Store();
        Map<String, String> setOfType = new HashMap<>();
        NodeList sets = doc.getElementsByTagNameNS("*", "EntitySet");
        for (int i = 0; i < sets.getLength(); i++) {
            Element s = (Element) sets.item(i);
            String typeName = s.getAttribute("EntityType");
            Element t = types.get(typeName);
            if (t == null) {
                continue;
            }
            EntitySet set = new EntitySet(s.getAttribute("Name"), typeName);
            for (Element key : children(t, "Key")) {
                for (Element ref : children(key, "PropertyRef")) {
                    set.keys.add(ref.getAttribute("Name"));
                }
            }
            for (Element p : children(t, "Property")) {
                set.props.put(p.getAttribute("Name"), p.getAttribute("Type"));
            }
            store.add(set);
            setOfType.putIfAbsent(typeName, set.name);
        }
        Map<String, EntitySet> byName = new HashMap<>();
        for (EntitySet set : store.sets()) {
            byName.put(set.name, set);
        }
        for (EntitySet set : store.sets()) {
            for (Element n : children(types.get(set.typeName), "NavigationProperty")) {
                addNav(set, n, associations, setOfType, byName);
            }
        }
        return store;
    }

    private static void addNav(EntitySet set, Element n, Map<String, Element> associations, Map<String, String> setOfType,
                               Map<String, EntitySet> targetSets) {
        Element a = associations.get(n.getAttribute("Relationship"));
        if (a == null) {
            return;
        }
        String from = n.getAttribute("FromRole");
        String to = n.getAttribute("ToRole");
        String toType = null;
        boolean many = false;
        for (Element end : children(a, "End")) {
            if (end.getAttribute("Role").equals(to)) {
                toType = end.getAttribute("Type");
                many = "*".equals(end.getAttribute("Multiplicity"));
            }
        }
        String target = setOfType.get(toType);
        if (target == null) {
            return;
        }
        EntitySet.Nav nav = new EntitySet.Nav(n.getAttribute("Name"), target, many);
        for (Element rc : children(a, "ReferentialConstraint")) {
            List<Element> principal = children(children(rc, "Principal").get(0), "PropertyRef");
            List<Element> dependent = children(children(rc, "Dependent").get(0), "PropertyRef");
            boolean fromPrincipal = children(rc, "Principal").get(0).getAttribute("Role").equals(from);
            for (int i = 0; i < principal.size() && i < dependent.size(); i++) {
                nav.localProps.add((fromPrincipal ? principal : dependent).get(i).getAttribute("Name"));
                nav.targetProps.add((fromPrincipal ? dependent : principal).get(i).getAttribute("Name"));
            }
        }
        if (nav.localProps.isEmpty()) {
            // no constraint given: link by the same-named key properties (of this set when to-many, else of the target)
            EntitySet t = targetSets.get(target);
            for (String k : many ? set.keys : t.keys) {
                if (set.props.containsKey(k) && t.props.containsKey(k)) {
                    nav.localProps.add(k);
                    nav.targetProps.add(k);
                }
            }
        }
        if (!nav.localProps.isEmpty()) {
            set.navs.put(nav.name, nav);
        }
    }

    private static List<Element> children(Element parent, String localName) {
        List<Element> result = new java.util.ArrayList<>();
        if (parent == null) {
            return result;
        }
        for (org.w3c.dom.Node c = parent.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c instanceof Element && localName.equals(c.getLocalName())) {
                result.add((Element) c);
            }
        }
        return result;
    }

    /** Percent-encodes what may not stand in a URL (spaces, '+', non-ASCII) and keeps the rest. */
    private static URL toUrl(String s) throws IOException {
        StringBuilder b = new StringBuilder();
        for (byte x : s.getBytes(StandardCharsets.UTF_8)) {
            int c = x & 0xff;
            if (c > 32 && c < 127 && c != '+' && c != '"' && c != '<' && c != '>' && c != '\\' && c != '^'
                    && c != '`' && c != '{' && c != '|' && c != '}') {
                b.append((char) c);
            } else {
                b.append('%').append(String.format("%02X", c));
            }
        }
        return new URL(b.toString());
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) {
            out.write(b, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
