package com.jalvetro.myjobcard.types;

import com.jalvetro.myjobcard.util.ConfigManager;

/**
 * Result of every data call: a status, a message and the content (a list, an entity, a count ...).
 * Setting the status to Error marks the response as an error; Warning and Success do not.
 */
public class ResponseObject {

    private ConfigManager.Status status;
    private String message;
    private Object content;
    private boolean error;

    public ResponseObject(ConfigManager.Status status) {
        setStatus(status);
    }

    public ResponseObject(ConfigManager.Status status, String message, Object content) {
        setStatus(status);
        this.message = message;
        this.content = content;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public Object Content() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ConfigManager.Status getStatus() {
        return status;
    }

    public void setStatus(ConfigManager.Status status) {
        this.status = status;
        this.error = status == ConfigManager.Status.Error || status == ConfigManager.Status.AuthorizationFailed;
    }
}
