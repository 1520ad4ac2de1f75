/*
 * Callbacks for OData request success, request failure with status, and deregistration success.
 */
package com.jalvetro.myjobcard;

public interface UIListener {
	
	public void onODataRequestSuccess(String str);
	public void onODataRequestError(Exception e, int Status);
	public void onODataDeregisterSuccess(String str);

}
