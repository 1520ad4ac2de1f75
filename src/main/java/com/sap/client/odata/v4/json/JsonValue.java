/*
 * Converts between the client's typed data values and JSON element trees for OData payloads, in
 * two layouts: version codes of 400 and above use the v4 layout with "@odata." annotations, and
 * lower codes wrap documents in "d" and keep metadata under __metadata. The top-level methods
 * (formatDocument, parseDocument, formatLink, parseLink, parseLinks, formatCall, errorResponse)
 * wrap or unwrap the document. They hand the inner element to fromDataValue or toDataValue, which
 * dispatch on a numeric type code to the scalar converters or to the structure and list methods.
 * Structure conversion walks the type's property list and recurses through expandChildren,
 * toEntityValue and toEntityList for navigation properties. The context's bind-option bitmask
 * switches output features such as type annotations, metadata, delta patches and control flags.
 * The context's expected-entity-set stack is pushed and popped around each nested entity parse.
 */
package com.sap.client.odata.v4.json;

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
import com.sap.client.odata.v4.PropertyMap;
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
import com.sap.client.odata.v4.core.BooleanArray;
import com.sap.client.odata.v4.core.ByteFunction;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CharFunction;
import com.sap.client.odata.v4.core.ClassName;
import com.sap.client.odata.v4.core.DebugConsole;
import com.sap.client.odata.v4.core.DecimalFunction;
import com.sap.client.odata.v4.core.DoubleConstant;
import com.sap.client.odata.v4.core.DoubleFunction;
import com.sap.client.odata.v4.core.DoubleMath;
import com.sap.client.odata.v4.core.FloatConstant;
import com.sap.client.odata.v4.core.FloatFunction;
import com.sap.client.odata.v4.core.IntFunction;
import com.sap.client.odata.v4.core.IntegerFunction;
import com.sap.client.odata.v4.core.LongFunction;
import com.sap.client.odata.v4.core.MapFromString;
import com.sap.client.odata.v4.core.MapIteratorFromString;
import com.sap.client.odata.v4.core.NullableBoolean;
import com.sap.client.odata.v4.core.NullableObject;
import com.sap.client.odata.v4.core.NullableString;
import com.sap.client.odata.v4.core.ObjectFunction;
import com.sap.client.odata.v4.core.SchemaFormat;
import com.sap.client.odata.v4.core.ShortFunction;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.UndefinedException;
import com.sap.client.odata.v4.core.UntypedList;
import com.sap.client.odata.v4.core.UsageException;
import com.sap.client.odata.v4.xml.XmlDuration;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Formats and parses JSON data values.
 */
public abstract class JsonValue
{
	/**
	 * Member names of the pre-v4 layout. These keys sit directly on an entity or list object,
	 * while the unprefixed names below are keys inside __metadata, __deferred or __mediaresource.
	 */
	static final String V3_METADATA        = "__metadata";
	static final String V3_DEFERRED        = "__deferred";
	static final String V3_MEDIARESOURCE   = "__mediaresource";
	static final String V3_COUNT           = "__count";
	static final String V3_DELTA           = "__delta";
	static final String V3_NEXT            = "__next";
	static final String V3_READ            = "__read";

	/**
	 * Keys read and written inside __metadata; "uri" is also read inside __deferred.
	 * fromEntityList reuses V3_ID as the plain "id" member of a deleted-entity delta entry.
	 */
	static final String V3_ID              = "id";
	static final String V3_TYPE            = "type";
	static final String V3_ETAG            = "etag";
	static final String V3_URI             = "uri";
	static final String V3_CONTENT_TYPE    = "content_type";
	static final String V3_EDIT_MEDIA      = "edit_media";
	static final String V3_MEDIA_ETAG      = "media_etag";
	static final String V3_MEDIA_SRC       = "media_src";

	static final String AT_ODATA_CONTEXT                  = "@odata.context";
	static final String AT_ODATA_COUNT                    = "@odata.count";
	static final String AT_ODATA_NEXT_LINK                = "@odata.nextLink";
	static final String AT_ODATA_DELTA_LINK               = "@odata.deltaLink";
	static final String AT_ODATA_READ_LINK                = "@odata.readLink";
	static final String AT_ODATA_ID                       = "@odata.id";
	static final String AT_ODATA_ETAG                     = "@odata.etag";
	static final String AT_ODATA_EDIT_LINK                = "@odata.editLink";
	static final String AT_ODATA_TYPE                     = "@odata.type";
	static final String AT_ODATA_BIND                     = "@odata.bind";
	static final String AT_ODATA_ASSOCIATION_LINK         = "@odata.associationLink";
	static final String AT_ODATA_NAVIGATION_LINK          = "@odata.navigationLink";
	static final String AT_ODATA_MEDIA_CONTENT_TYPE       = "@odata.mediaContentType";
	static final String AT_ODATA_MEDIA_ENTITY_TAG         = "@odata.mediaETag";
	static final String AT_ODATA_MEDIA_EDIT_LINK          = "@odata.mediaEditLink";
	static final String AT_ODATA_MEDIA_READ_LINK          = "@odata.mediaReadLink";
	/**
	 * Both of these are only touched behind bind options: the offline flag with the control-flag
	 * bit 0x0800, and oldEntity with the old-values bit 0x1000.
	 */
	static final String AT_SAP_MEDIA_IS_OFFLINE           = "@sap.mediaIsOffline";
	static final String AT_SAP_OLD_ENTITY_VALUES          = "@sap.oldEntity";

	/**
	 * Entity state flags. fromEntityValue writes each plain flag only when it is true, and
	 * toEntityValue reads a missing one as false. The two relatives flags are nullable, and are
	 * written whenever they are not null, even when false.
	 */
	static final String AT_SAP_IS_LOCAL                          = "@sap.isLocal";
	static final String AT_SAP_IS_NEW                            = "@sap.isNew";
	static final String AT_SAP_IS_CREATED                        = "@sap.isCreated";
	static final String AT_SAP_IS_UPDATED                        = "@sap.isUpdated";
	static final String AT_SAP_IS_DELETED                        = "@sap.isDeleted";
	static final String AT_SAP_IN_ERROR_STATE                    = "@sap.inErrorState";
	static final String AT_SAP_HAS_PENDING_CHANGES               = "@sap.hasPendingChanges";
	static final String AT_SAP_HAS_LOCAL_RELATIVES               = "@sap.hasLocalRelatives";
	static final String AT_SAP_HAS_RELATIVES_WITH_PENDING_CHANGES = "@sap.hasRelativesWithPendingChanges";

	/**
	 * Epoch baselines for the "/Date(n)/" tick form: fromDataValue subtracts them to get a
	 * millisecond count, and parseTicksMS adds the count back onto GDT_1970.
	 */
	private static final LocalDateTime LDT_1970 = (LocalDateTime)NullableObject.getValue(LocalDateTime.parse("1970-01-01T00:00:00"));
	private static final GlobalDateTime GDT_1970 = (GlobalDateTime)NullableObject.getValue(GlobalDateTime.parse("1970-01-01T00:00:00Z"));

	// Top-Level Methods

	public static ErrorResponse errorResponse(JsonElement document, DataContext context)
	{
		// The payload must have the shape {"error": {...}}. code is read with the plain getter,
		// while target and details are read with the nullable getters and details is checked for
		// null below.
		JsonObject text = JsonObject.fromElement(document).getObject("error");

		ErrorResponse result = new ErrorResponse();
		String code = text.getString("code");
		JsonElement messageElement = text.get("message");
		String target = text.getNullableString("target");
		JsonArray details = text.getNullableArray("details");
		result.setCode(code);
		// The message may be an object holding "value" and an optional "lang", or a plain string.
		// Any other element goes to toString, which throws through getStringText.
		if (messageElement instanceof JsonObject) {
			JsonObject messageObject = (JsonObject)messageElement;
			result.setMessage(messageObject.getString("value"));
			result.setLanguage(messageObject.getNullableString("lang"));
		} else {
			result.setMessage(toString(messageElement));
		}
		result.setTarget(target);
		if (details != null) {
			result.setDetails(new ErrorResponseList());
			// Each non-null detail is wrapped as {"error": detail}, so this same method parses it
			// recursively. Null entries in the details array are skipped rather than kept.
			for (int index = 0, limit = details.length(); index < limit; ++index) {
				JsonElement detailElement = details.get(index);
				if (detailElement != null) {
					JsonObject detailWrapper = new JsonObject().withVersion(context.getVersionCode());
					detailWrapper.set("error", detailElement);
					result.getDetails().add(errorResponse(detailWrapper, context));
				}
			}
		}
		// The inner error is kept as text and not parsed: whatever JSON shape it has is turned
		// into a string with ObjectFunction.toString.
		JsonElement innerElement = text.get("innererror");
		if (innerElement != null) {
			result.setInnerDetails(ObjectFunction.toString(innerElement));
		}
		return result;
	}

	public static JsonElement formatCall(DataMethodCall call, DataContext context)
	{
		// Builds a call body with one member per parameter, in parameter-list order, each value
		// converted by fromDataValue. A null parameter value gives null from fromDataValue, and
		// that null is passed to set as is.
		int version = context.getVersionCode();
		JsonObject result = new JsonObject().withVersion(version);

		ParameterList parameters = call.getParameters();
		for (int index = 0, limit = parameters.length(); index < limit; ++index) {
			Parameter parameter = parameters.get(index);
			result.set(parameter.getName(), fromDataValue(parameter.getValue(), context));
		}
		return result;
	}

	public static JsonElement formatDocument(DataValue value, DataContext context)
	{
		// Produces a whole document: the converted element, a wrapper object for non-object
		// results, an optional @odata.context link and type annotation, and finally the "d"
		// wrapper for pre-v4 versions.
		int version = context.getVersionCode();
		JsonElement result = (JsonElement)NullableObject.getValue(fromDataValue(value, context));
		DataType type = value.getDataType();
		// A non-object result, such as the array from a list, is put under the version's value
		// field so the annotations below have an object to sit on. For example, a v4 list becomes
		// {"value": [...]}.
		if ((type.isBasic() || type.isBasicList() || type.isComplexList()) &&
				!(result instanceof JsonObject)) {
			// Basic values and lists are wrapped in an object.
			JsonObject wrapper = new JsonObject().withVersion(version);
			wrapper.set(valueField(version), result);
			result = wrapper;
		}
		if (result instanceof JsonObject) {
			JsonObject object = (JsonObject)result;
			int options = context.getBindOptions();
			// Bit 0x0001 suppresses both the context link and the type annotation here. The
			// context link also needs bit 0x0008, a defined entity set on the expected stack, and
			// a v4 version code.
			boolean noOdataContext = (options & 0x0001) != 0;
			EntitySet entitySet = context.topExpected().getEntitySet();
			boolean contextAllowed = (context.getBindOptions() & 0x0008) != 0;
			if (entitySet != EntitySet.undefined && contextAllowed && !noOdataContext &&
					version >= 400) {
				// The entity set's resource path is percent-encoded into the link. For a set path
				// "Customers", a list gives "$metadata#Customers" ("$metadata#Customers/$delta"
				// for a delta list), and a single entity gives "$metadata#Customers/$entity".
				// Other value kinds get no context link.
				if (value instanceof EntityValueList) {
					EntityValueList entityList = (EntityValueList)value;
					String contextLink = CharBuffer.join2(
						"$metadata#", StringFunction.percentEncode(entitySet.getResourcePath()));
					object.setString(AT_ODATA_CONTEXT, (entityList.isDelta()) ?
						CharBuffer.join2(contextLink, "/$delta") : contextLink);
				} else if (value instanceof EntityValue) {
					object.setString(AT_ODATA_CONTEXT, CharBuffer.join3(
						"$metadata#", StringFunction.percentEncode(entitySet.getResourcePath()),
						"/$entity"));
				}
			}
			if (!noOdataContext) {
				// An empty name makes setDynamicType write the plain "@odata.type" key on the
				// document object itself.
				setDynamicType(object, "", value, context);
			}
		}
		// Wrapping comes last, after the annotations, so before v4 they end up inside the "d"
		// object.
		result = wrapDocument(result, context);
		return result;
	}

	public static JsonElement formatLink(EntityValue entity, DataContext context)
	{
		int version = context.getVersionCode();
		// The id comes from QueryFormatter.formatEntityID. v4 writes {"@odata.context":
		// "$metadata#$ref", "@odata.id": id}, and older versions write {"uri": id}.
		String id = QueryFormatter.formatEntityID(entity, context);
		JsonObject result = new JsonObject().withVersion(version);
		if (version >= 400) {
			result.setString(JsonValue.AT_ODATA_CONTEXT, "$metadata#$ref");
			result.setString(JsonValue.AT_ODATA_ID, id);
		} else {
			result.setString(JsonValue.V3_URI, id);
		}
		return result;
	}

	public static EntityValue parseLink(JsonElement document, EntityType type, DataContext context)
	{
		int version = context.getVersionCode();
		// The reference is read from "uri" before v4 or "@odata.id" from v4, after "d" is
		// unwrapped. An id starting with "$", a Content-ID reference such as "$1", is rejected
		// with a JsonException.
		JsonElement single = unwrapDocument(document, context);
		JsonObject object = JsonObject.fromElement(single);
		EntitySet entitySet = context.topExpected().getEntitySet();
		String id = object.getString((version < 400) ? JsonValue.V3_URI : JsonValue.AT_ODATA_ID);
		if (StringFunction.startsWith(id, "$")) {
			throw JsonException.withMessage(CharBuffer.join3("Invalid Content-ID reference in link: ", id, "."));
		}
		// parseReference tries the id as a canonical URL such as "Customers(1)". If that fails, it
		// returns a placeholder entity of the given type that holds the id as its read link.
		return parseReference(id, type, entitySet, context);
	}

