package com.sap.smp.client.android.federation;

import java.io.Serializable;

/**
 * Holds the reason of a failure, either as an error message or as the
 * throwable that caused it.
 */
public class FederationErrorObject implements Serializable {

    private static final long serialVersionUID = 454872269772126456L;

    private String errorMessage;
    private Throwable throwable;

    /**
     * Each constructor sets only one field; the other stays null.
     */
    FederationErrorObject(String message) {
        this.errorMessage = message;
    }

    FederationErrorObject(Throwable th) {
        this.throwable = th;
    }

    public String getErrorMessage() {
        // Objects built from a throwable report its localized message instead.
        if (errorMessage == null) {
            return throwable.getLocalizedMessage();
        }
        return errorMessage;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
