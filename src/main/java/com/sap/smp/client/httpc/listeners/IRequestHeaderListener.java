package com.sap.smp.client.httpc.listeners;

import com.sap.smp.client.httpc.events.ISendEvent;

/**
 * Callback interface which will be notified, in a synchronous manner, when HTTP conversation is sending.
 * <p/>
 * <b>Notes</b>
 * 
 * Synchronous meaning, the thread that initiates the send operation is blocked until notification listener returns.
 * <p>
 * In such case the listener should handle the triggered event as quickly as possible in order not to cause performance degradation.
 */
public interface  IRequestHeaderListener {
   /**
    * Handle a ISendEvent.
    * 
    * @param event
    *           - an event object, containing header informations to be sent.
    * @return an object telling the conversation how to proceed
    */
   Object onRequestHeaderSending(ISendEvent event);
}
