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

/**
 * Data service provider that talks to an OData service over HTTP, with one shared session for
 * stored headers, cookies and the current request.
 */
public class OnlineODataProvider implements DataServiceProvider {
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
    private static final Logger staticLogger = LoggerFactory.getLogger("OData.Online");

    private DataSession _currentSession_;
    private boolean _hasMetadata = false;
    private String _metadataText;
    private String _name = "";
    private String _location = "";
    private String _redirect;
    private CsdlDocument _metadata_;
    private int _dataVersion = 0;
    private com.sap.client.odata.v4.core.ThreadLocal _fetchGzip_ = new com.sap.client.odata.v4.core.ThreadLocal();
    private com.sap.client.odata.v4.core.ThreadLocal _fetchSize_ = new com.sap.client.odata.v4.core.ThreadLocal();
    private com.sap.client.odata.v4.core.ThreadLocal _fetchTime_ = new com.sap.client.odata.v4.core.ThreadLocal();
    private EntitySetMap dataTables_ = new EntitySetMap();
    private DataMetric _offlineMetadataLoadTime_;
    private DataMetric _onlineMetadataFetchGzip_;
    private DataMetric _onlineMetadataFetchSize_;
    private DataMetric _onlineMetadataFetchTime_;
    private DataMetric _onlineMetadataLoadTime_;
    private DataMetric _onlineMetadataParseTime_;
    private DataMetric _pingServerTime_;
    private long debugAtomParseTime_ = 0;
    private long debugAtomValueTime_ = 0;
    private long debugJsonValueTime_ = 0;
    private long debugJsonParseTime_ = 0;
    private Logger logger_;
    private NetworkOptions networkOptions_ = new NetworkOptions();
    private ServiceOptions serviceOptions_ = new ServiceOptions();
    private boolean prettyTracing_ = false;
    private boolean traceRequests_ = false;
    private boolean traceWithData_ = false;
    /**
     * Create a new online OData provider from a name and service root URL, without an HTTP handler.
     */
    public OnlineODataProvider(String name, String serviceRoot) {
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
        ServiceOptions serviceOptions = getServiceOptions();
        String requiresToken = serviceOptions.getRequiresToken();

        // Only a token header whose name is "x-csrf-token", in any letter case, is handled. Any
        // other name makes this a no-op.
        if (requiresToken != null && StringOperator.equal(StringFunction.toLowerCase(requiresToken), "x-csrf-token")) {
            HttpHeaders httpHeaders = getHttpHeaders();
            String tokenHeader = httpHeaders.get(requiresToken);
            String tokenState = StringFunction.toLowerCase(StringDefault.emptyIfNull(tokenHeader));
            boolean required = false;

            // A stored value of "required" is a marker, not a token. It is deleted so that "Fetch"
            // is sent in its place, and after the ping a real token must be present or an error is
            // raised.
            if (StringOperator.equal(tokenState, "required")) {
                Ignore.valueOf_boolean(httpHeaders.delete(requiresToken));
                required = true;
            }
            // An existing real token is reused and no ping is sent.
            if (tokenHeader == null || required) {
                if (!httpHeaders.has(requiresToken)) {
                    httpHeaders.set(requiresToken, "Fetch");
                }
                pingServer(HttpHeaders.empty, RequestOptions.none);
                // Success is judged only by the stored headers after the ping, not by the ping
                // response.
                if (required && !httpHeaders.has(requiresToken)) {
                    throw errorWithMessage(CharBuffer.join7("Service requires security token (", requiresToken, ") but ping request (", serviceOptions.getPingMethod(), " ", serviceOptions.getPingResource(), ") did not return one."));
                }
            }
        }
    }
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
            if (httpHandler.hasCookieHandling()) {
                Ignore.valueOf_any(request); // the handler manages cookies itself
            } else {
                addCookies(request);
            }
        } else {
            addCookies(request);
        }
    }
    private void addHttpHeaders(HttpRequest request, HttpHeaders headers) {
        // add stored headers
        StringMap.EntryList list = getCurrentSession().getHttpHeaders().entries();
        int length = list.length();
        int i;
        int j;

        // Session headers are set first and command headers second. For a name present in both,
        // the command value is the one set last.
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
        // ClientID is added only when the given headers do not already carry one.
        String clientID = getServiceOptions().getClientID();
        if (clientID != null && !headers.has("ClientID")) {
            buffer.append("ClientID");
            buffer.append(": ");
            buffer.append(clientID);
            buffer.append("\r\n");
        }
    }

    private void applyChanges(ChangeSet set) {
        applyChanges(set, HttpHeaders.empty, RequestOptions.none);
    }
    private void applyChanges(ChangeSet set, HttpHeaders headers) {
        applyChanges(set, headers, RequestOptions.none);
    }
    private void applyChanges(ChangeSet set, HttpHeaders headers, RequestOptions options) {
        final RequestBatch batch = new RequestBatch();
        batch.addChanges(set);
        // processBatch reports change-set failures on the set itself rather than throwing, so the
        // error has to be rethrown here.
        processBatch(batch, headers, options);
        DataServiceException error = set.getError();
        if (error != null) {
            throw error;
        }
    }
    private void applyNewEntityID(EntityValue value, String entityID) {
        if (entityID != null) {
            value.setEntityID(entityID);
        }
    }
    private void checkAndClose(HttpRequest request) {
        int status = request.getStatus();
        // Any status outside 200 to 299 fails, and the failure path goes through errorAfterClosing
        // instead of closeHttpRequest.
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
            if (base.hasDataValue(property)) {
                if (property.isCollection()) {
                    EntityValueList entityList = property.getEntityList(base);
                    // The list is rebuilt only when it holds at least one binding, so lists
                    // without bindings keep their identity. withType restores the property's list
                    // type on the filtered copy.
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
                    // Recursion covers only the entities that remain after filtering. A
                    // single-valued non-binding entity is not descended into.
                    int entityCount = entityList.length();
                    for (int j=0; j < entityCount; j++) {
                        clearBindings(entityList.get(j));
                    }
                } else {
                    EntityValue value = property.getNullableEntity(base);
                    if (value != null && value.isBinding()) {
                        base.unsetDataValue(property);
                    }
                }
            }
        }
        // Only entities carry the changed-bindings flag, so complex values are traversed but not
        // reset.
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
            // Only the given bits are cleared. For example, flags 3 with mask 1 leaves 2.
            value.setSystemFlags(value.getSystemFlags() & ~flags);
            PropertyList navigationProperties = value.getEntityType().getNavigationProperties();
            int length = navigationProperties.length();
            for (int i=0; i < length; i++) {
                Property property = navigationProperties.get(i);
                // List properties are walked without a hasDataValue check. Single-valued ones are
                // visited only when a value is set.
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
                    // With handler type code 2, the request closes itself with the handler
                    // attached. Any other handler closes the request.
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
        requiresMetadata();
        EntitySet set = resolveEntitySet(value);
        if (set.getEntityType().isMedia()) {
            throw DataServiceException.withMessage("A media entity must be created by the createMedia function, not by the createEntity function.");
        }
        acquireToken();
        // Data format code 1 selects an Atom payload. Every other value produces JSON.
        final boolean atomFormat = serviceOptions.getDataFormat() == 1;
        DataContext context = entityContext(set).inRequest();
        if (serviceOptions.getRequiresType()) {
            context.setBindOptions(context.getBindOptions() | 0x40);
        }
        int selectedVersionCode = getSelectedVersionCode();
        String payload = atomFormat ? ObjectFunction.toString(AtomValue.entryDocument(value, context)) : NullableObject.toString(JsonValue.fromEntityValue(value, context));
        String contentType = useContentType();
        EntityValue parentEntity = value.getParentEntity();
        Property parentProperty = value.getParentProperty();
        // With both a parent entity and a parent property, the POST goes under the parent's edit
        // link. For example, ".../Customers(1)" and "Orders" give ".../Customers(1)/Orders".
        // Otherwise it goes to the entity set's resource path.
        String location = (parentEntity != null && parentProperty != null) ? CharBuffer.join3(resolveEditLink(currentServiceRoot(), parentEntity, context), "/", StringFunction.percentEncode(parentProperty.getName())) : CharBuffer.join2(currentServiceRoot(), StringFunction.percentEncode(set.getResourcePath()));
        HttpRequest httpRequest = getHttpRequest("POST", location, options);
        long microTime = SystemClock.microTime();
        try {
            httpRequest.setRequestHeader(CONTENT_TYPE, contentType);
            httpRequest.setRequestHeader(ACCEPT, contentType);
            boolean preferNoContent = options.getPreferNoContent();
            // Version 4.0 and later uses the standard Prefer values, and earlier versions use the
            // older tokens. For example, version code 400 without preferNoContent sends
            // "return=representation", while 300 sends "return-content".
            httpRequest.setRequestHeader(PREFER, selectedVersionCode >= 400 ? preferNoContent ? "return=minimal" : "return=representation" : preferNoContent ? "return-no-content" : "return-content");
            setODataVersion(httpRequest);
            httpRequest.setRequestText(payload);
            sendHttpRequest(httpRequest, headers);
            int status = httpRequest.getStatus();
            if (status < 200 || status > 299) {
                throw errorAfterClosing(httpRequest);
            }
            // Bindings and the new flag are cleared before the server's ID, location and returned
            // properties are applied.
            clearBindings(value);
            clearSystemFlags(value, 1);
            applyNewEntityID(value, httpRequest.getResponseHeader(ODATA_ENTITY_ID));
            parseNewLocation(value, context, httpRequest.getResponseHeader(LOCATION));
            if (httpRequest.getResponseText().length() != 0) {
                mergeReturnedProperties(value, getReturnEntity(httpRequest.getResponseText(), set));
            } else if (!preferNoContent && getServiceOptions().getCreateReturnsContent()) {
                if (getServiceOptions().getLogWarnings()) {
                    getLogger().warn(CharBuffer.join4("Response payload is empty for created entity (", set.getName(), ").", " As a result, any server-generated properties will not be available to this client."));
                }
                getServiceOptions().setCreateReturnsContent(false);
            }
            // Marks the entity as created and snapshots it and its attached entities as the new
            // old state for later change tracking.
            value.setNew(false);
            value.setCreated(true);
            value.setUpdated(false);
            value.setDeleted(false);
            rememberOldRecursively(value);
        } finally {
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
        // A to-one navigation property cannot take a collection link, so the call is handed to
        // updateLink.
        if (!property.getDataType().isList()) {
            updateLink(value, property, value1, headers, options);
            return;
        }
        EntitySet set = resolveEntitySet(value);
        acquireToken();
        final boolean useAtomFormat = useAtomFormat();
        String encodedName = StringFunction.percentEncode(property.getName());
        DataContext context = new JsonContext(this).withExpected(set).inRequest();
        String location = CharBuffer.join5(
                resolveEditLink(currentServiceRoot(), value, context),
                context.getVersionCode() < 400 ? "/$links" : "", "/",
                encodedName,
                context.getVersionCode() >= 400 ? "/$ref" : "");
        String payload = useAtomFormat ? AtomValue.formatLink(value1, context).toString() : JsonValue.formatLink(value1, context).toString();
        HttpRequest httpRequest = getHttpRequest("POST", location, options);
        httpRequest.setRequestHeader(CONTENT_TYPE, useContentTypeForLink());
        setODataVersion(httpRequest);
        httpRequest.setRequestText(payload);
        long microTime = SystemClock.microTime();
        try {
            sendHttpRequest(httpRequest, headers);
            // On success checkAndClose closes the request. On a non-2xx status errorAfterClosing
            // is used.
            checkAndClose(httpRequest);
        } finally {
            long endTime = SystemClock.microTime();
            long execTime = endTime - microTime;
            set.getMetrics().getOnlineCreateLinkTime().add(execTime);
            // Per-property link metric, keyed "online:<service>.<qualified set>/<property>".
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
        if (!entityType.isMedia()) {
            throw DataServiceException.withMessage("A non-media entity must be created by the createEntity function, not by the createMedia function.");
        }
        // Copy taken before the POST, because the POST body carries only the media content and the
        // merge may overwrite local values. The copy is used below to re-send non-key properties.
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
            if (base instanceof ByteStream) {
                ByteStream bytes = (ByteStream) base;
                // The media type comes from the stream, then from the entity's media stream, then
                // from a fixed default per stream kind.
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
            httpRequest.setStreamRequest(getNetworkOptions().getStreamUploads());
            httpRequest.setRequestHeader(CONTENT_TYPE, mediaType);
            httpRequest.setRequestHeader(ACCEPT, contentType);
            setODataVersion(httpRequest);
            sendHttpRequest(httpRequest, headers);
            // The content stream is closed as soon as it has been sent, before the status is
            // checked.
            base.close();
            int status = httpRequest.getStatus();
            if (status < 200 || status > 299) {
                throw errorAfterClosing(httpRequest);
            }
            mediaStream.setMediaType(mediaType);
            base.setMediaType(mediaType);
            clearSystemFlags(value, 1);
            applyNewEntityID(value, httpRequest.getResponseHeader(ODATA_ENTITY_ID));
            parseNewLocation(value, context, httpRequest.getResponseHeader(LOCATION));
            if (httpRequest.getResponseText().length() != 0) {
                mergeReturnedProperties(value, getReturnEntity(httpRequest.getResponseText(), set));
                // The media ETag is copied to the stream only after the returned properties are
                // merged, since the merge supplies it.
                base.setEntityTag(mediaStream.getEntityTag());
            } else if (getServiceOptions().getLogWarnings()) {
                getLogger().warn(CharBuffer.join4("Did not receive a return representation for created entity (", set.getName(), ").", " As a result, any server-generated properties will not be available to this client."));
            }
            value.setNew(false);
            value.setCreated(true);
            value.setUpdated(false);
            value.setDeleted(false);
            value.rememberOld();
            // Paths are resolved again so that links derived from server-assigned keys reflect the
            // created entity.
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
            // Keys are skipped because they were fixed by the create.
            if (!property.isKey() && original.hasDataValue(property)) {
                oldEntity.unsetDataValue(property);
                value.setDataValue(property, original.getDataValue(property));
                updateEntity = true;
            }
        }
        if (updateEntity) {
            updateEntity(value, headers, options);
        }
        // Reapplied after the optional update so that the entity ends as created, not updated,
        // whether or not an update was sent.
        value.setNew(false);
        value.setCreated(true);
        value.setUpdated(false);
        value.setDeleted(false);
    }
}
