package com.sap.smp.client.mobileplace;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Factory for instances of {@link ValidConfigurationParameters} and {@link InvalidConfigurationParameters}.
 * 
 */
public abstract class ConfigurationParametersFactory {

	/**
	 * Gets a new instance of {@link ValidConfigurationParameters} or {@link InvalidConfigurationParameters}.
	 * <p>
	 * An invalid configuration parameter instance is returned if the JSON reports a "FAIL" status or contains an error.
	 * </p>
	 * 
	 * @param configurationJSONStr
	 *            the configuration JSON string returned from MobilePlace
	 * 
	 * @return a ConfigurationParameters Instance
	 * 
	 * 
	 */
	public static IConfigurationParameters getConfigurationParameters(final String configurationJSONStr) throws JSONException {

		// Throws JSONException when the text is not a JSON object, including an empty body.
		JSONObject configurationJSON = new JSONObject(configurationJSONStr);

		IConfigurationParameters configParametrs;

		if (!isValidConfiguration(configurationJSON)) {
			configParametrs = new InvalidConfigurationParameters(configurationJSON);
		} else {
			configParametrs = new ValidConfigurationParameters(configurationJSON);
		}
		return configParametrs;
	}

	/**
	 * A "status" key decides alone: only "FAIL" is invalid, and an "error" key is then ignored.
	 * Without "status", any "error" key makes the configuration invalid.
	 */
	private static boolean isValidConfiguration(JSONObject configurationJSON) throws JSONException {

		boolean isValid = true;

		if (configurationJSON.has("status")) {
			String status = configurationJSON.getString("status");
			if (status.equals("FAIL")) {
				isValid = false;
			}
		} else if (configurationJSON.has("error")) {
			isValid = false;
		}

		return isValid;
	}
}
