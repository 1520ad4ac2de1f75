package com.sap.smp.client.smpclient;

import com.sap.client.odata.v4.DataQuery;
import com.sap.client.odata.v4.DataService;
import com.sap.client.odata.v4.DataServiceProvider;
import com.sap.client.odata.v4.ProxyInternal;
import com.sap.client.odata.v4.RequestOptions;
import com.sap.client.odata.v4.http.HttpHeaders;

/**
 * <b>SmpClient</b> provides methods for accessing the entity sets on the <b>SmpClientMetadata.EntitySets</b> object.
 */
public class SmpClient extends DataService {
    /**
     * Constructor, initializing the properties of the class with the passed data store provider.
     * @param provider Data store provider.
     */
	public SmpClient(DataServiceProvider provider) {
        // The provider must be set by the superclass before getProvider can be used on the next
        // line.
        super(provider);
        // Reading SmpClientMetadata.document for the first time runs its static initializer. That
        // registers the entity factories before the metadata reaches the provider.
        getProvider().setMetadata(SmpClientMetadata.document);
     }

	/**
	* Retrieve a list of Capability objects
	*
	* @return A list of Capability objects.
	*/
	public CapabilityList getCapabilities() {
		// All three arguments are null here. The three-argument overload replaces each one with a
		// default.
		return getCapabilities(null, null, null);
	}

	/**
	* Retrieve a list of Capability objects.
	*<p>
	* @param query Returned list is ordered and/or filtered according to this query.
	*
	* <pre><tt>Filter items by property values:
	*<b>http://host/service/groups?$filter=Category eq 'Bikes'</b>
	*Select subset of properties:
	*<b>http://host/service/groups?$select=Rating,Category</b>
	*Order items by property values:
	*<b>http://host/service/groups?$orderby=Rating desc</b>
	*Combination of the above:
	*<b>http://host/service/groups?$select=Rating,Category&$orderby=Name&$filter=Category Eq 'Bikes' And Rating gt 3&$top=5&$skip=5&$count=false</b></tt>
	*</pre>
	*
	*@return A list of Capability objects.
	*/
	public CapabilityList getCapabilities(DataQuery query) {
		return getCapabilities(query, null, null);
	}

	/**
	* Retrieve a list of Capability objects.
	*<p>
	* @param query Returned list is ordered and/or filtered according to this query.
	* @param headers For applicable protocols, add these headers to the request.
	*
	* <pre><tt>Filter items by property values:
	*<b>http://host/service/groups?$filter=Category eq 'Bikes'</b>
	*Select subset of properties:
	*<b>http://host/service/groups?$select=Rating,Category</b>
	*Order items by property values:
	*<b>http://host/service/groups?$orderby=Rating desc</b>
	*Combination of the above:
	*<b>http://host/service/groups?$select=Rating,Category&$orderby=Name&$filter=Category Eq 'Bikes' And Rating gt 3&$top=5&$skip=5&$count=false</b></tt>
	*</pre>
	*
	*@return A list of Capability objects.
	*/
	public CapabilityList getCapabilities(DataQuery query, HttpHeaders headers) {
		return getCapabilities(query, headers, null);
	}

	/**
	* Retrieve a list of Capability objects.
	*<p>
	* @param query Returned list is ordered and/or filtered according to this query.
	* @param headers For applicable protocols, add these headers to the request.
	* @param options For applicable protocols, add these options to the request.
	*
	* <pre><tt>Filter items by property values:
	*<b>http://host/service/groups?$filter=Category eq 'Bikes'</b>
	*Select subset of properties:
	*<b>http://host/service/groups?$select=Rating,Category</b>
	*Order items by property values:
	*<b>http://host/service/groups?$orderby=Rating desc</b>
	*Combination of the above:
	*<b>http://host/service/groups?$select=Rating,Category&$orderby=Name&$filter=Category Eq 'Bikes' And Rating gt 3&$top=5&$skip=5&$count=false</b></tt>
	*</pre>
	*
	*@return A list of Capability objects.
	*/
	public CapabilityList getCapabilities(DataQuery query, HttpHeaders headers, RequestOptions options) {
		// Null arguments become a new query, empty headers and no options, which is why the
		// shorter overloads can pass null.
		query = DataQuery.newIfNull(query);
		headers = HttpHeaders.emptyIfNull(headers);
		options = RequestOptions.noneIfNull(options);
		// fromDefault targets the Capabilities entity set. The returned entity list is converted
		// to a CapabilityList by Capability.list.
		return Capability.list(executeQuery(query.fromDefault(SmpClientMetadata.EntitySets.Capabilities), headers, options).getEntityList());
	}

