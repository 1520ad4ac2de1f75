package com.jalvetro.myjobcard.formsEngine.listener;

import com.jalvetro.myjobcard.formsEngine.tasks.SaveResult;

/**
 * Told of the steps and the outcome of saving a filled form (SaveToDiskTask).
 */
public interface FormSavedListener {

    void savingComplete(SaveResult saveResult);

    void onProgressStep(String stepMessage);
}
