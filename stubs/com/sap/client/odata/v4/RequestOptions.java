// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

/** Options of one request: update mode, repeatability, cancel token and more. */
public class RequestOptions {
    /** Shared options that cannot be changed. */
    public static final RequestOptions none = new ImmutableRequestOptions();

    private CancelToken cancelToken;
    private boolean preferNoContent;
    private GlobalDateTime repeatabilityCreation;
    private GlobalDateTime repeatabilityDeletion;
    private boolean repeatable;
    private String requestID;
    private boolean sendEmptyUpdate;
    private UpdateMode updateMode = UpdateMode.MERGE;

    public static RequestOptions noneIfNull(RequestOptions value) { return value == null ? none : value; }

    public CancelToken getCancelToken() { return cancelToken; }
    public void setCancelToken(CancelToken value) { cancelToken = value; }
    public boolean getPreferNoContent() { return preferNoContent; }
    public void setPreferNoContent(boolean value) { preferNoContent = value; }
    public GlobalDateTime getRepeatabilityCreation() { return repeatabilityCreation; }
    public void setRepeatabilityCreation(GlobalDateTime value) { repeatabilityCreation = value; }
    public GlobalDateTime getRepeatabilityDeletion() { return repeatabilityDeletion; }
    public void setRepeatabilityDeletion(GlobalDateTime value) { repeatabilityDeletion = value; }
    public boolean getRepeatable() { return repeatable; }
    public void setRepeatable(boolean value) { repeatable = value; }
    public String getRequestID() { return requestID; }
    public void setRequestID(String value) { requestID = value; }
    public boolean getSendEmptyUpdate() { return sendEmptyUpdate; }
    public void setSendEmptyUpdate(boolean value) { sendEmptyUpdate = value; }
    public UpdateMode getUpdateMode() { return updateMode; }
    public void setUpdateMode(UpdateMode value) { updateMode = value; }
}