	/**
	* Retrieve a single Capability object
	*
	* @param query Contains details of which Capability object to retrieve.
	*
	* <pre><tt>GET example with key fields:
	*<b>http://host/service/groups(2)</b></tt>
	*</pre>
	*
	*@return A Capability object.
	*/
	public Capability getCapability(DataQuery query) {
		return getCapability(query, null, null);
	}

	/**
	* Retrieve a single Capability object
	*
	* @param query Contains details of which Capability object to retrieve.
	* @param headers For applicable protocols, add these headers to the request.
	*
	* <pre><tt>GET example with key fields:
	*<b>http://host/service/groups(2)</b></tt>
	*</pre>
	*
	*@return A Capability object.
	*/
	public Capability getCapability(DataQuery query, HttpHeaders headers) {
		return getCapability(query, headers, null);
	}

	/**
	* Retrieve a single Capability object
	*
	* @param query Contains details of which Capability object to retrieve.
	* @param headers For applicable protocols, add these headers to the request.
	* @param options For applicable protocols, add these options to the request.
	*
	* <pre><tt>GET example with key fields:
	*<b>http://host/service/groups(2)</b></tt>
	*</pre>
	*
	*@return A Capability object.
	*/
	public Capability getCapability(DataQuery query, HttpHeaders headers, RequestOptions options) {
		// Only headers and options get defaults here. The query is used as given, so it must not
		// be null.
		headers = HttpHeaders.emptyIfNull(headers);
		options = RequestOptions.noneIfNull(options);
		// getRequiredEntity asks for exactly one entity, and the result is cast to Capability.
		return Any_as_com_sap_smp_client_smpclient_Capability.cast(executeQuery(query.fromDefault(SmpClientMetadata.EntitySets.Capabilities), headers, options).getRequiredEntity());
	}

	/**
	* Retrieve a single Capability object using fields of the key directly.
	*<p> This method invokes <b>getCapability(DataQuery.newIfNull(null).withKey(Capability.key(AppID, Incoming, Version)), null, null)</b> to perform the operation.
	*
	* @param appID
	* @param incoming
	* @param version
	*
	*<pre><tt>GET example with key fields:
	*<b>http://host/service/groups(2)</b></tt>
	*</pre>
	* @return A Capability object.
	*/
	public Capability getCapabilityWithKey(String appID, String incoming, String version) {
		return getCapabilityWithKey(appID, incoming, version, null, null, null);
	}

	/**
	* Retrieve a single Capability object using fields of the key directly.
	*<p> This method invokes <b>getCapability(DataQuery.newIfNull(query).withKey(Capability.key(AppID, Incoming, Version)), null, null)</b> to perform the operation.
	*
	* @param appID
	* @param incoming
	* @param version
	* @param query A query containing any additional options to apply to the service call.
	*
	*<pre><tt>GET example with key fields:
	*<b>http://host/service/groups(2)</b></tt>
	*</pre>
	* @return A Capability object.
	*/
	public Capability getCapabilityWithKey(String appID, String incoming, String version, DataQuery query) {
		return getCapabilityWithKey(appID, incoming, version, query, null, null);
	}

	/**
	* Retrieve a single Capability object using fields of the key directly.
	*<p> This method invokes <b>getCapability(DataQuery.newIfNull(query).withKey(Capability.key(AppID, Incoming, Version)), headers, null)</b> to perform the operation.
	*
	* @param appID
	* @param incoming
	* @param version
	* @param query A query containing any additional options to apply to the service call.
	* @param headers For applicable protocols, add these headers to the request.
	*
	*<pre><tt>GET example with key fields:
	*<b>http://host/service/groups(2)</b></tt>
	*</pre>
	* @return A Capability object.
	*/
	public Capability getCapabilityWithKey(String appID, String incoming, String version, DataQuery query, HttpHeaders headers) {
		return getCapabilityWithKey(appID, incoming, version, query, headers, null);
	}

