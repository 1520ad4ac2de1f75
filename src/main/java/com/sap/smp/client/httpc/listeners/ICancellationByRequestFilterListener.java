package com.sap.smp.client.httpc.listeners;

import com.sap.smp.client.httpc.events.ICancellationEvent;

/**
 * Callback interface which will be notified once the conversation is cancelled by the RequestFilter
 */
public interface ICancellationByRequestFilterListener {
   /**
    * Called when the conversation has been cancelled by RequestFilter
    * 
    * @param event
    *           The corresponding event which occurred to cause the cancellation
    */
   void onCancellationByRequestFilter(ICancellationEvent event);
}