	public static EntityValueList parseLinks(JsonElement document, EntityType type, DataContext context)
	{
		int version = context.getVersionCode();
		String valueField = valueField(version);
		// The links arrive either as an object holding the array under the value field ("value"
		// from v4, "results" before) or as a bare array. Each non-null item is parsed as its own
		// link object, so null items are dropped from the result.
		JsonElement single = unwrapDocument(document, context);
		JsonArray array;
		if (single instanceof JsonObject) {
			array = JsonObject.fromElement(single).getArray(valueField);
		} else {
			array = JsonArray.fromElement(single);
		}

		EntityValueList result = new EntityValueList().withItemType(type);
		for (int index = 0, limit = array.length(); index < limit; ++index) {
			JsonElement element = array.get(index);
			if (element != null) {
				EntityValue reference = parseLink(element, type, context);
				result.add(reference);
			}
		}
		return result;
	}

	// Formatting Methods

	public static byte[] toBinary(JsonElement element)
	{
		// CR and LF are stripped first so line-wrapped base64 still decodes. A non-string element
		// throws from getStringText, and text that Base64Binary.parse rejects (null result) throws
		// cannotParse.
		String string = getStringText(element);
		string = StringFunction.replaceAll(string, "\r", "");
		string = StringFunction.replaceAll(string, "\n", "");
		byte[] result = Base64Binary.parse(string);
		if (result == null) {
			throw JsonException.cannotParse(NullableObject.toString(element), "binary");
		}
		return result;
	}

	public static JsonElement fromBinary(byte[] value)
	{
		// Always emits a JSON string. fromDataValue calls Base64Binary.formatPadSafe itself for
		// binary values, so that it can vary the last flag with the version code.
		return JsonString.of(Base64Binary.formatPadSafe(value, true, true));
	}

	public static JsonElement fromNullableBinary(byte[] value)
	{
		// The nullable variants here and for every scalar below map null to null in both
		// directions and otherwise delegate to the strict converter. A JSON null therefore never
		// reaches the strict parsers.
		if (value == null) {
			return null;
		}
		return fromBinary(value);
	}

	public static byte[] toNullableBinary(JsonElement element)
	{
		if (element == null) {
			return null;
		}
		return toBinary(element);
	}

	public static boolean toBoolean(JsonElement element)
	{
		// Only a real JSON boolean is accepted. Unlike the number parsers, a string such as "true"
		// is rejected with cannotParse.
		if (!(element instanceof JsonBoolean)) {
			throw JsonException.cannotParse(NullableObject.toString(element), "boolean");
		}
		return ((JsonBoolean)element).getValue();
	}

	public static JsonElement fromBoolean(boolean value)
	{
		return JsonBoolean.of(value);
	}

	public static JsonElement fromNullableBoolean(Boolean value)
	{
		if (value == null) {
			return null;
		}
		return fromBoolean(value);
	}

	public static Boolean toNullableBoolean(JsonElement element)
	{
		if (element == null) {
			return null;
		}
		return toBoolean(element);
	}

	public static byte toByte(JsonElement element)
	{
		// getNumberText accepts a JSON number or a JSON string, so both 7 and "7" give 7. Text
		// that SchemaFormat.parseByte rejects comes back as null and becomes cannotParse.
		String text = getNumberText(element);
		Byte result = SchemaFormat.parseByte(text);
		if (result == null) {
			throw JsonException.cannotParse(text, "byte");
		}
		return result;
	}

	public static JsonElement fromByte(byte value)
	{
		// Zero reuses the shared JsonNumber.zero element instead of building a new one. The other
		// integral and floating formatters use the same shortcut.
		return (value == 0) ? JsonNumber.zero : JsonNumber.of(ByteFunction.toString(value));
	}

	public static JsonElement fromNullableByte(Byte value)
	{
		if (value == null) {
			return null;
		}
		return fromByte(value);
	}

	public static Byte toNullableByte(JsonElement element)
	{
		if (element == null) {
			return null;
		}
		return toByte(element);
	}

	public static char toChar(JsonElement element)
	{
		// The text must be exactly one character: "a" gives 'a', while "" or "ab" throw
		// cannotParse.
		String text = getStringText(element);
		char result = StringFunction.toChar(text);
		if (text.length() != 1) {
			throw JsonException.cannotParse(text, "char");
		}
		return result;
	}

	public static JsonElement fromChar(char value)
	{
		return JsonString.of(CharFunction.toString(value));
	}

	public static JsonElement fromNullableChar(Character value)
	{
		if (value == null) {
			return null;
		}
		return fromChar(value);
	}

	public static Character toNullableChar(JsonElement element)
	{
		if (element == null) {
			return null;
		}
		return toChar(element);
	}

	public static ComplexValue toComplexValue(JsonElement document, ComplexType type, DataContext context)
	{
		if (document == null) {
			return null;
		}
		// A null element gives null, which lets toComplexList keep null items in place. Before the
		// value is built, the declared type may be replaced by a type named in the payload's
		// annotation, so the properties of a subtype are read as well.
		JsonObject object = JsonObject.fromElement(document);
		type = actualComplexType(object, type, context);

		ComplexValue result = ComplexValue.ofType(type);
		toStructureProperties(object, result, type, context);
		return result;
	}

	public static JsonElement fromComplexValue(ComplexValue value, DataContext context)
	{
		if (value == null) {
			return null;
		}

		int version = context.getVersionCode();
		int options = context.getBindOptions();

		JsonObject result = new JsonObject().withVersion(version);
		// Properties are written first and the type annotation after them. From v4 the annotation
		// is "#" plus the qualified name, for example "#NS.Address". Before v4 it is the bare name
		// under __metadata.type.
		ComplexType type = value.getComplexType();
		fromStructureProperties(result, value, type, context);

		// A type is written when bit 0x0020 or 0x0040 is set, or when the type has a supertype or
		// subtypes. In that case a reader needs the name to pick the right type through
		// actualComplexType.
		boolean typeAlways = (options & 0x0020) != 0;
		boolean typeAlwaysV3 = (options & 0x0040) != 0;
		if (version >= 400) {
			if (typeAlways || typeAlwaysV3 || type.hasSupertype() || type.hasSubtypes()) {
				result.setString(AT_ODATA_TYPE, CharBuffer.join2("#", type.getQualifiedName()));
			}

		} else {
			JsonObject metadata = new JsonObject().withVersion(version);
			if (typeAlways || typeAlwaysV3 || type.hasSupertype() || type.hasSubtypes()) {
				metadata.setString(V3_TYPE, type.getQualifiedName());
			}
			// __metadata is attached only when something was put in it, so an unannotated complex
			// value stays a plain object.
			if (metadata.size() != 0) {
				result.setObject(V3_METADATA, metadata);
			}
		}
		return result;
	}

	public static JsonElement fromComplexList(ComplexValueList value, DataContext context)
	{
		// Items are read with getNullable. A null item becomes a null array entry, because
		// fromComplexValue returns null for it.
		int count = value.length();
		JsonArray result = new JsonArray(count);
		for (int index = 0; index < count; ++index) {
			ComplexValue itemValue = value.getNullable(index);
			result.add(fromComplexValue(itemValue, context));
		}
		return result;
	}

	public static ComplexValueList toComplexList(JsonElement document, DataType type, DataContext context)
	{
		// The type must be a complex list type. A null document yields an empty list of that type
		// rather than null.
		if (!type.isComplexList()) {
			throw JsonException.withMessage(CharBuffer.join3(
				"Expected complex list type (parameter), found ", ObjectFunction.toString(type), "."));
		}

		if (document == null) {
			return new ComplexValueList(0).withType(type);
		}
		int version = context.getVersionCode();
		JsonArray array;
		// A list may come as an object holding the array under the value field, or as a bare
		// array.
		if (document instanceof JsonObject) {
			array = ((JsonObject)document).getArray(valueField(version));
		} else {
			array = JsonArray.fromElement(document);
		}

		int limit = array.length();
		ComplexValueList result = new ComplexValueList(limit).withType(type);
		ComplexType itemType = (ComplexType)type.getItemType();
		// Each item is parsed with the list's item type. addNullable keeps null items at their
		// positions, so indexes match the JSON array.
		for (int index = 0; index < limit; ++index) {
			JsonElement element = array.get(index);
			ComplexValue itemValue = toComplexValue(element, itemType, context);
			result.addNullable(itemValue);
		}
		return result;
	}

	public static DataValue parseDocument(JsonElement document, DataType type, DataContext context)
	{
		if (document == null) {
			return null;
		}
		// A null document gives null. Otherwise "d" is removed first, and basic values (and,
		// before v4, complex values) are lifted out of their wrapper object before toDataValue
		// converts them.
		int version = context.getVersionCode();
		boolean v3 = version < 400;
		JsonElement single = unwrapDocument(document, context);
		if ((type.isBasic() || (v3 && type.isComplex())) && single instanceof JsonObject) {
			JsonObject wrapper = (JsonObject)single;
			String valueField = valueField(version);
			String singleField = valueField;
			// Before v4 a single value may sit under its own property name instead of "results".
			// For example, {"Price": "12.5"} has one member that is neither "results" nor
			// "__metadata", so "Price" is read and gives "12.5". Any other object is read through
			// the value field.
			if (v3 && wrapper.size() == 1 && !wrapper.has(valueField) && !wrapper.has(V3_METADATA)) {
				singleField = wrapper.keys().first();
			}
			single = wrapper.getRequiredField(singleField);
		}
		return toDataValue(single, type, context);
	}

	public static JsonElement fromDataValue(DataValue value, DataContext context)
	{
		// The value's type code picks the branch, and each case unwraps the matching value class.
		// A null value gives null, and a code with no case reaches the default and throws.
		if (value == null) {
			return null;
		}
		int typeCode = value.getTypeCode();
		switch (typeCode) {
			case 1:
				return fromString(StringValue.unwrap(value));
			case 2:
				return fromString(Base64Binary.formatPadSafe(BinaryValue.unwrap(value), true,
					context.getVersionCode() >= 400));
			case 3:
				return fromBoolean(BooleanValue.unwrap(value));
			case 4:
				return fromChar(CharValue.unwrap(value));
			case 5:
				return fromByte(ByteValue.unwrap(value));
			case 6:
				return fromShort(ShortValue.unwrap(value));
			case 7:
				return fromInt(IntValue.unwrap(value));
			case 8:
				{
					// Up to OData v3 (or on request), these numbers are written as strings.
					boolean legacy = (context.getBindOptions() & 0x4000) != 0;
					if (context.getVersionCode() > 300 && !legacy) {
						// Example: with version code 400 and bit 0x4000 clear, a long of 5 is
						// written as the number 5; if either condition fails, it is written as the
						// string "5". Codes 9 and 10 below follow the same rule.
						return fromLong(LongValue.unwrap(value));
					} else {
						return fromString(value.toString());
					}
				}
			case 9:
				{
					boolean legacy = (context.getBindOptions() & 0x4000) != 0;
					if (context.getVersionCode() > 300 && !legacy) {
						return fromInteger(IntegerValue.unwrap(value));
					} else {
						return fromString(value.toString());
					}
				}
			case 10:
				{
					boolean legacy = (context.getBindOptions() & 0x4000) != 0;
					if (context.getVersionCode() > 300 && !legacy) {
						return fromDecimal(DecimalValue.unwrap(value));
					} else {
						return fromString(value.toString());
					}
				}
			case 11:
				{
					int version = context.getVersionCode();
					float result = FloatValue.unwrap(value);
					// Floats are written as strings before v4, and also in v4 when they are NaN or
					// infinite, since a JSON number cannot hold those. That string comes from
					// toString3 on the value, not from fromFloat. The double case below follows
					// the same rule.
					if (version < 400 || FloatFunction.isNaN(result) || FloatFunction.isInfinite(result)) {
						String stringResult = ((FloatValue)value).toString3();
						return fromString(stringResult);
					} else {
						return fromFloat(result);
					}
				}
			case 12:
				{
					int version = context.getVersionCode();
					double result = DoubleValue.unwrap(value);
					if (version < 400 || DoubleFunction.isNaN(result) || DoubleFunction.isInfinite(result)) {
						String stringResult = ((DoubleValue)value).toString3();
						return fromString(stringResult);
					} else {
						return fromDouble(result);
					}
				}
			case 13:
				// Unsigned byte and unsigned short values are widened to int and written as plain
				// numbers.
				return fromInt(UnsignedByte.unwrap(value));
			case 14:
				return fromInt(UnsignedShort.unwrap(value));
			// Codes 17, 18 and 22 are written through the value's own toString text.
			case 17:
			case 18:
			case 22:
				return fromString(value.toString());
			case 23:
				// Before v4 a time of day is written as a duration string built from its hour,
				// minute, second and nano fields. toDataValue reads it back with parseTimeV3.
				if (context.getVersionCode() <= 300) {
					// v3 uses Edm.Duration
					LocalTime time = (LocalTime)value;
					DayTimeDuration dtd = DayTimeDuration.of(1, 0, time.getHour(), time.getMinute(),
						time.getSecond(), time.getNano());
					return fromString(dtd.toString());
				} else {
					return fromString(value.toString());
				}
			case 24:
				// Before v4, unless bit 0x20000 is set, a local date-time becomes a tick string
				// "Date(n)". n is the difference from LDT_1970 times 8.64E07 (24 × 60 × 60 × 1000
				// ms), rounded, so a difference of 1.5 gives "Date(129600000)".
				if (context.getVersionCode() <= 300 && (context.getBindOptions() & 0x20000) == 0) {
					// Milliseconds since 1970-01-01.
					LocalDateTime dateTime = (LocalDateTime)value;
					long julianMillis = (long)DoubleMath.round(dateTime.minus(LDT_1970) * 8.64E07);
					String ticksString = LongFunction.toString(julianMillis);
					return JsonTickString.ofTick(CharBuffer.join2(CharBuffer.join2("Date(", ticksString), ")"));
				} else {
					return fromString(value.toString());
				}
			case 25:
				if (context.getVersionCode() <= 300 && (context.getBindOptions() & 0x20000) == 0) {
					GlobalDateTime dateTime = (GlobalDateTime)value;
					// A zero offset gives the same "Date(n)" form. Otherwise the value is first
					// moved to offset zero with zone(0), the count is taken from that, and the
					// offset in minutes is appended. An offset of 60 gives "Date(n+60)", and an
					// offset of -60 gives "Date(n-60)", with the minus sign coming from
					// IntFunction.toString.
					if (dateTime.getOffset() == 0) {
						long julianMillis = (long)DoubleMath.round(dateTime.minus(GDT_1970) * 8.64E07);
						String ticksString = LongFunction.toString(julianMillis);
						return JsonTickString.ofTick(CharBuffer.join2(CharBuffer.join2("Date(", ticksString), ")"));
					} else {
						long julianTicks = (long)DoubleMath.round(dateTime.zone(0).minus(GDT_1970) * 8.64E07);
						String ticksString = LongFunction.toString(julianTicks);
						String offsetString = IntFunction.toString(dateTime.getOffset());
						ticksString = CharBuffer.join3(CharBuffer.join2("Date(", ticksString),
							(dateTime.getOffset() > 0) ? "+" : "", offsetString);
						ticksString = CharBuffer.join2(ticksString, ")");
						return JsonTickString.ofTick(ticksString);
					}
				} else {
					return fromString(value.toString());
				}
			case 26:
				return fromString(value.toString());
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
				// Geography and geometry codes are handed to GeoJson, which builds the object.
				return GeoJson.formatObject(value);
			// Structured values and lists go to the methods below, which call back into
			// fromDataValue for nested values.
			case 51:
				return fromComplexValue((ComplexValue)value, context);
			case 52:
				return fromEntityValue((EntityValue)value, context);
			case 61:
				return fromBasicList((DataValueList)value, context);
			case 62:
				return fromComplexList((ComplexValueList)value, context);
			case 63:
				return fromEntityList((EntityValueList)value, context);
			// Codes 80 to 84 and 87 are written as the value's toString text.
			case 80:
			case 81:
			case 82:
			case 83:
			case 84:
			case 87:
				return fromString(value.toString());
			default:
				throw JsonException.withMessage(CharBuffer.join3("Unexpected type code: ", IntFunction.toString(typeCode), "."));
		}
	}

