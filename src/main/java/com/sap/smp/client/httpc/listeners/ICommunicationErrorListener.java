package com.sap.smp.client.httpc.listeners;

import java.io.IOException;

/**
 * Callback interface which will be notified once a communication error occurs during the conversation
 */
public interface ICommunicationErrorListener {
   /**
    * Called when a communication error occurred
    * 
    * @param exception
    *        The I/O error which occurred
    */
   void onCommunicationError(IOException exception);
}
