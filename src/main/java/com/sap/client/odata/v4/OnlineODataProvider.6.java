package com.sap.client.odata.v4;

import com.sap.client.odata.v4.atom.AtomValue;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.ErrorFunction;
import com.sap.client.odata.v4.core.GUID;
import com.sap.client.odata.v4.core.Ignore;
import com.sap.client.odata.v4.core.IntFunction;
import com.sap.client.odata.v4.core.NullableObject;
import com.sap.client.odata.v4.core.NullableString;
import com.sap.client.odata.v4.core.ObjectFunction;
import com.sap.client.odata.v4.core.SchemaFormat;
import com.sap.client.odata.v4.core.StringDefault;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.UndefinedException;
import com.sap.client.odata.v4.http.HttpHeaders;
import com.sap.client.odata.v4.http.HttpRequest;
import com.sap.client.odata.v4.http.MimePart;
import com.sap.client.odata.v4.http.MimePartList;
import com.sap.client.odata.v4.json.JsonElement;
import com.sap.client.odata.v4.json.JsonPretty;
import com.sap.client.odata.v4.json.JsonValue;
import com.sap.client.odata.v4.xml.XmlDocument;
import com.sap.client.odata.v4.xml.XmlPretty;

/**
 * processBatch sends all entries of a RequestBatch as one multipart/mixed POST to "$batch" and
 * maps each response part back to its entry.
 */
public class OnlineODataProvider implements DataServiceProvider {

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

      // Metadata and a token are obtained before the empty check. An empty batch therefore still
      // triggers both, but sends nothing.
      ServiceOptions serviceOptions = this.getServiceOptions();
      // Pretty tracing needs request tracing, data tracing and pretty tracing all enabled.
      boolean tracePretty = (getTraceRequests() && getTraceWithData() && getPrettyTracing());
      int odataVersion = getSelectedVersionCode();
      requiresMetadata();
      acquireToken();

      // proceed if there are entries in the batch
      int entryCount = batch.size();
      // An empty batch returns without sending and leaves its status and error untouched.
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
      // This buffer holds the whole multipart text body, whatever the payload format.
      CharBuffer requestXml = new CharBuffer();

      // A fresh random boundary is made for each request. The "B_" prefix for the batch and "C_"
      // for change sets keep nested boundaries distinct from the outer one.
      String batchId = CharBuffer.join2("B_", GUID.newRandom().toString32());
      request.setRequestHeader("Content-Type", CharBuffer.join2("multipart/mixed; boundary=", batchId));

      // version headers for each request part
      String crlfODataHeader;
      // From version 400 on, the OData-Version headers are used; otherwise the DataServiceVersion
      // headers are used. The same text is repeated in every request part.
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
              // Each inner request travels as an application/http part with binary transfer
              // encoding, as multipart batch syntax requires.
              requestXml.append("Content-Transfer-Encoding: binary\r\n");

              if (change.isUpdated() || change.isDeleted())
              {
                String etag = change.getEntityTag();
                if (etag != null)
                {
                  // append standard IfMatch header
                  requestXml.append(CharBuffer.join4("If-Match", ": ", etag, "\r\n"));
                }
              }

              // Content-ID is the 1-based index within the change set. The response side subtracts
              // 1 to find the entry again, so this numbering and the canonical IDs must stay in
              // step.
              String contentId = IntFunction.toString(j + 1);
              requestXml.append("Content-ID: ");
              requestXml.append(contentId);
              // The blank line ends the MIME part headers; the embedded HTTP request follows.
              requestXml.append("\r\n\r\n");

