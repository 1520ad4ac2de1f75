/*
 * Converts OData values to and from Atom XML for both the V3 and V4 dialects. It picks namespaces,
 * link relations and type annotations from the context's version code; codes of 400 and above take
 * the V4 forms. Writing starts at formatDocument, entryDocument, feedDocument, formatLink or
 * formatCall and recurses through fromDataValue into the entity, complex, list and scalar writers.
 * Reading starts at parseDocument, parseLink or parseReference and recurses through toDataValue.
 * Both directions read bind-option bits from the DataContext to decide what is written or read,
 * and entry parsing pushes and pops the context's expected entity set around nested navigation
 * content.
 */
package com.sap.client.odata.v4.atom;

import com.sap.client.odata.v4.BasicType;
import com.sap.client.odata.v4.BinaryValue;
import com.sap.client.odata.v4.BooleanValue;
import com.sap.client.odata.v4.ByteValue;
import com.sap.client.odata.v4.ChangedLink;
import com.sap.client.odata.v4.ChangedLinkList;
import com.sap.client.odata.v4.CharValue;
import com.sap.client.odata.v4.ComplexType;
import com.sap.client.odata.v4.ComplexValue;
import com.sap.client.odata.v4.ComplexValueList;
import com.sap.client.odata.v4.CustomPath;
import com.sap.client.odata.v4.CustomPathList;
import com.sap.client.odata.v4.DataContext;
import com.sap.client.odata.v4.DataEquality;
import com.sap.client.odata.v4.DataInternal;
import com.sap.client.odata.v4.DataMethodCall;
import com.sap.client.odata.v4.DataType;
import com.sap.client.odata.v4.DataValue;
import com.sap.client.odata.v4.DataValueList;
import com.sap.client.odata.v4.DataValueMap;
import com.sap.client.odata.v4.DataVersion;
import com.sap.client.odata.v4.DayTimeDuration;
import com.sap.client.odata.v4.DecimalValue;
import com.sap.client.odata.v4.DoubleValue;
import com.sap.client.odata.v4.EntitySet;
import com.sap.client.odata.v4.EntityType;
import com.sap.client.odata.v4.EntityValue;
import com.sap.client.odata.v4.EntityValueList;
import com.sap.client.odata.v4.EnumType;
import com.sap.client.odata.v4.EnumValue;
import com.sap.client.odata.v4.ErrorResponse;
import com.sap.client.odata.v4.ErrorResponseList;
import com.sap.client.odata.v4.ExpectedItem;
import com.sap.client.odata.v4.FloatValue;
import com.sap.client.odata.v4.GlobalDateTime;
import com.sap.client.odata.v4.GuidValue;
import com.sap.client.odata.v4.IntValue;
import com.sap.client.odata.v4.IntegerValue;
import com.sap.client.odata.v4.LocalDate;
import com.sap.client.odata.v4.LocalDateTime;
import com.sap.client.odata.v4.LocalTime;
import com.sap.client.odata.v4.LongValue;
import com.sap.client.odata.v4.Parameter;
import com.sap.client.odata.v4.ParameterList;
import com.sap.client.odata.v4.Property;
import com.sap.client.odata.v4.PropertyList;
import com.sap.client.odata.v4.QueryFormatter;
import com.sap.client.odata.v4.QueryParser;
import com.sap.client.odata.v4.ShortValue;
import com.sap.client.odata.v4.StreamLink;
import com.sap.client.odata.v4.StringList;
import com.sap.client.odata.v4.StringValue;
import com.sap.client.odata.v4.StructureBase;
import com.sap.client.odata.v4.StructureType;
import com.sap.client.odata.v4.UnsignedByte;
import com.sap.client.odata.v4.UnsignedShort;
import com.sap.client.odata.v4.YearMonthDuration;
import com.sap.client.odata.v4.core.Base64Binary;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.DebugConsole;
import com.sap.client.odata.v4.core.DoubleConstant;
import com.sap.client.odata.v4.core.FloatConstant;
import com.sap.client.odata.v4.core.Ignore;
import com.sap.client.odata.v4.core.IntFunction;
import com.sap.client.odata.v4.core.LongFunction;
import com.sap.client.odata.v4.core.NullableInt;
import com.sap.client.odata.v4.core.NullableLong;
import com.sap.client.odata.v4.core.NullableObject;
import com.sap.client.odata.v4.core.NullableString;
import com.sap.client.odata.v4.core.NumberParser;
import com.sap.client.odata.v4.core.ObjectFunction;
import com.sap.client.odata.v4.core.SchemaFormat;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.StringOperator;
import com.sap.client.odata.v4.core.UndefinedException;
import com.sap.client.odata.v4.core.UsageException;
import com.sap.client.odata.v4.http.HttpAddress;
import com.sap.client.odata.v4.xml.XmlAttributeList;
import com.sap.client.odata.v4.xml.XmlDocument;
import com.sap.client.odata.v4.xml.XmlDuration;
import com.sap.client.odata.v4.xml.XmlElement;
import com.sap.client.odata.v4.xml.XmlElementList;
import com.sap.client.odata.v4.xml.XmlNode;
import com.sap.client.odata.v4.xml.XmlNodeList;

public abstract class AtomValue
{
	/**
	 * Decides which complex type to build from the element's "type" attribute. Without the
	 * attribute the static type is kept. With loaded metadata the named type must resolve, or an
	 * AtomException is thrown. Without metadata the name is looked up relative to the static type,
	 * and the static type is used when nothing matches.
	 */
	private static ComplexType actualComplexType(XmlElement element, ComplexType staticType, DataContext context)
	{
		// actualTypeName drops everything up to the first '#', so a V4 annotation such as
		// "#NS.Address" and a bare "NS.Address" resolve to the same name.
		String actualTypeName = actualTypeName(element, TYPE);
		ComplexType actualType;
		if (actualTypeName == null)
		{
			actualType = staticType;
		}
		else if (context.hasMetadata())
		{
			try
			{
				actualType = context.getComplexType(actualTypeName);
			}
			catch (RuntimeException exception)
			{
				// Lookup failures surface as an AtomException that carries the original exception
				// as its cause.
				throw AtomException.withCause(exception);
			}
		}
		else
		{
			// Without metadata an unmatched name is not an error; the element is then parsed with
			// the declared type.
			actualType = DataContext.findActualComplex(staticType, actualTypeName);
			if (actualType != null)
			{
				actualType = (ComplexType) NullableObject.getValue(actualType);
			}
			else
			{
				actualType = staticType;
			}
		}
		return actualType;
	}

	/**
	 * Resolves the entity type the same way as actualComplexType, but the name comes from the
	 * "term" attribute. That is where fromEntityValue writes the qualified type name of the Atom
	 * category element.
	 */
	private static EntityType actualEntityType(XmlElement element, EntityType staticType, DataContext context)
	{
		String actualTypeName = actualTypeName(element, TERM);
		EntityType actualType;
		if (actualTypeName == null)
		{
			actualType = staticType;
		}
		else if (context.hasMetadata())
		{
			try
			{
				actualType = context.getEntityType(actualTypeName);
			}
			catch (RuntimeException exception)
			{
				throw AtomException.withCause(exception);
			}
		}
		else
		{
			actualType = DataContext.findActualEntity(staticType, actualTypeName);
			if (actualType != null)
			{
				actualType = (EntityType) NullableObject.getValue(actualType);
			}
			else
			{
				actualType = staticType;
			}
		}
		return actualType;
	}

	/**
	 * Returns the attribute with any prefix up to and including the first '#' removed, or null
	 * when the attribute is absent. For example "$metadata#NS.Order" and "#NS.Order" both give
	 * "NS.Order", and "NS.Order" is returned unchanged.
	 */
	private static String actualTypeName(XmlElement element, String attributeName)
	{
		String result = element.getAttribute(attributeName);
		if (result != null)
		{
			int index = StringFunction.indexOf(result, "#");
			if (index != -1)
			{
				result = StringFunction.substring(result, index + 1);
			}
			return result;
		}
		return null;
	}

	/**
	 * Writes a collection's optional paging metadata into its container: an m:count element, a
	 * link with rel "self" for the read link and a link with rel "next" for the next link. Each
	 * piece is emitted only when its value is non-null, so a list with no count and no links adds
	 * nothing.
	 */
	private static void addCountAndLinks(XmlElement parent, Long totalCount, String readLink, String nextLink)
	{
		if (totalCount != null)
		{
			long $totalCount = NullableLong.getValue(totalCount);
			parent.addElement(XmlElement.withName(M_COUNT).addText(LongFunction.toString($totalCount)));
		}
		if (readLink != null)
		{
			parent.addElement(XmlElement.withName(LINK).addAttribute(REL, SELF).addAttribute(HREF, readLink));
		}
		if (nextLink != null)
		{
			parent.addElement(XmlElement.withName(LINK).addAttribute(REL, NEXT).addAttribute(HREF, nextLink));
		}
	}

	/**
	 * Writes the dynamic properties of an entity or complex value as d:-prefixed elements under
	 * parent. The outer test skips all work when neither the old value nor the new value has
	 * dynamic properties. In update mode a changed key is compared with its old value: equal
	 * values are skipped and others first go through prepareToPatch.
	 */
	static void addDynamicProperties(XmlElement parent, StructureBase oldValue, StructureBase newValue, boolean update, DataContext context)
	{
		if ((oldValue != null && ((StructureBase) NullableObject.getValue(oldValue)).hasDynamicProperties()) || newValue.hasDynamicProperties())
		{
			DataValueMap newDynamicProperties = newValue.getDynamicProperties();
			if (oldValue != null && ((StructureBase) NullableObject.getValue(oldValue)).hasDynamicProperties())
			{
				DataValueMap oldDynamicProperties = oldValue.getDynamicProperties();
				// For an update, keys that existed in the old value but are gone now are set to
				// null in the new map, so the loop below emits them with m:null. This writes into
				// newValue's own dynamic map.
				if (update)
				{
					StringList oldKeys = oldDynamicProperties.keys();
					int oldLength = oldKeys.length();
					for (int i = 0; i < oldLength; i++)
					{
						String key = oldKeys.get(i);
						if (!newDynamicProperties.has(key))
						{
							newDynamicProperties.set(key, null);
						}
					}
				}
			}
			DataValueMap.EntryList newEntries = newDynamicProperties.entries();
			int newLength = newEntries.length();
			for (int i = 0; i < newLength; i++)
			{
				DataValueMap.Entry entry = newEntries.get(i);
				String key = entry.getKey();
				DataValue newValue_0 = entry.getValue();
				// Only an update with an old value compares entries; an insert writes every
				// non-null entry.
				if (update && oldValue != null)
				{
					DataValue oldValue_0 = oldValue.getDynamicProperties().get(key);
					if (DataEquality.singleton.equal(newValue_0, oldValue_0))
					{
						continue;
					}
					else
					{
						context.prepareToPatch(newValue_0, oldValue_0);
					}
				}
				// In update mode a null value is still written, and fromDataValue marks it with
				// m:null; outside update mode nulls are omitted.
				if (update || newValue_0 != null)
				{
					XmlElement fieldElement = XmlElement.withName(CharBuffer.join2("d:", key));
					fromDataValue(fieldElement, newValue_0, context);
					parent.addElement(fieldElement);
				}
			}
		}
	}