	public static DataValue toDataValue(JsonElement element, DataType type, DataContext context)
	{
		// A null element gives null. Every case that cannot produce a value leaves result null,
		// and the check after the switch turns that into cannotParse with the element text and the
		// type name.
		if (element == null) {
			return null;
		}
		int version = context.getVersionCode();
		int code = type.getCode();
		DataValue result = null;
		switch (code) {
			case 1:
				result = StringValue.of(toString(element));
				break;
			case 2:
				result = BinaryValue.of(toBinary(element));
				break;
			case 3:
				result = BooleanValue.of(toBoolean(element));
				break;
			case 4:
				result = CharValue.of(toChar(element));
				break;
			case 5:
				// The integral and decimal codes all read text through getNumberText, so both 42
				// and "42" give 42. Text that the SchemaFormat parser rejects yields null and ends
				// in cannotParse.
				result = ByteValue.ofNullable(SchemaFormat.parseByte(getNumberText(element)));
				break;
			case 6:
				result = ShortValue.ofNullable(SchemaFormat.parseShort(getNumberText(element)));
				break;
			case 7:
				result = IntValue.ofNullable(SchemaFormat.parseInt(getNumberText(element)));
				break;
			case 8:
				result = LongValue.ofNullable(SchemaFormat.parseLong(getNumberText(element)));
				break;
			case 9:
				result = IntegerValue.ofNullable(SchemaFormat.parseInteger(getNumberText(element)));
				break;
			case 10:
				result = DecimalValue.ofNullable(SchemaFormat.parseDecimal(getNumberText(element)));
				break;
			case 11:
				{
					// The exact strings "NaN", "INF" and "-INF" are matched before the general
					// parser runs. Other spellings, such as "Infinity", go to
					// SchemaFormat.parseFloat. The double case below does the same.
					String text = getNumberText(element);
					if (text.equals("NaN")) {
						result = FloatValue.of(FloatConstant.nan());
					} else if (text.equals("INF")) {
						result = FloatValue.of(FloatConstant.positiveInfinity());
					} else if (text.equals("-INF")) {
						result = FloatValue.of(FloatConstant.negativeInfinity());
					} else {
						result = FloatValue.ofNullable(SchemaFormat.parseFloat(text));
					}
					break;
				}
			case 12:
				{
					String text = getNumberText(element);
					if (text.equals("NaN")) {
						result = DoubleValue.of(DoubleConstant.nan());
					} else if (text.equals("INF")) {
						result = DoubleValue.of(DoubleConstant.positiveInfinity());
					} else if (text.equals("-INF")) {
						result = DoubleValue.of(DoubleConstant.negativeInfinity());
					} else {
						result = DoubleValue.ofNullable(SchemaFormat.parseDouble(text));
					}
					break;
				}
			case 13:
				result = UnsignedByte.ofNullable(SchemaFormat.parseUnsignedByte(getNumberText(element)));
				break;
			case 14:
				result = UnsignedShort.ofNullable(SchemaFormat.parseUnsignedShort(getNumberText(element)));
				break;
			case 17:
				// The member is looked up by name through enumValue, which throws for a name the
				// type does not define.
				result = enumValue((EnumType)type, toString(element));
				break;
			case 18:
				result = GuidValue.parse(toString(element));
				break;
			case 22:
				result = LocalDate.parse(toString(element));
				break;
			case 23:
				{
					String text = toString(element);
					// Before v4 the time arrives as a duration string and is read by parseTimeV3.
					// From v4 it is ISO time text.
					if (version < 400) {
						result = parseTimeV3(text);
					} else {
						result = LocalTime.parse(text);
					}
					break;
				}
			case 24:
				// Before v4 a JSON string may hold either the "/Date(n)/" tick form or ISO text,
				// and parseTicksLDT handles both. From v4, or for a non-string element, ISO text
				// is required, and toString rejects anything that is not a string.
				if (version < 400 && element instanceof JsonString) {
					result = parseTicksLDT(((JsonString)element).unquoted());
				} else {
					result = LocalDateTime.parse(toString(element));
				}
				break;
			case 25:
				if (version < 400 && element instanceof JsonString) {
					result = parseTicksGDT(((JsonString)element).unquoted());
				} else {
					result = GlobalDateTime.parse(toString(element));
				}
				break;
			case 26:
				result = DayTimeDuration.parse(toString(element));
				break;
			case 27:
				result = YearMonthDuration.parse(toString(element));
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
				// Spatial values must be JSON objects. Any other element leaves result null and so
				// ends in cannotParse.
				if (element instanceof JsonObject) {
					result = GeoJson.parseObject((JsonObject)element, type);
				}
				break;
			case 51:
				// Structured codes delegate to the structure and list parsers, which reuse this
				// context for nested values.
				result = toComplexValue(element, (ComplexType)type, context);
				break;
			case 52:
				result = toEntityValue(element, (EntityType)type, context);
				break;
			case 61:
				result = toBasicList(element, type, context);
				break;
			case 62:
				result = toComplexList(element, type, context);
				break;
			case 63:
				result = toEntityList(element, type, context);
				break;
			default:
				break;
		}
		if (result == null) {
			throw JsonException.cannotParse(element.toString(), type.getName());
		}
		return result;
	}

	public static JsonElement fromBasicList(DataValueList value, DataContext context)
	{
		// Each item is written with fromDataValue in list order, and null items become null
		// entries.
		int count = value.length();
		JsonArray result = new JsonArray(count);
		for (int index = 0; index < count; ++index) {
			DataValue itemValue = value.getNullable(index);
			result.add(fromDataValue(itemValue, context));
		}
		return result;
	}

	public static DataValueList toBasicList(JsonElement document, DataType type, DataContext context)
	{
		// Only isList is checked, so any list type passes. A null document gives an empty list of
		// that type, and the list may come as a bare array or under the value field.
		if (!type.isList()) {
			throw JsonException.withMessage(CharBuffer.join3(
				"Expected value list type (parameter), found ", ObjectFunction.toString(type), "."));
		}

		if (document == null) {
			return new DataValueList(0).withType(type);
		}
		int version = context.getVersionCode();
		JsonArray array;
		if (document instanceof JsonObject) {
			array = ((JsonObject)document).getArray(valueField(version));
		} else {
			array = JsonArray.fromElement(document);
		}

		int limit = array.length();
		DataValueList result = new DataValueList(limit).withType(type);
		DataType itemType = type.getItemType();
		for (int index = 0; index < limit; ++index) {
			JsonElement element = array.get(index);
			// Each item is converted with the list's item type. A null element gives a null item,
			// which addNullable keeps, and any item that fails to parse makes the whole call
			// throw.
			DataValue itemValue = toDataValue(element, itemType, context);
			result.addNullable(itemValue);
		}
		return result;
	}

	public static JsonElement fromDecimal(BigDecimal value)
	{
		// Decimal and big-integer values are always written as JSON numbers here. Whether they are
		// written as strings instead for older versions is decided in fromDataValue, not in these
		// helpers.
		return JsonNumber.of(DecimalFunction.toString(value));
	}

	public static BigDecimal toDecimal(JsonElement element)
	{
		String text = getNumberText(element);
		BigDecimal result = SchemaFormat.parseDecimal(text);
		if (result == null) {
			throw JsonException.cannotParse(text, "decimal");
		}
		return result;
	}

	public static JsonElement fromNullableDecimal(BigDecimal value)
	{
		if (value == null) {
			return null;
		}
		return fromDecimal(value);
	}

	public static BigDecimal toNullableDecimal(JsonElement element)
	{
		if (element == null) {
			return null;
		}
		return toDecimal(element);
	}

	public static JsonElement fromDouble(double value)
	{
		// NaN and infinities are written as JSON strings. Finite values are numbers, and zero maps
		// to JsonNumber.zero; negative zero compares equal to 0, so it maps there too.
		if (DoubleFunction.isNaN(value) || DoubleFunction.isInfinite(value)) {
			return JsonString.of(DoubleFunction.toString(value));
		} else {
			return (value == 0) ? JsonNumber.zero : JsonNumber.of(DoubleFunction.toString(value));
		}
	}

	public static double toDouble(JsonElement element)
	{
		// The text goes straight to SchemaFormat.parseDouble, so a JSON string such as "1.5" is
		// accepted as well as a number.
		String text = getNumberText(element);
		Double result = SchemaFormat.parseDouble(text);
		if (result == null) {
			throw JsonException.cannotParse(text, "double");
		}
		return result;
	}

	public static JsonElement fromNullableDouble(Double value)
	{
		if (value == null) {
			return null;
		}
		return fromDouble(value);
	}

	public static Double toNullableDouble(JsonElement element)
	{
		if (element == null) {
			return null;
		}
		return toDouble(element);
	}

	public static JsonElement fromFloat(float value)
	{
		if (FloatFunction.isNaN(value) || FloatFunction.isInfinite(value)) {
			return JsonString.of(FloatFunction.toString(value));
		} else {
			return (value == 0) ? JsonNumber.zero : JsonNumber.of(FloatFunction.toString(value));
		}
	}

	public static float toFloat(JsonElement element)
	{
		String text = getNumberText(element);
		Float result = SchemaFormat.parseFloat(text);
		if (result == null) {
			throw JsonException.cannotParse(text, "float");
		}
		return result;
	}

	public static JsonElement fromNullableFloat(Float value)
	{
		if (value == null) {
			return null;
		}
		return fromFloat(value);
	}

	public static Float toNullableFloat(JsonElement element)
	{
		if (element == null) {
			return null;
		}
		return toFloat(element);
	}

	public static JsonElement fromInt(int value)
	{
		// Example: -12 becomes the number -12, and 0 becomes the shared zero element.
		return (value == 0) ? JsonNumber.zero : JsonNumber.of(IntFunction.toString(value));
	}

	public static int toInt(JsonElement element)
	{
		String text = getNumberText(element);
		Integer result = SchemaFormat.parseInt(text);
		if (result == null) {
			throw JsonException.cannotParse(text, "int");
		}
		return result;
	}

	public static JsonElement fromNullableInt(Integer value)
	{
		if (value == null) {
			return null;
		}
		return fromInt(value);
	}

	public static Integer toNullableInt(JsonElement element)
	{
		if (element == null) {
			return null;
		}
		return toInt(element);
	}

	public static JsonElement fromInteger(BigInteger value)
	{
		return JsonNumber.of(IntegerFunction.toString(value));
	}

	public static BigInteger toInteger(JsonElement element)
	{
		String text = getNumberText(element);
		BigInteger result = SchemaFormat.parseInteger(text);
		if (result == null) {
			throw JsonException.cannotParse(text, "integer");
		}
		return result;
	}