	/**
	* Retrieve a single Capability object using fields of the key directly.
	*<p> This method invokes <b>getCapability(DataQuery.newIfNull(query).withKey(Capability.key(AppID, Incoming, Version)), headers, options)</b> to perform the operation.
	*
	* @param appID
	* @param incoming
	* @param version
	* @param query A query containing any additional options to apply to the service call.
	* @param headers For applicable protocols, add these headers to the request.
	* @param options For applicable protocols, add these options to the request.
	*
	*<pre><tt>GET example with key fields:
	*<b>http://host/service/groups(2)</b></tt>
	*</pre>
	* @return A Capability object.
	*/
	public Capability getCapabilityWithKey(String appID, String incoming, String version, DataQuery query, HttpHeaders headers, RequestOptions options) {
		// The key parts are passed in the order appID, incoming, version. The key is added to the
		// caller's query, or to a new query if none was given.
		query = DataQuery.newIfNull(query).withKey(Capability.key(appID, incoming, version));
		return getCapability(query, headers, options);
	}

	/**
	* Retrieve a single Connection object
	*
	* @param query Contains details of which Connection object to retrieve.
	*
	* <pre><tt>GET example with key fields:
	*<b>http://host/service/groups(2)</b></tt>
	*</pre>
	*
	*@return A Connection object.
	*/
	public Connection getConnection(DataQuery query) {
		return getConnection(query, null, null);
	}

	/**
	* Retrieve a single Connection object
	*
	* @param query Contains details of which Connection object to retrieve.
	* @param headers For applicable protocols, add these headers to the request.
	*
	* <pre><tt>GET example with key fields:
	*<b>http://host/service/groups(2)</b></tt>
	*</pre>
	*
	*@return A Connection object.
	*/
	public Connection getConnection(DataQuery query, HttpHeaders headers) {
		return getConnection(query, headers, null);
	}

	/**
	* Retrieve a single Connection object
	*
	* @param query Contains details of which Connection object to retrieve.
	* @param headers For applicable protocols, add these headers to the request.
	* @param options For applicable protocols, add these options to the request.
	*
	* <pre><tt>GET example with key fields:
	*<b>http://host/service/groups(2)</b></tt>
	*</pre>
	*
	*@return A Connection object.
	*/
	public Connection getConnection(DataQuery query, HttpHeaders headers, RequestOptions options) {
		// As with the other single-entity getters, only headers and options get defaults, so query
		// must not be null.
		headers = HttpHeaders.emptyIfNull(headers);
		options = RequestOptions.noneIfNull(options);
		// This reads the Connections entity set and requires a single entity, which is cast to
		// Connection.
		return Any_as_com_sap_smp_client_smpclient_Connection.cast(executeQuery(query.fromDefault(SmpClientMetadata.EntitySets.Connections), headers, options).getRequiredEntity());
	}

	/**
	* Retrieve a single Connection object using fields of the key directly.
	*<p> This method invokes <b>getConnection(DataQuery.newIfNull(null).withKey(Connection.key(ID)), null, null)</b> to perform the operation.
	*
	* @param id
	*
	*<pre><tt>GET example with key fields:
	*<b>http://host/service/groups(2)</b></tt>
	*</pre>
	* @return A Connection object.
	*/
	public Connection getConnectionWithKey(String id) {
		return getConnectionWithKey(id, null, null, null);
	}

	/**
	* Retrieve a single Connection object using fields of the key directly.
	*<p> This method invokes <b>getConnection(DataQuery.newIfNull(query).withKey(Connection.key(ID)), null, null)</b> to perform the operation.
	*
	* @param id
	* @param query A query containing any additional options to apply to the service call.
	*
	*<pre><tt>GET example with key fields:
	*<b>http://host/service/groups(2)</b></tt>
	*</pre>
	* @return A Connection object.
	*/
	public Connection getConnectionWithKey(String id, DataQuery query) {
		return getConnectionWithKey(id, query, null, null);
	}

	/**
	* Retrieve a single Connection object using fields of the key directly.
	*<p> This method invokes <b>getConnection(DataQuery.newIfNull(query).withKey(Connection.key(ID)), headers, null)</b> to perform the operation.
	*
	* @param id
	* @param query A query containing any additional options to apply to the service call.
	* @param headers For applicable protocols, add these headers to the request.
	*
	*<pre><tt>GET example with key fields:
	*<b>http://host/service/groups(2)</b></tt>
	*</pre>
	* @return A Connection object.
	*/
	public Connection getConnectionWithKey(String id, DataQuery query, HttpHeaders headers) {
		return getConnectionWithKey(id, query, headers, null);
	}