	/**
	 * Throws an AtomException that names the tag when DataInternal.checkETag rejects it. Otherwise
	 * the tag is returned unchanged, so parse calls can wrap an attribute read inline.
	 */
	private static String checkEntityTag(String tag)
	{
		if (!DataInternal.checkETag(tag))
		{
			throw AtomException.withMessage(CharBuffer.join2("Invalid ETag string: ", tag));
		}
		return tag;
	}

	/**
	 * deepInsert and deepUpdate set one flag each for expandChildren. With both flags false,
	 * expandChildren treats the call as a patch.
	 */
	private static void deepInsert(XmlElement parent, Property property, DataValue value, DataContext context, EntityValue entity)
	{
		expandChildren(parent, property, value, context, entity, true);
	}

	private static void deepUpdate(XmlElement parent, Property property, DataValue value, DataContext context, EntityValue entity)
	{
		expandChildren(parent, property, value, context, entity, false, true);
	}

	/**
	 * Builds a standalone entry document. rootElement declares the Atom default namespace and the
	 * d, m and g prefixes for the current version, then fromEntityValue fills the entry.
	 */
	static public XmlDocument entryDocument(EntityValue entity, DataContext context)
	{
		XmlDocument document = new XmlDocument();
		XmlElement rootElement = rootElement(ENTRY, context);
		document.setRootElement(rootElement);
		fromEntityValue(rootElement, entity, context);
		return document;
	}

	/**
	 * Looks the text up as a member of the enum type. An unknown member raises an AtomException
	 * naming both the type and the member, so this never returns null.
	 */
	private static EnumValue enumValue(EnumType typeInfo, String member)
	{
		EnumValue result = typeInfo.findMember(member);
		if (result == null)
		{
			throw AtomException.withMessage(CharBuffer.join4("Undefined enum member: ", typeInfo.getName(), ", ", member));
		}
		return result;
	}

	/**
	 * Builds an ErrorResponse from an error element, recursing into each "detail" child of
	 * "details". A missing code or message becomes an empty string, while a missing language or
	 * target stays null. An "innererror" element is kept in its string form rather than parsed.
	 */
	static public ErrorResponse errorResponse(XmlElement xml, DataContext context)
	{
		ErrorResponse result = new ErrorResponse();
		XmlElement codeElement = xml.getElement("code");
		XmlElement messageElement = xml.getElement("message");
		XmlElement targetElement = xml.getElement("target");
		XmlElement detailsElement = xml.getElement("details");
		result.setCode(codeElement == null ? "" : ((XmlElement) NullableObject.getValue(codeElement)).getText());
		result.setMessage(messageElement != null ? ((XmlElement) NullableObject.getValue(messageElement)).getText() : "");
		result.setLanguage(messageElement == null ? null : ((XmlElement) NullableObject.getValue(messageElement)).getAttribute("lang"));
		result.setTarget(targetElement != null ? ((XmlElement) NullableObject.getValue(targetElement)).getText() : null);
		if (detailsElement != null)
		{
			result.setDetails(new ErrorResponseList());
			XmlElementList innserErrors = detailsElement.elementsNamed("detail");
			for (int i = 0, n = innserErrors.length(); i < n; i++)
			{
				XmlElement innerError = innserErrors.get(i);
				result.getDetails().add(errorResponse(innerError, context));
			}
		}
		XmlElement innerErrorElement = xml.getElement("innererror");
		if (innerErrorElement != null)
		{
			result.setInnerDetails(ObjectFunction.toString(innerErrorElement));
		}
		return result;
	}

	/**
	 * With no flags, both insert and deep are false, which puts expandChildren in patch mode.
	 * fromEntityValue uses this overload for its navigation-link pass when bind option bit 8 is
	 * set.
	 */
	private static void expandChildren(XmlElement parent, Property property, DataValue value, DataContext context, EntityValue entity)
	{
		expandChildren(parent, property, value, context, entity, false, false);
	}

	private static void expandChildren(XmlElement parent, Property property, DataValue value, DataContext context, EntityValue entity, boolean insert)
	{
		expandChildren(parent, property, value, context, entity, insert, false);
	}

	/**
	 * Writes one navigation property of entity as Atom links. New or locally created children, and
	 * every child in patch mode, are serialized inline as full entries. Existing children are
	 * written as references by entity ID: as m:ref elements inside an inline feed or a link, or as
	 * separate link elements. In deep mode, existing children that are not references or are
	 * deleted only produce a warning, and nothing is written for them.
	 */
	private static void expandChildren(XmlElement parent, Property property, DataValue value, DataContext context, EntityValue entity, boolean insert, boolean deep)
	{
		// patch holds only when neither insert nor deep was requested, which is the case for the
		// flagless overload.
		boolean patch = !insert && !deep;
		Ignore.valueOf_any(entity);
		int versionCode = context.getVersionCode();
		boolean v4 = (versionCode >= 400);
		if (value != null)
		{
			if (property.isCollection())
			{
				EntityValueList children = Any_as_data_EntityValueList.cast(value);
				boolean supressed = false;
				boolean hasTransientEntity = false;
				// The first child decides for the whole list. If it is new, locally created or in
				// patch mode, the list is marked supressed and gets an inline feed. Otherwise
				// hasTransientEntity is set, which in V4 inserts also produces an inline feed to
				// hold references.
				if (children.length() > 0)
				{
					EntityValue representative = children.get(0);
					if (((representative.isNew()) || (representative.isLocal() && representative.isCreated())) || patch)
					{
						supressed = true;
					}
					else
					{
						hasTransientEntity = true;
					}
				}
				// receives references to existing entities when they go into the inline feed
				XmlElement feedElement = null;
				// NO_KEY_HREF becomes the feed link's href when the parent has no key or no entity
				// set, because no canonical URL can be formed then.
				if (supressed || patch || (v4 && insert && hasTransientEntity))
				{
					String href = entity.hasKey() && entity.getEntitySet() != EntitySet.undefined ? CharBuffer.join3(QueryFormatter.formatCanonicalURL(entity, context), "/", StringFunction.percentEncode(property.getName())) : NO_KEY_HREF;
					XmlElement feedLink = XmlElement.withName(LINK).addAttribute(REL, CharBuffer.join2(v4 ? V4_RELATED : V3_RELATED, StringFunction.percentEncode(property.getName()))).addAttribute(TYPE, ATOM_FEED).addAttribute(TITLE, property.getType().getItemType().getName()).addAttribute(HREF, href);
					XmlElement inlineElement = XmlElement.withName(M_INLINE);
					XmlElement inlineFeed = XmlElement.withName(FEED);
					addCountAndLinks(inlineFeed, children.getTotalCount(), children.getReadLink(), children.getNextLink());
					// New children become inline entries. In V4 an existing child instead marks
					// inlineFeed as feedElement, so the second loop adds its m:ref there.
					for (int i = 0, n = children.length(); i < n; i++)
					{
						EntityValue child = children.get(i);
						if (((child.isNew()) || (child.isLocal() && child.isCreated())) || patch)
						{
							XmlElement entityElement = XmlElement.withName(ENTRY);
							fromEntityValue(entityElement, child, context);
							inlineFeed.addElement(entityElement);
						}
						else if (v4)
						{
							feedElement = inlineFeed;
						}
					}
					inlineElement.addElement(inlineFeed);
					feedLink.addElement(inlineElement);
					parent.addElement(feedLink);
				}
				XmlElement linkElement = null;
				// A V4 deep update gets one link whose href is the parent's read link plus the
				// encoded property name; it carries m:ref children for existing entities.
				if (v4 && deep)
				{
					linkElement = XmlElement.withName(LINK).addAttribute(REL, CharBuffer.join2(V4_RELATED, StringFunction.percentEncode(property.getName()))).addAttribute(HREF, CharBuffer.join3(QueryFormatter.formatReadLink(entity, context), "/", StringFunction.percentEncode(property.getName()))).addAttribute(TYPE, ATOM_FEED);
					parent.addElement(linkElement);
				}
				// This second pass handles only existing entities. Its skip test repeats the
				// inline test above, so no child is written both inline and by reference.
				for (int i = 0, n = children.length(); i < n; i++)
				{
					EntityValue child = children.get(i);
					if (((child.isNew()) || (child.isLocal() && child.isCreated())) || patch)
					{
						continue;
					}
					if (deep && !child.isReference())
					{
						DebugConsole.warn(CharBuffer.join5("AtomValue: deep update is not supported for collection-valued navigation property (", property.getQualifiedName(), ") with OData ", DataVersion.asText(versionCode), "."));
					}
					else if (deep && child.isDeleted())
					{
						DebugConsole.warn(CharBuffer.join7("AtomValue: update cannot unbind entity (", child.getEntityType().getName(), ") from collection-valued navigation property (", property.getQualifiedName(), ") with OData ", DataVersion.asText(versionCode), "."));
					}
					else
					{
						String id = QueryFormatter.formatEntityID(child, context);
						// References are placed in the inline feed if one exists, then in the V4
						// deep link. Otherwise each child gets its own link, with the entity ID as
						// href and the entry media type.
						if (feedElement != null)
						{
							feedElement.addElement(XmlElement.withName(M_REF).addText(id));
						}
						else if (linkElement != null)
						{
							linkElement.addElement(XmlElement.withName(M_REF).addText(id));
						}
						else
						{
							XmlElement linkElement_0 = XmlElement.withName(LINK);
							String rel = v4 ? V4_RELATED : V3_RELATED;
							parent.addElement(linkElement_0.addAttribute(REL, CharBuffer.join2(rel, StringFunction.percentEncode(property.getName()))).addAttribute(HREF, id).addAttribute(TYPE, ATOM_ENTRY).addAttribute(TITLE, property.getType().getItemType().getName()));
						}
					}
				}
			}
			else
			{
				EntityValue child = Any_as_data_EntityValue.cast(value);
				XmlElement linkElement = XmlElement.withName(LINK).addAttribute(REL, CharBuffer.join2(v4 ? V4_RELATED : V3_RELATED, StringFunction.percentEncode(property.getName())));
				// A new, locally created or patched child goes inline, with the parent's canonical
				// URL plus the property name (or NO_KEY_HREF) as href. An existing child is linked
				// by its entity ID.
				if (((child.isNew()) || (child.isLocal() && child.isCreated())) || patch)
				{
					String href = entity.hasKey() && entity.getEntitySet() != EntitySet.undefined ? CharBuffer.join3(QueryFormatter.formatCanonicalURL(entity, context), "/", StringFunction.percentEncode(property.getName())) : NO_KEY_HREF;
					linkElement.addAttribute(HREF, href);
					XmlElement inlineElement = XmlElement.withName(M_INLINE);
					XmlElement entryElement = XmlElement.withName(ENTRY);
					fromEntityValue(entryElement, child, context);
					inlineElement.addElement(entryElement);
					linkElement.addElement(inlineElement);
				}
				else
				{
					if (deep && !child.isReference())
					{
						DebugConsole.warn(CharBuffer.join5("AtomValue: deep update is not supported for single-valued navigation property (", property.getQualifiedName(), ") with OData ", DataVersion.asText(versionCode), "."));
						// Returning here leaves parent with no link at all for this property.
						return;
					}
					else if (deep && child.isDeleted())
					{
						DebugConsole.warn(CharBuffer.join7("AtomValue: update cannot unbind entity (", child.getEntityType().getName(), ") from single-valued navigation property (", property.getQualifiedName(), ") with OData ", DataVersion.asText(versionCode), "."));
						return;
					}
					else
					{
						String id = QueryFormatter.formatEntityID(child, context);
						linkElement.addAttribute(HREF, id);
					}
				}
				// Type and title are added after both branches, so every emitted single-valued
				// link carries them; the title is the property's type name.
				linkElement.addAttribute(TYPE, ATOM_ENTRY);
				linkElement.addAttribute(TITLE, property.getType().getName());
				parent.addElement(linkElement);
			}
		}
	}

