package com.sap.smp.client.httpc.listeners;

import com.sap.smp.client.httpc.events.ICancellationEvent;

/**
 * Callback interface which will be notified once the conversation is cancelled by the ResponseFilter
 */
public interface ICancellationByResponseFilterListener {
   /**
    * Called when the conversation has been cancelled by ResponseFilter
    * 
    * @param event
    *        The corresponding event which occurred to cause the cancellation
    */
   void onCancellationByResponseFilter(ICancellationEvent event);
}
