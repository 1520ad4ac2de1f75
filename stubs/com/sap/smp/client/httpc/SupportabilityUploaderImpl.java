// Stand-in written from its callers in this app: uploads client logs through a prepared conversation.
package com.sap.smp.client.httpc;

import android.content.Context;

import com.sap.smp.client.httpc.events.IReceiveEvent;
import com.sap.smp.client.httpc.events.ISendEvent;
import com.sap.smp.client.httpc.events.ITransmitEvent;
import com.sap.smp.client.httpc.listeners.IRequestListener;
import com.sap.smp.client.httpc.utils.EmptyFlowListener;
import com.sap.smp.client.supportability.SupportabilityUploader;
import com.sap.smp.client.supportability.UploadListener;
import com.sap.smp.client.supportability.UploadResult;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class SupportabilityUploaderImpl implements SupportabilityUploader {
    private final IHttpConversation conversation;
    private final Context context;

    public SupportabilityUploaderImpl(IHttpConversation conversation, Context context) {
        this.conversation = conversation;
        this.context = context;
    }

    /** POSTs the text; a 2xx answer is a success, anything else a failure. */
    @Override
    public void upload(final String content, final UploadListener listener) {
        conversation.setMethod(HttpMethod.POST);
        conversation.addHeader("Content-Type", "text/plain; charset=utf-8");
        conversation.setRequestListener(new IRequestListener() {
            @Override
            public Object onRequestHeaderSending(ISendEvent event) {
                return null;
            }

            @Override
            public Object onRequestBodySending(ITransmitEvent event) throws IOException {
                event.getStream().write(content.getBytes(StandardCharsets.UTF_8));
                return null;
            }
        });
        conversation.setResponseListener((IReceiveEvent event) -> {
            int status = event.getResponseStatusCode();
            if (status >= 200 && status < 300) {
                listener.onUploadSuccess();
            } else {
                listener.onUploadFailure(new UploadResult(status, "Server answered " + status));
            }
        });
        conversation.setFlowListener(new EmptyFlowListener() {
            @Override
            public void onCommunicationError(IOException exception) {
                listener.onUploadFailure(new UploadResult(0, exception.getMessage()));
            }
        });
        conversation.start();
    }
}