              // append http method and resource to be modified
              String httpMethod;
              String httpResource;
              String payload;
              RequestOptions csOptions;
              csOptions = csBatch.getOptions(j);
              boolean preferNoContent = csOptions.getPreferNoContent();
              // The payload mode is 0 for none (delete), 1 for a full body (POST or PUT) and 2 for
              // a partial body (PATCH or MERGE). Below it is only tested against 0; usePatch
              // carries the partial-update choice.
              int insert = 1;
              boolean usePatch = false;
              if (change.isCreated())
              {
                // determine the parent link info (may be null is not specified)
                EntityValue srcEntity = change.getParentEntity();
                Property srcProperty = change.getParentProperty();

                // Both the parent entity and the property are needed to POST through the parent's
                // navigation property. If either is null, the entity set path is used.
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
                // The blank line after Content-Type ends the inner request headers; the payload
                // follows.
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
            else if (csBatch.isLink(j))
            {
              ChangedLink changedLink = csBatch.getLink(j);

              // get the source entity set for this operation
              EntitySet entitySet = changedLink.getSource().getEntitySet();

              // get the navigation property to be changed
              String navLinkId = com.sap.client.odata.v4.core.StringFunction.percentEncode(changedLink.getSourceProperty().getName());

              // entityContext is given the undefined set instead of null when the source has no
              // entity set.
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
              DataQuery query = csBatch.getAction(j);
              DataMethodCall methodCall = query.getMethodCall();
              // Only an action with a method call produces a request part.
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
                // A null HTTP method becomes an empty string, so "null" is never written into the
                // request line.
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
                requestXml.append(CharBuffer.join3("Content-Type: ", this.useContentType(), "\r\n"));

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
          // A function query uses its method's HTTP method; other queries use GET.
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

      // The finally block runs whether sending or parsing succeeds or throws.
      try
      {
        // reset all batch item error state
        batch.setStatus(0);
        batch.setError(null);

        // invoke the server and receive the messages using the supplied headers
        sendHttpRequest(request, headers);

        int requestStatus = request.getStatus();
        batch.setStatus(requestStatus);
        // Only 200, 201 and 202 count as success for the outer $batch request. Any other status is
        // parsed into an error for the whole batch.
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
              // A failed query gets a result with no value and carries the batch-level status and
              // error.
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
          // Top-level parts are matched to batch entries by position, so any count mismatch
          // rejects the whole response rather than guessing a mapping.
          if (mainCount != entryCount) throw errorWithMessage(CharBuffer.join3(CharBuffer.join2("OData Batch Error: # MIME parts = ", IntFunction.toString(mainCount)), "; # batch items = ", IntFunction.toString(entryCount)));
          if (tracePretty) this.getLogger().trace(CharBuffer.join2("Parsing batch response: # parts = ", IntFunction.toString(mainCount)));
          // Counts failed change sets and queries for the summary, where success is entryCount
          // minus this value.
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
                // The response is a single application/http part instead of a multipart. A 2xx
                // status is tolerated with a warning; any other status is treated as the failure
                // of every entry in the change set.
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
                // The sub-list is empty only in the error case. The failing responsePart found
                // above is reused, and the first iteration then breaks out.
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
                // The change set's status ends up as that of the last entry processed, or of the
                // failing one.
                changeSet.setStatus(status);
                changeSet.setError(null);
                // request trace
                if (tracePretty) this.getLogger().trace(CharBuffer.join3(CharBuffer.join3(CharBuffer.join2("Batch response part ", IntFunction.toString(i + 1)), ": ", IntFunction.toString(status)), " ", statusText));

                // The first failed entry records the error on the change set and stops processing
                // the change set. Later entries get no result, and entryFault counts the change
                // set once.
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
                  // Maps the response back to a request entry through its 1-based Content-ID. For
                  // example, Content-ID "3" selects entry index 2. A missing Content-ID defaults
                  // to "0", which falls back to the response position j + 1, so the server must
                  // then answer in request order.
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
                  // Responses for link changes match neither branch and need no further handling.
                  if (changeSet.isEntity(fixmeContentId - 1))
                  {
                    EntityValue fixmeChange = changeSet.getEntity(fixmeContentId - 1);
                    RequestOptions csOptions;
                    csOptions = changeSet.getOptions(fixmeContentId - 1);
                    boolean preferNoContent = csOptions.getPreferNoContent();

                    EntitySet sourceEntitySet = fixmeChange.getEntitySet();
                    EntityType sourceEntityType = fixmeChange.getEntityType();
                    DataContext insertContext = this.entityContext(sourceEntitySet);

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
                      if (fixmeChange.isCreated())
                      {
                        // An empty reply for a create is warned about once. The service option is
                        // then switched off for the whole service, so later batches neither warn
                        // again nor expect content.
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
                        // Same handling as for creates: one warning, then the service stops
                        // expecting update content.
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
                      // Only created entities take a new ID and location from the OData-EntityId
                      // and Location headers. Both created and updated entities then record their
                      // current values as the old state, so later updates compare against what the
                      // server accepted.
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
                    // The action result format is taken from the part's own Content-Type,
                    // case-insensitively, not from the atom flag used for the request.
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

              // Only 200 counts as success for a query part; any other status, including other 2xx
              // codes, is parsed as an error result.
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
                  // The property path result belongs to the bound target set, not to the query's
                  // own set.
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

        // The HTTP request is always closed, even after an error.
        closeHttpRequest(request);
      }
    }
    catch (Throwable undeclared)
    {
      // The method declares no checked exceptions, so any throwable is passed through rethrow$.
      throw rethrow$(undeclared);
    }
  }

}
