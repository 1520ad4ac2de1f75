// Stand-in written from its callers in this app: the request queue of an offline store, kept in
// <storeName>.rq.udb. Plain text, UTF-8: '#' comment lines and blank lines are ignored; every other
// line is one queued request as a JSON object, oldest first:
//   {"id":3,"method":"POST","url":"WoHeaderSet","entity":"WoHeaderSet('LOCAL_1')","body":{"WorkOrderNum":"LOCAL_1",...}}
// method is POST (create), PUT (update, the whole entity) or DELETE; url is the resource path under
// the service root; entity is the local key path of the entity changed; body (POST/PUT) holds the
// property values in the store file's JSON form.
package com.sap.smp.client.odata.offline;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

class RequestQueue {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    static class Request {
        long id;
        String method;
        String url;
        String entity;
        JsonObject body;
    }

    final List<Request> requests = new ArrayList<>();
    private final File file;
    private long lastId;

    RequestQueue(File file) throws IOException {
        this.file = file;
        if (!file.exists()) {
            return;
        }
        try (BufferedReader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("\uFEFF")) {
                    line = line.substring(1);
                }
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                JsonObject o = JsonParser.parseString(line).getAsJsonObject();
                Request r = new Request();
                r.id = o.get("id").getAsLong();
                r.method = o.get("method").getAsString();
                r.url = o.get("url").getAsString();
                r.entity = o.has("entity") && !o.get("entity").isJsonNull() ? o.get("entity").getAsString() : null;
                r.body = o.has("body") && o.get("body").isJsonObject() ? o.getAsJsonObject("body") : null;
                requests.add(r);
                lastId = Math.max(lastId, r.id);
            }
        }
    }

    Request add(String method, String url, String entity, JsonObject body) {
        Request r = new Request();
        r.id = ++lastId;
        r.method = method;
        r.url = url;
        r.entity = entity;
        r.body = body;
        requests.add(r);
        return r;
    }

    void save() throws IOException {
        File tmp = new File(file.getPath() + ".tmp");
        try (Writer w = Files.newBufferedWriter(tmp.toPath(), StandardCharsets.UTF_8)) {
            w.write("# request queue of the offline store: one queued request per line, oldest first\n");
            for (Request r : requests) {
                JsonObject o = new JsonObject();
                o.addProperty("id", r.id);
                o.addProperty("method", r.method);
                o.addProperty("url", r.url);
                o.addProperty("entity", r.entity);
                if (r.body != null) {
                    o.add("body", r.body);
                }
                w.write(GSON.toJson(o) + "\n");
            }
        }
        Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
