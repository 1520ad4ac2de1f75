/*
 * Token for an opening curly brace; the private constructor leaves TOKEN as the one shared
 * instance.
 */
package com.sap.client.odata.v4.json;

class JsonBeginObject
extends JsonToken
{
	public static final JsonToken TOKEN = new JsonBeginObject();

	private JsonBeginObject ()
	{
	}

	@Override public String toString () { return "{"; }

	@Override
	public int getType ()
	{
		return 8;
	}
}
