/*
 * Implements DataServiceProvider by passing each call to a wrapped provider, except that a
 * FromJSON query is answered locally: its JSON text is parsed against the wrapped provider's
 * metadata into entities, which are then filtered, sorted and paged in memory. Instances come from
 * withProvider or from withMetadata, which wraps a metadata-only provider so FromJSON queries can
 * run without a live service.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.Ignore;
import com.sap.client.odata.v4.csdl.CsdlDocument;
import com.sap.client.odata.v4.http.HttpHeaders;
import com.sap.client.odata.v4.json.JsonArray;
import com.sap.client.odata.v4.json.JsonElement;
import com.sap.client.odata.v4.json.JsonObject;
import com.sap.client.odata.v4.json.JsonValue;

public class JsonEntityProvider
    implements DataServiceProvider
{
  /* constructors */

  private JsonEntityProvider()
  {
  }

  /* methods */

  public void createEntity(EntityValue entity, HttpHeaders headers, RequestOptions options)
  {
    getProvider().createEntity(entity, headers, options);
  }

  public void createLink(EntityValue entity, Property link, EntityValue target, HttpHeaders headers, RequestOptions options)
  {
    getProvider().createLink(entity, link, target, headers, options);
  }

  public void createMedia(EntityValue media, StreamBase content, HttpHeaders headers, RequestOptions options)
  {
    getProvider().createMedia(media, content, headers, options);
  }

  public void deleteByQuery(DataQuery query, HttpHeaders headers, RequestOptions options)
  {
    getProvider().deleteByQuery(query, headers, options);
  }

  public void deleteEntity(EntityValue entity, HttpHeaders headers, RequestOptions options)
  {
    getProvider().deleteEntity(entity, headers, options);
  }

  public void deleteLink(EntityValue entity, Property link, EntityValue target, HttpHeaders headers, RequestOptions options)
  {
    getProvider().deleteLink(entity, link, target, headers, options);
  }

  public void deleteStream(EntityValue media, StreamLink link, HttpHeaders headers, RequestOptions options)
  {
    getProvider().deleteStream(media, link, headers, options);
  }

  public ByteStream downloadMedia(EntityValue media, HttpHeaders headers, RequestOptions options)
  {
    return getProvider().downloadMedia(media, headers, options);
  }

  public ByteStream downloadStream(EntityValue media, StreamLink link, HttpHeaders headers, RequestOptions options)
  {
    return getProvider().downloadStream(media, link, headers, options);
  }

  public DataValue executeMethod(DataMethod method, ParameterList parameters, HttpHeaders headers, RequestOptions options)
  {
    return getProvider().executeMethod(method, parameters, headers, options);
  }

  public QueryResult executeQuery(DataQuery query, HttpHeaders headers, RequestOptions options)
  {
    // Only FromJSON queries take this branch; the headers and options are not used on it.
    if (query instanceof FromJSON) {
      FromJSON jsonQuery = (FromJSON)query;
      String text = jsonQuery.getText();
      JsonElement json = JsonElement.parse(text);
      // A bare JSON array for a list query is wrapped as an object under "value", giving it the
      // shape of a collection response; e.g. the text [{...},{...}] becomes
      // {"value":[{...},{...}]}. With expectSingle set, the parsed element is passed on unchanged.
      if ((json instanceof JsonArray) && (!jsonQuery.getExpectSingle())) {
        JsonObject wrapper = new JsonObject();
        wrapper.set("value", json);
        json = wrapper;
      }
      // The entity type comes from the entity set when there is one; only without a set must the
      // query name an entity type itself, otherwise a DataQueryException is thrown.
      EntitySet entitySet = EntitySet.undefinedIfNull(jsonQuery.getEntitySet());
      EntityType entityType = EntityType.undefined;
      if (entitySet == EntitySet.undefined) {
        entityType = jsonQuery.getEntityType();
        if (entityType == null) {
          throw DataQueryException.withMessage("FromJSON data query needs either entityType or entitySet to be non-null!");
        }
      }
      else {
        entityType = entitySet.getEntityType();
      }
      // A list query parses into a list of that entity type, a single query into one entity.
      DataType resultType = (!jsonQuery.getExpectSingle()) ? (DataType.listOf(entityType)) : entityType;
      // The context uses the wrapped provider's metadata, version code 400, the entity set as the
      // expected target and the bind options set below; parseDocument reads the JSON through it.
      DataContext context = new DataContext(getProvider().getMetadata());
      context = context.withVersion(400);
      context = context.withExpected(entitySet);
      context.setBindOptions(6144);
      DataValue result = JsonValue.parseDocument(json, resultType, context);
      if (jsonQuery.getExpectSingle()) {
        EntityValue entity = Any_as_data_EntityValue.cast(result);
        return new QueryResult(jsonQuery, entity);
      }
      else {
        EntityValueList list = Any_as_data_EntityValueList.cast(result);
        // Nothing is sent to a server, so the query's own options are applied to the parsed list
        // here, filtering and sorting first and then skipping and taking.
        list = list.filterAndSort(jsonQuery).skipAndTop(jsonQuery);
        return new QueryResult(jsonQuery, list);
      }
    }
    else {
      return getProvider().executeQuery(query, headers, options);
    }
  }

  public CsdlDocument getMetadata()
  {
    return getProvider().getMetadata();
  }

  private DataServiceProvider getProvider()
  {
    // Every delegating method goes through here, so all of them fail the CheckProperty check if no
    // provider is set; the factories set it from their argument.
    return (DataServiceProvider)CheckProperty.isDefined(this, "provider", provider_);
  }

  public String getServiceName()
  {
    return getProvider().getServiceName();
  }

  public boolean hasMetadata()
  {
    return getProvider().hasMetadata();
  }

  public void loadMetadata(HttpHeaders headers, RequestOptions options)
  {
    // The Ignore calls only mark the arguments as used; both are still passed on to the wrapped
    // provider.
    Ignore.valueOf_any(headers);
    Ignore.valueOf_any(options);
    getProvider().loadMetadata(headers, options);
  }

  public void pingServer(HttpHeaders headers, RequestOptions options)
  {
    getProvider().pingServer(headers, options);
  }

  public void processBatch(RequestBatch batch, HttpHeaders headers, RequestOptions options)
  {
    getProvider().processBatch(batch, headers, options);
  }

  public void setMetadata(CsdlDocument metadata)
  {
    getProvider().setMetadata(metadata);
  }

  private void setProvider(DataServiceProvider value)
  {
    provider_ = value;
  }

  public void unloadMetadata()
  {
    getProvider().unloadMetadata();
  }

  public void updateEntity(EntityValue entity, HttpHeaders headers, RequestOptions options)
  {
    getProvider().updateEntity(entity, headers, options);
  }

  public void updateLink(EntityValue entity, Property link, EntityValue target, HttpHeaders headers, RequestOptions options)
  {
    getProvider().updateLink(entity, link, target, headers, options);
  }

  public void uploadMedia(EntityValue media, StreamBase content, HttpHeaders headers, RequestOptions options)
  {
    getProvider().uploadMedia(media, content, headers, options);
  }

  public void uploadStream(EntityValue media, StreamLink link, StreamBase content, HttpHeaders headers, RequestOptions options)
  {
    getProvider().uploadStream(media, link, content, headers, options);
  }

  public static JsonEntityProvider withMetadata(CsdlDocument metadata)
  {
    // The metadata-only provider, named "JsonEntityProvider", holds the given metadata, which
    // FromJSON parsing reads back through getMetadata.
    MetadataOnlyProvider provider = new MetadataOnlyProvider("JsonEntityProvider");
    provider.setMetadata(metadata);
    return JsonEntityProvider.withProvider(provider);
  }

  public static JsonEntityProvider withProvider(DataServiceProvider provider)
  {
    return JsonEntityProvider._new1(provider);
  }

  private static JsonEntityProvider _new1(DataServiceProvider provider)
  {
    JsonEntityProvider self = new JsonEntityProvider();
    self.setProvider(provider);
    return self;
  }

  /* dynamic data */

  private DataServiceProvider provider_;
}
