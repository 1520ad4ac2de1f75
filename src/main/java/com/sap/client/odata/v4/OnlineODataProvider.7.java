package com.sap.client.odata.v4;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.IntFunction;
import com.sap.client.odata.v4.core.Logger;
import com.sap.client.odata.v4.core.StringDefault;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.StringOperator;
import com.sap.client.odata.v4.csdl.CsdlDocument;
import com.sap.client.odata.v4.file.TextFileReader;
import com.sap.client.odata.v4.http.HttpAddress;
import com.sap.client.odata.v4.http.HttpCookies;
import com.sap.client.odata.v4.http.HttpHandler;
import com.sap.client.odata.v4.http.HttpHeaders;
import com.sap.client.odata.v4.http.HttpRequest;

/**
 * Online provider that talks to an OData service over HTTP. It keeps the service root, any root
 * learned from a metadata redirect, and the loaded metadata with its version code. Per-thread
 * fetch metrics are kept in thread locals.
 */
public class OnlineODataProvider implements DataServiceProvider
{

    private boolean _hasMetadata = false;
    private String _metadataText;

    private String _location = "";
    private String _redirect;
    private int _dataVersion = 0;

    private CsdlDocument _metadata_;
    private DataSession _currentSession_;

    /**
     * Thread locals keep each thread's fetch metrics apart when requests run in parallel.
     */
    private com.sap.client.odata.v4.core.ThreadLocal _fetchGzip_ = new com.sap.client.odata.v4.core.ThreadLocal();
    private com.sap.client.odata.v4.core.ThreadLocal _fetchSize_ = new com.sap.client.odata.v4.core.ThreadLocal();
    private com.sap.client.odata.v4.core.ThreadLocal _fetchTime_ = new com.sap.client.odata.v4.core.ThreadLocal();

    private void processResponseCookies(HttpRequest request)
    {
        // Response cookies overwrite session cookies of the same name, so later requests on this
        // session send them.
        HttpCookies httpCookies = getCurrentSession().getHttpCookies();

        StringMap.EntryList entries = request.getResponseCookies().entries();
        for (int i = 0, iEnd = entries.length(); i < iEnd; ++i)
        {
            StringMap.Entry entry = entries.get(i);
            httpCookies.set(entry.getKey(), entry.getValue());
        }

    }

