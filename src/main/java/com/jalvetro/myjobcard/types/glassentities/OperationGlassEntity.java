package com.jalvetro.myjobcard.types.glassentities;

import com.jalvetro.myjobcard.types.Operation;

/**
 * An operation as sent to the smart glasses (JSON through Gson).
 */
public class OperationGlassEntity {
    private String OperationNum;
    private String ShortText;
    private String WorkCenter;
    private String Status;

    public OperationGlassEntity(Operation operation) {
        OperationNum = operation.getOperationNum();
        ShortText = operation.getShortText();
        WorkCenter = operation.getWorkCenter();
        Status = operation.getMobileStatus();
    }
}
