package com.jalvetro.myjobcard.services;

/** An error of the app's own store handling. */
public class GenericException extends Exception {

    public GenericException(String message) {
        super(message);
    }

    public GenericException(String message, Throwable cause) {
        super(message, cause);
    }
}
