package com.sap.client.odata.v4;

import com.sap.client.odata.v4.atom.AtomDeltaStream;
import com.sap.client.odata.v4.atom.AtomValue;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.ClassName;
import com.sap.client.odata.v4.core.Ignore;
import com.sap.client.odata.v4.core.IntFunction;
import com.sap.client.odata.v4.core.NullableInt;
import com.sap.client.odata.v4.core.NullableObject;
import com.sap.client.odata.v4.core.NullableString;
import com.sap.client.odata.v4.core.StringDefault;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.StringOperator;
import com.sap.client.odata.v4.core.SystemClock;
import com.sap.client.odata.v4.http.HttpHeaders;
import com.sap.client.odata.v4.http.HttpRequest;
import com.sap.client.odata.v4.http.HttpStatusText;
import com.sap.client.odata.v4.json.JsonArray;
import com.sap.client.odata.v4.json.JsonDeltaStream;
import com.sap.client.odata.v4.json.JsonElement;
import com.sap.client.odata.v4.json.JsonObject;
import com.sap.client.odata.v4.json.JsonPretty;
import com.sap.client.odata.v4.json.JsonValue;
import com.sap.client.odata.v4.xml.XmlDocument;
import com.sap.client.odata.v4.xml.XmlElement;
import com.sap.client.odata.v4.xml.XmlElementList;
import com.sap.client.odata.v4.xml.XmlPretty;

public class OnlineODataProvider implements DataServiceProvider {

