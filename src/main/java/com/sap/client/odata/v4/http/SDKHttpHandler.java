/*
 * Sends an HttpRequest through an HttpConversationManager conversation and blocks the caller until
 * a response arrives. send creates the conversation, registers one CommunicationListener for flow,
 * request and response events, starts it and waits on sendLatch. The listener writes the request
 * headers and body out, copies the status and response headers back, hands the response stream to
 * the request and releases sendLatch. The listener thread then blocks on closeLatch, so the stream
 * stays readable until close(request) releases it. Errors raised in listener callbacks are stored
 * in the shared error field, and send throws that error after its wait.
 */
package com.sap.client.odata.v4.http;

import android.content.Context;

import com.sap.client.odata.v4.ByteStream;
import com.sap.client.odata.v4.CharStream;
import com.sap.client.odata.v4.core.UTF8;
import com.sap.smp.client.httpc.HttpConversationManager;
import com.sap.smp.client.httpc.IHttpConversation;
import com.sap.smp.client.httpc.events.ICancellationEvent;
import com.sap.smp.client.httpc.events.IReceiveEvent;
import com.sap.smp.client.httpc.events.ISendEvent;
import com.sap.smp.client.httpc.events.ITransmitEvent;
import com.sap.smp.client.httpc.listeners.IConversationFlowListener;
import com.sap.smp.client.httpc.listeners.IRequestListener;
import com.sap.smp.client.httpc.listeners.IResponseListener;
import com.sap.smp.client.supportability.ClientLogLevel;
import com.sap.smp.client.supportability.ClientLogger;
import com.sap.smp.client.supportability.Supportability;

import java.io.FilterInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * HTTP handler that sends requests through an HTTP conversation manager.
 */
public class SDKHttpHandler extends HttpHandler {

  private Context context ;

  private HttpConversationManager conversationManager ;
  /**
   * Written by listener callbacks and read by send after the wait ends; it is reset at the start
   * of each send.
   */
  private HttpException error = null;
  private CountDownLatch sendLatch = null;
  /**
   * Set by onResponseReceived and counted down by close; this single field holds only the latch of
   * the most recent response.
   */
  private CountDownLatch closeLatch = null;
  private final ClientLogger logger;
  private final String logTag = "[SDKHttpHandler] ";
  private final boolean logDebugEnabled;

  public SDKHttpHandler(Context context, HttpConversationManager httpConversationManager) {
    this.context = context;
    conversationManager = httpConversationManager;

    final String componentname = "com.sap.client.odata.v4.http";
    logger = Supportability.getInstance().getClientLogger(context, componentname);
    // The debug level is read once at construction, so later changes to the logger's level do not
    // affect this handler.
    logDebugEnabled = ClientLogLevel.DEBUG.isEnabled(logger.getLogLevel());
  }

  @Override
  public void close(HttpRequest request) {
    // Releases the listener thread blocked in onResponseReceived so that callback can return. The
    // null check makes a second close, or a close with no pending response, do nothing beyond
    // logging.
    if (closeLatch != null) {
      closeLatch.countDown();
      closeLatch = null;
    }
    if (logDebugEnabled) {
      logger.logDebug(logTag + "V4_CoreFramework Close request. Request URL: " + request.getUrl());
    }
  }

  @Override
  public void send(HttpRequest request) {
    // Status and text are cleared first, so a failed send does not leave values from an earlier
    // response on the request.
    error = null;
    request.setStatus(0);
    request.setStatusText("");
    try {
      IHttpConversation conversation = conversationManager.create(new URL(request.getUrl()));
      sendLatch = new java.util.concurrent.CountDownLatch(1);

      conversation.setMethod(convertHTTPMethod(request.getMethod()));

      CommunicationListener communicationListener = new CommunicationListener(request, sendLatch);
      conversation.setFlowListener(communicationListener);
      conversation.setRequestListener(communicationListener);
      conversation.setResponseListener(communicationListener);
      conversation.start();

      if (logDebugEnabled) {
        logger.logDebug(logTag + "V4_CoreFramework Start request. Request URL: " + request.getUrl());
      }

      // Returns when onResponseReceived or onCompletion counts down, whichever comes first.
      sendLatch.await();

    } catch (MalformedURLException malformedURLException) {
      error = HttpException.withMessage(malformedURLException.getMessage());
    } catch (InterruptedException e) {
      error = HttpException.withMessage(e.getMessage());
    }
    // Propagate error (if any)
    if (error != null) {
      // Errors caught here and errors set by listener callbacks both reach the caller as this
      // HttpException.
      throw error;
    }
  }

  private void createError(Throwable e) {
    error = HttpException.withMessage(e.getMessage());
    // Keeps the original exception as the cause, wrapped: setCause takes a RuntimeException.
    error.setCause(new RuntimeException(e));
  }

  /**
   * Matches the method name exactly and is case-sensitive, so an unlisted name such as 'get'
   * yields null; a null name throws NullPointerException from the string switch.
   */
  private com.sap.smp.client.httpc.HttpMethod convertHTTPMethod(String method) {
    switch (method) {
      case "GET":
        return com.sap.smp.client.httpc.HttpMethod.GET;
      case "POST":
        return com.sap.smp.client.httpc.HttpMethod.POST;
      case "PUT":
        return com.sap.smp.client.httpc.HttpMethod.PUT;
      case "DELETE":
        return com.sap.smp.client.httpc.HttpMethod.DELETE;
      case "OPTIONS":
        return com.sap.smp.client.httpc.HttpMethod.OPTIONS;
      case "HEAD":
        return com.sap.smp.client.httpc.HttpMethod.HEAD;
      case "TRACE":
        return com.sap.smp.client.httpc.HttpMethod.TRACE;
      case "CONNECT":
        return com.sap.smp.client.httpc.HttpMethod.CONNECT;
      case "PATCH":
        return com.sap.smp.client.httpc.HttpMethod.PATCH;
      case "MERGE":
        return com.sap.smp.client.httpc.HttpMethod.MERGE;
    }

    return null;
  }

