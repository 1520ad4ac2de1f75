/*
 * Reads the fields of a failed discovery response's "error" object into four strings exposed by
 * the getters. When the JSON has no "error" key, as with a bare "FAIL" status, every field stays
 * null.
 */
package com.sap.smp.client.mobileplace;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds information about a failed endpoint discovery.
 * This indicates that the end points data is not valid.
 */
public final class InvalidConfigurationParameters implements IInvalidConfigurationParameters {
	
	private static final String ERROR = "error";
	private static final long serialVersionUID = 513726909284382560L;
	
	private String message;
	private String code;
	private String lang;
	private String logtoken;

	private enum JSONKeys {
		code, message, lang, logtoken
	}

	InvalidConfigurationParameters(JSONObject configurationJSON) throws JSONException {

		if (configurationJSON.has(ERROR)) {// if the configuration contains error

			// getJSONObject throws JSONException when the "error" value is not a JSON object.
			final JSONObject errorJSON = configurationJSON.getJSONObject(ERROR);

			final JSONArray namesJSON = errorJSON.names();
			// Iterates only the keys actually present, so any of the four keys the error object
			// lacks leaves its field null.
			for (int i = 0; i < namesJSON.length(); i++) {
				// valueOf needs an exact, case-sensitive match to code, message, lang or logtoken;
				// any other key name throws IllegalArgumentException out of the constructor.
				final JSONKeys key = JSONKeys.valueOf(namesJSON.getString(i).toString());
				switch (key) {
				case code:
					code = errorJSON.getString(key.toString());
					break;
				case message:
					message = errorJSON.getString(key.toString());
					break;
				case lang:
					lang = errorJSON.getString(key.toString());
					break;
				case logtoken:
					logtoken = errorJSON.getString(key.toString());
					break;
				default:
					break;
				}

			}
		}
	}


	@Override
	public String getMessage() {
		return this.message;
	}

	@Override
	public String getCode() {
		return this.code;
	}

	@Override
	public String getLang() {
		return this.lang;
	}

	@Override
	public String getLogtoken() {
		return this.logtoken;
	}

}
