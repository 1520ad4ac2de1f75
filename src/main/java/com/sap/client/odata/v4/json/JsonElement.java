/*
 * Abstract base for parsed JSON values, with integer type codes 1 to 5, plus static helpers. The
 * parse methods tokenize a string and read exactly one element, and applyVersion walks a parsed
 * tree to apply a version code to every nested object.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.CharStream;
import com.sap.client.odata.v4.core.Ignore;
import com.sap.client.odata.v4.core.NullableObject;

public abstract class JsonElement
{
	public static final int TYPE_BOOLEAN  = 1;
	public static final int TYPE_NUMBER   = 2;
	public static final int TYPE_STRING   = 3;
	public static final int TYPE_ARRAY    = 4;
	public static final int TYPE_OBJECT   = 5;

	public abstract int getType();
	
	public abstract String toString();

	/**
	 * Recurses depth-first through array items and object values, calling withVersion on each
	 * object before its values. The same element is returned, and null passes through unchanged.
	 */
	public static JsonElement applyVersion(int versionCode, JsonElement element)
	{
		if (element == null)
			return element;
		
		if (element instanceof JsonArray)
		{
			JsonArray array = (JsonArray)element;
			int size = array.length();

			for (int i = 0; i < size; i++)
				Ignore.valueOf_any(applyVersion(versionCode, array.get(i)));
		}
		else
		if (element instanceof JsonObject)
		{
			JsonObject object = (JsonObject)element;
			int size;

			Ignore.valueOf_any(object.withVersion(versionCode));

			JsonArray values = object.values();
			size = values.length();

			for (int i = 0; i < size; i++)
				Ignore.valueOf_any(applyVersion(versionCode, values.get(i)));
		}

		return element;
	}
	
	public static String format(JsonElement element)
	{
		return NullableObject.toString(element);
	}
	
	public static JsonElement parse(String text)
	{
		return parseOptimized(text, false);
	}
	
	public static JsonArray parseArray(String text)
	{
		return JsonArray.fromElement(parse(text));
	}
	
	public static JsonObject parseObject(String text)
	{
		return JsonObject.fromElement(parse(text));
	}
	
	/**
	 * After the single element, the next token must end the stream, so trailing text such as "1 2"
	 * throws instead of being ignored.
	 */
	public static JsonElement parseOptimized(String text, boolean optimize)
	{
		JsonTokenStream tokenStream = JsonTokenStream.fromStream(CharStream.fromString(text)); 
		JsonElementStream elementStream = JsonElementStream.fromTokens(tokenStream, optimize);
		JsonElement element = elementStream.readElement();
		JsonToken token = tokenStream.read();
		
		// Type 10 marks the end of the token stream.
		if (token.getType() != 10)
			token.throwExpected("end of element");

		return element; 
	}
}
