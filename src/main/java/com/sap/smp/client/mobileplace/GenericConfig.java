/*
 * Holds an authentication type string and an arbitrary JSON configuration object, and takes part
 * in the AuthConfig visitor dispatch. The JSON lives in a transient field and is serialized by
 * hand as its text form, since JSONObject is not Serializable.
 */
package com.sap.smp.client.mobileplace;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data holder for Generic endpoint configurations.
 *
 */
public class GenericConfig extends AuthConfig implements Serializable {

	private static final long serialVersionUID = 7388472295622776633L;

	private String authType;
	private transient JSONObject configJSON;

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		// After the default fields such as authType, writes the JSON as text, or null when unset.
		out.writeObject(configJSON != null ? configJSON.toString() : null);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		String json;
		try {
			// When the next item in the stream is not an object, OptionalDataException is raised
			// and the JSON is treated as absent.
			json = (String) in.readObject();
		} catch (OptionalDataException e) {
			json = null;
		}
		try {
			configJSON = json != null ? new JSONObject(json) : null;
		} catch (JSONException e) {
			// Unparseable JSON text becomes an InvalidObjectException, so deserialization fails as
			// a stream error.
			throw new InvalidObjectException(e.getMessage());
		}
	}
	
	
	public GenericConfig (){
		
	}
	
	@Override
	public <T> T accept( IConfigurationVisitor<T> base) {
		// Selects the visit(GenericConfig) overload.
		return base.visit(this);
	}


	public String getAuthType() {
		return authType;
	}	
	
	public void setAuthType(String authType) {
		this.authType = authType;
	}	
	
	public JSONObject getConfigJSON() {
		return this.configJSON;
	}
	
	public void setConfigJSON(JSONObject jsonObject) {
		this.configJSON = jsonObject;
	}

}
