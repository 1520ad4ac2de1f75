package com.jalvetro.myjobcard.services;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.UIListener;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.lang.ref.WeakReference;

/**
 * Passes the results of OData requests to the UIListener on the main thread
 * through a Handler bound to the main looper.
 */
public class ODataBaseListener {
    private static final String TAG = ODataBaseListener.class.getSimpleName();
    /**
     * These codes must stay equal to the literals 0, 1 and -1 that myHandler.handleMessage tests
     * directly.
     */
    private final int SUCCESS = 0;
    private final int DEREGISTER_SUCCESS = 1;
    private final int ERROR = -1;

    /* the operation coming from the UI */
    protected int operation;

    /*
        The UIListener instance created from the activity calling the ODataBaseListener
    */
    protected UIListener uiListener;

    public ODataBaseListener(int op, UIListener uiList) {
        try {
            operation = op;
            uiListener = uiList;
        } catch (Exception e) {
            DliteLogger.WriteLog(ODataBaseListener.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * When a success response is notified, then the Handler that is created in this class
     * will catch up.
     *
     * @param data The data to pass back to the UI thread so that the data can be consumed by
     *             the UI
     */
    protected void notifySuccessToListener(String data) {
        try {
            Message msg = uiHandler.obtainMessage();
            msg.what = SUCCESS;
            msg.obj = data;
            uiHandler.sendMessage(msg);

            Log.d(TAG, "notifySuccessToListener: " + data);
        } catch (Exception e) {
            DliteLogger.WriteLog(ODataBaseListener.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * @param e    The error to pass back to the UI thread
     * @param type Passed on to the UIListener together with the error
     */
    protected void notifyErrorToListener(Exception e, int type) {
        try {
            Message msg = uiHandler.obtainMessage();
            msg.what = ERROR;
            msg.obj = e;
            // The type travels in arg1 and is handed unchanged to onODataRequestError.
            msg.arg1 = type;
            uiHandler.sendMessage(msg);

            Log.e(TAG, "notifyErrorToListener", e);
        } catch (Exception e1) {
            DliteLogger.WriteLog(ODataBaseListener.class, AppSettings.LogLevel.Error, e1.getMessage());
        }
    }

    protected void notifyDeregisterSuccessToListener(String data) {
        try {
            Message msg = uiHandler.obtainMessage();
            msg.what = DEREGISTER_SUCCESS;
            msg.obj = data;
            uiHandler.sendMessage(msg);

            Log.d(TAG, "notifyDeregisterSuccessToListener: " + data);
        } catch (Exception e) {
            DliteLogger.WriteLog(ODataBaseListener.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Static and holding only a WeakReference, so messages still queued on the main looper do not
     * keep the listener reachable.
     */
    private static class myHandler extends Handler {
        private WeakReference<ODataBaseListener> baseListenerWeakReference;

        public myHandler(ODataBaseListener listener) {
            // Bound to the main looper, so handleMessage runs on the UI thread whichever thread
            // called the notify methods.
            super(Looper.getMainLooper());
            try {
                baseListenerWeakReference = new WeakReference<>(listener);
            } catch (Exception e) {
                DliteLogger.WriteLog(ODataBaseListener.class, AppSettings.LogLevel.Error, e.getMessage());
            }
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // If the listener has already been collected this is null; the following
                // dereference throws, the exception is caught and logged, and the message is
                // dropped.
                ODataBaseListener listener = baseListenerWeakReference.get();
                if (msg.what == 0) {
                    String data = (String) msg.obj;
                    listener.uiListener.onODataRequestSuccess(data);
                } else if (msg.what == 1) {
                    String data = (String) msg.obj;
                    listener.uiListener.onODataDeregisterSuccess(data);
                } else if (msg.what == -1) {
                    // msg.obj is expected to be an Exception here and a String for codes 0 and 1,
                    // matching what the notify methods put in.
                    Exception e = (Exception) msg.obj;
                    DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                    listener.uiListener.onODataRequestError(e, msg.arg1);
                }
            } catch (Exception e) {
                DliteLogger.WriteLog(ODataBaseListener.class, AppSettings.LogLevel.Error, e.getMessage());
            }
        }
    }

    /**
     * A field initializer runs before the constructor body, so the handler exists before any
     * notify method can be called.
     */
    private Handler uiHandler = new myHandler(this);


}
