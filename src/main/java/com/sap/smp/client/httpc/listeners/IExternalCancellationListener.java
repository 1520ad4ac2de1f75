package com.sap.smp.client.httpc.listeners;

import com.sap.smp.client.httpc.events.ICancellationEvent;

/**
 * Callback interface which will be notified once conversation is cancelled due to encountering an external cancellation notification
 */
public interface IExternalCancellationListener {
   /**
    * Called when the conversation has been cancelled due to encountering an external cancellation notification
    * 
    * @param event
    *           -- The corresponding event which occurred to cause the cancellation
    */
   void onExternalCancellation(ICancellationEvent event);
}