	/**
	* Retrieve a single Connection object using fields of the key directly.
	*<p> This method invokes <b>getConnection(DataQuery.newIfNull(query).withKey(Connection.key(ID)), headers, options)</b> to perform the operation.
	*
	* @param id
	* @param query A query containing any additional options to apply to the service call.
	* @param headers For applicable protocols, add these headers to the request.
	* @param options For applicable protocols, add these options to the request.
	*
	*<pre><tt>GET example with key fields:
	*<b>http://host/service/groups(2)</b></tt>
	*</pre>
	* @return A Connection object.
	*/
	public Connection getConnectionWithKey(String id, DataQuery query, HttpHeaders headers, RequestOptions options) {
		// The single id is the whole key. Any other options on the caller's query are kept.
		query = DataQuery.newIfNull(query).withKey(Connection.key(id));
		return getConnection(query, headers, options);
	}

	/**
	* Retrieve a list of Connection objects
	*
	* @return A list of Connection objects.
	*/
	public ConnectionList getConnections() {
		return getConnections(null, null, null);
	}

	/**
	* Retrieve a list of Connection objects.
	*<p>
	* @param query Returned list is ordered and/or filtered according to this query.
	*
	* <pre><tt>Filter items by property values:
	*<b>http://host/service/groups?$filter=Category eq 'Bikes'</b>
	*Select subset of properties:
	*<b>http://host/service/groups?$select=Rating,Category</b>
	*Order items by property values:
	*<b>http://host/service/groups?$orderby=Rating desc</b>
	*Combination of the above:
	*<b>http://host/service/groups?$select=Rating,Category&$orderby=Name&$filter=Category Eq 'Bikes' And Rating gt 3&$top=5&$skip=5&$count=false</b></tt>
	*</pre>
	*
	*@return A list of Connection objects.
	*/
	public ConnectionList getConnections(DataQuery query) {
		return getConnections(query, null, null);
	}

	/**
	* Retrieve a list of Connection objects.
	*<p>
	* @param query Returned list is ordered and/or filtered according to this query.
	* @param headers For applicable protocols, add these headers to the request.
	*
	* <pre><tt>Filter items by property values:
	*<b>http://host/service/groups?$filter=Category eq 'Bikes'</b>
	*Select subset of properties:
	*<b>http://host/service/groups?$select=Rating,Category</b>
	*Order items by property values:
	*<b>http://host/service/groups?$orderby=Rating desc</b>
	*Combination of the above:
	*<b>http://host/service/groups?$select=Rating,Category&$orderby=Name&$filter=Category Eq 'Bikes' And Rating gt 3&$top=5&$skip=5&$count=false</b></tt>
	*</pre>
	*
	*@return A list of Connection objects.
	*/
	public ConnectionList getConnections(DataQuery query, HttpHeaders headers) {
		return getConnections(query, headers, null);
	}

	/**
	* Retrieve a list of Connection objects.
	*<p>
	* @param query Returned list is ordered and/or filtered according to this query.
	* @param headers For applicable protocols, add these headers to the request.
	* @param options For applicable protocols, add these options to the request.
	*
	* <pre><tt>Filter items by property values:
	*<b>http://host/service/groups?$filter=Category eq 'Bikes'</b>
	*Select subset of properties:
	*<b>http://host/service/groups?$select=Rating,Category</b>
	*Order items by property values:
	*<b>http://host/service/groups?$orderby=Rating desc</b>
	*Combination of the above:
	*<b>http://host/service/groups?$select=Rating,Category&$orderby=Name&$filter=Category Eq 'Bikes' And Rating gt 3&$top=5&$skip=5&$count=false</b></tt>
	*</pre>
	*
	*@return A list of Connection objects.
	*/
	public ConnectionList getConnections(DataQuery query, HttpHeaders headers, RequestOptions options) {
		// Defaults are applied here so that getConnections() with no arguments can pass nulls.
		query = DataQuery.newIfNull(query);
		headers = HttpHeaders.emptyIfNull(headers);
		options = RequestOptions.noneIfNull(options);
		// Connection.list converts the untyped entity list into a ConnectionList.
		return Connection.list(executeQuery(query.fromDefault(SmpClientMetadata.EntitySets.Connections), headers, options).getEntityList());
	}

	/**
	* Retrieve a single Endpoint object
	*
	* @param query Contains details of which Endpoint object to retrieve.
	*<pre> GET example with no key fields and query (select). Here the query results in a single Entity object, typically when the expected result must not be a List:
	*  http://host/service/groups?$token='native'
	*</pre>
	*@return A Endpoint object.
	*/
	public Endpoint getEndpoint(DataQuery query) {
		return getEndpoint(query, null, null);
	}