	/**
	 * Builds a feed document. Because the root is named FEED, rootElement adds the feed id, title,
	 * updated and author from the context's top expected entity set before fromEntityList appends
	 * count, links and entries.
	 */
	static public XmlDocument feedDocument(EntityValueList collection, DataContext context)
	{
		XmlDocument document = new XmlDocument();
		XmlElement rootElement = rootElement(FEED, context);
		document.setRootElement(rootElement);
		fromEntityList(rootElement, collection, context);
		return document;
	}

	/**
	 * Serializes a method call's parameters as children of a "parameters" element; each child is
	 * named after its parameter and filled by fromDataValue. The d and m prefixes are bound to the
	 * V4 namespace URIs without consulting the version code.
	 */
	public static XmlDocument formatCall(DataMethodCall call, DataContext context)
	{
		XmlElement parameters = XmlElement.withName("parameters");
		parameters.addAttribute("xmlns:d", "http://docs.oasis-open.org/odata/ns/data");
		parameters.addAttribute("xmlns:m", "http://docs.oasis-open.org/odata/ns/metadata");
		ParameterList callParameters = call.getParameters();
		for (int i = 0, n = callParameters.length(); i < n; ++i)
		{
			Parameter parameter = callParameters.get(i);
			XmlElement parameterElement = XmlElement.withName(parameter.getName());
			fromDataValue(parameterElement, parameter.getValue(), context);
			parameters.addElement(parameterElement);
		}
		return _new1(parameters);
	}

	/**
	 * Chooses the document shape by runtime type: entity lists become feeds, entities become
	 * entries, and anything else becomes one m:value element. In V4 each shape gets an m:context.
	 * For feeds and entries it names the expected entity set, with "/$delta" for delta lists or
	 * "/$entity" for entries; for a plain value it names the value's type.
	 */
	public static XmlDocument formatDocument(DataValue data, DataContext context)
	{
		int version = context.getVersionCode();
		if (data instanceof EntityValueList)
		{
			EntityValueList list = (EntityValueList) data;
			XmlDocument document = feedDocument(list, context);
			XmlElement feedElement = document.getRootElement();
			ExpectedItem top = context.topExpected();
			EntitySet set = top.getEntitySet();
			// No context attribute is written when the top expected item has no entity set, even
			// in V4.
			if (set != EntitySet.undefined)
			{
				if (version >= 400)
				{
					String resourcePath = StringFunction.percentEncode(set.getResourcePath());
					String contextAttribute = CharBuffer.join2("$metadata#", resourcePath);
					if (list.isDelta())
					{
						contextAttribute = CharBuffer.join2(contextAttribute, "/$delta");
					}
					feedElement.addAttribute("m:context", contextAttribute);
				}
			}
			return document;
		}
		else if (data instanceof EntityValue)
		{
			EntityValue entity = (EntityValue) data;
			XmlDocument document = entryDocument(entity, context);
			XmlElement entryElement = document.getRootElement();
			ExpectedItem top = context.topExpected();
			EntitySet set = top.getEntitySet();
			if (set != EntitySet.undefined)
			{
				if (version >= 400)
				{
					String resourcePath = StringFunction.percentEncode(set.getResourcePath());
					String contextAttribute = CharBuffer.join3("$metadata#", resourcePath, "/$entity");
					entryElement.addAttribute("m:context", contextAttribute);
				}
			}
			return document;
		}
		else
		{
			String typeName;
			// Passing false keeps the Atom default namespace off the m:value root; the d, m and g
			// prefixes are still declared.
			XmlElement valueElement = rootElement("m:value", context, false);
			StringBuilder typeBuilder = new StringBuilder();
			typeBuilder.append(odataName(data.getDataType(), context));
			// Type names without a dot get an "Edm." prefix. For example "Int32" becomes
			// "Edm.Int32", giving the V4 context "$metadata#Edm.Int32", while "NS.Address" is kept
			// as is.
			if (!StringFunction.includes(typeName = typeBuilder.toString(), "."))
			{
				typeBuilder.insert(0, "Edm.");
				typeName = typeBuilder.toString();
			}
			if (version >= 400)
			{
				valueElement.addAttribute(M_CONTEXT, CharBuffer.join2("$metadata#", StringFunction.percentEncode(typeName)));
			}
			fromDataValue(valueElement, data, context);
			return _new1(valueElement);
		}
	}

	/**
	 * Writes a single entity reference. V4 uses an m:ref element with the entity ID in its "id"
	 * attribute and the "$metadata#$ref" context; V3 uses a d:uri element whose text is the ID.
	 */
	public static XmlDocument formatLink(EntityValue entity, DataContext context)
	{
		String id = QueryFormatter.formatEntityID(entity, context);
		XmlElement refElement = null;
		if (context.getVersionCode() >= 400)
		{
			refElement = XmlElement.withName(M_REF).addAttribute("xmlns:m", "http://docs.oasis-open.org/odata/ns/metadata").addAttribute("m:context", "$metadata#$ref").addAttribute("id", id);
		}
		else
		{
			refElement = XmlElement.withName(D_URI).addAttribute("xmlns:d", "http://schemas.microsoft.com/ado/2007/08/dataservices").addText(id);
		}
		return _new1(refElement);
	}

	/**
	 * Writes a primitive collection: paging metadata first, then an m:type of "Collection(item
	 * type)", then one m:element per item. Each item goes through fromDataValue, so null items
	 * carry m:null.
	 */
	public static void fromBasicList(XmlElement element, DataValueList data, DataContext context)
	{
		addCountAndLinks(element, data.getTotalCount(), data.getReadLink(), data.getNextLink());
		DataType itemType = data.getDataType().getItemType();
		element.addAttribute(M_TYPE, CharBuffer.join3("Collection(", odataName(itemType, context), ")"));
		for (int i = 0, n = data.length(); i < n; ++i)
		{
			DataValue item = data.getNullable(i);
			XmlElement elementElement = XmlElement.withName(M_ELEMENT);
			fromDataValue(elementElement, item, context);
			element.addElement(elementElement);
		}
	}

	/**
	 * Same shape as fromBasicList for complex items, but it uses the qualified item type name, and
	 * V4 prefixes the annotation with '#'. For example V4 gives "#Collection(NS.Address)" where V3
	 * gives "Collection(NS.Address)".
	 */
	public static void fromComplexList(XmlElement element, ComplexValueList data, DataContext context)
	{
		addCountAndLinks(element, data.getTotalCount(), data.getReadLink(), data.getNextLink());
		DataType itemType = data.getDataType().getItemType();
		element.addAttribute(M_TYPE, CharBuffer.join4(context.getVersionCode() >= 400 ? "#" : "", "Collection(", Any_as_data_ComplexType.cast(itemType).getQualifiedName(), ")"));
		for (int i = 0, n = data.length(); i < n; ++i)
		{
			ComplexValue item = data.getNullable(i);
			XmlElement elementElement = XmlElement.withName(M_ELEMENT);
			fromComplexValue(elementElement, item, context);
			element.addElement(elementElement);
		}
	}

	/**
	 * Writes a complex value's m:type, its structural properties as d: elements and then its
	 * dynamic properties. Stream properties and properties without a value are skipped. When bind
	 * option bit 2 or 4 is set and an old complex value exists, only properties that differ from
	 * the old value are written, each after prepareToPatch.
	 */
	public static void fromComplexValue(XmlElement element, ComplexValue data, DataContext context)
	{
		if (data == null)
		{
			setNull(element);
		}
		else
		{
			ComplexValue old = data.getOldComplex();
			ComplexType type = data.getComplexType();
			int options = context.getBindOptions();
			boolean patch = (options & 2) != 0;
			patch |= (options & 4) != 0;
			boolean v4suffix = (context.getVersionCode() >= 400);
			// V4 type annotations start with '#'; V3 uses the bare qualified name.
			element.addAttribute(M_TYPE, CharBuffer.join2(v4suffix ? "#" : "", type.getQualifiedName()));
			PropertyList list = type.getStructuralProperties();
			for (int i = 0, n = list.length(); i < n; ++i)
			{
				Property property = list.get(i);
				if (!property.isStream())
				{
					if (!(data.hasDataValue(property)))
					{
						continue;
					}
					DataValue newValue = data.getDataValue(property);
					context.prepareToFormat(newValue);
					boolean changed = true;
					if (patch && old != null)
					{
						DataValue oldValue = property.getOptionalValue(old);
						if (DataEquality.singleton.equal(newValue, oldValue))
						{
							changed = false;
						}
						else
						{
							context.prepareToPatch(newValue, oldValue);
						}
					}
					if (changed)
					{
						XmlElement fieldElement = XmlElement.withName(CharBuffer.join2("d:", property.getName()));
						fromDataValue(fieldElement, newValue, context);
						// Only null fields get m:type here; non-null values get theirs inside
						// fromDataValue, in the branches that add one.
						if (newValue == null)
						{
							// type code 1: string, which needs no type annotation
							if (property.getType().getCode() != 1)
							{
								fieldElement.addAttribute(M_TYPE, odataName(property.getType(), context));
							}
						}
						element.addElement(fieldElement);
					}
				}
			}
			// Dynamic properties run after the declared ones, so they come last in the element.
			// The same patch flag drives their change detection.
			addDynamicProperties(element, old, data, patch, context);
		}
	}

