/*
 * Shared single instance of the colon token that separates an object key from its value; it prints
 * as a colon.
 */
package com.sap.client.odata.v4.json;

class JsonColonChar extends JsonToken
{
	private JsonColonChar() { }
	
	public static final JsonToken TOKEN = new JsonColonChar();
	
	@Override
	public int getType()
	{
		return 4;
	}
	
	@Override
	public String toString()
	{
		return ":";
	}
}
