/*
 * Builds a password policy for the application settings data vault and creates that vault from a
 * passcode. Callers may first pass a key-value map to setPasswordPolicy.
 * getEffectivePasswordPolicy lays that map over the fixed defaults, and
 * getEffectiveDVPasswordPolicy turns each entry into a setter call through setPolicyItem.
 * createDataVault then applies the result to a fresh vault. The given map is static state shared
 * by all callers, so it must be set before a vault is created to take effect.
 */
package com.sap.smp.client.android.federation;

import android.content.Context;
import android.util.Log;

import com.sybase.persistence.DataVault;
import com.sybase.persistence.DataVaultException;
import com.sybase.persistence.PrivateDataVault;

import java.util.HashMap;
import java.util.Map;

public class SSOPasscodeHelper {

    public final static String PASSWORD_POLICY_KEY_MIN_LENGTH = "minLength";
    public final static String PASSWORD_POLICY_KEY_HAS_DIGITS = "hasDigits";
    public final static String PASSWORD_POLICY_KEY_HAS_UPPER = "hasUpperCaseLetters";
    public final static String PASSWORD_POLICY_KEY_HAS_LOWER = "hasLowerCaseLetters";
    public final static String PASSWORD_POLICY_KEY_HAS_SPECIAL = "hasSpecialLetters";
    public final static String PASSWORD_POLICY_KEY_MIN_UNIQUE_CHARS = "minUniqueChars";

    private static final String LOG_TAG = "SSO_PASSCODE_HELPER";
    private final static int DEFAULT_POLICY_VALUE_MIN_LENGTH = 8;
    private final static String PASSWORD_POLICY_KEY_DEFAULT_PASSWORD_ALLOWED = "defaultAllowed";
    private final static String PASSWORD_POLICY_KEY_EXPIRATION_DAYS = "expirationDays";
    private final static String PASSWORD_POLICY_KEY_LOCK_TIMEOUT = "lockTimeout";
    private final static String PASSWORD_POLICY_KEY_RETRY_LIMIT = "retryLimit";

    /**
     * Defaults every vault gets unless overridden: at least 8 characters with a digit, an upper
     * and a lower case letter, and no default password. Keys absent here, such as special letters
     * or retry limit, keep whatever a new DVPasswordPolicy holds.
     */
    private static Map<String, String> defaultPolicyMap = new HashMap<>();
    static {
        defaultPolicyMap.put(PASSWORD_POLICY_KEY_MIN_LENGTH, String.valueOf(DEFAULT_POLICY_VALUE_MIN_LENGTH));
        defaultPolicyMap.put(PASSWORD_POLICY_KEY_HAS_DIGITS, "true");
        defaultPolicyMap.put(PASSWORD_POLICY_KEY_HAS_UPPER, "true");
        defaultPolicyMap.put(PASSWORD_POLICY_KEY_HAS_LOWER, "true");
        defaultPolicyMap.put(PASSWORD_POLICY_KEY_DEFAULT_PASSWORD_ALLOWED, "false");
    }

    /**
     * Held by reference, not copied, so later edits to the caller's map are seen by the next vault
     * creation; null means defaults only.
     */
    private static Map<String, String> givenPolicyMap;

    /**
     * Pass password policy to the SSOPasscodeHelper. It will apply the effective password policy at creation of vault(s).
     * @param givenPolicyMap Key-value pairs, all those will overwrite the default policy (minimum length will be overwritten for example)
     */
    public static void setPasswordPolicy(Map<String, String> givenPolicyMap) {
        SSOPasscodeHelper.givenPolicyMap = givenPolicyMap;
    }

    /**
     * Creates the application settings Data Vault, using the given passcode as its password.
     * This method returns true only if the Data Vault creation was successful.
     * If the Data Vault creation fails, the error will be logged, but no VaultCreationException will be thrown.
     * @param passcodeEnteredInClientRegistration
     * @param context
     */
    public static boolean CreateDataVaultFromSSOPasscode(String passcodeEnteredInClientRegistration, Context context) {
        try {
            SSOPasscodeHelper.createDataVault(passcodeEnteredInClientRegistration, context);
            return true;
        } catch (VaultCreationException exception) {
            // Only VaultCreationException is turned into false; any other exception from
            // createDataVault still propagates.
            Log.e(LOG_TAG, "Failed to create Data Vault: " + exception.getMessage(), exception);
            return false;
        }
    }

