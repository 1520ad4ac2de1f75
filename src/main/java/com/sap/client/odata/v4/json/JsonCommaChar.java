/*
 * Shared single instance of the comma token that separates array items and object fields; it
 * prints as a comma.
 */
package com.sap.client.odata.v4.json;

class JsonCommaChar extends JsonToken
{
	private JsonCommaChar() { }
	
	public static final JsonToken TOKEN = new JsonCommaChar();
	
	@Override
	public int getType()
	{
		return 5;
	}
	
	@Override
	public String toString()
	{
		return ",";
	}
}