	public static JsonElement fromNullableInteger(BigInteger value)
	{
		if (value == null) {
			return null;
		}
		return fromInteger(value);
	}

	public static BigInteger toNullableInteger(JsonElement element)
	{
		if (element == null) {
			return null;
		}
		return toInteger(element);
	}

	public static JsonElement fromLong(long value)
	{
		// Always a JSON number. fromDataValue and fromEntityList decide when a long is written as
		// a string instead.
		return (value == 0L) ? JsonNumber.zero : JsonNumber.of(LongFunction.toString(value));
	}

	public static long toLong(JsonElement element)
	{
		String text = getNumberText(element);
		Long result = SchemaFormat.parseLong(text);
		if (result == null) {
			throw JsonException.cannotParse(text, "long");
		}
		return result;
	}

	public static JsonElement fromNullableLong(Long value)
	{
		if (value == null) {
			return null;
		}
		return fromLong(value);
	}

	public static Long toNullableLong(JsonElement element)
	{
		if (element == null) {
			return null;
		}
		return toLong(element);
	}

	public static JsonElement fromShort(short value)
	{
		return (value == 0) ? JsonNumber.zero : JsonNumber.of(ShortFunction.toString(value));
	}

	public static short toShort(JsonElement element)
	{
		String text = getNumberText(element);
		Short result = SchemaFormat.parseShort(text);
		if (result == null) {
			throw JsonException.cannotParse(text, "short");
		}
		return result;
	}

	public static JsonElement fromNullableShort(Short value)
	{
		if (value == null) {
			return null;
		}
		return fromShort(value);
	}

	public static Short toNullableShort(JsonElement element)
	{
		if (element == null) {
			return null;
		}
		return toShort(element);
	}

	public static JsonElement fromString(String value)
	{
		// Wraps the text in a JSON string. toString is the reverse and throws for any other
		// element kind, null included.
		return JsonString.of(value);
	}

	public static String toString(JsonElement element)
	{
		return getStringText(element);
	}

	public static JsonElement fromNullableString(String value)
	{
		if (value == null) {
			return null;
		}
		return fromString(value);
	}

	public static String toNullableString(JsonElement element)
	{
		if (element == null) {
			return null;
		}
		return toString(element);
	}

	public static EntityValueList toEntityList(JsonElement document, DataType type, DataContext context)
	{
		// Requires an entity list type. A null document yields an empty list of that type.
		if (!type.isEntityList()) {
			throw JsonException.withMessage(CharBuffer.join3(
				"Expected entity list type (parameter), found ", ObjectFunction.toString(type), "."));
		}
		if (document == null) {
			return new EntityValueList(0).withType(type);
		}
		int version = context.getVersionCode();
		// JsonArray.empty and EntityValueList.empty are only initial values: each of the three
		// branches below replaces both before either is used.
		JsonArray array = JsonArray.empty;
		String deltaLink = null;
		String nextLink = null;
		String readLink = null;
		Integer totalCount = null;
		EntityValueList result = EntityValueList.empty;

		if (document instanceof JsonObject) {
			JsonObject object = (JsonObject)document;
			// A v4 collection object holds the array under "value", along with optional
			// @odata.deltaLink, @odata.nextLink, @odata.readLink and @odata.count members.
			if (version >= 400) {
				array = object.getArray(valueField(version));
				deltaLink = object.getNullableString(AT_ODATA_DELTA_LINK);
				nextLink = object.getNullableString(AT_ODATA_NEXT_LINK);
				readLink = object.getNullableString(AT_ODATA_READ_LINK);
				// The count goes through toNullableInt, so it must be a number or numeric string
				// that fits an int. It is widened to long when stored.
				totalCount = toNullableInt(object.get(AT_ODATA_COUNT));
				result = new EntityValueList(array.length()).withType(type);

				// When the @odata.context link lets the context infer an entity set, the list's
				// item type becomes that set's entity type.
				String contextURI = object.getNullableString(AT_ODATA_CONTEXT);
				if (context.inferEntitySet(contextURI)) {
					EntityType entityType = context.topExpected().getEntitySet().getEntityType();
					result.withItemType(entityType);
				}

			} else {
				// Before v4 the same data comes from "results", "__delta", "__next", "__read" and
				// "__count".
				array = object.getArray(valueField(version));
				deltaLink = object.getNullableString(V3_DELTA);
				nextLink = object.getNullableString(V3_NEXT);
				readLink = object.getNullableString(V3_READ);
				totalCount = toNullableInt(object.get(V3_COUNT));
				result = new EntityValueList(array.length()).withType(type);
			}
		} else {
			// A bare array carries items only, with no links and no count.
			array = JsonArray.fromElement(document);
			result = new EntityValueList(array.length()).withType(type);
		}

		// Every link passes through context.maybeRelative before it is stored.
		if (deltaLink != null) {
			result.setDeltaLink(context.maybeRelative(deltaLink));
		}
		if (nextLink != null) {
			result.setNextLink(context.maybeRelative(nextLink));
		}
		if (readLink != null) {
			result.setReadLink(context.maybeRelative(readLink));
		}
		if (totalCount != null) {
			result.setTotalCount((long)totalCount);
		}

		// Each array item must be an object. JsonDeltaStream.parseItem turns it into either a
		// changed link, which is collected separately, or an entity, which is added to the list.
		// Any other result throws UndefinedException.
		for (int index = 0, limit = array.length(); index < limit; ++index) {
			JsonObject item = array.getObject(index);
			Object delta = JsonDeltaStream.parseItem(item, context,
				(EntityType)type.getItemType());
			if (delta instanceof ChangedLink) {
				ChangedLink changedLink = (ChangedLink)delta;
				// The changed-link list starts as the shared ChangedLinkList.empty and is replaced
				// by a fresh list on the first link, so the shared instance is never added to.
				if (result.getChangedLinks() == ChangedLinkList.empty) {
					result.setChangedLinks(new ChangedLinkList());
				}
				result.getChangedLinks().add(changedLink);
			} else if (delta instanceof EntityValue) {
				EntityValue entry = (EntityValue)delta;
				result.add(entry);
			} else {
				throw new UndefinedException();
			}
		}
		return result;
	}

	public static JsonElement fromEntityList(EntityValueList value, DataContext context)
	{
		// Builds {value-field: [...]} holding the entities, followed in delta lists by
		// changed-link entries. The delta, next and read links and the count are added after, with
		// v4 or pre-v4 member names chosen by version.
		int version = context.getVersionCode();
		int count = value.length();
		JsonArray array = new JsonArray(count);
		for (int index = 0; index < count; ++index) {
			EntityValue entry = value.getNullable(index);
			JsonElement item = fromEntityValue(entry, context);
			// In a delta list, each formatted entity is rewritten into a delta entry whose
			// @odata.context names its percent-encoded entity set.
			if (value.isDelta() && entry != null && item instanceof JsonObject) {
				JsonObject delta = (JsonObject)item;
				// A deleted entry keeps none of its properties: the object is cleared, and only
				// the "#<set>/$deletedEntity" context, an "id" and a "reason" remain. The reason
				// is "changed" when the entity is also flagged updated, and "deleted" otherwise.
				if (entry.isDeleted()) {
					String contextString = CharBuffer.join3("#",
						StringFunction.percentEncode(entry.getEntitySet().getResourcePath()), "/$deletedEntity");
					delta.clear();
					delta.setString(JsonValue.AT_ODATA_CONTEXT, contextString);
					delta.setString(JsonValue.V3_ID, QueryFormatter.formatEntityID(entry, context));
					delta.setString("reason", (entry.isUpdated()) ? "changed" : "deleted");
				} else {
					// A surviving entry keeps its properties and gains a context such as
					// "#Customers/$entity", plus @odata.id from formatEntityID.
					String contextString = CharBuffer.join3("#",
						StringFunction.percentEncode(entry.getEntitySet().getResourcePath()), "/$entity");
					delta.setString(JsonValue.AT_ODATA_CONTEXT, contextString);
					delta.setString(JsonValue.AT_ODATA_ID, QueryFormatter.formatEntityID(entry, context));
				}
			}
			array.add(item);
		}

		JsonObject result = new JsonObject().withVersion(version);
		if (value.isDelta()) {
			ChangedLinkList changedLinks = value.getChangedLinks();
			// Changed links are appended after the entities in the same array. Each has "source"
			// and "relationship", and a context ending in "/$deletedLink" or "/$link". "target" is
			// written only when the related entity has a defined type and a key.
			for (int index = 0, limit = changedLinks.length(); index < limit; ++index) {
				ChangedLink link = changedLinks.get(index);
				EntityValue target = link.getSource();
				EntityValue related = link.getTarget();
				JsonObject deltaLink = new JsonObject().withVersion(version);
				String contextString = CharBuffer.join3("#", target.getEntitySet().getResourcePath(),
					(link.isDeleted()) ? "/$deletedLink" : "/$link");
				deltaLink.setString(JsonValue.AT_ODATA_CONTEXT, contextString);
				deltaLink.setString("source", QueryFormatter.formatEntityID(target, context));
				deltaLink.setString("relationship", link.getSourceProperty().getName());
				if (related.getEntityType() != EntityType.undefined && related.hasKey()) {
					deltaLink.setString("target", QueryFormatter.formatEntityID(related, context));
				}
				array.add(deltaLink);
			}
		}

		String valueField = valueField(version);
		result.set(valueField, array);
		String deltaLink = value.getDeltaLink();
		String nextLink = value.getNextLink();
		String readLink = value.getReadLink();
		Long totalCount = value.getTotalCount();
		if (deltaLink != null) {
			result.setString((version >= 400) ? AT_ODATA_DELTA_LINK : V3_DELTA, deltaLink);
		}
		if (nextLink != null) {
			result.setString((version >= 400) ? AT_ODATA_NEXT_LINK : V3_NEXT, nextLink);
		}
		if (readLink != null) {
			result.setString((version >= 400) ? AT_ODATA_READ_LINK : V3_READ, readLink);
		}
		if (totalCount != null) {
			long longValue = totalCount;
			// With bit 0x4000 the count is written as a string, so 12 becomes "12", matching the
			// legacy number form in fromDataValue.
			boolean legacy = (context.getBindOptions() & 0x4000) != 0;
			JsonElement countElement = (legacy) ? fromString(LongFunction.toString(longValue)) : fromLong(longValue);
			result.set((version >= 400) ? AT_ODATA_COUNT : V3_COUNT, countElement);
		}
		return result;
	}

