// Stand-in written from its callers in this app: the password policy of a data vault.
package com.sybase.persistence;

public abstract class DataVault {
    public static class DVPasswordPolicy {
        int minLength;
        int retryLimit;
        int expirationDays;
        int lockTimeout;
        int minUniqueChars;
        boolean hasDigits;
        boolean hasLower;
        boolean hasUpper;
        boolean hasSpecial;
        boolean isDefaultPasswordAllowed = true;

        public void setMinLength(int v) { minLength = v; }
        public void setRetryLimit(int v) { retryLimit = v; }
        public void setExpirationDays(int v) { expirationDays = v; }
        public void setLockTimeout(int v) { lockTimeout = v; }
        public void setMinUniqueChars(int v) { minUniqueChars = v; }
        public void setHasDigits(boolean v) { hasDigits = v; }
        public void setHasLower(boolean v) { hasLower = v; }
        public void setHasUpper(boolean v) { hasUpper = v; }
        public void setHasSpecial(boolean v) { hasSpecial = v; }
        public void setIsDefaultPasswordAllowed(boolean v) { isDefaultPasswordAllowed = v; }

        /** Throws with the code of the first rule the password breaks. */
        void check(String password) throws DataVaultException {
            if (password == null || password.isEmpty()) {
                throw new DataVaultException(DataVaultException.PASSWORD_REQUIRED, "Password required");
            }
            if (password.length() < minLength) {
                throw new DataVaultException(DataVaultException.PASSWORD_UNDER_MIN_LENGTH, "Password too short");
            }
            if (hasDigits && !password.matches(".*\\d.*")) {
                throw new DataVaultException(DataVaultException.PASSWORD_REQUIRES_DIGIT, "Password needs a digit");
            }
            if (hasUpper && !password.matches(".*\\p{Lu}.*")) {
                throw new DataVaultException(DataVaultException.PASSWORD_REQUIRES_UPPER, "Password needs an upper-case letter");
            }
            if (hasLower && !password.matches(".*\\p{Ll}.*")) {
                throw new DataVaultException(DataVaultException.PASSWORD_REQUIRES_LOWER, "Password needs a lower-case letter");
            }
            if (hasSpecial && password.matches("[\\p{L}\\d]*")) {
                throw new DataVaultException(DataVaultException.PASSWORD_REQUIRES_SPECIAL, "Password needs a special character");
            }
            if (password.chars().distinct().count() < minUniqueChars) {
                throw new DataVaultException(DataVaultException.PASSWORD_UNDER_MIN_UNIQUE, "Password needs more different characters");
            }
        }
    }
}
