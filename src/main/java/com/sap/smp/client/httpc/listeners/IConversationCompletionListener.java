package com.sap.smp.client.httpc.listeners;

/**
 * Callback interface which will be notified once the conversation run has completed.
 */
public interface IConversationCompletionListener {
	/**
	 * Called once the conversation run has completed; it receives no event.
	 */
	public void onCompletion();
}