	public static JsonElement fromEntityValue(EntityValue value, DataContext context)
	{
		if (value == null) {
			return null;
		}
		// Writes the properties first. Then come optional control flags, the old-entity snapshot,
		// and the id, type, link and media metadata, whose layout depends on the version code.
		int version = context.getVersionCode();
		int options = context.getBindOptions();

		JsonObject result = new JsonObject().withVersion(version);
		EntityType type = value.getEntityType();
		fromStructureProperties(result, value, type, context);

		// The bits are decoded once here. The same bit can mean something else elsewhere: 0x0001
		// is keysOnly in fromStructureProperties, and 0x0020 feeds requireId in fromStream.
		boolean requireId = (options & 0x0001) != 0;
		boolean typeAlways = (options & 0x0020) != 0;
		boolean canonicalURI = (options & 0x2000) != 0;
		boolean typeAlwaysV3 = (options & 0x0040) != 0;
		boolean metadata = (options & 0x0008) != 0;
		boolean readLink = (options & 0x0010) != 0;
		boolean typeV3 = (options & 0x0400) != 0;
		boolean controlFlags = (options & 0x0800) != 0;

		// Each plain flag is written only when true, as JsonBoolean.TRUE. The two relatives flags
		// are written whenever they are not null, and can be false.
		if (controlFlags) {
			if (value.isNew()) {
				result.set(AT_SAP_IS_NEW, JsonBoolean.TRUE);
			}
			if (value.isLocal()) {
				result.set(AT_SAP_IS_LOCAL, JsonBoolean.TRUE);
			}
			if (value.isCreated()) {
				result.set(AT_SAP_IS_CREATED, JsonBoolean.TRUE);
			}
			if (value.isUpdated()) {
				result.set(AT_SAP_IS_UPDATED, JsonBoolean.TRUE);
			}
			if (value.isDeleted()) {
				result.set(AT_SAP_IS_DELETED, JsonBoolean.TRUE);
			}
			if (value.getInErrorState()) {
				result.set(AT_SAP_IN_ERROR_STATE, JsonBoolean.TRUE);
			}
			// The offline flag is only considered for media entity types.
			if (type.isMedia() && value.getMediaStream().isOffline()) {
				result.set(AT_SAP_MEDIA_IS_OFFLINE, JsonBoolean.TRUE);
			}
			if (value.isDeleted()) {
				result.set(AT_SAP_IS_DELETED, JsonBoolean.TRUE);
			}
			if (value.hasPendingChanges()) {
				result.set(AT_SAP_HAS_PENDING_CHANGES, JsonBoolean.TRUE);
			}
			if (value.hasLocalRelatives() != null) {
				result.set(AT_SAP_HAS_LOCAL_RELATIVES, JsonBoolean.of(NullableBoolean.getValue(value.hasLocalRelatives())));
			}
			if (value.hasRelativesWithPendingChanges() != null) {
				result.set(AT_SAP_HAS_RELATIVES_WITH_PENDING_CHANGES, JsonBoolean.of(NullableBoolean.getValue(value.hasRelativesWithPendingChanges())));
			}
		}

		boolean oldValues = (options & 0x1000) != 0;
		// The snapshot is skipped when absent or equal to the entity. Otherwise it is formatted
		// with bits 0x0008 and 0x1000 cleared, so it has no metadata and no snapshot of its own,
		// and the saved options are restored right after.
		if (oldValues) {
			EntityValue oldEntity = value.getOldEntity();
			if (oldEntity != null && !EntityValue.equal(value, oldEntity)) {
				context.setBindOptions(context.getBindOptions() & ~0x0008);
				context.setBindOptions(context.getBindOptions() & ~0x1000);
				JsonElement oldJson = fromEntityValue(oldEntity, context);
				result.set(AT_SAP_OLD_ENTITY_VALUES, oldJson);
				context.setBindOptions(options);
			}
		}

		String id = value.getEntityID();
		// With bit 0x0001, an entity without an id is returned with just its properties and flags,
		// and every annotation below is skipped.
		if (requireId && id == null) {
			return result;
		}
		if (version >= 400) {

			// Without a stored id, a keyed entity gets its canonical URL as its id when bit 0x2000
			// or 0x0020 is set.
			if (id == null && (canonicalURI || typeAlways) && value.hasKey()) {
				id = QueryFormatter.formatCanonicalURL(value, context);
			}
			if (typeAlways || typeAlwaysV3 || type.hasSupertype() || type.hasSubtypes()) {
				result.setString(AT_ODATA_TYPE, CharBuffer.join2("#", type.getQualifiedName()));
			}
			// Metadata annotations need bit 0x0008. With 0x0020 also set, a missing edit link
			// falls back to the id and a missing read link to the edit link, so an id
			// "Customers(1)" fills both.
			if (metadata) {
				if (id != null) {
					result.setString(AT_ODATA_ID, id);
				}
				String etag = value.getEntityTag();
				if (etag != null) {
					result.setString(AT_ODATA_ETAG, etag);
				}
				String editLink = value.getEditLink();
				if (editLink == null && typeAlways) {
					editLink = id;
				}
				if (editLink != null) {
					result.setString(AT_ODATA_EDIT_LINK, editLink);
				}

				String readLinkValue = value.getReadLink();
				if (readLinkValue == null && typeAlways) {
					readLinkValue = editLink;
				}
				if (readLinkValue != null) {
					result.setString(AT_ODATA_READ_LINK, readLinkValue);
				}
			}
			// A key-less reference entity can still carry its read link when bit 0x0010 is set,
			// unless bits 0x0008 and 0x0020 are both set.
			if (readLink && value.isReference() && !value.hasKey() &&
					(!metadata || !typeAlways)) {
				String readLinkValue = value.getReadLink();
				if (readLinkValue != null) {
					result.setString(AT_ODATA_READ_LINK, readLinkValue);
				}
			}

			// Media annotations use the same fallbacks. With 0x0020 a missing media edit link
			// becomes the id plus "/$value", for example "Customers(1)/$value", and a missing
			// media read link copies it.
			if (type.isMedia() && metadata) {
				String mediaType = value.getMediaStream().getMediaType();
				if (mediaType != null) {
					result.setString(AT_ODATA_MEDIA_CONTENT_TYPE, mediaType);
				}
				String mediaEntityTag = value.getMediaStream().getEntityTag();
				if (mediaEntityTag != null) {
					result.setString(AT_ODATA_MEDIA_ENTITY_TAG, mediaEntityTag);
				}

				String mediaEditURI = value.getMediaStream().getEditLink();
				if (mediaEditURI == null && typeAlways) {
					mediaEditURI = CharBuffer.join2(id, "/$value");
				}
				if (mediaEditURI != null) {
					result.setString(AT_ODATA_MEDIA_EDIT_LINK, mediaEditURI);
				}

				String mediaReadURI = value.getMediaStream().getReadLink();
				if (mediaReadURI == null && typeAlways) {
					mediaReadURI = mediaEditURI;
				}
				if (mediaReadURI != null) {
					result.setString(AT_ODATA_MEDIA_READ_LINK, mediaReadURI);
				}
			}
		} else {
			// Before v4 all metadata goes into one __metadata object, which is attached only when
			// non-empty. Bit 0x0400 also forces the type name here.
			JsonObject metadataValue = new JsonObject().withVersion(version);
			if (typeAlways || typeAlwaysV3 || type.hasSupertype() || type.hasSubtypes() || typeV3) {
				metadataValue.setString(V3_TYPE, type.getQualifiedName());
			}
			String entityID = value.getEntityID();
			// Unlike v4, bit 0x0008 alone is enough to compute a canonical URL as the id of a
			// keyed entity.
			if (entityID == null && (canonicalURI || typeAlways || metadata) && value.hasKey()) {
				entityID = QueryFormatter.formatCanonicalURL(value, context);
			}
			if (metadata) {
				if (entityID != null) {
					metadataValue.setString(V3_ID, entityID);
				}
				String etag = value.getEntityTag();
				if (etag != null) {
					metadataValue.setString(V3_ETAG, etag);
				}

				// The uri member takes the edit link if present, otherwise the entity id,
				// otherwise the read link; the self and xself fallbacks reduce to that order.
				String self = value.getEditLink();
				if (self == null) {
					self = entityID;
				}
				String xself = value.getReadLink();
				if (xself == null) {
					xself = self;
				}
				if (xself == null) {
					xself = entityID;
				}
				if (self != null) {
					metadataValue.setString(V3_URI, self);
				} else if (xself != null) {
					metadataValue.setString(V3_URI, xself);
				}
			}
			// For media entities with bit 0x0008 set, a missing content type defaults to
			// "application/binary", a missing edit_media becomes the entity id plus "/$value", and
			// a missing media_src copies edit_media.
			if (type.isMedia()) {
				String contentType = value.getMediaStream().getMediaType();
				if (contentType == null && metadata) {
					contentType = "application/binary";
				}
				if (contentType != null) {
					metadataValue.setString(V3_CONTENT_TYPE, contentType);
				}
				String mediaTag = value.getMediaStream().getEntityTag();
				if (mediaTag != null) {
					metadataValue.setString(V3_MEDIA_ETAG, mediaTag);
				}
				String editMedia = value.getMediaStream().getEditLink();
				if (editMedia == null && metadata) {
					editMedia = CharBuffer.join2(entityID, "/$value");
				}
				if (editMedia != null) {
					metadataValue.setString(V3_EDIT_MEDIA, editMedia);
				}
				String mediaSource = value.getMediaStream().getReadLink();
				if (mediaSource == null && metadata) {
					mediaSource = editMedia;
				}
				if (mediaSource != null) {
					metadataValue.setString(V3_MEDIA_SRC, mediaSource);
				}
			}
			if (metadataValue.size() != 0) {
				result.setObject(V3_METADATA, metadataValue);
			}
		}
		return result;
	}

	public static EntityValue toEntityValue(JsonElement document, EntityType type, DataContext context)
	{
		if (document == null) {
			return null;
		}
		int version = context.getVersionCode();
		int options = context.getBindOptions();

		// The entity set and type are settled before anything else is read: the set is attached to
		// the result, and the type decides which properties and media members are read.
		JsonObject object = JsonObject.fromElement(document);

		EntitySet entitySet = context.topExpected().getEntitySet();
		if (entitySet == EntitySet.undefined) {
			// The entity set can be inferred from the $metadata context URI.
			String contextURI = object.getNullableString(JsonValue.AT_ODATA_CONTEXT);
			if (context.inferEntitySet(contextURI)) {
				entitySet = context.topExpected().getEntitySet();
				// The inferred set's entity type replaces the declared type.
				type = entitySet.getEntityType();
			}
		}
		// A derived type on the expected stack overrides that. A type named in the payload then
		// has the last word through actualEntityType.
		if (context.topExpected().getDerivedType() instanceof EntityType) {
			type = (EntityType)context.topExpected().getDerivedType();
		}
		type = actualEntityType(object, type, context);
		EntityValue result = EntityValue.ofType(type).inSet(entitySet);
		// System flags are cleared so that the flags read below, and the isNew check at the end,
		// start from zero.
		result.setSystemFlags(0);

		boolean parseEntityID = (options & 0x10000) != 0;
		boolean controlFlags = (options & 0x0800) != 0;
		if (controlFlags) {
			// Each flag is compared by identity with JsonBoolean.TRUE, so only that element counts
			// as set and a missing member reads as false. The relatives flags go through
			// toNullableBoolean and stay null when absent.
			result.setNew(object.get(AT_SAP_IS_NEW) == JsonBoolean.TRUE);
			result.setLocal(object.get(AT_SAP_IS_LOCAL) == JsonBoolean.TRUE);
			result.setCreated(object.get(AT_SAP_IS_CREATED) == JsonBoolean.TRUE);
			result.setUpdated(object.get(AT_SAP_IS_UPDATED) == JsonBoolean.TRUE);
			result.setDeleted(object.get(AT_SAP_IS_DELETED) == JsonBoolean.TRUE);
			result.setInErrorState(object.get(AT_SAP_IN_ERROR_STATE) == JsonBoolean.TRUE);
			if (type.isMedia()) {
				result.getMediaStream().setOffline(object.get(AT_SAP_MEDIA_IS_OFFLINE) == JsonBoolean.TRUE);
			}
			result.setPendingChanges(object.get(AT_SAP_HAS_PENDING_CHANGES) == JsonBoolean.TRUE);
			result.setLocalRelatives(toNullableBoolean(object.get(AT_SAP_HAS_LOCAL_RELATIVES)));
			result.setRelativesWithPendingChanges(toNullableBoolean(object.get(AT_SAP_HAS_RELATIVES_WITH_PENDING_CHANGES)));
		}

		boolean oldValues = (options & 0x1000) != 0;
		if (oldValues) {
			// The snapshot is parsed recursively with the same type and context, and is attached
			// as the entity's old values.
			JsonObject oldObject = object.getNullableObject(JsonValue.AT_SAP_OLD_ENTITY_VALUES);
			if (oldObject != null) {
				EntityValue oldEntity = toEntityValue(oldObject, type, context);
				result.setOldEntity(oldEntity);
			}
		}

		if (version >= 400) {
			// Bit 0x10000 skips the v4 id, link, ETag and media members. An ETag passes through
			// checkEntityTag, which throws for a string that DataInternal.checkETag rejects.
			if (!parseEntityID) {
				result.setEntityID(context.maybeRelative(object.getNullableString(AT_ODATA_ID)));
				result.setReadLink(context.maybeRelative(object.getNullableString(AT_ODATA_READ_LINK)));
				result.setEditLink(context.maybeRelative(object.getNullableString(AT_ODATA_EDIT_LINK)));
				result.setEntityTag(checkEntityTag(object.getNullableString(AT_ODATA_ETAG)));
				if (type.isMedia()) {
					result.getMediaStream().setMediaType(object.getNullableString(AT_ODATA_MEDIA_CONTENT_TYPE));
					result.getMediaStream().setEntityTag(object.getNullableString(AT_ODATA_MEDIA_ENTITY_TAG));
					result.getMediaStream().setEditLink(context.maybeRelative(object.getNullableString(AT_ODATA_MEDIA_EDIT_LINK)));
					result.getMediaStream().setReadLink(context.maybeRelative(object.getNullableString(AT_ODATA_MEDIA_READ_LINK)));
				}
			}

		} else {
			JsonObject metadata = object.getNullableObject(JsonValue.V3_METADATA);
			if (metadata != null) {
				// The entity id is __metadata.id, or, for version codes of 200 and below, the uri.
				// The uri is used as both the read link and the edit link.
				String self = context.maybeRelative(metadata.getNullableString(V3_ID));
				String uri = context.maybeRelative(metadata.getNullableString(V3_URI));
				if (!parseEntityID) {
					String entityID = (self != null) ? self :
						(version > 200) ? null : uri;
					result.setEntityID(entityID);
					result.setReadLink(uri);
					result.setEditLink(uri);
					result.setEntityTag(metadata.getNullableString(V3_ETAG));
					if (type.isMedia()) {
						result.getMediaStream().setMediaType(metadata.getNullableString(V3_CONTENT_TYPE));
						result.getMediaStream().setEntityTag(metadata.getNullableString(V3_MEDIA_ETAG));
						result.getMediaStream().setEditLink(context.maybeRelative(metadata.getNullableString(V3_EDIT_MEDIA)));
						result.getMediaStream().setReadLink(context.maybeRelative(metadata.getNullableString(V3_MEDIA_SRC)));
					}
				}
				// With bit 0x10000, an object whose only member is __metadata holding only uri
				// becomes a binding reference: the key is copied from the parsed canonical URL,
				// and the entity is marked as binding and reference.
				if (parseEntityID && uri != null && object.size() == 1 && metadata.size() == 1) {
					EntityValue from = QueryParser.parseCanonicalURL(uri, context);
					if (from != null) {
						result.copyKey(from);
						result.setBinding(true);
						result.setReference(true);
					}
				}
			}
		}
		// Properties are read last, once the type and set are final.
		toStructureProperties(object, result, type, context);
		// An entity that is not new and has no snapshot remembers its parsed values, so a later
		// delta format can compare against them.
		if (result.getOldEntity() == null && !result.isNew()) {
			result.rememberOld();
		}
		return result;
	}

	public static EntityValue parseReference(String uri, EntityType type, EntitySet entitySet,
		DataContext context)
	{
		// Same as the five-argument form with binding false.
		return parseReference(uri, type, entitySet, context, false);
	}