	/**
	 * Writes one value into element according to its type code. A null value gets only m:null.
	 * Most scalar branches add an m:type from odataName and then the value's text. The branches
	 * for codes 1 and 80 to 87 add text without a type. Structured codes delegate to the complex,
	 * entity and list writers, and an unknown code raises UsageException.
	 */
	static public void fromDataValue(XmlElement element, DataValue data, DataContext context)
	{
		if (data == null)
		{
			setNull(element);
		}
		else
		{
			DataType type = data.getDataType();
			// cases are DataType codes
			switch (type.getCode())
			{
			case 2:
			{
				boolean v4 = (context.getVersionCode() >= 400);
				element.addAttribute(M_TYPE, odataName(type, context));
				// Base64Binary.formatPadSafe receives the version flag, so the encoded text can
				// depend on the version code.
				element.addText(Base64Binary.formatPadSafe(BinaryValue.unwrap(data), true, v4));
			}
				break;
			case 1:
			case 80:
			case 81:
			case 82:
			case 83:
			case 84:
			case 87:
				element.addText(data.toString());
				break;
			case 51:
				fromComplexValue(element, Any_as_data_ComplexValue.cast(data), context);
				break;
			case 17:
				element.addAttribute(M_TYPE, odataName(type, context));
				element.addText(data.toString());
				break;
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 42:
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
			{
				element.addAttribute(M_TYPE, odataName(type, context));
				// GeoAtom writes the geometry content after the m:type annotation.
				GeoAtom.format(element, data);
			}
				break;
			case 52:
				fromEntityValue(element, Any_as_data_EntityValue.cast(data), context);
				break;
			case 11:
				element.addAttribute(M_TYPE, odataName(type, context));
				// Float and double text comes from toString3 rather than toString.
				element.addText(Any_as_data_FloatValue.cast(data).toString3());
				break;
			case 12:
				element.addAttribute(M_TYPE, odataName(type, context));
				element.addText(Any_as_data_DoubleValue.cast(data).toString3());
				break;
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 13:
			case 14:
			case 18:
			case 22:
			case 24:
			case 25:
			case 26:
			case 27:
			{
				element.addAttribute(M_TYPE, odataName(type, context));
				element.addText(data.toString());
			}
				break;
			case 23:
			{
				element.addAttribute(M_TYPE, odataName(type, context));
				if (context.getVersionCode() < 400)
				{
					// OData V3 represents a time of day as a duration
					LocalTime time = Any_as_data_LocalTime.cast(data);
					// parseTimeV3 reads this duration form back through XmlDuration.toTime, so a
					// V3 time survives a write-then-read round trip through this class.
					DayTimeDuration duration = DayTimeDuration.of(1, 0, time.getHour(), time.getMinute(), time.getSecond(), time.getNano());
					element.addText(duration.toString());
				}
				else
				{
					element.addText(data.toString());
				}
			}
				break;
			case 61:
				fromBasicList(element, Any_as_data_DataValueList.cast(data), context);
				break;
			case 63:
				fromEntityList(element, Any_as_data_EntityValueList.cast(data), context);
				break;
			case 62:
				fromComplexList(element, Any_as_data_ComplexValueList.cast(data), context);
				break;
			default:
				throw UsageException.withMessage(CharBuffer.join2("unexpected type code: ", IntFunction.toString(type.getCode())));
			}
		}
	}

	/**
	 * Writes a feed body: count and self/next links, an optional delta link (rel NS_DELTA in V4,
	 * "delta" otherwise), then one entry per item. In delta lists non-deleted entries get an
	 * m:context of "#" plus the resource path plus "/$entity", and deleted ones are replaced by
	 * tombstone elements. The list's changed links then follow as m:link or m:deleted-link
	 * elements.
	 */
	static public void fromEntityList(XmlElement parent, EntityValueList data, DataContext context)
	{
		int version = context.getVersionCode();
		addCountAndLinks(parent, data.getTotalCount(), data.getReadLink(), data.getNextLink());
		String deltaLink = data.getDeltaLink();
		if (deltaLink != null)
		{
			parent.addElement(XmlElement.withName(LINK).addAttribute(REL, version >= 400 ? NS_DELTA : DELTA).addAttribute(HREF, deltaLink));
		}
		for (int i = 0, n = data.length(); i < n; ++i)
		{
			EntityValue entity = data.getNullable(i);
			XmlElement entryElement = XmlElement.withName(ENTRY);
			fromEntityValue(entryElement, entity, context);
			if (data.isDelta())
			{
				if (entity != null)
				{
					// A deleted entity is replaced by a t:deleted-entry. Its ref is the entity ID,
					// its "when" is the delta time (or the current time if none is set), and its
					// reason is "changed" for updated entities and "deleted" otherwise.
					// rootElement declares the t prefix only when bind option bit 0x400 is set.
					if (entity.isDeleted())
					{
						String type = StringFunction.percentEncode(entity.getEntitySet().getResourcePath());
						String context_0 = "#" + type + "/$deleted-entry";
						entryElement = XmlElement.withName(T_DELETED_ENTRY).addAttribute(M_CONTEXT, context_0).addAttribute(REF, QueryFormatter.formatEntityID(entity, context)).addAttribute("when", entity.getDeltaTime() != null ? entity.getDeltaTime().toString() : GlobalDateTime.now().toString()).addAttribute(REASON, entity.isUpdated() ? "changed" : "deleted");
					}
					else
					{
						String type = StringFunction.percentEncode(entity.getEntitySet().getResourcePath());
						String context_0 = "#" + type + "/$entity";
						entryElement.addAttribute(M_CONTEXT, context_0);
					}
				}
			}
			parent.addElement(entryElement);
		}
		if (data.isDelta())
		{
			ChangedLinkList changedLinks = data.getChangedLinks();
			for (int i = 0, n = changedLinks.length(); i < n; ++i)
			{
				ChangedLink changedLink = changedLinks.get(i);
				EntityValue source = changedLink.getSource();
				EntityValue target = changedLink.getTarget();
				String propertyName = changedLink.getSourceProperty().getName();
				XmlElement linkElement = XmlElement.withName(changedLink.isDeleted() ? M_DELETED_LINK : M_LINK);
				String sourceType = source.getEntitySet().getResourcePath();
				// The context names the source's entity set path plus "/$link" or
				// "/$deleted-link". A target attribute is added only when the target has a defined
				// type and a key, so a link without one still records source and relationship.
				String context_0 = "$metadata#" + sourceType + (changedLink.isDeleted() ? "/$deleted-link" : "/$link");
				linkElement.addAttribute(M_CONTEXT, context_0);
				linkElement.addAttribute(SOURCE, QueryFormatter.formatEntityID(source, context));
				linkElement.addAttribute(RELATIONSHIP, propertyName);
				if (target.getEntityType() != EntityType.undefined && target.hasKey())
				{
					linkElement.addAttribute(TARGET, QueryFormatter.formatEntityID(target, context));
				}
				parent.addElement(linkElement);
			}
		}
	}

