/*
 * Holds an entity key as a map from property path to DataValue and renders it as a JSON-style
 * object. with and withProperty add parts and return this so calls can be chained, withProperty
 * using the property's name as the path.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.StringFunction;

public class EntityKey {

	private DataValueMap map_ = new DataValueMap();

	public DataValueMap getMap() { return map_; }
	public void setMap(DataValueMap newMap) { map_ = newMap; }
	
	/**
	 * Keys are sorted first so the text does not depend on insertion order; for keys b then a the
	 * output is {"a":…,"b":…}, and an empty map gives {}.
	 */
	public String toString() {
		DataValueMap map = getMap();
		StringList keys = map.keys();
		keys.sort();
		CharBuffer buffer = new CharBuffer();
		buffer.add('{');
		boolean comma = false;
		for (int i=0, len=keys.length(); i<len; ++i) {
			String key = keys.get(i);
			DataValue value = map.getRequired(key);
			if (!comma) {
				comma = true;
			} else {
				buffer.add(',');
			}
			buffer.append(StringFunction.toJSON(key));
			buffer.add(':');
			buffer.append(ConvertDataValue.toJSON(value));
		}
		buffer.add('}');
		return buffer.toString();
	}
	
	public EntityKey with(String path, DataValue value) {
		getMap().set(path, value);
		return this;
	}
	public EntityKey withProperty(Property property, DataValue value) {
		getMap().set(property.getName(), value);
		return this;
	}
}