	/**
	* Retrieve a single Endpoint object
	*
	* @param query Contains details of which Endpoint object to retrieve.
	* @param headers For applicable protocols, add these headers to the request.
	*<pre> GET example with no key fields and query (select). Here the query results in a single Entity object, typically when the expected result must not be a List:
	*  http://host/service/groups?$token='native'
	*</pre>
	*@return A Endpoint object.
	*/
	public Endpoint getEndpoint(DataQuery query, HttpHeaders headers) {
		return getEndpoint(query, headers, null);
	}

	/**
	* Retrieve a single Endpoint object
	*
	* @param query Contains details of which Endpoint object to retrieve.
	* @param headers For applicable protocols, add these headers to the request.
	* @param options For applicable protocols, add these options to the request.
	*<pre> GET example with no key fields and query (select). Here the query results in a single Entity object, typically when the expected result must not be a List:
	*  http://host/service/groups?$token='native'
	*</pre>
	*@return A Endpoint object.
	*/
	public Endpoint getEndpoint(DataQuery query, HttpHeaders headers, RequestOptions options) {
		// The query is used as given, so it must be non-null. The documented example selects one
		// Endpoint without key fields, which this path allows.
		headers = HttpHeaders.emptyIfNull(headers);
		options = RequestOptions.noneIfNull(options);
		// This reads the Endpoints entity set and requires a single entity, which is cast to
		// Endpoint.
		return Any_as_com_sap_smp_client_smpclient_Endpoint.cast(executeQuery(query.fromDefault(SmpClientMetadata.EntitySets.Endpoints), headers, options).getRequiredEntity());
	}

	/**
	* Retrieve a single Endpoint object using fields of the key directly.
	*<p> This method invokes <b>getEndpoint(DataQuery.newIfNull(null).withKey(Endpoint.key(ID)), null, null)</b> to perform the operation.
	*
	* @param id
	*
	*<pre><tt>GET example with key fields:
	*<b>http://host/service/groups(2)</b></tt>
	*</pre>
	* @return A Endpoint object.
	*/
	public Endpoint getEndpointWithKey(String id) {
		return getEndpointWithKey(id, null, null, null);
	}

	/**
	* Retrieve a single Endpoint object using fields of the key directly.
	*<p> This method invokes <b>getEndpoint(DataQuery.newIfNull(query).withKey(Endpoint.key(ID)), null, null)</b> to perform the operation.
	*
	* @param id
	* @param query A query containing any additional options to apply to the service call.
	*
	*<pre><tt>GET example with key fields:
	*<b>http://host/service/groups(2)</b></tt>
	*</pre>
	* @return A Endpoint object.
	*/
	public Endpoint getEndpointWithKey(String id, DataQuery query) {
		return getEndpointWithKey(id, query, null, null);
	}

	/**
	* Retrieve a single Endpoint object using fields of the key directly.
	*<p> This method invokes <b>getEndpoint(DataQuery.newIfNull(query).withKey(Endpoint.key(ID)), headers, null)</b> to perform the operation.
	*
	* @param id
	* @param query A query containing any additional options to apply to the service call.
	* @param headers For applicable protocols, add these headers to the request.
	*
	*<pre><tt>GET example with key fields:
	*<b>http://host/service/groups(2)</b></tt>
	*</pre>
	* @return A Endpoint object.
	*/
	public Endpoint getEndpointWithKey(String id, DataQuery query, HttpHeaders headers) {
		return getEndpointWithKey(id, query, headers, null);
	}

	/**
	* Retrieve a single Endpoint object using fields of the key directly.
	*<p> This method invokes <b>getEndpoint(DataQuery.newIfNull(query).withKey(Endpoint.key(ID)), headers, options)</b> to perform the operation.
	*
	* @param id
	* @param query A query containing any additional options to apply to the service call.
	* @param headers For applicable protocols, add these headers to the request.
	* @param options For applicable protocols, add these options to the request.
	*
	*<pre><tt>GET example with key fields:
	*<b>http://host/service/groups(2)</b></tt>
	*</pre>
	* @return A Endpoint object.
	*/
	public Endpoint getEndpointWithKey(String id, DataQuery query, HttpHeaders headers, RequestOptions options) {
		// The id key is added to the caller's query, or to a new query if the caller passed null.
		query = DataQuery.newIfNull(query).withKey(Endpoint.key(id));
		return getEndpoint(query, headers, options);
	}

