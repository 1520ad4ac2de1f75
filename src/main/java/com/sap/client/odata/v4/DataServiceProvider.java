package com.sap.client.odata.v4;

import com.sap.client.odata.v4.csdl.CsdlDocument;
import com.sap.client.odata.v4.http.HttpHeaders;

/**
 * Provides data service operations such as entity, link, media, stream, query, method, batch
 * and metadata handling.
 */
public
interface DataServiceProvider
{

    /**
     * Creates an entity.
     * @param entity represents the entity to create
     * @param headers HTTP headers
     * @param options request options
     * @throws DataServiceException
     */
    public abstract void createEntity(EntityValue entity, HttpHeaders headers, RequestOptions options);

    /**
     * Creates a link.
     * @param source represents the source entity
     * @param property represents the navigation property
     * @param target represents the target entity
     * @param headers HTTP headers
     * @param options request options
     * @throws DataServiceException
     */
    public abstract void createLink(EntityValue source, Property property, EntityValue target, HttpHeaders headers, RequestOptions options);

    /**
     * Creates media content.
     * @param entity represents the entity to own the media content
     * @param media represents the media content
     * @param headers HTTP headers
     * @param options request options
     * @throws DataServiceException
     */
    public abstract void createMedia(EntityValue entity, StreamBase media, HttpHeaders headers, RequestOptions options);

    /**
     * Deletes entities specified by a query.
     * @param query controls which entities to delete
     * @param headers HTTP headers
     * @param options request options
     * @throws DataServiceException
     */
    public abstract void deleteByQuery(DataQuery query, HttpHeaders headers, RequestOptions options);

    /**
     * Deletes an entity.
     * @param entity represents the entity to delete
     * @param headers HTTP headers
     * @param options request options
     * @throws DataServiceException
     */
    public abstract void deleteEntity(EntityValue entity, HttpHeaders headers, RequestOptions options);

    /**
     * Deletes a link.
     * @param source represents the source entity
     * @param property represents the navigation property
     * @param target represents the target entity
     * @param headers HTTP headers
     * @param options request options
     * @throws DataServiceException
     */
    public abstract void deleteLink(EntityValue source, Property property, EntityValue target, HttpHeaders headers, RequestOptions options);

    /**
     * Deletes stream content.
     * @param entity represents the entity holding the stream
     * @param streamProp represents the stream property
     * @param headers HTTP headers
     * @param options request options
     * @throws DataServiceException
     */
    public abstract void deleteStream(EntityValue entity, StreamLink streamProp, HttpHeaders headers, RequestOptions options);

    /**
     * Downloads media content.
     * @param entity represents the entity holding the media content
     * @param headers HTTP headers
     * @param options request options
     * @return downloaded bytes
     * @throws DataServiceException
     */
    public abstract ByteStream downloadMedia(EntityValue entity, HttpHeaders headers, RequestOptions options);

    /**
     * Downloads stream content.
     * @param entity represents the entity holding the stream
     * @param streamProp represents the stream property
     * @param headers HTTP headers
     * @param options request options
     * @return downloaded bytes
     * @throws DataServiceException
     */
    public abstract ByteStream downloadStream(EntityValue entity, StreamLink streamProp, HttpHeaders headers, RequestOptions options);

    /**
     * Executes a function or action.
     * @param method controls which method to execute
     * @param params represents the method parameters
     * @param headers HTTP headers
     * @param options request options
     * @return method return value
     * @throws DataServiceException
     */
    public abstract DataValue executeMethod(DataMethod method, ParameterList params, HttpHeaders headers, RequestOptions options);

    /**
     * Executes a query.
     * @param query controls which entities to return
     * @param headers HTTP headers
     * @param options request options
     * @return query result
     * @throws DataServiceException
     */
    public abstract QueryResult executeQuery(DataQuery query, HttpHeaders headers, RequestOptions options);

    /**
     * Gets the metadata document for this service.
     * @return metadata
     */
    public abstract CsdlDocument getMetadata();

    /**
     * Gets the OData service name.
     * @return service name
     */
    public abstract String getServiceName();

    /**
     * Determines whether the metadata document for this service is available.
     * @return true if metadata is available; false if not
     */
    public abstract boolean hasMetadata();

    /**
     * Loads the service's metadata document.
     * @param headers HTTP headers
     * @param options request options
     * @throws DataServiceException
     */
    public abstract void loadMetadata(HttpHeaders headers, RequestOptions options);

    /**
     * Tries to reach the OData service.
     * @param headers HTTP headers
     * @param options request options
     * @throws DataServiceException
     */
    public abstract void pingServer(HttpHeaders headers, RequestOptions options);

    /**
     * Processes a batch request.
     * @param batch represents the batch request
     * @param headers global HTTP headers (i.e., request-level headers)
     * @param options global request options
     * @throws DataServiceException
     */
    public abstract void processBatch(RequestBatch batch, HttpHeaders headers, RequestOptions options);

    /**
     * Specifies the metadata document for this service.
     * @param metadata represents the metadata document
     */
    public abstract void setMetadata(CsdlDocument metadata);

    /**
     * Unloads the metadata document for this service.
     */
    public abstract void unloadMetadata();

    /**
     * Updates an entity.
     * @param entity represents the entity to update
     * @param headers HTTP headers
     * @param options request options
     * @throws DataServiceException
     */
    public abstract void updateEntity(EntityValue entity, HttpHeaders headers, RequestOptions options);

    /**
     * Updates a link.
     * @param source represents the source entity
     * @param property represents the navigation property
     * @param target represents the target entity
     * @param headers HTTP headers
     * @param options request options
     * @throws DataServiceException
     */
    public abstract void updateLink(EntityValue source, Property property, EntityValue target, HttpHeaders headers, RequestOptions options);

    /**
     * Uploads media content.
     * @param entity represents the entity to own the media content
     * @param media represents the media content
     * @param headers HTTP headers
     * @param options request options
     * @throws DataServiceException
     */
    public abstract void uploadMedia(EntityValue entity, StreamBase media, HttpHeaders headers, RequestOptions options);

    /**
     * Uploads stream content.
     * @param entity represents the entity to own the stream
     * @param streamProp represents the stream property
     * @param stream represents the stream content
     * @param headers HTTP headers
     * @param options request options
     * @throws DataServiceException
     */
    public abstract void uploadStream(EntityValue entity, StreamLink streamProp, StreamBase stream, HttpHeaders headers, RequestOptions options);

}
