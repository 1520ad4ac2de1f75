package com.jalvetro.myjobcard.services.online;

public class OnlineODataStoreException extends Exception { 

	private static final long serialVersionUID = 1L;
	
	/**
	 * Wraps the failure from opening the online store, as a message or a cause.
	 */
	public OnlineODataStoreException(String message){
		super(message);
	}
	public OnlineODataStoreException(Throwable throwable){
		super(throwable);
	}

}
