// Stand-in written from its callers in this app: a user name and password pair.
package com.sap.smp.client.httpc.authflows;

public class UsernamePasswordToken {
    private final String username;
    private final String password;

    public UsernamePasswordToken(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
