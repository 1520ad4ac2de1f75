/*
 * Turns a failed data vault operation into a checked exception that names which password rule was
 * broken. The constructor keeps the message of the DataVaultException and looks its error code up
 * in reasonMap; codes without an entry become OTHER.
 */
package com.sap.smp.client.android.federation;

import com.sybase.persistence.DataVaultException;

import java.util.HashMap;
import java.util.Map;

public class VaultCreationException extends Exception {
    private static final long serialVersionUID = -9200535753912984058L;

    public enum FailureReason {PASSWORD_REQUIRED, PASSWORD_UNDER_MIN_LENGTH, PASSWORD_REQUIRES_DIGIT, PASSWORD_REQUIRES_UPPER, PASSWORD_REQUIRES_LOWER, PASSWORD_REQUIRES_SPECIAL, PASSWORD_UNDER_MIN_UNIQUE, OTHER }

    // Maps DataVaultException error codes to failure reasons
    private static Map<Integer, FailureReason> reasonMap = new HashMap<>();
    static {
        reasonMap.put(50, FailureReason.PASSWORD_REQUIRED);
        reasonMap.put(51, FailureReason.PASSWORD_UNDER_MIN_LENGTH);
        reasonMap.put(52, FailureReason.PASSWORD_REQUIRES_DIGIT);
        reasonMap.put(53, FailureReason.PASSWORD_REQUIRES_UPPER);
        reasonMap.put(54, FailureReason.PASSWORD_REQUIRES_LOWER);
        reasonMap.put(55, FailureReason.PASSWORD_REQUIRES_SPECIAL);
        reasonMap.put(56, FailureReason.PASSWORD_UNDER_MIN_UNIQUE);
    }

    private FailureReason failureReason;

    protected VaultCreationException(DataVaultException dataVaultException) {
        super(dataVaultException.getMessage());
        // Example: error code 52 gives PASSWORD_REQUIRES_DIGIT, while a code with no entry, say
        // 60, gets null from the map and falls back to OTHER, so getFailureReason never returns
        // null.
        failureReason = reasonMap.get(dataVaultException.getErrorCode());
        if (failureReason == null) {
            failureReason = FailureReason.OTHER;
        }
    }

    public FailureReason getFailureReason() {
        return failureReason;
    }
}
