package com.sap.smp.client.httpc.listeners;

import com.sap.smp.client.httpc.events.ITransmitEvent;

import java.io.IOException;

/**
 * Callback interface which will be notified, in a synchronous manner, while a request's body is being sent to the receiver.
 * <p/>
 * <b>Notes</b>
 * 
 * Synchronous meaning, the thread that initiates the send operation is blocked until notification listener returns.
 * <p>
 * In such case the listener should handle the triggered event as quickly as possible in order not to cause performance degradation.
 * </p>
 */
public interface IRequestBodyListener {
   /**
    * Handle a ITransmitEvent. 
    *
    * @param event - an event object, containing body data, that is about to be sent.
    * @return an object telling the conversation how to proceed
    * @throws IOException
    *             See {@link IOException}
    */
   Object onRequestBodySending(ITransmitEvent event) throws IOException;
}
