/*
 * Token for an opening square bracket; the private constructor leaves TOKEN as the one shared
 * instance.
 */
package com.sap.client.odata.v4.json;

class JsonBeginArray
extends JsonToken
{
	public static final JsonToken TOKEN = new JsonBeginArray();

	private JsonBeginArray ()
	{
	}

	@Override public String toString () { return "["; }

	@Override
	public int getType ()
	{
		return 6;
	}
}