	/**
	 * Writes one entry. Bind option bit 1 writes only key properties, bits 2 and 4 mark an update
	 * that compares against the entity's old values, and bit 8 adds the ETag, navigation links,
	 * default edit/self links and stream links. The steps run in a fixed order: the custom-path
	 * pass inside the property loop must add its Atom elements before the title, author and
	 * updated checks look for them.
	 */
	static public void fromEntityValue(XmlElement entryElement, EntityValue entity, DataContext context)
	{
		if (entity == null)
		{
			setNull(entryElement);
		}
		else
		{
			int version = context.getVersionCode();
			int options = context.getBindOptions();
			boolean keysOnly = (options & 1) != 0;
			boolean update = (options & 2) != 0;
			update |= (options & 4) != 0;
			// patch is true for bit 1 or bit 4; in the update branch below it decides whether key
			// properties are written.
			boolean patch = keysOnly || ((options & 4) != 0);
			EntityType entityType = entity.getEntityType();
			CustomPathList customPaths = entityType.getCustomPaths();
			XmlElement idElement = XmlElement.withName(ID);
			String id = entity.getEntityID();
			// An absolute or "odata:"-prefixed ID is written unchanged; "Customers(1)" becomes
			// "odata:entry:Customers(1)". A keyed entity without an ID gets "odata:entry:" plus
			// its canonical URL, and an entity with neither gets "odata:new" while id stays null.
			// The unprefixed value kept in id is the base for the default links written later.
			if (id != null)
			{
				if ((HttpAddress.isAbsolute(id)) || (StringFunction.startsWith(id, "odata:")))
				{
					idElement.addText(id);
				}
				else
				{
					idElement.addText(CharBuffer.join2("odata:entry:", id));
				}
			}
			else if (entity.hasKey())
			{
				id = QueryFormatter.formatCanonicalURL(entity, context);
				idElement.addText(CharBuffer.join2("odata:entry:", id));
			}
			else
			{
				idElement.addText("odata:new");
			}
			entryElement.addElement(idElement);
			XmlElement contentElement = XmlElement.withName(CONTENT);
			// Media entities with a known media type use it as the content type; every other entry
			// declares "application/xml".
			contentElement.addAttribute(TYPE, entityType.isMedia() && entity.getMediaStream().getMediaType() != null ? NullableString.getValue(entity.getMediaStream().getMediaType()) : "application/xml");
			XmlElement propertiesElement = XmlElement.withName("m:properties");
			EntityValue old = entity.getOldEntity();
			PropertyList properties = entityType.getPropertyList();
			boolean links = (options & 8) != 0;
			if (links)
			{
				String etag = entity.getEntityTag();
				if (etag != null)
				{
					entryElement.addAttribute(M_ETAG, etag);
				}
			}
			// Navigation links are written only for properties that have a value and belong to the
			// type's property list. They use the flagless expandChildren, which runs in patch mode
			// and so inlines every child.
			if (links)
			{
				PropertyList navProperties = entityType.getNavigationProperties();
				for (int i = 0, n = navProperties.length(); i < n; ++i)
				{
					Property property = navProperties.get(i);
					if ((entity.hasDataValue(property)) && properties.includes(property))
					{
						DataValue value = entity.getDataValue(property);
						expandChildren(entryElement, property, value, context, entity);
					}
				}
			}
			for (int i = 0, n = properties.length(); i < n; ++i)
			{
				Property property = properties.get(i);
				if (entity.hasDataValue(property))
				{
					DataValue newValue = entity.getDataValue(property);
					context.prepareToFormat(newValue);
					// In the property loop, a navigation property of a new or locally created
					// entity is deep-inserted. On update it is deep-updated only when the entity
					// reports changed bindings; otherwise nothing is written here.
					if (property.isNavigation())
					{
						if (entity.hasDataValue(property))
						{
							if ((entity.isNew()) || (entity.isLocal() && entity.isCreated()))
							{
								if (newValue != null)
								{
									deepInsert(entryElement, property, newValue, context, entity);
								}
							}
							else if (update)
							{
								if (entity.hasChangedBindings() && newValue != null)
								{
									deepUpdate(entryElement, property, newValue, context, entity);
								}
							}
						}
					}
					else
					{
						if (!property.isStream())
						{
							boolean changed = true;
							// Bit 1 writes only key properties. With bit 2 alone, keys are skipped
							// and a non-key is written only if it differs from its old value. With
							// bit 4, keys are always written and non-keys by comparison. Without
							// any of these bits every property with a value is written.
							if (keysOnly)
							{
								changed = property.isKey();
							}
							else if (update)
							{
								if (!property.isKey() || patch)
								{
									if (old != null)
									{
										if (property.isKey())
										{
											changed = true;
										}
										else
										{
											DataValue oldValue = property.getOptionalValue(old);
											if (!DataEquality.singleton.equal(newValue, oldValue))
											{
												context.prepareToPatch(newValue, oldValue);
												changed = true;
											}
											else
											{
												changed = false;
											}
										}
									}
									else
									{
										// Comparing against old values needs them, so an update of
										// an entity without old values is a usage error.
										throw UsageException.withMessage("Attempted to update (patch) an entity without 'old' values.");
									}
								}
								else
								{
									changed = false;
								}
							}
							if (changed)
							{
								CustomPath customPath = property.getCustomPath();
								if (customPath != null)
								{
									// Custom-mapped local date-times are converted to global
									// values with offset 0 before formatting.
									if (newValue instanceof LocalDateTime)
									{
										newValue = ((LocalDateTime) newValue).toGlobal(0);
									}
									XmlElement element = null;
									String child = customPath.getAtomChild();
									// With a child name, the value goes into a child of the named
									// Atom element. That element is created on first use and
									// reused by later properties mapped to it.
									if (child != null)
									{
										XmlElement element0 = entryElement.getElement(customPath.getAtomElement());
										if (element0 == null)
										{
											element0 = XmlElement.withName(customPath.getAtomElement());
											entryElement.addElement(element0);
										}
										XmlElement parentElement = (XmlElement) NullableObject.getValue(element0);
										element = XmlElement.withName(child);
										fromDataValue(element, newValue, context);
										parentElement.addElement(element);
									}
									else
									{
										element = XmlElement.withName(customPath.getAtomElement());
										fromDataValue(element, newValue, context);
										entryElement.addElement(element);
									}
									element = (XmlElement) NullableObject.getValue(element);
									// custom-mapped Atom elements carry no attributes
									if (element.getAttributes().length() != 0)
									{
										element.setAttributes(new XmlAttributeList());
									}
									// Unless the path keeps content, the property appears only in
									// its Atom element and not under m:properties.
									if (!customPath.getKeepInContent())
									{
										continue;
									}
								}
								XmlElement fieldElement = XmlElement.withName(CharBuffer.join2("d:", property.getName()));
								fromDataValue(fieldElement, newValue, context);
								if (newValue == null)
								{
									// type code 1: string, which needs no type annotation
									if (property.getType().getCode() != 1)
									{
										fieldElement.addAttribute(M_TYPE, odataName(property.getType(), context));
									}
								}
								propertiesElement.addElement(fieldElement);
							}
						}
					}
				}
			}
			// Dynamic properties follow the declared ones, with update set by bit 2 or 4 deciding
			// whether they are diffed against the old entity.
			addDynamicProperties(propertiesElement, old, entity, update, context);
			// Each default Atom element is added unless the type has custom paths and one of them
			// already produced that element.
			if (customPaths == null || (entryElement.getElement(TITLE) == null))
			{
				entryElement.addElement(XmlElement.withName(TITLE).addAttribute("type", "text").addText(entityType.getLocalName()));
			}
			if (customPaths == null || (entryElement.getElement(AUTHOR) == null))
			{
				entryElement.addElement(XmlElement.withName(AUTHOR).addElement(XmlElement.withName("name")));
			}
			if (customPaths == null || (entryElement.getElement(UPDATED) == null))
			{
				entryElement.addElement(XmlElement.withName(UPDATED).addText(GlobalDateTime.now().toString()));
			}
			if (version >= 400)
			{
				// The V4 term is "#" plus the qualified name; when reading, actualEntityType
				// strips the '#' again.
				entryElement.addElement(XmlElement.withName("category").addAttribute(SCHEME, V4_SCHEME).addAttribute(TERM, CharBuffer.join2("#", entityType.getQualifiedName())));
			}
			else
			{
				entryElement.addElement(XmlElement.withName("category").addAttribute(SCHEME, V3_SCHEME).addAttribute(TERM, entityType.getQualifiedName()));
			}
			// The edit link falls back to id only when bind option bit 8 is set; otherwise an
			// entity without an edit link gets no edit link element.
			String editLink = entity.getEditLink();
			if (editLink == null && links)
			{
				editLink = id;
			}
			if (editLink != null)
			{
				entryElement.addElement(XmlElement.withName(LINK).addAttribute(REL, EDIT).addAttribute(HREF, editLink));
			}
			String selfLink = entity.getReadLink();
			// The self link is the read link. With bit 8 set and no read link, it falls back to
			// the edit link just written and then to id; without bit 8 a missing read link means
			// no self link.
			if (selfLink != null || !links)
			{
				editLink = selfLink;
			}
			if (editLink == null && links)
			{
				editLink = id;
			}
			if (editLink != null)
			{
				entryElement.addElement(XmlElement.withName(LINK).addAttribute(REL, SELF).addAttribute(HREF, editLink));
			}
			// Media entities get an edit-media link and put their properties beside the content
			// element. The content src is the media read link, else the edit-media value, else id
			// plus "/$value". Other entities nest properties inside content.
			if (entityType.isMedia())
			{
				editLink = entity.getMediaStream().getEditLink();
				if (editLink == null && links)
				{
					editLink = CharBuffer.join2(id, "/$value");
				}
				if (editLink != null)
				{
					XmlElement mediaEditElement = XmlElement.withName(LINK).addAttribute(REL, EDIT_MEDIA).addAttribute(HREF, editLink);
					String mediaEditTag = entity.getMediaStream().getEntityTag();
					if (mediaEditTag != null)
					{
						mediaEditElement.addAttribute(M_ETAG, mediaEditTag);
					}
					entryElement.addElement(mediaEditElement);
				}
				StringBuilder builder = new StringBuilder();
				String mediaReadLink = entity.getMediaStream().getReadLink();
				if (mediaReadLink != null)
				{
					editLink = mediaReadLink;
				}
				builder.append(editLink != null ? editLink : CharBuffer.join2(id, "/$value"));
				contentElement.addAttribute(SRC, builder.toString());
				entryElement.addElement(contentElement);
				entryElement.addElement(propertiesElement);
			}
			else
			{
				entryElement.addElement(contentElement);
				contentElement.addElement(propertiesElement);
			}
			// Each stream property gets a media-resource read link and an edit-media link, with
			// the rel prefix chosen by version and the name percent-encoded. The edit link
			// defaults to id plus "/" plus the name, and the read link defaults to the edit link.
			if (links)
			{
				String editVersion = version >= 400 ? V4_EDIT_MEDIA : V3_EDIT_MEDIA;
				String readVersion = version >= 400 ? V4_MEDIARESOURCE : V3_MEDIARESOURCE;
				PropertyList streamProperties = entityType.getStreamProperties();
				for (int i = 0, n = streamProperties.length(); i < n; ++i)
				{
					Property property = streamProperties.get(i);
					String propertyName = StringFunction.percentEncode(property.getName());
					StreamLink stream = entity.getStreamLink(property);
					String streamEdit = stream.getEditLink();
					if (streamEdit == null)
					{
						streamEdit = CharBuffer.join3(id, "/", propertyName);
					}
					streamEdit = NullableString.getValue(streamEdit);
					String streamRead = stream.getReadLink();
					if (streamRead == null)
					{
						streamRead = streamEdit;
					}
					streamRead = NullableString.getValue(streamRead);
					XmlElement mediaReadElement = XmlElement.withName(LINK).addAttribute(REL, CharBuffer.join2(readVersion, propertyName)).addAttribute(TITLE, property.getName()).addAttribute(HREF, streamRead);
					XmlElement mediaEditElement = XmlElement.withName(LINK).addAttribute(REL, CharBuffer.join2(editVersion, propertyName)).addAttribute(TITLE, property.getName()).addAttribute(HREF, streamEdit);
					String streamTag = stream.getEntityTag();
					if (streamTag != null)
					{
						mediaEditElement.addAttribute(M_ETAG, streamTag);
					}
					entryElement.addElement(mediaReadElement);
					entryElement.addElement(mediaEditElement);
				}
			}
		}
	}

	/**
	 * Returns the attribute value, or null when it is absent.
	 */
	static String getOptionalAttribute(XmlElement element, String name)
	{
		String $attribute = element.getAttribute(name);
		if ($attribute != null)
		{
			return $attribute;
		}
		return null;
	}

	/**
	 * Returns the attribute value, or throws an AtomException naming both the attribute and the
	 * element when it is absent.
	 */
	static String getRequiredAttribute(XmlElement element, String name)
	{
		String $attribute = element.getAttribute(name);
		if ($attribute == null)
		{
			throw AtomException.withMessage(CharBuffer.join5("Missing required attribute '", name, "' in element '", element.getName(), "'"));
		}
		return $attribute;
	}

	/**
	 * A missing element counts as null, as does an element whose "null" attribute equals "true".
	 */
	private static boolean isNull(XmlElement element)
	{
		if (element == null)
		{
			return true;
		}
		else
		{
			String nullAttribute = element.getAttribute("null");
			return NullableString.hasValue(nullAttribute, "true");
		}
	}

	/**
	 * Delegates to DataInternal.odataTypeName with the version code and a flag that is true only
	 * below version 400.
	 */
	private static String odataName(DataType type, DataContext context)
	{
		int version = context.getVersionCode();
		boolean v4 = version >= 400;
		return DataInternal.odataTypeName(type, version, !v4, false);
	}

	/**
	 * A null root parses to null; anything else goes through toDataValue with the requested type.
	 */
	public static DataValue parseDocument(XmlElement root, DataType type, DataContext context)
	{
		if (root == null)
		{
			return null;
		}
		return toDataValue(root, type, context);
	}

	/**
	 * Reads one link's URL: the trimmed text in V3, the required "id" attribute in V4. It then
	 * resolves the URL against the top expected entity set through parseReference.
	 */
	public static EntityValue parseLink(XmlElement element, EntityType entityType, DataContext context)
	{
		int version = context.getVersionCode();
		ExpectedItem top = context.topExpected();
		EntitySet entitySet = top.getEntitySet();
		String url;
		if (version < 400)
		{
			url = StringFunction.trim(element.getText());
		}
		else
		{
			url = getRequiredAttribute(element, ID);
		}
		// A URL starting with '$' is a Content-ID reference, and this method rejects it instead of
		// resolving it.
		if (StringFunction.startsWith(url, "$"))
		{
			throw AtomException.withMessage(CharBuffer.join3("Invalid Content-ID reference in link: ", url, "."));
		}
		return parseReference(url, entityType, entitySet, context);
	}

	/**
	 * Parses every child element as a link, collecting the results in a list whose item type is
	 * entityType.
	 */
	public static EntityValueList parseLinks(XmlElement element, EntityType entityType, DataContext context)
	{
		EntityValueList result = new EntityValueList().withItemType(entityType);
		XmlElementList list = element.getElements();
		for (int i = 0, n = list.length(); i < n; ++i)
		{
			element = list.get(i);
			EntityValue linkEntity = parseLink(element, entityType, context);
			result.add(linkEntity);
		}
		return result;
	}

	/**
	 * Searching for '+' or '-' from index 10 skips the hyphens of the leading date part. So only a
	 * zone offset after the date, or a trailing Z, makes the input global. Global input is parsed,
	 * normalized and converted to local time; anything else goes to LocalDateTime.parse. A null
	 * from either parser is returned, and toDataValue turns it into a parse error.
	 */
	private static LocalDateTime parseLocalDT(String input)
	{
		boolean globalStyle = StringFunction.endsWith(input, "Z");
		globalStyle |= StringFunction.indexOf(input, "+", 10) != -1;
		globalStyle |= StringFunction.indexOf(input, "-", 10) != -1;
		if (globalStyle)
		{
			GlobalDateTime result = GlobalDateTime.parse(input);
			if (result != null)
			{
				return result.normalize().toLocal();
			}
			else
			{
				return null;
			}
		}
		else
		{
			return LocalDateTime.parse(input);
		}
	}

	static public EntityValue parseReference(String url, EntityType entityType, EntitySet entitySet, DataContext context)
	{
		return parseReference(url, entityType, entitySet, context, false);
	}

	/**
	 * First tries to read url as a canonical entity URL. On success the result gets its canonical
	 * URL as read link, is marked as a reference and takes entitySet if it has none. Otherwise a
	 * new reference of entityType in entitySet is created, with the possibly relativized URL as
	 * read link and marked not new. The collection argument does not affect the result.
	 */
	static public EntityValue parseReference(String url, EntityType entityType, EntitySet entitySet, DataContext context, boolean collection)
	{
		Ignore.valueOf_boolean(collection);
		EntityValue parsedResult = QueryParser.parseCanonicalURL(url, context);
		if (parsedResult != null)
		{
			parsedResult.setReadLink(QueryFormatter.formatCanonicalURL(parsedResult, context));
			parsedResult.setReference(true);
			if (parsedResult.getEntitySet() == EntitySet.undefined)
			{
				parsedResult.setEntitySet(entitySet);
			}
			return parsedResult;
		}
		EntityValue result = EntityValue.ofType(entityType).inSet(entitySet);
		result.setReadLink(context.maybeRelative(url));
		result.setNew(false);
		result.setReference(true);
		return result;
	}

