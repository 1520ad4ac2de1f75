package com.sap.smp.client.httpc.listeners;

/**
 * Callback interface which will be notified, in a synchronous manner, when a header of HTTP request is being sent to the receiver or a body of HTTP
 * request is being sent to the receiver.<br>
 * <p/>
 * <b>Notes</b>
 * 
 * Synchronous meaning, the thread that initiates the send operation is blocked until notification listener returns.
 * <p>
 * In such case the listener should handle the triggered event as quickly as possible in order not to cause performance degradation.
 * </p>
 * See <tt>IRequestHeaderListener</tt>, <tt>IRequestBodyListener</tt>
 * 
 */
public interface IRequestListener extends IRequestHeaderListener, IRequestBodyListener {
}