	/**
	* Retrieve a list of Endpoint objects
	*
	* @return A list of Endpoint objects.
	*/
	public EndpointList getEndpoints() {
		return getEndpoints(null, null, null);
	}

	/**
	* Retrieve a list of Endpoint objects.
	*<p>
	* @param query Returned list is ordered and/or filtered according to this query.
	*
	* <pre><tt>Filter items by property values:
	*<b>http://host/service/groups?$filter=Category eq 'Bikes'</b>
	*Select subset of properties:
	*<b>http://host/service/groups?$select=Rating,Category</b>
	*Order items by property values:
	*<b>http://host/service/groups?$orderby=Rating desc</b>
	*Combination of the above:
	*<b>http://host/service/groups?$select=Rating,Category&$orderby=Name&$filter=Category Eq 'Bikes' And Rating gt 3&$top=5&$skip=5&$count=false</b></tt>
	*</pre>
	*
	*@return A list of Endpoint objects.
	*/
	public EndpointList getEndpoints(DataQuery query) {
		return getEndpoints(query, null, null);
	}

	/**
	* Retrieve a list of Endpoint objects.
	*<p>
	* @param query Returned list is ordered and/or filtered according to this query.
	* @param headers For applicable protocols, add these headers to the request.
	*
	* <pre><tt>Filter items by property values:
	*<b>http://host/service/groups?$filter=Category eq 'Bikes'</b>
	*Select subset of properties:
	*<b>http://host/service/groups?$select=Rating,Category</b>
	*Order items by property values:
	*<b>http://host/service/groups?$orderby=Rating desc</b>
	*Combination of the above:
	*<b>http://host/service/groups?$select=Rating,Category&$orderby=Name&$filter=Category Eq 'Bikes' And Rating gt 3&$top=5&$skip=5&$count=false</b></tt>
	*</pre>
	*
	*@return A list of Endpoint objects.
	*/
	public EndpointList getEndpoints(DataQuery query, HttpHeaders headers) {
		return getEndpoints(query, headers, null);
	}

	/**
	* Retrieve a list of Endpoint objects.
	*<p>
	* @param query Returned list is ordered and/or filtered according to this query.
	* @param headers For applicable protocols, add these headers to the request.
	* @param options For applicable protocols, add these options to the request.
	*
	* <pre><tt>Filter items by property values:
	*<b>http://host/service/groups?$filter=Category eq 'Bikes'</b>
	*Select subset of properties:
	*<b>http://host/service/groups?$select=Rating,Category</b>
	*Order items by property values:
	*<b>http://host/service/groups?$orderby=Rating desc</b>
	*Combination of the above:
	*<b>http://host/service/groups?$select=Rating,Category&$orderby=Name&$filter=Category Eq 'Bikes' And Rating gt 3&$top=5&$skip=5&$count=false</b></tt>
	*</pre>
	*
	*@return A list of Endpoint objects.
	*/
	public EndpointList getEndpoints(DataQuery query, HttpHeaders headers, RequestOptions options) {
		// Null arguments are replaced with defaults before fromDefault points the query at
		// Endpoints.
		query = DataQuery.newIfNull(query);
		headers = HttpHeaders.emptyIfNull(headers);
		options = RequestOptions.noneIfNull(options);
		// Endpoint.list converts the untyped entity list into an EndpointList.
		return Endpoint.list(executeQuery(query.fromDefault(SmpClientMetadata.EntitySets.Endpoints), headers, options).getEntityList());
	}

	/**
	* Retrieve a list of FeatureVectorPolicy objects
	*
	* @return A list of FeatureVectorPolicy objects.
	*/
	public FeatureVectorPolicyList getFeatureVectorPolicies() {
		return getFeatureVectorPolicies(null, null, null);
	}

	/**
	* Retrieve a list of FeatureVectorPolicy objects.
	*<p>
	* @param query Returned list is ordered and/or filtered according to this query.
	*
	* <pre><tt>Filter items by property values:
	*<b>http://host/service/groups?$filter=Category eq 'Bikes'</b>
	*Select subset of properties:
	*<b>http://host/service/groups?$select=Rating,Category</b>
	*Order items by property values:
	*<b>http://host/service/groups?$orderby=Rating desc</b>
	*Combination of the above:
	*<b>http://host/service/groups?$select=Rating,Category&$orderby=Name&$filter=Category Eq 'Bikes' And Rating gt 3&$top=5&$skip=5&$count=false</b></tt>
	*</pre>
	*
	*@return A list of FeatureVectorPolicy objects.
	*/
	public FeatureVectorPolicyList getFeatureVectorPolicies(DataQuery query) {
		return getFeatureVectorPolicies(query, null, null);
	}

