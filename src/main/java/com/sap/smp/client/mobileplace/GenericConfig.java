package com.sap.smp.client.mobileplace;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Data holder for Generic endpoint configurations.
 *
 */
public class GenericConfig extends AuthConfig implements Serializable {

	private static final long serialVersionUID = 7388472295622776633L;

	private String authType;
	private JSONObject configJSON;
	
	
	/**
	 * Both fields start null and are filled through the setters.
	 */
	public GenericConfig (){
		
	}
	
	@Override
	public <T> T accept( IConfigurationVisitor<T> base) {
		// Double dispatch: calls the visitor's visit(GenericConfig) overload.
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