	/**
	 * V3 sends a time of day as a duration; this returns null for unparsable text, and toDataValue
	 * reports that as a parse error.
	 */
	private static LocalTime parseTimeV3(String input)
	{
		XmlDuration duration = XmlDuration.parse(input);
		if (duration != null)
		{
			return duration.toTime();
		}
		else
		{
			return null;
		}
	}

	/**
	 * Resolves the type named by an open property's type attribute. A missing name means string.
	 * "Collection(X)" resolves X recursively, since slicing at 11 removes exactly "Collection("
	 * and the trailing ')'. A leading '#' is dropped, and a dotless name gets "Edm." first, so
	 * "Int32" resolves as "Edm.Int32". An unknown name raises an AtomException.
	 */
	private static DataType resolveOpenType(String openTypeName, DataContext context)
	{
		if (openTypeName == null)
		{
			return BasicType.STRING;
		}
		DataType result = null;
		if (StringFunction.startsWith(openTypeName, "Collection(") && StringFunction.endsWith(openTypeName, ")"))
		{
			String elementName = StringFunction.slice(openTypeName, 11, -1);
			DataType elementType = resolveOpenType(elementName, context);
			result = DataType.listOf(elementType);
		}
		else
		{
			if (StringFunction.startsWith(openTypeName, "#"))
			{
				String nameTail = StringFunction.substring(openTypeName, 1);
				result = resolveOpenType(nameTail, context);
			}
			else if (StringFunction.startsWith(openTypeName, "Edm."))
			{
				result = context.resolveAnyType(openTypeName);
			}
			else if (StringFunction.includes(openTypeName, "."))
			{
				result = context.resolveAnyType(openTypeName);
			}
			else
			{
				result = context.resolveAnyType(CharBuffer.join2("Edm.", openTypeName));
			}
			if (result == null)
			{
				throw AtomException.withMessage(CharBuffer.join2("Unknown data type: ", openTypeName));
			}
		}
		return result;
	}

	private static XmlElement rootElement(String name, DataContext context)
	{
		return rootElement(name, context, true);
	}

	/**
	 * Creates a root element with the namespace declarations for the version: the Atom default
	 * namespace unless excluded, d and m for V3 or V4, g always, and t when bind option bit 0x400
	 * is set. A feed root also receives an id of "odata:feed:" plus the encoded resource path of
	 * the top expected entity set, a text title with the set name, the current time as updated,
	 * and an empty author.
	 */
	private static XmlElement rootElement(String name, DataContext context, boolean includeDefaultNamespace)
	{
		int version = context.getVersionCode();
		XmlElement document = XmlElement.withName(name);
		if (includeDefaultNamespace)
		{
			document.addAttribute("xmlns", "http://www.w3.org/2005/Atom");
		}
		if (version < 400)
		{
			document.addAttribute("xmlns:d", "http://schemas.microsoft.com/ado/2007/08/dataservices");
			document.addAttribute("xmlns:m", "http://schemas.microsoft.com/ado/2007/08/dataservices/metadata");
		}
		else
		{
			document.addAttribute("xmlns:d", "http://docs.oasis-open.org/odata/ns/data");
			document.addAttribute("xmlns:m", "http://docs.oasis-open.org/odata/ns/metadata");
		}
		document.addAttribute("xmlns:g", "http://www.opengis.net/gml");
		int options = context.getBindOptions();
		if ((options & 0x400) != 0)
		{
			document.addAttribute("xmlns:t", "http://purl.org/atompub/tombstones/1.0");
		}
		if (StringOperator.equal(name, FEED))
		{
			ExpectedItem top = context.topExpected();
			EntitySet entitySet = top.getEntitySet();
			String feedId = "odata:feed:" + StringFunction.percentEncode(entitySet.getResourcePath());
			document.addElement(XmlElement.withName(ID).addText(feedId));
			document.addElement(XmlElement.withName(TITLE).addAttribute(TYPE, "text").addText(entitySet.getName()));
			String currentTime = GlobalDateTime.now().toString();
			document.addElement(XmlElement.withName(UPDATED).addText(currentTime));
			document.addElement(XmlElement.withName(AUTHOR).addElement(XmlElement.withName("name")));
		}
		return document;
	}

	/**
	 * The existing-attribute check keeps a repeated call from adding a second m:null.
	 */
	static private void setNull(XmlElement element)
	{
		if (element.getAttribute("null") == null)
		{
			element.addAttribute(M_NULL, "true");
		}
	}

	/**
	 * Parses a primitive collection. A missing or m:null element yields an empty list of the
	 * requested type rather than null. Otherwise items come from "element" children, the total
	 * count from a "count" element when its text parses as an int, and the next link from a link
	 * whose rel is "next".
	 */
	static public DataValueList toBasicList(XmlElement xml, DataType propertyType, DataContext context)
	{
		if (xml == null || AtomValue.isNull(xml))
		{
			DataValueList result = new DataValueList(0);
			result = result.withType(propertyType);
			return result;
		}
		else
		{
			// The child-node count is only the initial capacity; the list grows through
			// addNullable.
			DataValueList result = new DataValueList(xml.getChildNodes().length());
			result = result.withType(propertyType);
			DataType itemType = propertyType.getItemType();
			XmlElement countElement = xml.getElement(COUNT);
			if (countElement != null)
			{
				Integer count = NumberParser.parseInt(countElement.getText());
				if (count != null)
				{
					result.setTotalCount((long) NullableInt.getValue(count));
				}
			}
			XmlElementList collectionElement = xml.elementsNamed("element");
			for (int i = 0, n = collectionElement.length(); i < n; ++i)
			{
				XmlElement element = collectionElement.get(i);
				DataValue itemValue = toDataValue(element, itemType, context);
				result.addNullable(itemValue);
			}
			XmlElementList links = xml.elementsNamed(LINK);
			for (int i = 0, n = links.length(); i < n; ++i)
			{
				XmlElement linkElement = links.get(i);
				if (NullableString.hasValue(linkElement.getAttribute(REL), NEXT))
				{
					String href = linkElement.getAttribute(HREF);
					if (href != null)
					{
						result.setNextLink(context.maybeRelative(href));
					}
				}
			}
			return result;
		}
	}

	/**
	 * Parses a complex collection the same way as toBasicList, with each item read by
	 * toComplexValue. The list type is checked first, so a wrong type fails even when the element
	 * is missing or null.
	 */
	static public ComplexValueList toComplexList(XmlElement xml, DataType listType, DataContext context)
	{
		if (!listType.isComplexList())
		{
			throw AtomException.withMessage(CharBuffer.join2("expected complex list type (parameter), found ", ObjectFunction.toString(listType)));
		}
		if (xml == null || AtomValue.isNull(xml))
		{
			ComplexValueList result = new ComplexValueList(0);
			result = result.withType(listType);
			return result;
		}
		else
		{
			ComplexValueList result = new ComplexValueList(xml.getChildNodes().length());
			result = result.withType(listType);
			DataType itemType = listType.getItemType();
			XmlElement countElement = xml.getElement(COUNT);
			if (countElement != null)
			{
				Integer count = NumberParser.parseInt(countElement.getText());
				if (count != null)
				{
					result.setTotalCount((long) NullableInt.getValue(count));
				}
			}
			XmlElementList collectionElement = xml.elementsNamed("element");
			for (int i = 0, n = collectionElement.length(); i < n; ++i)
			{
				XmlElement element = collectionElement.get(i);
				ComplexValue itemValue = toComplexValue(element, Any_as_data_ComplexType.cast(itemType), context);
				result.addNullable(itemValue);
			}
			XmlElementList links = xml.elementsNamed(LINK);
			for (int i = 0, n = links.length(); i < n; ++i)
			{
				XmlElement linkElement = links.get(i);
				if (NullableString.hasValue(linkElement.getAttribute(REL), NEXT))
				{
					String href = linkElement.getAttribute(HREF);
					if (href != null)
					{
						result.setNextLink(context.maybeRelative(href));
					}
				}
			}
			return result;
		}
	}

	/**
	 * Returns null for a missing or m:null element. Otherwise the actual type comes from the
	 * element's type attribute, and each child becomes a declared property when its local name is
	 * in the type's property map. Unknown names become dynamic properties, typed by
	 * resolveOpenType from their own type attribute and treated as strings when it is absent.
	 */
	static public ComplexValue toComplexValue(XmlElement element, ComplexType complexType, DataContext context)
	{
		if (element == null || AtomValue.isNull(element))
		{
			return null;
		}
		complexType = actualComplexType(element, complexType, context);
		ComplexValue result = ComplexValue.ofType(complexType);
		XmlElementList fieldElements = element.getElements();
		for (int i = 0, n = fieldElements.length(); i < n; i++)
		{
			element = fieldElements.get(i);
			String name = element.getLocalName();
			Property property = complexType.getPropertyMap().get(name);
			if (property != null)
			{
				DataValue value = toDataValue(element, property.getType(), context);
				result.setDataValue(property, value);
			}
			else
			{
				DataType type = resolveOpenType(element.getAttribute(TYPE), context);
				DataValue value = toDataValue(element, type, context);
				result.getDynamicProperties().set(name, value);
			}
		}
		return result;
	}

