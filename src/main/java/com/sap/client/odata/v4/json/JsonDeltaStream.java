/*
 * Reads an OData delta response as a pull stream. fromStream consumes the JSON header up to the
 * opening bracket of the item array, each next() parses one array element into an entity value or
 * a changed link, and close() reads the trailing fields to record the delta, next and read links.
 * Version codes up to 300 use the older layout, wrapped in a "d" object with a "results" array;
 * later versions use a top-level "value" array with "@" annotations. create sets the reader, char
 * stream and data context once, and firstItem decides whether a comma must precede the next item.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.ChangedLink;
import com.sap.client.odata.v4.CharStream;
import com.sap.client.odata.v4.DataContext;
import com.sap.client.odata.v4.DeltaStream;
import com.sap.client.odata.v4.EntitySet;
import com.sap.client.odata.v4.EntityType;
import com.sap.client.odata.v4.EntityValue;
import com.sap.client.odata.v4.ExpectedItem;
import com.sap.client.odata.v4.Property;
import com.sap.client.odata.v4.QueryParser;
import com.sap.client.odata.v4.StructureType;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.Ignore;
import com.sap.client.odata.v4.core.NullableObject;
import com.sap.client.odata.v4.core.NullableString;
import com.sap.client.odata.v4.core.ObjectFunction;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.StringOperator;

public class JsonDeltaStream extends DeltaStream
{
	private JsonDeltaStream() { }
	
	@Override
	public void abort()
	{
		if (isClosed())
			return;

		// Unlike close, abort leaves the rest of the input unread, so no trailing links are
		// recorded.
		getCharStream().close();
		setDeltaItem(null);
		setClosed(true);
	}

	@Override
	public void close()
	{
		if (isClosed())
			return;

		JsonElementStream jsonStream = getJsonStream();
		DataContext dataContext = getDataContext();
		int versionCode = dataContext.getVersionCode();

		// Reads the closing bracket of the item array, then walks the remaining fields of the
		// enclosing object. Each of them follows the array, so a comma is expected before every
		// key.
		jsonStream.endArray();
		boolean firstItem = false;
		while (!jsonStream.isEndObject())
		{
			if (firstItem)
				firstItem = false;
			else
				jsonStream.expectComma();

			String s = jsonStream.readString();

			jsonStream.expectColon();

			// Link field names depend on the version: "@odata.nextLink" at 400 and above, "__next"
			// below. readLink exists only from 400. Each link passes through maybeRelative before
			// it is stored.
			if (StringOperator.equal(s, (versionCode >= 400) ? "@odata.deltaLink" : "__delta"))
			{
				setDeltaLink(NullableString.getValue(dataContext.maybeRelative(jsonStream.readString())));
				continue;
			}
			else
			if (StringOperator.equal(s, (versionCode >= 400) ? "@odata.nextLink" : "__next"))
			{
				setNextLink(NullableString.getValue(dataContext.maybeRelative(jsonStream.readString())));
				continue;
			}
			else
			if ((versionCode >= 400) && StringOperator.equal(s, "@odata.readLink"))
			{
				setReadLink(NullableString.getValue(dataContext.maybeRelative(jsonStream.readString())));
				continue;
			}

			Ignore.valueOf_any(jsonStream.readElement());
		}

		// The older layout has the extra "d" wrapper object, which must also be closed.
		if (versionCode <= 300)
			jsonStream.endObject();

		jsonStream.endObject();
		getCharStream().close();
		setDeltaItem(null);
		setClosed(true);
	}
	
	public static JsonDeltaStream fromStream(CharStream charStream, DataContext dataContext)
	{
		int versionCode = dataContext.getVersionCode();
		JsonElementStream jsonStream = JsonElementStream.fromStream(charStream);

		Ignore.valueOf_any(jsonStream.beginObject());

		// Older layout, for example {"d":{"__count":"2","results":[...]}}: fields starting with
		// "__" are skipped until "results" is found, and any other name throws.
		if (versionCode <= 300)
		{
			if (StringOperator.notEqual(jsonStream.expectString().getValue(), "d"))
				throw JsonException.withMessage("Expected \"d\" field.");

			jsonStream.expectColon();

			Ignore.valueOf_any(jsonStream.beginObject());

			for (;;)
			{
				String s = jsonStream.expectString().getValue();

				if (StringOperator.equal(s, "results"))
				{
					jsonStream.expectColon();

					Ignore.valueOf_any(jsonStream.beginArray());
					return JsonDeltaStream.create(charStream, dataContext, jsonStream, true);
				}
				else
				if (!StringFunction.startsWith(s, "__"))
				{
					throw JsonException.withMessage(CharBuffer
						.join2(CharBuffer.join2("Expected \"results\" field, found: ", ObjectFunction.toString(JsonString.of(s))), "."));
				}

				jsonStream.expectColon();
				Ignore.valueOf_any(jsonStream.readElement());
				jsonStream.expectComma();
			}
		}

		// Newer layout: annotations starting with "@" are read and skipped until "value" is found.
		// The context URL annotation is also passed to the data context's inferEntitySet, whose
		// result is ignored. Any other name before "value" throws.
		for (;;)
		{
			String s = jsonStream.expectString().getValue();

			if (StringOperator.equal(s, "value"))
			{
				jsonStream.expectColon();
				break;
			}
			else
			if (!StringFunction.startsWith(s, "@"))
			{
				throw JsonException.withMessage(CharBuffer
					.join2(CharBuffer.join2("Expected \"value\" field, found: ", ObjectFunction.toString(JsonString.of(s))), "."));
			}

			jsonStream.expectColon();

			JsonElement e = jsonStream.readElement();

			jsonStream.expectComma();

			if (StringOperator.equal(s, "@context") || StringOperator.equal(s, "@odata.context"))
			{
				String contextUrl = JsonValue.toString(e);

				Ignore.valueOf_boolean(dataContext.inferEntitySet(contextUrl));
			}
		}

		Ignore.valueOf_any(jsonStream.beginArray());
		return JsonDeltaStream.create(charStream, dataContext, jsonStream, true);
	}

	private CharStream charStream_;

	private CharStream getCharStream()
	{
		return (CharStream)CheckProperty.isDefined(this, "charStream", charStream_);
	}

	private DataContext dataContext_;

	private DataContext getDataContext()
	{
		return (DataContext)CheckProperty.isDefined(this, "dataContext", dataContext_);
	}

	private JsonElementStream jsonStream_;

	private JsonElementStream getJsonStream()
	{
		return (JsonElementStream)CheckProperty.isDefined(this, "jsonStream", jsonStream_);
	}

	@Override
	public boolean next()
	{
		if (isClosed())
			return false;

		JsonElementStream jsonStream = getJsonStream();

		// A closing bracket means the array is exhausted, so the current item is cleared; close()
		// then reads the rest of the response.
		if (jsonStream.isEndArray())
		{
			setDeltaItem(null);
			return false;
		}
		else
		{
			if (firstItem)
				firstItem = false;
			else
				jsonStream.expectComma();

			setDeltaItem(JsonDeltaStream.parseItem(jsonStream.readObject(), getDataContext()));
			return true;
		}
	}

	static Object parseItem(JsonObject item, DataContext dataContext)
	{
		return parseItem(item, dataContext, null);
	}

	static Object parseItem(JsonObject item, DataContext dataContext, EntityType entityType)
	{
		// The result is an EntityValue or a ChangedLink, or null when a context URL is present but
		// ends in none of the four recognized suffixes. The starting entity type comes from the
		// expected item on the data context's stack. An entity-typed derived type replaces the
		// entity set's type, and the entityType argument is used only while the type is still
		// undefined.
		ExpectedItem ei = dataContext.topExpected();

		//
		// Initialize the entity type that was expected for this item.
		//

		EntityType et = ei.getEntitySet().getEntityType();
		StructureType dt = ei.getDerivedType();

		if (dt instanceof EntityType)
			et = (EntityType)dt;

		if (et == EntityType.undefined && entityType != null)
			et = entityType;

		//
		// Check for changed entities and links.
		//

		String odataContext = item.getNullableString("@odata.context");

		EntitySet entitySet = null;
		boolean isDeleted = false;

		if (odataContext != null)
		{
			odataContext = StringFunction.percentDecode(odataContext); 

			if (StringFunction.endsWith(odataContext, "/$deletedEntity"))
				isDeleted = true;
			else
			if (StringFunction.endsWith(odataContext, "/$entity"))
			{
				// Strips the 8-character "/$entity" suffix and keeps the text after '#', so
				// "$metadata#Orders/$entity" yields "Orders". This set overrides the expected type
				// during conversion below.
				String esName = StringFunction.substring(odataContext, 0, odataContext.length() - 8);
				int fragment = StringFunction.indexOf(esName, "#");

				if (fragment != -1)
					esName = StringFunction.substring(esName, fragment + 1);
				entitySet = dataContext.getEntitySet(esName);
			}
			else
			{
				//
				// Check for change tracked link.
				//

				ChangedLink link = null;
				String esName = "";

				if (StringFunction.endsWith(odataContext, "/$deletedLink"))
				{
					// 13 is the length of "/$deletedLink" and 6 is the length of "/$link". A
					// deleted link is flagged when it is created; an added link is classified
					// further down.
					esName = StringFunction.substring(odataContext, 0, odataContext.length() - 13);
					link = createLink(true);
				}
				else
				if (StringFunction.endsWith(odataContext, "/$link"))
				{
					esName = StringFunction.substring(odataContext, 0, odataContext.length() - 6);
					link = new ChangedLink();
				}

				if (link != null)
				{
					//
					// Find the source and target entities that are linked by this item.
					//

					int fragment = StringFunction.indexOf(esName, "#");
					String navTargetName;

					if (fragment != -1)
						navTargetName = StringFunction.substring(esName, fragment + 1); 
					else
						navTargetName = esName;

					EntitySet entitySource = dataContext.getEntitySet(navTargetName);
					EntityType entityTypeSource = entitySource.getEntityType();
					String absoluteLeft = item.getString("source");
					String lnkPath = item.getString("relationship");
					String absoluteRight = item.getNullableString("target");

					// Each canonical URL parse runs with the relevant entity set pushed as
					// expected and popped right afterwards, so the caller's expected item is on
					// top again afterwards.
					dataContext.pushExpected(entitySource);

					EntityValue evLeft = QueryParser.parseCanonicalURL(absoluteLeft, dataContext);

					dataContext.popExpected();
					// If the source URL yields no entity, a new empty entity of the source type in
					// the source set is used instead. Either way the entity is marked as not new.
					evLeft = (EntityValue)NullableObject.getValue(evLeft != null ? evLeft : EntityValue.ofType(entityTypeSource).inSet(entitySource)); 
					evLeft.setNew(false);

					Property property = entityTypeSource.getProperty(lnkPath);
					// For an added link, a collection-valued navigation property marks the link as
					// created and a single-valued one marks it as updated.
					if (!link.isDeleted())
					{
						if (property.getType().isEntityList())
							link.setCreated(true);
						else
							link.setUpdated(true);
					}

					// The target set is looked up in the source set's navigation bindings, keyed
					// by the relationship path. Without a binding the target type is unknown, so
					// an exception is thrown.
					EntitySet entitySetRight = entitySource.getPathBindings().get(lnkPath);

					if (entitySetRight == null)
					{
						throw JsonException
							.withMessage(CharBuffer
							.join4(
							"Cannot determine target entity set for relationship '", 
							lnkPath, "' with Context URL: ", odataContext));
					}

					entitySetRight = (EntitySet)NullableObject.getValue(entitySetRight); 

					EntityType entityTypeRight = entitySetRight.getEntityType();
					EntityValue evRight = null;

					dataContext.pushExpected(entitySetRight);

					// The target field is nullable. Without it, the target is an empty entity of
					// the bound set's type, and its entity ID becomes null.
					if (absoluteRight != null)
						evRight = QueryParser.parseCanonicalURL(NullableString.getValue(absoluteRight), dataContext);

					dataContext.popExpected();
					evRight = (EntityValue)NullableObject.getValue(evRight != null ? evRight : EntityValue.ofType(entityTypeRight).inSet(entitySetRight)); 
					evRight.setNew(false);
					evLeft.setEntityID(absoluteLeft);
					evRight.setEntityID(absoluteRight);

					link.setSource(evLeft);
					link.setSourceProperty(property);
					link.setTarget(evRight);
				}

				return link;
			}
		}

		//
		// Convert the top-level item itself to an entity value.
		//

		EntityValue result;

		// An entity set taken from a "/$entity" context is pushed as expected for the duration of
		// the conversion; otherwise the initial type is used.
		if (entitySet != null)
		{
			dataContext.pushExpected(entitySet);
			result = JsonValue.toEntityValue(item, entitySet.getEntityType(), dataContext);
			dataContext.popExpected();
		}
		else
			result = JsonValue.toEntityValue(item, et, dataContext);

		result = (EntityValue)NullableObject.getValue(result); 

		//
		// Check whether this entity is deleted.
		//

		if (isDeleted)
		{
			// Deleted entries carry their identity in "id", which is stored relative to the data
			// context. A "reason" of "changed" also marks the entity as updated.
			result.setDeleted(true);
			result.setEntityID(dataContext.makeRelative(item.getString("id")));

			String reason = item.getNullableString("reason");

			if (NullableString.hasValue(reason, "changed"))
				result.setUpdated(true);
		}

		//
		// Compute key values if necessary.
		//

		if (!result.hasKey())
		{
			// When the payload had no key properties, the key is recovered by parsing the entity
			// ID as a canonical URL within the entity's own set. Nothing happens if there is no ID
			// or the set is undefined.
			String entityID = result.getEntityID();
			EntitySet entitySet2 = result.getEntitySet();

			if (entityID != null && entitySet2 != EntitySet.undefined)
			{
				dataContext.pushExpected(entitySet2);
				EntityValue entity2 = QueryParser.parseCanonicalURL(entityID, dataContext);
				dataContext.popExpected();

				if (entity2 != null)
					result.copyKey(entity2);
			}
		}

		return result;
	}

	private void setCharStream(CharStream value)
	{
		this.charStream_ = value;
	}

	private void setDataContext(DataContext value)
	{
		this.dataContext_ = value;
	}

	private void setJsonStream(JsonElementStream value)
	{
		this.jsonStream_ = value;
	}

	private static JsonDeltaStream create(CharStream charStream, DataContext dataContext, JsonElementStream jsonStream, boolean firstItem)
	{
		JsonDeltaStream deltaStream = new JsonDeltaStream();

		deltaStream.setCharStream(charStream);
		deltaStream.setDataContext(dataContext);
		deltaStream.setJsonStream(jsonStream);
		deltaStream.firstItem = firstItem;

		return deltaStream;
	}

	private static ChangedLink createLink(boolean isDeleted)
	{
		ChangedLink link = new ChangedLink();

		link.setDeleted(isDeleted);

		return link;
	}

	/**
	 * True until next() reads the first array element, since only later elements are preceded by a
	 * comma. fromStream always creates the stream with it set to true.
	 */
	private boolean firstItem = false;
}