	/**
	* Retrieve a list of FeatureVectorPolicy objects.
	*<p>
	* @param query Returned list is ordered and/or filtered according to this query.
	* @param headers For applicable protocols, add these headers to the request.
	*
	* <pre><tt>Filter items by property values:
	*<b>http://host/service/groups?$filter=Category eq 'Bikes'</b>
	*Select subset of properties:
	*<b>http://host/service/groups?$select=Rating,Category</b>
	*Order items by property values:
	*<b>http://host/service/groups?$orderby=Rating desc</b>
	*Combination of the above:
	*<b>http://host/service/groups?$select=Rating,Category&$orderby=Name&$filter=Category Eq 'Bikes' And Rating gt 3&$top=5&$skip=5&$count=false</b></tt>
	*</pre>
	*
	*@return A list of FeatureVectorPolicy objects.
	*/
	public FeatureVectorPolicyList getFeatureVectorPolicies(DataQuery query, HttpHeaders headers) {
		return getFeatureVectorPolicies(query, headers, null);
	}

	/**
	* Retrieve a list of FeatureVectorPolicy objects.
	*<p>
	* @param query Returned list is ordered and/or filtered according to this query.
	* @param headers For applicable protocols, add these headers to the request.
	* @param options For applicable protocols, add these options to the request.
	*
	* <pre><tt>Filter items by property values:
	*<b>http://host/service/groups?$filter=Category eq 'Bikes'</b>
	*Select subset of properties:
	*<b>http://host/service/groups?$select=Rating,Category</b>
	*Order items by property values:
	*<b>http://host/service/groups?$orderby=Rating desc</b>
	*Combination of the above:
	*<b>http://host/service/groups?$select=Rating,Category&$orderby=Name&$filter=Category Eq 'Bikes' And Rating gt 3&$top=5&$skip=5&$count=false</b></tt>
	*</pre>
	*
	*@return A list of FeatureVectorPolicy objects.
	*/
	public FeatureVectorPolicyList getFeatureVectorPolicies(DataQuery query, HttpHeaders headers, RequestOptions options) {
		// Null arguments are replaced with defaults before the query is pointed at
		// FeatureVectorPolicies.
		query = DataQuery.newIfNull(query);
		headers = HttpHeaders.emptyIfNull(headers);
		options = RequestOptions.noneIfNull(options);
		// FeatureVectorPolicy.list converts the result to a FeatureVectorPolicyList.
		return FeatureVectorPolicy.list(executeQuery(query.fromDefault(SmpClientMetadata.EntitySets.FeatureVectorPolicies), headers, options).getEntityList());
	}

	/**
	* Retrieve a single FeatureVectorPolicy object
	*
	* @param query Contains details of which FeatureVectorPolicy object to retrieve.
	*
	* <pre><tt>GET example with key fields:
	*<b>http://host/service/groups(2)</b></tt>
	*</pre>
	*
	*@return A FeatureVectorPolicy object.
	*/
	public FeatureVectorPolicy getFeatureVectorPolicy(DataQuery query) {
		return getFeatureVectorPolicy(query, null, null);
	}

	/**
	* Retrieve a single FeatureVectorPolicy object
	*
	* @param query Contains details of which FeatureVectorPolicy object to retrieve.
	* @param headers For applicable protocols, add these headers to the request.
	*
	* <pre><tt>GET example with key fields:
	*<b>http://host/service/groups(2)</b></tt>
	*</pre>
	*
	*@return A FeatureVectorPolicy object.
	*/
	public FeatureVectorPolicy getFeatureVectorPolicy(DataQuery query, HttpHeaders headers) {
		return getFeatureVectorPolicy(query, headers, null);
	}

