/*
 * Abstract fatal subtype of ExceptionBase whose constructors pass straight through to it.
 */
package com.sap.client.odata.v4.core;

public abstract class FatalException extends ExceptionBase {

    protected FatalException(String message, Throwable cause) {
        super(message, cause);
    }

    public FatalException() {
        super();
    }
}
