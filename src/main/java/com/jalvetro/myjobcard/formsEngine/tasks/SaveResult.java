package com.jalvetro.myjobcard.formsEngine.tasks;

/**
 * Outcome of saving a filled form: one of the SaveToDiskTask codes (or a validation code), with a message on error.
 */
public class SaveResult {

    private int saveResult;
    private String saveErrorMessage;

    public int getSaveResult() {
        return saveResult;
    }

    public void setSaveResult(int saveResult) {
        this.saveResult = saveResult;
    }

    public String getSaveErrorMessage() {
        return saveErrorMessage;
    }

    public void setSaveErrorMessage(String saveErrorMessage) {
        this.saveErrorMessage = saveErrorMessage;
    }
}