	/**
	* Retrieve a single FeatureVectorPolicy object
	*
	* @param query Contains details of which FeatureVectorPolicy object to retrieve.
	* @param headers For applicable protocols, add these headers to the request.
	* @param options For applicable protocols, add these options to the request.
	*
	* <pre><tt>GET example with key fields:
	*<b>http://host/service/groups(2)</b></tt>
	*</pre>
	*
	*@return A FeatureVectorPolicy object.
	*/
	public FeatureVectorPolicy getFeatureVectorPolicy(DataQuery query, HttpHeaders headers, RequestOptions options) {
		// The query is used as given, so callers must supply one; the key-based overloads do this
		// through newIfNull.
		headers = HttpHeaders.emptyIfNull(headers);
		options = RequestOptions.noneIfNull(options);
		// This reads the FeatureVectorPolicies entity set and requires a single entity, which is
		// cast to FeatureVectorPolicy.
		return Any_as_com_sap_smp_client_smpclient_FeatureVectorPolicy.cast(executeQuery(query.fromDefault(SmpClientMetadata.EntitySets.FeatureVectorPolicies), headers, options).getRequiredEntity());
	}

	/**
	* Retrieve a single FeatureVectorPolicy object using fields of the key directly.
	*<p> This method invokes <b>getFeatureVectorPolicy(DataQuery.newIfNull(null).withKey(FeatureVectorPolicy.key(Class)), null, null)</b> to perform the operation.
	*
	* @param classe
	*
	*<pre><tt>GET example with key fields:
	*<b>http://host/service/groups(2)</b></tt>
	*</pre>
	* @return A FeatureVectorPolicy object.
	*/
	public FeatureVectorPolicy getFeatureVectorPolicyWithKey(String classe) {
		return getFeatureVectorPolicyWithKey(classe, null, null, null);
	}

	/**
	* Retrieve a single FeatureVectorPolicy object using fields of the key directly.
	*<p> This method invokes <b>getFeatureVectorPolicy(DataQuery.newIfNull(query).withKey(FeatureVectorPolicy.key(Class)), null, null)</b> to perform the operation.
	*
	* @param classe
	* @param query A query containing any additional options to apply to the service call.
	*
	*<pre><tt>GET example with key fields:
	*<b>http://host/service/groups(2)</b></tt>
	*</pre>
	* @return A FeatureVectorPolicy object.
	*/
	public FeatureVectorPolicy getFeatureVectorPolicyWithKey(String classe, DataQuery query) {
		return getFeatureVectorPolicyWithKey(classe, query, null, null);
	}

	/**
	* Retrieve a single FeatureVectorPolicy object using fields of the key directly.
	*<p> This method invokes <b>getFeatureVectorPolicy(DataQuery.newIfNull(query).withKey(FeatureVectorPolicy.key(Class)), headers, null)</b> to perform the operation.
	*
	* @param classe
	* @param query A query containing any additional options to apply to the service call.
	* @param headers For applicable protocols, add these headers to the request.
	*
	*<pre><tt>GET example with key fields:
	*<b>http://host/service/groups(2)</b></tt>
	*</pre>
	* @return A FeatureVectorPolicy object.
	*/
	public FeatureVectorPolicy getFeatureVectorPolicyWithKey(String classe, DataQuery query, HttpHeaders headers) {
		return getFeatureVectorPolicyWithKey(classe, query, headers, null);
	}

	/**
	* Retrieve a single FeatureVectorPolicy object using fields of the key directly.
	*<p> This method invokes <b>getFeatureVectorPolicy(DataQuery.newIfNull(query).withKey(FeatureVectorPolicy.key(Class)), headers, options)</b> to perform the operation.
	*
	* @param classe
	* @param query A query containing any additional options to apply to the service call.
	* @param headers For applicable protocols, add these headers to the request.
	* @param options For applicable protocols, add these options to the request.
	*
	*<pre><tt>GET example with key fields:
	*<b>http://host/service/groups(2)</b></tt>
	*</pre>
	* @return A FeatureVectorPolicy object.
	*/
	public FeatureVectorPolicy getFeatureVectorPolicyWithKey(String classe, DataQuery query, HttpHeaders headers, RequestOptions options) {
		// The parameter classe is the only key part. It is added to the caller's query, or to a
		// new query if the caller passed null.
		query = DataQuery.newIfNull(query).withKey(FeatureVectorPolicy.key(classe));
		return getFeatureVectorPolicy(query, headers, options);
	}

    /**
     * Download metadata from the service and update the local metadata copy using resolved references.
     */
    @Override
    public void refreshMetadata() {
		// Refresh and merge run under one lock on this client, so two refreshes on the same client
		// cannot interleave.
		synchronized(this) {
        	ProxyInternal.refreshMetadata(this, null, SmpClientMetadataParser.options);
	        // The merge must follow the refresh so that it applies to the metadata just
	        // downloaded, not to the earlier copy.
	        SmpClientMetadataChanges.merge(getMetadata());
    	}
    }
}
