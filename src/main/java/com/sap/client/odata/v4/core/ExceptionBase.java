/*
 * Abstract base for the package's runtime exceptions that keeps its own cause and message fields.
 * getCause and getMessage return those fields, which only setCause and setMessage fill, not the
 * values given to the RuntimeException constructor.
 */
package com.sap.client.odata.v4.core;

public abstract class ExceptionBase extends RuntimeException {

    /**
     * The cause of this exception, if any.
     */
    private RuntimeException cause_;

    /**
     * The message associated with this exception.
     */
    private String message_;

    protected ExceptionBase(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionBase() {
        super();
    }

    public RuntimeException getCause() {
        return cause_;
    }

    public String getMessage() {
        return message_;
    }

    public void setCause(RuntimeException cause_) {
        this.cause_ = cause_;
    }

    public void setMessage(String message_) {
        this.message_ = message_;
    }

    public String toString() {
        return ErrorFunction.toString(this);
    }
}