	public static EntityValue parseReference(String uri, EntityType type, EntitySet entitySet,
		DataContext context, boolean binding)
	{
		// A URI that parses as a canonical URL gives an entity with its key. Its read link is
		// re-formatted from that key, and the caller's set is used only when the URL named none.
		EntityValue from = QueryParser.parseCanonicalURL(uri, context);
		if (from != null) {
			from.setReadLink(QueryFormatter.formatCanonicalURL(from, context));
			from.setReference(true);
			if (from.getEntitySet() == EntitySet.undefined) {
				from.setEntitySet(entitySet);
			}
			return from;
		}

		// Otherwise a placeholder of the given type holds the raw URI, made relative where
		// possible, as its read link, and is marked as an existing reference rather than a new
		// entity.
		EntityValue entity = EntityValue.ofType(type).inSet(entitySet);
		entity.setReadLink(context.maybeRelative(uri));
		entity.setNew(false);
		entity.setReference(true);
		return entity;
	}

	private static void fromStream(Property property, StreamLink stream, JsonObject result,
		DataContext context)
	{
		// Writes the link metadata of one stream property. Nothing is written unless bit 0x0008 is
		// set.
		int options = context.getBindOptions();
		int version = context.getVersionCode();
		boolean v3 = version < 400;

		boolean metadata = (options & 0x0008) != 0;
		if (metadata) {
			// Links are kept even when they repeat the value path if bit 0x0020 is set or the
			// version is before v4.
			boolean requireId = (options & 0x0020) != 0 || v3;

			String mediaType = stream.getMediaType();
			String entityTag = stream.getEntityTag();
			String editLink = stream.getEditLink();
			String readLink = stream.getReadLink();
			String valueLink = stream.getValuePath();
			// The value path fills a missing edit link (only when links are kept) and a missing
			// read link. When links are not kept, a link for which NullableString.hasValue(link,
			// valueLink) holds is cleared again, and a read link equal to the edit link is
			// dropped.
			if (valueLink != null) {
				if (editLink == null && requireId) {
					editLink = valueLink;
				}
				if (NullableString.hasValue(editLink, valueLink) && !requireId) {
					editLink = null;
				}
				if (readLink == null) {
					readLink = valueLink;
				}
				if (NullableString.hasValue(readLink, valueLink) && !requireId) {
					readLink = null;
				}
				if (readLink != null && NullableString.equal(readLink, editLink) && !requireId) {
					readLink = null;
				}
			}

			// Before v4 the members nest as {"Photo": {"__mediaresource": {...}}}, and the
			// property is written only when the inner object is non-empty. Links are written only
			// when a value path exists.
			if (v3) {
				JsonObject mediaresource = new JsonObject().withVersion(version);
				if (mediaType != null) {
					mediaresource.setString(V3_CONTENT_TYPE, mediaType);
				}
				if (entityTag != null) {
					mediaresource.setString(V3_MEDIA_ETAG, entityTag);
				}
				if (valueLink != null) {
					if (editLink != null) {
						mediaresource.setString(V3_EDIT_MEDIA, editLink);
					}
					if (readLink != null) {
						mediaresource.setString(V3_MEDIA_SRC, readLink);
					}
				}
				if (mediaresource.size() != 0) {
					JsonObject object = new JsonObject().withVersion(version);
					object.set(V3_MEDIARESOURCE, mediaresource);
					result.setObject(property.getName(), object);
				}
			} else {
				if (mediaType != null) {
					result.setString(CharBuffer.join2(property.getName(), AT_ODATA_MEDIA_CONTENT_TYPE), mediaType);
				}
				if (entityTag != null) {
					result.setString(CharBuffer.join2(property.getName(), AT_ODATA_MEDIA_ENTITY_TAG), entityTag);
				}
				if (valueLink != null) {
					if (editLink != null) {
						result.setString(CharBuffer.join2(property.getName(), AT_ODATA_MEDIA_EDIT_LINK), editLink);
					}
					if (readLink != null) {
						result.setString(CharBuffer.join2(property.getName(), AT_ODATA_MEDIA_READ_LINK), readLink);
					}
				}
			}
		}
	}

	private static void fromStructureProperties(JsonObject result, StructureBase structure,
		StructureType type, DataContext context)
	{
		// Bit 0x0001 keeps only keys. Bits 0x0002 and 0x0004 select delta mode, which writes only
		// changed values, and 0x0004 also keeps keys. Bit 0x0008 expands navigation properties.
		int options = context.getBindOptions();

		boolean keysOnly = (options & 0x0001) != 0;
		boolean delta = (options & 0x0002) != 0 || (options & 0x0004) != 0;
		boolean keysAlways = keysOnly || (options & 0x0004) != 0;
		boolean expand = (options & 0x0008) != 0;

		PropertyList properties = type.getPropertyList();
		// The old snapshot, from getOldComplex or getOldEntity, is what delta mode compares
		// against; other structure kinds have none.
		StructureBase oldStructure = null;
		if (structure instanceof ComplexValue) {
			oldStructure = ((ComplexValue)structure).getOldComplex();
		} else if (structure instanceof EntityValue) {
			oldStructure = ((EntityValue)structure).getOldEntity();
		}

		// Expanded navigation properties are written before the regular loop. result must carry a
		// custom FieldOrdering, which receives the type's property map before each expanded child
		// is added.
		if (expand) {
			PropertyList navigationProperties = type.getNavigationProperties();
			for (int index = 0, limit = navigationProperties.length(); index < limit; ++index) {
				Property navigationProperty = navigationProperties.get(index);
				if (structure.hasDataValue(navigationProperty) &&
						properties.includes(navigationProperty)) {
					DataValue navigationValue = structure.getDataValue(navigationProperty);
					// In keys-only mode, a null value or an empty entity list is not expanded.
					if (!(keysOnly && (navigationValue == null ||
							navigationValue instanceof EntityValueList &&
								((EntityValueList)navigationValue).isEmpty()))) {
						((JsonObject.FieldOrdering)NullableObject.getValue(result.getCustomOrdering()))
							.setPropertyMap(type.getPropertyMap());
						expandChildren(result, navigationProperty, navigationValue, context);
					}
				}
			}
		}

		for (int index = 0, limit = properties.length(); index < limit; ++index) {
			Property property = properties.get(index);
			if (structure.hasDataValue(property)) {
				DataValue value = structure.getDataValue(property);
				// prepareToFormat sees every present value before that value is written.
				context.prepareToFormat(value);
				if (property.isNavigation()) {
					// Navigation properties hold either entity values or entity value lists.
					if (structure instanceof EntityValue) {
						EntityValue entity = (EntityValue)structure;
						// Navigation values of a new entity, or of a local entity flagged created,
						// are written by deep insert. For an existing entity they are written only
						// in delta mode with changed bindings, by deep update. This loop writes no
						// navigation values for complex structures.
						if (entity.isNew() || (entity.isLocal() && entity.isCreated())) {
							// New entities include their related entities by deep insert.
							if (value != null) {
								deepInsert(result, property, value, context);
							}
						} else {
							if (delta && entity.hasChangedBindings() && value != null) {
								deepUpdate(result, property, value, context);
							}
						}
					}
				} else {
					// In delta mode, include only changed values (keys only if requested).
					boolean include = true;
					// Keys-only writes only keys. In delta mode a key is dropped unless bit 0x0004
					// is set. With a snapshot, keys are kept and a non-key is kept only when
					// DataEquality finds it changed. An entity in delta mode without a snapshot
					// throws, while a complex value without one writes everything.
					if (keysOnly) {
						include = property.isKey();
					} else {
						if (delta) {
							if (property.isKey() && !keysAlways) {
								include = false;
							} else {
								if (oldStructure == null) {
									if (type.isEntity()) {
										throw UsageException.withMessage(
											"Attempted to update (patch) an entity without 'old' values.");
									}
								} else {
									if (property.isKey()) {
										include = true;
									} else {
										DataValue oldValue = property.getOptionalValue(oldStructure);
										if (!(DataEquality.singleton.equal(value, oldValue))) {
											// prepareToPatch receives both the new and old value
											// of a changed property before it is formatted.
											context.prepareToPatch(value, oldValue);
										} else {
											include = false;
										}
									}
								}
							}
						}
					}
					if (include) {
						// Stream properties are written as link metadata through fromStream, not
						// as values.
						if (property.getType().isStream()) {
							fromStream(property, (StreamLink)value, result, context);
						} else {
							result.set(property.getName(), fromDataValue(value, context));
						}
					}
				}
			}
		}

		// Dynamic properties are also processed when only the snapshot has them, so that removed
		// ones can be reported.
		if (structure.hasDynamicProperties() ||
				(oldStructure != null && oldStructure.hasDynamicProperties())) {
			DataValueMap dynamicProperties = structure.getDynamicProperties();

			// In delta mode, each dynamic name that the snapshot had but the current map lacks is
			// set to null in dynamicProperties, so the patch carries it. For example, old {a, b}
			// and current {a} yields b: null.
			if (delta && oldStructure != null && oldStructure.hasDynamicProperties()) {
				StringList oldKeys = oldStructure.getDynamicProperties().keys();
				for (int index = 0, limit = oldKeys.length(); index < limit; ++index) {
					String oldKey = oldKeys.get(index);
					if (!dynamicProperties.has(oldKey)) {
						dynamicProperties.set(oldKey, null);
					}
				}
			}

			DataValueMap.EntryList dynamicEntries = dynamicProperties.entries();
			for (int index = 0, limit = dynamicEntries.length(); index < limit; ++index) {
				DataValueMap.Entry dynamicEntry = dynamicEntries.get(index);
				String name = dynamicEntry.getKey();
				DataValue value = dynamicEntry.getValue();

				// With a snapshot in delta mode, an unchanged dynamic value is skipped. Outside
				// delta mode a null value is skipped, while in delta mode a null is written so it
				// clears the property.
				if (delta && oldStructure != null) {
					DataValue oldValue = oldStructure.getDynamicProperties().get(name);
					if (!(DataEquality.singleton.equal(value, oldValue))) {
						context.prepareToPatch(value, oldValue);
					} else {
						continue;
					}
				}
				if (delta || value != null) {
					result.set(name, fromDataValue(value, context));
					setDynamicType(result, name, value, context);
				}
			}
		}
	}

