/*
 * Bundles the seven conversation flow callbacks into one listener type and supplies a builder for
 * assembling one from separate, optional parts. A caller gets a Builder from prepareFor, assigns
 * any subset of single-event listeners through the fluent setters, and calls build. build copies
 * the current assignments into an immutable BuiltListener, whose callbacks each forward to the
 * matching part or do nothing when that part was never set.
 */
package com.sap.smp.client.httpc.listeners;

import com.sap.smp.client.httpc.events.ICancellationEvent;

import java.io.IOException;

/**
 * A composite of all Conversation flow event listeners<br>
 * It is here to provide a shortcut for complete flow listener definition<br>
 *
 * A usage example:<br>
 * IConversationFlowListener listener = IConversationFlowListener.prepareFor()<br>
 * .cancellationByRequestFilter(new RequestFilterListener())<br>
 * .externalCancellation(new RequestExternalCancellationListener())<br>
 * .communicationError(new RequestCommunicationErrorListener())<br>
 * .build();
 */
public interface IConversationFlowListener 
								extends 	ICancellationByRequestFilterListener, 
											ICancellationByRequestListenerListener,
											ICancellationByResponseFilterListener, 
											IExternalCancellationListener,
											IMaximumRestartsReachedListener, 
											ICommunicationErrorListener,
											IConversationCompletionListener {
	
	/**
	 * Mutable collector of per-event listeners; each field starts null and stays null unless its
	 * setter is called, and a later call for the same event replaces the earlier listener, so the
	 * last one wins.
	 */
	public static class Builder {
		
		/**
		 * One slot per flow event; a slot left null means the built listener ignores that event.
		 */
		private ICancellationByRequestFilterListener cancellationByRequestFilterListener;
		private ICancellationByRequestListenerListener cancellationByRequestListenerListener;
		private ICancellationByResponseFilterListener cancellationByResponseFilterListener;
		private IExternalCancellationListener externalCancellationListener;
		private IMaximumRestartsReachedListener maximumRestartsReachedListener;
		private ICommunicationErrorListener communicationErrorListener;
		private IConversationCompletionListener conversationCompletionListener;
		
		/**
		 * Private so that prepareFor is the only way to obtain a builder.
		 */
		private Builder() { }
		
		/**
		 * Each setter returns this so calls can be chained; passing null clears a listener set
		 * earlier for that event.
		 */
		public Builder cancellationByRequestFilter(ICancellationByRequestFilterListener listener) {
			cancellationByRequestFilterListener = listener;
			return this;
		}
		
		public Builder cancellationByRequestListener(ICancellationByRequestListenerListener listener) {
			cancellationByRequestListenerListener = listener;
			return this;
		}
		
		public Builder cancellationByResponseFilter(ICancellationByResponseFilterListener listener) {
			cancellationByResponseFilterListener = listener;
			return this;
		}
		
		public Builder externalCancellation(IExternalCancellationListener listener) {
			externalCancellationListener = listener;
			return this;
		}
		
		public Builder maximumRestartsReached(IMaximumRestartsReachedListener listener) {
			maximumRestartsReachedListener = listener;
			return this;
		}
		
		public Builder communicationError(ICommunicationErrorListener listener) {
			communicationErrorListener = listener;
			return this;
		}
		
		public Builder completion(IConversationCompletionListener listener) {
			conversationCompletionListener = listener;
			return this;
		}
		
		/**
		 * Snapshots the seven slots into a new BuiltListener, so changing the builder afterwards
		 * does not affect listeners already built, and one builder can produce several listeners.
		 * Calling build with nothing set yields a listener whose callbacks all do nothing.
		 */
		public IConversationFlowListener build() {
			return new BuiltListener(	cancellationByRequestFilterListener, 
										cancellationByRequestListenerListener, 
										cancellationByResponseFilterListener, 
										externalCancellationListener, 
										maximumRestartsReachedListener, 
										communicationErrorListener,
										conversationCompletionListener	);
		}
		
		/**
		 * Immutable dispatcher: the final fields fix the delegates at construction, and each
		 * callback null-checks its delegate before forwarding the argument unchanged.
		 */
		private static class BuiltListener implements IConversationFlowListener {
			
			private final ICancellationByRequestFilterListener cancellationByRequestFilterListener;
			private final ICancellationByRequestListenerListener cancellationByRequestListenerListener;
			private final ICancellationByResponseFilterListener cancellationByResponseFilterListener;
			private final IExternalCancellationListener externalCancellationListener;
			private final IMaximumRestartsReachedListener maximumRestartsReachedListener;
			private final ICommunicationErrorListener communicationErrorListener;
			private final IConversationCompletionListener conversationCompletionListener;
			
			/**
			 * Stores the delegates as given; any of them may be null.
			 */
			private BuiltListener(ICancellationByRequestFilterListener cancellationByRequestFilterListener, ICancellationByRequestListenerListener cancellationByRequestListenerListener, ICancellationByResponseFilterListener cancellationByResponseFilterListener, IExternalCancellationListener externalCancellationListener, IMaximumRestartsReachedListener maximumRestartsReachedListener, ICommunicationErrorListener communicationErrorListener, IConversationCompletionListener conversationCompletionListener){
				this.cancellationByRequestFilterListener = cancellationByRequestFilterListener;
				this.cancellationByRequestListenerListener = cancellationByRequestListenerListener;
				this.cancellationByResponseFilterListener = cancellationByResponseFilterListener;
				this.externalCancellationListener = externalCancellationListener;
				this.maximumRestartsReachedListener = maximumRestartsReachedListener;
				this.communicationErrorListener = communicationErrorListener;
				this.conversationCompletionListener = conversationCompletionListener;
			}
			
			@Override
			public void onCompletion() {
				// With no completion listener set, the completion signal is a no-op rather than a
				// NullPointerException.
				if (conversationCompletionListener != null) {
					conversationCompletionListener.onCompletion();
				}
			}
			
			@Override
			public void onCancellationByRequestFilter(ICancellationEvent event) {
				// Same pattern for every cancellation event: the event object is passed through
				// unchanged to the single delegate for that event type.
				if (cancellationByRequestFilterListener != null) {
					cancellationByRequestFilterListener.onCancellationByRequestFilter(event);
				}
			}

			@Override
			public void onCancellationByRequestListener(ICancellationEvent event) {
				if (cancellationByRequestListenerListener != null) {
					cancellationByRequestListenerListener.onCancellationByRequestListener(event);
				}
			}
			
			@Override
			public void onCancellationByResponseFilter(ICancellationEvent event) {
				if (cancellationByResponseFilterListener != null) {
					cancellationByResponseFilterListener.onCancellationByResponseFilter(event);
				}
			}

			@Override
			public void onExternalCancellation(ICancellationEvent event) {
				if (externalCancellationListener != null) {
					externalCancellationListener.onExternalCancellation(event);
				}
			}

			@Override
			public void onMaximumRestartsReached(ICancellationEvent event) {
				if (maximumRestartsReachedListener != null) {
					maximumRestartsReachedListener.onMaximumRestartsReached(event);
				}
			}
		

			@Override
			public void onCommunicationError(IOException exception) {
				// The IOException is handed to the delegate, not rethrown; with no delegate set
				// the error is dropped here.
				if (communicationErrorListener != null) {
					communicationErrorListener.onCommunicationError(exception);
				}
			}
		}
	}
	
	/**
	 * Entry point for the fluent API; each call returns a fresh, empty builder, so builders are
	 * not shared between callers.
	 */
	public static Builder prepareFor() {
		return new Builder();
	}
}
