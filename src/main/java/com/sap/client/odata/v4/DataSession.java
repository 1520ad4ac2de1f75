/*
 * Keeps session HTTP state and request tracking in two core ThreadLocal holders: one for
 * RequestInfo, holding the current function name and HttpRequest, and one for SessionInfo, holding
 * cookies, headers and login credentials. Every public getter and setter goes through
 * getThreadLocalRequestInfo or getThreadLocalSessionInfo, which create and store a fresh info
 * object the first time the holder yields null. mustCloseRequest hands the current request out and
 * clears it.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.NullableObject;
import com.sap.client.odata.v4.http.HttpCookies;
import com.sap.client.odata.v4.http.HttpHeaders;
import com.sap.client.odata.v4.http.HttpRequest;

class DataSession
{

    /**
     * Mutable record of the work in progress; the function name and request are both null until
     * set.
     */
    static
    class RequestInfo
    {

        public String getCurrentFunction()
        { return currentFunction_; }

        public HttpRequest getCurrentRequest()
        { return currentRequest_; }

        public void setCurrentFunction(String function)
        { currentFunction_ = function; }

        public void setCurrentRequest(HttpRequest request)
        { currentRequest_ = request; }

        private String currentFunction_;
        private HttpRequest currentRequest_;

    }

    static
    class SessionInfo
    {

        /**
         * Cookies and headers are created up front so their getters never return null; login
         * credentials stay null until setLoginCredentials.
         */
        public SessionInfo()
        {
            httpCookies_ = new HttpCookies();
            httpHeaders_ = new HttpHeaders();
        }

        public HttpCookies getHttpCookies()
        { return httpCookies_; }

        public HttpHeaders getHttpHeaders()
        { return httpHeaders_; }

        public LoginCredentials getLoginCredentials()
        { return loginCredentials_; }

        public void setLoginCredentials(LoginCredentials credentials)
        { loginCredentials_ = credentials; }

        private HttpCookies httpCookies_;

        private HttpHeaders httpHeaders_;

        private LoginCredentials loginCredentials_;

    }

    /**
     * The holders belong to each DataSession instance, so two sessions keep separate state.
     */
    private com.sap.client.odata.v4.core.ThreadLocal threadLocalRequestInfo_ = new com.sap.client.odata.v4.core.ThreadLocal();

    private com.sap.client.odata.v4.core.ThreadLocal threadLocalSessionInfo_ = new com.sap.client.odata.v4.core.ThreadLocal();

    public
    String getCurrentFunction()
    { return this.getThreadLocalRequestInfo().getCurrentFunction(); }

    public
    HttpRequest getCurrentRequest()
    { return this.getThreadLocalRequestInfo().getCurrentRequest(); }

    public
    HttpCookies getHttpCookies()
    { return this.getThreadLocalSessionInfo().getHttpCookies(); }

    public
    HttpHeaders getHttpHeaders()
    { return this.getThreadLocalSessionInfo().getHttpHeaders(); }

    public
    LoginCredentials getLoginCredentials()
    { return this.getThreadLocalSessionInfo().getLoginCredentials(); }

    /**
     * Creates the RequestInfo lazily: if the holder has nothing stored, a new one is stored before
     * returning, so later calls reuse that object.
     */
    private
    RequestInfo getThreadLocalRequestInfo()
    {
        Object requestInfo = threadLocalRequestInfo_.get();
        if (requestInfo == null)
        {
            requestInfo = new RequestInfo();
            threadLocalRequestInfo_.set(requestInfo);
        }

        return (RequestInfo)NullableObject.getValue(requestInfo);
    }

    /**
     * Same lazy creation as for RequestInfo, applied to the session holder.
     */
    private
    SessionInfo getThreadLocalSessionInfo()
    {
        Object sessionInfo = threadLocalSessionInfo_.get();
        if (sessionInfo == null)
        {
            sessionInfo = new SessionInfo();
            threadLocalSessionInfo_.set(sessionInfo);
        }

        return (SessionInfo)NullableObject.getValue(sessionInfo);
    }

    /**
     * Returns the current request and clears it, so a second call returns null until
     * setCurrentRequest stores another; with no current request it returns null and changes
     * nothing.
     */
    public
    HttpRequest mustCloseRequest()
    {
        HttpRequest request = this.getCurrentRequest();
        if (request != null)
        {
            this.setCurrentRequest(null);
            return request;
        }

        else
        {
            return null;
        }
    }

    public
    void setCurrentFunction(String function)
    { this.getThreadLocalRequestInfo().setCurrentFunction(function); }

    public
    void setCurrentRequest(HttpRequest request)
    { this.getThreadLocalRequestInfo().setCurrentRequest(request); }

    public
    void setLoginCredentials(LoginCredentials credentials)
    { this.getThreadLocalSessionInfo().setLoginCredentials(credentials); }

    private
    void setThreadLocalRequestInfo(RequestInfo requestInfo)
    { threadLocalRequestInfo_.set(requestInfo); }

    private
    void setThreadLocalSessionInfo(SessionInfo sessionInfo)
    { threadLocalSessionInfo_.set(sessionInfo); }

}
