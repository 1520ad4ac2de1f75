package com.sap.smp.client.httpc.listeners;

import com.sap.smp.client.httpc.events.ICancellationEvent;

/**
 * Callback interface which will be notified once the conversation is cancelled by maximum restart attempts reached.
 */
public interface IMaximumRestartsReachedListener {
   
   /**
    * Called when the conversation has been cancelled by maximum restart attempts reached.
    * 
    * @param event
    *        -- The corresponding event which occurred to cause the cancellation
    */
   void onMaximumRestartsReached(ICancellationEvent event);
}
