// Stand-in written from its callers in this app: a data vault failure with its error code (unchecked:
// FederationProvider calls methods declaring it without catching it).
package com.sybase.persistence;

public class DataVaultException extends RuntimeException {
    /** Codes the callers test: 3 = vault gone / must be set up again, 5 = wrong password, 50-56 = password rules. */
    public static final int VAULT_NOT_FOUND = 3;
    public static final int INVALID_PASSWORD = 5;
    public static final int PASSWORD_REQUIRED = 50;
    public static final int PASSWORD_UNDER_MIN_LENGTH = 51;
    public static final int PASSWORD_REQUIRES_DIGIT = 52;
    public static final int PASSWORD_REQUIRES_UPPER = 53;
    public static final int PASSWORD_REQUIRES_LOWER = 54;
    public static final int PASSWORD_REQUIRES_SPECIAL = 55;
    public static final int PASSWORD_UNDER_MIN_UNIQUE = 56;

    private final int errorCode;

    public DataVaultException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
