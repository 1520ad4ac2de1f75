package com.sap.client.odata.v4;
import com.sap.client.odata.v4.atom.AtomValue;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.Function1;
import com.sap.client.odata.v4.core.Ignore;
import com.sap.client.odata.v4.core.InstanceLogger;
import com.sap.client.odata.v4.core.Logger;
import com.sap.client.odata.v4.core.LoggerFactory;
import com.sap.client.odata.v4.core.NullableObject;
import com.sap.client.odata.v4.core.ObjectFunction;
import com.sap.client.odata.v4.core.StringDefault;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.StringOperator;
import com.sap.client.odata.v4.core.SystemClock;
import com.sap.client.odata.v4.csdl.CsdlDocument;
import com.sap.client.odata.v4.http.HttpHandler;
import com.sap.client.odata.v4.http.HttpHeaders;
import com.sap.client.odata.v4.http.HttpRequest;
import com.sap.client.odata.v4.json.JsonValue;
import com.sap.client.odata.v4.atom.AtomDeltaStream;
import com.sap.client.odata.v4.core.NullableString;
import com.sap.client.odata.v4.core.UsageException;
import com.sap.client.odata.v4.json.JsonDeltaStream;
import com.sap.client.odata.v4.core.ClassName;
import com.sap.client.odata.v4.core.IntFunction;
import com.sap.client.odata.v4.core.NullableInt;
import com.sap.client.odata.v4.http.HttpStatusText;
import com.sap.client.odata.v4.json.JsonArray;
import com.sap.client.odata.v4.json.JsonElement;
import com.sap.client.odata.v4.json.JsonObject;
import com.sap.client.odata.v4.json.JsonPretty;
import com.sap.client.odata.v4.xml.XmlDocument;
import com.sap.client.odata.v4.xml.XmlElement;
import com.sap.client.odata.v4.xml.XmlElementList;
import com.sap.client.odata.v4.xml.XmlPretty;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.GUID;
import com.sap.client.odata.v4.core.SchemaFormat;
import com.sap.client.odata.v4.core.UndefinedException;
import com.sap.client.odata.v4.core.UntypedList;
import com.sap.client.odata.v4.http.HttpAddress;
import com.sap.client.odata.v4.http.HttpCookies;
import com.sap.client.odata.v4.csdl.CsdlFetcher;
import com.sap.client.odata.v4.file.FileManager;
import com.sap.client.odata.v4.file.TextFileWriter;
import com.sap.client.odata.v4.core.ErrorFunction;
import com.sap.client.odata.v4.http.MimePart;
import com.sap.client.odata.v4.http.MimePartList;
import com.sap.client.odata.v4.file.TextFileReader;
import com.sap.client.odata.v4.core.DebugConsole;
import com.sap.client.odata.v4.csdl.CsdlParser;

public class OnlineODataProvider implements DataServiceProvider {
    /**
     * Header names and media types used when building requests; many methods also write the same
     * names as string literals, so renaming a constant here does not change those call sites.
     */
    private static final String ACCEPT = "Accept";
    private static final String APPLICATION_ATOM = "application/atom+xml";
    private static final String APPLICATION_JSON = "application/json";
    private static final String APPLICATION_JSON_VERBOSE = "application/json;odata=verbose";
    private static final String APPLICATION_XML = "application/xml";
    private static final String CONTENT_LANGUAGE = "Content-Language";
    private static final String CONTENT_TYPE = "Content-Type";
    private static final String ETAG = "ETag";
    private static final String IF_MATCH = "If-Match";
    private static final String LOCATION = "Location";
    private static final String ODATA_ENTITY_ID = "OData-EntityId";
    private static final String PREFER = "Prefer";
    private static final String X_HTTP_METHOD = "X-HTTP-Method";
    /**
     * One logger shared by all instances; the constructor wraps it in an InstanceLogger tagged
     * with the service name, and getLogger returns that per-instance wrapper.
     */
    private static final Logger staticLogger = LoggerFactory.getLogger("OData.Online");

