/*
 * Immutable JSON boolean element with exactly two shared instances, TRUE and FALSE. The private
 * constructor keeps callers on of(), so instances compare by identity and print as true or false.
 */
package com.sap.client.odata.v4.json;

public class JsonBoolean extends JsonElement
{
	private boolean value_ = false; 

	private JsonBoolean() { }
	
	private static JsonBoolean createWith(boolean value)
	{
		JsonBoolean jb = new JsonBoolean();
		jb.value_ = value;
		return jb;
	}
	
	public static final JsonBoolean FALSE = createWith(false);
	public static final JsonBoolean TRUE  = createWith(true);
	
	public boolean getValue()
	{
		return value_;
	}

	public static JsonBoolean of(boolean value)
	{
		return (value) ? TRUE : FALSE;
	}
	
	@Override
	public String toString()
	{
		return (getValue()) ? "true" : "false";
	}

	@Override
	public int getType()
	{
		return TYPE_BOOLEAN;
	}
}