    private void processResponseHeaders(HttpRequest request)
    {
        HttpHeaders httpHeaders = getCurrentSession().getHttpHeaders();

        String csrf_field = getServiceOptions().getRequiresToken();
        // The token is copied only when the required-token option names X-CSRF-Token (any case).
        // It is stored under the configured spelling, and a response without it keeps the earlier
        // token.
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
     * 0 means "use the selected version code".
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

    private void readMetadata(String metadataFile, String charset)
    {
        String metadata = TextFileReader.readFile(metadataFile);
        parseMetadata(metadata, metadataFile, charset);
    }

    /**
     * Snapshots the entity and every loaded navigation target, single or collection. Navigation
     * properties without a data value are not visited.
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
     * Loads metadata on first need. After unloadMetadata this loads it again.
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

    private String resolveEditLink(String root, EntityValue entity, DataContext context, boolean isKey)
    {
        String location;

        // An absolute edit link is used as is. When isKey is set, a relative link is returned
        // without the root.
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
            // The canonical URL is built with no alias values and with flag 0x100 added. The
            // caller's alias values and bind options are restored right after.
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

            // Alias values gathered while formatting are appended as "?@name=value&@name2=value2",
            // with '?' only before the first.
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

    private EntitySet resolveEntitySet(EntityValue entity)
    {
        getMetadata().resolveEntity(entity);
        return entity.getEntitySet();
    }

    private String resolveReadLink(String root, EntityValue entity, DataContext context)
    {
        return resolveReadLink(root, entity, context, false);
    }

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
            // Without a read link, the edit link rules apply.
            location = resolveEditLink(root, entity, context, isKey);
        }
        return location;
    }

    private void sendHttpRequest(HttpRequest request, HttpHeaders headers)
    {

        DataSession session = getCurrentSession();

        HttpRequest notClosed = session.mustCloseRequest();
        // A request still open from an earlier call is logged and closed before the new one
        // starts. The message reads the current function before it is reset below.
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
            while (true)
            {
                // Cookies and headers are added again on every pass, because the request is
                // reopened after a token fetch or redirect.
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
                    // The version is checked only when this request sent a version header. The
                    // response header of the other OData generation is accepted as a fallback.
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

                        // Parameters after ';' are ignored, so "4.0;IEEE754Compatible=true"
                        // compares as "4.0".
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

                if (status == 403)
                {
                    String token = StringDefault.emptyIfNull(request.getResponseHeader("X-CSRF-Token"));

                    // A 403 with X-CSRF-Token "required" (any case) fetches a token and resends
                    // the same method and URL once. If the retry is refused the same way, it fails
                    // instead of looping.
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

                // Follows 301, 302, 303, 306 and 307. 304 (not modified) and 305 (use proxy) fall
                // through to break and go back to the caller as normal responses.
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

                    // redirection starts at 1 and rises on every followed redirect and every CSRF
                    // retry. The fifth such response is refused, so at most four are followed in
                    // total.
                    if (redirection == 5)
                    {
                        DataServiceException error = errorWithMessage(CharBuffer.join2("Possible redirect loop: ", location));
                        throw error;
                    }

                    // Only a redirect of the service metadata is followed, because the new service
                    // root is taken from it. Any other redirect is an error.
                    if (!StringFunction.endsWith(location, "/$metadata"))
                    {
                        DataServiceException error = errorWithMessage(CharBuffer.join2(
                                                        "Cannot handle redirect as it is not for service metadata: ",
                                                        location));
                        throw error;
                    }

                    // "/$metadata" is 10 characters, so cutting length - 9 keeps the slash before
                    // it. For example, "/svc/$metadata" (14 chars) gives "/svc/", which matches
                    // the trailing-slash form that setServiceRoot produces.
                    String root = StringFunction.substring(location, 0, location.length() - 9);

                    // A relative Location keeps the scheme and host of the current service root.
                    // Query and fragment are cleared so they are not carried into the new root or
                    // URL.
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

    void setCredentials(LoginCredentials loginCredentials)
    {
        DataSession currentSession = getCurrentSession();
        currentSession.setLoginCredentials(loginCredentials);
    }

    private void setCurrentSession(DataSession session)
    {
        set_currentSession(session);
    }

    private EntitySetMap dataTables_ = new EntitySetMap();

    void setDataTables(EntitySetMap dataTables)
    {
        dataTables_ = dataTables;

    }

    private long debugAtomParseTime_ = 0;
    private long debugAtomValueTime_ = 0;
    private long debugJsonValueTime_ = 0;
    private long debugJsonParseTime_ = 0;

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

    private Logger logger_;

    private void setLogger(Logger logger)
    {
        logger_ = logger;
    }

    @Override
    public void setMetadata(CsdlDocument metadata)
    {
        // The previous document drops this provider as owner before the new one takes it. The data
        // version follows the new document.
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
        // Lists of any other type are left unchanged.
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

    private void setODataVersion(HttpRequest request)
    {
        // Version 4.0 and later use the OData-Version headers, earlier versions the
        // DataServiceVersion headers. Max version is always sent equal to the selected version.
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

    private boolean prettyTracing_ = false;

    public void setPrettyTracing(boolean value)
    {
        synchronized (this)
        {
            prettyTracing_ = value;
        }
    }

    public void setServiceRoot(String root)
    {
        // Exactly one trailing slash: "/svc" and "/svc/" both become "/svc/". A root set here
        // replaces any root taken from a redirect.
        _location = CharBuffer.join2(StringFunction.removeSuffix(root, "/"), "/");
        _redirect = null;
    }

    private boolean traceRequests_ = false;

    public void setTraceRequests(boolean value)
    {
        synchronized (this)
        {
            traceRequests_ = value;
        }
    }

    private boolean traceWithData_ = false;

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

    private DataMetric _offlineMetadataLoadTime_;

    private void set_offlineMetadataLoadTime(DataMetric value)
    {
        _offlineMetadataLoadTime_ = value;
    }

    private DataMetric _onlineMetadataFetchGzip_;

    private void set_onlineMetadataFetchGzip(DataMetric value)
    {
        _onlineMetadataFetchGzip_ = value;
    }

    private DataMetric _onlineMetadataFetchSize_;

    private void set_onlineMetadataFetchSize(DataMetric value)
    {
        _onlineMetadataFetchSize_ = value;
    }

    private DataMetric _onlineMetadataFetchTime_;

    private void set_onlineMetadataFetchTime(DataMetric value)
    {
        _onlineMetadataFetchTime_ = value;
    }

    private DataMetric _onlineMetadataLoadTime_;

    private void set_onlineMetadataLoadTime(DataMetric value)
    {
        _onlineMetadataLoadTime_ = value;
    }

    private DataMetric _onlineMetadataParseTime_;

    private void set_onlineMetadataParseTime(DataMetric value)
    {
        _onlineMetadataParseTime_ = value;
    }

    private DataMetric _pingServerTime_;

    private void set_pingServerTime(DataMetric value)
    {
        _pingServerTime_ = value;
    }

    @Override
    public void unloadMetadata()
    {
        // Only the flag is cleared. The document stays referenced until setMetadata replaces it.
        _hasMetadata = false;
    }

}