  private class CommunicationListener implements IConversationFlowListener, IRequestListener, IResponseListener {

    /**
     * Not final: it is cleared after countDown, so whichever of onResponseReceived and
     * onCompletion runs first releases send and the other skips the release.
     */
    private CountDownLatch sendLatch;
    private final HttpRequest originalRequest;

    public CommunicationListener(HttpRequest originalRequest, CountDownLatch sendLatch) {
      this.originalRequest = originalRequest;
      this.sendLatch = sendLatch;
    }

    @Override
    public void onExternalCancellation(ICancellationEvent iCancellationEvent) {
      error = HttpException.withMessage("Http communication failed. Maximum restarts reached.");
    }

    @Override
    public void onMaximumRestartsReached(ICancellationEvent iCancellationEvent) {
      error = HttpException.withMessage("Http communication failed. Maximum restarts reached.");
    }

    @Override
    public void onCancellationByRequestFilter(ICancellationEvent iCancellationEvent) {
    }

    @Override
    public void onCancellationByRequestListener(ICancellationEvent iCancellationEvent) {

    }

    @Override
    public void onCancellationByResponseFilter(ICancellationEvent iCancellationEvent) {
    }

    @Override
    public void onCommunicationError(IOException e) {
      createError(e);
    }

    @Override
    public void onCompletion() {
      if (sendLatch != null) {
        sendLatch.countDown();
        sendLatch = null;
      }
    }

    /**
     * Copies each request header into the outgoing headers. The debug branch puts the same pairs
     * again and logs each one as name:value.
     */
    @Override
    public Object onRequestHeaderSending(ISendEvent iSendEvent) {
      // Copy headers
      final int numberOfHeaders = originalRequest.getRequestHeaders().size();
      int i;
      for (i = 0; i < numberOfHeaders; i++) {
        iSendEvent.getRequestHeaders().put(originalRequest.getRequestHeaders().keys().get(i),
          originalRequest.getRequestHeader(originalRequest.getRequestHeaders().keys().get(i)));
      }
      if (logDebugEnabled) {
        logger.logDebug(logTag + "V4_CoreFramework Request headers:");
        for (i = 0; i < numberOfHeaders; i++) {
          iSendEvent.getRequestHeaders().put(originalRequest.getRequestHeaders().keys().get(i),
            originalRequest.getRequestHeader(originalRequest.getRequestHeaders().keys().get(i)));
          logger.logDebug(logTag + originalRequest.getRequestHeaders().keys().get(i) + ":" +
            originalRequest.getRequestHeader(originalRequest.getRequestHeaders().keys().get(i)));
        }
      }
      return null;
    }

    @Override
    public Object onRequestBodySending(ITransmitEvent iTransmitEvent) throws IOException {
      // Body sources are tried in order: raw bytes, text, byte stream, then char stream. Only the
      // first non-null source is written, text and char content go out as UTF-8, stream sources
      // are fully read by readAndClose, and if all four are null nothing is written.
      byte[] byteRequest = originalRequest.getRequestData();
      if (byteRequest != null) {
        iTransmitEvent.getStream().write(byteRequest);
        return null;
      }

      String strRequest = originalRequest.getRequestText();
      if (strRequest != null) {
        final byte[] strRequestInByte = UTF8.toBinary(strRequest);
        iTransmitEvent.getStream().write(strRequestInByte);
        if (logDebugEnabled) {
          logger.logDebug(logTag + "V4_CoreFramework Request content: " + strRequest);
        }

        return null;
      }
      ByteStream byteAccess = originalRequest.getRequestBytes();
      if (byteAccess != null) {
        iTransmitEvent.getStream().write(byteAccess.readAndClose());
        return null;
      }

      CharStream characterAccess = originalRequest.getRequestChars();
      if (characterAccess != null) {
        iTransmitEvent.getStream().write(UTF8.toBinary(characterAccess.readAndClose()));
      }

      return null;
    }

    @Override
    public void onResponseReceived(IReceiveEvent iReceiveEvent) throws IOException {
      // Only the first value of each response header is kept, so a header sent twice keeps its
      // first value only.
      originalRequest.setStatus(iReceiveEvent.getResponseStatusCode());

      Map<String, List<String>> responseHeaders = iReceiveEvent.getResponseHeaders();

      Iterator<String> responseHeaderKeys = responseHeaders.keySet().iterator();
      while (responseHeaderKeys.hasNext()) {
        String headerKey = responseHeaderKeys.next();
        originalRequest.setResponseHeader(headerKey, responseHeaders.get(headerKey).get(0));
      }

      // To defer stream close for application until read is done
      originalRequest.setStreamResponse(true);
      originalRequest.setResponseBytes(ByteStream.fromInput(new FilterInputStream(iReceiveEvent.getStream()) {
        @Override
        public void close() throws IOException {
          // Do not close the underlying stream here
        }
      }));

      // Keep the conversation open until close(request) is called
      final CountDownLatch waitLatch = new CountDownLatch(1);
      closeLatch = waitLatch;

      if (sendLatch != null) {
        sendLatch.countDown();
        sendLatch = null;
      }

      try {
        // An interrupt ends the wait silently and the callback returns.
        waitLatch.await();
      } catch (InterruptedException e) {
      }
    }

  }

}