    /**
     * Created once in the constructor as a SharedSession; holds the stored request headers
     * (including any CSRF token), cookies, login credentials, the request currently open and the
     * name of the function that returned an open stream.
     */
    private DataSession _currentSession_;
    /**
     * Checked by requiresMetadata and set by parseMetadata and setMetadata. unloadMetadata clears
     * only this flag, so the next operation reloads metadata while the old document stays in
     * _metadata_ until the reload replaces it.
     */
    private boolean _hasMetadata = false;
    private String _metadataText;
    private String _name = "";
    /**
     * Both the constructor and setServiceRoot strip one trailing slash and then add one, so
     * relative paths such as "$metadata" or "Orders(1)" can be appended directly.
     */
    private String _location = "";
    /**
     * When set, replaces _location as the base for request URLs (see currentServiceRoot).
     * pingServer sets it from a context URL with a session segment and sendHttpRequest from a
     * metadata redirect; setServiceRoot clears it.
     */
    private String _redirect;
    /**
     * Parsed service metadata; read and written only under the instance lock in get_metadata and
     * set_metadata.
     */
    private CsdlDocument _metadata_;
    /**
     * Protocol version code taken from the loaded metadata; codes are compared against 300 and 400
     * throughout, for example 400 and above selects OData-Version headers and $ref links.
     * getSelectedVersionCode uses it only when ServiceOptions holds no explicit data version.
     */
    private int _dataVersion = 0;
    /**
     * Per-thread running totals of response bytes, gzip bytes and fetch microseconds. executeQuery
     * and loadMetadata reset them to 0, the fetch helpers add to them, and the totals then feed
     * the metrics of the operation running on the same thread.
     */
    private com.sap.client.odata.v4.core.ThreadLocal _fetchGzip_ = new com.sap.client.odata.v4.core.ThreadLocal();
    private com.sap.client.odata.v4.core.ThreadLocal _fetchSize_ = new com.sap.client.odata.v4.core.ThreadLocal();
    private com.sap.client.odata.v4.core.ThreadLocal _fetchTime_ = new com.sap.client.odata.v4.core.ThreadLocal();
    private EntitySetMap dataTables_ = new EntitySetMap();
    /**
     * Metric handles created in the constructor, keyed by "offline:" or "online:" plus the service
     * name, and read through the CheckProperty-guarded getters.
     */
    private DataMetric _offlineMetadataLoadTime_;
    private DataMetric _onlineMetadataFetchGzip_;
    private DataMetric _onlineMetadataFetchSize_;
    private DataMetric _onlineMetadataFetchTime_;
    private DataMetric _onlineMetadataLoadTime_;
    private DataMetric _onlineMetadataParseTime_;
    private DataMetric _pingServerTime_;
    /**
     * Cumulative debug timings in microseconds: parse time covers turning response text into XML
     * or JSON trees, value time covers turning those trees into data values.
     */
    private long debugAtomParseTime_ = 0;
    private long debugAtomValueTime_ = 0;
    private long debugJsonValueTime_ = 0;
    private long debugJsonParseTime_ = 0;
    private Logger logger_;
    /**
     * Configuration owned by this provider: the HTTP handler, tunneling and streaming settings
     * come from networkOptions_; format, version, batch and token settings from serviceOptions_.
     */
    private NetworkOptions networkOptions_ = new NetworkOptions();
    private ServiceOptions serviceOptions_ = new ServiceOptions();
    /**
     * Tracing switches, read and written under the instance lock; getHttpRequest enables tracing
     * on each new request when traceRequests_ is on and passes traceWithData_ and prettyTracing_
     * along.
     */
    private boolean prettyTracing_ = false;
    private boolean traceRequests_ = false;
    private boolean traceWithData_ = false;
    /**
     * Create a new online OData provider from a name and service root URL, without an HTTP handler.
     */
    public OnlineODataProvider(String name, String serviceRoot) {
        // With a null handler, sendHttpRequest and closeHttpRequest let each HttpRequest send and
        // close itself.
        this(name, serviceRoot, null);
    }
    /**
     * Create a new online OData provider from a name, service root URL and HTTP handler. If the name is empty,
     * the last path segment of the service root is used as the name.
     */
    public OnlineODataProvider(String name, String serviceRoot, HttpHandler handler) {
        String root = StringFunction.removeSuffix(serviceRoot, "/");

        if (name.length() == 0)
            name = StringFunction.afterLast(root, "/");

        _name = name;
        _location = CharBuffer.join2(root, "/");
        // The logger must be installed before the first log call, since getLogger reads logger_
        // through CheckProperty.isDefined.
        setLogger(new InstanceLogger(name, staticLogger));
        getLogger().info(CharBuffer.join2("OData framework version: ", DataInternal.xsVersion));

        // initialize metrics
        String offlineKey = CharBuffer.join2("offline:", name);
        String onlineKey = CharBuffer.join2("online:", name);
        set_pingServerTime(DataMetric.pingServerTime(onlineKey));
        set_offlineMetadataLoadTime(DataMetric.loadMetadataTime(offlineKey));
        set_onlineMetadataLoadTime(DataMetric.loadMetadataTime(onlineKey));
        set_onlineMetadataFetchGzip(DataMetric.fetchMetadataSize_gzip(onlineKey));
        set_onlineMetadataFetchSize(DataMetric.fetchMetadataSize(onlineKey));
        set_onlineMetadataFetchTime(DataMetric.fetchMetadataTime(onlineKey));
        set_onlineMetadataParseTime(DataMetric.parseMetadataTime(onlineKey));

        // initialize infrastructure
        set_currentSession(new SharedSession());
        getNetworkOptions().setHttpHandler(handler);
    }
    /**
     * If the service requires an X-CSRF-Token header and none is available (or it is marked as required),
     * sends a server ping request to acquire a security token.
     */
    public void acquireToken() {
        // Only a token header configured as x-csrf-token, in any letter case, triggers this logic;
        // other values of requiresToken are ignored here.
        ServiceOptions serviceOptions = getServiceOptions();
        String requiresToken = serviceOptions.getRequiresToken();

        if (requiresToken != null && StringOperator.equal(StringFunction.toLowerCase(requiresToken), "x-csrf-token")) {
            HttpHeaders httpHeaders = getHttpHeaders();
            // The token is read from the session's stored headers, which processResponseHeaders
            // fills from every response. A stored value of "required" in any case means a server
            // reply demanded a fresh token.
            String tokenHeader = httpHeaders.get(requiresToken);
            String tokenState = StringFunction.toLowerCase(StringDefault.emptyIfNull(tokenHeader));
            boolean required = false;

            if (StringOperator.equal(tokenState, "required")) {
                // The stale marker is dropped so the ping below goes out with "Fetch" instead.
                Ignore.valueOf_boolean(httpHeaders.delete(requiresToken));
                required = true;
            }
            // A ping happens only when no token is stored yet or a fresh one was demanded. Once
            // any value is stored, including the "Fetch" marker itself when the server returned no
            // token, later calls skip the ping.
            if (tokenHeader == null || required) {
                if (!httpHeaders.has(requiresToken)) {
                    httpHeaders.set(requiresToken, "Fetch");
                }
                // The ping reply passes through sendHttpRequest, whose processResponseHeaders
                // copies the returned token into the session headers used by every later request.
                pingServer(HttpHeaders.empty, RequestOptions.none);
                if (required && !httpHeaders.has(requiresToken)) {
                    throw errorWithMessage(CharBuffer.join7("Service requires security token (", requiresToken, ") but ping request (", serviceOptions.getPingMethod(), " ", serviceOptions.getPingResource(), ") did not return one."));
                }
            }
        }
    }
    /**
     * Copies every session cookie onto the request; sendHttpRequest calls this again before each
     * retry or redirect, so a reopened request carries the same cookies.
     */
    private void addCookies(HttpRequest request) {
        StringMap.EntryList list = getCurrentSession().getHttpCookies().entries();
        int length = list.length();

        for (int i=0; i<length; i++) {
            StringMap.Entry entry = list.get(i);
            request.setRequestCookie(entry.getKey(), entry.getValue());
        }
    }
    private void addHttpCookies(HttpRequest request) {
        HttpHandler httpHandler = getNetworkOptions().getHttpHandler();

        if (httpHandler != null) {
            // A handler that reports its own cookie handling gets no session cookies, so they are
            // not added twice; the session map is still updated from responses by
            // processResponseCookies.
            if (httpHandler.hasCookieHandling()) {
                Ignore.valueOf_any(request); // the handler manages cookies itself
            } else {
                addCookies(request);
            }
        } else {
            addCookies(request);
        }
    }
    /**
     * Stored session headers such as the CSRF token are applied first and the per-call headers
     * second, so where both name the same header the per-call value is the one set last.
     */
    private void addHttpHeaders(HttpRequest request, HttpHeaders headers) {
        // add stored headers
        StringMap.EntryList list = getCurrentSession().getHttpHeaders().entries();
        int length = list.length();
        int i;
        int j;

        for (i=0; i<length; i++) {
            StringMap.Entry entry = list.get(i);
            request.setRequestHeader(entry.getKey(), entry.getValue());
        }
        // add command headers
        list = headers.entries();
        length = list.length();
        for (j=0; j<length; j++) {
            StringMap.Entry entry = list.get(j);
            request.setRequestHeader(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Writes headers as raw MIME lines into a batch body. Example: headers {"X-A": "1"} with
     * client ID "c" append "X-A: 1\r\nClientID: c\r\n"; the ClientID line is skipped when the
     * caller already supplied one.
     */
    private void appendHeaders(CharBuffer buffer, HttpHeaders headers) {
        StringMap.EntryList list = headers.entries();
        int length = list.length();
        for (int i=0; i<length; i++) {
            StringMap.Entry entry = list.get(i);
            String key = entry.getKey();
            String value = entry.getValue();
            buffer.append(key);
            buffer.append(": ");
            buffer.append(value);
            buffer.append("\r\n");
        }
        String clientID = getServiceOptions().getClientID();
        if (clientID != null && !headers.has("ClientID")) {
            buffer.append("ClientID");
            buffer.append(": ");
            buffer.append(clientID);
            buffer.append("\r\n");
        }
    }

    /**
     * Convenience overloads used when a single write has to travel as a batch; the caller's
     * per-request headers travel on the change set entries, not on the batch request.
     */
    private void applyChanges(ChangeSet set) {
        applyChanges(set, HttpHeaders.empty, RequestOptions.none);
    }
    private void applyChanges(ChangeSet set, HttpHeaders headers) {
        applyChanges(set, headers, RequestOptions.none);
    }
    /**
     * Wraps one change set in a batch. processBatch throws for failures of the batch request as a
     * whole; a failure of the change set itself is recorded on the set and rethrown here, so the
     * caller sees it like a failed direct request.
     */
    private void applyChanges(ChangeSet set, HttpHeaders headers, RequestOptions options) {
        final RequestBatch batch = new RequestBatch();
        batch.addChanges(set);
        processBatch(batch, headers, options);
        DataServiceException error = set.getError();
        if (error != null) {
            throw error;
        }
    }
    /**
     * The existing entity ID is kept when the server sent no OData-EntityId header.
     */
    private void applyNewEntityID(EntityValue value, String entityID) {
        if (entityID != null) {
            value.setEntityID(entityID);
        }
    }
    /**
     * Used where a success needs no body: any status outside 200-299 becomes an error, which also
     * closes the request; otherwise the request is closed here.
     */
    private void checkAndClose(HttpRequest request) {
        int status = request.getStatus();
        if (status < 200 || status > 299) {
            throw errorAfterClosing(request);
        }
        closeHttpRequest(request);
    }
    /**
     * Recursively traverse an expanded entity to detect binding links and erase them.
     */
    private void clearBindings(StructureBase base) {
        PropertyList navigationProperties = base.getStructureType().getNavigationProperties();
        int length = navigationProperties.length();
        for (int i=0; i < length; i++) {
            Property property = navigationProperties.get(i);
            // Only navigation properties that hold a value are inspected; unset ones have nothing
            // to strip.
            if (base.hasDataValue(property)) {
                if (property.isCollection()) {
                    EntityValueList entityList = property.getEntityList(base);
                    // Binding entries point at existing entities and were needed only in the
                    // request payload; once the write succeeded they are removed so they are
                    // neither sent again nor kept as local children. The list is rebuilt only when
                    // at least one binding exists, and is retyped with the property type so it
                    // stays a typed entity list.
                    if (List_count_EntityValueList.call(entityList, new Function1<EntityValue, Boolean>() {
                        @Override
                        public Boolean call(final EntityValue r) {
                            return r.isBinding();
                        }
                    }) != 0) {
                        entityList = List_filter_EntityValueList.call(entityList, new Function1<EntityValue, Boolean>() {
                            @Override
                            public Boolean call(final EntityValue r) {
                                return !r.isBinding();
                            }
                        }).withType(property.getType());
                        base.setDataValue(property, entityList);
                    }
                    // Recursion runs over the remaining non-binding entities, so bindings inside
                    // deep-inserted children are cleared too.
                    int entityCount = entityList.length();
                    for (int j=0; j < entityCount; j++) {
                        clearBindings(entityList.get(j));
                    }
                } else {
                    EntityValue value = property.getNullableEntity(base);
                    // A to-one binding is unset entirely; a to-one value that is not a binding is
                    // kept but not descended into.
                    if (value != null && value.isBinding()) {
                        base.unsetDataValue(property);
                    }
                }
            }
        }
        // Resetting the changed-bindings flag marks the entity's links as matching the server.
        if (base instanceof EntityValue) {
            EntityValue entity = (EntityValue) base;
            entity.setChangedBindings(false);
        }
    }
    /**
     * Recursively clear the specified system flags from the entity and attached entities
     */
    private void clearSystemFlags(EntityValue value, int flags) {
        if (value != null) {
            // Bitwise removal: for example flags 0b101 with mask 1 leave 0b100. Every caller in
            // this class passes 1.
            value.setSystemFlags(value.getSystemFlags() & ~flags);
            PropertyList navigationProperties = value.getEntityType().getNavigationProperties();
            int length = navigationProperties.length();
            for (int i=0; i < length; i++) {
                Property property = navigationProperties.get(i);
                // Collection properties are walked whether or not they are marked as set, while
                // to-one properties are visited only when they hold a value; a null entity ends
                // the recursion at the top of the method.
                if (property.getType().isList()) {
                    EntityValueList entityList = property.getEntityList(value);
                    int listLength = entityList.length();
                    for (int j=0; j < listLength; j++) {
                        clearSystemFlags(entityList.get(j), flags);
                    }
                } else if (value.hasDataValue(property)) {
                    clearSystemFlags(property.getNullableEntity(value), flags);
                }
            }
        }
    }
    /**
     * Close the specified HTTP request if it is still active.
     */
    void closeHttpRequest(HttpRequest request) {
        try {
            if (request.isActive()) {
                HttpHandler httpHandler = getNetworkOptions().getHttpHandler();

                if (httpHandler != null) {
                    // Handler type 2 is attached to the request and the request closes itself,
                    // mirroring how sendHttpRequest sends with such handlers; other handlers close
                    // the request they sent.
                    if (httpHandler.getType() == 2) {
                        request.setHandler(httpHandler);
                        request.close();
                    } else {
                        httpHandler.close(request);
                    }
                } else {
                    request.close();
                }
            }
        } catch (RuntimeException e) {
            getLogger().error("Error closing HTTP request", e);
        } finally {
            // Runs even when closing failed: the session forgets the request, so sendHttpRequest
            // will not report it as unclosed, and the request is marked inactive so a second close
            // skips the work.
            getCurrentSession().setCurrentRequest(null);
            request.setActive(false);
        }
    }
    /**
     * Create an entity by sending a POST request to the Entity-Set resource-path on the server.
     */
    @Override
    public void createEntity(EntityValue value, HttpHeaders headers, RequestOptions options) {
        Ignore.valueOf_any(options);
        ServiceOptions serviceOptions = getServiceOptions();
        // Metadata must be loaded before resolveEntitySet, since the entity set and type are
        // looked up in it.
        requiresMetadata();
        EntitySet set = resolveEntitySet(value);
        // Media entities need a stream body and are created through createMedia instead.
        if (set.getEntityType().isMedia()) {
            throw DataServiceException.withMessage("A media entity must be created by the createMedia function, not by the createEntity function.");
        }
        acquireToken();
        // Data format code 1 selects Atom; any other value selects JSON.
        final boolean atomFormat = serviceOptions.getDataFormat() == 1;
        DataContext context = entityContext(set).inRequest();
        // Bind option bit 0x40 is added when the service requires type information in the payload;
        // updateEntity and processBatch set the same bit.
        if (serviceOptions.getRequiresType()) {
            context.setBindOptions(context.getBindOptions() | 0x40);
        }
        int selectedVersionCode = getSelectedVersionCode();
        // The payload is serialized before the request is opened, so a serialization failure
        // leaves no open request.
        String payload = atomFormat ? ObjectFunction.toString(AtomValue.entryDocument(value, context)) : NullableObject.toString(JsonValue.fromEntityValue(value, context));
        String contentType = useContentType();
        EntityValue parentEntity = value.getParentEntity();
        Property parentProperty = value.getParentProperty();
        String location = (parentEntity != null && parentProperty != null) ? CharBuffer.join3(resolveEditLink(currentServiceRoot(), parentEntity, context), "/", StringFunction.percentEncode(parentProperty.getName())) : CharBuffer.join2(currentServiceRoot(), StringFunction.percentEncode(set.getResourcePath()));
        HttpRequest httpRequest = getHttpRequest("POST", location, options);
        long microTime = SystemClock.microTime();
        try {
            httpRequest.setRequestHeader(CONTENT_TYPE, contentType);
            httpRequest.setRequestHeader(ACCEPT, contentType);
            boolean preferNoContent = options.getPreferNoContent();
            // Version 400 and above uses the return=minimal / return=representation syntax; older
            // versions use return-no-content / return-content. Example: version 200 without
            // preferNoContent sends "return-content".
            httpRequest.setRequestHeader(PREFER, selectedVersionCode >= 400 ? preferNoContent ? "return=minimal" : "return=representation" : preferNoContent ? "return-no-content" : "return-content");
            setODataVersion(httpRequest);
            httpRequest.setRequestText(payload);
            sendHttpRequest(httpRequest, headers);
            int status = httpRequest.getStatus();
            if (status < 200 || status > 299) {
                throw errorAfterClosing(httpRequest);
            }
            // After success: strip binding links, clear system flag 1 across the tree, then take
            // the server-assigned ID and key from the OData-EntityId and Location headers;
            // parseNewLocation throws when Location is missing.
            clearBindings(value);
            clearSystemFlags(value, 1);
            applyNewEntityID(value, httpRequest.getResponseHeader(ODATA_ENTITY_ID));
            parseNewLocation(value, context, httpRequest.getResponseHeader(LOCATION));
            // A returned representation is merged into the caller's entity so server-generated
            // values appear locally.
            if (httpRequest.getResponseText().length() != 0) {
                mergeReturnedProperties(value, getReturnEntity(httpRequest.getResponseText(), set));
            } else if (!preferNoContent && getServiceOptions().getCreateReturnsContent()) {
                if (getServiceOptions().getLogWarnings()) {
                    getLogger().warn(CharBuffer.join4("Response payload is empty for created entity (", set.getName(), ").", " As a result, any server-generated properties will not be available to this client."));
                }
                getServiceOptions().setCreateReturnsContent(false);
            }
            // The flags describe the last server operation; rememberOldRecursively then snapshots
            // the tree so later updates send only what changes after this point.
            value.setNew(false);
            value.setCreated(true);
            value.setUpdated(false);
            value.setDeleted(false);
            rememberOldRecursively(value);
        } finally {
            // The request is always closed and the elapsed time recorded against the entity set,
            // even when the create failed.
            closeHttpRequest(httpRequest);
            long endTime = SystemClock.microTime();
            long execTime = endTime - microTime;
            set.getMetrics().getOnlineCreateEntityTime().add(execTime);
        }
    }
    /**
     * Create a link between entities by sending a POST request to the collection link endpoint on the server.
     * This will call updateLink instead if a to-one navigation property was passed in.
     */
    @Override
    public void createLink(EntityValue value, Property property, EntityValue value1, HttpHeaders headers, RequestOptions options) {
        Ignore.valueOf_any(options);
        requiresMetadata();
        // A single-valued navigation property has only one target, so the link is replaced with
        // updateLink (PUT) instead of being POSTed.
        if (!property.getDataType().isList()) {
            updateLink(value, property, value1, headers, options);
            return;
        }
        EntitySet set = resolveEntitySet(value);
        acquireToken();
        final boolean useAtomFormat = useAtomFormat();
        String encodedName = StringFunction.percentEncode(property.getName());
        // The URL context is a JsonContext regardless of data format; the payload formatter below
        // still follows useAtomFormat.
        DataContext context = new JsonContext(this).withExpected(set).inRequest();
        String location = CharBuffer.join5(
                resolveEditLink(currentServiceRoot(), value, context),
                context.getVersionCode() < 400 ? "/$links" : "", "/",
                encodedName,
                context.getVersionCode() >= 400 ? "/$ref" : "");
        String payload = useAtomFormat ? AtomValue.formatLink(value1, context).toString() : JsonValue.formatLink(value1, context).toString();
        HttpRequest httpRequest = getHttpRequest("POST", location, options);
        // Link payloads use useContentTypeForLink, which differs from entity payloads only in Atom
        // mode (application/xml rather than application/atom+xml).
        httpRequest.setRequestHeader(CONTENT_TYPE, useContentTypeForLink());
        setODataVersion(httpRequest);
        httpRequest.setRequestText(payload);
        long microTime = SystemClock.microTime();
        try {
            sendHttpRequest(httpRequest, headers);
            // On success checkAndClose closes the request; on failure errorAfterClosing or
            // sendHttpRequest has already closed it, so the finally block only records timing.
            checkAndClose(httpRequest);
        } finally {
            long endTime = SystemClock.microTime();
            long execTime = endTime - microTime;
            set.getMetrics().getOnlineCreateLinkTime().add(execTime);
            // Timing goes to the set metric and to a per-link metric keyed
            // "online:<service>.<qualified set>/<property>".
            DataMetric metric = DataMetric.createLinkTime(CharBuffer.join6("online:", getServiceName(), ".", set.getQualifiedName(), "/", property.getName()));
            metric.add(execTime);
        }
    }
    /**
     * Create a media entity by sending a POST request to the appropriate OData resource-path endpoint
     * on the server.
     */
    @Override
    public void createMedia(EntityValue value, StreamBase base, HttpHeaders headers, RequestOptions options) {
        Ignore.valueOf_any(options);
        final StreamLink mediaStream;
        requiresMetadata();
        acquireToken();
        mediaStream = value.getMediaStream();
        EntitySet set = resolveEntitySet(value);
        PathResolver.resolvePaths(getMetadata(), queryContext(), value);
        EntityType entityType = set.getEntityType();
        // The reverse of the createEntity check: only media entity types accept a stream as the
        // creation body.
        if (!entityType.isMedia()) {
            throw DataServiceException.withMessage("A non-media entity must be created by the createEntity function, not by the createMedia function.");
        }
        // A copy of the caller's values is taken before the POST, because the POST carries only
        // the stream and merging the returned entity overwrites the properties; the copy is used
        // afterwards to send the caller's non-key values.
        EntityValue original = value.copyEntity();
        DataContext context = entityContext(set);
        EntityValue parentEntity = value.getParentEntity();
        Property parentProperty = value.getParentProperty();
        String location = (parentEntity != null && parentProperty != null) ? CharBuffer.join3(resolveEditLink(currentServiceRoot(), parentEntity, context), "/", StringFunction.percentEncode(parentProperty.getName())) : CharBuffer.join2(currentServiceRoot(), StringFunction.percentEncode(set.getResourcePath()));
        HttpRequest httpRequest = getHttpRequest("POST", location, options);
        DataMetric metric = DataMetric.createMediaTime(CharBuffer.join4("online:", getServiceName(), "/", set.getName()));
        long microTime = SystemClock.microTime();
        try {
            final String mediaType;
            // Media type fallback order: the stream's own type, then the entity's media stream
            // type, then a default. Example: a ByteStream and link both without a type are sent as
            // "application/binary"; a CharStream in the same case as "text/plain;charset=utf-8".
            if (base instanceof ByteStream) {
                ByteStream bytes = (ByteStream) base;
                mediaType = StringDefault.ifNull(bytes.getMediaType(), StringDefault.ifNull(value.getMediaStream().getMediaType(), "application/binary"));
                httpRequest.setRequestBytes(bytes);
            } else if (base instanceof CharStream) {
                CharStream chars = (CharStream) base;
                mediaType = StringDefault.ifNull(chars.getMediaType(), StringDefault.ifNull(value.getMediaStream().getMediaType(), "text/plain;charset=utf-8"));
                httpRequest.setRequestChars(chars);
            } else {
                throw errorWithMessage("The content stream passed to DataService.createMedia must be a ByteStream or a CharStream.");
            }
            String contentType = useContentType();
            // Whether the body is streamed follows networkOptions.streamUploads.
            httpRequest.setStreamRequest(getNetworkOptions().getStreamUploads());
            httpRequest.setRequestHeader(CONTENT_TYPE, mediaType);
            httpRequest.setRequestHeader(ACCEPT, contentType);
            setODataVersion(httpRequest);
            // The content stream is closed right after sending, whether or not the send succeeded.
            try {
                sendHttpRequest(httpRequest, headers);
            } finally {
                base.close();
            }
            int status = httpRequest.getStatus();
            if (status < 200 || status > 299) {
                throw errorAfterClosing(httpRequest);
            }
            // Only after success is the media type recorded on both the entity's stream link and
            // the caller's stream.
            mediaStream.setMediaType(mediaType);
            base.setMediaType(mediaType);
            clearSystemFlags(value, 1);
            applyNewEntityID(value, httpRequest.getResponseHeader(ODATA_ENTITY_ID));
            parseNewLocation(value, context, httpRequest.getResponseHeader(LOCATION));
            if (httpRequest.getResponseText().length() != 0) {
                mergeReturnedProperties(value, getReturnEntity(httpRequest.getResponseText(), set));
                // The stream takes the entity tag that the merge just set on the media stream
                // link.
                base.setEntityTag(mediaStream.getEntityTag());
            } else if (getServiceOptions().getLogWarnings()) {
                getLogger().warn(CharBuffer.join4("Did not receive a return representation for created entity (", set.getName(), ").", " As a result, any server-generated properties will not be available to this client."));
            }
            value.setNew(false);
            value.setCreated(true);
            value.setUpdated(false);
            value.setDeleted(false);
            // Unlike createEntity, only the top entity is snapshotted here.
            value.rememberOld();
            PathResolver.resolvePaths(getMetadata(), queryContext(), value);
        } finally {
            closeHttpRequest(httpRequest);
            long endTime = SystemClock.microTime();
            long execTime = endTime - microTime;
            metric.add(execTime);
        }
        //------------------------------------------------
        // update any new or changed non-key properties
        //------------------------------------------------
        EntityValue oldEntity = (EntityValue) NullableObject.getValue(value.getOldEntity());
        PropertyList structuralProperties = entityType.getStructuralProperties();
        int length = structuralProperties.length();
        boolean updateEntity = false;
        for (int index=0; index < length; index++) {
            Property property = structuralProperties.get(index);
            if (!property.isKey() && original.hasDataValue(property)) {
                oldEntity.unsetDataValue(property);
                value.setDataValue(property, original.getDataValue(property));
                updateEntity = true;
            }
        }
        if (updateEntity) {
            updateEntity(value, headers, options);
        }
        // updateEntity marks the entity as updated; the flags are set back so the caller still
        // sees a created entity.
        value.setNew(false);
        value.setCreated(true);
        value.setUpdated(false);
        value.setDeleted(false);
    }
	String currentServicePath() {
		String path = currentServiceRoot();
		int schemeEnd = StringFunction.indexOf(path, "://");

		// Strip scheme and authority, keeping only the path part.
		if (schemeEnd != -1) {
			schemeEnd = schemeEnd + 3;
			int pathStart = StringFunction.indexOf(path, "/", schemeEnd);

			if (pathStart != -1) {
				path = StringFunction.substring(path, pathStart);
			}
			else {
				path = "/";
			}
		}
		if (!StringFunction.startsWith(path, "/")) {
			path = CharBuffer.join2("/", path);
		}
		return !StringFunction.endsWith(path, "/") ? CharBuffer.join2(path, "/") : path;
	}

	/**
	 * A redirect learned from pingServer or from a metadata redirect takes precedence over the
	 * configured root.
	 */
	String currentServiceRoot() {
		synchronized (this) {
			return StringDefault.ifNull(_redirect, _location);
		}
	}
	
	@Override
	public void deleteByQuery(DataQuery query, HttpHeaders headers, RequestOptions options) {
		requiresMetadata();
		acquireToken();
		// The matching entities are fetched first with a normal query, so the server sees one GET
		// followed by the deletes.
		QueryResult result = executeQuery(query, headers, options);
		EntityValueList list = result.getEntityList();
		
		ServiceOptions serviceOptions = getServiceOptions();

		// With batch support all deletes go in one change set sent as a single $batch request;
		// otherwise each entity is deleted with its own request, and the first failure stops the
		// loop with earlier deletes already done.
		if (serviceOptions.getSupportsBatch()) {
			ChangeSet set = new ChangeSet();
			int count = list.length();

			for (int index = 0; index < count; index = index + 1) {
				set.deleteEntity(list.get(index), headers, options);
			}
			applyChanges(set);
		}
		else {
			int count = list.length();

			for (int index = 0; index < count; index = index + 1) {
				deleteEntity(list.get(index), headers, options);
			}
		}
	}
	
	@Override
	public void deleteEntity(EntityValue entity, HttpHeaders headers, RequestOptions options) {
		Ignore.valueOf_any(options);

		requiresMetadata();
		EntitySet entitySet = resolveEntitySet(entity);
		acquireToken();

		ServiceOptions serviceOptions = getServiceOptions();
		NetworkOptions networkOptions = getNetworkOptions();
		// Routing: DELETE listed as tunneled, with batch support and tunneling not allowed, goes
		// through a one-entry batch; tunneled otherwise becomes POST with the tunneling header set
		// to DELETE; not tunneled is a plain DELETE. Example: tunneled, batch supported and
		// allowTunneling true gives the POST form.
		boolean deleteTunneled = networkOptions.getTunneledMethods().includes("DELETE");
		boolean tunneledBatch = deleteTunneled && serviceOptions.getSupportsBatch() && !networkOptions.getAllowTunneling();

		if (tunneledBatch) {
			ChangeSet set = new ChangeSet();
			set.deleteEntity(entity, headers, options);
			applyChanges(set);
		}
		else {
			DataContext context = entityContext(entitySet).inRequest();
			String root = currentServiceRoot();
			String url = resolveEditLink(root, entity, context);
			HttpRequest request;

			if (deleteTunneled) {
				request = getHttpRequest("POST", url, options);
				request.setRequestHeader(networkOptions.getTunnelingHeader(), "DELETE");
			}
			else {
				request = getHttpRequest("DELETE", url, options);
			}
			HttpRequest httpRequest = (HttpRequest) NullableObject.getValue(request);
			long qt0 = SystemClock.microTime();

			try {
				String tag = entity.getEntityTag();

				// An entity tag makes the delete conditional through If-Match, so the server can
				// refuse it when the entity changed since it was read.
				if (tag != null) {
					httpRequest.setRequestHeader("If-Match", tag);
				}
				setODataVersion(httpRequest);
				sendHttpRequest(httpRequest, headers);

				int status = httpRequest.getStatus();

				// Only a 2xx status marks the entity deleted; anything else is converted into an
				// error after closing.
				if (status >= 200 && status <= 299) {
					entity.setNew(false);
					entity.setCreated(false);
					entity.setUpdated(false);
					entity.setDeleted(true);
				}
				else {
					throw errorAfterClosing(httpRequest);
				}
			}
			finally {
				closeHttpRequest(httpRequest);
				long qt1 = SystemClock.microTime();
				entitySet.getMetrics().getOnlineDeleteEntityTime().add(qt1 - qt0);
			}
		}
	}

	@Override
	public void deleteLink(EntityValue entity, Property link, final EntityValue target, HttpHeaders headers, RequestOptions options) {
		Ignore.valueOf_any(options);

		requiresMetadata();
		EntitySet entitySet = resolveEntitySet(entity);
		acquireToken();
		String linkName = link.getName();
		String encodedName = StringFunction.percentEncode(linkName);

		ServiceOptions serviceOptions = getServiceOptions();
		NetworkOptions networkOptions = getNetworkOptions();
		boolean deleteTunneled = networkOptions.getTunneledMethods().includes("DELETE");
		boolean tunneledBatch = deleteTunneled && serviceOptions.getSupportsBatch() && !networkOptions.getAllowTunneling();

		if (tunneledBatch) {
			ChangeSet set = new ChangeSet();
			set.deleteLink(entity, link, target, headers, options);
			applyChanges(set);
		}
		else {
			DataContext context = new JsonContext(this).withExpected(entitySet).inRequest();
			String root = currentServiceRoot();
			String url = resolveEditLink(root, entity, context);
			String urlLink;
			boolean collGroup = link.getDataType().isList();

			// Deleting one member of a collection link needs the target's key or URL, so an
			// undefined target type is rejected up front.
			if (collGroup && target.getEntityType() == EntityType.undefined) {
				throw UsageException.withMessage(CharBuffer.join5("The deleteLink function cannot be used with one-to-many relationship '", linkName, "' in entity type '", entity.getEntityType().getName(), "' when the target entity is undefined."));
			}
			
			// Version 400 and above uses "/$ref", adding "?$id=<target canonical URL>" for
			// collections; older versions use "/$links/<name>" followed by the formatted target
			// key for collections. Example: edit link ".../Customers(1)" and to-one property
			// "Manager" at version 400 give ".../Customers(1)/Manager/$ref".
			if (context.getVersionCode() >= 400) {
				// url + '/' + encodedName + '/$ref' + (collGroup ? '?$id=' + QueryFormatter.formatCanonicalURL(target, context) : '')
				String refId = collGroup ? CharBuffer.join2("?$id=", QueryFormatter.formatCanonicalURL(target, context)) : "";
				urlLink = CharBuffer.join5(url, "/", encodedName, "/$ref", refId);
			}
			else {
				urlLink = CharBuffer.join4(url, "/$links/", encodedName, collGroup ? QueryFormatter.formatEntityKey(target.getEntityKey(), target.getEntityType(), context) : "");
			}
			HttpRequest request;

			// The same tunneling rules as deleteEntity: a tunneled DELETE goes out as POST plus
			// the tunneling header.
			if (deleteTunneled) {
				request = getHttpRequest("POST", urlLink, options);
				request.setRequestHeader(networkOptions.getTunnelingHeader(), "DELETE");
			}
			else {
				request = getHttpRequest("DELETE", urlLink, options);
			}
			HttpRequest httpRequest = (HttpRequest) NullableObject.getValue(request);
			setODataVersion(httpRequest);

			long qt0 = SystemClock.microTime();

			try {
				sendHttpRequest(httpRequest, headers);
				checkAndClose(httpRequest);
			}
			finally {
				long qt1 = SystemClock.microTime();
				// Timing is reported per entity set and per link under
				// "online:<service>.<set>/<link>", even when the request failed.
				long ellapsed = qt1 - qt0;
				entitySet.getMetrics().getOnlineDeleteLinkTime().add(ellapsed);
				
				String metricName = CharBuffer.join6("online:", getServiceName(), ".", entitySet.getQualifiedName(), "/", linkName);
				DataMetric linkMetric = DataMetric.deleteLinkTime(metricName);
				linkMetric.add(ellapsed);
			}
		}
	}

	@Override
	public void deleteStream(EntityValue entity, StreamLink link, HttpHeaders headers, RequestOptions options) {
		Ignore.valueOf_any(options);

		// The media stream of a media entity cannot be deleted alone; the whole entity must be
		// deleted instead.
		if (entity.getEntityType().isMedia() && entity.getMediaStream() == link) {
			throw errorWithMessage(CharBuffer.join3("Calling deleteStream is not allowed for mediaStream for entity type ", entity.getEntityType().getQualifiedName(), ". If you would like to delete the media entity, call the deleteEntity method."));
		}
		final StreamLink streamLink = link;
		
		// Finds the entity type's stream property matching the link by qualified name; the link
		// must belong to the type and its property must be nullable, since deleting the stream
		// leaves it empty.
		PropertyList links = List_filter_PropertyList.call(entity.getEntityType().getStreamProperties(), new Function1<Property, Boolean>() {
			@Override
			public Boolean call(Property streamProperty) {
				return StringOperator.equal(streamProperty.getQualifiedName(), streamLink.getStreamProperty().getQualifiedName());
			}
		});
		
		if (links.length() == 0) {
			throw errorWithMessage(CharBuffer.join5("Entity type ", entity.getEntityType().getQualifiedName(), " does not have a stream link ", link.getStreamProperty().getQualifiedName(), "."));
		}
		if (!links.get(0).isNullable()) {
			throw errorWithMessage(CharBuffer.join3("Calling deleteStream for the property ", link.getStreamProperty().getQualifiedName(), " is not allowed as it is not nullable."));
		}
		requiresMetadata();
		acquireToken();
		Ignore.valueOf_any(resolveEntitySet(entity));
		PathResolver.resolvePaths(this.getMetadata(), queryContext(), entity);

		ServiceOptions serviceOptions = getServiceOptions();
		NetworkOptions networkOptions = getNetworkOptions();
		boolean deleteTunneled = networkOptions.getTunneledMethods().includes("DELETE");
		// Stream deletes have no batch form here, so when a batch would otherwise be required this
		// only warns and still sends the tunneled request.
		boolean tunnelingBatchError = deleteTunneled && serviceOptions.getSupportsBatch() && !networkOptions.getAllowTunneling();

		if (tunnelingBatchError) {
			getLogger().warn(CharBuffer.join3("Stream delete via batch requests is not yet supported; will try ", networkOptions.getTunnelingHeader(), " tunneling."));
		}
		// Address preference: edit link, then value path; either is appended to the current
		// service root.
		String editLink = link.getEditLink();

		if (editLink == null) {
			editLink = link.getValuePath();
		}
		if (editLink == null) {
			throw errorWithMessage("deleteStream: no edit link!");
		}
		String url = NullableString.getValue(editLink);
		String deleteUrl = CharBuffer.join2(currentServiceRoot(), url);

		HttpRequest nullableRequest;

		if (deleteTunneled) {
			nullableRequest = getHttpRequest("POST", deleteUrl, options);
			nullableRequest.setRequestHeader(networkOptions.getTunnelingHeader(), "DELETE");
		}
		else {
			nullableRequest = getHttpRequest("DELETE", deleteUrl, options);
		}
		HttpRequest request = (HttpRequest) NullableObject.getValue(nullableRequest);
		
		DataMetric metric = DataMetric.deleteStreamTime(CharBuffer.join4("online:", getServiceName(), "/", link.metricBaseName()));
		long qt0 = SystemClock.microTime();

		try {
			String tag = link.getEntityTag();

			if (tag != null) {
				request.setRequestHeader("If-Match", tag);
			}
			setODataVersion(request);
			sendHttpRequest(request, headers);

			int status = request.getStatus();
			if (status < 200 || status > 299) {
				throw errorAfterClosing(request);
			}
			// The stream no longer exists, so its entity tag is cleared.
			link.setEntityTag(null);
		}
		finally {
			closeHttpRequest(request);
			long qt1 = SystemClock.microTime();
			metric.add(qt1 - qt0);
		}
	}

	/**
	 * Opens a GET for the query and returns a DeltaStream that parses the response as it is read.
	 * Only status 200 is accepted. On success the request stays open: the stream's close action
	 * (CloseRequest) holds it, and the session records "deltaStream" so sendHttpRequest's warning
	 * can name an unclosed stream. On any failure the request is closed before rethrowing.
	 */
	public DeltaStream deltaStream(DataQuery query) {
		EntitySet entitySet = query.getRequiredEntitySet();
		DataContext context = entityContext(entitySet);
		String url = QueryFormatter.format(query, context);
		HttpRequest request = getHttpRequest("GET", CharBuffer.join2(currentServiceRoot(), url), RequestOptions.none);

		boolean streamDownloads = getNetworkOptions().getStreamDownloads();
		request.setStreamResponse(streamDownloads);
		request.setRequestHeader("Accept", useContentType());
		
		try {
			setODataVersion(request);
			sendHttpRequest(request, HttpHeaders.empty);

			int status = request.getStatus();

			if (status != 200) {
				throw errorAfterClosing(request);
			}
			CharStream chars = request.getResponseChars();
			DeltaStream deltaStream = Any_as_data_DeltaStream.cast(useAtomFormat()
					? AtomDeltaStream.fromStream(chars, context)
					: JsonDeltaStream.fromStream(chars, context));
			deltaStream.setCloseAction(_new1(this, request));
			getCurrentSession().setCurrentFunction("deltaStream");
			return deltaStream;
		}
		catch (RuntimeException loc) {
			closeHttpRequest(request);
			throw loc;
		}
	}

	@Override
	public ByteStream downloadMedia(EntityValue entity, HttpHeaders headers, RequestOptions options) {
		ByteStream result = downloadStream(entity, entity.getMediaStream(), headers, options);
		getCurrentSession().setCurrentFunction("downloadMedia");
		return result;
	}
	
	@Override
	public ByteStream downloadStream(EntityValue entity, StreamLink link, HttpHeaders headers, RequestOptions options) {
		Ignore.valueOf_any(options);

		requiresMetadata();
		Ignore.valueOf_any(resolveEntitySet(entity));
		PathResolver.resolvePaths(this.getMetadata(), queryContext(), entity);
		EntityType entityType = entity.getEntityType();

		// Address preference: read link, then edit link, then value path, appended to the current
		// service root.
		String href = link.getReadLink();

		if (href == null) {
			href = link.getEditLink();
		}
		if (href == null) {
			href = link.getValuePath();
		}
		if (href == null) {
			throw errorWithMessage("downloadStream: no read link!");
		}
		String downloadLink = NullableString.getValue(href);

		String url = CharBuffer.join2(currentServiceRoot(), downloadLink);
		HttpRequest request = getHttpRequest("GET", url, options);

		DataMetric metric;

		// The media stream of a media entity is timed as a media download, any other stream
		// property as a stream download.
		if (entityType.isMedia() && link.getStreamProperty() == entityType.getMediaProperty()) {
			metric = DataMetric.downloadMediaTime(CharBuffer.join4("online:", getServiceName(), "/", link.metricBaseName()));
		}
		else {
			metric = DataMetric.downloadStreamTime(CharBuffer.join4("online:", getServiceName(), "/", link.metricBaseName()));
		}
		long qt0 = SystemClock.microTime();

		boolean streamDownloads = getNetworkOptions().getStreamDownloads();
		request.setStreamResponse(streamDownloads);
		setODataVersion(request);
		
		try {
			sendHttpRequest(request, headers);
		}
		catch (RuntimeException loc) {
			long qt1 = SystemClock.microTime();
			metric.add(qt1 - qt0);
			throw loc;
		}
		int status = request.getStatus();

		// 204 is accepted as well as 200, so an empty stream can be returned.
		if (status != 200 && status != 204) {
			long qt1 = SystemClock.microTime();
			metric.add(qt1 - qt0);
			throw errorAfterClosing(request);
		}
		String mediaType = request.getResponseHeader("Content-Type");
		ByteStream result = ByteStream.empty;
		
		// Buffered response data is wrapped as a byte stream; otherwise the request's live byte
		// stream is used.
		if (request.hasResponseData()) {
			result = ByteStream.fromBinary(request.getResponseData());
		}
		else {
			result = request.getResponseBytes();
		}
		getCurrentSession().setCurrentFunction("downloadStream");
		
		String newTag = request.getResponseHeader("ETag");
		String oldTag = link.getEntityTag();
		String newOrOldTag;

		// A new tag replaces the stored one unless it equals it or equals it with a weak "W/"
		// prefix, and a stored replacement has "W/" removed. Example: old "a1" with new "W/a1"
		// keeps "a1"; new "W/b2" stores "b2"; no ETag header keeps the old tag.
		if (newTag != null) {
			boolean changed = oldTag == null || StringOperator.notEqual(newTag, oldTag) && StringOperator.notEqual(newTag, CharBuffer.join2("W/", oldTag));
			
			if (changed) {
				newOrOldTag = StringFunction.removePrefix(newTag, "W/");
			}
			else {
				newOrOldTag = oldTag;
			}
		}
		else {
			newOrOldTag = oldTag;
		}
		link.setEntityTag(newOrOldTag);
		link.setMediaType(mediaType);

		// The wrapper keeps the open request, metric and start time; the request is not closed
		// here, so the caller must close the returned stream.
		return _new2(this, metric, request, mediaType, qt0, result, newOrOldTag);
	}

	/**
	 * The overloads pass 0 for format and version, meaning the provider's own choice.
	 */
	public DataContext entityContext(EntitySet entitySet) {
		return entityContext(entitySet, null, 0, 0);
	}
	public DataContext entityContext(EntitySet entitySet, StructureType expectedType) {
		return entityContext(entitySet, expectedType, 0, 0);
	}
	public DataContext entityContext(EntitySet entitySet, StructureType expectedType, int format) {
		return entityContext(entitySet, expectedType, format, 0);
	}
	/**
	 * Format 1 forces Atom; any other value, including 2, follows the service's data format.
	 * Version 0 means getSelectedVersionCode. Example: a JSON service asked for format 1 gets an
	 * AtomContext, and an Atom service asked for format 2 still gets an AtomContext.
	 */
	public DataContext entityContext(EntitySet entitySet, StructureType expectedType, int format, int versionCode) {
		ServiceOptions serviceOptions = getServiceOptions();
		int selectedVersion;

		if (versionCode == 0) {
			selectedVersion = getSelectedVersionCode();
		}
		else {
			selectedVersion = versionCode;
		}
		boolean allowAlias = serviceOptions.getSupportsAlias();

		DataContext result;

		// Format 1 selects the Atom context.
		if (format == 1 || useAtomFormat()) {
			result = new AtomContext(this).withExpected(entitySet, expectedType);
		}
		else {
			result = new JsonContext(this).withExpected(entitySet, expectedType);
		}
		// Alias support and avoidInPaths are copied from the service options so URLs and payloads
		// follow the same settings.
		result = result.withVersion(selectedVersion).allowAlias(allowAlias);
		result.setAvoidInPaths(serviceOptions.getAvoidInPaths());
		return result;
	}

	/**
	 * The open request belongs to the inner delta stream's close action.
	 */
	public EntityStream entityStream(DataQuery query) {
		DeltaStream deltaStream = deltaStream(query);
		EntityStream entityStream = new EntityStream(deltaStream);
		getCurrentSession().setCurrentFunction("entityStream");
		return entityStream;
	}

  /**
   * Builds, but does not throw, a DataServiceException from a failed response. Status, status text
   * and body are read before the request is closed. A body starting with "{", or XML whose root
   * element is an error element, is parsed into an ErrorResponse with code, message, language,
   * target, details and inner error; otherwise only the status line and body are used. Batch
   * parsing also passes requests that were never sent, carrying a part's status and content.
   */
  private DataServiceException errorAfterClosing(HttpRequest request) {
    int status = request.getStatus();
    String statusText = request.getStatusText();
    // A missing reason phrase is filled from the standard text for the status code.
    if (statusText.length() == 0) {
      statusText = HttpStatusText.forCode(status);
    }
    String responseText = StringFunction.trim(request.getResponseText());
    closeHttpRequest(request);
    DataServiceException exception = DataServiceException.withStatus(status, responseText);
    // Content-Language is the default message language; a structured message's lang value
    // overrides it below.
    String contentLanguage = request.getResponseHeader("Content-Language");
    boolean isJson = StringFunction.startsWith(responseText, "{");
    boolean isXml = StringFunction.startsWith(responseText, "<");
    int index = 0;
    // An XML body is only parsed if its root element is named "error" (optionally prefixed).
    if (isXml) {
      int rootStart;
      if (StringFunction.startsWith(responseText, "<?xml")) {
        int declEnd = StringFunction.indexOf(responseText, "?>", 5);
        if (declEnd != -1) {
          declEnd += 2;
          rootStart = StringFunction.indexOf(responseText, "<", declEnd);
          if (rootStart >= 0) {
            isXml = true;
          } else {
            isXml = false;
          }
        } else {
          rootStart = 0;
          isXml = false;
        }
      } else {
        rootStart = 0;
      }
      if (isXml) {
        int nameStart = rootStart + 1;
        int tagEnd = StringFunction.indexOf(responseText, ">", nameStart);
        if (tagEnd != -1) {
          String rootName = StringFunction.beforeFirst(StringFunction.substring(responseText, nameStart, tagEnd), " ");
          if (StringOperator.equal(rootName, "error") || StringFunction.endsWith(rootName, ":error")) {
            isXml = true;
          } else {
            isXml = false;
          }
        } else {
          isXml = false;
        }
      }
    }
    if (isJson) {
      try {
        JsonObject object = JsonElement.parseObject(responseText);
        // Wrap a body of the form {"Message": ...} into a standard error object.
        if (!object.has("error") && object.has("Message")) {
          String message = object.getString("Message");
          Ignore.valueOf_boolean(object.delete("Message"));
          JsonObject messageBody = new JsonObject();
          messageBody.setString("message", message);
          JsonObject wrapper = new JsonObject();
          wrapper.setObject("error", messageBody);
          messageBody.setObject("innererror", object);
          object = wrapper;
        }
        JsonObject errorObj = object.getObject("error");
        // A structured message {"lang":"en","value":"Bad"} is flattened to "Bad" with language
        // "en".
        if (errorObj.get("message") instanceof JsonObject) {
          JsonObject messageObj = errorObj.getObject("message");
          contentLanguage = messageObj.getNullableString("lang");
          errorObj.setString("message", messageObj.getString("value"));
        }
        ErrorResponse response = _new3(StringDefault.emptyIfNull(errorObj.getNullableString("code")), contentLanguage, errorObj.getString("message"), errorObj.getNullableString("target"));
        JsonArray details = errorObj.getNullableArray("details");
        if (details != null) {
          int count = details.length();
          // Details reuse contentLanguage, so a detail with a plain string message takes the
          // language of the most recent structured message, or of the header.
          for (; index < count; index++) {
            JsonElement detail = details.get(index);
            if (detail instanceof JsonObject) {
              JsonObject detailObj = (JsonObject)detail;
              if (detailObj.get("message") instanceof JsonObject) {
                JsonObject messageObj = detailObj.getObject("message");
                contentLanguage = messageObj.getNullableString("lang");
                detailObj.setString("message", messageObj.getString("value"));
              }
              ErrorResponse detailResponse = _new3(StringDefault.emptyIfNull(detailObj.getNullableString("code")), contentLanguage, detailObj.getString("message"), detailObj.getNullableString("target"));
              response.getDetails().add(detailResponse);
            }
          }
        }
        JsonObject innerError = errorObj.getNullableObject("innererror");
        if (innerError != null) {
          response.setInnerDetails(innerError.toString());
        }
        // The exception message becomes the error object's JSON, pretty-printed when pretty
        // tracing is on.
        if (getPrettyTracing()) {
          exception.setMessage(StringFunction.trim(JsonPretty.print(errorObj)));
        } else {
          exception.setMessage(errorObj.toString());
        }
        exception.setResponse(response);
      }catch (RuntimeException parseException) {
        getLogger().warn("Cannot parse JSON error response", parseException);
      }
    } else if (isXml) {
      try {
        XmlElement root = XmlDocument.parse(responseText).getRootElement();
        // Only a root element named "error" is parsed in detail; code and message elements are
        // required, target, details and innererror optional.
        if (StringOperator.equal(root.getName(), "error")) {
          ErrorResponse response = _new4(root.getRequiredElement("code").getText(), contentLanguage, root.getRequiredElement("message").getText());
          XmlElement target = root.getElement("target");
          if (target != null) {
            response.setTarget(target.getText());
          }
          XmlElement detailsElement = root.getElement("details");
          if (detailsElement != null) {
            XmlElementList detailList = detailsElement.elementsNamed("detail");
            int count = detailList.length();
            for (; index < count; index++) {
              XmlElement detailElement = detailList.get(index);
              ErrorResponse detailResponse = _new4(detailElement.getRequiredElement("code").getText(), contentLanguage, detailElement.getRequiredElement("message").getText());
              XmlElement targetElement = detailElement.getElement("target");
              if (targetElement != null) {
                detailResponse.setTarget(targetElement.getText());
              }
              response.getDetails().add(detailResponse);
            }
          }
          XmlElement innerErrorElement = root.getElement("innererror");
          if (innerErrorElement != null) {
            response.setInnerDetails(innerErrorElement.toString());
          }
          if (getPrettyTracing()) {
            exception.setMessage(StringFunction.trim(XmlPretty.printElement(root)));
          } else {
            exception.setMessage(root.toString());
          }
          exception.setResponse(response);
        }
      }catch (RuntimeException parseException) {
        getLogger().warn("Cannot parse XML error response", parseException);
      }
    }
    // Final message form: "Error <status> (<status text>)", followed by a newline and the
    // exception's message when it has one.
    String fullMessage = CharBuffer.join4(CharBuffer.join2("Error ", IntFunction.toString(status)), " (", statusText, ")");
    if (StringDefault.emptyIfNull(exception.getMessage()).length() != 0) {
      fullMessage = CharBuffer.join3(fullMessage, "\n", exception.getMessage());
    }
    if (getServiceOptions().getLogErrors()) {
      getLogger().error(fullMessage);
    }
    // The returned exception keeps the parsed ErrorResponse, if any, so callers can read code and
    // details.
    return DataServiceException.withResponse(exception.getStatus(), fullMessage, exception.getResponse());
  }

  /**
   * Returns rather than throws, so call sites write throw errorWithMessage(...); logging follows
   * serviceOptions.logErrors.
   */
  private DataServiceException errorWithMessage(String s) {
    if (getServiceOptions().getLogErrors()) {
      getLogger().error(s);
    }
    return DataServiceException.withMessage(s);
  }

  /**
   * Like errorWithMessage but keeps an HTTP status; the log line reads "Error <code> (<reason>)",
   * plus the message on a new line when there is one.
   */
  private DataServiceException errorWithStatus(int status, String s) {
    if (getServiceOptions().getLogErrors()) {
      if (StringDefault.emptyIfNull(s).length() == 0) {
        getLogger().error(CharBuffer.join4(CharBuffer.join2("Error ", IntFunction.toString(status)), " (", HttpStatusText.forCode(status), ")"));
      }
 else {
        getLogger().error(CharBuffer.join5(CharBuffer.join2("Error ", IntFunction.toString(status)), " (", HttpStatusText.forCode(status), ")\n", s));
      }
    }
    return DataServiceException.withStatus(status, s);
  }

  @Override
  public DataValue executeMethod(DataMethod method, ParameterList list, HttpHeaders headers, RequestOptions options) {
    DataQuery query = new DataQuery().invoke(method);
    // For a bound method the first parameter is the binding entity: the query is loaded from it
    // and only the remaining parameters become the call's arguments. Example: parameters [order,
    // quantity] address the call through order and pass only quantity.
    if (method.isBound() && list.length() != 0) {
      DataValue value = list.get(0).getValue();
      if (!(value instanceof EntityValue)) {
        throw errorWithMessage(CharBuffer.join3("Unsupported: executeMethod with bound parameter of type '", ClassName.of(value), "'."));
      }
      Ignore.valueOf_any(query.load((EntityValue)value));
      list = list.slice(1);
    }
    ((DataMethodCall)NullableObject.getValue(query.getMethodCall())).setParameters(list);
    // The method query runs through executeQuery's method branch, and its result value is
    // returned.
    return executeQuery(query, headers, options).getResult();
  }

  @Override
  public QueryResult executeQuery(DataQuery query, HttpHeaders headers, RequestOptions options) {
    Ignore.valueOf_any(options);
    // Optional client-side validation before any network activity.
    if (getServiceOptions().getCheckQueries()) {
      query.check();
    }
    requiresMetadata();
    // Per-thread counters restart at 0 so the metrics recorded in the finally blocks cover only
    // this query, including any followed next links.
    set_fetchGzip(0L);
    set_fetchSize(0L);
    set_fetchTime(0L);
    boolean useAtomFormat = useAtomFormat();
    int format;
    // Format code 1 is Atom and 2 is JSON; followNext accepts only these two values.
    if (useAtomFormat) {
      format = 1;
    } else {
      format = 2;
    }
    EntityKey entityKey = query.getEntityKey();
    EntitySet entitySet = query.getEntitySet();
    EntityType entityType = query.getEntityType();
    DataMethodCall methodCall = query.getMethodCall();
    int followNextEnabled;
    // Next links are followed automatically only when no page size was requested and the service
    // supports next links; with a page size, following is also switched off in the context below.
    if (query.getPageSize() == null && getServiceOptions().getSupportsNext()) {
      followNextEnabled = 1;
    } else {
      followNextEnabled = 0;
    }
    // A query that names only an entity type gets its entity set by resolving a blank entity of
    // that type against metadata.
    if (entitySet == null && methodCall == null && entityType != null) {
      EntityValue value = EntityValue.ofType(entityType);
      getMetadata().resolveEntity(value);
      query.setEntitySet(value.getEntitySet());
      entitySet = value.getEntitySet();
    }
    DataValue value = null;
    if (methodCall != null) {
      DataMethod method = methodCall.getMethod();
      // Methods not invoked with GET may change data, so a CSRF token is made available first.
      if (!NullableString.hasValue(method.getHttpMethod(), "GET")) {
        acquireToken();
      }
      DataContext context = entityContext(Default_undefined_EntitySet.ifNull(method.getEntitySet()));
      String url = CharBuffer.join2(currentServiceRoot(), QueryFormatter.format(query, context));
      long microTime = SystemClock.microTime();
      try {
        value = methodResult(url, methodCall, headers, options);
        if (followNextEnabled != 0) {
          followNext(url, value, format, context, headers, options);
        }
      }finally {
        // Method timing and byte counts are recorded even when the call failed; gzip bytes only
        // when any were counted.
        long elapsed = SystemClock.microTime() - microTime;
        method.getMetrics().getOnlineMethodResultBytes().add(get_fetchSize());
        if (get_fetchGzip() != 0L) method.getMetrics().getOnlineMethodResultBytes_gzip().add(get_fetchGzip());
        method.getMetrics().getOnlineExecuteMethodTime().add(elapsed);
      }
    }
 else {
      HttpHeaders headers1 = headers;
      if (entitySet == null) {
        throw errorWithMessage("Either entitySet or methodCall must be non-null to execute query.");
      }
      DataContext context = entityContext(entitySet, query.getDerivedType());
      String url = CharBuffer.join2(currentServiceRoot(), QueryFormatter.format(query, context));
      long microTime = SystemClock.microTime();
      try {
        EntityType entityType1 = entitySet.getEntityType();
        DataType type = Any_as_data_DataType.cast(entityType1);
        DataPath propertyPath = query.getPropertyPath();
        DataType type1;
        // Expected type for a property-path query: the property type, or its item type when the
        // path selects one entity by key or one complex item by index. A key on a property that is
        // not an entity list, or an index on one that is not a complex list, is an error.
        if (propertyPath != null) {
          String propertyName = propertyPath.toString();
          Property property = entityType1.getProperty(propertyName);
          DataType propertyType = property.getType();
          if (propertyPath.getEntityKey() == null && propertyPath.getItemIndex() == null) {
            type1 = property.getType();
          }
 else {
            if ((!propertyType.isEntityList() || propertyPath.getEntityKey() == null) && (!propertyType.isComplexList() || propertyPath.getItemIndex() == null)) {
              throw errorWithMessage(CharBuffer.join6("Datapath '", propertyName, "'", " resolves to a property which has wrong entityKey/itemIndex set to the property type '", property.getType().toString(), "'."));
            }
            type1 = propertyType.getItemType();
          }
          // Results of a property path belong to the set bound to that navigation path, or to the
          // undefined set when there is none.
          context = entityContext(Default_undefined_EntitySet.ifNull(entitySet.getPathBindings().get(propertyName)));
        }
 else {
          // Without a path an entity set yields a list of entities, unless it is a singleton, the
          // caller expects a single item, or a key selects one.
          type1 = !entitySet.isSingleton() && !query.getExpectSingle() && entityKey == null ? DataType.listOf(type) : type;
        }
        // Change tracking is requested by adding odata.track-changes to Prefer, comma-joined with
        // any existing value. Example: "return=minimal" becomes
        // "return=minimal,odata.track-changes". The headers are copied so the caller's map is
        // unchanged.
        if (query.getTrackChanges()) {
          headers1 = headers.copy();
          String preferValue = StringDefault.emptyIfNull(headers1.get("Prefer"));
          headers1.set("Prefer", CharBuffer.join2(preferValue.length() != 0 ? CharBuffer.join2(preferValue, ",") : preferValue, "odata.track-changes"));
        }
        Integer pageSize = query.getPageSize();
        // A page size becomes odata.maxpagesize in Prefer; page size 50 with no prior Prefer gives
        // "odata.maxpagesize=50".
        if (pageSize != null) {
          int pageSizeValue = NullableInt.getValue(pageSize);
          headers1 = headers1.copy();
          String preferValue = StringDefault.emptyIfNull(headers1.get("Prefer"));
          headers1.set("Prefer", CharBuffer.join3(preferValue.length() != 0 ? CharBuffer.join2(preferValue, ",") : preferValue, "odata.maxpagesize=", IntFunction.toString(pageSizeValue)));
          context.setFollowNext(false);
        }
        if (query.getCountOnly()) {
          // A count-only query returns a raw long read from a text response.
          value = getRawValue(url, BasicType.LONG, null, headers1, options);
        }
 else if (query.getStreamResponse()) {
          DataMetric onlineExecuteQueryTime = entitySet.getMetrics().getOnlineExecuteQueryTime();
          DataMetric onlineQueryResultBytes = entitySet.getMetrics().getOnlineQueryResultBytes();
          DataMetric onlineQueryResultBytes_gzip = entitySet.getMetrics().getOnlineQueryResultBytes_gzip();
          if (query.getTrackChanges()) {
            onlineExecuteQueryTime = query.getDeltaResponse() ? entitySet.getMetrics().getDeltaDownloadTime() : entitySet.getMetrics().getInitialDownloadTime();
            onlineQueryResultBytes = query.getDeltaResponse() ? entitySet.getMetrics().getDeltaDownloadBytes() : entitySet.getMetrics().getInitialDownloadBytes();
            onlineQueryResultBytes_gzip = query.getDeltaResponse() ? entitySet.getMetrics().getDeltaDownloadBytes_gzip() : entitySet.getMetrics().getInitialDownloadBytes_gzip();
          }
          CharStream stream = getCharStream(url, headers1, options, onlineExecuteQueryTime, onlineQueryResultBytes, onlineQueryResultBytes_gzip).withUndo();
          if (useAtomFormat) {
            value = AtomDeltaStream.fromStream(stream, context);
          }
 else {
            value = JsonDeltaStream.fromStream(stream, context);
          }
        }
 else if (useAtomFormat) {
          // Atom path: fetch and parse the document, record conversion time, then pull in any
          // next-link pages; the JSON path below does the same.
          XmlElement atomValue = getAtomValue(url, type1, null, headers1, options);
          long microTime1 = SystemClock.microTime();
          value = AtomValue.parseDocument(atomValue, type1, context);
          long microTime2 = SystemClock.microTime();
          setDebugAtomValueTime(getDebugAtomValueTime() + (microTime2 - microTime1));
          if (followNextEnabled != 0) {
            followNext(url, value, format, context, headers1, options);
          }
        }
 else {
          JsonElement jsonValue = getJsonValue(url, type1, null, headers1, options);
          long microTime1 = SystemClock.microTime();
          value = JsonValue.parseDocument(jsonValue, type1, context);
          long microTime2 = SystemClock.microTime();
          setDebugJsonValueTime(getDebugJsonValueTime() + (microTime2 - microTime1));
          if (followNextEnabled != 0) {
            followNext(url, value, format, context, headers1, options);
          }
        }
      }finally {
        long elapsed = SystemClock.microTime() - microTime;
        // Queries with an entity key are timed as single-entity reads, others as queries; the row
        // metric counts only entity-list results.
        if (query.getEntityKey() != null) {
          entitySet.getMetrics().getOnlineSelectEntityTime().add(elapsed);
        }
 else {
          entitySet.getMetrics().getOnlineExecuteQueryTime().add(elapsed);
        }
        entitySet.getMetrics().getOnlineQueryResultBytes().add(get_fetchSize());
        if (get_fetchGzip() != 0L) entitySet.getMetrics().getOnlineQueryResultBytes_gzip().add(get_fetchGzip());
        if (value instanceof EntityValueList) {
          EntityValueList list = (EntityValueList)value;
          entitySet.getMetrics().getOnlineQueryResultRows().add(list.length());
        }
      }
    }
    QueryResult result = new QueryResult(query, value);
    TransformValueList transformValues = query.getTransformValues();
    // Result checking runs only when the query has no transform values and checkResults is on. Bit
    // 1 follows fixMissingNullValues and bit 2 fixMissingEmptyLists, so both options on pass 3.
    if ((transformValues != null && transformValues.length() != 0 ? 0 : 1) != 0 && getServiceOptions().getCheckResults()) {
      int flags;
      if (getServiceOptions().getFixMissingNullValues()) {
        flags = 1;
      }
 else {
        flags = 0;
      }
      result.check(getServiceOptions().getFixMissingEmptyLists() ? flags | 2 : flags);
    }
    return result;
  }
	/**
	 * Completes server-paged results in place by requesting each next link and appending its
	 * items, recursing through structures and lists so expanded navigation collections are
	 * completed too. The context's stack of expected sets is kept in step with the nesting, so
	 * nested pages parse against the right set and type.
	 */
	private void followNext(String key_, DataValue current_, int rawFormat_, DataContext context_, HttpHeaders headers_, RequestOptions options_)
	{
		if (current_ == null)
		{
			return ;
		}
		
		if (current_ instanceof StructureBase)
		{
			StructureBase current ;
			StructureType structureType ;
			PropertyList navList ;
			int navLen ;
			int n ;
			Property navProp ;
			EntityType linkType ;
			EntitySet includeSet ;
			
			current = (StructureBase)(current_) ;
			structureType = current.getStructureType() ;
			navList = structureType.getNavigationProperties() ;
			navLen = navList.length() ;
			for (n = 0; n < navLen; n+= 1)
			{
				navProp = navList.get(n) ;
				// Only navigation properties that hold a value can contain paged collections.
				if (current.hasDataValue(navProp))
				{
					/* navigation property value specified */
					if (navProp.isCollection())
					{
						linkType = navProp.getItemEntityType() ;
					}
					else
					{
						linkType = navProp.getEntityType() ;
					}
					
					/* find out which entity set to expect for the nested value */
					includeSet = EntitySet.undefined ;
					if (current instanceof EntityValue)
					{
						includeSet = Default_undefined_EntitySet.ifNull(((EntityValue)(current)).getEntitySet().getPathBindings().get(navProp.getName())) ;
					}
					if (includeSet == EntitySet.undefined)
					{
						includeSet = Default_undefined_EntitySet.ifNull(getMetadata().getLookupSets().get(linkType.getQualifiedName())) ;
					}
					
					/* expect the nested properties within the StructureBase */
					context_.pushExpected(includeSet, linkType) ;
					
					/* check and parse any inline follow links */
					followNext(key_, current.getDataValue(navProp), rawFormat_, context_, headers_, options_) ;
					
					context_.popExpected() ;
				}
			}
		}
		else
		if ((current_ instanceof DataValueList) || (current_ instanceof ComplexValueList) || (current_ instanceof EntityValueList))
		{
			ListBase current ;
			String nextLink ;
			
			current = Any_as_data_ListBase.cast(current_) ;
			// Each pass fetches one page, and the page's own next link replaces the list's, so the
			// loop ends at the first page without one. Example: a first page of 100 items with
			// next link "Orders?$skiptoken=100" triggers a GET on the service root plus that link
			// and appends the next page.
			while ((nextLink = getNextLink(current)) != null)
			{
				// Relative next links are resolved against the current service root.
				if (!(HttpAddress.isAbsolute(nextLink)))
				{
					nextLink = CharBuffer.join2(currentServiceRoot(), nextLink) ;
				}
				
				if (rawFormat_ == 1)
				{
					/* Atom serialization */
					XmlElement atomDoc ;
					ListBase linkCurrent ;
					long since ;
					
					atomDoc = getAtomValue(nextLink, current.getDataType(), null, headers_, options_) ;
					since = SystemClock.microTime() ;
					linkCurrent = Any_as_data_ListBase.cast(AtomValue.parseDocument(atomDoc, current.getDataType(), context_)) ;
					since = SystemClock.microTime() - since ;
					setDebugAtomValueTime(getDebugAtomValueTime() + since) ;
					current.getUntypedList().addAll(linkCurrent.getUntypedList()) ;
					setNextLink(current, getNextLink(linkCurrent)) ;
					// Each followed page is counted on the expected entity set's metrics.
					context_.topExpected().getEntitySet().getMetrics().getOnlineFollowedNextCount().add(1) ;
				}
				else
				if (rawFormat_ == 2)
				{
					/* JSON serialization */
					JsonElement jsonDoc ;
					ListBase linkCurrent ;
					long since ;
										
					jsonDoc = getJsonValue(nextLink, current.getDataType(), null, headers_, options_) ;
					since = SystemClock.microTime() ;
					linkCurrent = Any_as_data_ListBase.cast(JsonValue.parseDocument(jsonDoc, current.getDataType(), context_)) ;
					since = SystemClock.microTime() - since ;
					setDebugJsonValueTime(getDebugJsonValueTime() + since) ;
					
					current.getUntypedList().addAll(linkCurrent.getUntypedList()) ;
					setNextLink(current, getNextLink(linkCurrent)) ;
					context_.topExpected().getEntitySet().getMetrics().getOnlineFollowedNextCount().add(1) ;
				}
				else
				{
					throw new UndefinedException() ;
				}
			}
			// After all pages are merged the list no longer carries a next link.
			setNextLink(current, null) ;
			
			// Items of structured lists are walked afterwards so their own expanded collections
			// are completed too; null items are skipped.
			if (current.getDataType().getItemType() instanceof StructureType)
			{
				int n ;
				int nMax ;
				UntypedList list ;
				Object item ;
				
				list = current.getUntypedList() ;
				nMax = list.length() ;
				for (n = 0; n < nMax; n+= 1)
				{
					item = list.get(n) ;
					if (item != null)
					{
						followNext(key_, Any_as_data_StructureBase.cast(item), rawFormat_, context_, headers_, options_) ;
					}
				}
			}
		}
	}
	
	private String formatHttpDate(GlobalDateTime value)
	{
		return HttpDateTime.ofGlobal(value).toString() ;
	}
	
	/**
	 * Returns the root element of an Atom or XML document, or null for 204 or an empty body. With
	 * rawValue_ set, as for batch part content or an earlier response, no request is sent and
	 * branch_ is not fetched.
	 */
	XmlElement getAtomValue(String branch_, DataType branchType_, String rawValue_, HttpHeaders headers_, RequestOptions options_)
	{
		String text_ ;
		long start_ ;
		HttpRequest http_ ;
		
		if (branch_ != null)
		{
			if (HttpAddress.isRelative(NullableString.getValue(branch_)))
			{
				branch_ = CharBuffer.join2(currentServiceRoot(), branch_) ;
			}
		}
		if (rawValue_ != null)
		{
			text_ = rawValue_ ;
		}
		else
		{
			/* gather metrics on time spent fetching the atom document */
			start_ = SystemClock.microTime() ;
			http_ = getHttpRequest("GET", NullableString.getValue(branch_), options_) ;
			try
			{
				// Plain and complex values are requested as application/xml, entities and feeds as
				// application/atom+xml.
				http_.setRequestHeader("Accept", (branchType_.isBasic() || branchType_.isBasicList() || branchType_.isComplex() || branchType_.isComplexList()) ? "application/xml" : "application/atom+xml") ;
				setODataVersion(http_) ;
				sendHttpRequest(http_, headers_) ;
				switch(http_.getStatus())
				{
					case 200:
					{	
						text_ = http_.getResponseText() ;
						break ;
					}
					case 204:
					{	
						return null ;
					}
					default:
					{
						throw errorAfterClosing(http_) ;
					}
				}
			}
			finally
			{
				// Byte counts and fetch time are added even when the status was an error.
				set_fetchSize(get_fetchSize() + http_.getResponseDataCount()) ;
				set_fetchGzip(get_fetchGzip() + http_.getResponseGzipCount()) ;
				try
				{
					closeHttpRequest(http_) ;
				}
				finally
				{
					/* add fetch time spent */
					start_ = SystemClock.microTime() - start_ ;
					set_fetchTime(get_fetchTime() + start_) ;
				}
			}
		}
		
		if (NullableString.getValue(text_).length() == 0)
		{
			return null ;
		}
		else
		{
			/* gather metrics on time spent parsing the atom document */
			start_ = SystemClock.microTime() ;
			XmlElement atom_ = XmlDocument.parse(text_).getRootElement() ;
			start_ = SystemClock.microTime() - start_ ;
			setDebugAtomParseTime(getDebugAtomParseTime() + start_) ;
			
			return atom_ ;
		}
	}
	
	/**
	 * Opens a GET and hands back a GetCharStream wrapping the live response; the wrapper receives
	 * the metrics and start time, so timing and sizes are completed by it rather than here. Any
	 * status other than 200 closes the request and throws.
	 */
	CharStream getCharStream(String branch_, HttpHeaders headers_, RequestOptions options_, DataMetric metricFetchTime_, DataMetric metricFetchSize_, DataMetric metricFetchGzip_)
	{
		long start_ ;
		String fullBranch_ ;
		HttpRequest http_ ;
		
		fullBranch_ = (HttpAddress.isRelative(branch_) ? CharBuffer.join2(currentServiceRoot(), branch_) : branch_) ;
		start_ = SystemClock.microTime() ;
		http_ = getHttpRequest("GET", fullBranch_, options_) ;
			
		http_.setRequestHeader("Accept", useContentType()) ;
		setODataVersion(http_) ;
		sendHttpRequest(http_, headers_) ;
		if (http_.getStatus() == 200)
		{
			return _new5(this, metricFetchTime_, metricFetchSize_, http_, start_, http_.getResponseChars(), metricFetchGzip_) ;
		}
		else
		{
			throw errorAfterClosing(http_) ;
		}
	}
	
	private DataSession getCurrentSession()
	{
		return get_currentSession() ;
	}
	
	/**
	 * Name lookups in the metadata, loading it first when needed.
	 */
	DataMethod getDataMethod(String methodName_)
	{
		requiresMetadata() ;
		return get_metadata().getDataMethod(methodName_) ;
	}
	
	EntitySetMap getDataTables()
	{
		return dataTables_ ;
	}
	
	long getDebugAtomParseTime()
	{
		return debugAtomParseTime_ ;
	}
	
	long getDebugAtomValueTime()
	{
		return debugAtomValueTime_ ;
	}
	
	long getDebugJsonParseTime()
	{
		return debugJsonParseTime_ ;
	}
	
	long getDebugJsonValueTime()
	{
		return debugJsonValueTime_ ;
	}
	
	EntitySet getEntitySet(String setName_)
	{
		requiresMetadata() ;
		return get_metadata().getEntitySet(setName_) ;
	}
	
	public HttpCookies getHttpCookies()
	{
		return getCurrentSession().getHttpCookies() ;
	}
	
	/**
	 * Session-wide header and cookie maps; changes made through them apply to every later request
	 * of the session.
	 */
	public HttpHeaders getHttpHeaders()
	{
		return getCurrentSession().getHttpHeaders() ;
	}
	
	/**
	 * Creates and opens a request with provider-wide settings: response compression, a buffered
	 * response by default, tracing, basic login from the session's credentials and a ClientID
	 * header when one is configured.
	 */
	private HttpRequest getHttpRequest(String method_, String address_, RequestOptions options_)
	{
		HttpRequest result_ ;
		LoginCredentials credentials_ ;
		String clientID_ ;
		String requestID_ ;
		
		result_ = new HttpRequest() ;
		result_.setCompressResponse(getNetworkOptions().getCompressResponses()) ;
		result_.setStreamResponse(false) ;
		result_.setRequestOptions(options_) ;
		if (getTraceRequests())
		{
			result_.enableTrace(getServiceName(), getTraceRequests(), getTraceWithData(), getTraceWithData(), getPrettyTracing()) ;
		}
		result_.open(method_, address_) ;
		credentials_ = getCurrentSession().getLoginCredentials() ;
		if (credentials_ != null)
		{
			result_.login(credentials_.getUsername(), credentials_.getPassword()) ;
		}
		clientID_ = getServiceOptions().getClientID() ;
		if ((clientID_ != null) && !(result_.getRequestHeaders().has("ClientID")))
		{
			result_.setRequestHeader("ClientID", clientID_) ;
		}
		// Repeatable requests get RequestID and RepeatabilityCreation headers. Missing values are
		// generated and stored back into the options object, so sending the same options again
		// reuses the same ID and creation time and the server can match the repeat. The ID is a
		// random GUID in 32-character form; times use the HTTP date format.
		if (options_.getRepeatable())
		{
			if (options_.getRepeatable())
			{
				/* generate a request ID if the request is repeatable and none exists */
				if (options_.getRequestID() == null)
				{
					options_.setRequestID(GUID.newRandom().toString32()) ;
				}
				requestID_ = options_.getRequestID() ;
				if (requestID_ != null)
				{
					result_.setRequestHeader("RequestID", requestID_) ;
				}
				
				/* generate RepeatabilityCreation if the request is repeatable and none exists */
				if (options_.getRepeatabilityCreation() == null)
				{
					options_.setRepeatabilityCreation(GlobalDateTime.now()) ;
				}
				if (options_.getRepeatabilityCreation() != null)
				{
					result_.setRequestHeader("RepeatabilityCreation", HttpDateTime.ofGlobal(options_.getRepeatabilityCreation()).toString()) ;
				}
				
				/* send RepeatabilityDeletion if the request is repeatable and a value was provided */
				if (options_.getRepeatabilityDeletion() != null)
				{
					// RepeatabilityDeletion is sent only when the caller supplied it.
					result_.setRequestHeader("RepeatabilityDeletion", HttpDateTime.ofGlobal(options_.getRepeatabilityDeletion()).toString()) ;
				}
			}
		}
		
		return result_ ;
	}
	
	/**
	 * JSON counterpart of getAtomValue: null for 204 (through the labelled break) or an empty
	 * body; otherwise the text must parse as a JSON object. returnType_ plays no part.
	 */
	JsonElement getJsonValue(String branch_, DataType returnType_, String rawValue_, HttpHeaders headers_, RequestOptions options_)
	{
		String text_ ;
		JsonObject object_ ;
		long start_ ;
		HttpRequest http_ ;
		
		result_: do
		{
			/* unused parameter */
			Ignore.valueOf_any(returnType_) ;
			
			if (branch_ != null)
			{
				if (HttpAddress.isRelative(NullableString.getValue(branch_)))
				{
					branch_ = CharBuffer.join2(currentServiceRoot(), branch_) ;
				}
			}
			if (rawValue_ != null)
			{
				text_ = rawValue_ ;
			}
			else
			{
				/* gather metrics on time spent fetching the JSON document */
				start_ = SystemClock.microTime() ;
				http_ = getHttpRequest("GET", NullableString.getValue(branch_), options_) ;
				try
				{
					// Accept follows useContentType, so version 300 asks for verbose JSON.
					http_.setRequestHeader("Accept", useContentType()) ;
					setODataVersion(http_) ;
					sendHttpRequest(http_, headers_) ;
					switch(http_.getStatus())
					{
						case 200:
						{	
							text_ = http_.getResponseText() ;
							break ;
						}
						case 204:
						{	
							break result_ ;
						}
						default:
						{
							throw errorAfterClosing(http_) ;
						}
					}
				}
				finally
				{
					set_fetchSize(get_fetchSize() + http_.getResponseDataCount()) ;
					set_fetchGzip(get_fetchGzip() + http_.getResponseGzipCount()) ;
					try
					{
						closeHttpRequest(http_) ;
					}
					finally
					{
						/* add fetch time spent */
						start_ = SystemClock.microTime() - start_ ;
						set_fetchTime(get_fetchTime() + start_) ;
					}
				}
			}
			
			if (NullableString.getValue(text_).length() == 0)
			{
				return null ;
			}
			else
			{
				/* gather metrics on time spent parsing the JSON document */
				start_ = SystemClock.microTime() ;
				object_ = JsonElement.parseObject(text_) ;
				start_ = SystemClock.microTime() - start_ ;
				setDebugJsonParseTime(getDebugJsonParseTime() + start_) ;
				
				return object_ ;
			}
		}
		while (false) ;
		
		return null ;
	}
	
	private Logger getLogger()
	{
		return (Logger)CheckProperty.isDefined(this, "logger", logger_) ;
	}
	
	@Override
	public CsdlDocument getMetadata()
	{
		requiresMetadata() ;
		return get_metadata() ;
	}
	
	/**
	 * Fetches metadata text from an address; only 200 is accepted, and byte and time counters are
	 * updated on every outcome.
	 */
	String getMetadata(String address_)
	{
		long start_ ;
		HttpRequest http_ ;
		
		start_ = SystemClock.microTime() ;
		http_ = getHttpRequest("GET", address_, RequestOptions.none) ;
		try
		{
			http_.setRequestHeader("Accept", "application/xml") ;
			sendHttpRequest(http_, HttpHeaders.empty) ;
			switch(http_.getStatus())
			{
				case 200:
				{	
					return http_.getResponseText() ;
				}
				default:
				{
					throw errorAfterClosing(http_) ;
				}
			}
		}
		finally
		{
			set_fetchGzip(get_fetchGzip() + http_.getResponseGzipCount()) ;
			set_fetchSize(get_fetchSize() + http_.getResponseDataCount()) ;
			try
			{
				closeHttpRequest(http_) ;
			}
			finally
			{
				/* add fetch time spent */
				start_ = SystemClock.microTime() - start_ ;
				set_fetchTime(get_fetchTime() + start_) ;
			}
		}
	}
	
	public final NetworkOptions getNetworkOptions()
	{
		return networkOptions_ ;
	}
	
	/**
	 * Only the three list kinds carry next links; any other value yields null, which ends
	 * followNext's page loop.
	 */
	private String getNextLink(DataValue value_)
	{
		if (value_ instanceof DataValueList)
		{
			return ((DataValueList)(value_)).getNextLink() ;
		}
		else
		if (value_ instanceof ComplexValueList)
		{
			return ((ComplexValueList)(value_)).getNextLink() ;
		}
		else
		if (value_ instanceof EntityValueList)
		{
			return ((EntityValueList)(value_)).getNextLink() ;
		}
		else
		{
			return null ;
		}
	}
	
	public boolean getPrettyTracing()
	{
		synchronized(this)
		{
			return prettyTracing_ ;
		}
	}
	
	/**
	 * Reads a raw value response. Type code 2 returns the body as binary and code 8 parses the
	 * text as a long; 204 or empty text gives null, while non-empty text of any other type, or
	 * text that does not parse, is an error.
	 */
	DataValue getRawValue(String branch_, DataType branchType_, String rawValue_, HttpHeaders headers_, RequestOptions options_)
	{
		String text_ ;
		long start_ ;
		HttpRequest http_ ;
		
		result_: do
		{
			if (branch_ != null)
			{
				if (HttpAddress.isRelative(NullableString.getValue(branch_)))
				{
					branch_ = CharBuffer.join2(currentServiceRoot(), branch_) ;
				}
			}
			if (rawValue_ != null)
			{
				text_ = rawValue_ ;
			}
			else
			{
				/* gather metrics on time spent fetching the raw document */
				start_ = SystemClock.microTime() ;
				http_ = getHttpRequest("GET", NullableString.getValue(branch_), options_) ;
				try
				{
					/* type code 2 is binary */
					http_.setRequestHeader("Accept", (branchType_.getCode() == 2) ? "application/binary" : "text/plain") ;
					setODataVersion(http_) ;
					sendHttpRequest(http_, headers_) ;
					switch(http_.getStatus())
					{
						case 200:
						{	
							if (branchType_.getCode() == 2)
							{
								return BinaryValue.of(http_.getResponseData()) ;
							}
							else
							{
								rawValue_ = http_.getResponseText() ;
								text_ = rawValue_ ;
							}
							break ;
						}
						case 204:
						{	
							break result_ ;
						}
						default:
						{
							throw errorAfterClosing(http_) ;
						}
					}
				}
				finally
				{
					set_fetchSize(get_fetchSize() + http_.getResponseDataCount()) ;
					set_fetchGzip(get_fetchGzip() + http_.getResponseGzipCount()) ;
					try
					{
						closeHttpRequest(http_) ;
					}
					finally
					{
						/* add fetch time spent */
						start_ = SystemClock.microTime() - start_ ;
						set_fetchTime(get_fetchTime() + start_) ;
					}
				}
			}
			
			
			if (NullableString.getValue(text_).length() == 0)
			{
				return null ;
			}
			else
			{
				if (text_.charAt(0) == '\ufeff')
				{
					/* trim byte order mark from beginning of string */
					text_ = StringFunction.slice(text_, 1) ;
				}

				LongValue rawValue ;
				rawValue = null ;
				/* type code 8 is long */
				if (branchType_.getCode() == 8)
				{
					rawValue = LongValue.ofNullable(SchemaFormat.parseLong(text_)) ;
				}
				
				if (rawValue == null)
				{
					throw errorWithMessage(CharBuffer.join5("Cannot parse raw value '", rawValue_, "' as type '", branchType_.getName(), "'.")) ;
				}
				return rawValue ;
			}
		}
		while (false) ;
		
		return null ;
	}
	
	/**
	 * Parses an entity returned by a create, update or batch response in the provider's format.
	 * Versions below 400 wrap JSON in a "d" object, so {"d":{"ID":1}} is read from the inner
	 * object.
	 */
	EntityValue getReturnEntity(String rawData_, EntitySet returnSet_)
	{
		DataContext context_ ;
		
		int versionMajor_ ;
		EntityType returnType_ ;
		
		XmlDocument xmlDoc_ ;
		JsonObject json_ ;
		
		context_ = entityContext(returnSet_) ;
		
		versionMajor_ = getSelectedVersionCode() ;
		returnType_ = returnSet_.getEntityType() ;
		
		if (useAtomFormat())
		{
			xmlDoc_ = XmlDocument.parse(rawData_) ;
			return (EntityValue)NullableObject.getValue(AtomValue.toEntityValue(xmlDoc_.getRootElement(), returnType_, context_)) ;
		}
		else
		{
			json_ = JsonElement.parseObject(rawData_) ;
			/* versions before 4.0 wrap the entity in a "d" object */
			return (EntityValue)NullableObject.getValue(JsonValue.toEntityValue((versionMajor_ < 400) ? json_.getObject("d") : json_, returnType_, context_)) ;
		}
	}
	
	/**
	 * ServiceOptions.dataVersion overrides the metadata version when non-zero. Example: option 0
	 * with metadata 400 gives 400; option 200 gives 200 whatever the metadata says.
	 */
	int getSelectedVersionCode()
	{
		int result_ ;
		
		result_ = getServiceOptions().getDataVersion() ;
		
		return (result_ == 0) ? _dataVersion : result_ ;
	}
	
	@Override
	public String getServiceName()
	{
		return _name ;
	}
	
	public final ServiceOptions getServiceOptions()
	{
		return serviceOptions_ ;
	}
	
	public String getServiceRoot()
	{
		return _location ;
	}
	
	public boolean getTraceRequests()
	{
		synchronized(this)
		{
			return traceRequests_ ;
		}
	}
	
	public boolean getTraceWithData()
	{
		synchronized(this)
		{
			return traceWithData_ ;
		}
	}
	
	private DataSession get_currentSession()
	{
		return (DataSession)CheckProperty.isDefined(this, "_currentSession", _currentSession_) ;
	}
	
	/**
	 * The thread-local getters create the 0 entry on first use, so each thread starts from zero.
	 */
	private long get_fetchGzip()
	{
		Object gzip_ ;
		
		gzip_ = _fetchGzip_.get() ;
		if (gzip_ == null)
		{
			gzip_ = LongValue.of(0L) ;
			_fetchGzip_.set(gzip_) ;
		}
		return LongValue.unwrap(gzip_) ;
	}
  private long get_fetchSize() {
    Object x = _fetchSize_.get();
    if (x == null) {
      x = LongValue.of(0L);
      _fetchSize_.set(x);
    }
    return LongValue.unwrap(x);
  }
  private long get_fetchTime() {
    Object x = _fetchTime_.get();
    if (x == null) {
      x = LongValue.of(0L);
      _fetchTime_.set(x);
    }
    return LongValue.unwrap(x);
  }
  private CsdlDocument get_metadata() {
      synchronized(this) {
          return (CsdlDocument) CheckProperty.isDefined(this, "_metadata", _metadata_);
      }
  }
  private DataMetric get_offlineMetadataLoadTime() {
    return (DataMetric) CheckProperty.isDefined(this, "_offlineMetadataLoadTime", _offlineMetadataLoadTime_);
  }
  private DataMetric get_onlineMetadataFetchGzip() {
    return (DataMetric) CheckProperty.isDefined(this, "_onlineMetadataFetchGzip", _onlineMetadataFetchGzip_);
  }
  private DataMetric get_onlineMetadataFetchSize() {
    return (DataMetric) CheckProperty.isDefined(this, "_onlineMetadataFetchSize", _onlineMetadataFetchSize_);
  }
  private DataMetric get_onlineMetadataFetchTime() {
    return (DataMetric) CheckProperty.isDefined(this, "_onlineMetadataFetchTime", _onlineMetadataFetchTime_);
  }
  private DataMetric get_onlineMetadataLoadTime() {
    return (DataMetric) CheckProperty.isDefined(this, "_onlineMetadataLoadTime", _onlineMetadataLoadTime_);
  }
  private DataMetric get_onlineMetadataParseTime() {
    return (DataMetric) CheckProperty.isDefined(this, "_onlineMetadataParseTime", _onlineMetadataParseTime_);
  }
  private DataMetric get_pingServerTime() {
    return (DataMetric) CheckProperty.isDefined(this, "_pingServerTime", _pingServerTime_);
  }
 
  @Override
  public boolean hasMetadata() {
    return _hasMetadata;
  }
  /**
   * Loads metadata once per provider under the instance lock; a second call only warns. Sources in
   * order of preference: cache file, local metadata file, provided text, the service's metadata
   * URL.
   */
  @Override
  public void loadMetadata(HttpHeaders headers, RequestOptions options) {
      synchronized(this) {
          Ignore.valueOf_any(options);
          ServiceOptions serviceOptions = this.getServiceOptions();
          if (this.hasMetadata()) {
            if (this.getServiceOptions().getLogWarnings()) {
              this.getLogger().warn("The 'loadMetadata' function was called when service metadata had been previously loaded.");
            }
            return;
          }
          this.set_fetchGzip(0);
          this.set_fetchSize(0);
          this.set_fetchTime(0);
          long start = SystemClock.microTime();
          String localOrUrl = serviceOptions.getMetadataFile();
          String cacheFile = null;
          // Caching uses <metadataFile, or service name + ".csdl"> + ".cache.xml". Example:
          // service "svc" without a metadata file uses "svc.csdl.cache.xml". If that file exists
          // it is loaded like a local file; if not, its name becomes cacheFile and the normal
          // source is used, with parseMetadata writing the resolved result to it.
          if (serviceOptions.getCacheMetadata()) {
            if (localOrUrl == null) {
              localOrUrl = CharBuffer.join2(this.getServiceName(), ".csdl");
            }
            localOrUrl = CharBuffer.join2(localOrUrl, ".cache.xml");
            if (!FileManager.fileExists(NullableString.getValue(localOrUrl))) {
              // no cache yet: load from the original source and write the cache afterwards
              cacheFile = localOrUrl;
              localOrUrl = serviceOptions.getMetadataFile();
            }
          }
          // A local file is used only when no metadata text was provided and the file exists;
          // otherwise the online branch runs, which also handles provided text.
          if (localOrUrl != null && serviceOptions.getMetadataText() == null && FileManager.fileExists(localOrUrl)) {
            // load local metadata file
            if (this.getTraceRequests()) {
              this.getLogger().trace(CharBuffer.join2("Loading service metadata from local file: ", localOrUrl));
            }
            try {
              this.readMetadata(localOrUrl, cacheFile);
            } finally {
              long stop = SystemClock.microTime();
              this.get_offlineMetadataLoadTime().add(stop - start);
            }
            _hasMetadata = true;
          } else { // online
            // The default address "$metadata" is combined with the service root through
            // HttpAddress.relativeTo, unless the root uses the "local:" scheme, in which case it
            // is left as given.
            String url = serviceOptions.getMetadataURL();
            if (url == null) {
              url = "$metadata";
            }
            String serviceRoot = this.currentServiceRoot();
            if (!StringFunction.startsWith(serviceRoot, "local:")) {
              HttpAddress addressUrl = HttpAddress.parse(NullableString.getValue(url), false);
              HttpAddress addressService = HttpAddress.parse(serviceRoot, true);
              url = addressUrl.relativeTo(addressService).toString();
            }
            String metadata;
            if (serviceOptions.getMetadataText() != null) {
              // load provided metadata
              if (this.getTraceRequests()) {
                this.getLogger().trace("Loading service metadata from provided text.");
              }
              metadata = serviceOptions.getMetadataText();
              String fileOut = serviceOptions.getMetadataFile();
              // use the metadata file name, if any, as the document location
              if (fileOut != null) {
                url = fileOut;
              }
            } else {
              // load metadata from service
              HttpRequest request = this.getHttpRequest("GET", url, options);
              try {
                if (this.getTraceRequests()) {
                  this.getLogger().trace(CharBuffer.join2("Loading service metadata from remote service: ", url));
                }
                request.setRequestHeader("Accept", "application/xml");
                // Version headers go out only when a data version is configured; _dataVersion is
                // swapped in and restored around setODataVersion.
                int ver = serviceOptions.getDataVersion();
                if (ver != 0) {
                  int actual = _dataVersion;
                  _dataVersion = ver;
                  this.setODataVersion(request);
                  _dataVersion = actual;
                }
                this.sendHttpRequest(request, headers);
                // Anything but 200 becomes an error; the finally block still records bytes, closes
                // the request and adds the fetch time.
                if (request.getStatus() != 200) {
                  throw this.errorAfterClosing(request);
                }
                metadata = request.getResponseText();
              } finally {
                this.set_fetchGzip(this.get_fetchGzip() + request.getResponseGzipCount());
                this.set_fetchSize(this.get_fetchSize() + request.getResponseDataCount());
                try {
                  this.closeHttpRequest(request);
                } finally {
                  long stop = SystemClock.microTime();
                  this.set_fetchTime(this.get_fetchTime() + (stop - start));
                }
              }
            }
            this.parseMetadata(NullableString.getValue(metadata), url, cacheFile);
            long stop = SystemClock.microTime();
            long totalTime = stop - start;
            // Parse time is total elapsed time minus time spent fetching. Example: 900
            // microseconds in total with 600 spent fetching records 300 microseconds of parsing.
            long parseTime = totalTime - this.get_fetchTime();
            this.get_onlineMetadataLoadTime().add(totalTime);
            if (this.get_fetchGzip() != 0) {
              this.get_onlineMetadataFetchGzip().add(this.get_fetchGzip());
            }
            this.get_onlineMetadataFetchSize().add(this.get_fetchSize());
            this.get_onlineMetadataFetchTime().add(this.get_fetchTime());
            this.get_onlineMetadataParseTime().add(parseTime);
          }
      }
  }
  /**
   * Stores basic credentials in the session; getHttpRequest applies them to every later request.
   */
  void login(String userName, String password) {
    LoginCredentials credentials = LoginCredentials.getBasic(userName, password);
    this.setCredentials(credentials);
  }
  /**
   * Looks up an entity set by name in the metadata lookup map and fails with an error naming it
   * when it is absent.
   */
  private EntitySet lookupInternal(String name) {
    EntitySet found = this.get_metadata().getLookupSets().get(name);
    if (found == null) {
      throw this.errorWithMessage(CharBuffer.join2("Cannot find internal entity set: ", name));
    }
    return found;
  }
  /**
   * Copies server-returned data into the caller's entity: structural values present in the source,
   * navigation values merged by key, then entity ID, read and edit links, entity tag and, for
   * media types, media stream details, all taken from the source as they are.
   */
  private void mergeReturnedProperties(EntityValue target, EntityValue source) {
    EntityType entityType = target.getEntityType();
    PropertyList structural = entityType.getStructuralProperties();
    int i0 = structural.length();
    for (int i = 0; i < i0; i++) {
      Property property = structural.get(i);
      if (source.hasDataValue(property)) {
        target.setDataValue(property, source.getDataValue(property));
      }
    }
    PropertyList nav = entityType.getNavigationProperties();
    int n0 = nav.length();
    for (int n = 0; n < n0; n++) {
      Property np = nav.get(n);
      if (source.hasDataValue(np)) {
        // Collections merge item by item on equal keys; unkeyed source items never match. If any
        // source item found no match, the whole target list is replaced by the source list.
        // Example: target [A(1), B(2)] and source [A'(1), C(3)] merge A' into A, then, with 1 of 2
        // merged, the target list becomes the source list.
        if (np.isCollection()) {
          EntityValueList mergeTo = np.getEntityList(target);
          EntityValueList mergeFrom = np.getEntityList(source);
          int merged = 0;
          int i1 = mergeFrom.length();
          for (int i = 0; i < i1; i++) {
            EntityValue item = mergeFrom.get(i);
            if (item.hasKey()) {
              int ii1 = mergeTo.length();
              for (int ii = 0; ii < ii1; ii++) {
                EntityValue here = mergeTo.get(ii);
                if (here.hasKey() && EntityValue.equalKeys(here, item)) {
                  int before = merged;
                  this.mergeReturnedProperties(here, item);
                  merged = before + 1;
                  break;
                }
              }
            }
          }
          if (merged != mergeFrom.length()) {
            np.setEntityList(target, mergeFrom);
          }
        } else {
          // To-one: when both sides hold an entity the merge recurses so the caller's object is
          // kept; otherwise the source value, possibly null, replaces the target's.
          if (target.hasDataValue(np) && np.getNullableEntity(target) != null) {
            if (np.getNullableEntity(source) != null) {
              this.mergeReturnedProperties(np.getEntity(target), np.getEntity(source));
            }
          } else {
            target.setDataValue(np, source.getDataValue(np));
          }
        }
      }
    }
    // These fields are overwritten even when the source has no value for them.
    target.setEntityID(source.getEntityID());
    target.setReadLink(source.getReadLink());
    target.setEditLink(source.getEditLink());
    target.setEntityTag(source.getEntityTag());
    if (entityType.isMedia()) {
      target.getMediaStream().setMediaType(source.getMediaStream().getMediaType());
      target.getMediaStream().setEntityTag(source.getMediaStream().getEntityTag());
      target.getMediaStream().setEditLink(source.getMediaStream().getEditLink());
      target.getMediaStream().setReadLink(source.getMediaStream().getReadLink());
    }
  }
  /**
   * Invokes a service operation. Non-GET methods are sent here and their response text is handed
   * to the parsers as a raw value; for GET, or no HTTP method, nothing is sent here and
   * getAtomValue or getJsonValue fetch the URL themselves. A method with an unknown return type
   * yields null.
   */
  private DataValue methodResult(String url, DataMethodCall call, HttpHeaders headers, RequestOptions options) {
    DataType returns;
    String response;
    DataMethod method = call.getMethod();
    returns = method.getReturnType();
    DataContext context = this.entityContext(EntitySet.undefinedIfNull(method.getEntitySet())).inRequest();
    // old protocol versions send no request body for method calls
    boolean object = context.getVersionCode() <= 200;
    boolean atom = this.useAtomFormat();
    String tag = method.getHttpMethod();
    response = null;
    if (tag != null && !NullableString.hasValue(tag, "GET")) {
      long start = SystemClock.microTime();
      HttpRequest request = this.getHttpRequest(tag, url, options);
      try {
        String ctype = this.useContentType();
        if (returns != DataType.unknown) {
          boolean isEntity = atom && (returns.isEntity() || returns.isEntityList());
          // Atom services ask for atom+xml when an entity or entity list comes back and plain XML
          // otherwise.
          request.setRequestHeader("Accept", atom ? (isEntity ? "application/atom+xml" : "application/xml") : ctype);
        }
        if (!object) {
          request.setRequestHeader("Content-Type", ctype);
          Object text = atom ? AtomValue.formatCall(call, context) : JsonValue.formatCall(call, context);
          request.setRequestText(ObjectFunction.toString(text));
        }
        this.setODataVersion(request);
        this.sendHttpRequest(request, headers);
        int status = request.getStatus();
        if (status < 200 || status > 299) {
          throw this.errorAfterClosing(request);
        }
        response = request.getResponseText();
      } finally {
        this.set_fetchSize(this.get_fetchSize() + request.getResponseDataCount());
        this.set_fetchGzip(this.get_fetchGzip() + request.getResponseGzipCount());
        try {
          this.closeHttpRequest(request);
        } finally {
          long end = SystemClock.microTime();
          this.set_fetchTime(this.get_fetchTime() + (end - start));
        }
      }
    }
    DataValue result = null;
    if (returns != DataType.unknown) {
      context.inResponse();
      if (atom) {
        result = AtomValue.parseDocument(this.getAtomValue(url, returns, response, headers, options), returns, context);
      } else {
        JsonElement element = this.getJsonValue(url, returns, response, headers, options);
        result = JsonValue.parseDocument(element, returns, context);
      }
    }
    return result;
  }
  private String offlineLinks1() {
      return new CharBuffer().toString();
  }
  /**
   * Parses CSDL text with a CsdlParser configured from service options. A custom fetcher from the
   * options takes precedence over the default GetMetadata bound to this provider. When a cache
   * file is to be written, bits 2 and 4 (value 6) are added to the CSDL options and the document's
   * resolved text is written to the file.
   */
  private void parseMetadata(String metadata, String url, String cacheFile) {
    ServiceOptions options = this.getServiceOptions();
    CsdlFetcher customFetcher = options.getCsdlFetcher();
    CsdlFetcher fetcher = (CsdlFetcher) NullableObject.getValue(customFetcher == null
      ? _new6(this)
      : customFetcher);
    int csdlOptions = options.getCsdlOptions();
    DataSchemaList addSchemas = options.getIncludeSchemas();
    boolean writeResolved = cacheFile != null;
    if (writeResolved) {
      csdlOptions = csdlOptions | 6;
    }
    CsdlDocument document = _new7(fetcher, addSchemas, this.getTraceRequests(), this.getServiceName(), csdlOptions)
      .parse(metadata, url);
    if (writeResolved) {
      // cache resolved metadata locally
      if (this.getTraceRequests()) {
        this.getLogger().trace(CharBuffer.join2("Writing service metadata to local file: ", cacheFile));
      }
      TextFileWriter.writeFile(cacheFile, NullableString.getValue(document.getResolvedText()));
    }
    _metadataText = metadata;
    // Storing the version code here is what makes getSelectedVersionCode follow the service while
    // the options leave the version at 0.
    _dataVersion = document.getVersionCode();
    this.set_metadata(document);
    _hasMetadata = true;
  }
  /**
   * Derives identity for a created entity from the Location header, which is required. Example: a
   * Location that makeRelative reduces to "Orders(7)" is parsed as a canonical URL and its key
   * copied into the entity.
   */
  private void parseNewLocation(EntityValue value, DataContext context, String location) {
    if (location == null) {
      throw this.errorWithMessage("Server did not return the required HTTP Location header for a created entity.");
    }
    String resolved = context.makeRelative(location);
    // When the location cannot be made relative the absolute form is used, with a warning.
    if (resolved == null) {
      ServiceOptions options = this.getServiceOptions();
      if (options.getLogWarnings()) {
        this.getLogger().warn(
            CharBuffer.join5("Unable to resolve created entity location (", location, ") to a relative path.", " Will use an absolute path but in some cases (e.g. where the target server is unaware of reverse proxies)", " the use of an absolute path may result in this client being unable to update or delete the entity."));
      }
    } else {
      location = resolved;
    }
    EntityValue parsed = QueryParser.parseCanonicalURL(location, context);
    // Singletons have no key to copy, and an unparsable location also ends here: the location is
    // stored as the edit link for later updates and deletes.
    if (parsed != null && !value.getEntitySet().isSingleton()) {
      value.copyKey(parsed);
    } else {
      value.setEditLink(location);
    }
  }
  @Override
  public void pingServer(HttpHeaders headers, RequestOptions options) {
    synchronized(this) {
      Ignore.valueOf_any(options);
      StringMap.EntryList headerList = headers.entries();
      int i0 = headerList.length();
      for (int i = 0; i < i0; i++) {
        StringMap.Entry entry = headerList.get(i);
        this.getHttpHeaders().set(entry.getKey(), entry.getValue());
      }
      ServiceOptions serviceOptions = this.getServiceOptions();
      String accept = serviceOptions.getPingAccept();
      String method = serviceOptions.getPingMethod();
      String resource = serviceOptions.getPingResource();
      resource = StringFunction.removePrefix(resource, "/");
      String url = CharBuffer.join2(this.currentServiceRoot(), resource);
      HttpRequest request = this.getHttpRequest(method, url, options);
      long start = SystemClock.microTime();
      try {
        if (this.getTraceRequests()) {
          this.getLogger().trace("Pinging server...");
        }
        // At most two attempts: when a HEAD ping fails with 4xx or 5xx on the first attempt, the
        // ping method is switched to GET in the options for good and the request is retried. Other
        // first-attempt failures only log a warning before the status check.
        int attempts = 2;
        for (int attempt = 1; attempt <= attempts; attempt += 1) {
          request.setRequestHeader("Accept", accept);
          this.sendHttpRequest(request, headers);
          int status = request.getStatus();
          String response = StringFunction.trim(request.getResponseText());
          String ctype = StringFunction.toLowerCase(StringDefault.emptyIfNull(request.getResponseHeader("Content-Type")));
          boolean failed = 400 <= status && status <= 599;
          if (failed && attempt == 1) {
            if (StringOperator.equal(method, "HEAD")) {
              String warning = "Could not ping server at URL < " + url + " > using a HEAD request, falling back to " + "GET" + " now. If you want to change this behavior, please use provider.serviceOptions.pingMethod to set another HTTP method or set provider.serviceOptions.pingResource to another resource path; if you do not need a security token, you can also disable this ping request by setting provider.serviceOptions.requiresToken to null.";
              method = "GET";
              this.getLogger().warn(warning);
              serviceOptions.setPingMethod("GET");
              this.closeHttpRequest(request);
              request = this.getHttpRequest("GET", url, options);
              continue;
            }
            String warning = CharBuffer.join5(
              "Could not ping server at URL < ", url, " > using a ", method,
              " request. If you want to change this behavior, please use provider.serviceOptions.pingMethod to set another HTTP method or set provider.serviceOptions.pingResource to another resource path; if you do not need a security token, you can also disable this ping request by setting provider.serviceOptions.requiresToken to null.");
            this.getLogger().warn(warning);
          }
          // Any status other than 200 is an error, including other 2xx codes such as 204.
          if (status != 200) {
            throw this.errorAfterClosing(request);
          }
          // Only a non-empty service-document reply is inspected for a session segment in its base
          // URL.
          if (resource.length() == 0 && response.length() != 0) {
            if (StringFunction.includes(accept, "json") && StringFunction.includes(ctype, "json")) {
              JsonElement docVal = JsonElement.parse(response);
              if (docVal instanceof JsonObject) {
                JsonObject doc = (JsonObject) docVal;
                String context = StringDefault.emptyIfNull(doc.getNullableString("@odata.context"));
                int ixSession = StringFunction.indexOf(context, "/(S(");
                if (ixSession != -1) {
                  if (this.getTraceRequests()) {
                    this.getLogger().trace(CharBuffer.join2("Received session redirect: ", context));
                  }
                  String path = HttpAddress.parse(context).getPath();
                  path = CharBuffer.join2(StringFunction.removeSuffix(StringFunction.removeSuffix(StringDefault.emptyIfNull(path), "/$metadata"), "/"), "/");
                  HttpAddress address = HttpAddress.parse(this._location);
                  String location = address.schemeAndAuthority();
                  path = CharBuffer.join2(location, path);
                  this._redirect = path;
                }
              }
            } else if (StringFunction.includes(accept, "xml") && StringFunction.includes(ctype, "xml")) {
              XmlDocument docVal = XmlDocument.parse(response);
              // Atom and XML service documents carry the same URL in xml:base; no $metadata suffix
              // is stripped in this branch.
              String context = docVal.getRootElement().getAttribute("xml:base");
              if (context != null) {
                int ixSession = StringFunction.indexOf(context, "/(S(");
                if (ixSession != -1) {
                  if (this.getTraceRequests()) {
                    this.getLogger().trace(CharBuffer.join2("Received session redirect: ", context));
                  }
                  String path = HttpAddress.parse(context).getPath();
                  path = CharBuffer.join2(StringFunction.removeSuffix(StringDefault.emptyIfNull(path), "/"), "/");
                  HttpAddress address = HttpAddress.parse(this._location);
                  String location = address.schemeAndAuthority();
                  path = CharBuffer.join2(location, path);
                  this._redirect = path;
                }
              }
            }
          }
          break;
        }
      } finally {
        try {
          this.closeHttpRequest(request);
        } finally {
          long stop = SystemClock.microTime();
          long elapsed = stop - start;
          this.get_pingServerTime().add(elapsed);
        }
      }
    }
  }
  /**
   * Sends a batch of OData requests to the service as a MIME multipart request,
   * and parses the responses or error data.
   * @param batch The request batch.
   * @param headers The headers used for the request.
   * @param options Defines request behaviour, effective for the entire request.
   */
  @Override
  public void processBatch(com.sap.client.odata.v4.RequestBatch batch, com.sap.client.odata.v4.http.HttpHeaders headers, com.sap.client.odata.v4.RequestOptions options)
  {
    try
    {
      // supress unused compiler warnings
      Ignore.valueOf_any(options);

      ServiceOptions serviceOptions = this.getServiceOptions();
      // Pretty request tracing needs all three flags: request tracing, data tracing and pretty
      // printing.
      boolean tracePretty = (getTraceRequests() && getTraceWithData() && getPrettyTracing());
      int odataVersion = getSelectedVersionCode();
      requiresMetadata();
      acquireToken();

      // proceed if there are entries in the batch
      int entryCount = batch.size();
      if (entryCount == 0)
      {
        if (getServiceOptions().getLogWarnings()) this.getLogger().warn("Ignored empty request batch.");
        return;
      }

      // request tracing
      if (tracePretty) this.getLogger().trace(CharBuffer.join2("Formatting batch request: # parts = ", IntFunction.toString(entryCount)));

      // check and canonicalize batch entries
      for (int i = 0; i < entryCount; i += 1)
      {
        // Created entities get the canonical reference "$<j+1>", matching the Content-ID written
        // for that part below, so other parts of the same change set can refer to an entity that
        // does not exist yet; the finally block resets it. Each entity or link source also has its
        // entity set resolved before formatting.
        if (batch.isChangeSet(i))
        {
          ChangeSet csBatch = batch.getChangeSet(i);
          int partCount = csBatch.size();

          // canonicalize entries in the changeset
          for (int j = 0; j < partCount; j += 1)
          {
            if (csBatch.isEntity(j))
            {
              // canonicalize all created entities
              EntityValue change = csBatch.getEntity(j);
              if (change.isCreated()) change.set_canon(CharBuffer.join2("$", IntFunction.toString(j + 1)));

              // resolve the target entityset info
              Ignore.valueOf_any(resolveEntitySet(change));
            }
            else if (csBatch.isLink(j))
            {
              // resolve the source entityset info
              Ignore.valueOf_any(resolveEntitySet(csBatch.getLink(j).getSource()));
            }
          }
        }
        else if (batch.isDataQuery(i))
          // check the data query
          batch.getDataQuery(i).check();
      }

      // check if the service wishes to use Atom instead of JSON
      boolean atom = useAtomFormat();

      // create a new REST request and response object
      HttpRequest request = this.getHttpRequest("POST", CharBuffer.join2(this.currentServiceRoot(), "$batch"), options);
      CharBuffer requestXml = new CharBuffer();

      // Boundaries are random: "B_" plus a 32-character GUID for the batch and "C_" plus another
      // one for each change set.
      String batchId = CharBuffer.join2("B_", GUID.newRandom().toString32());
      request.setRequestHeader("Content-Type", CharBuffer.join2("multipart/mixed; boundary=", batchId));

      // version headers for each request part
      String crlfODataHeader;
      // Each part repeats the version headers; 400 and above writes OData-Version and
      // OData-MaxVersion, older versions DataServiceVersion and MaxDataServiceVersion, both with
      // the same value.
      if (odataVersion >= 400)
      {
        // use new header convention
        crlfODataHeader = CharBuffer.join5("OData-Version: ", DataVersion.asText(odataVersion), "\r\nOData-MaxVersion: ", DataVersion.asText(odataVersion), "\r\n");
      }
      else
      {
        // use traditional header convention
        crlfODataHeader = CharBuffer.join5("DataServiceVersion: ", DataVersion.asText(odataVersion), "\r\nMaxDataServiceVersion: ", DataVersion.asText(odataVersion), "\r\n");
      }

      // create the batch request using MIME multi-part syntax
      for (int i = 0; i < entryCount; i += 1)
      {
        // append the batch item boundary
        requestXml.append("--");
        requestXml.append(batchId);
        requestXml.append("\r\n");

        // A change set is a nested multipart: header lines with the sub-boundary, the caller's
        // change set headers and a blank line, then one application/http part per change, and
        // finally the closing sub-boundary.
        if (batch.isChangeSet(i))
        {
          String subBoundary = CharBuffer.join2("C_", GUID.newRandom().toString32());
          ChangeSet csBatch = batch.getChangeSet(i);
          HttpHeaders csHeaders = batch.getHeaders(i);
          int partCount = csBatch.size();

          // append the changeset content type
          requestXml.append("Content-Type: multipart/mixed; boundary=");
          requestXml.append(subBoundary);
          requestXml.append("\r\n");
          // allow for any custom headers specified by the caller
          this.appendHeaders(requestXml, csHeaders);
          // blank line before next part
          requestXml.append("\r\n");

          // traverse all changes
          for (int j = 0; j < partCount; j += 1)
          {
            // check for any custom headers for the changeset entry
            HttpHeaders csElementHeaders = csBatch.getHeaders(j);

            if (csBatch.isEntity(j))
            {
              EntityValue change = csBatch.getEntity(j);

              // fully resolve the entity type info
              this.getMetadata().resolveEntity(change);

              // get the target entity set for this operation
              EntitySet entitySet = change.getEntitySet();

              // get the data context instance and enter request scope
              DataContext dataContext = this.entityContext(entitySet).inRequest();

              // add the part boundary
              requestXml.append("--");
              requestXml.append(subBoundary);
              requestXml.append("\r\n");

              // add the mandatory content type and transfer encoding specifications
              requestXml.append("Content-Type: application/http\r\n");
              requestXml.append("Content-Transfer-Encoding: binary\r\n");

              // Update and delete parts carry If-Match among the MIME part headers; the embedded
              // HTTP request gets the same header again further down.
              if (change.isUpdated() || change.isDeleted())
              {
                String etag = change.getEntityTag();
                if (etag != null)
                {
                  // append standard IfMatch header
                  requestXml.append(CharBuffer.join4("If-Match", ": ", etag, "\r\n"));
                }
              }

              // Content-ID is the 1-based position in the change set; response parsing maps it
              // back with id - 1.
              String contentId = IntFunction.toString(j + 1);
              requestXml.append("Content-ID: ");
              requestXml.append(contentId);
              requestXml.append("\r\n\r\n");

              // append http method and resource to be modified
              String httpMethod;
              String httpResource;
              String payload;
              RequestOptions csOptions;
              csOptions = csBatch.getOptions(j);
              boolean preferNoContent = csOptions.getPreferNoContent();
              int insert = 1;
              boolean usePatch = false;
              if (change.isCreated())
              {
                // determine the parent link info (may be null is not specified)
                EntityValue srcEntity = change.getParentEntity();
                Property srcProperty = change.getParentProperty();

                // Inside a batch resources are relative: resolveEditLink with isKey true returns a
                // relative edit link or the canonical URL without a root. Example: parent edit
                // link "Customers(1)" and property "Orders" give "Customers(1)/Orders".
                if (srcEntity != null && srcProperty != null)
                  // use edit link from parent entity
                  httpResource = CharBuffer.join3(this.resolveEditLink(this.currentServicePath(), srcEntity, dataContext, true), "/", com.sap.client.odata.v4.core.StringFunction.percentEncode(srcProperty.getName()));
                else
                  // use resource path from entity set
                  httpResource = com.sap.client.odata.v4.core.StringFunction.percentEncode(entitySet.getResourcePath());

                httpMethod = "POST";
              }
              else if (change.isUpdated())
              {
                // formulate update request using the edit link
                httpResource = this.resolveEditLink(this.currentServicePath(), change, dataContext, true);

                // determine if the request should be made by PUT or by PATCH (MERGE if V2)
                if (serviceOptions.getSupportsPatch() && (csOptions.getUpdateMode() != UpdateMode.REPLACE))
                {
                  if (odataVersion < 300)
                    httpMethod = "MERGE";
                  else
                    httpMethod = "PATCH";
                  insert = 2;
                  usePatch = true;
                }
                else
                {
                  httpMethod = "PUT";
                }

              }
              else if (change.isDeleted())
              {
                // formulate delete request using the edit link
                httpResource = this.resolveEditLink(this.currentServicePath(), change, dataContext, true);
                httpMethod = "DELETE";
                // delete operations send no content
                insert = 0;
              }
              else
              {
                throw this.errorWithMessage("Bad EntityValue in ChangeSet (not created, updated or deleted).");
              }

              // staring the request body with HTTP operation and modifiers
              requestXml.append(httpMethod);
              requestXml.add(' ');
              requestXml.append(httpResource);
              requestXml.append(" HTTP/1.1\r\n");
              // add the version headers
              requestXml.append(crlfODataHeader);
              // allow for any custom headers specified by the caller per entry
              this.appendHeaders(requestXml, csElementHeaders);
              if ((change.isUpdated() || change.isDeleted()) && (change.getEntityTag() != null))
              {
                requestXml.append("If-Match: ");
                requestXml.append(change.getEntityTag());
                requestXml.append("\r\n");
              }

              // append request payload if required
              if (insert != 0)
              {
                // pass the partial update information to the data factory
                dataContext.setBindOptions(usePatch ? 2 : 0);
                if (serviceOptions.getRequiresType()) dataContext.setBindOptions(dataContext.getBindOptions() | 64);

                // payload content type
                String ct = this.useContentType();
                if (atom)
                {
                  payload = ObjectFunction.toString(AtomValue.entryDocument(change, dataContext));
                }
                else
                {
                  payload = NullableObject.toString(JsonValue.fromEntityValue(change, dataContext));
                }
                requestXml.append(CharBuffer.join3("Accept: ", ct, "\r\n"));
                // add return representation preference unless the caller has set one
                if (!csElementHeaders.has("Prefer"))
                {
                  String minPrefer = "return-no-content";
                  String maxPrefer = "return-content";
                  if (odataVersion >= 400)
                  {
                    minPrefer = "return=minimal";
                    maxPrefer = "return=representation";
                  }
                  requestXml.append(CharBuffer.join3("Prefer: ", preferNoContent ? minPrefer : maxPrefer, "\r\n"));
                }
                requestXml.append(CharBuffer.join3("Content-Type: ", ct, "\r\n\r\n"));
                requestXml.append(payload);
                if (tracePretty)
                {
                  // Trace labels take the form "Batch request part <i+1>.<Content-ID>"; for
                  // example entry 3 of batch item 2 is "Batch request part 2.3".
                  String traceString = CharBuffer.join3(CharBuffer.join2("Batch request part ", IntFunction.toString(i + 1)), ".", contentId);
                  String outData;
                  if (atom) outData = XmlPretty.printDocument(XmlDocument.parse(payload));
                  else outData = JsonPretty.print(JsonElement.parse(payload));
                  this.getLogger().trace(CharBuffer.join7(traceString, ": ", httpMethod, " ", httpResource, "\n", outData));
                }
              }
              else if (tracePretty)
              {
                String traceString = CharBuffer.join3(CharBuffer.join2("Batch request part ", IntFunction.toString(i + 1)), ".", contentId);
                this.getLogger().trace(CharBuffer.join5(traceString, ": ", httpMethod, " ", httpResource));
              }

              // paragraph terminator (blank line)
              requestXml.append("\r\n\r\n");

            }
            else if (csBatch.isLink(j))
            {
              ChangedLink changedLink = csBatch.getLink(j);

              // get the source entity set for this operation
              EntitySet entitySet = changedLink.getSource().getEntitySet();

              // get the navigation property to be changed
              String navLinkId = com.sap.client.odata.v4.core.StringFunction.percentEncode(changedLink.getSourceProperty().getName());

              entitySet = EntitySet.undefinedIfNull(entitySet);
              DataContext dataContext = this.entityContext(entitySet).inRequest();

              // a created link to a single-valued property is sent as an update
              if (changedLink.isCreated() && !changedLink.getSourceProperty().getDataType().isList())
              {
                changedLink.setCreated(false);
                changedLink.setUpdated(true);
              }

              // add the part boundary
              requestXml.append("--");
              requestXml.append(subBoundary);
              requestXml.append("\r\n");
              // add the mandatory content type and transfer encoding specifications
              requestXml.append("Content-Type: application/http\r\n");
              requestXml.append("Content-Transfer-Encoding: binary\r\n");
              // append the content ID
              String contentId = IntFunction.toString(j + 1);
              requestXml.append("Content-ID: ");
              requestXml.append(contentId);
              requestXml.append("\r\n\r\n");

              // append http method and resource to be modified
              String httpMethod;
              String httpResource;
              String payload;
              int sendType = 0;
              if (changedLink.isCreated())
              {
                // create operation, use the source key and link name
                httpResource = CharBuffer.join5(QueryFormatter.formatCanonicalURL(changedLink.getSource(), dataContext), odataVersion < 400 ? "/$links" : "", "/", navLinkId,
                odataVersion >= 400 ? "/$ref" : "");
                EntityValue changeTarget = changedLink.getTarget();
                if (atom) payload = AtomValue.formatLink(changeTarget, dataContext).toString();
                else payload = JsonValue.formatLink(changeTarget, dataContext).toString();
                httpMethod = "POST";
                sendType = 1;
              }
              else if (changedLink.isUpdated())
              {
                // linked target change, use the source key and link name
                httpResource = CharBuffer.join5(QueryFormatter.formatCanonicalURL(changedLink.getSource(), dataContext), odataVersion < 400 ? "/$links" : "", "/", navLinkId,
                odataVersion >= 400 ? "/$ref" : "");
                EntityValue changeTarget = changedLink.getTarget();
                if (atom) payload = AtomValue.formatLink(changeTarget, dataContext).toString();
                else payload = JsonValue.formatLink(changeTarget, dataContext).toString();
                httpMethod = "PUT";
                sendType = 1;
              }
              else if (changedLink.isDeleted())
              {
                String sep = "";
                // to break a link, we navigate to the source EntityValue and delete the link
                httpResource = QueryFormatter.formatCanonicalURL(changedLink.getSource(), dataContext);
                // for a list property the target has to be identified
                if (changedLink.getSourceProperty().getDataType().isList())
                  sep = dataContext.getVersionCode() >= 400 ?
                  CharBuffer.join2("?$id=", QueryFormatter.formatCanonicalURL(changedLink.getTarget(), dataContext)) : QueryFormatter.formatEntityKey(changedLink.getTarget().getEntityKey(), changedLink.getTarget().getEntityType(), dataContext);
                // check the data context to determine if this is V2 or V4
                if (dataContext.getVersionCode() >= 400)
                {
                  httpResource = CharBuffer.join5(httpResource, "/", navLinkId, "/$ref", sep);
                }
                else
                {
                  httpResource = CharBuffer.join4(httpResource, "/$links/", navLinkId, sep);
                }
                payload = "";
                httpMethod = "DELETE";
                sendType = 0;
              }
              else
              {
                throw this.errorWithMessage("Bad ChangedLink in ChangeSet (not created, updated or deleted).");
              }

              // staring the request body with HTTP operation and modifiers
              requestXml.append(httpMethod);
              requestXml.add(' ');
              requestXml.append(httpResource);
              requestXml.append(" HTTP/1.1\r\n");
              // add the version headers
              requestXml.append(crlfODataHeader);
              // allow for any custom headers specified by the caller per entry
              this.appendHeaders(requestXml, csElementHeaders);

              // append request payload if required
              if (sendType != 0)
              {
                // payload content type
                String ct = this.useContentTypeForLink();
                requestXml.append(CharBuffer.join3("Content-Type: ", ct, "\r\n\r\n"));
                requestXml.append(payload);
                if (tracePretty)
                {
                  String traceString = CharBuffer.join3(CharBuffer.join2("Batch request part ", IntFunction.toString(i + 1)), ".", contentId);
                  String outData;
                  if (atom) outData = XmlPretty.printDocument(XmlDocument.parse(payload));
                  else outData = JsonPretty.print(JsonElement.parse(payload));
                  this.getLogger().trace(CharBuffer.join7(traceString, ": ", httpMethod, " ", httpResource, "\n", outData));
                }
              }
              else if (tracePretty)
              {
                String traceString = CharBuffer.join3(CharBuffer.join2("Batch request part ", IntFunction.toString(i + 1)), ".", contentId);
                this.getLogger().trace(CharBuffer.join5(traceString, ": ", httpMethod, " ", httpResource));
              }

              // paragraph terminator (blank line)
              requestXml.append("\r\n\r\n");

            }
            else if (csBatch.isAction(j))
            {
              // Actions are written only when the query carries a method call; the HTTP method
              // comes from the method definition (empty when it has none), and a body is written
              // only when the formatted call text is non-empty.
              DataQuery query = csBatch.getAction(j);
              DataMethodCall methodCall = query.getMethodCall();
              if (methodCall != null)
              {
                // add the part boundary
                requestXml.append("--");
                requestXml.append(subBoundary);
                requestXml.append("\r\n");
                // add the mandatory content type and transfer encoding specifications
                requestXml.append("Content-Type: application/http\r\n");
                requestXml.append("Content-Transfer-Encoding: binary\r\n");
                // append request ID
                String contentId = IntFunction.toString(j + 1);
                requestXml.append("Content-ID: ");
                requestXml.append(contentId);
                requestXml.append("\r\n\r\n");

                // append http method and resource to be modified
                String httpMethod = methodCall.getMethod().getHttpMethod();
                if (httpMethod == null) httpMethod = "";
                EntitySet targetSet = query.getEntitySet();
                targetSet = EntitySet.undefinedIfNull(targetSet);
                DataContext dataContext = this.entityContext(targetSet).inRequest();

                // starting the request body with HTTP operation and modifiers, then append method call
                requestXml.append(CharBuffer.join2(httpMethod, " "));
                requestXml.append(QueryFormatter.format(query, dataContext));
                requestXml.append(" HTTP/1.1\r\n");

                // add the version headers
                requestXml.append(crlfODataHeader);

                // allow for any custom headers specified by the caller per entry
                this.appendHeaders(requestXml, csElementHeaders);
                requestXml.append(CharBuffer.join3("Accept: ", this.useContentType(), "\r\n"));

                // format the method call representation using the selected format
                String methodCallString = ObjectFunction.toString(useAtomFormat()
                    ? AtomValue.formatCall(methodCall, dataContext)
                    : JsonValue.formatCall(methodCall, dataContext));
                // only send a content body if there is one
                if (methodCallString.length() != 0)
                {
                  // append the content type specifier and content body
                  requestXml.append(CharBuffer.join3("Content-Type: ", this.useContentType(), "\r\n\r\n"));
                  requestXml.append(methodCallString);
                }

                // paragraph terminator (blank line)
                requestXml.append("\r\n\r\n");
              }
            }
          }

          // terminate the changeset
          requestXml.append("--");
          requestXml.append(subBoundary);
          requestXml.append("--\r\n");

        }
        else if (batch.isDataQuery(i))
        {
          DataQuery query = batch.getDataQuery(i);

          EntitySet targetSet = query.getEntitySet();
          String ct = this.useContentType();

          targetSet = EntitySet.undefinedIfNull(targetSet);
          DataContext dataContext = this.entityContext(targetSet).inRequest();

          // add the mandatory content type and transfer encoding specifications
          requestXml.append("Content-Type: application/http\r\n");
          requestXml.append("Content-Transfer-Encoding: binary\r\n");

          final CharBuffer httpResource = new CharBuffer();

          // append main query
          httpResource.append(QueryFormatter.format(query, dataContext));
          if (batch.isFunction(i))
          {
            DataMethodCall methodCall = query.getMethodCall();
            String httpMethod = null;
            if (methodCall != null) httpMethod = methodCall.getMethod().getHttpMethod();
            if (httpMethod == null) httpMethod = "";
            requestXml.append(CharBuffer.join3("\r\n", httpMethod, " "));
          }
          else
          {
            requestXml.append("\r\nGET ");
          }

          // append the query
          requestXml.append(httpResource.toString());
          requestXml.append(" HTTP/1.1\r\n");

          // add the version headers
          requestXml.append(crlfODataHeader);
          // allow for any custom headers specified by the caller per entry
          this.appendHeaders(requestXml, batch.getHeaders(i));

          // always add the accept header at the end
          requestXml.append(CharBuffer.join3("Accept: ", ct, "\r\n\r\n"));
          // paragraph terminator (blank line)
          requestXml.append("\r\n");

          if (tracePretty)
          {
            String traceString = CharBuffer.join2("Batch request part ", IntFunction.toString(i + 1));
            this.getLogger().trace(CharBuffer.join3(traceString, ": GET ", httpResource.toString()));
          }

        }
        else throw new UndefinedException();
      }
      // terminate the batch (final connector sequence)
      requestXml.append("--");
      requestXml.append(batchId);
      requestXml.append("--\r\n");

      // set the batch request body
      request.setRequestText(requestXml.toString());

      // add the client DataServiceVersion headers to the message
      setODataVersion(request);

      try
      {
        // reset all batch item error state
        batch.setStatus(0);
        batch.setError(null);

        // invoke the server and receive the messages using the supplied headers
        sendHttpRequest(request, headers);

        int requestStatus = request.getStatus();
        batch.setStatus(requestStatus);
        // The batch request itself succeeds with 200, 201 or 202; any other status gives every
        // change set and query the same error, which is then thrown.
        if (requestStatus != 200 && requestStatus != 201 && requestStatus != 202)
        {
          batch.setError(this.errorAfterClosing(request));
        }

        if (batch.getError() != null)
        {
          DataServiceException batchError;
          batchError = (DataServiceException) ErrorFunction.getValue(batch.getError());

          // set the error state for each request in the batch
          for (int i = 0; i < entryCount; i++)
          {
            if (batch.isChangeSet(i))
            {
              ChangeSet changeSet = batch.getChangeSet(i);
              changeSet.setStatus(batch.getStatus());
              changeSet.setError(batchError);
            }
            else if (batch.isDataQuery(i))
            {
              DataQuery query = batch.getDataQuery(i);
              QueryResult result = new QueryResult(query, null, batch.getStatus(), batchError);
              batch.addQueryResult(query, result);
            }
          }
          throw batchError;
        }
        else
        {
          // parse the MIME multipart response to the main request batch
          MimePartList mainList = MimePart.parseList(request.getResponseHeaders(), request.getResponseText());
          int mainCount = mainList.length();
          // The response must have one top-level MIME part per batch entry, in order; a count
          // mismatch stops parsing with an error.
          if (mainCount != entryCount) throw errorWithMessage(CharBuffer.join3(CharBuffer.join2("OData Batch Error: # MIME parts = ", IntFunction.toString(mainCount)), "; # batch items = ", IntFunction.toString(entryCount)));
          if (tracePretty) this.getLogger().trace(CharBuffer.join2("Parsing batch response: # parts = ", IntFunction.toString(mainCount)));
          int entryFault = 0;
          // traverse the full list of responses
          for (int i = 0; i < mainCount; i += 1)
          {
            MimePart mainPart = mainList.get(i);

            if (batch.isChangeSet(i))
            {
              ChangeSet changeSet = batch.getChangeSet(i);
              // get the number of subrequests
              int subCount = changeSet.size();
              MimePartList subList = MimePartList.empty;
              MimePart responsePart = null;
              boolean iserror = false;

              // a change set response is expected as a nested multipart; a single
              // application/http part is accepted as well
              if (MimePart.isMultipart(mainPart.getHeaders()))
              {
                subList = MimePart.parseList(mainPart.getHeaders(), mainPart.getContent());

                for (int m = 0, mCount = subList.length(); m < mCount; m += 1)
                {
                  MimePart subPart = subList.get(m);
                  responsePart = MimePart.parse(subPart.getHeaders(), subPart.getContent());
                  int statusPart = SchemaFormat.toInt(NullableString.getValue(responsePart.getHeaders().get("status")));
                  String contentType = responsePart.getHeaders().get("Content-Type");
                  if (statusPart < 200 || statusPart > 299)
                  {
                    if (this.getServiceOptions().getLogWarnings())
                    {
                      // this is incorrect behaviour, but must be allowed for compatibility.
                      this.getLogger().warn(CharBuffer.join3("Detected non-standard OData server behaviour (found Content-Type ", contentType, " for change set failure response, expected Content-Type application/http)."));
                    }
                    // the whole change set failed, the failing part applies to all entries
                    subList = MimePartList.empty;
                    iserror = true;
                    break;
                  }
                }
              }
              else
              {
                // A single application/http part is accepted too: a success is logged as
                // non-standard, and a failure applies to the whole change set.
                responsePart = MimePart.parse(mainPart.getHeaders(), mainPart.getContent());
                int partStatus = SchemaFormat.toInt(NullableString.getValue(responsePart.getHeaders().get("status")));
                String contentType = responsePart.getHeaders().get("Content-Type");
                if (partStatus >= 200 && partStatus <= 299)
                {
                  if (this.getServiceOptions().getLogWarnings())
                  {
                    this.getLogger().warn(CharBuffer.join3("Detected non-standard OData server behaviour (found Content-Type ", contentType, " for change set success response, expected Content-Type multipart/mixed)."));
                  }
                }
                else
                {
                  // the single part applies to all entries in the change set
                  iserror = true;
                }
              }
              // check answer count
              if (subList.length() != subCount && !iserror) throw errorWithMessage(CharBuffer.join3(CharBuffer.join2("OData Batch Error: change count = ", IntFunction.toString(subCount)), ", result count = ", IntFunction.toString(subList.length())));

              String subContentId = null;
              // traverse the responses
              for (int j = 0; j < subCount; j += 1)
              {
                // When subList is empty, in the failure cases, the same responsePart serves every
                // entry.
                if (!subList.isEmpty())
                {
                  MimePart subPart = subList.get(j);
                  responsePart = MimePart.parse(subPart.getHeaders(), subPart.getContent());
                  subContentId = subPart.getHeaders().get("Content-ID");
                }
                MimePart consumePart = (MimePart) NullableObject.getValue(responsePart);
                // get status & text from general part-header
                int status = SchemaFormat.toInt(NullableString.getValue(consumePart.getHeaders().get("status")));
                String statusText = NullableString.getValue(consumePart.getHeaders().get("statusText"));
                // Status and error are overwritten per entry, so after the loop they reflect the
                // last entry processed.
                changeSet.setStatus(status);
                changeSet.setError(null);
                // request trace
                if (tracePretty) this.getLogger().trace(CharBuffer.join3(CharBuffer.join3(CharBuffer.join2("Batch response part ", IntFunction.toString(i + 1)), ": ", IntFunction.toString(status)), " ", statusText));

                // A failed entry is parsed by feeding its status and body into errorAfterClosing
                // through a request object that was never sent; the change set is then abandoned
                // and its later entries are not processed.
                if (status < 200 || status > 299)
                {
                  // the request is emulated to parse the error info from the part's response data
                  HttpRequest errorReq = new HttpRequest();
                  errorReq.setStatus(status);
                  errorReq.setStatusText(statusText);
                  errorReq.setResponseText("");
                  errorReq.setResponseText(consumePart.getContent());

                  DataServiceException parseError = this.errorAfterClosing(errorReq);
                  changeSet.setError(parseError);
                  entryFault += 1;
                  // a failed change set is not processed any further
                  break;
                }
                else
                {
                  // Content-ID maps the response to the change it answers; a missing ID falls back
                  // to position, so the third response without an ID is matched to change 3.
                  int fixmeContentId = SchemaFormat.toInt(StringDefault.ifNull(subContentId, "0"));

                  if (fixmeContentId == 0)
                  {
                    if (this.getServiceOptions().getLogWarnings() && odataVersion >= 400)
                    {
                      // this is incorrect behaviour, but must be allowed for compatibility.
                      this.getLogger().warn("Detected non-standard OData server behaviour (missing Content-ID in change set response); assuming that the response ordering matches the request ordering.");
                    }
                    fixmeContentId = j + 1;
                  }

                  String part = StringFunction.trim(consumePart.getContent());
                  if (changeSet.isEntity(fixmeContentId - 1))
                  {
                    EntityValue fixmeChange = changeSet.getEntity(fixmeContentId - 1);
                    RequestOptions csOptions;
                    csOptions = changeSet.getOptions(fixmeContentId - 1);
                    boolean preferNoContent = csOptions.getPreferNoContent();

                    EntitySet sourceEntitySet = fixmeChange.getEntitySet();
                    EntityType sourceEntityType = fixmeChange.getEntityType();
                    DataContext insertContext = this.entityContext(sourceEntitySet);

                    // Successful entries get system flag 1 cleared before their returned data is
                    // applied.
                    this.clearSystemFlags(fixmeChange, 1);

                    // parse the body content
                    if (part.length() != 0)
                    {
                      // parse the return entry and copy changes to the changed objects.
                      EntityValue retContent = this.getReturnEntity(part, sourceEntitySet);
                      PropertyList structList = sourceEntityType.getStructuralProperties();
                      int structCount = structList.length();
                      for (int s = 0; s < structCount; s++)
                      {
                        Property prop = structList.get(s);
                        if (retContent.hasDataValue(prop)) fixmeChange.setDataValue(prop, retContent.getDataValue(prop));
                      }
                    }
                    else
                    {
                      // Empty bodies warn once per kind: createReturnsContent or
                      // updateReturnsContent is switched off after the first warning.
                      if (fixmeChange.isCreated())
                      {
                        if (!preferNoContent && this.getServiceOptions().getCreateReturnsContent())
                        {
                          if (this.getServiceOptions().getLogWarnings())
                          {
                            this.getLogger().warn(CharBuffer.join4("Response payload is empty for created entity in batch (", sourceEntitySet.getName(), ").", " As a result, any server-generated properties will not be available to this client."));
                          }
                          // suppress repeated warnings
                          this.getServiceOptions().setCreateReturnsContent(false);
                        }
                      }
                      else if (fixmeChange.isUpdated())
                      {
                        if (!preferNoContent && this.getServiceOptions().getUpdateReturnsContent())
                        {
                          if (this.getServiceOptions().getLogWarnings())
                          {
                            this.getLogger().warn(CharBuffer.join4("Response payload is empty for updated entity in batch (", sourceEntitySet.getName(), ").", " As a result, any server-generated properties will not be available to this client."));
                          }
                          // suppress repeated warnings
                          this.getServiceOptions().setUpdateReturnsContent(false);
                        }
                      }
                    }

                    // set ID and location info to the object
                    if (fixmeChange.isCreated() || fixmeChange.isUpdated())
                    {
                      if (fixmeChange.isCreated())
                      {
                        this.applyNewEntityID(fixmeChange, consumePart.getHeaders().get("OData-EntityId"));
                        this.parseNewLocation(fixmeChange, insertContext, consumePart.getHeaders().get("Location"));
                      }
                      // reset original/old properties to current property values
                      fixmeChange.rememberOld();
                    }

                    // trace the response only when it contains data
                    if (tracePretty && part.length() != 0)
                    {
                      String traceString = CharBuffer.join3(CharBuffer.join2("Batch response part ", IntFunction.toString(i + 1)), ".", IntFunction.toString(fixmeContentId));
                      String outData;
                      if (atom) outData = XmlPretty.printDocument(XmlDocument.parse(part));
                      else outData = JsonPretty.print(JsonElement.parse(part));
                      this.getLogger().trace(CharBuffer.join3(traceString, ":\n", outData));
                    }
                  }
                  else if (changeSet.isAction(fixmeContentId - 1))
                  {
                    DataQuery query = changeSet.getAction(fixmeContentId - 1);
                    EntitySet querySet = query.getRequiredEntitySet();
                    DataType queryType = Any_as_data_DataType.cast(querySet.getEntityType());
                    DataMethodCall methodCall = query.getMethodCall();
                    if (methodCall != null)
                    {
                      queryType = methodCall.getMethod().getReturnType();
                    }
                    DataContext dataContext = this.entityContext(querySet);
                    String actionContentType = consumePart.getHeaders().get("Content-Type");
                    DataValue actionResult;
                    boolean selectType = false;
                    // Action results are parsed as Atom when the part's content type mentions
                    // application/atom+xml, otherwise as JSON, whatever the service's data format.
                    if (actionContentType != null) selectType = StringFunction.includes(StringFunction.toLowerCase(actionContentType), "application/atom+xml");
                    if (selectType)
                    {
                      actionResult = AtomValue.parseDocument(getAtomValue(null, queryType, consumePart.getContent(), HttpHeaders.empty, RequestOptions.none), queryType, dataContext);
                    }
                    else
                    {
                      actionResult = JsonValue.parseDocument(getJsonValue(null, queryType, consumePart.getContent(), HttpHeaders.empty, RequestOptions.none), queryType, dataContext);
                    }
                    changeSet.addActionResult(query, new QueryResult(query, actionResult, status));
                  }
                }
              }
            }
            else if (batch.isDataQuery(i))
            {
              DataQuery query = batch.getDataQuery(i);
              MimePart consumePart = MimePart.parse(mainPart.getHeaders(), mainPart.getContent());
              int status = SchemaFormat.toInt(NullableString.getValue(consumePart.getHeaders().get("status")));
              String statusText = NullableString.getValue(consumePart.getHeaders().get("statusText"));

              // Only status 200 counts as a query result; the result type follows the same rules
              // as executeQuery: property type, single entity, or list of entities.
              if (status == 200)
              {
                EntitySet querySet = query.getRequiredEntitySet();
                EntityType queryEntity = querySet.getEntityType();
                Property prop;
                DataType queryType = Any_as_data_DataType.cast(queryEntity);
                // a property path query returns the property's type
                DataPath querySegs = query.getPropertyPath();
                if (querySegs != null)
                {
                  String propertyPath = querySegs.toString();
                  prop = queryEntity.getProperty(propertyPath);
                  queryType = prop.getType();
                  querySet = querySet.getPathBindings().get(propertyPath);
                  querySet = Default_undefined_EntitySet.ifNull(querySet);
                }
                else if (querySet.isSingleton() || query.getEntityKey() != null)
                {
                  DataMethodCall methodCall = query.getMethodCall();
                  // the query is one item; with a method call the return type is taken from the method
                  if (methodCall != null)
                  {
                    queryType = methodCall.getMethod().getReturnType();
                  }
                }
                else
                {
                  // the query is many items (entity set), the return type is a list of entities
                  queryType = DataType.listOf(queryType);
                }

                DataContext dataContext = this.entityContext(querySet);

                DataValue queryResult;
                // parse the response for each variant
                if (atom)
                {
                  queryResult = AtomValue.parseDocument(getAtomValue(null, queryType, consumePart.getContent(), HttpHeaders.empty, RequestOptions.none), queryType, dataContext);
                }
                else
                {
                  queryResult = JsonValue.parseDocument(getJsonValue(null, queryType, consumePart.getContent(), HttpHeaders.empty, RequestOptions.none), queryType, dataContext);
                }
                // construct and add the result
                batch.addQueryResult(query, new QueryResult(query, queryResult, status));
                if (tracePretty)
                {
                  // generate the trace message and dump results if enabled
                  String traceString = CharBuffer.join3(CharBuffer.join2("Batch response part ", IntFunction.toString(i + 1)), ": ", IntFunction.toString(status));
                  String outData;
                  if (atom) outData = XmlPretty.printDocument(XmlDocument.parse(consumePart.getContent()));
                  else outData = JsonPretty.print(JsonElement.parse(consumePart.getContent()));
                  this.getLogger().trace(CharBuffer.join5(traceString, " ", statusText, "\n", outData));
                }
              }
              else
              {
                // Query failures are parsed the same way as change set failures and stored as a
                // QueryResult carrying the error.
                HttpRequest errorReq = new HttpRequest();
                errorReq.setStatus(status);
                errorReq.setStatusText(statusText);
                errorReq.setResponseText(consumePart.getContent());

                DataServiceException queryError = this.errorAfterClosing(errorReq);

                batch.addQueryResult(query, new QueryResult(query, null, status, queryError));
                entryFault += 1;

                if (tracePretty)
                {
                  // trace error message
                  this.getLogger().trace(CharBuffer.join3(CharBuffer.join3(CharBuffer.join2("Batch response part ", IntFunction.toString(i + 1)), ": ", IntFunction.toString(status)), " ", statusText));
                }
              }
            }
          }
          // log a summary of failed batch items
          if (entryFault > 0 && serviceOptions.getLogErrors())
          {
            String msg = CharBuffer.join3(CharBuffer.join3(CharBuffer.join2("Online request batch: request count = ", IntFunction.toString(entryCount)), ", failure count = ", IntFunction.toString(entryFault)), ", success count = ", IntFunction.toString(entryCount - entryFault));
            this.getLogger().error(msg);
          }

        }
      }
      finally
      {
        // reset the canonical IDs assigned to created entities
        for (int i = 0; i < entryCount; i++)
        {
          if (batch.isChangeSet(i))
          {
            ChangeSet changeSet = batch.getChangeSet(i);
            int csCount = changeSet.size();
            for (int j = 0; j < csCount; j++)
            {
              if (changeSet.isEntity(j))
              {
                EntityValue entity = changeSet.getEntity(j);
                entity.set_canon(null);
              }
            }
          }
        }

        closeHttpRequest(request);
      }
    }
    catch (Throwable undeclared)
    {
      throw rethrow$(undeclared);
    }
  }

    /**
     * Each response cookie is set into the session's cookie map, from which addCookies attaches it
     * to later requests.
     */
    private void processResponseCookies(HttpRequest request)
    {
        HttpCookies httpCookies = getCurrentSession().getHttpCookies();

        StringMap.EntryList entries = request.getResponseCookies().entries();
        for (int i = 0, iEnd = entries.length(); i < iEnd; ++i)
        {
            StringMap.Entry entry = entries.get(i);
            httpCookies.set(entry.getKey(), entry.getValue());
        }

    }

    /**
     * Captures a returned CSRF token into the session headers, only when the configured token
     * header is x-csrf-token; a reply without the header leaves the stored value alone. A 403
     * reply carrying "Required" is stored too, which acquireToken then treats as a demand for a
     * new token.
     */
    private void processResponseHeaders(HttpRequest request)
    {
        HttpHeaders httpHeaders = getCurrentSession().getHttpHeaders();

        String csrf_field = getServiceOptions().getRequiresToken();
        if (csrf_field != null && StringOperator.equal(StringFunction.toLowerCase(csrf_field), "x-csrf-token"))
        {
            String csrf_token = request.getResponseHeaders().get(csrf_field);
            if (csrf_token != null)
            {
                httpHeaders.set(csrf_field, csrf_token);
            }
        }
    }

    public DataContext queryContext()
    {
        return queryContext(0);
    }

    /**
     * Always JSON-based; version 0 means the selected version. Stream and media operations use it
     * for path resolution.
     */
    public DataContext queryContext(int dataVersion)
    {
        if (dataVersion == 0)
        {
            dataVersion = this.getSelectedVersionCode();
        }
        boolean supportsAlias = getServiceOptions().getSupportsAlias();
        DataContext context = new JsonContext(this).withVersion(dataVersion).allowAlias(supportsAlias);
        context.setAvoidInPaths(getServiceOptions().getAvoidInPaths());
        return context;
    }

    /**
     * Reads a local metadata file and parses it with the file path as its document URL; the second
     * argument is passed on as the cache file name.
     */
    private void readMetadata(String metadataFile, String charset)
    {
        String metadata = TextFileReader.readFile(metadataFile);
        parseMetadata(metadata, metadataFile, charset);
    }

    /**
     * Snapshots the entity and every entity reached through navigation properties that hold a
     * value, so change detection for later updates starts from the state the server confirmed.
     */
    private void rememberOldRecursively(EntityValue entity)
    {
        entity.rememberOld();
        PropertyList navigationProperties = entity.getEntityType().getNavigationProperties();
        for (int i = 0, iEnd = navigationProperties.length(); i < iEnd; ++i)
        {
            Property navigationProperty = navigationProperties.get(i);
            if (entity.hasDataValue(navigationProperty))
            {
                if (navigationProperty.isCollection())
                {
                    EntityValueList navigationCollection = navigationProperty.getEntityList(entity);
                    for (int j = 0, jEnd = navigationCollection.length(); j < jEnd; ++j)
                    {
                        rememberOldRecursively(navigationCollection.get(j));
                    }
                }
                else
                {
                    EntityValue navigationEntity = navigationProperty.getNullableEntity(entity);
                    if (navigationEntity != null)
                    {
                        rememberOldRecursively(navigationEntity);
                    }
                }
            }
        }
    }

    /**
     * Loads on first use; an automatic load sends no extra headers and uses default options.
     */
    private void requiresMetadata()
    {
        if (!this.hasMetadata())
        {
            // Auto load is always RequestOptions.none
            this.loadMetadata(HttpHeaders.empty, RequestOptions.none);
        }

    }

    private String resolveEditLink(String root, EntityValue entity, DataContext context)
    {
        return resolveEditLink(root, entity, context, false);
    }

    /**
     * Address for modifying an entity. An absolute edit link is used as it is; a relative one is
     * returned unchanged when isKey is set, as in batch parts, and appended to root otherwise.
     */
    private String resolveEditLink(String root, EntityValue entity, DataContext context, boolean isKey)
    {
        String location;

        String editLink = entity.getEditLink();
        if (editLink != null)
        {
            if (HttpAddress.isAbsolute(editLink))
                return editLink;

            if (isKey)
                return editLink;

            location = CharBuffer.join2(root, editLink);
        }
        else
        {
            // Without an edit link the canonical URL is formatted with alias collection switched
            // on (bind bit 0x100) and a fresh alias map; the caller's aliases and bind options are
            // restored afterwards, so the context is unchanged.
            DataValueMap savedAliasValues = context.getAliasValues();
            int savedBindOptions = context.getBindOptions();
            context.setAliasValues(null);
            context.setBindOptions(context.getBindOptions() | 0x100);

            if (isKey)
            {
                location = QueryFormatter.formatCanonicalURL(entity, context);
            }
            else
            {
                location = QueryFormatter.formatCanonicalURL(entity, context);
                location = CharBuffer.join2(root, location);
            }

            DataValueMap extValues = context.getAliasValues();
            context.setAliasValues(savedAliasValues);
            context.setBindOptions(savedBindOptions);

            // Collected aliases become a query string: one alias p1 whose value formats as 5
            // appends "?@p1=5", and a second alias adds "&@p2=..." with its formatted value.
            if (extValues != null)
            {
                CharBuffer sb = new CharBuffer();
                DataValueMap.EntryList entries = extValues.entries();
                for (int i = 0, iEnd = entries.length(); i < iEnd; ++i)
                {
                    DataValueMap.Entry entry = entries.get(i);
                    String placeHolder = entry.getKey();
                    DataValue uriValue = entry.getValue();
                    char separator = sb.getLength() == 0 ? '?' : '&';
                    sb.add(separator);
                    sb.add('@');
                    sb.append(placeHolder);
                    sb.add('=');
                    sb.append(QueryFormatter.formatDataValue(uriValue, context));
                }
                String query = sb.toString();
                location = CharBuffer.join2(location, query);
            }

        }

        return location;
    }

    /**
     * Metadata fills in the entity's set and type, and the resolved set is returned.
     */
    private EntitySet resolveEntitySet(EntityValue entity)
    {
        getMetadata().resolveEntity(entity);
        return entity.getEntitySet();
    }

    private String resolveReadLink(String root, EntityValue entity, DataContext context)
    {
        return resolveReadLink(root, entity, context, false);
    }

    /**
     * Read counterpart: uses the read link under the same rules and falls back to the edit-link
     * address when there is none.
     */
    private String resolveReadLink(String root, EntityValue entity, DataContext context, boolean isKey)
    {
        String location;

        String readLink = entity.getReadLink();
        if (readLink != null)
        {
            if (HttpAddress.isAbsolute(readLink))
                return readLink;

            if (isKey)
                return readLink;

            location = CharBuffer.join2(root, readLink);
        }
        else
        {
            location = resolveEditLink(root, entity, context, isKey);
        }
        return location;
    }

    /**
     * Sends a request with session cookies and headers and handles CSRF retries, login-page
     * detection, version checks and metadata redirects. The request becomes the session's current
     * request, and any exception closes it before propagating.
     */
    private void sendHttpRequest(HttpRequest request, HttpHeaders headers)
    {

        DataSession session = getCurrentSession();

        // Only one request per session may be open. A leftover one, such as a stream the caller
        // never closed, is closed with a warning naming the function that returned it.
        HttpRequest notClosed = session.mustCloseRequest();
        if (notClosed != null)
        {
            String currentFunction = session.getCurrentFunction();
            String message = CharBuffer.join5(
                            "The previous request for this session/thread was not closed. Closing it now. ",
                            "This situation suggests improper use of requests and/or response streams by the application. ",
                            "To avoid this warning in future, ensure that all requests and streams are closed",
                            currentFunction != null ? CharBuffer.join3(" (e.g. the stream returned by DataService.",
                                            currentFunction, ")") : " (there might be a bug in the OData framework)",
                            ".");
            getLogger().warn(message);
            closeHttpRequest(notClosed);
        }

        ServiceOptions serviceOptions = getServiceOptions();
        HttpHandler handler = getNetworkOptions().getHttpHandler();

        boolean traceRequests = getTraceRequests();

        session.setCurrentRequest(request);
        // Reset the current function for the new request
        session.setCurrentFunction(null);

        try
        {

            int csrf_retry = 0;
            int redirection = 1;
            // Each pass re-adds cookies and headers, so a reopened request after a CSRF retry or
            // redirect carries the latest cookies and the fresh token.
            while (true)
            {
                addHttpCookies(request);
                addHttpHeaders(request, headers);

                if (handler != null)
                {
                    if (handler.getType() == 2)
                    {
                        // Handler of type 2 is attached to the request, which then sends itself.
                        request.setHandler(handler);
                        request.send();
                    }
                    else
                    {
                        // Otherwise the handler sends the request and the request is marked active.
                        handler.send(request);
                        request.setActive(true);
                    }
                }
                else
                {
                    // No handler: the request sends itself.
                    request.send();
                }

                // Cookies and the CSRF token are stored before any status check, so even failed
                // replies update the session.
                processResponseCookies(request);
                processResponseHeaders(request);

                int status = request.getStatus();

                // check for Cloud Security Login Page
                if (status == 200)
                {
                    String securityLoginPage = request.getResponseHeader("com.sap.cloud.security.login");
                    if (securityLoginPage != null
                                    && StringFunction.includes(StringFunction.toLowerCase(securityLoginPage),
                                                    "login-request"))
                    {
                        String message = "The server responded with an SAP Cloud Security Login Request (status 200 with a custom login page). No handler/interceptor has been registered with the DataService to handle this case, so the response status has been changed to 401.";
                        throw errorWithStatus(401, message);
                    }
                }

                // checking the version (2xx)
                if (serviceOptions.getCheckVersion() && (status >= 200 && status <= 299))
                {
                    String tail = " This error can be disabled by setting serviceOptions.checkVersion = false. But first, the provider URL should be checked in case this client is accidentally communicating with the wrong service version.";
                    // OData 4 can have "OData-Version", maybe it is "DataServiceVersion" based for OData 2 and 3
                    String versionHeader = getSelectedVersionCode() >= 400 ? "OData-Version" : "DataServiceVersion";

                    String altVersionHeader = null;
                    if (getSelectedVersionCode() >= 400)
                    {
                        altVersionHeader = "DataServiceVersion";
                    }
                    else
                    {
                        altVersionHeader = "OData-Version";
                    }

                    String version = request.getRequestHeader(versionHeader);
                    if (version != null)
                    {
                        // check the expected header first, then the alternative one
                        String foundHeader = versionHeader;
                        String response = request.getResponseHeader(versionHeader);
                        if (response == null)
                        {
                            response = request.getResponseHeader(altVersionHeader);
                            if (response != null)
                            {
                                foundHeader = altVersionHeader;
                            }
                        }

                        String responseVersion = StringDefault.emptyIfNull(response);

                        responseVersion = StringFunction.trim(StringFunction.beforeFirst(responseVersion, ";"));
                        if (StringOperator.notEqual(responseVersion, version))
                        {

                            if (response == null)
                            {
                                String message = CharBuffer.join6("Expected response with ", versionHeader, " ",
                                                version, ", header not found!", tail);
                                throw DataServiceException.withMessage(message);
                            }
                            else
                            {
                                if (StringOperator.equal(responseVersion, "1.0"))
                                {
                                    tail = CharBuffer
                                                    .join2(tail,
                                                                    " Also please note: this OData client framework does not support parsing of OData 1.0 responses.");
                                    if (StringOperator.equal(version, "2.0") || StringOperator.equal(version, "3.0"))
                                    {
                                        tail = CharBuffer
                                                        .join4(tail,
                                                                        " It might be necessary to have the server fixed to correctly return OData ",
                                                                        version, " responses.");
                                    }
                                }

                                String message = CharBuffer.join5("Expected response with ", versionHeader, " ",
                                                version, ", found ");
                                message = CharBuffer.join2(message,
                                                CharBuffer.join5(foundHeader, " ", responseVersion, ".", tail));
                                throw DataServiceException.withMessage(message);
                            }
                        }
                    }
                }

                // A 403 whose X-CSRF-Token is "Required" in any case leads to: close, acquire a
                // new token, reopen the same method and URL, and retry. A second such reply fails,
                // and the retry also counts toward the redirect limit.
                if (status == 403)
                {
                    String token = StringDefault.emptyIfNull(request.getResponseHeader("X-CSRF-Token"));

                    if (StringFunction.equalsIgnoreCase(token, "required"))
                    {
                        if (csrf_retry == 1)
                        {
                            DataServiceException error = errorWithMessage("Failed to fetch a valid CSRF token.");
                            throw error;
                        }
                        closeHttpRequest(request);
                        acquireToken();
                        request.open(request.getMethod(), request.getUrl());
                        csrf_retry++;
                        redirection++;
                        continue;
                    }
                }

                // Redirect statuses handled: 301, 302, 303, 306 and 307.
                if (status >= 301 && status <= 307 && status != 304 && status != 305)
                {
                    String location = request.getResponseHeader("Location");
                    if (location == null)
                    {
                        DataServiceException error = errorWithMessage("Missing redirect location for response with status "
                                                        + IntFunction.toString(status) + ".");
                        throw error;
                    }

                    if (traceRequests)
                    {
                        getLogger().trace(CharBuffer.join2("Redirect: ", location));
                    }

                    // redirection starts at 1 and grows with each redirect and CSRF retry; a
                    // redirect seen once it has reached 5 is treated as a loop, which allows four
                    // redirects when no CSRF retry happened.
                    if (redirection == 5)
                    {
                        DataServiceException error = errorWithMessage(CharBuffer.join2("Possible redirect loop: ", location));
                        throw error;
                    }

                    // Only redirects to a metadata document are followed, because the new root can
                    // be derived from them.
                    if (!StringFunction.endsWith(location, "/$metadata"))
                    {
                        DataServiceException error = errorWithMessage(CharBuffer.join2(
                                                        "Cannot handle redirect as it is not for service metadata: ",
                                                        location));
                        throw error;
                    }

                    String root = StringFunction.substring(location, 0, location.length() - 9);

                    // A relative location reuses scheme and authority of the configured service
                    // root, with the path set to the derived root and no query or fragment.
                    if (HttpAddress.isRelative(location))
                    {
                        HttpAddress address = HttpAddress.parse(getServiceRoot());
                        address.setPath(root);
                        address.setQuery(null);
                        address.setFragment(null);
                        _redirect = address.toString();

                        address.setPath(location);
                        location = address.toString();
                    }
                    else
                    {
                        _redirect = root;
                    }

                    // The request is reopened at the redirect location with its original method,
                    // and the loop sends it again.
                    closeHttpRequest(request);
                    request.open(request.getMethod(), location);
                    redirection++;
                }
                else
                {
                    break;
                }
            }
        }
        catch (RuntimeException e)
        {
            closeHttpRequest(request);
            throw e;
        }

    }

    /**
     * Credentials are per session; getHttpRequest logs each new request in with them.
     */
    void setCredentials(LoginCredentials loginCredentials)
    {
        DataSession currentSession = getCurrentSession();
        currentSession.setLoginCredentials(loginCredentials);
    }

    private void setCurrentSession(DataSession session)
    {
        set_currentSession(session);
    }


    void setDataTables(EntitySetMap dataTables)
    {
        dataTables_ = dataTables;

    }


    void setDebugAtomParseTime(long debugAtomParseTime_)
    {
        this.debugAtomParseTime_ = debugAtomParseTime_;
    }

    void setDebugAtomValueTime(long debugAtomValueTime_)
    {
        this.debugAtomValueTime_ = debugAtomValueTime_;
    }

    void setDebugJsonParseTime(long debugJsonParseTime_)
    {
        this.debugJsonParseTime_ = debugJsonParseTime_;
    }

    void setDebugJsonValueTime(long debugJsonValueTime_)
    {
        this.debugJsonValueTime_ = debugJsonValueTime_;
    }


    private void setLogger(Logger logger)
    {
        logger_ = logger;
    }

    /**
     * Installs a metadata document that may have several owners: it is version-checked, this
     * provider is removed from the previous document's owners and added to the new one's, and its
     * text and version code are adopted.
     */
    @Override
    public void setMetadata(CsdlDocument metadata)
    {
        ProxyInternal.checkVersion(metadata);
        if (hasMetadata())
        {
            getMetadata().removeOwner(this);
        }
        metadata.addOwner(this);
        set_metadata(metadata);
        _metadataText = metadata.getOriginalText();
        _hasMetadata = true;
        _dataVersion = metadata.getVersionCode();
    }

    private void setNextLink(DataValue list, String nextLink)
    {
        if (list instanceof DataValueList)
        {
            ((DataValueList) list).setNextLink(nextLink);
        }
        else if (list instanceof ComplexValueList)
        {
            ((ComplexValueList) list).setNextLink(nextLink);
        }
        else if (list instanceof EntityValueList)
        {
            ((EntityValueList) list).setNextLink(nextLink);
        }
    }

    /**
     * Both headers carry the same version text; 400 and above uses the OData-Version pair, older
     * versions the DataServiceVersion pair.
     */
    private void setODataVersion(HttpRequest request)
    {
        if (getSelectedVersionCode() >= 400)
        {
            request.setRequestHeader("OData-Version", DataVersion.asText(getSelectedVersionCode()));
            request.setRequestHeader("OData-MaxVersion", DataVersion.asText(getSelectedVersionCode()));
        }
        else
        {
            request.setRequestHeader("DataServiceVersion", DataVersion.asText(getSelectedVersionCode()));
            request.setRequestHeader("MaxDataServiceVersion", DataVersion.asText(getSelectedVersionCode()));
        }
    }


    public void setPrettyTracing(boolean value)
    {
        synchronized (this)
        {
            prettyTracing_ = value;
        }
    }

    public void setServiceRoot(String root)
    {
        _location = CharBuffer.join2(StringFunction.removeSuffix(root, "/"), "/");
        _redirect = null;
    }


    public void setTraceRequests(boolean value)
    {
        synchronized (this)
        {
            traceRequests_ = value;
        }
    }


    public void setTraceWithData(boolean value)
    {
        synchronized (this)
        {
            traceWithData_ = value;
        }
    }

    private void set_currentSession(DataSession session)
    {
        this._currentSession_ = session;
    }

    private void set_fetchGzip(long value)
    {
        _fetchGzip_.set(LongValue.of(value));
    }

    private void set_fetchSize(long value)
    {
        _fetchSize_.set(LongValue.of(value));
    }

    private void set_fetchTime(long value)
    {
        _fetchTime_.set(LongValue.of(value));
    }

    private void set_metadata(CsdlDocument value)
    {
        synchronized (this)
        {
            _metadata_ = value;
        }
    }


    private void set_offlineMetadataLoadTime(DataMetric value)
    {
        _offlineMetadataLoadTime_ = value;
    }


    private void set_onlineMetadataFetchGzip(DataMetric value)
    {
        _onlineMetadataFetchGzip_ = value;
    }


    private void set_onlineMetadataFetchSize(DataMetric value)
    {
        _onlineMetadataFetchSize_ = value;
    }


    private void set_onlineMetadataFetchTime(DataMetric value)
    {
        _onlineMetadataFetchTime_ = value;
    }


    private void set_onlineMetadataLoadTime(DataMetric value)
    {
        _onlineMetadataLoadTime_ = value;
    }


    private void set_onlineMetadataParseTime(DataMetric value)
    {
        _onlineMetadataParseTime_ = value;
    }


    private void set_pingServerTime(DataMetric value)
    {
        _pingServerTime_ = value;
    }

    /**
     * Only the flag is cleared; requiresMetadata then reloads on the next operation, replacing the
     * document still held.
     */
    @Override
    public void unloadMetadata()
    {
        _hasMetadata = false;
    }

  @Override
  public void updateEntity(final EntityValue entity, final HttpHeaders headers,
                           RequestOptions options) {

    Ignore.valueOf_any(options);

    // Nothing is sent when no property changed, unless the options ask for an empty update; a
    // console warning notes the skip.
    if (!entity.hasChangedPropertiesForUpdate()
      && !options.getSendEmptyUpdate()) {
      DebugConsole.warn(CharBuffer.join3("Skipped update for unchanged ",
                      entity.getEntityType().getQualifiedName(), "."));
      return;
    }

    requiresMetadata();

    EntitySet entitySet = resolveEntitySet(entity);

    acquireToken();

    int versionCode = getSelectedVersionCode();
    ServiceOptions serviceOptions = getServiceOptions();
    NetworkOptions networkOptions = getNetworkOptions();

    String method;
    // Method: with patch support and an update mode other than REPLACE, MERGE for versions up to
    // 300 and PATCH above; otherwise PUT.
    if (serviceOptions.getSupportsPatch()
      && options.getUpdateMode() != UpdateMode.REPLACE) {
      method = versionCode <= 300 ? "MERGE" : "PATCH";
    } else {
      method = "PUT";
    }

    // MERGE is always tunneled, as is any method listed in tunneledMethods; PATCH is tunneled too
    // when no custom HTTP handler is installed.
    boolean useTunneling = StringOperator.equal(method, "MERGE")
                                   || networkOptions.getTunneledMethods().includes(method);

    if (!useTunneling
      && StringOperator.equal(method, "PATCH")
      && networkOptions.getHttpHandler() == null) {
      // Without a custom HTTP handler, PATCH is tunneled.
      useTunneling = true;
    }

    // The batch route applies only above version 300, with tunneling not allowed and batch
    // support. Example: version 400, PATCH without a handler, batch supported and allowTunneling
    // false sends a one-entry change set.
    boolean tunnelingNotAllowed = !networkOptions.getAllowTunneling()
                                    && versionCode > 300;

    boolean shouldQueue = useTunneling
                                  && serviceOptions.getSupportsBatch()
                                  && tunnelingNotAllowed;
    if (shouldQueue) {
      ChangeSet changeSet = new ChangeSet();
      changeSet.updateEntity(entity, headers, options);
      applyChanges(changeSet);
      return;
    }

    // Proceed with non-batch implementation

    boolean isAtom = serviceOptions.getDataFormat() == 1;

    DataContext entityContext = entityContext(entitySet).inRequest();
    if (StringOperator.notEqual(method, "PUT")) {
      // Bit 2 requests a partial payload for MERGE and PATCH, matching the batch path.
      entityContext.setBindOptions(entityContext.getBindOptions() | 2);
    }
    // The service requires type information in the payload.
    if (serviceOptions.getRequiresType()) {
      entityContext.setBindOptions(entityContext.getBindOptions() | 0x40);
    }

    String serviceUri = currentServiceRoot();
    String requestUrl = resolveEditLink(serviceUri, entity, entityContext);

    HttpRequest httpRequest;
    if (useTunneling) {
      httpRequest = getHttpRequest("POST", requestUrl, options);
      // At version 300 the tunneled method header is MERGE even for a PUT; otherwise it names the
      // chosen method.
      String httpMethod = (versionCode == 300 ? "MERGE" : method);
      httpRequest.setRequestHeader(networkOptions.getTunnelingHeader(), httpMethod);
    } else {
      httpRequest = getHttpRequest(method, requestUrl, options);
    }
    HttpRequest http = (HttpRequest)NullableObject.getValue(httpRequest);

    String payload;
    if (isAtom) {
      payload = ObjectFunction.toString(AtomValue.entryDocument(entity, entityContext));
    } else {
      payload = NullableObject.toString(JsonValue.fromEntityValue(entity, entityContext));
    }

    String contentType = useContentType();

    long startTime = SystemClock.microTime();
    try {
      http.setRequestHeader("Content-Type", contentType);
      http.setRequestHeader("Accept", contentType);

      String eTag = entity.getEntityTag();
      if (eTag != null) {
        http.setRequestHeader("If-Match", eTag);
      }

      boolean preferNoContent = options.getPreferNoContent();
      String prefer = versionCode >= 400
                              ? (preferNoContent ? "return=minimal" : "return=representation")
                              : (preferNoContent ? "return-no-content" : "return-content");
      http.setRequestHeader("Prefer", prefer);

      setODataVersion(http);

      http.setRequestText(payload);

      sendHttpRequest(http, headers);

      int statusCode = http.getStatus();
      if (statusCode < 200 || statusCode > 299) {
        throw errorAfterClosing(http);
      }

      // After success bindings are stripped, any returned representation merged and the tree
      // snapshotted, as in createEntity.
      clearBindings(entity);

      if (http.getResponseText().length() != 0) {
        // Merge the returned representation into the local entity.
        EntityValue newValue = getReturnEntity(http.getResponseText(), entitySet);
        mergeReturnedProperties(entity, newValue);
      } else if (!preferNoContent && getServiceOptions().getUpdateReturnsContent()) {
        if (getServiceOptions().getLogWarnings()) {
          getLogger()
              .warn(
                  CharBuffer.join4("Response payload is empty for updated entity (",
                               entitySet.getName(), ").",
                               " As a result, any server-generated properties will not be available to this client."));
        }
        getServiceOptions().setUpdateReturnsContent(false);
      }

      entity.setNew(false);
      entity.setCreated(false);
      entity.setUpdated(true);
      entity.setDeleted(false);
      rememberOldRecursively(entity);
    } finally {
      closeHttpRequest(http);
      long endTime = SystemClock.microTime();
      DataMetric metric = entitySet.getMetrics().getOnlineUpdateEntityTime();
      metric.add(endTime - startTime);
    }
  }

  @Override
  public void updateLink(final EntityValue src,
                         final Property nav, final EntityValue dst,
                         final HttpHeaders headers, final RequestOptions options) {
    Ignore.valueOf_any(options);

    requiresMetadata();

    // Only single-valued navigation properties can be updated with PUT; collection links go
    // through createLink and deleteLink.
    if (nav.getDataType().isList()) {
      throw UsageException.withMessage(CharBuffer.join5(
          "The updateLink function cannot be used with one-to-many or many-to-many relationship '",
          nav.getName(), "' in entity type '",
          src.getEntityType().getName(), "'."));
    }

    EntitySet entitySet = resolveEntitySet(src);

    acquireToken();

    ServiceOptions serviceOptions = getServiceOptions();
    NetworkOptions networkOptions = getNetworkOptions();

    // A tunneled PUT becomes a one-entry batch when batch is supported and tunneling is not
    // allowed; otherwise it is a POST with the tunneling header set to PUT.
    boolean useTunneling = networkOptions.getTunneledMethods().includes("PUT");

    boolean shouldQueue = useTunneling
        && serviceOptions.getSupportsBatch()
        && !networkOptions.getAllowTunneling();

    if (shouldQueue) {
      ChangeSet changeSet = new ChangeSet();
      changeSet.updateLink(src, nav, dst, headers, options);
      applyChanges(changeSet);
      return;
    }

    // Proceed with non-batch implementation

    boolean isAtom = useAtomFormat();

    String propName = StringFunction.percentEncode(nav.getName());

    DataContext entityContext = new JsonContext(this).withExpected(entitySet).inRequest();

    // Example: edit link ".../Orders(1)" with property "Customer" gives
    // ".../Orders(1)/$links/Customer" below 400 and ".../Orders(1)/Customer/$ref" from 400.
    String requestUrl = CharBuffer.join5(
        resolveEditLink(currentServiceRoot(), src, entityContext),
        // prior to v4.0 the link segment is "$links", from v4.0 on it is "$ref"
        (entityContext.getVersionCode() < 400 ? "/$links" : ""),
        "/", propName, (entityContext.getVersionCode() >= 400 ? "/$ref" : ""));

    HttpRequest httpRequest;
    if (useTunneling) {
      httpRequest = getHttpRequest("POST", requestUrl, options);
      httpRequest.setRequestHeader(networkOptions.getTunnelingHeader(), "PUT");
    } else {
      httpRequest = getHttpRequest("PUT", requestUrl, options);
    }
    HttpRequest http = (HttpRequest)NullableObject.getValue(httpRequest);

    http.setRequestHeader("Content-Type", useContentTypeForLink());

    setODataVersion(http);

    String payload;
    if (isAtom) {
      payload = AtomValue.formatLink(dst, entityContext).toString();
    } else {
      payload = JsonValue.formatLink(dst, entityContext).toString();
    }
    http.setRequestText(payload);

    long startTime = SystemClock.microTime();
    try {
      sendHttpRequest(http, headers);
      checkAndClose(http);

    } finally {
      long elapsed = SystemClock.microTime() - startTime;
      DataMetric metric = entitySet.getMetrics().getOnlineUpdateLinkTime();
      metric.add(elapsed);

      metric = DataMetric.updateLinkTime(
          CharBuffer.join6("online:", getServiceName(), ".", entitySet.getQualifiedName(), "/", nav.getName()));
      metric.add(elapsed);
    }
  }

  @Override
  public void uploadMedia(final EntityValue entity, final StreamBase content,
                          final HttpHeaders headers, RequestOptions options) {

    // Uploads go to the entity's media stream link through uploadStream.
    final StreamLink streamLink = entity.getMediaStream();
    uploadStream(entity, streamLink, content, headers, options);
  }

  @Override
  public void uploadStream(final EntityValue entity, final StreamLink streamLink,
                           final StreamBase content, final HttpHeaders headers,
                           final RequestOptions options) {

    Ignore.valueOf_any(options);
    requiresMetadata();

    acquireToken();

    Ignore.valueOf_any(resolveEntitySet(entity));
    PathResolver.resolvePaths(getMetadata(), queryContext(), entity);

    EntityType entityType = entity.getEntityType();

    ServiceOptions serviceOptions = getServiceOptions();
    NetworkOptions networkOptions = getNetworkOptions();

    boolean useTunneling = networkOptions.getTunneledMethods().includes("PUT");

    // Stream uploads have no batch form, so this case only warns and the tunneled POST is still
    // sent.
    if (useTunneling && serviceOptions.getSupportsBatch()
          && !networkOptions.getAllowTunneling()) {
      getLogger()
          .warn(CharBuffer.join3("Stream uploading via batch requests is not yet supported; will try ",
              networkOptions.getTunnelingHeader(), " tunneling."));
    }

    // Lookup edit or standard "value" URL
    String editOrValue = streamLink.getEditLink();
    if (editOrValue == null) {
      // Use "value" path
      editOrValue = streamLink.getValuePath();
    }

    if (editOrValue == null) {
      throw errorWithMessage("uploadStream: no edit link!");
    }

    // The link is appended to the service root
    String nestedUrl = NullableString.getValue(editOrValue);

    String serviceUri = currentServiceRoot();
    String requestUrl = CharBuffer.join2(serviceUri, nestedUrl);

    HttpRequest httpRequest;
    if (useTunneling) {
      httpRequest = getHttpRequest("POST", requestUrl, options);
      httpRequest.setRequestHeader(networkOptions.getTunnelingHeader(), "PUT");
    } else {
      httpRequest = getHttpRequest("PUT", requestUrl, options);
    }
    HttpRequest http = (HttpRequest)NullableObject.getValue(httpRequest);

    DataMetric metric;
    if (entityType.isMedia() && streamLink.getStreamProperty() == entityType.getMediaProperty()) {
      metric = DataMetric.uploadMediaTime(
          CharBuffer.join4("online:", getServiceName(), "/", streamLink.metricBaseName()));
    } else {
      metric = DataMetric.uploadStreamTime(
          CharBuffer.join4("online:", getServiceName(), "/", streamLink.metricBaseName()));
    }

    long startTime = SystemClock.microTime();
    try {
      // If-Match comes from the content's tag, falling back to the link's tag.
      String eTag = content.getEntityTag();
      if (eTag == null) {
        eTag = streamLink.getEntityTag();
      }
      if (eTag != null) {
        http.setRequestHeader("If-Match", eTag);
      }

      String mimeType;
      // Media type fallbacks as in createMedia: the content's type, then the link's, then
      // application/binary for bytes or text/plain;charset=utf-8 for characters.
      if (content instanceof ByteStream) {
        ByteStream byteStream = (ByteStream)content;
        mimeType = StringDefault.ifNull(byteStream.getMediaType(),
            StringDefault.ifNull(streamLink.getMediaType(), "application/binary"));
        http.setRequestBytes(byteStream);

      } else if (content instanceof CharStream) {
        CharStream charStream = (CharStream)content;
        mimeType = StringDefault.ifNull(charStream.getMediaType(),
            StringDefault.ifNull(streamLink.getMediaType(), "text/plain;charset=utf-8"));
        http.setRequestChars(charStream);

      } else {
        throw errorWithMessage(
            "The content stream passed to DataService.uploadStream must have type ByteStream or CharStream.");
      }

      http.setStreamRequest(getNetworkOptions().getStreamUploads());
      http.setRequestHeader("Content-Type", mimeType);

      setODataVersion(http);

      try {
        sendHttpRequest(http, headers);
      } finally {
        // Close as soon as possible
        content.close();
      }

      int statusCode = http.getStatus();
      if (statusCode < 200 || statusCode > 299) {
        throw errorAfterClosing(http);
      }

      // Record the media type that was sent on the stream link and the content.
      streamLink.setMediaType(mimeType);
      content.setMediaType(mimeType);

    } finally {
      closeHttpRequest(http);
      long elapsed = SystemClock.microTime() - startTime;
      metric.add(elapsed);
    }
  }

  /**
   * Data format code 1 means Atom; every other value means JSON.
   */
  private boolean useAtomFormat() {
    return getServiceOptions().getDataFormat() == 1;
  }

  /**
   * Example: JSON at version 300 gives "application/json;odata=verbose", JSON at 200 or 400 gives
   * "application/json", and Atom gives "application/atom+xml" at any version.
   */
  private String useContentType() {
    return useAtomFormat() ? "application/atom+xml"
               : getSelectedVersionCode() == 300 ? "application/json;odata=verbose"
                     : "application/json";
  }

  // Content type for link updates.
  private String useContentTypeForLink() {
    // Links differ from entities only for Atom, where they use plain application/xml.
    return useAtomFormat() ? "application/xml"
               : getSelectedVersionCode() == 300 ? "application/json;odata=verbose"
                     : "application/json";
  }

  /**
   * Close action given to delta streams; it holds the provider and the open request so the
   * stream's close can reach that request.
   */
  private static CloseRequest _new1(
      OnlineODataProvider dataService, HttpRequest httpRequest) {

    CloseRequest f = new CloseRequest();
    f.setDataService(dataService);
    f.setHttpRequest(httpRequest);
    return f;
  }

  /**
   * Builds the wrapper returned by downloadStream, carrying the open request, time metric, start
   * time, media type, inner stream and entity tag.
   */
  private static GetByteStream _new2(
      OnlineODataProvider dataService,
      DataMetric timeMetric,
      HttpRequest httpRequest,
      String mediaType,
      long startTime,
      ByteStream innerStream,
      String entityTag) {

    GetByteStream f = new GetByteStream();
    f.setDataService(dataService);
    f.setTimeTaken(timeMetric);
    f.setHttpRequest(httpRequest);
    f.setMediaType(mediaType);
    f.setStartTime(startTime);
    f.setInnerStream(innerStream);
    f.setEntityTag(entityTag);
    return f;
  }

  /**
   * ErrorResponse builders: this one for the JSON form with a target, the next for the XML form
   * where the target is set afterwards.
   */
  private static ErrorResponse _new3(
      String code, String language, String message, String target) {

    ErrorResponse f = new ErrorResponse();
    f.setCode(code);
    f.setLanguage(language);
    f.setMessage(message);
    f.setTarget(target);
    return f;
  }

  private static ErrorResponse _new4(
      String code, String language, String message) {

    ErrorResponse f = new ErrorResponse();
    f.setCode(code);
    f.setLanguage(language);
    f.setMessage(message);
    return f;
  }

  /**
   * Builds the wrapper returned by getCharStream, carrying the open request, start time and the
   * time, size and gzip metrics.
   */
  private static GetCharStream _new5(
      OnlineODataProvider dataService,
      DataMetric timeMetric,
      DataMetric lengthMetric,
      HttpRequest httpRequest,
      long startTime,
      CharStream innerStream,
      DataMetric lengthZippedMetric) {

    GetCharStream f = new GetCharStream();
    f.setDataService(dataService);
    f.setTimeTaken(timeMetric);
    f.setBytesRead(lengthMetric);
    f.setHttpRequest(httpRequest);
    f.setStartTime(startTime);
    f.setInnerStream(innerStream);
    f.setGzipBytes(lengthZippedMetric);
    return f;
  }

  /**
   * Default CSDL fetcher bound to this provider.
   */
  private static GetMetadata _new6(OnlineODataProvider provider) {

    GetMetadata f = new GetMetadata();
    f.setProvider(provider);
    return f;
  }

  /**
   * Parser configured with fetcher, extra schemas, tracing flag, service name and CSDL options.
   */
  private static CsdlParser _new7(
      CsdlFetcher csdlFetcher,
      DataSchemaList schemas,
      boolean isTracing,
      String serviceName,
      int options) {

    CsdlParser f = new CsdlParser();
    f.setCsdlFetcher(csdlFetcher);
    f.setIncludeSchemas(schemas);
    f.setTraceRequests(isTracing);
    f.setServiceName(serviceName);
    f.setCsdlOptions(options);
    return f;
  }

  private void mergeInternal() {}

  private void offlineLinks2() {}

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
