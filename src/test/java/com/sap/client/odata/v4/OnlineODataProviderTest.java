/*
 * Runs an in-process HTTP server on a free loopback port that answers as an OData V2 service, and
 * drives DataService and OnlineODataProvider against it. handle logs each request as "METHOD
 * path?query" in requests, serves the metadata, a one-row WoHeaderSet collection or a created
 * entity, and keeps a POSTed body in postedBody so the tests can check what went over the wire.
 * startServer and stopServer bracket every test. JUnit 4 makes a new instance per test method, so
 * each test starts with an empty request log.
 */
package com.sap.client.odata.v4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.client.odata.v4.http.SDKHttpHandler;
import com.sap.smp.client.httpc.HttpConversationManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Reads an entity set with $filter and creates an entity through DataService and OnlineODataProvider (OData V2 JSON). */
public class OnlineODataProviderTest {
    /**
     * The metadata declares one type, WoHeader, keyed by WorkOrderNum, with String, Int16 and
     * DateTime properties, and one set, WoHeaderSet. The typed values the tests read back depend
     * on these declared types.
     */
    private static final String METADATA = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
        + "<edmx:Edmx Version=\"1.0\" xmlns:edmx=\"http://schemas.microsoft.com/ado/2007/06/edmx\">"
        + "<edmx:DataServices m:DataServiceVersion=\"2.0\" xmlns:m=\"http://schemas.microsoft.com/ado/2007/08/dataservices/metadata\">"
        + "<Schema Namespace=\"WM_SRV\" xmlns=\"http://schemas.microsoft.com/ado/2008/09/edm\">"
        + "<EntityType Name=\"WoHeader\"><Key><PropertyRef Name=\"WorkOrderNum\"/></Key>"
        + "<Property Name=\"WorkOrderNum\" Type=\"Edm.String\" Nullable=\"false\"/>"
        + "<Property Name=\"ShortText\" Type=\"Edm.String\"/>"
        + "<Property Name=\"Priority\" Type=\"Edm.Int16\"/>"
        + "<Property Name=\"BasicStart\" Type=\"Edm.DateTime\"/></EntityType>"
        + "<EntityContainer Name=\"WM_SRV_Entities\" m:IsDefaultEntityContainer=\"true\">"
        + "<EntitySet Name=\"WoHeaderSet\" EntityType=\"WM_SRV.WoHeader\"/></EntityContainer>"
        + "</Schema></edmx:DataServices></edmx:Edmx>";

