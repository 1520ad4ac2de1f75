// Stand-in written from its callers in this app: a password-protected key/value vault, kept in memory
// for the life of the process.
package com.sybase.persistence;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PrivateDataVault extends DataVault {
    private static final Map<String, PrivateDataVault> VAULTS = new HashMap<>();

    private final String id;
    private String password;
    private boolean locked;
    private DVPasswordPolicy policy = new DVPasswordPolicy();
    private final Map<String, byte[]> values = new HashMap<>();
    private final Map<String, String> strings = new HashMap<>();

    private PrivateDataVault(String id, String password) {
        this.id = id;
        this.password = password;
    }

    public static void init(Context context) {
    }

    public static synchronized boolean vaultExists(String id) throws DataVaultException {
        return VAULTS.containsKey(id);
    }

    public static synchronized PrivateDataVault createVault(String id, char[] password) throws DataVaultException {
        return createVault(id, password == null ? null : new String(password), null);
    }

    public static synchronized PrivateDataVault createVault(String id, String password, String salt) throws DataVaultException {
        if (VAULTS.containsKey(id)) {
            throw new DataVaultException(1, "Vault exists: " + id);
        }
        PrivateDataVault vault = new PrivateDataVault(id, password);
        VAULTS.put(id, vault);
        return vault;
    }

    public static synchronized PrivateDataVault getVault(String id) throws DataVaultException {
        PrivateDataVault vault = VAULTS.get(id);
        if (vault == null) {
            throw new DataVaultException(DataVaultException.VAULT_NOT_FOUND, "No vault " + id);
        }
        return vault;
    }

    public static synchronized void deleteVault(String id) {
        VAULTS.remove(id);
    }

    public boolean isLocked() {
        return locked;
    }

    public void lock() {
        locked = true;
    }

    /** A null password unlocks only a vault that allows the default (null) password. */
    public void unlock(char[] password) throws DataVaultException {
        String given = password == null ? null : new String(password);
        if (given == null ? this.password != null : !given.equals(this.password)) {
            throw new DataVaultException(DataVaultException.INVALID_PASSWORD, "Wrong password for " + id);
        }
        locked = false;
    }

    public void modifyPassword(char[] oldPassword, char[] newPassword) throws DataVaultException {
        unlock(oldPassword);
        String np = newPassword == null ? null : new String(newPassword);
        policy.check(np);
        password = np;
    }

    public void changePassword(String oldPassword, String oldSalt, String newPassword, String newSalt) throws DataVaultException {
        modifyPassword(oldPassword == null ? null : oldPassword.toCharArray(), newPassword == null ? null : newPassword.toCharArray());
    }

    public void setPasswordPolicy(DVPasswordPolicy policy) throws DataVaultException {
        this.policy = policy == null ? new DVPasswordPolicy() : policy;
    }

    private void checkUnlocked() throws DataVaultException {
        if (locked) {
            throw new DataVaultException(2, "Vault locked: " + id);
        }
    }

    public void setString(String name, String value) throws DataVaultException {
        checkUnlocked();
        strings.put(name, value);
    }

    public String getString(String name) throws DataVaultException {
        checkUnlocked();
        return strings.get(name);
    }

    public void setValue(String name, byte[] value) throws DataVaultException {
        checkUnlocked();
        values.put(name, value);
    }

    public byte[] getValue(String name) throws DataVaultException {
        checkUnlocked();
        return values.get(name);
    }

    public void deleteValue(String name) throws DataVaultException {
        checkUnlocked();
        values.remove(name);
        strings.remove(name);
    }
}