	private static void toStructureProperties(JsonObject object, StructureBase structure,
		StructureType type, DataContext context)
	{
		// Works in two steps: stream metadata for each stream property, then one pass over every
		// member of object, matched by name against the type's property map.
		boolean v4 = context.getVersionCode() >= 400;

		PropertyList streamProperties = type.getStreamProperties();
		for (int index = 0, limit = streamProperties.length(); index < limit; ++index) {
			Property property = streamProperties.get(index);
			StreamLink stream = structure.getStreamLink(property);
			if (v4) {
				String name = property.getName();
				stream.setMediaType(object.getNullableString(CharBuffer.join2(name, AT_ODATA_MEDIA_CONTENT_TYPE)));
				stream.setEntityTag(object.getNullableString(CharBuffer.join2(name, AT_ODATA_MEDIA_ENTITY_TAG)));
				stream.setEditLink(context.maybeRelative(object.getNullableString(CharBuffer.join2(name, AT_ODATA_MEDIA_EDIT_LINK))));
				stream.setReadLink(context.maybeRelative(object.getNullableString(CharBuffer.join2(name, AT_ODATA_MEDIA_READ_LINK))));
			} else {
				JsonObject streamObject = object.getNullableObject(property.getName());
				if (streamObject != null) {
					JsonObject mediaresource = streamObject.getNullableObject(V3_MEDIARESOURCE);
					if (mediaresource != null) {
						stream.setMediaType(mediaresource.getNullableString(V3_CONTENT_TYPE));
						stream.setEntityTag(mediaresource.getNullableString(V3_MEDIA_ETAG));
						stream.setEditLink(context.maybeRelative(mediaresource.getNullableString(V3_EDIT_MEDIA)));
						stream.setReadLink(context.maybeRelative(mediaresource.getNullableString(V3_MEDIA_SRC)));
					}
				}
			}
		}

		// Values are written straight into the structure's slot list by property id, with
		// hasValues marking each slot given. A missing member leaves its slot unmarked, while a
		// JSON null marks the slot with null.
		UntypedList values = DataInternal.structureDataList(structure).getUntypedList();
		BooleanArray hasValues = DataInternal.structureHasArray(structure);
		PropertyMap propertyMap = type.getPropertyMap();
		MapIteratorFromString fields = ((MapFromString)object.getUntypedMap()).iteratorFromString();
		while (fields.next()) {
			String name = fields.getKey();
			JsonElement element = (JsonElement)fields.getValue();
			Property property = propertyMap.get(name);
			// A member that names no declared property is a dynamic property, a property
			// annotation, or ignored.
			if (property == null) {
				int atIndex = StringFunction.indexOfChar(name, '@');
				if (atIndex == -1 && (v4 || !StringFunction.startsWith(name, "__"))) {
					// Dynamic property of an open type.
					DataType dynamicType = resolveOpenType(
						object.getNullableString(CharBuffer.join2(name, AT_ODATA_TYPE)), element, context);
					if (dynamicType != BasicType.UNKNOWN) {
						structure.getDynamicProperties().set(name, toDataValue(element, dynamicType, context));
					}
					continue;
				}
				if (atIndex > 0 && v4) {
					String annotation = StringFunction.slice(name, atIndex);
					Property annotated = propertyMap.get(StringFunction.slice(name, 0, atIndex));
					if (annotated != null && annotation.equals(AT_ODATA_BIND) && annotated.isNavigation()) {
						// A collection binding must be an array of JSON strings, and each string
						// becomes a binding reference appended to the navigation list. A non-array
						// value is ignored.
						if (annotated.isCollection()) {
							EntityType itemType = annotated.getItemEntityType();
							if (element instanceof JsonArray) {
								JsonArray links = (JsonArray)element;
								for (int index = 0, limit = links.length(); index < limit; ++index) {
									JsonElement link = links.get(index);
									if (!(link instanceof JsonString)) {
										throw JsonException.withMessage(CharBuffer.join2(
											"Unexpected JSON element for binding: ", ClassName.of(link)));
									}
									EntityValue reference = parseReference(((JsonString)link).getValue(),
										itemType, EntitySet.undefined, context, true);
									annotated.getEntityList(structure).add(reference);
								}
							}
						} else {
							EntityType entityType = annotated.getEntityType();
							// A single binding is either a string URI or null. The null case
							// stores a placeholder of the target type marked deleted, binding and
							// reference, which expandChildren writes back as a null bind in a v4
							// deep update.
							if (element instanceof JsonString) {
								EntityValue reference = parseReference(((JsonString)element).getValue(),
									entityType, EntitySet.undefined, context, true);
								reference.setBinding(true);
								annotated.setEntity(structure, reference);
							} else if (element == null) {
								// A null binding unbinds the related entity.
								EntityValue reference = EntityValue.ofType(entityType);
								reference.setNew(false);
								reference.setDeleted(true);
								reference.setBinding(true);
								reference.setReference(true);
								annotated.setEntity(structure, reference);
							} else {
								throw JsonException.withMessage(CharBuffer.join2(
									"Unexpected JSON element for binding: ", ClassName.of(element)));
							}
						}
						// Any bind annotation marks an entity as having changed bindings, which
						// fromStructureProperties checks before a deep update.
						if (structure instanceof EntityValue) {
							((EntityValue)structure).setChangedBindings(true);
						}
					}
				}
			} else if (!property.isStream()) {
				// Declared stream properties were read in the first step and are skipped here.
				DataType propertyType = property.getType();
				int id = property.getId();
				if (element != null) {
					int code = propertyType.getCode();
					DataValue value;
					if (code == 52) {
						// The expected set for a related entity is the parent set's path binding
						// for this property, or undefined. It is pushed only around each nested
						// parse and popped right after, leaving the stack as it was.
						EntitySet parentSet = EntitySet.undefined;
						if (structure instanceof EntityValue) {
							parentSet = ((EntityValue)structure).getEntitySet();
						}
						EntitySet boundSet = parentSet.getPathBindings().get(property.getName());
						EntitySet set = (boundSet != null) ? boundSet : EntitySet.undefined;
						if (v4) {
							// A v4 navigationLink annotation wins over any inline value. The
							// entity becomes a reference with that read link, keyed from the URL
							// when it parses as canonical, or a blank entity of the property's
							// type otherwise.
							String navigationLink = context.maybeRelative(object.getNullableString(
								CharBuffer.join2(property.getName(), AT_ODATA_NAVIGATION_LINK)));
							if (navigationLink != null) {
								context.pushExpected(set);
								EntityValue entity = QueryParser.parseCanonicalURL(navigationLink, context);
								context.popExpected();
								if (entity == null) {
									entity = EntityValue.ofType(property.getEntityType());
								}
								entity.setReference(true);
								entity.setReadLink(navigationLink);
								value = entity;
							} else {
								context.pushExpected(set);
								value = toEntityValue(element, (EntityType)propertyType, context);
								context.popExpected();
							}
						} else {
							// Before v4 a {"__deferred": {"uri": ...}} object plays the same role,
							// and any other element is parsed inline.
							JsonObject deferred = null;
							if (element instanceof JsonObject) {
								deferred = ((JsonObject)element).getNullableObject(V3_DEFERRED);
							}
							if (deferred != null) {
								String uri = deferred.getString(V3_URI);
								context.pushExpected(set);
								EntityValue entity = QueryParser.parseCanonicalURL(uri, context);
								context.popExpected();
								if (entity == null) {
									entity = EntityValue.ofType(property.getEntityType());
								}
								entity.setReference(true);
								entity.setReadLink(context.maybeRelative(uri));
								value = entity;
							} else {
								context.pushExpected(set);
								value = toEntityValue(element, (EntityType)propertyType, context);
								context.popExpected();
							}
						}
					} else if (code == 63) {
						EntitySet parentSet = EntitySet.undefined;
						if (structure instanceof EntityValue) {
							parentSet = ((EntityValue)structure).getEntitySet();
						}
						EntitySet boundSet = parentSet.getPathBindings().get(property.getName());
						EntitySet set = (boundSet != null) ? boundSet : EntitySet.undefined;
						// Collections follow the same rule: a navigation link or deferred uri
						// gives an empty reference list holding that link, and otherwise the
						// element is parsed with toEntityList.
						EntityValueList reference = null;
						if (v4) {
							String navigationLink = context.maybeRelative(object.getNullableString(
								CharBuffer.join2(property.getName(), AT_ODATA_NAVIGATION_LINK)));
							if (navigationLink != null) {
								reference = new EntityValueList().withType(property.getType());
								reference.setReference(true);
								reference.setReadLink(navigationLink);
							}
						} else if (element instanceof JsonObject) {
							JsonObject deferred = ((JsonObject)element).getNullableObject(V3_DEFERRED);
							if (deferred != null) {
								String uri = context.maybeRelative(deferred.getString(V3_URI));
								reference = new EntityValueList().withType(property.getType());
								reference.setReference(true);
								reference.setReadLink(uri);
							}
						}
						if (reference != null) {
							value = reference;
						} else {
							context.pushExpected(set);
							EntityValueList list = toEntityList(element, propertyType, context);
							context.popExpected();
							if (v4) {
								String nextLink = context.maybeRelative(object.getNullableString(
									CharBuffer.join2(property.getName(), AT_ODATA_NEXT_LINK)));
								if (nextLink != null) {
									list.setNextLink(nextLink);
								}
							}
							value = list;
						}
					} else {
						value = toDataValue(element, propertyType, context);
					}
					if (value != null) {
						values.set(id, value);
						hasValues.set(id, true);
					}
				} else {
					// A JSON null is allowed only for nullable properties; otherwise the
					// property's qualified name goes into the exception.
					if (!property.isNullable()) {
						throw JsonException.withMessage(CharBuffer.join3(
							"Server returned a null value for non-nullable property ",
							property.getQualifiedName(), "."));
					}
					values.set(id, null);
					hasValues.set(id, true);
				}
			}
		}
	}

	private static void expandChildren(JsonObject result, Property property, DataValue value,
		DataContext context)
	{
		// Plain expansion: every related entity is written inline.
		expandChildren(result, property, value, context, false);
	}

	private static void deepInsert(JsonObject result, Property property, DataValue value,
		DataContext context)
	{
		// Deep insert: new entities are written in full and existing ones as binding links.
		expandChildren(result, property, value, context, true);
	}

	private static void deepUpdate(JsonObject result, Property property, DataValue value,
		DataContext context)
	{
		// Deep update: like deep insert, plus a null bind for deleted references where the version
		// allows.
		expandChildren(result, property, value, context, false, true);
	}

	private static void expandChildren(JsonObject result, Property property, DataValue value,
		DataContext context, boolean deepInsert)
	{
		expandChildren(result, property, value, context, deepInsert, false);
	}

	private static void expandChildren(JsonObject result, Property property, DataValue value,
		DataContext context, boolean deepInsert, boolean deepUpdate)
	{
		// inline is true only for plain expansion. A null value is written as null in that mode
		// and writes nothing in the deep modes.
		boolean inline = !deepInsert && !deepUpdate;
		int version = context.getVersionCode();
		boolean v4 = version >= 400;

		if (value == null) {
			if (inline) {
				result.set(property.getName(), null);
			}
			return;
		}
		if (property.isCollection()) {
			EntityValueList entityList = (EntityValueList)value;
			if (v4) {
				int passCount = (inline) ? 1 : 2;
				for (int pass = 1; pass <= passCount; ++pass) {
					JsonArray links = new JsonArray();
					for (int index = 0, limit = entityList.length(); index < limit; ++index) {
						EntityValue entity = entityList.get(index);
						if (entity.isNew() || (entity.isLocal() && entity.isCreated()) || inline) {
							if (pass == 1) {
								JsonElement element = fromEntityValue(entity, context);
								links.add(element);
							}
						} else {
							// Include binding links in collection-valued navigation properties.
							if (pass == 2) {
								// In a deep update, an existing entity that is not a reference,
								// and a deleted reference, are skipped with a warning instead of
								// being bound.
								if (deepUpdate && !entity.isReference()) {
									DebugConsole.warn(CharBuffer.join5("JsonValue: deep update is not supported for collection-valued navigation property (",
										property.getQualifiedName(), ") with OData ",
										DataVersion.asText(version), "."));
								} else if (deepUpdate && entity.isDeleted()) {
									DebugConsole.warn(CharBuffer.join7("JsonValue: update cannot unbind entity (",
										entity.getEntityType().getName(), ") from collection-valued navigation property (",
										property.getQualifiedName(), ") with OData ",
										DataVersion.asText(version), "."));
								} else {
									String uri = QueryFormatter.formatEntityID(entity, context);
									links.add(JsonString.of(uri));
								}
							}
						}
					}
					// Each array is written only when non-empty, except the inline array, which is
					// written even when empty. An inline list also carries its next link.
					if (links.length() != 0 || inline) {
						if (pass == 1) {
							result.set(property.getName(), links);
							if (inline && entityList.getNextLink() != null) {
								String link = CharBuffer.join2(property.getName(), JsonValue.AT_ODATA_NEXT_LINK);
								result.setString(link, NullableString.getValue(entityList.getNextLink()));
							}
						} else {
							result.set(CharBuffer.join2(property.getName(), JsonValue.AT_ODATA_BIND), links);
						}
					}
				}

			} else {
				// Before v4 a single pass puts full entities and link objects {"__metadata":
				// {"uri": id}} in one array.
				JsonArray links = new JsonArray();
				for (int index = 0, limit = entityList.length(); index < limit; ++index) {
					EntityValue entity = entityList.get(index);
					if (!(entity.isNew() || (entity.isLocal() && entity.isCreated()) || inline)) {
						if (deepUpdate && !entity.isReference()) {
							DebugConsole.warn(CharBuffer.join5("JsonValue: deep update is not supported for collection-valued navigation property (",
								property.getQualifiedName(), ") with OData ",
								DataVersion.asText(version), "."));
						} else if (deepUpdate && entity.isDeleted()) {
							DebugConsole.warn(CharBuffer.join7("JsonValue: update cannot unbind entity (",
								entity.getEntityType().getName(), ") from collection-valued navigation property (",
								property.getQualifiedName(), ") with OData ",
								DataVersion.asText(version), "."));

						} else {
							String uri = QueryFormatter.formatEntityID(entity, context);
							JsonObject link = new JsonObject().withVersion(version);
							JsonObject linkMetadata = new JsonObject().withVersion(version);
							linkMetadata.set(V3_URI, JsonString.of(uri));
							link.set(V3_METADATA, linkMetadata);
							links.add(link);
						}
					} else {
						JsonElement element = fromEntityValue(entity, context);
						links.add(element);
					}
				}
				if (links.length() != 0 || inline) {
					// The array is wrapped as {"results": [...]}, with "__next" added for an
					// inline list, unless bit 0x8000 asks for the bare array.
					boolean dereference = ((context.getBindOptions() & 0x8000) != 0);
					if (dereference) {
						result.set(property.getName(), links);
					} else {
						JsonObject wrapper = new JsonObject().withVersion(version);
						wrapper.set(valueField(version), links);
						if (inline && entityList.getNextLink() != null) {
							wrapper.setString(V3_NEXT, NullableString.getValue(entityList.getNextLink()));
						}
						result.set(property.getName(), wrapper);
					}
				}
			}
		} else {
			EntityValue entity = (EntityValue)value;
			if (v4) {
				if (entity.isNew() || (entity.isLocal() && entity.isCreated()) || inline) {
					JsonElement element = fromEntityValue(entity, context);
					result.set(property.getName(), element);
				} else {
					if (deepUpdate && !entity.isReference()) {
						DebugConsole.warn(CharBuffer.join5("JsonValue: deep update is not supported for single-valued navigation property (",
							property.getQualifiedName(), ") with OData ",
							DataVersion.asText(version), "."));
					} else if (deepUpdate && entity.isDeleted()) {
						result.set(CharBuffer.join2(property.getName(), AT_ODATA_BIND), null);
					} else {
						String uri = QueryFormatter.formatEntityID(entity, context);
						JsonString link = JsonString.of(uri);
						result.set(CharBuffer.join2(property.getName(), AT_ODATA_BIND), link);
					}
				}

			} else {
				// Before v4 the link is a {"__metadata": {"uri": id}} object, and a deleted
				// reference cannot be unbound, so that case only warns.
				if (entity.isNew() || (entity.isLocal() && entity.isCreated()) || inline) {
					JsonElement element = fromEntityValue(entity, context);
					result.set(property.getName(), element);
				} else {
					if (deepUpdate && !entity.isReference()) {
						DebugConsole.warn(CharBuffer.join5("JsonValue: deep update is not supported for single-valued navigation property (",
							property.getQualifiedName(), ") with OData ",
							DataVersion.asText(version), "."));
					} else if (deepUpdate && entity.isDeleted()) {
						DebugConsole.warn(CharBuffer.join7("JsonValue: cannot unbind entity (",
							entity.getEntityType().getName(), ") from single-valued navigation property (",
							property.getQualifiedName(), ") with OData ",
							DataVersion.asText(version), "."));
					} else {
						String uri = QueryFormatter.formatEntityID(entity, context);
						JsonObject link = new JsonObject().withVersion(version);
						JsonObject linkMetadata = new JsonObject().withVersion(version);
						linkMetadata.set(V3_URI, JsonString.of(uri));
						link.set(V3_METADATA, linkMetadata);
						result.set(property.getName(), link);
					}
				}
			}
		}
	}

