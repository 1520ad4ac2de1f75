package com.jalvetro.myjobcard.formsEngine.exception;

/**
 * A filled form could not be encrypted for submission.
 */
public class EncryptionException extends Exception {

    public EncryptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
