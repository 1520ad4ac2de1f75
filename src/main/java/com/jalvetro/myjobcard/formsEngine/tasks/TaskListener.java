/*
 * Callback that receives a finished task's results as a name-to-value map.
 */
package com.jalvetro.myjobcard.formsEngine.tasks;

import java.util.HashMap;

public interface TaskListener{
    public void taskComplete(HashMap<String, Object> result);
}
