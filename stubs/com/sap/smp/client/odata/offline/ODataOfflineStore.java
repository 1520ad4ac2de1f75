// Stand-in written from its callers in this app: a local offline OData store over the shared store
// engine (standin.odata). Its data live in <folder>/<storeName>.udb (the store file format) and its
// request queue in <folder>/<storeName>.rq.udb (see RequestQueue). The folder is options.storePath
// (demo mode: the files must be there) or, without it, <files dir>/stores (server mode: filled from
// the defining requests on the first open, through options.conversationManager).
// Reads go through the shared evaluator; creates, updates and deletes change the data at once and
// queue the request; flushQueuedRequests sends the queue (server mode) and puts each refused request
// into the entity set "ErrorArchive" (properties RequestID, RequestMethod, RequestURL, RequestBody,
// HTTPStatusCode, Message, AffectedEntity); entities named by AffectedEntity carry the annotation
// com.sap.vocabularies.Offline.v1 inErrorState = "yes". In demo mode there is no backend: a flush
// just empties the queue. Property values are the engine's Java types (see standin.odata.Values).
package com.sap.smp.client.odata.offline;

import android.content.Context;

import com.google.gson.JsonObject;
import com.sap.smp.client.httpc.HttpConversationManager;
import com.sap.smp.client.odata.ODataEntity;
import com.sap.smp.client.odata.ODataNavigationProperty;
import com.sap.smp.client.odata.ODataPayload;
import com.sap.smp.client.odata.ODataProperty;
import com.sap.smp.client.odata.exception.ODataException;
import com.sap.smp.client.odata.impl.ODataEntityDefaultImpl;
import com.sap.smp.client.odata.impl.ODataEntitySetDefaultImpl;
import com.sap.smp.client.odata.impl.ODataErrorDefaultImpl;
import com.sap.smp.client.odata.impl.ODataNavigationPropertyDefaultImpl;
import com.sap.smp.client.odata.impl.ODataPropertyDefaultImpl;
import com.sap.smp.client.odata.impl.ODataRawValueDefaultImpl;
import com.sap.smp.client.odata.metadata.ODataMetadata;
import com.sap.smp.client.odata.store.ODataRequestBatchItem;
import com.sap.smp.client.odata.store.ODataRequestChangeSet;
import com.sap.smp.client.odata.store.ODataRequestParamBatch;
import com.sap.smp.client.odata.store.ODataRequestParamSingle;
import com.sap.smp.client.odata.store.ODataResponse;
import com.sap.smp.client.odata.store.ODataResponseSingle;
import com.sap.smp.client.odata.store.ODataStore;
import com.sap.smp.client.odata.store.impl.ODataRequestExecutionDefaultImpl;
import com.sap.smp.client.odata.store.impl.ODataRequestParamSingleDefaultImpl;
import com.sap.smp.client.odata.store.impl.ODataResponseBatchDefaultImpl;
import com.sap.smp.client.odata.store.impl.ODataResponseSingleDefaultImpl;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.odata.EntitySet;
import standin.odata.Query;
import standin.odata.Store;
import standin.odata.StoreException;
import standin.odata.Values;

public class ODataOfflineStore implements ODataStore {
    static final String ERROR_ARCHIVE = "ErrorArchive";
    private static final String OFFLINE_NS = "com.sap.vocabularies.Offline.v1";

    private final Context context;
    private ODataOfflineStoreRequestErrorListener requestErrorListener;
    private ODataOfflineStoreOpenListener listener;
    private ODataOfflineStoreOptions options;
    private ServerSync server;
    private Store store;
    private RequestQueue queue;
    private File dataFile;
    private ODataMetadata metadata;

    public ODataOfflineStore(Context context) {
        this.context = context;
    }

    /**
     * This stub's globalInit does nothing, whereas the library's globalInit prepares the offline
     * store library and has to run before any store is opened.
     */
    public static void globalInit() {
    }

    /**
     * This stub gives a fixed text, not the version of any library.
     */
    public static String libraryVersion() {
        return "standin-1.0";
    }

