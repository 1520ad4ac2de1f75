package com.sap.client.odata.v4;
import com.sap.client.odata.v4.atom.AtomValue;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.DebugConsole;
import com.sap.client.odata.v4.core.Ignore;
import com.sap.client.odata.v4.core.NullableObject;
import com.sap.client.odata.v4.core.NullableString;
import com.sap.client.odata.v4.core.ObjectFunction;
import com.sap.client.odata.v4.core.StringDefault;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.StringOperator;
import com.sap.client.odata.v4.core.SystemClock;
import com.sap.client.odata.v4.core.UsageException;
import com.sap.client.odata.v4.csdl.CsdlFetcher;
import com.sap.client.odata.v4.csdl.CsdlParser;
import com.sap.client.odata.v4.http.HttpHeaders;
import com.sap.client.odata.v4.http.HttpRequest;
import com.sap.client.odata.v4.json.JsonValue;

public class OnlineODataProvider implements DataServiceProvider {

  @Override
  public void updateEntity(final EntityValue entity, final HttpHeaders headers,
                           RequestOptions options) {

    Ignore.valueOf_any(options);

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
    if (serviceOptions.getSupportsPatch()
      && options.getUpdateMode() != UpdateMode.REPLACE) {
      // A partial update uses MERGE up to version 300 and PATCH from then on. PUT is used when the
      // service lacks PATCH support or the caller asks for REPLACE.
      method = versionCode <= 300 ? "MERGE" : "PATCH";
    } else {
      method = "PUT";
    }

    boolean useTunneling = StringOperator.equal(method, "MERGE")
                                   || networkOptions.getTunneledMethods().includes(method);

    // MERGE is always tunneled. PATCH is also tunneled when no custom HTTP handler is set, even if
    // it is not listed among the tunneled methods.
    if (!useTunneling
      && StringOperator.equal(method, "PATCH")
      && networkOptions.getHttpHandler() == null) {
      // Without a custom HTTP handler, PATCH is tunneled.
      useTunneling = true;
    }

    boolean tunnelingNotAllowed = !networkOptions.getAllowTunneling()
                                    && versionCode > 300;

    // A request that must be tunneled is sent as a one-entry change set instead, but only when the
    // service supports batch and tunneling is forbidden for versions above 300. Otherwise the
    // tunneled POST below is used.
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
    // Every method except PUT sets bind option bit 2. The bits are ORed in, so options already
    // present are kept.
    if (StringOperator.notEqual(method, "PUT")) {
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
      // At version 300 the tunneling header always carries MERGE. For other versions it carries
      // the chosen method.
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
      // The Prefer token depends on version. For example, preferNoContent at 400 gives
      // "return=minimal", and at 300 it gives "return-no-content".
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

      clearBindings(entity);

      // A non-empty body is merged into the entity even if minimal content was requested.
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
        // The flag is cleared after the first empty response, so this warning is logged at most
        // once until the option is set again.
        getServiceOptions().setUpdateReturnsContent(false);
      }

      // The state flags are set only after a 2xx response, before the old values are remembered. A
      // failed request leaves them unchanged.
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

    // Only single-valued navigation properties can be updated this way. Collections are rejected
    // before any token or request work.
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

    boolean useTunneling = networkOptions.getTunneledMethods().includes("PUT");

    // Unlike updateEntity, this check does not depend on the version code.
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

    // The name is percent-encoded because it becomes a URL path segment.
    String propName = StringFunction.percentEncode(nav.getName());

    DataContext entityContext = new JsonContext(this).withExpected(entitySet).inRequest();

    // For edit link E and property Customer, versions below 400 give "E/$links/Customer", and 400
    // and above give "E/Customer/$ref".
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

      // The time is also recorded under a per-link metric keyed "online:<service>.<set>/<nav>".
      metric = DataMetric.updateLinkTime(
          CharBuffer.join6("online:", getServiceName(), ".", entitySet.getQualifiedName(), "/", nav.getName()));
      metric.add(elapsed);
    }
  }

  @Override
  public void uploadMedia(final EntityValue entity, final StreamBase content,
                          final HttpHeaders headers, RequestOptions options) {

    // A media upload is a stream upload to the entity's media stream link.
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

    // This case only logs a warning, then still tunnels through POST.
    if (useTunneling && serviceOptions.getSupportsBatch()
          && !networkOptions.getAllowTunneling()) {
      getLogger()
          .warn(CharBuffer.join3("Stream uploading via batch requests is not yet supported; will try ",
              networkOptions.getTunnelingHeader(), " tunneling."));
    }

    // Lookup edit or standard "value" URL
    String editOrValue = streamLink.getEditLink();
    // The edit link takes precedence over the value path. If both are null, the upload fails.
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
    // The link is concatenated to the service root with no separator added.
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
    // Only the entity type's own media property counts as a media upload. Other stream properties
    // use the stream metric.
    if (entityType.isMedia() && streamLink.getStreamProperty() == entityType.getMediaProperty()) {
      metric = DataMetric.uploadMediaTime(
          CharBuffer.join4("online:", getServiceName(), "/", streamLink.metricBaseName()));
    } else {
      metric = DataMetric.uploadStreamTime(
          CharBuffer.join4("online:", getServiceName(), "/", streamLink.metricBaseName()));
    }

    long startTime = SystemClock.microTime();
    try {
      // The content's own entity tag takes precedence over the stream link's.
      String eTag = content.getEntityTag();
      if (eTag == null) {
        eTag = streamLink.getEntityTag();
      }
      if (eTag != null) {
        http.setRequestHeader("If-Match", eTag);
      }

      String mimeType;
      if (content instanceof ByteStream) {
        ByteStream byteStream = (ByteStream)content;
        // The media type comes from the content, then the stream link, then a binary default.
        mimeType = StringDefault.ifNull(byteStream.getMediaType(),
            StringDefault.ifNull(streamLink.getMediaType(), "application/binary"));
        http.setRequestBytes(byteStream);

      } else if (content instanceof CharStream) {
        CharStream charStream = (CharStream)content;
        // Text falls back to UTF-8 plain text when neither the content nor the link gives a type.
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

      sendHttpRequest(http, headers);

      // Close as soon as possible
      content.close();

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

  private boolean useAtomFormat() {
    return getServiceOptions().getDataFormat() == 1;
  }

  private String useContentType() {
    // Version 300 uses verbose JSON. Other versions use plain JSON, and Atom takes precedence over
    // both.
    return useAtomFormat() ? "application/atom+xml"
               : getSelectedVersionCode() == 300 ? "application/json;odata=verbose"
                     : "application/json";
  }

  // Content type for link updates.
  private String useContentTypeForLink() {
    // Link payloads in the Atom format are sent as plain XML rather than Atom.
    return useAtomFormat() ? "application/xml"
               : getSelectedVersionCode() == 300 ? "application/json;odata=verbose"
                     : "application/json";
  }

  private static CloseRequest _new1(
      OnlineODataProvider dataService, HttpRequest httpRequest) {

    CloseRequest f = new CloseRequest();
    f.setDataService(dataService);
    f.setHttpRequest(httpRequest);
    return f;
  }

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

  private static ErrorResponse _new3(
      String code, String language, String message, String target) {

    ErrorResponse f = new ErrorResponse();
    f.setCode(code);
    f.setLanguage(language);
    f.setMessage(message);
    f.setTarget(target);
    return f;
  }

  /**
   * This matches _new3 but leaves the target unset.
   */
  private static ErrorResponse _new4(
      String code, String language, String message) {

    ErrorResponse f = new ErrorResponse();
    f.setCode(code);
    f.setLanguage(language);
    f.setMessage(message);
    return f;
  }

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

  private static GetMetadata _new6(OnlineODataProvider provider) {

    GetMetadata f = new GetMetadata();
    f.setProvider(provider);
    return f;
  }

  /**
   * The options value is passed through unchanged as the CSDL options.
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
    // The cast is unchecked and erased, so any checked throwable passes through. The return type
    // lets callers write "throw rethrow$(e)".
    throw (T) thrown;
  }

}
