/*
 * Exception for failures reported by a data service, carrying an optional HTTP status code and
 * ErrorResponse alongside the message and cause from DataException. Static factories build
 * instances: withStatus derives the message from the status when no text is given, withResponse
 * adds the response on top of that, and the cause and message variants also set those values
 * through DataException's setters after construction. Status text is not stored; getStatusText
 * looks it up from the status code on each call.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.http.HttpStatusText;

public
class DataServiceException
extends DataException
{

    protected DataServiceException(String message, Throwable cause)
    { super(message, cause); }

    public DataServiceException()
    { }

    public ErrorResponse getResponse()
    { return response_; }
    private ErrorResponse response_;

    public int getStatus()
    { return status_; }
    /**
     * 0 means no status has been set; httpStatusText turns it into the empty string instead of
     * looking it up.
     */
    private int status_ = 0;

    public String getStatusText()
    { return httpStatusText(getStatus()); }

    /**
     * Example: 404 is looked up through HttpStatusText.forCode, while 0 returns "" with no lookup.
     */
    private static String httpStatusText(int status)
    {
        String text = "";
        if (status != 0)
        {
            text = HttpStatusText.forCode(status);
        }
        return text;
    }

    public void setResponse(ErrorResponse response)
    { response_ = response; }

    public void setStatus(int status)
    { status_ = status; }

    public static DataServiceException withCause(java.lang.RuntimeException cause)
    { return newWithCause(cause); }

    public static DataServiceException withCauseAndMessage(RuntimeException cause, String message)
    { return newWithCauseAndMessage(cause, message); }

    public static DataServiceException withMessage(String message)
    { return newWithMessage(message); }

    public static DataServiceException withResponse(int status, String statusText, ErrorResponse response)
    {
        DataServiceException exception = withStatus(status, statusText);
        exception.setResponse(response);
        return exception;
    }

    public static DataServiceException withStatus(int status)
    { return withStatus(status, null); }

    /**
     * A non-null statusText, even an empty one, is used as the message as given; only null falls
     * back to the text derived from status, so withStatus(0) yields an empty message and status 0.
     */
    public static DataServiceException withStatus(int status, String statusText)
    {
        String message = statusText;
        if (message == null)
        {
            message = httpStatusText(status);
        }
        return newWithStatus(message, status);
    }

    /**
     * Message and cause go to the constructor and the cause is set again through setCause; the
     * message stays null.
     */
    private static DataServiceException newWithCause(java.lang.RuntimeException cause)
    {
        DataServiceException exception = new DataServiceException(null, cause);
        exception.setCause(cause);
        return exception;
    }

    private static DataServiceException newWithCauseAndMessage(RuntimeException cause, String message)
    {
        DataServiceException exception = new DataServiceException(message, cause);
        exception.setCause(cause);
        exception.setMessage(message);
        return exception;
    }

    private static DataServiceException newWithMessage(String message)
    {
        DataServiceException exception = new DataServiceException(message, null);
        exception.setMessage(message);
        return exception;
    }

    private static DataServiceException newWithStatus(String message, int status)
    {
        DataServiceException exception = new DataServiceException(message, null);
        exception.setMessage(message);
        exception.setStatus(status);
        return exception;
    }

}
