package com.jalvetro.myjobcard.services;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.smp.client.httpc.authflows.UsernamePasswordProvider;
import com.sap.smp.client.httpc.authflows.UsernamePasswordToken;
import com.sap.smp.client.httpc.events.IReceiveEvent;
import com.sap.smp.client.httpc.events.ISendEvent;

/**
 * Supplies the same stored user name and password both before a request is sent and when the
 * server answers with a challenge.
 */
public class CredentialsProvider implements UsernamePasswordProvider {
    private String userName;
    private String password;
    private static CredentialsProvider instance;

    private CredentialsProvider(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    /**
     *
     * @param userName The user name passed in from the UI
     * @param password A password credential for the user
     * @return singleton object
     */
    public static CredentialsProvider getInstance(String userName, String password) {
        try {
            // Only the first call's arguments since reset() are kept; later calls ignore their user
            // name and password and return the existing instance.
            if (instance == null) {
                instance = new CredentialsProvider(userName, password);
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(CredentialsProvider.class, AppSettings.LogLevel.Error, e.getMessage());
        }
        // Null if construction threw.
        return instance;
    }

    /** Forgets the kept user name and password: the next getInstance keeps the ones it is given. */
    public static void reset() {
        instance = null;
    }

    @Override
    public Object onCredentialsNeededUpfront(ISendEvent sendEvent) {
        Object credentials = null;
        try {
            // A fresh token is built on each request from the stored fields; if that throws, null
            // is returned.
            credentials = new UsernamePasswordToken(this.userName, this.password);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            return credentials;
        }
        return credentials;
    }

    @Override
    public Object onCredentialsNeededForChallenge(IReceiveEvent receiveEvent) {
        Object credentials = null;
        try {
            credentials = new UsernamePasswordToken(this.userName, this.password);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            return credentials;
        }
        return credentials;
    }
}