	/**
	 * Parses one element by the requested type's code. Every branch either builds a value or
	 * leaves it null. A null result from a failing parser, or from a code with no branch, raises
	 * AtomException.cannotParse, so a non-null element never yields a null value here.
	 */
	static public DataValue toDataValue(XmlElement element, DataType type, DataContext context)
	{
		DataValue value = null;
		if (element == null || AtomValue.isNull(element))
		{
			return null;
		}
		else
		{
			// cases are DataType codes
			switch (type.getCode())
			{
			case 2:
				value = BinaryValue.ofNullable(Base64Binary.parse(StringFunction.trim(element.getText())));
				break;
			case 3:
				value = BooleanValue.ofNullable(SchemaFormat.parseBoolean(element.getText()));
				break;
			case 5:
				value = ByteValue.ofNullable(SchemaFormat.parseByte(element.getText()));
				break;
			case 10:
				value = DecimalValue.ofNullable(SchemaFormat.parseDecimal(element.getText()));
				break;
			case 12:
			{
				String text = element.getText();
				// The special literals "NaN", "INF" and "-INF" are matched before the numeric
				// parser sees the text.
				if (StringOperator.equal(text, "NaN"))
				{
					value = DoubleValue.of(DoubleConstant.nan());
				}
				else if (StringOperator.equal(text, "INF"))
				{
					value = DoubleValue.of(DoubleConstant.positiveInfinity());
				}
				else if (StringOperator.equal(text, "-INF"))
				{
					value = DoubleValue.of(DoubleConstant.negativeInfinity());
				}
				else
				{
					value = DoubleValue.ofNullable(SchemaFormat.parseDouble(text));
				}
			}
				break;
			case 17:
				value = enumValue(Any_as_data_EnumType.cast(type), element.getText());
				break;
			case 11:
			{
				String text = element.getText();
				if (StringOperator.equal(text, "NaN"))
				{
					value = FloatValue.of(FloatConstant.nan());
				}
				else if (StringOperator.equal(text, "INF"))
				{
					value = FloatValue.of(FloatConstant.positiveInfinity());
				}
				else if (StringOperator.equal(text, "-INF"))
				{
					value = FloatValue.of(FloatConstant.negativeInfinity());
				}
				else
				{
					value = FloatValue.ofNullable(SchemaFormat.parseFloat(text));
				}
			}
				break;
			case 18:
				value = GuidValue.parse(element.getText());
				break;
			case 7:
				value = IntValue.ofNullable(SchemaFormat.parseInt(element.getText()));
				break;
			case 9:
			{
				value = IntegerValue.ofNullable(SchemaFormat.parseInteger(element.getText()));
			}
				break;
			case 8:
				value = LongValue.ofNullable(SchemaFormat.parseLong(element.getText()));
				break;
			case 6:
				value = ShortValue.ofNullable(SchemaFormat.parseShort(element.getText()));
				break;
			case 1:
				value = StringValue.of(element.getText());
				break;
			case 14:
			{
				value = UnsignedShort.ofNullable(SchemaFormat.parseUnsignedShort(element.getText()));
			}
				break;
			case 13:
				value = UnsignedByte.ofNullable(SchemaFormat.parseUnsignedByte(element.getText()));
				break;
			case 4:
				value = CharValue.of(StringFunction.toChar(element.getText()));
				break;
			case 22:
				value = LocalDate.parse(element.getText());
				break;
			case 23:
				// V3 time values arrive as durations and go through parseTimeV3; V4 uses the plain
				// time form.
				value = context.getVersionCode() < 400 ? parseTimeV3(element.getText()) : LocalTime.parse(element.getText());
				break;
			case 24:
				value = parseLocalDT(element.getText());
				break;
			case 25:
				value = GlobalDateTime.parse(element.getText());
				break;
			case 26:
				value = DayTimeDuration.parse(element.getText());
				break;
			case 27:
				value = YearMonthDuration.parse(element.getText());
				break;
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 41:
			case 42:
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
			{
				value = GeoAtom.parse(element, type);
			}
				break;
			case 51:
				value = toComplexValue(element, Any_as_data_ComplexType.cast(type), context);
				break;
			case 52:
				value = toEntityValue(element, Any_as_data_EntityType.cast(type), context);
				break;
			case 61:
				value = toBasicList(element, type, context);
				break;
			case 62:
				value = toComplexList(element, type, context);
				break;
			case 63:
				value = toEntityList(element, type, context);
			}
			if (value == null)
			{
				throw AtomException.cannotParse(element.getText(), type.getName());
			}
			return value;
		}
	}

	/**
	 * Parses a feed. The list type must be an entity list; a null root gives an empty list and any
	 * root not named "feed" is rejected. In V4 a context attribute that lets the context infer an
	 * entity set also sets the item type. Each child goes to AtomDeltaStream.parseItem, which
	 * returns a link, a changed link, an entity or null; null results are skipped.
	 */
	static public EntityValueList toEntityList(XmlElement root, DataType listType, DataContext context)
	{
		if (!listType.isEntityList())
		{
			throw AtomException.withMessage(CharBuffer.join2("expected entity list type (parameter), found ", ObjectFunction.toString(listType)));
		}
		if (root == null)
		{
			EntityValueList empty = new EntityValueList(0);
			empty = empty.withType(listType);
			return empty;
		}
		if (StringOperator.notEqual(root.getLocalName(), "feed"))
		{
			throw AtomException.withMessage(CharBuffer.join3("Expected 'feed' element, found '", root.getLocalName(), "'."));
		}
		int version = context.getVersionCode();
		EntityValueList result = new EntityValueList();
		result = result.withType(listType);
		XmlElement feedElement = root;
		while (feedElement != null)
		{
			String contextAnnotation;
			if (version >= 400)
			{
				contextAnnotation = feedElement.getAttribute(CONTEXT);
				if (context.inferEntitySet(contextAnnotation))
				{
					ExpectedItem top = context.topExpected();
					result.withItemType(top.getEntitySet().getEntityType());
				}
			}
			XmlElementList entryOrLinkElement = feedElement.getElements();
			for (int i = 0, n = entryOrLinkElement.length(); i < n; ++i)
			{
				XmlElement element = entryOrLinkElement.get(i);
				Object source = AtomDeltaStream.parseItem(element, context, Any_as_data_EntityType.cast(listType.getItemType()));
				if (source != null)
				{
					if (source instanceof AtomLink)
					{
						AtomLink link = (AtomLink) source;
						// link types: 1 = delta, 2 = next, 3 = self
						switch (link.getType())
						{
						case 1:
							result.setDeltaLink(context.maybeRelative(link.getUrl()));
							break;
						case 2:
							result.setNextLink(context.maybeRelative(link.getUrl()));
							break;
						case 3:
							result.setReadLink(context.maybeRelative(link.getUrl()));
							break;
						default:
							throw new UndefinedException();
						}
					}
					else if (source instanceof ChangedLink)
					{
						ChangedLink change = (ChangedLink) source;
						// A new list replaces ChangedLinkList.empty before the first add, so items
						// never go into that shared static instance.
						if (result.getChangedLinks() == ChangedLinkList.empty)
						{
							result.setChangedLinks(new ChangedLinkList());
						}
						result.getChangedLinks().add(change);
					}
					else if (source instanceof EntityValue)
					{
						EntityValue entity = (EntityValue) source;
						result.add(entity);
					}
					else
					{
						throw new UndefinedException();
					}
				}
			}
			// The count is read after the entries, and only when the "count" element's text parses
			// as an int.
			XmlElement countElement = feedElement.getElement(COUNT);
			if (countElement != null)
			{
				Integer count = NumberParser.parseInt(countElement.getText());
				if (count != null)
				{
					result.setTotalCount((long) NullableInt.getValue(count));
				}
			}
			// Clearing feedElement ends the loop after one pass over the root feed.
			feedElement = null;
		}
		return result;
	}