    private HttpServer server;
    /**
     * The path and query are kept raw, still percent-encoded, so assertions see exactly what the
     * client sent.
     */
    private final List<String> requests = new ArrayList<String>();
    /**
     * The body of the last POST to WoHeaderSet; it stays null until such a POST arrives.
     */
    private String postedBody;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which the tests read back through
        // getAddress().getPort(). A backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only request paths under the /svc/ prefix reach handle.
        server.createContext("/svc/", this::handle);
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws java.io.IOException {
        String path = ex.getRequestURI().getRawPath();
        String query = ex.getRequestURI().getRawQuery();
        requests.add(ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
        // Throwing from the handler ends the exchange with no response, so the client sees the
        // connection drop.
        if (path.endsWith("/Dropped")) throw new java.io.IOException("connection dropped");
        // A request that carries "X-CSRF-Token: Fetch" gets back the token tok123, so a client
        // that fetches a token before a modifying request finds one.
        if ("Fetch".equals(ex.getRequestHeaders().getFirst("X-CSRF-Token"))) ex.getResponseHeaders().add("X-CSRF-Token", "tok123");
        String body;
        int status = 200;
        String type = "application/json";
        // This template is filled with the key in the uri, then WorkOrderNum, ShortText and
        // Priority. BasicStart uses the V2 JSON /Date(ms)/ form with escaped slashes.
        // readsWithFilterAndCreatesEntity expects it to read back as 2024-05-01T10:00:00.
        String entity = "{\"__metadata\":{\"uri\":\"http://127.0.0.1/svc/WoHeaderSet('%s')\",\"type\":\"WM_SRV.WoHeader\"},"
            + "\"WorkOrderNum\":\"%s\",\"ShortText\":\"%s\",\"Priority\":%d,\"BasicStart\":\"\\/Date(1714557600000)\\/\"}";
        // The order of the branches matters: a POST and a GET both end in /WoHeaderSet, so the
        // POST must be tested first.
        if (path.endsWith("/$metadata")) {
            body = METADATA;
            type = "application/xml";
        } else if (ex.getRequestMethod().equals("POST") && path.endsWith("/WoHeaderSet")) {
            postedBody = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            status = 201;
            // The create answers 201 with a Location header and the entity under "d", with the key
            // LOCAL_1 filled in by the server.
            ex.getResponseHeaders().add("Location", "http://127.0.0.1:" + server.getAddress().getPort() + "/svc/WoHeaderSet('LOCAL_1')");
            body = "{\"d\":" + String.format(entity, "LOCAL_1", "LOCAL_1", "New pump", 2) + "}";
        } else if (path.endsWith("/WoHeaderSet")) {
            // Every GET on WoHeaderSet returns the same row, whatever $filter says, because the
            // filter is never evaluated. Its ShortText holds an apostrophe to match the quoted
            // literal in the test.
            body = "{\"d\":{\"results\":[" + String.format(entity, "4711", "4711", "Pump O'Neil", 1) + "]}}";
        } else {
            body = "{}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", type);
        ex.getResponseHeaders().add("DataServiceVersion", "2.0");
        boolean head = ex.getRequestMethod().equals("HEAD");
        // A length of -1 sends no body, which HEAD needs. Every other body here is non-empty, so
        // the length is never 0, which sendResponseHeaders would take to mean chunked.
        ex.sendResponseHeaders(status, head ? -1 : bytes.length);
        if (!head) ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Reads until read returns -1 at end of stream. It would also stop on a 0-byte read.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    @Test
    public void readsWithFilterAndCreatesEntity() {
        String root = "http://127.0.0.1:" + server.getAddress().getPort() + "/svc/";
        DataService service = new DataService(new OnlineODataProvider("WM_SRV", root));
        EntitySet set = service.getEntitySet("WoHeaderSet");

        // In OData the apostrophe inside the literal is escaped by doubling it: 'Pump O''Neil'.
        QueryResult result = service.executeQuery(new DataQuery().from(set)
            .withURL("WoHeaderSet?$filter=(ShortText eq 'Pump O''Neil' and Priority ge 1)"));
        // On the wire the spaces must appear as %20, while the quotes, parentheses and the doubled
        // apostrophe stay literal.
        assertTrue(requests.contains("GET /svc/WoHeaderSet?$filter=(ShortText%20eq%20'Pump%20O''Neil'%20and%20Priority%20ge%201)"));
        EntityValueList list = result.getEntityList();
        assertEquals(1, list.length());
        EntityType type = set.getEntityType();
        assertEquals("4711", type.getProperty("WorkOrderNum").getValue(list.get(0)).toString());
        assertEquals("Pump O'Neil", type.getProperty("ShortText").getValue(list.get(0)).toString());
        assertEquals("2024-05-01T10:00:00", type.getProperty("BasicStart").getValue(list.get(0)).toString());

        EntityValue created = EntityValue.ofType(type);
        type.getProperty("ShortText").setValue(created, StringValue.of("New pump"));
        type.getProperty("Priority").setValue(created, ShortValue.of((short)2));
        // WorkOrderNum is never set on the new entity, so the LOCAL_1 checked below can only come
        // from the server's response.
        service.createEntity(created);
        assertTrue(requests.contains("POST /svc/WoHeaderSet"));
        assertTrue(postedBody, postedBody.contains("\"ShortText\":\"New pump\""));
        assertEquals("LOCAL_1", type.getProperty("WorkOrderNum").getValue(created).toString());
    }

    @Test
    public void readsAgainThroughSdkHandlerAfterDroppedConnection() {
        String root = "http://127.0.0.1:" + server.getAddress().getPort() + "/svc/";
        DataService service = new DataService(new OnlineODataProvider("WM_SRV", root,
            new SDKHttpHandler(null, new HttpConversationManager(null))));
        EntitySet set = service.getEntitySet("WoHeaderSet");
        try {
            // The relative URL "Dropped" resolves under the service root, and the handler throws
            // for it. The read must fail with a RuntimeException.
            service.executeQuery(new DataQuery().from(set).withURL("Dropped"));
            fail("a dropped connection must fail the read");
        } catch (RuntimeException expected) {
        }
        // This read goes through the same SDKHttpHandler and must succeed, which shows that the
        // failed exchange left the handler usable.
        QueryResult result = service.executeQuery(new DataQuery().from(set));
        assertEquals(1, result.getEntityList().length());
    }
}
