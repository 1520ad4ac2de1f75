/*
 * Mutable holder for one JSON array reference and one JSON object reference, with plain accessors;
 * JsonElementStack keeps a list of these frames.
 */
package com.sap.client.odata.v4.json;

class JsonElementFrame
{
	private JsonArray theArray_;
	private JsonObject theObject_;
	
	public JsonArray getTheArray()
	{
		return theArray_;
	}
	
	public JsonObject getTheObject()
	{
		return theObject_;
	}
	
	
	public void setTheArray(JsonArray value)
	{
		theArray_ = value;
	}
	
	public void setTheObject(JsonObject value)
	{
		theObject_ = value;
	}
}
