package com.sap.client.odata.v4;

import com.sap.client.odata.v4.atom.AtomDeltaStream;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.Function1;
import com.sap.client.odata.v4.core.Ignore;
import com.sap.client.odata.v4.core.NullableObject;
import com.sap.client.odata.v4.core.NullableString;
import com.sap.client.odata.v4.core.StringDefault;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.StringOperator;
import com.sap.client.odata.v4.core.SystemClock;
import com.sap.client.odata.v4.core.UsageException;
import com.sap.client.odata.v4.http.HttpHeaders;
import com.sap.client.odata.v4.http.HttpRequest;
import com.sap.client.odata.v4.json.JsonDeltaStream;

public class OnlineODataProvider implements DataServiceProvider {
	private String _redirect;
	private String _location = "";
	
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
	 * A redirect target, when set, takes precedence over the configured location. Both are read
	 * under the instance lock.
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
		QueryResult result = executeQuery(query, headers, options);
		EntityValueList list = result.getEntityList();
		
		ServiceOptions serviceOptions = getServiceOptions();

		// With batch support, all matched entities go in one change set, which is applied even
		// when the query matched nothing. Without it, each entity is deleted with its own request.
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
		boolean deleteTunneled = networkOptions.getTunneledMethods().includes("DELETE");
		// When DELETE must be tunneled, the service supports batch and header tunneling is
		// disallowed, the delete goes inside a batch change set instead.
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

			// With tunneling, a POST is sent and the real method is named in the tunneling header.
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

				// Without a stored tag the delete is sent with no If-Match condition.
				if (tag != null) {
					httpRequest.setRequestHeader("If-Match", tag);
				}
				setODataVersion(httpRequest);
				sendHttpRequest(httpRequest, headers);

				int status = httpRequest.getStatus();

				// Any 2xx status marks the entity as deleted and clears its new, created and
				// updated flags.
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

			// A one-to-many link needs the target's identity to build the URL, so an undefined
			// target is rejected before any request is built.
			if (collGroup && target.getEntityType() == EntityType.undefined) {
				throw UsageException.withMessage(CharBuffer.join5("The deleteLink function cannot be used with one-to-many relationship '", linkName, "' in entity type '", entity.getEntityType().getName(), "' when the target entity is undefined."));
			}
			
			// Services at version 4.0 (code 400) or above use ".../Name/$ref", adding
			// "?$id=<canonical URL>" for collections. Older versions use ".../$links/Name"
			// followed by the formatted target key.
			if (context.getVersionCode() >= 400) {
				// url + '/' + encodedName + '/$ref' + (collGroup ? '?$id=' + QueryFormatter.formatCanonicalURL(target, context) : '')
				String refId = collGroup ? CharBuffer.join2("?$id=", QueryFormatter.formatCanonicalURL(target, context)) : "";
				urlLink = CharBuffer.join5(url, "/", encodedName, "/$ref", refId);
			}
			else {
				urlLink = CharBuffer.join4(url, "/$links/", encodedName, collGroup ? QueryFormatter.formatEntityKey(target.getEntityKey(), target.getEntityType(), context) : "");
			}
			HttpRequest request;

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
				long ellapsed = qt1 - qt0;
				entitySet.getMetrics().getOnlineDeleteLinkTime().add(ellapsed);
				
				// Per-link metric name: "online:" + service name + "." + qualified entity set name
				// + "/" + link name.
				String metricName = CharBuffer.join6("online:", getServiceName(), ".", entitySet.getQualifiedName(), "/", linkName);
				DataMetric linkMetric = DataMetric.deleteLinkTime(metricName);
				linkMetric.add(ellapsed);
			}
		}
	}

	@Override
	public void deleteStream(EntityValue entity, StreamLink link, HttpHeaders headers, RequestOptions options) {
		Ignore.valueOf_any(options);

		// The media stream of a media entity goes away only with the entity itself.
		if (entity.getEntityType().isMedia() && entity.getMediaStream() == link) {
			throw errorWithMessage(CharBuffer.join3("Calling deleteStream is not allowed for mediaStream for entity type ", entity.getEntityType().getQualifiedName(), ". If you would like to delete the media entity, call the deleteEntity method."));
		}
		final StreamLink streamLink = link;
		
		// Keeps only the stream properties whose qualified name matches the link's. An empty
		// result or a non-nullable property is rejected before any network work.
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
		boolean tunnelingBatchError = deleteTunneled && serviceOptions.getSupportsBatch() && !networkOptions.getAllowTunneling();

		// Stream deletes cannot go through a batch, so this case only warns and falls through to
		// header tunneling below.
		if (tunnelingBatchError) {
			getLogger().warn(CharBuffer.join3("Stream delete via batch requests is not yet supported; will try ", networkOptions.getTunnelingHeader(), " tunneling."));
		}
		// The edit link is preferred, then the value path. Either is appended directly to the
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
			// After a successful delete the link no longer has a stored entity tag.
			link.setEntityTag(null);
		}
		finally {
			closeHttpRequest(request);
			long qt1 = SystemClock.microTime();
			metric.add(qt1 - qt0);
		}
	}

	/**
	 * On success the request stays open and is closed by the returned stream's close action; any
	 * failure here closes it before rethrowing.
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

			// Only 200 is accepted; any other status, including other 2xx codes, is an error.
			if (status != 200) {
				throw errorAfterClosing(request);
			}
			// The response is parsed in the same format that the Accept header requested.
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

		// The read link is tried first, then the edit link, then the value path.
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
		
		// The timing is recorded here only for failures; on success the start time goes into the
		// returned stream along with the metric.
		try {
			sendHttpRequest(request, headers);
		}
		catch (RuntimeException loc) {
			long qt1 = SystemClock.microTime();
			metric.add(qt1 - qt0);
			throw loc;
		}
		int status = request.getStatus();

		// 204 is accepted, so the returned stream may be empty.
		if (status != 200 && status != 204) {
			long qt1 = SystemClock.microTime();
			metric.add(qt1 - qt0);
			throw errorAfterClosing(request);
		}
		String mediaType = request.getResponseHeader("Content-Type");
		ByteStream result = ByteStream.empty;
		
		// Buffered response data is used when present; otherwise the streamed response bytes are
		// returned.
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

		if (newTag != null) {
			// The tag counts as unchanged when it equals the old tag or the old tag with a "W/"
			// prefix; a changed tag is stored without "W/". Example: old "x1", new W/"x1" keeps
			// "x1"; new W/"x2" stores "x2".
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

		return _new2(this, metric, request, mediaType, qt0, result, newOrOldTag);
	}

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
	 * A version code of 0 means the provider's selected version. Format 1, or a provider set to
	 * Atom, yields an Atom context; otherwise a JSON context is used.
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
		result = result.withVersion(selectedVersion).allowAlias(allowAlias);
		result.setAvoidInPaths(serviceOptions.getAvoidInPaths());
		return result;
	}

	public EntityStream entityStream(DataQuery query) {
		DeltaStream deltaStream = deltaStream(query);
		EntityStream entityStream = new EntityStream(deltaStream);
		getCurrentSession().setCurrentFunction("entityStream");
		return entityStream;
	}

}
