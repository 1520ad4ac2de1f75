/*
 * A DataServiceProvider that holds only a service name and a CSDL metadata document. The name is
 * fixed by the constructor. Metadata is installed with setMetadata and dropped with
 * unloadMetadata, and hasMetadata is false until setMetadata runs and false again after
 * unloadMetadata. Every operation that would load metadata, ping, run queries or methods, process
 * batches, or touch entities, links, media or streams passes its arguments to Ignore.valueOf_any
 * and then throws NotImplementedException. The static newIfNull supplies one of these in place of
 * a missing provider.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Ignore;
import com.sap.client.odata.v4.core.NotImplementedException;
import com.sap.client.odata.v4.csdl.CsdlDocument;
import com.sap.client.odata.v4.http.HttpHeaders;

public class MetadataOnlyProvider implements DataServiceProvider {
    /**
     * False until setMetadata runs and set back to false by unloadMetadata; getMetadata does not
     * consult it.
     */
    private boolean _hasMetadata = false;
    /**
     * Starts as a new empty CsdlDocument, so getMetadata returns a document rather than null
     * before any metadata is set.
     */
    private CsdlDocument _metadata = new CsdlDocument();
    private String _name = "";
    
    /**
     * Stores the name exactly as given, replacing the empty default; getServiceName returns it
     * unchanged.
     */
    public MetadataOnlyProvider(String name) {
        _name = name;
    }
    
    /**
     * Like every data operation in this class, passes each argument to Ignore.valueOf_any and then
     * throws NotImplementedException without reading anything.
     */
    public void createEntity(EntityValue value, HttpHeaders headers, RequestOptions options) {
        Ignore.valueOf_any(value);
        Ignore.valueOf_any(headers);
        Ignore.valueOf_any(options);
        
        throw new NotImplementedException();
    }
    
    public void createLink(EntityValue entity, Property property, EntityValue entities, HttpHeaders headers, RequestOptions options) {
        Ignore.valueOf_any(entity);
        Ignore.valueOf_any(property);
        Ignore.valueOf_any(entities);
        Ignore.valueOf_any(headers);
        Ignore.valueOf_any(options);
        
        throw new NotImplementedException();
    }
    
    public void createMedia(EntityValue value, StreamBase requestStream, HttpHeaders headers, RequestOptions options) {
        Ignore.valueOf_any(value);
        Ignore.valueOf_any(requestStream);
        Ignore.valueOf_any(headers);
        Ignore.valueOf_any(options);
        
        throw new NotImplementedException();
    }
    
    public void deleteByQuery(DataQuery dataQuery, HttpHeaders headers, RequestOptions options) {
        Ignore.valueOf_any(dataQuery);
        Ignore.valueOf_any(headers);
        Ignore.valueOf_any(options);
        
        throw new NotImplementedException();
    }
    
    public void deleteEntity(EntityValue value, HttpHeaders headers, RequestOptions options) {
        Ignore.valueOf_any(value);
        Ignore.valueOf_any(headers);
        Ignore.valueOf_any(options);
        
        throw new NotImplementedException();
    }
    
    public void deleteLink(EntityValue value, Property property, EntityValue entities, HttpHeaders headers, RequestOptions options) {
        Ignore.valueOf_any(value);
        Ignore.valueOf_any(property);
        Ignore.valueOf_any(entities);
        Ignore.valueOf_any(headers);
        Ignore.valueOf_any(options);
        
        throw new NotImplementedException();
    }
    
    public void deleteStream(EntityValue value, StreamLink link, HttpHeaders headers, RequestOptions options) {
        Ignore.valueOf_any(value);
        Ignore.valueOf_any(link);
        Ignore.valueOf_any(headers);
        Ignore.valueOf_any(options);
        
        throw new NotImplementedException();
    }
    
    public ByteStream downloadMedia(EntityValue value, HttpHeaders headers, RequestOptions options) {
        Ignore.valueOf_any(value);
        Ignore.valueOf_any(headers);
        Ignore.valueOf_any(options);
        
        throw new NotImplementedException();
    }
    
    public ByteStream downloadStream(EntityValue value, StreamLink streamLink, HttpHeaders headers, RequestOptions options) {
        Ignore.valueOf_any(value);
        Ignore.valueOf_any(streamLink);
        Ignore.valueOf_any(headers);
        Ignore.valueOf_any(options);
        
        throw new NotImplementedException();
    }
    
    public DataValue executeMethod(DataMethod dataMethod, ParameterList params, HttpHeaders headers, RequestOptions options) {
        Ignore.valueOf_any(dataMethod);
        Ignore.valueOf_any(params);
        Ignore.valueOf_any(headers);
        Ignore.valueOf_any(options);
        
        throw new NotImplementedException();
    }
    
    public QueryResult executeQuery(DataQuery dataQuery, HttpHeaders headers, RequestOptions options) {
        Ignore.valueOf_any(dataQuery);
        Ignore.valueOf_any(headers);
        Ignore.valueOf_any(options);
        
        throw new NotImplementedException();
    }
    
    /**
     * Returns the stored document whether or not hasMetadata is true; before setMetadata, or after
     * unloadMetadata, that is a fresh empty CsdlDocument.
     */
    public CsdlDocument getMetadata() {
        return _metadata;
    }
    
    public String getServiceName() {
        return _name;
    }
    
    public boolean hasMetadata() {
        return _hasMetadata;
    }
    
    /**
     * Throws NotImplementedException, so setMetadata is the only path by which this provider
     * obtains metadata.
     */
    public void loadMetadata(HttpHeaders headers, RequestOptions options) {
        Ignore.valueOf_any(headers);
        Ignore.valueOf_any(options);
        
        throw new NotImplementedException();
    }
    
    /**
     * Returns the given provider untouched when it is non-null and ignores name in that case;
     * otherwise builds a new MetadataOnlyProvider with that name. For example, newIfNull(null,
     * "Sales") yields a provider whose getServiceName is "Sales" and whose hasMetadata is false.
     */
    public static DataServiceProvider newIfNull(DataServiceProvider provider, String name) {
        return provider == null ? new MetadataOnlyProvider(name) : provider;
    }
    
    public void pingServer(HttpHeaders headers, RequestOptions options) {
        Ignore.valueOf_any(headers);
        Ignore.valueOf_any(options);
        
        throw new NotImplementedException();
    }
    
    public void processBatch(RequestBatch batch, HttpHeaders batchHeaders, RequestOptions batchOptions) {
        Ignore.valueOf_any(batch);
        Ignore.valueOf_any(batchHeaders);
        Ignore.valueOf_any(batchOptions);
        
        throw new NotImplementedException();
    }
    
    /**
     * Stores the reference as given, with no check, and marks metadata as present; passing null
     * therefore makes hasMetadata true while getMetadata returns null.
     */
    public void setMetadata(CsdlDocument value) {
        _metadata = value;
        _hasMetadata = true;
    }
    
    /**
     * Replaces the document with a new empty one rather than null, so getMetadata stays non-null
     * after unloading, and clears the flag.
     */
    public void unloadMetadata() {
        _metadata = new CsdlDocument();
        _hasMetadata = false;
    }
    
    public void updateEntity(EntityValue value, HttpHeaders headers, RequestOptions options) {
        Ignore.valueOf_any(value);
        Ignore.valueOf_any(headers);
        Ignore.valueOf_any(options);
        
        throw new NotImplementedException();
    }
    
    public void updateLink(EntityValue entity, Property property, EntityValue entities, HttpHeaders headers, RequestOptions options) {
        Ignore.valueOf_any(entity);
        Ignore.valueOf_any(property);
        Ignore.valueOf_any(entities);
        Ignore.valueOf_any(headers);
        Ignore.valueOf_any(options);
        
        throw new NotImplementedException();
    }
    
    public void uploadMedia(EntityValue value, StreamBase requestStream, HttpHeaders headers, RequestOptions options) {
        Ignore.valueOf_any(value);
        Ignore.valueOf_any(requestStream);
        Ignore.valueOf_any(headers);
        Ignore.valueOf_any(options);
        
        throw new NotImplementedException();
    }
    
    public void uploadStream(
            EntityValue entity,
            StreamLink streamLink,
            StreamBase requestStream,
            HttpHeaders headers,
            RequestOptions options) {
        Ignore.valueOf_any(entity);
        Ignore.valueOf_any(streamLink);
        Ignore.valueOf_any(requestStream);
        Ignore.valueOf_any(headers);
        Ignore.valueOf_any(options);
        
        throw new NotImplementedException();
    }
}