    /** Deletes the store's files (store name matched without regard to case) from where it was opened. */
    public static void removeStore(Context context, ODataOfflineStoreOptions options) throws ODataException {
        File[] files = folder(context, options).listFiles();
        if (files == null || options.storeName == null) {
            return;
        }
        String name = options.storeName.toLowerCase();
        for (File f : files) {
            String n = f.getName().toLowerCase();
            if ((n.equals(name + ".udb") || n.equals(name + ".rq.udb")) && !f.delete()) {
                throw new ODataOfflineException("Could not delete " + f);
            }
        }
    }

    /** Folder of each store opened in this process, by lower-cased name (removeStore gets no storePath). */
    private static final Map<String, File> OPENED = new java.util.concurrent.ConcurrentHashMap<>();

    private static File folder(Context context, ODataOfflineStoreOptions options) {
        if (options.storePath != null) {
            return new File(options.storePath);
        }
        File opened = options.storeName == null ? null : OPENED.get(options.storeName.toLowerCase());
        return opened != null ? opened : new File(context.getFilesDir(), "stores");
    }

    public void setRequestErrorListener(ODataOfflineStoreRequestErrorListener listener) {
        this.requestErrorListener = listener;
    }

    /** Opens the store before returning; the listener hears the states, then finished or failed. */
    public synchronized void openStoreWithListener(ODataOfflineStoreOptions options, ODataOfflineStoreOpenListener listener) throws ODataException {
        this.options = options;
        this.listener = listener;
        state(ODataOfflineStoreState.Opening);
        try {
            if (options.storeName == null) {
                throw new ODataOfflineException("No store name");
            }
            File dir = folder(context, options);
            dataFile = new File(dir, options.storeName + ".udb");
            if (options.storePath == null) {
                HttpConversationManager m = options.conversationManager != null ? options.conversationManager
                        : new HttpConversationManager(context);
                server = new ServerSync(options, m);
            }
            if (dataFile.exists()) {
                state(ODataOfflineStoreState.Initializing);
                store = Store.load(dataFile);
            } else if (server != null) {
                state(ODataOfflineStoreState.Populating);
                progress(ODataOfflineProgressStatus.ProgressState.Downloading);
                store = server.download(options.definingRequests);
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("Cannot create " + dir);
                }
            } else {
                throw new ODataOfflineException("Store file not found: " + dataFile);
            }
            queue = new RequestQueue(new File(dir, options.storeName + ".rq.udb"));
            OPENED.put(options.storeName.toLowerCase(), dir);
            ensureErrorArchive();
            final String path = server != null ? server.root : dataFile.getPath();
            metadata = () -> path;
            save();
            state(ODataOfflineStoreState.Open);
            progress(ODataOfflineProgressStatus.ProgressState.Completed);
            if (listener != null) {
                listener.offlineStoreOpenFinished(this);
            }
        } catch (IOException | RuntimeException e) {
            fail(new ODataOfflineException("Opening store " + options.storeName + " failed: " + e.getMessage(), e));
        } catch (ODataException e) {
            fail(e);
        }
    }

    private void fail(ODataException e) throws ODataException {
        store = null;
        state(ODataOfflineStoreState.Closed);
        if (listener != null) {
            listener.offlineStoreOpenFailed(this, e);
        }
        throw e;
    }

    private void state(ODataOfflineStoreState s) {
        if (listener != null) {
            listener.offlineStoreStateChanged(this, s);
        }
    }

    private void progress(ODataOfflineProgressStatus.ProgressState s) {
        if (listener != null) {
            listener.offlineStoreProgressUpdate(this, new ODataOfflineProgressStatus(s));
        }
    }

    private void notification(ODataOfflineStoreNotification n) {
        if (listener != null) {
            listener.offlineStoreNotification(this, n);
        }
    }

    private void ensureErrorArchive() {
        if (store.set(ERROR_ARCHIVE) != null) {
            return;
        }
        EntitySet s = new EntitySet(ERROR_ARCHIVE, store.namespace() + "." + ERROR_ARCHIVE);
        s.keys.add("RequestID");
        s.props.put("RequestID", "Edm.Int64");
        s.props.put("RequestMethod", "Edm.String");
        s.props.put("RequestURL", "Edm.String");
        s.props.put("RequestBody", "Edm.String");
        s.props.put("HTTPStatusCode", "Edm.Int32");
        s.props.put("Message", "Edm.String");
        s.props.put("AffectedEntity", "Edm.String");
        store.add(s);
    }

    private void checkOpen() throws ODataException {
        if (store == null) {
            throw new ODataOfflineException("The offline store is not open");
        }
    }

    private void save() throws ODataException {
        try {
            store.save(dataFile);
            queue.save();
        } catch (IOException e) {
            throw new ODataOfflineException("Saving the store failed: " + e.getMessage(), e);
        }
    }

    @Override
    public ODataMetadata getMetadata() {
        return metadata;
    }

    @Override
    public synchronized ODataResponse executeRequest(ODataRequestParamSingle request) throws ODataException {
        String path = request.getResourcePath();
        switch (request.getMode()) {
            case Create:
                return executeCreateEntity((ODataEntity) request.getPayload(), path, null);
            // Patch is treated here like Update: the whole stored entity is queued and later sent
            // as a PUT. The library sends a Patch request as a partial update instead.
            case Update:
            case Patch:
                return change("PUT", (ODataEntity) request.getPayload(), path);
            case Delete:
                return change("DELETE", (ODataEntity) request.getPayload(), path);
            default:
                return read(path, request.getContentID());
        }
    }

    /** Runs the items in order; the answer holds one response per request. */
    @Override
    public synchronized ODataResponse executeRequest(ODataRequestParamBatch request) throws ODataException {
        ODataResponseBatchDefaultImpl result = new ODataResponseBatchDefaultImpl();
        for (ODataRequestBatchItem item : request.getItems()) {
            if (item instanceof ODataRequestChangeSet) {
                ODataRequestChangeSet cs = (ODataRequestChangeSet) item;
                for (int i = 0; i < cs.size(); i++) {
                    result.getResponses().add((ODataResponseSingle) executeRequest(cs.get(i)));
                }
            } else {
                result.getResponses().add((ODataResponseSingle) executeRequest((ODataRequestParamSingle) item));
            }
        }
        return result;
    }

    public synchronized ODataResponseSingle executeReadEntitySet(String resourcePath, Map<String, String> options) throws ODataException {
        return read(resourcePath, null);
    }

    private ODataResponseSingle read(String path, String contentId) throws ODataException {
        checkOpen();
        try {
            Query.Result r = store.query(path);
            if (r.isCount) {
                return new ODataResponseSingleDefaultImpl(new ODataRawValueDefaultImpl(String.valueOf(r.count)), contentId);
            }
            Set<String> inError = entitiesInError();
            List<ODataEntity> list = new ArrayList<>();
            for (int i = 0; i < r.entities.size(); i++) {
                list.add(toEntity(r.set, r.entities.get(i), r.sources.get(i), inError));
            }
            if (r.single) {
                return new ODataResponseSingleDefaultImpl(list.isEmpty()
                        ? new ODataErrorDefaultImpl(404, "Resource not found for the segment '" + path + "'") : list.get(0), contentId);
            }
            return new ODataResponseSingleDefaultImpl(new ODataEntitySetDefaultImpl(list), contentId);
        } catch (StoreException e) {
            return error(e.status, e.getMessage());
        }
    }

    private static ODataResponseSingle error(int status, String message) {
        return new ODataResponseSingleDefaultImpl(new ODataErrorDefaultImpl(status, message), null);
    }

    private Set<String> entitiesInError() {
        Set<String> result = new HashSet<>();
        for (Map<String, Object> e : store.set(ERROR_ARCHIVE).entities) {
            if (e.get("AffectedEntity") != null) {
                result.add((String) e.get("AffectedEntity"));
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private ODataEntity toEntity(EntitySet set, Map<String, Object> row, Map<String, Object> source, Set<String> inError) {
        ODataEntityDefaultImpl e = new ODataEntityDefaultImpl(set.typeName);
        String path = Store.keyPath(set, source != null ? source : row);
        e.setResourcePath(path, path);
        if (inError.contains(path)) {
            e.setAnnotation(OFFLINE_NS, "inErrorState", "yes");
        }
        for (Map.Entry<String, Object> p : row.entrySet()) {
            EntitySet.Nav nav = set.navs.get(p.getKey());
            if (nav == null) {
                e.getProperties().put(p.getKey(), new ODataPropertyDefaultImpl(p.getKey(), p.getValue()));
                continue;
            }
            EntitySet target = store.set(nav.targetSet);
            ODataNavigationProperty np = new ODataNavigationPropertyDefaultImpl(p.getKey());
            if (p.getValue() instanceof List) {
                List<ODataEntity> children = new ArrayList<>();
                for (Map<String, Object> c : (List<Map<String, Object>>) p.getValue()) {
                    children.add(toEntity(target, c, null, inError));
                }
                np.setNavigationContent(new ODataEntitySetDefaultImpl(children));
            } else if (p.getValue() instanceof Map) {
                np.setNavigationContent(toEntity(target, (Map<String, Object>) p.getValue(), null, inError));
            }
            e.getNavigationProperties().put(p.getKey(), np);
        }
        return e;
    }

    private static Map<String, Object> values(ODataEntity entity) {
        Map<String, Object> v = new LinkedHashMap<>();
        for (ODataProperty p : entity.getProperties().values()) {
            v.put(p.getName(), p.getValue());
        }
        return v;
    }

    private static JsonObject json(EntitySet set, Map<String, Object> stored) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, Object> p : stored.entrySet()) {
            if (p.getValue() != null && set.props.containsKey(p.getKey())) {
                o.add(p.getKey(), Values.toFileJson(set.props.get(p.getKey()), p.getValue()));
            }
        }
        return o;
    }

    /**
     * Adds the entity to the set named by collectionPath ("Set", or "Set(...)/Nav" for a related
     * entity, whose link properties are then taken from the parent) and queues a POST.
     */
    public synchronized ODataResponseSingle executeCreateEntity(ODataEntity entity, String collectionPath, Map<String, String> options) throws ODataException {
        checkOpen();
        try {
            String path = collectionPath.startsWith("/") ? collectionPath.substring(1) : collectionPath;
            Query.Path p = Query.parsePath(store, path);
            Map<String, Object> values = values(entity);
            EntitySet set = p.set;
            if (p.nav != null) {
                Map<String, Object> parent = store.find(Store.keyPath(p.set, p.key));
                set = store.set(p.nav.targetSet);
                for (int i = 0; i < p.nav.localProps.size(); i++) {
                    values.put(p.nav.targetProps.get(i), parent.get(p.nav.localProps.get(i)));
                }
            } else if (p.key != null) {
                path = set.name;
            }
            // A created entity is local until the flush, where the backend gives it its real key: its
            // provisional key may repeat that of another entity created here and not yet sent.
            Map<String, Object> stored = store.create(set.name, values, !queued(Store.keyPath(set, values)));
            String keyPath = Store.keyPath(set, stored);
            entity.setResourcePath(keyPath, keyPath);
            queue.add("POST", path, keyPath, json(set, stored));
            save();
            return new ODataResponseSingleDefaultImpl(toEntity(set, new LinkedHashMap<>(stored), stored, entitiesInError()), null);
        } catch (StoreException e) {
            return error(e.status, e.getMessage());
        }
    }

    /** Whether an entity of this key path was created here and is still to be sent. */
    private boolean queued(String keyPath) {
        for (RequestQueue.Request r : queue.requests) {
            if ("POST".equals(r.method) && keyPath.equals(r.entity)) {
                return true;
            }
        }
        return false;
    }

    public synchronized ODataResponseSingle executeUpdateEntity(ODataEntity entity, Map<String, String> options) throws ODataException {
        return change("PUT", entity, null);
    }

    /**
     * Deleting an ErrorArchive entry removes it here, and with a refused create also the entity that
     * create made (the backend never had it); other deletes are queued.
     */
    public synchronized ODataResponseSingle executeDeleteEntity(ODataEntity entity, Map<String, String> options) throws ODataException {
        return change("DELETE", entity, null);
    }

    private ODataResponseSingle change(String method, ODataEntity entity, String path) throws ODataException {
        checkOpen();
        if (path == null || path.isEmpty()) {
            path = entity.getEditResourcePath() != null ? entity.getEditResourcePath() : entity.getResourcePath();
        }
        if (path == null) {
            return error(400, "The entity has no resource path");
        }
        path = path.startsWith("/") ? path.substring(1) : path;
        try {
            Query.Path p = Query.parsePath(store, path);
            Map<String, Object> found = store.find(path);
            String keyPath = Store.keyPath(p.set, found);
            if ("DELETE".equals(method)) {
                store.delete(keyPath);
                if (!ERROR_ARCHIVE.equals(p.set.name)) {
                    queue.add("DELETE", keyPath, keyPath, null);
                } else if ("POST".equals(found.get("RequestMethod"))) {
                    try {
                        store.delete((String) found.get("AffectedEntity"));
                    } catch (StoreException refreshedAway) {
                        // a refresh of its set has dropped it already
                    }
                }
                save();
                return new ODataResponseSingleDefaultImpl(null, null);
            }
            Map<String, Object> stored = store.update(keyPath, values(entity), true);
            queue.add("PUT", keyPath, keyPath, json(p.set, stored));
            save();
            return new ODataResponseSingleDefaultImpl(toEntity(p.set, new LinkedHashMap<>(stored), stored, entitiesInError()), null);
        } catch (StoreException e) {
            return error(e.status, e.getMessage());
        }
    }

    /** Creates the properties of the entity's type that it lacks (all, or the key ones), as null. */
    @Override
    public synchronized void allocateProperties(ODataEntity entity, PropMode mode) throws ODataException {
        EntitySet set = setOfType(entity);
        for (String name : set.props.keySet()) {
            if ((mode == PropMode.All || set.keys.contains(name)) && !entity.getProperties().containsKey(name)) {
                entity.getProperties().put(name, new ODataPropertyDefaultImpl(name, null));
            }
        }
    }

    @Override
    public synchronized void allocateNavigationProperties(ODataEntity entity) throws ODataException {
        for (String name : setOfType(entity).navs.keySet()) {
            if (!entity.getNavigationProperties().containsKey(name)) {
                entity.getNavigationProperties().put(name, new ODataNavigationPropertyDefaultImpl(name));
            }
        }
    }

    private EntitySet setOfType(ODataEntity entity) throws ODataException {
        checkOpen();
        for (EntitySet s : store.sets()) {
            if (s.typeName.equals(entity.getEntityType())) {
                return s;
            }
        }
        throw new ODataOfflineException("Unknown entity type " + entity.getEntityType());
    }

    public synchronized boolean getRequestQueueIsEmpty() {
        return queue == null || queue.requests.isEmpty();
    }

    /**
     * Sends the queued requests in order. A refused request goes to the ErrorArchive and the request
     * error listener; a communication failure stops the flush, keeps the rest queued and throws.
     */
    public synchronized void flushQueuedRequests() throws ODataException {
        checkOpen();
        notification(ODataOfflineStoreNotification.FlushStarted);
        try {
            if (server != null && !queue.requests.isEmpty()) {
                server.fetchToken();
            }
            for (Iterator<RequestQueue.Request> it = queue.requests.iterator(); it.hasNext(); ) {
                RequestQueue.Request r = it.next();
                if (server != null) {
                    String body = r.body == null ? null : r.body.toString();
                    ServerSync.Response answer = server.send(r.method, r.url, body);
                    if (answer.status == 403 && answer.headers.containsKey("X-CSRF-Token")) {
                        server.fetchToken();
                        answer = server.send(r.method, r.url, body);
                    }
                    if (!answer.ok()) {
                        archive(r, answer.status, answer.message());
                    } else if ("POST".equals(r.method)) {
                        follow(r, answer);
                        dropUndefined(r);
                    }
                }
                it.remove();
            }
        } catch (IOException e) {
            throw new ODataOfflineException("Flush failed: " + e.getMessage(), e);
        } finally {
            save();
        }
        notification(ODataOfflineStoreNotification.FlushCompleted);
    }

    /** The later queued changes of an entity created here go to the key the backend gave it (the Location of its answer). */
    private void follow(RequestQueue.Request created, ServerSync.Response answer) {
        List<String> location = answer.headers.get("Location");
        String set = "/" + created.entity.split("\\(")[0] + "(";
        if (location == null || location.isEmpty() || !location.get(0).contains(set)) {
            return;
        }
        String key = location.get(0).substring(location.get(0).lastIndexOf(set) + 1);
        for (RequestQueue.Request later : queue.requests) {
            if (later.id > created.id && created.entity.equals(later.url)) {
                later.url = key;
            }
        }
    }

    /** A created entity of a set no defining request reads (UserSet: a password change) is not kept once the backend has it. */
    private void dropUndefined(RequestQueue.Request r) {
        String set = r.entity.split("[(/?]")[0];
        for (String d : options.definingRequests.values()) {
            if (d.replaceAll("^/+", "").split("[(/?]")[0].equals(set)) {
                return;
            }
        }
        try {
            store.delete(r.entity);
        } catch (StoreException gone) {
            // deleted here before the flush
        }
    }

    private void archive(RequestQueue.Request r, int status, String message) {
        EntitySet a = store.set(ERROR_ARCHIVE);
        long id = r.id;
        for (Map<String, Object> e : a.entities) {
            id = Math.max(id, ((Number) e.get("RequestID")).longValue() + 1);
        }
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("RequestID", id);
        v.put("RequestMethod", r.method);
        v.put("RequestURL", r.url);
        v.put("RequestBody", r.body == null ? null : r.body.toString());
        v.put("HTTPStatusCode", status);
        v.put("Message", message);
        v.put("AffectedEntity", r.entity);
        store.create(ERROR_ARCHIVE, v);
        if (requestErrorListener != null) {
            ODataRequestParamSingleDefaultImpl req = new ODataRequestParamSingleDefaultImpl();
            req.setMode("POST".equals(r.method) ? ODataRequestParamSingle.Mode.Create
                    : "DELETE".equals(r.method) ? ODataRequestParamSingle.Mode.Delete : ODataRequestParamSingle.Mode.Update);
            req.setResourcePath(r.url);
            requestErrorListener.offlineStoreRequestFailed(this, new ODataRequestExecutionDefaultImpl(req, error(status, message)),
                    new ODataOfflineException(message));
        }
    }

    /** Runs all defining requests again (server mode). */
    public void refresh() throws ODataException {
        refresh((String) null);
    }

    /**
     * Runs the defining requests again whose name, or whose entity set, is subset (all when null):
     * their sets get the server's data, with the still queued local changes applied on top.
     */
    public synchronized void refresh(String subset) throws ODataException {
        checkOpen();
        if (server == null) {
            return;
        }
        notification(ODataOfflineStoreNotification.RefreshStarted);
        Map<String, String> requests = new LinkedHashMap<>();
        Set<String> targeted = new HashSet<>();
        for (Map.Entry<String, String> d : options.definingRequests.entrySet()) {
            String set = d.getValue().replaceAll("^/+", "").split("[(/?]")[0];
            if (subset == null || subset.equals(d.getKey()) || subset.equals(set) || subset.equals(d.getValue())) {
                requests.put(d.getKey(), d.getValue());
                targeted.add(set);
            }
        }
        try {
            Store fresh = server.download(requests);
            for (EntitySet s : fresh.sets()) {
                EntitySet old = store.set(s.name);
                if (old != null && (targeted.contains(s.name) || !s.entities.isEmpty()) && !ERROR_ARCHIVE.equals(s.name)) {
                    old.entities.clear();
                    old.entities.addAll(s.entities);
                }
            }
            for (RequestQueue.Request r : queue.requests) {
                reapply(r);
            }
        } catch (IOException e) {
            throw new ODataOfflineException("Refresh failed: " + e.getMessage(), e);
        }
        save();
        notification(ODataOfflineStoreNotification.RefreshCompleted);
    }

    private void reapply(RequestQueue.Request r) {
        try {
            if ("DELETE".equals(r.method)) {
                store.delete(r.entity);
                return;
            }
            Map<String, Object> v = new LinkedHashMap<>();
            EntitySet set = Query.parsePath(store, r.entity).set;
            for (String name : r.body.keySet()) {
                if (set.props.containsKey(name)) {
                    v.put(name, Values.fromJson(set.props.get(name), r.body.get(name)));
                }
            }
            try {
                store.update(r.entity, v, true);
            } catch (StoreException notThere) {
                store.create(set.name, v);
            }
        } catch (StoreException ignored) {
            // the server no longer has what the change was about: it stays queued and will be refused there
        }
    }

    /** Saves and closes; later calls fail until the store is opened again. */
    public synchronized void closeStore() throws ODataException {
        if (store == null) {
            return;
        }
        save();
        store = null;
        state(ODataOfflineStoreState.Closed);
    }

    @Override
    public String toString() {
        return "ODataOfflineStore " + (options == null ? "" : options.storeName);
    }
}
