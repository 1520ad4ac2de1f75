package com.sap.client.odata.v4;
import com.sap.client.odata.v4.atom.AtomValue;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.GUID;
import com.sap.client.odata.v4.core.Ignore;
import com.sap.client.odata.v4.core.Logger;
import com.sap.client.odata.v4.core.NullableObject;
import com.sap.client.odata.v4.core.NullableString;
import com.sap.client.odata.v4.core.SchemaFormat;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.SystemClock;
import com.sap.client.odata.v4.core.UndefinedException;
import com.sap.client.odata.v4.core.UntypedList;
import com.sap.client.odata.v4.csdl.CsdlDocument;
import com.sap.client.odata.v4.http.HttpAddress;
import com.sap.client.odata.v4.http.HttpCookies;
import com.sap.client.odata.v4.http.HttpHeaders;
import com.sap.client.odata.v4.http.HttpRequest;
import com.sap.client.odata.v4.json.JsonElement;
import com.sap.client.odata.v4.json.JsonObject;
import com.sap.client.odata.v4.json.JsonValue;
import com.sap.client.odata.v4.xml.XmlDocument;
import com.sap.client.odata.v4.xml.XmlElement;

/**
 * Provider that fetches from the service root over HTTP, parses Atom or JSON responses against the
 * metadata, and keeps running totals of fetch size, gzip count, fetch time and parse time.
 */
public class OnlineODataProvider implements DataServiceProvider
{
	private DataSession _currentSession_ ;
	private Logger logger_ ;
	private String _name = "" ;
	private String _location = "" ;
	private int _dataVersion = 0 ;
	/**
	 * Per-thread gzip byte counter, so each thread keeps its own total; get_fetchGzip starts it at
	 * 0 on first read in a thread.
	 */
	private com.sap.client.odata.v4.core.ThreadLocal _fetchGzip_ = new com.sap.client.odata.v4.core.ThreadLocal() ;
	private EntitySetMap dataTables_ = new EntitySetMap() ;
	/**
	 * The four debug totals are sums of SystemClock.microTime differences, so they are in
	 * microseconds.
	 */
	private long debugAtomParseTime_ = 0L ;
	private long debugAtomValueTime_ = 0L ;
	private long debugJsonValueTime_ = 0L ;
	private long debugJsonParseTime_ = 0L ;
	private NetworkOptions networkOptions_ = new NetworkOptions() ;
	private ServiceOptions serviceOptions_ = new ServiceOptions() ;
	private boolean prettyTracing_ = false ;
	private boolean traceRequests_ = false ;
	private boolean traceWithData_ = false ;
	
	/**
	 * Walks a parsed value. For each navigation property that has a value, it recurses with the
	 * matching set and type on the expected stack. For each list, it fetches and appends every
	 * next-link page, then recurses into the items. rawFormat_ 1 is Atom, 2 is JSON; any other
	 * value throws once a next link is found.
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
						// The parent entity set's path binding for this property wins; the lookup
						// by the target type's qualified name is only a fallback when no binding
						// is found.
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
					
					// Must balance the pushExpected above, so each sibling property is parsed
					// against its own set and type.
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
			while ((nextLink = getNextLink(current)) != null)
			{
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
					// Each followed page is counted against the entity set on top of the expected
					// stack, which is the set pushed by the caller.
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
			// Clears the link so the merged list no longer reports further pages.
			setNextLink(current, null) ;
			
			// Items are walked only after all pages are merged, so items from later pages also get
			// their nested lists followed. Null items are skipped.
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
	 * With rawValue_ set, no request is made and that text is parsed. Relative branches are
	 * resolved against the service root. A 204 response or empty text gives null; any other
	 * non-200 status throws.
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
				// Basic and complex values, singly or as lists, are asked for as plain XML;
				// everything else as an Atom feed or entry.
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
				// Runs even when the status check throws, so size and gzip counts include failed
				// responses. The inner finally records the fetch time even if closing throws.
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
	 * Unlike the other fetches, a 200 response does not close the request here. The open request,
	 * its start time and the three metrics are handed to _new5 along with the response chars.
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
	
	public HttpHeaders getHttpHeaders()
	{
		return getCurrentSession().getHttpHeaders() ;
	}
	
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
		// A ClientID header already on the request is left as it is.
		if ((clientID_ != null) && !(result_.getRequestHeaders().has("ClientID")))
		{
			result_.setRequestHeader("ClientID", clientID_) ;
		}
		// The request ID and creation time are written back into options_, so another request
		// built from the same options sends the same values.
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
					result_.setRequestHeader("RepeatabilityDeletion", HttpDateTime.ofGlobal(options_.getRepeatabilityDeletion()).toString()) ;
				}
			}
		}
		
		return result_ ;
	}
	
	JsonElement getJsonValue(String branch_, DataType returnType_, String rawValue_, HttpHeaders headers_, RequestOptions options_)
	{
		String text_ ;
		JsonObject object_ ;
		long start_ ;
		HttpRequest http_ ;
		
		// The labeled do-while(false) lets a 204 break out after the finally block has run, and
		// then return null.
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
	 * Fetches metadata with no request options, no extra headers and no OData version header. Only
	 * a 200 response returns text.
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
	 * Values that are not one of the three list kinds have no next link.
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
		// The three trace flags are read under the object's lock.
		synchronized(this)
		{
			return prettyTracing_ ;
		}
	}
	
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
							// Binary results return at once, and the finally block still records
							// size and time. Only text results go on to parsing.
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
				// Safe to index, because empty text has already returned null.
				if (text_.charAt(0) == '\ufeff')
				{
					/* trim byte order mark from beginning of string */
					text_ = StringFunction.slice(text_, 1) ;
				}

				// Stays null unless the type is code 8 and the text parses as a long. A null value
				// raises the error below, and its message quotes the text as received, before the
				// mark was trimmed.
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
	
	EntityValue getReturnEntity(String rawData_, EntitySet returnSet_)
	{
		DataContext context_ ;
		
		int versionMajor_ ;
		EntityType returnType_ ;
		
		XmlDocument xmlDoc_ ;
		JsonObject json_ ;
		
		context_ = entityContext(returnSet_) ;
		
		// Codes follow major*100; for example, 400 is version 4.0.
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
	
	int getSelectedVersionCode()
	{
		int result_ ;
		
		result_ = getServiceOptions().getDataVersion() ;
		
		// A data version of 0 in the service options means unset, so the value held by the
		// provider is used. For example, options 0 and _dataVersion 400 give 400; options 401
		// gives 401.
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
}