	/**
	 * Parses one entry or deleted-entry into an EntityValue. The id, content and properties
	 * elements are required and each raises an AtomException when missing. Declared properties,
	 * custom-path Atom elements and links are read in that order, so a custom-path value
	 * overwrites the same property read from m:properties.
	 */
	static public EntityValue toEntityValue(XmlElement root, EntityType entityType, DataContext context)
	{
		if (root == null)
		{
			return null;
		}
		if ((StringOperator.notEqual(root.getLocalName(), "entry")) && (StringOperator.notEqual(root.getLocalName(), "deleted-entry")))
		{
			throw AtomException.withMessage(CharBuffer.join3("Expected 'entry' or 'deleted-entry' element, found '", root.getLocalName(), "'."));
		}
		int version = context.getVersionCode();
		ExpectedItem top = context.topExpected();
		EntitySet entitySet = top.getEntitySet();
		// When no entity set is expected, the entry's context attribute may let the context infer
		// one, and the inferred set's entity type then replaces the parameter.
		if (entitySet == EntitySet.undefined)
		{
			String contextAnnotation = root.getAttribute(CONTEXT);
			if (context.inferEntitySet(contextAnnotation))
			{
				top = context.topExpected();
				entitySet = top.getEntitySet();
				entityType = entitySet.getEntityType();
			}
		}
		// A derived entity type on the expected item takes priority over the type passed in. A
		// category element can still refine it further below.
		StructureType derivedType = top.getDerivedType();
		if (derivedType instanceof EntityType)
		{
			entityType = (EntityType) derivedType;
		}
		int options = context.getBindOptions();
		// Bind option bit 0x10000 skips the edit, self and stream link handling, leaving only
		// navigation links to be read.
		boolean collection = ((options & 0x10000) != 0);
		String relatedNamespace = (version >= 400) ? V4_RELATED : V3_RELATED;
		String schemeName = (version >= 400) ? V4_SCHEME : V3_SCHEME;
		String editVersion = (version >= 400) ? V4_EDIT_MEDIA : V3_EDIT_MEDIA;
		String readVersion = (version >= 400) ? V4_MEDIARESOURCE : V3_MEDIARESOURCE;
		XmlNodeList elements = root.getChildNodes();
		XmlElement category = null;
		XmlElement content = null;
		// Only a category whose scheme matches the version is used, and with several matches the
		// last one wins; likewise the last content element wins.
		for (int i0 = 0, n0 = elements.length(); i0 < n0; ++i0)
		{
			XmlNode elementNode = elements.get(i0);
			if (elementNode instanceof XmlElement)
			{
				XmlElement innerElement = (XmlElement) elementNode;
				if ((StringOperator.equal(innerElement.getLocalName(), "category")) && (NullableString.hasValue(innerElement.getAttribute(SCHEME), schemeName)))
				{
					category = innerElement;
				}
				else if (StringOperator.equal(innerElement.getLocalName(), "content"))
				{
					content = innerElement;
				}
			}
		}
		XmlElement idElement = root.getElement(ID);
		if (idElement == null)
		{
			throw AtomException.withMessage("atom entry missing id element");
		}
		idElement = (XmlElement) NullableObject.getValue(idElement);
		if (category != null)
		{
			entityType = actualEntityType((XmlElement) NullableObject.getValue(category), entityType, context);
		}
		if (content == null)
		{
			throw AtomException.withMessage("atom entry missing content element");
		}
		XmlElement contentElement = (XmlElement) NullableObject.getValue(content);
		// media entries carry their properties outside the content element
		XmlElement propertiesContainer = entityType.isMedia() ? root : contentElement;
		XmlElement propertiesElement = propertiesContainer.getElement(PROPERTIES);
		if (propertiesElement == null)
		{
			throw AtomException.withMessage(CharBuffer.join2(propertiesContainer.getLocalName(), " element missing properties element"));
		}
		propertiesElement = (XmlElement) NullableObject.getValue(propertiesElement);
		EntityValue result = EntityValue.ofType(entityType).inSet(entitySet);
		// The "odata:entry:" prefix written by fromEntityValue is removed, so IDs round-trip
		// without it.
		result.setEntityID(context.maybeRelative(StringFunction.removePrefix(idElement.getText(), "odata:entry:")));
		result.setEntityTag(checkEntityTag(root.getAttribute(ETAG)));
		if (entityType.isMedia())
		{
			result.getMediaStream().setMediaType(contentElement.getAttribute(TYPE));
			result.getMediaStream().setReadLink(context.maybeRelative(contentElement.getAttribute(SRC)));
		}
		// System flags are reset after the ID and ETag are set and before the properties are
		// parsed.
		result.setSystemFlags(0);
		XmlElementList fieldElements = propertiesElement.getElements();
		for (int i = 0, n = fieldElements.length(); i < n; i++)
		{
			XmlElement element = fieldElements.get(i);
			String name = element.getLocalName();
			Property property = entityType.getPropertyMap().get(name);
			if (property != null)
			{
				DataValue value = toDataValue(element, property.getType(), context);
				result.setDataValue(property, value);
			}
			else
			{
				DataType fieldType = resolveOpenType(element.getAttribute(TYPE), context);
				DataValue value = toDataValue(element, fieldType, context);
				result.getDynamicProperties().set(name, value);
			}
		}
		CustomPathList customPaths = entityType.getCustomPaths();
		if (customPaths != null)
		{
			for (int i = 0, n = customPaths.length(); i < n; ++i)
			{
				CustomPath customPath = customPaths.get(i);
				// Only custom paths that keep no copy in content are read from the Atom elements,
				// matching fromEntityValue, which omits those properties from m:properties.
				if (!customPath.getKeepInContent())
				{
					XmlElement customElement = root.getElement(customPath.getAtomElement());
					if (customElement != null)
					{
						String childName = customPath.getAtomChild();
						if (childName != null)
						{
							customElement = ((XmlElement) NullableObject.getValue(customElement)).getElement(childName);
						}
					}
					if (customElement != null)
					{
						Property property = customPath.getMyProperty();
						DataValue value = toDataValue(customElement, property.getType(), context);
						result.setDataValue(property, value);
					}
				}
			}
		}
		XmlElementList linkElements = root.elementsNamed(LINK);
		for (int i = 0, n = linkElements.length(); i < n; i++)
		{
			XmlElement linkElement = linkElements.get(i);
			String rel = linkElement.getAttribute(REL);
			if (rel != null)
			{
				if (!collection)
				{
					if (StringOperator.equal(rel, EDIT))
					{
						result.setEditLink(context.maybeRelative(linkElement.getAttribute(HREF)));
						continue;
					}
					else if (StringOperator.equal(rel, EDIT_MEDIA))
					{
						result.getMediaStream().setEntityTag(checkEntityTag(linkElement.getAttribute(ETAG)));
						result.getMediaStream().setEditLink(context.maybeRelative(linkElement.getAttribute(HREF)));
						continue;
					}
					else if (StringOperator.equal(rel, SELF))
					{
						result.setReadLink(context.maybeRelative(linkElement.getAttribute(HREF)));
						continue;
					}
					else if (StringFunction.startsWith(rel, readVersion))
					{
						// The property name after the version's media-resource prefix is
						// percent-decoded, undoing the encoding used when the rel was written.
						String propertyName = StringFunction.substring(rel, readVersion.length());
						propertyName = StringFunction.percentDecode(propertyName);
						Property property = entityType.getProperty(propertyName);
						StreamLink stream = result.getStreamLink(property);
						stream.setReadLink(context.maybeRelative(linkElement.getAttribute(HREF)));
						continue;
					}
					else if (StringFunction.startsWith(rel, editVersion))
					{
						String propertyName = StringFunction.substring(rel, editVersion.length());
						propertyName = StringFunction.percentDecode(propertyName);
						Property property = entityType.getProperty(propertyName);
						StreamLink stream = result.getStreamLink(property);
						String href = linkElement.getAttribute(HREF);
						String etag = checkEntityTag(linkElement.getAttribute(ETAG));
						stream.setEditLink(context.maybeRelative(href));
						stream.setEntityTag(etag);
						continue;
					}
				}
				if (StringFunction.startsWith(rel, relatedNamespace))
				{
					String propertyName = StringFunction.substring(rel, relatedNamespace.length());
					propertyName = StringFunction.percentDecode(propertyName);
					Property property = entityType.getPropertyMap().get(propertyName);
					if (property != null)
					{
						// The related set comes from the parent set's path binding for the
						// property, or undefined when there is none. It is pushed as the expected
						// item so nested entries and references resolve against it, and popped
						// after the link.
						EntitySet relatedSet = Default_undefined_EntitySet.ifNull(entitySet.getPathBindings().get(property.getName()));
						context.pushExpected(relatedSet);
						XmlElement inlineElement = linkElement.getElement(INLINE);
						if (inlineElement != null)
						{
							String inlineLink = context.maybeRelative(linkElement.getAttribute(HREF));
							if (property.isCollection())
							{
								// An inline feed becomes the property's list, with the link href
								// as read link. Nested entries, m:ref references and a next link
								// are collected from the feed; an inline element without a feed
								// still sets an empty list.
								EntityValueList subList = new EntityValueList().withType(property.getType());
								subList.setReadLink(inlineLink);
								XmlElement subFeed = inlineElement.getElement(FEED);
								if (subFeed != null)
								{
									XmlElement countElement = subFeed.getElement(COUNT);
									if (countElement != null)
									{
										Integer count = NumberParser.parseInt(countElement.getText());
										if (count != null)
										{
											subList.setTotalCount((long) NullableInt.getValue(count));
										}
									}
									XmlElementList collectionElement = subFeed.elementsNamed(ENTRY);
									for (int i0 = 0, n0 = collectionElement.length(); i0 < n0; ++i0)
									{
										XmlElement subElement = collectionElement.get(i0);
										EntityValue subEntity = toEntityValue(subElement, property.getItemEntityType(), context);
										subList.addNullable(subEntity);
									}
									collectionElement = subFeed.elementsNamed(REF);
									for (int i0 = 0, n0 = collectionElement.length(); i0 < n0; ++i0)
									{
										XmlElement subElement = collectionElement.get(i0);
										String subLink = subElement.getText();
										EntityValue refEntity = parseReference(subLink, property.getItemEntityType(), relatedSet, context, true);
										subList.add(refEntity);
									}
									collectionElement = subFeed.elementsNamed(LINK);
									for (int i0 = 0, n0 = collectionElement.length(); i0 < n0; ++i0)
									{
										XmlElement subLinkElement = collectionElement.get(i0);
										if (NullableString.hasValue(subLinkElement.getAttribute(REL), NEXT))
										{
											subList.setNextLink(context.maybeRelative(subLinkElement.getAttribute(HREF)));
										}
									}
								}
								property.setEntityList(result, subList);
							}
							else
							{
								// An inline entry becomes the property's entity, with the link
								// href as its read link. An empty inline element sets null only
								// when the property is nullable.
								XmlElement subElement = inlineElement.getElement(ENTRY);
								if (subElement != null)
								{
									EntityValue subEntity = (EntityValue) NullableObject.getValue(toEntityValue(subElement, property.getEntityType(), context));
									subEntity.setReadLink(inlineLink);
									property.setEntity(result, subEntity);
								}
								else if (property.isNullable())
								{
									property.setNullableEntity(result, null);
								}
							}
						}
						else
						{
							// Without inline content, a link must carry an href.
							String href = getRequiredAttribute(linkElement, HREF);
							if (property.isCollection())
							{
								if (version >= 400)
								{
									EntityValueList subList = new EntityValueList().withType(property.getType());
									subList.setReadLink(href);
									XmlElementList collectionElement = linkElement.elementsNamed(REF);
									for (int i0 = 0, n0 = collectionElement.length(); i0 < n0; ++i0)
									{
										XmlElement refElement = collectionElement.get(i0);
										String refLink = refElement.getText();
										EntityValue refEntity = parseReference(refLink, property.getItemEntityType(), relatedSet, context, true);
										subList.add(refEntity);
									}
									property.setEntityList(result, subList);
								}
								else
								{
									// In V3 a collection link is a single href. The existing list
									// is marked as a reference and takes the read link computed
									// from the parsed reference, instead of receiving the
									// referenced entity.
									EntityType targetType = property.isCollection() ? property.getItemEntityType() : property.getEntityType();
									EntityValue subEntity = parseReference(href, targetType, relatedSet, context, true);
									EntityValueList linkList = property.getEntityList(result);
									linkList.setReference(true);
									linkList.setReadLink(subEntity.getReadLink());
								}
							}
							else
							{
								EntityValue subEntity = parseReference(href, property.getEntityType(), relatedSet, context, true);
								property.setEntity(result, subEntity);
							}
						}
						context.popExpected();
					}
				}
			}
		}
		// rememberOld runs last, so the state it records includes every property and link set
		// above.
		result.rememberOld();
		return result;
	}

	/**
	 * Wraps an element as the root of a new document, for the writers whose root is not built by
	 * rootElement.
	 */
	private static XmlDocument _new1(XmlElement element)
	{
		XmlDocument result = new XmlDocument();
		result.setRootElement(element);
		return result;
	}

	/**
	 * Element names, attribute names and rel values shared by the writers and readers. The parsing
	 * side compares local names, so unprefixed forms such as COUNT and REF match elements written
	 * with the m: prefix.
	 */
	static final String ATOM_ENTRY = "application/atom+xml;type=entry";
	static final String ATOM_FEED = "application/atom+xml;type=feed";
	static final String AUTHOR = "author";
	static final String CONTENT = "content";
	static final String CONTEXT = "context";
	static final String COUNT = "count";
	static final String DELETED_ENTRY = "deleted-entry";
	static final String DELETED_LINK = "deleted-link";
	static final String DELTA = "delta";
	static final String D_URI = "d:uri";
	static final String EDIT = "edit";
	static final String EDIT_MEDIA = "edit-media";
	static final String ENTRY = "entry";
	static final String ETAG = "etag";
	static final String FEED = "feed";
	static final String HREF = "href";
	static final String ID = "id";
	static final String INLINE = "inline";
	static final String LINK = "link";
	static final String M_CONTEXT = "m:context";
	static final String M_COUNT = "m:count";
	static final String M_DELETED_LINK = "m:deleted-link";
	static final String M_ELEMENT = "m:element";
	static final String M_ETAG = "m:etag";
	static final String M_INLINE = "m:inline";
	static final String M_LINK = "m:link";
	static final String M_NULL = "m:null";
	static final String M_REF = "m:ref";
	static final String M_TYPE = "m:type";
	static final String NAME = "name";
	static final String NEXT = "next";
	/**
	 * Href used for inline feed and entry links when the parent entity has no key or no entity
	 * set.
	 */
	static final String NO_KEY_HREF = "https://tools.ietf.org/html/rfc4287#section-4.2.7.1";
	static final String NS_DELTA = "http://docs.oasis-open.org/odata/ns/delta";
	static final String PROPERTIES = "properties";
	static final String REASON = "reason";
	static final String REF = "ref";
	static final String REL = "rel";
	static final String RELATIONSHIP = "relationship";
	static final String SCHEME = "scheme";
	static final String SELF = "self";
	static final String SOURCE = "source";
	static final String SRC = "src";
	static final String SUMMARY = "summary";
	static final String TARGET = "target";
	static final String TERM = "term";
	static final String TITLE = "title";
	static final String TYPE = "type";
	static final String T_DELETED_ENTRY = "t:deleted-entry";
	static final String UPDATED = "updated";
	/**
	 * Rel prefixes to which a percent-encoded property name is appended; the V3 and V4 pairs are
	 * chosen by version code on both the writing and reading side.
	 */
	static final String V3_EDIT_MEDIA = "http://schemas.microsoft.com/ado/2007/08/dataservices/edit-media/";
	static final String V3_MEDIARESOURCE = "http://schemas.microsoft.com/ado/2007/08/dataservices/mediaresource/";
	static final String V3_RELATED = "http://schemas.microsoft.com/ado/2007/08/dataservices/related/";
	static final String V3_SCHEME = "http://schemas.microsoft.com/ado/2007/08/dataservices/scheme";
	static final String V4_EDIT_MEDIA = "http://docs.oasis-open.org/odata/ns/edit-media/";
	static final String V4_MEDIARESOURCE = "http://docs.oasis-open.org/odata/ns/mediaresource/";
	static final String V4_RELATED = "http://docs.oasis-open.org/odata/ns/related/";
	static final String V4_SCHEME = "http://docs.oasis-open.org/odata/ns/scheme";
}