	private static void setDynamicType(JsonObject result, String name, DataValue value, DataContext context)
	{
		if (value != null) {
			DataType type = value.getDataType();
			int typeCode = type.getCode();
			boolean typeAlways = (context.getBindOptions() & 0x0020) != 0;
			// JSON strings, booleans and finite doubles need no type annotation.
			boolean needsType;
			// These are exactly the kinds that inferDataTypeFromValue reads back without an
			// annotation. A NaN or infinite double goes out as a JSON string and would come back
			// as a string, so it needs the annotation.
			if (typeAlways) {
				needsType = true;
			} else if (typeCode == 1 || typeCode == 3) {
				needsType = false;
			} else if (typeCode == 12) {
				double doubleValue = DoubleValue.unwrap(value);
				needsType = DoubleFunction.isNaN(doubleValue) || DoubleFunction.isInfinite(doubleValue);
			} else {
				needsType = true;
			}
			if (needsType && context.getVersionCode() >= 400) {
				result.setString(CharBuffer.join2(name, AT_ODATA_TYPE), odataName(type, context));
			}
		}
	}

	private static String odataName(DataType type, DataContext context)
	{
		int version = context.getVersionCode();
		boolean v3 = version < 400;
		// Delegates to DataInternal.odataTypeName with the version code and the v3 and v4 flags
		// derived from it.
		return DataInternal.odataTypeName(type, version, v3, !v3);
	}

	private static String checkEntityTag(String string)
	{
		// Returns the string unchanged when DataInternal.checkETag accepts it, and throws
		// otherwise.
		if (!DataInternal.checkETag(string)) {
			throw JsonException.withMessage(CharBuffer.join2("Invalid ETag string: ", string));
		}
		return string;
	}

	// Internal Methods

	private static DataType resolveOpenType(String typeName, JsonElement element,
		DataContext context)
	{
		DataType anyType;
		// With no name, the JSON kind decides. "Collection(X)" becomes a list of X resolved
		// recursively, and a leading "#" is dropped. A name without a dot gets "Edm." in front, so
		// "Int32" becomes "Edm.Int32". A name that does not resolve throws.
		if (typeName == null) {
			anyType = inferDataTypeFromValue(element);
		} else if (StringFunction.startsWith(typeName, "Collection(") && StringFunction.endsWith(typeName, ")")) {
			// 11 is the length of "Collection(", so slicing from 11 to -1 leaves the item name:
			// "Collection(Edm.String)" gives "Edm.String".
			String itemName = StringFunction.slice(typeName, 11, -1);
			DataType itemType = resolveOpenType(itemName, null, context);
			anyType = DataType.listOf(itemType);
		} else if (StringFunction.startsWith(typeName, "#")) {
			anyType = resolveOpenType(StringFunction.substring(typeName, 1), element, context);
		} else {
			if (StringFunction.startsWith(typeName, "Edm.")) {
				anyType = context.resolveAnyType(typeName);
			} else if (StringFunction.includes(typeName, ".")) {
				anyType = context.resolveAnyType(typeName);
			} else {
				anyType = context.resolveAnyType(CharBuffer.join2("Edm.", typeName));
			}
		}
		if (anyType == null) {
			throw JsonException.withMessage(CharBuffer.join3("Unknown data type: ", typeName, "."));
		}
		return anyType;
	}

	private static DataType inferDataTypeFromValue(JsonElement jsonElement)
	{
		// Every JSON number is read as a double, so an unannotated 42 becomes a double value.
		// Null, objects and arrays give UNKNOWN.
		if (jsonElement != null) {
			if (jsonElement instanceof JsonString) {
				return BasicType.STRING;
			} else if (jsonElement instanceof JsonBoolean) {
				return BasicType.BOOLEAN;
			} else if (jsonElement instanceof JsonNumber) {
				return BasicType.DOUBLE;
			}
		}
		return BasicType.UNKNOWN;
	}

	private static String getStringText(JsonElement element)
	{
		// Only JSON strings are accepted; anything else, null included, is logged and then throws.
		if (element instanceof JsonString) {
			return ((JsonString)element).getValue();
		} else {
			DebugConsole.warn(CharBuffer.join2("Unexpected JSON element while looking for string: ",
				NullableObject.toString(element)));
			throw JsonException.withMessage(CharBuffer.join3(
				"Cannot obtain string text from ", ClassName.of(element), "."));
		}
	}

	private static String getNumberText(JsonElement element)
	{
		if (element instanceof JsonNumber) {
			// The raw text is returned unparsed, and each caller applies its own SchemaFormat
			// parser.
			return ((JsonNumber)element).getValue();
		} else if (element instanceof JsonString) {
			// Numbers may also be sent as JSON strings.
			return ((JsonString)element).getValue();
		} else {
			DebugConsole.warn(CharBuffer.join2("Unexpected JSON element while looking for number: ",
				NullableObject.toString(element)));
			throw JsonException.withMessage(CharBuffer.join3(
				"Cannot obtain number text from ", ClassName.of(element), "."));
		}
	}

	private static LocalDateTime parseLocalDT(String dtString)
	{
		// Text ending in "Z", or with a '+' or '-' at index 10 or later, carries an offset;
		// starting the search at 10 skips the two hyphens of the yyyy-mm-dd date. Such text is
		// parsed as a global value, normalized and made local, and any other text is parsed as
		// local.
		if (StringFunction.endsWith(dtString, "Z") ||
				((StringFunction.indexOf(dtString, "+", 10) != -1)) ||
				((StringFunction.indexOf(dtString, "-", 10) != -1))) {
			GlobalDateTime result = GlobalDateTime.parse(dtString);
			if (result != null) {
				result = result.normalize();
				return result.toLocal();
			}
			return null;
		}
		return LocalDateTime.parse(dtString);
	}

	private static LocalDateTime parseTicksLDT(String dtString)
	{
		// The "/Date(n)/" form is parsed as a global value, normalized, and reduced to its local
		// part. Other text goes to parseLocalDT.
		if (StringFunction.startsWith(dtString, "/Date(") &&
				StringFunction.endsWith(dtString, ")/")) {
			GlobalDateTime fused = parseTicksMS(dtString);
			if (fused != null) {
				fused = fused.normalize();
				return fused.toLocal();
			}
			return null;

		} else {
			return parseLocalDT(dtString);
		}
	}

	private static GlobalDateTime parseTicksGDT(String dtString)
	{
		// Tick text goes to parseTicksMS, and any other text is parsed as ISO global date-time
		// text.
		if (StringFunction.startsWith(dtString, "/Date(") &&
				StringFunction.endsWith(dtString, ")/")) {
			return parseTicksMS(dtString);
		} else {
			return GlobalDateTime.parse(dtString);
		}
	}

	private static GlobalDateTime parseTicksMS(String dtString)
	{
		// Always Coordinated Universal Time (UTC)
		int baseOffset = (StringFunction.startsWith(dtString, "/Date(-")) ? 7 : 6;
		// The sign search starts after "/Date(", or one character later for a negative count, so
		// the count's own minus is not taken as an offset. "/Date(-1000)/" has no offset and gives
		// a count of -1000.
		int plusIndex = StringFunction.indexOf(dtString, "+", baseOffset);
		// A minus offset is looked for only when there is no plus.
		int minusIndex = (plusIndex == -1) ? StringFunction.indexOf(dtString, "-", baseOffset) : -1;
		// "/Date(" [ <millisLong> ] [ "+" <offsetInt> | "-" <offsetInt> ] ")/"

		long millis;
		if (plusIndex != -1) {
			// For "/Date(1000+60)/" the plus is at index 10. The count is the text from 6 to 10,
			// "1000", and the offset "60" runs up to the closing ")/". Any part that fails to
			// parse makes the method return null.
			Long baseMillis = SchemaFormat.parseLong(StringFunction.substring(dtString, 6, plusIndex));
			if (baseMillis == null) {
				return null;
			}
			long base = baseMillis;
			Integer offsetMinutes = SchemaFormat.parseInt(StringFunction.slice(dtString, plusIndex + 1, -2));
			if (offsetMinutes == null) {
				return null;
			}
			// The offset is in minutes and kept. The count holds the local time at that offset, as
			// written by fromDataValue, so "/Date(0+60)/" gives 1970-01-01T00:00:00+01:00.
			return GDT_1970.plusMillis(base).zone(offsetMinutes);

		} else if (minusIndex != -1) {
			Long baseMillis = SchemaFormat.parseLong(StringFunction.substring(dtString, 6, minusIndex));
			if (baseMillis == null) {
				return null;
			}
			long base = baseMillis;
			Integer offsetMinutes = SchemaFormat.parseInt(StringFunction.slice(dtString, minusIndex + 1, -2));
			if (offsetMinutes == null) {
				return null;
			}
			// A negative offset is kept too, so "/Date(0-60)/" gives 1970-01-01T00:00:00-01:00.
			return GDT_1970.plusMillis(base).zone(-offsetMinutes);

		} else {
			// Without an offset, the count runs from index 6 to the closing ")/", and the result
			// stays at offset zero.
			Long baseMillis = SchemaFormat.parseLong(StringFunction.slice(dtString, 6, -2));
			if (baseMillis == null) {
				return null;
			}
			millis = baseMillis;
		}
		return GDT_1970.plusMillis(millis);
	}

	private static LocalTime parseTimeV3(String dtString)
	{
		// An unparseable duration gives null, which toDataValue turns into cannotParse.
		XmlDuration tt = XmlDuration.parse(dtString);
		if (tt != null) {
			return tt.toTime();
		}
		return null;
	}

	private static EnumValue enumValue(EnumType type, String name)
	{
		// Looks up the member by name and throws, naming the type and the name, when it is not
		// defined.
		EnumValue result = type.findMember(name);
		if (result == null) {
			throw JsonException.withMessage(CharBuffer.join4(
				"Undefined enum member: ", type.getName(), ", ", name));
		}
		return result;
	}

	private static JsonElement unwrapDocument(JsonElement document, DataContext context)
	{
		// Before v4 the payload sits under "d", and when that member is missing the object itself
		// is used. From v4 the object is returned as is.
		boolean v3 = context.getVersionCode() < 400;
		JsonObject wrapper = JsonObject.fromElement(document);
		JsonElement dData = wrapper;
		if (v3) {
			dData = wrapper.get("d");
		}
		if (v3 && dData != null) {
			document = dData;
		} else {
			document = wrapper;
		}
		return document;
	}

	private static JsonElement wrapDocument(JsonElement document, DataContext context)
	{
		int version = context.getVersionCode();
		boolean v3 = version < 400;
		// Only pre-v4 documents are wrapped, as {"d": document}. From v4 the document is returned
		// unchanged.
		if (v3) {
			JsonObject wrapper = new JsonObject().withVersion(version);
			wrapper.set("d", document);
			document = wrapper;
		}
		return document;
	}

	static String valueField(int version)
	{
		// The member that holds collections: "results" before v4 and "value" from v4.
		return (version < 400) ? "results" : "value";
	}

	private static ComplexType actualComplexType(JsonObject document, ComplexType type,
		DataContext context)
	{
		// With metadata, the annotated name must resolve, and a lookup failure is rethrown as a
		// JsonException. Without metadata, the name is used only when findActualComplex returns a
		// type for it, and otherwise the declared type stays.
		String typeName = actualTypeName(document, context);
		if (typeName != null) {
			if (context.hasMetadata()) {
				try {
					type = context.getComplexType(typeName);
				} catch (RuntimeException e) {
					throw JsonException.withCause(e);
				}
			} else {
				ComplexType anyType = DataContext.findActualComplex(type, typeName);
				if (anyType != null) {
					type = anyType;
				}
			}
		}
		return type;
	}

	private static EntityType actualEntityType(JsonObject document, EntityType type,
		DataContext context)
	{
		// Same rule as actualComplexType, applied to entity types.
		String typeName = actualTypeName(document, context);
		if (typeName != null) {
			if (context.hasMetadata()) {
				try {
					type = context.getEntityType(typeName);
				} catch (RuntimeException e) {
					throw JsonException.withCause(e);
				}
			} else {
				EntityType anyType = DataContext.findActualEntity(type, typeName);
				if (anyType != null) {
					type = anyType;
				}
			}
		}
		return type;
	}

	private static String actualTypeName(JsonObject document, DataContext context)
	{
		// Before v4 the name is __metadata.type as written. From v4 it is the part of @odata.type
		// after '#', so "#NS.Customer" gives "NS.Customer", and an annotation without '#' is
		// ignored.
		if (context.getVersionCode() < 400) {
			JsonObject metadata = document.getNullableObject(JsonValue.V3_METADATA);
			if (metadata != null) {
				String typeName = metadata.getNullableString(JsonValue.V3_TYPE);
				if (typeName != null) {
					return typeName;
				}
			}
		} else {
			String typeName = document.getNullableString(JsonValue.AT_ODATA_TYPE);
			if (typeName != null) {
				int index = StringFunction.indexOf(typeName, "#");
				if (index != -1) {
					typeName = StringFunction.substring(typeName, index + 1);
					return typeName;
				}
			}
		}
		return null;
	}

	public static JsonElement fromArray(JsonArray value)
	{
		// The value is already JSON and is returned as is. These two give arrays and objects the
		// same from-method form as the scalar converters.
		return value;
	}

	public static JsonElement fromObject(JsonObject value)
	{
		return value;
	}
}
