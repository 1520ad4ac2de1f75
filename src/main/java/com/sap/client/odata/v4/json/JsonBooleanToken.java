/*
 * Boolean token for the JSON tokenizer, built like JsonBoolean with two shared instances reached
 * through of(). toString delegates to JsonBoolean so both classes print the same text, and it
 * reports the boolean element type code.
 */
package com.sap.client.odata.v4.json;

public class JsonBooleanToken extends JsonToken
{
	private JsonBooleanToken() { }

	private boolean value_ = false; 

	private static JsonBooleanToken createWith(boolean value)
	{
		JsonBooleanToken token = new JsonBooleanToken();
		token.value_ = value;
		return token;
	}
	
	static final JsonBooleanToken TRUE = createWith(true);
	static final JsonBooleanToken FALSE = createWith(false);
	
	public boolean getValue()
	{
		return value_;
	}

	public static JsonBooleanToken of(boolean value)
	{
		return (value) ? TRUE : FALSE;
	}

	@Override
	public String toString()
	{
		return JsonBoolean.of(getValue()).toString();
	}

	@Override
	public int getType()
	{
		return JsonElement.TYPE_BOOLEAN;
	}
}