    /**
     * The policy is built before the library is initialised, and any existing vault with the same
     * ID is deleted so creation always starts fresh.
     */
    public static void createDataVault(String passcodeEnteredInClientRegistration, Context applicationContext) throws VaultCreationException {
        PrivateDataVault vault = null;
        DataVault.DVPasswordPolicy policy = getEffectiveDVPasswordPolicy();
        try {
            PrivateDataVault.init(applicationContext);
            final String vaultID = "FederationDataVaultForApplicationSettings";
            if (PrivateDataVault.vaultExists(vaultID)) {
                PrivateDataVault.deleteVault(vaultID);
            }
            vault = PrivateDataVault.createVault(vaultID, passcodeEnteredInClientRegistration, passcodeEnteredInClientRegistration);
            vault.setPasswordPolicy(policy);
            // Called after setPasswordPolicy with the same passcode as old and new value, so any
            // check the vault makes on a password change runs against the effective policy. A
            // rejection arrives as DataVaultException and becomes VaultCreationException below.
            vault.changePassword(passcodeEnteredInClientRegistration, passcodeEnteredInClientRegistration, passcodeEnteredInClientRegistration, passcodeEnteredInClientRegistration);
        } catch (DataVaultException exception) {
            // vault is non-null only once createVault succeeded, so a half-configured vault is
            // removed; earlier failures leave nothing to delete. The ID is repeated because
            // vaultID is scoped to the try block.
            if(vault != null) {
                PrivateDataVault.deleteVault("FederationDataVaultForApplicationSettings");
            }
            throw new VaultCreationException(exception);
        }
    }

    public static DataVault.DVPasswordPolicy getEffectiveDVPasswordPolicy() {
        Map<String, String> passwordPolicyMap = getEffectivePasswordPolicy();
        DataVault.DVPasswordPolicy policy = new DataVault.DVPasswordPolicy();
        for (Map.Entry<String, String> entry : passwordPolicyMap.entrySet()) {
            setPolicyItem(policy, entry.getKey(), entry.getValue());
        }
        return policy;
    }

    public static Map<String, String> getEffectivePasswordPolicy() {
        Map<String, String> result = new HashMap<>();

        result.putAll(defaultPolicyMap);

        if (givenPolicyMap != null) {
            for (Map.Entry<String, String> entry : givenPolicyMap.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Entries with a null or empty key or value are skipped, so they cannot blank out
                // a default. Example: given {minLength=12, hasDigits=""}, the result has minLength
                // 12 and keeps hasDigits true from the defaults.
                if (key != null && key.length() != 0 && value != null && value.length() != 0) {
                    result.put(key, value);
                }
            }
        }
        return result;
    }

    /**
     * Sets a custom string/value policy item in the DVPasswordPolicy object
     * @param policy
     * @param key
     * @param value
     */
    private static void setPolicyItem(DataVault.DVPasswordPolicy policy, String key, String value)
    {
        try {
            // Keys match case-sensitively; the private keys expirationDays, lockTimeout and
            // retryLimit are still honoured when a caller spells them out in the given map.
            if (key.equals(PASSWORD_POLICY_KEY_MIN_LENGTH))
            {
                policy.setMinLength(Integer.parseInt(value));
            }
            else if (key.equals(PASSWORD_POLICY_KEY_EXPIRATION_DAYS))
            {
                policy.setExpirationDays(Integer.parseInt(value));
            }
            else if (key.equals(PASSWORD_POLICY_KEY_HAS_DIGITS))
            {
                // Boolean.parseBoolean never throws: any value other than a case-insensitive
                // "true", for example "yes", becomes false.
                policy.setHasDigits(Boolean.parseBoolean(value));
            }
            else if (key.equals(PASSWORD_POLICY_KEY_HAS_LOWER))
            {
                policy.setHasLower(Boolean.parseBoolean(value));
            }
            else if (key.equals(PASSWORD_POLICY_KEY_HAS_SPECIAL))
            {
                policy.setHasSpecial(Boolean.parseBoolean(value));
            }
            else if (key.equals(PASSWORD_POLICY_KEY_HAS_UPPER))
            {
                policy.setHasUpper(Boolean.parseBoolean(value));
            }
            else if (key.equals(PASSWORD_POLICY_KEY_DEFAULT_PASSWORD_ALLOWED))
            {
                policy.setIsDefaultPasswordAllowed(Boolean.parseBoolean(value));
            }
            else if (key.equals(PASSWORD_POLICY_KEY_LOCK_TIMEOUT))
            {
                policy.setLockTimeout(Integer.parseInt(value));
            }
            else if (key.equals(PASSWORD_POLICY_KEY_MIN_UNIQUE_CHARS))
            {
                policy.setMinUniqueChars(Integer.parseInt(value));
            }
            else if (key.equals(PASSWORD_POLICY_KEY_RETRY_LIMIT))
            {
                policy.setRetryLimit(Integer.parseInt(value));
            }
            else
            {
                // Unknown keys are logged and ignored rather than failing vault creation.
                Log.w(LOG_TAG, "Not supported policy setting with key: '" + key + "', having value: " + value);
            }
        } catch (NumberFormatException exception) {
            // Only the integer parses can throw here; a value such as "8a" for minLength leaves
            // that setting unchanged and the remaining entries still apply.
            Log.w(LOG_TAG, "Failed to set policy with key: '" + key + "', having value: " + value, exception);
        }
    }
}