  /**
   * Builds the exception for a failed request. Status, status text and body are read before
   * closeHttpRequest; the body is parsed as an OData error when it looks like JSON, or like XML
   * with an error root.
   */
  private DataServiceException errorAfterClosing(HttpRequest request) {
    int status = request.getStatus();
    String statusText = request.getStatusText();
    // An empty reason phrase falls back to the standard text for the status code.
    if (statusText.length() == 0) {
      statusText = HttpStatusText.forCode(status);
    }
    String responseText = StringFunction.trim(request.getResponseText());
    closeHttpRequest(request);
    DataServiceException exception = DataServiceException.withStatus(status, responseText);
    String contentLanguage = request.getResponseHeader("Content-Language");
    boolean isJson = StringFunction.startsWith(responseText, "{");
    boolean isXml = StringFunction.startsWith(responseText, "<");
    // One index serves both detail loops. Only one of the JSON or XML branches runs, so it always
    // starts at 0.
    int index = 0;
    // An XML body is only parsed if its root element is named "error" (optionally prefixed).
    if (isXml) {
      int rootStart;
      if (StringFunction.startsWith(responseText, "<?xml")) {
        // The search starts at 5, the length of "<?xml". The +2 below skips "?>" so the next "<"
        // found is the root element.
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
          // A declaration with no closing "?>" is not treated as XML.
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
          // Attributes are cut off at the first space. For example, "<m:error xmlns:m='...'>"
          // gives "m:error", which is accepted.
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
    // isJson and isXml never both hold, because they test different first characters.
    if (isJson) {
      try {
        JsonObject object = JsonElement.parseObject(responseText);
        // Wrap a body of the form {"Message": ...} into a standard error object.
        if (!object.has("error") && object.has("Message")) {
          String message = object.getString("Message");
          // "Message" is removed first so the fields left over become innererror without repeating
          // the message. For example, {"Message":"x","A":1} becomes
          // {"error":{"message":"x","innererror":{"A":1}}}.
          Ignore.valueOf_boolean(object.delete("Message"));
          JsonObject messageBody = new JsonObject();
          messageBody.setString("message", message);
          JsonObject wrapper = new JsonObject();
          wrapper.setObject("error", messageBody);
          messageBody.setObject("innererror", object);
          object = wrapper;
        }
        JsonObject errorObj = object.getObject("error");
        // A message can be an object holding "lang" and "value". Its lang replaces the
        // Content-Language header, and the plain value is written back so getString can read it.
        if (errorObj.get("message") instanceof JsonObject) {
          JsonObject messageObj = errorObj.getObject("message");
          contentLanguage = messageObj.getNullableString("lang");
          errorObj.setString("message", messageObj.getString("value"));
        }
        // A missing code becomes an empty string.
        ErrorResponse response = _new3(StringDefault.emptyIfNull(errorObj.getNullableString("code")), contentLanguage, errorObj.getString("message"), errorObj.getNullableString("target"));
        JsonArray details = errorObj.getNullableArray("details");
        if (details != null) {
          int count = details.length();
          for (; index < count; index++) {
            JsonElement detail = details.get(index);
            // Detail entries that are not objects are skipped.
            if (detail instanceof JsonObject) {
              JsonObject detailObj = (JsonObject)detail;
              if (detailObj.get("message") instanceof JsonObject) {
                JsonObject messageObj = detailObj.getObject("message");
                // A detail's lang also carries over to later details that give no lang of their
                // own.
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
        if (StringOperator.equal(root.getName(), "error")) {
          // In XML, code and message are required. target, details and innererror are optional.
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
    // For example, status 404 with status text "Not Found" gives "Error 404 (Not Found)". A
    // non-empty parsed message is appended on a new line.
    String fullMessage = CharBuffer.join4(CharBuffer.join2("Error ", IntFunction.toString(status)), " (", statusText, ")");
    if (StringDefault.emptyIfNull(exception.getMessage()).length() != 0) {
      fullMessage = CharBuffer.join3(fullMessage, "\n", exception.getMessage());
    }
    if (getServiceOptions().getLogErrors()) {
      getLogger().error(fullMessage);
    }
    return DataServiceException.withResponse(exception.getStatus(), fullMessage, exception.getResponse());
  }

  private DataServiceException errorWithMessage(String s) {
    if (getServiceOptions().getLogErrors()) {
      getLogger().error(s);
    }
    return DataServiceException.withMessage(s);
  }

  /**
   * Only the log line carries the formatted "Error N (text)" prefix. The returned exception holds
   * just the status and s.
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
    // For a bound method, the first parameter is the binding entity. It is loaded into the query
    // as the target and removed from the parameters. Only entity bindings are accepted.
    if (method.isBound() && list.length() != 0) {
      DataValue value = list.get(0).getValue();
      if (!(value instanceof EntityValue)) {
        throw errorWithMessage(CharBuffer.join3("Unsupported: executeMethod with bound parameter of type '", ClassName.of(value), "'."));
      }
      Ignore.valueOf_any(query.load((EntityValue)value));
      list = list.slice(1);
    }
    ((DataMethodCall)NullableObject.getValue(query.getMethodCall())).setParameters(list);
    return executeQuery(query, headers, options).getResult();
  }

  @Override
  public QueryResult executeQuery(DataQuery query, HttpHeaders headers, RequestOptions options) {
    Ignore.valueOf_any(options);
    if (getServiceOptions().getCheckQueries()) {
      query.check();
    }
    requiresMetadata();
    // The fetch counters are reset so the finally blocks record only the bytes fetched by this
    // call, including any next-link pages.
    set_fetchGzip(0L);
    set_fetchSize(0L);
    set_fetchTime(0L);
    boolean useAtomFormat = useAtomFormat();
    int format;
    if (useAtomFormat) {
      // 1 means Atom and 2 means JSON; this is the format passed to followNext.
      format = 1;
    } else {
      format = 2;
    }
    EntityKey entityKey = query.getEntityKey();
    EntitySet entitySet = query.getEntitySet();
    EntityType entityType = query.getEntityType();
    DataMethodCall methodCall = query.getMethodCall();
    int followNextEnabled;
    // Next links are followed only when the caller set no page size and the service supports them.
    if (query.getPageSize() == null && getServiceOptions().getSupportsNext()) {
      followNextEnabled = 1;
    } else {
      followNextEnabled = 0;
    }
    // A query by entity type alone gets its entity set from metadata.
    if (entitySet == null && methodCall == null && entityType != null) {
      EntityValue value = EntityValue.ofType(entityType);
      getMetadata().resolveEntity(value);
      query.setEntitySet(value.getEntitySet());
      entitySet = value.getEntitySet();
    }
    DataValue value = null;
    if (methodCall != null) {
      DataMethod method = methodCall.getMethod();
      // Any method not marked GET acquires a token before it runs.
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
        // Metrics are recorded even when the request throws. Gzip bytes are added only when
        // nonzero.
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
        if (propertyPath != null) {
          String propertyName = propertyPath.toString();
          Property property = entityType1.getProperty(propertyName);
          DataType propertyType = property.getType();
          // A key is allowed only on an entity-list property and an item index only on a
          // complex-list property. The result then has the item type.
          if (propertyPath.getEntityKey() == null && propertyPath.getItemIndex() == null) {
            type1 = property.getType();
          }
 else {
            if ((!propertyType.isEntityList() || propertyPath.getEntityKey() == null) && (!propertyType.isComplexList() || propertyPath.getItemIndex() == null)) {
              throw errorWithMessage(CharBuffer.join6("Datapath '", propertyName, "'", " resolves to a property which has wrong entityKey/itemIndex set to the property type '", property.getType().toString(), "'."));
            }
            type1 = propertyType.getItemType();
          }
          // Parsing uses the context of the entity set the navigation property binds to.
          context = entityContext(Default_undefined_EntitySet.ifNull(entitySet.getPathBindings().get(propertyName)));
        }
 else {
          // The result is a list unless the set is a singleton, a single value is expected, or a
          // key is given.
          type1 = !entitySet.isSingleton() && !query.getExpectSingle() && entityKey == null ? DataType.listOf(type) : type;
        }
        if (query.getTrackChanges()) {
          // Changes go to the result of copy(), not to the headers passed in.
          headers1 = headers.copy();
          String preferValue = StringDefault.emptyIfNull(headers1.get("Prefer"));
          // The preference is appended to any existing Prefer value. For example, "a" becomes
          // "a,odata.track-changes", and an empty value becomes "odata.track-changes".
          headers1.set("Prefer", CharBuffer.join2(preferValue.length() != 0 ? CharBuffer.join2(preferValue, ",") : preferValue, "odata.track-changes"));
        }
        Integer pageSize = query.getPageSize();
        if (pageSize != null) {
          int pageSizeValue = NullableInt.getValue(pageSize);
          headers1 = headers1.copy();
          String preferValue = StringDefault.emptyIfNull(headers1.get("Prefer"));
          // For example, a page size of 50 after track-changes gives
          // "odata.track-changes,odata.maxpagesize=50". An explicit page size also turns off
          // next-link following in the context.
          headers1.set("Prefer", CharBuffer.join3(preferValue.length() != 0 ? CharBuffer.join2(preferValue, ",") : preferValue, "odata.maxpagesize=", IntFunction.toString(pageSizeValue)));
          context.setFollowNext(false);
        }
        if (query.getCountOnly()) {
          // A count-only query reads a single raw long value.
          value = getRawValue(url, BasicType.LONG, null, headers1, options);
        }
 else if (query.getStreamResponse()) {
          DataMetric onlineExecuteQueryTime = entitySet.getMetrics().getOnlineExecuteQueryTime();
          DataMetric onlineQueryResultBytes = entitySet.getMetrics().getOnlineQueryResultBytes();
          DataMetric onlineQueryResultBytes_gzip = entitySet.getMetrics().getOnlineQueryResultBytes_gzip();
          if (query.getTrackChanges()) {
            // When tracking changes, time and bytes go to the delta metrics or the
            // initial-download metrics instead of the plain query metrics.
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
          XmlElement atomValue = getAtomValue(url, type1, null, headers1, options);
          long microTime1 = SystemClock.microTime();
          value = AtomValue.parseDocument(atomValue, type1, context);
          long microTime2 = SystemClock.microTime();
          // Parse time adds up across queries for debugging.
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
        // A keyed lookup is timed apart from general queries.
        if (query.getEntityKey() != null) {
          entitySet.getMetrics().getOnlineSelectEntityTime().add(elapsed);
        }
 else {
          entitySet.getMetrics().getOnlineExecuteQueryTime().add(elapsed);
        }
        entitySet.getMetrics().getOnlineQueryResultBytes().add(get_fetchSize());
        if (get_fetchGzip() != 0L) entitySet.getMetrics().getOnlineQueryResultBytes_gzip().add(get_fetchGzip());
        // Rows are counted only for entity lists, so streamed results add no row count.
        if (value instanceof EntityValueList) {
          EntityValueList list = (EntityValueList)value;
          entitySet.getMetrics().getOnlineQueryResultRows().add(list.length());
        }
      }
    }
    QueryResult result = new QueryResult(query, value);
    TransformValueList transformValues = query.getTransformValues();
    // Results are checked only when the query has no transforms. Flag 1 fixes missing nulls and
    // flag 2 fixes missing empty lists, so both together give 3.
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
}
