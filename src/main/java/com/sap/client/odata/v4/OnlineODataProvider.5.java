package com.sap.client.odata.v4;
import com.sap.client.odata.v4.atom.AtomValue;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.Ignore;
import com.sap.client.odata.v4.core.NullableObject;
import com.sap.client.odata.v4.core.NullableString;
import com.sap.client.odata.v4.core.ObjectFunction;
import com.sap.client.odata.v4.core.StringDefault;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.StringOperator;
import com.sap.client.odata.v4.core.SystemClock;
import com.sap.client.odata.v4.csdl.CsdlDocument;
import com.sap.client.odata.v4.csdl.CsdlFetcher;
import com.sap.client.odata.v4.file.FileManager;
import com.sap.client.odata.v4.file.TextFileWriter;
import com.sap.client.odata.v4.http.HttpAddress;
import com.sap.client.odata.v4.http.HttpHeaders;
import com.sap.client.odata.v4.http.HttpRequest;
import com.sap.client.odata.v4.json.JsonElement;
import com.sap.client.odata.v4.json.JsonObject;
import com.sap.client.odata.v4.json.JsonValue;
import com.sap.client.odata.v4.xml.XmlDocument;

public class OnlineODataProvider implements DataServiceProvider {
  private String _location = "";
  private CsdlDocument _metadata_;
  private String _metadataText;
  private boolean _hasMetadata = false;
  private String _redirect;
  private int _dataVersion = 0;
  /**
   * The counter is per thread and starts at 0 the first time a thread reads it.
   */
  private long get_fetchSize() {
    Object x = _fetchSize_.get();
    if (x == null) {
      x = LongValue.of(0L);
      _fetchSize_.set(x);
    }
    return LongValue.unwrap(x);
  }
  private com.sap.client.odata.v4.core.ThreadLocal _fetchSize_ = new com.sap.client.odata.v4.core.ThreadLocal();
  private long get_fetchTime() {
    Object x = _fetchTime_.get();
    if (x == null) {
      x = LongValue.of(0L);
      _fetchTime_.set(x);
    }
    return LongValue.unwrap(x);
  }
  private com.sap.client.odata.v4.core.ThreadLocal _fetchTime_ = new com.sap.client.odata.v4.core.ThreadLocal();
  private DataMetric _offlineMetadataLoadTime_;
  private DataMetric _onlineMetadataFetchGzip_;
  private DataMetric _onlineMetadataFetchSize_;
  private DataMetric _onlineMetadataFetchTime_;
  private DataMetric _onlineMetadataLoadTime_;
  private DataMetric _onlineMetadataParseTime_;
  private DataMetric _pingServerTime_;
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
          // These counters are per thread and cleared here, so the online metrics below reflect
          // only this load.
          this.set_fetchGzip(0);
          this.set_fetchSize(0);
          this.set_fetchTime(0);
          long start = SystemClock.microTime();
          String localOrUrl = serviceOptions.getMetadataFile();
          String cacheFile = null;
          // With caching on, the cache name is the metadata file name, or the service name plus
          // ".csdl", followed by ".cache.xml". For a service named "Sales" with no metadata file,
          // that gives "Sales.csdl.cache.xml".
          if (serviceOptions.getCacheMetadata()) {
            if (localOrUrl == null) {
              localOrUrl = CharBuffer.join2(this.getServiceName(), ".csdl");
            }
            localOrUrl = CharBuffer.join2(localOrUrl, ".cache.xml");
            // An existing cache is read as a local file and cacheFile stays null, so it is not
            // rewritten. Without one, loading falls back to the configured source, which may be
            // null and so online, and cacheFile names where the resolved result is written
            // afterwards.
            if (!FileManager.fileExists(NullableString.getValue(localOrUrl))) {
              // no cache yet: load from the original source and write the cache afterwards
              cacheFile = localOrUrl;
              localOrUrl = serviceOptions.getMetadataFile();
            }
          }
          // Provided metadata text wins over any local file, so a file is only read when no text
          // is set and the file exists.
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
            // This is only reached if readMetadata returns normally. The load time above is
            // recorded even when it throws.
            _hasMetadata = true;
          } else { // online
            String url = serviceOptions.getMetadataURL();
            if (url == null) {
              url = "$metadata";
            }
            String serviceRoot = this.currentServiceRoot();
            // Service roots starting with "local:" keep the metadata URL exactly as configured.
            // Any other root has the URL resolved against it.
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
                // A configured data version is swapped into _dataVersion only while
                // setODataVersion builds the header. The version found in the parsed document is
                // set later by parseMetadata.
                int ver = serviceOptions.getDataVersion();
                if (ver != 0) {
                  int actual = _dataVersion;
                  _dataVersion = ver;
                  this.setODataVersion(request);
                  _dataVersion = actual;
                }
                this.sendHttpRequest(request, headers);
                // Only 200 is accepted for metadata. Any other status raises the error built from
                // the response.
                if (request.getStatus() != 200) {
                  throw this.errorAfterClosing(request);
                }
                metadata = request.getResponseText();
              } finally {
                // Byte counts and fetch time are added even when the request failed. Fetch time is
                // measured from the start of loadMetadata, not from the send.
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
            // Parse time is whatever is not fetch time. A 500 µs load with 300 µs fetching gives
            // 200 µs. With provided text, fetch time is 0, so the whole load counts as parsing.
            long parseTime = totalTime - this.get_fetchTime();
            this.get_onlineMetadataLoadTime().add(totalTime);
            // The gzip metric only receives a sample when some response was gzipped.
            if (this.get_fetchGzip() != 0) {
              this.get_onlineMetadataFetchGzip().add(this.get_fetchGzip());
            }
            this.get_onlineMetadataFetchSize().add(this.get_fetchSize());
            this.get_onlineMetadataFetchTime().add(this.get_fetchTime());
            this.get_onlineMetadataParseTime().add(parseTime);
          }
      }
  }
  void login(String userName, String password) {
    LoginCredentials credentials = LoginCredentials.getBasic(userName, password);
    this.setCredentials(credentials);
  }
  /**
   * An unknown name raises an error rather than returning null.
   */
  private EntitySet lookupInternal(String name) {
    EntitySet found = this.get_metadata().getLookupSets().get(name);
    if (found == null) {
      throw this.errorWithMessage(CharBuffer.join2("Cannot find internal entity set: ", name));
    }
    return found;
  }
  /**
   * Copies what the server returned into the caller's entity. Only properties present in source
   * are touched; absent ones keep the target's values.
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
        if (np.isCollection()) {
          EntityValueList mergeTo = np.getEntityList(target);
          EntityValueList mergeFrom = np.getEntityList(source);
          // Source items are matched to target items by key and merged in place. If any source
          // item has no key or no match, the whole target list is replaced by the source list.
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
          // A non-null related entity in the target is merged into rather than replaced, and is
          // kept as is when the source value is null.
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
    // Links and entity tags are always taken from the source, even when its values are null.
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
    // Only a non-GET HTTP method sends a request here. For GET or no method, a null response is
    // handed to getAtomValue/getJsonValue.
    if (tag != null && !NullableString.hasValue(tag, "GET")) {
      long start = SystemClock.microTime();
      HttpRequest request = this.getHttpRequest(tag, url, options);
      try {
        String ctype = this.useContentType();
        // Accept is only set when a result is expected. Atom uses the Atom type for entity results
        // and plain XML otherwise.
        if (returns != DataType.unknown) {
          boolean isEntity = atom && (returns.isEntity() || returns.isEntityList());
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
        // Any 2xx status is accepted.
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
    // Returns null when the method declares no return type.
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
      // Option bits 6 are added only when a cache file will be written from the resolved text.
      csdlOptions = csdlOptions | 6;
    }
    CsdlDocument document = _new7(fetcher, addSchemas, this.getTraceRequests(), this.getServiceName(), csdlOptions)
      .parse(metadata, url);
    if (writeResolved) {
      // cache resolved metadata locally
      if (this.getTraceRequests()) {
        this.getLogger().trace(CharBuffer.join2("Writing service metadata to local file: ", cacheFile));
      }
      // The cache is written before the provider's state is updated, so a failed write leaves the
      // metadata unset.
      TextFileWriter.writeFile(cacheFile, NullableString.getValue(document.getResolvedText()));
    }
    _metadataText = metadata;
    // From here on, requests use the protocol version declared by the metadata document.
    _dataVersion = document.getVersionCode();
    this.set_metadata(document);
    _hasMetadata = true;
  }
  /**
   * A created entity needs a Location header. A relative path is preferred, and an absolute one is
   * used with a warning when it cannot be made relative.
   */
  private void parseNewLocation(EntityValue value, DataContext context, String location) {
    if (location == null) {
      throw this.errorWithMessage("Server did not return the required HTTP Location header for a created entity.");
    }
    String resolved = context.makeRelative(location);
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
    // A location that parses to a key fills in the entity's key, except for singletons. Otherwise
    // the location becomes the edit link.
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
      // These headers are copied into the provider's own header map, so they also apply to later
      // requests.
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
        // There is at most one retry, and it happens only when a HEAD ping fails with a 4xx or 5xx
        // status.
        int attempts = 2;
        for (int attempt = 1; attempt <= attempts; attempt += 1) {
          // Set on every attempt because the retry uses a fresh request.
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
              // The fallback is saved in the service options, so later pings go straight to GET.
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
          // Any status other than 200 ends the ping with an error, including 2xx or 3xx statuses
          // that produced no warning.
          if (status != 200) {
            throw this.errorAfterClosing(request);
          }
          // Session redirects are only looked for when the service root itself was pinged and the
          // body is non-empty. Both the Accept value and the response type must mention json or
          // xml.
          if (resource.length() == 0 && response.length() != 0) {
            if (StringFunction.includes(accept, "json") && StringFunction.includes(ctype, "json")) {
              JsonElement docVal = JsonElement.parse(response);
              if (docVal instanceof JsonObject) {
                JsonObject doc = (JsonObject) docVal;
                String context = StringDefault.emptyIfNull(doc.getNullableString("@odata.context"));
                // A context containing "/(S(" marks a session path.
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
              String context = docVal.getRootElement().getAttribute("xml:base");
              if (context != null) {
                int ixSession = StringFunction.indexOf(context, "/(S(");
                if (ixSession != -1) {
                  if (this.getTraceRequests()) {
                    this.getLogger().trace(CharBuffer.join2("Received session redirect: ", context));
                  }
                  String path = HttpAddress.parse(context).getPath();
                  // Unlike the JSON branch, xml:base is not stripped of "/$metadata".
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
          // Ping time covers both attempts when the GET fallback was used.
          this.get_pingServerTime().add(elapsed);
        }
      }
    }
  }
}
