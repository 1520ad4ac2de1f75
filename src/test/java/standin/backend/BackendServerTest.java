package standin.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The backend stand-in over real HTTP: registration, auth, a filtered read, CSRF, create and $batch. */
public class BackendServerTest {
    private BackendServer server;
    private String base;
    private File dir;

    @Before
    public void start() throws Exception {
        dir = Files.createTempDirectory("backend").toFile();
        Files.write(new File(dir, "userstore").toPath(), ("@set UserSet SRV.User\n@key SystemID\n@props SystemID:Edm.String,PinCode:Edm.String\n"
                + "{\"SystemID\":\"TECH01\",\"PinCode\":\"Secret1\"}\n"
                + "@set WoHeaderSet SRV.WoHeader\n@key WorkOrderNum\n@props WorkOrderNum:Edm.String,Priority:Edm.String,CreatedOn:Edm.DateTime\n"
                + "{\"WorkOrderNum\":\"4711\",\"Priority\":\"1\",\"CreatedOn\":\"2024-05-01T10:00:00\"}\n"
                + "{\"WorkOrderNum\":\"4712\",\"Priority\":\"2\"}\n").getBytes(StandardCharsets.UTF_8));
        server = new BackendServer(dir, new File(dir, "logs"));
        base = "http://127.0.0.1:" + server.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private String[] call(String method, String path, String password, String token, String type, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(("tech01:" + password).getBytes(StandardCharsets.UTF_8)));
        c.setRequestProperty("DataServiceVersion", "2.0");
        if (token != null) c.setRequestProperty("X-CSRF-Token", token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream o = c.getOutputStream()) {
                o.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = c.getResponseCode();
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        if (in != null) in.transferTo(b);
        return new String[] {String.valueOf(status), b.toString("UTF-8"), c.getHeaderField("X-CSRF-Token"), c.getHeaderField("DataServiceVersion")};
    }

    @Test
    public void servesRegistrationReadsCreatesAndBatches() throws Exception {
        String json = "application/json";
        assertEquals("401", call("POST", "/odata/applications/v4/myapp/Connections", "wrong", null, json, "{\"DeviceType\":\"Android\"}")[0]);
        String[] reg = call("POST", "/odata/applications/v4/myapp/Connections", "Secret1", null, json, "{\"DeviceType\":\"Android\"}");
        assertEquals("201", reg[0]);
        String id = reg[1].replaceAll("(?s).*\"ApplicationConnectionId\":\"([0-9a-f]+)\".*", "$1");
        assertTrue(reg[1].contains("\"UserName\":\"TECH01\""));
        assertEquals("200", call("GET", "/odata/applications/v4/myapp/Connections('" + id + "')", "Secret1", null, null, null)[0]);

        String[] read = call("GET", "/SRV/WoHeaderSet?$filter=Priority%20eq%20'1'&$select=WorkOrderNum,CreatedOn", "Secret1", "Fetch", null, null);
        assertEquals("2.0", read[3]);
        assertTrue(read[1], read[1].contains("\"WorkOrderNum\":\"4711\",\"CreatedOn\":\"/Date(1714557600000)/\"}]}}"));
        assertTrue(!read[1].contains("4712"));
        String token = read[2];

        assertEquals("403", call("POST", "/SRV/WoHeaderSet", "Secret1", null, json, "{\"WorkOrderNum\":\"4713\"}")[0]);
        assertEquals("201", call("POST", "/SRV/WoHeaderSet", "Secret1", token, json, "{\"d\":{\"WorkOrderNum\":\"4713\",\"CreatedOn\":\"/Date(0)/\"}}")[0]);
        assertEquals("409", call("POST", "/SRV/WoHeaderSet", "Secret1", token, json, "{\"WorkOrderNum\":\"4713\"}")[0]);

        String batch = "--b1\r\nContent-Type: multipart/mixed; boundary=c1\r\n\r\n"
                + "--c1\r\nContent-Type: application/http\r\nContent-Transfer-Encoding: binary\r\n\r\n"
                + "MERGE WoHeaderSet(WorkOrderNum='4712') HTTP/1.1\r\nContent-Type: application/json\r\n\r\n{\"Priority\":\"9\"}\r\n"
                + "--c1\r\nContent-Type: application/http\r\nContent-Transfer-Encoding: binary\r\n\r\n"
                + "DELETE WoHeaderSet(WorkOrderNum='4711') HTTP/1.1\r\n\r\n\r\n--c1--\r\n"
                + "--b1\r\nContent-Type: application/http\r\nContent-Transfer-Encoding: binary\r\n\r\n"
                + "GET WoHeaderSet?$orderby=WorkOrderNum%20desc HTTP/1.1\r\nAccept: application/json\r\n\r\n\r\n--b1--\r\n";
        String[] res = call("POST", "/SRV/$batch", "Secret1", token, "multipart/mixed; boundary=b1", batch);
        assertEquals("202", res[0]);
        assertTrue(res[1], res[1].contains("HTTP/1.1 204 No Content"));
        assertTrue(res[1], res[1].replaceAll("(?s).*\"results\":", "").matches("(?s)\\[\\{.*'4713'.*'4712'.*\"Priority\":\"9\".*\\]\\}\\}.*"));
        assertTrue(!res[1].contains("'4711'"));

        String bad = "--b1\r\nContent-Type: multipart/mixed; boundary=c1\r\n\r\n--c1\r\nContent-Type: application/http\r\n\r\n"
                + "DELETE WoHeaderSet(WorkOrderNum='4712') HTTP/1.1\r\n\r\n\r\n--c1\r\nContent-Type: application/http\r\n\r\n"
                + "DELETE WoHeaderSet(WorkOrderNum='none') HTTP/1.1\r\n\r\n\r\n--c1--\r\n--b1--\r\n";
        assertTrue(call("POST", "/SRV/$batch", "Secret1", token, "multipart/mixed; boundary=b1", bad)[1].contains("HTTP/1.1 404"));
        assertEquals("1", call("GET", "/SRV/WoHeaderSet/$count?$filter=WorkOrderNum%20eq%20'4712'", "Secret1", null, null, null)[1]);
    }
}
