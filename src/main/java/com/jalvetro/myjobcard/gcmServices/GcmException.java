/*
 * Checked exception carrying either a message text or a wrapped underlying cause.
 */
package com.jalvetro.myjobcard.gcmServices;

public class GcmException extends Exception{
	
	private static final long serialVersionUID = 1L;

	public GcmException(String strErrorMsg){
		super(strErrorMsg);
	}
	
	public GcmException(Throwable cause){
		super(cause);
	}

}
