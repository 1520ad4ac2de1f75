/*
 * Holds the three settings of a SAML2 web-post authentication entry, which the parser in
 * ValidConfigurationParameters fills in through the setters and then validates with
 * checkParameters. accept hands the object to the visitor's visit overload for this type, so
 * callers can branch on the concrete AuthConfig subtype without casts.
 */
package com.sap.smp.client.mobileplace;

import java.io.Serializable;

public class Saml2Config extends AuthConfig implements Serializable {
    private static final long serialVersionUID = 9198025783851825395L;

    private String authHeaderName;
    private String finishEndpointUri;
    private String finishEndpointRedirectParam;

    @Override
    public <T> T accept(IConfigurationVisitor<T> visitor) {
        return visitor.visit(this);
    }

    public String getAuthHeaderName() {
        return authHeaderName;
    }

    public void setAuthHeaderName(String authHeaderName) {
        this.authHeaderName = authHeaderName;
    }

    public String getFinishEndpointUri() {
        return finishEndpointUri;
    }

    public void setFinishEndpointUri(String finishEndpointUri) {
        this.finishEndpointUri = finishEndpointUri;
    }

    public String getFinishEndpointRedirectParam() {
        return finishEndpointRedirectParam;
    }

    public void setFinishEndpointRedirectParam(
            String finishEndpointRedirectParam) {
        this.finishEndpointRedirectParam = finishEndpointRedirectParam;
    }

    /**
     * Called once all keys have been set. It throws IllegalStateException for the first field
     * still null, checked in the order header name, finish URI, redirect param. Only null fails
     * here; an empty string passes.
     */
    void checkParameters() {
        if (authHeaderName == null) {
            throw new IllegalStateException(
                    "Missing auth header name in SAML2 config");
        }
        if (finishEndpointUri == null) {
            throw new IllegalStateException(
                    "Missing finish endpoint uri in SAML2 config");
        }
        if (finishEndpointRedirectParam == null) {
            throw new IllegalStateException(
                    "Missing finish endpoint redirect param in SAML2 config");
        }
    }
}
