/*
 * Fatal exception with no extra state; FloatOperator.divide throws it when the divisor is zero.
 */
package com.sap.client.odata.v4.core;

public class InfinityException extends FatalException {

    protected InfinityException(String message, Throwable cause) {
        super(message, cause);
    }

    public InfinityException() {
        super();
    }
}
