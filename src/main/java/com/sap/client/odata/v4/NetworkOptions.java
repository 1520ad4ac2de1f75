/*
 * A mutable holder of HTTP client settings: method tunneling, response compression, streaming of
 * downloads and uploads, and an HttpHandler. The class only stores values; every setter assigns
 * its argument as given, with no checks.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.http.HttpHandler;

public class NetworkOptions {
	/**
	 * Tunneling starts off, with an empty list of tunneled methods and "X-HTTP-Method" as the
	 * default header name.
	 */
	private boolean allowTunneling_ = false;
	private boolean compressResponses_ = true;
	/**
	 * No default is assigned, so this stays null until setHttpHandler is called.
	 */
	private HttpHandler httpHandler_;
	private boolean streamDownloads_ = true;
	private boolean streamUploads_ = true;
	private StringList tunneledMethods_ = new StringList();
	private String tunnelingHeader_ = "X-HTTP-Method";
	public NetworkOptions() { }
	public boolean getAllowTunneling() {
		return allowTunneling_;
	}
    public boolean getCompressResponses() {
    	return compressResponses_;
    }
    public HttpHandler getHttpHandler() {
    	return httpHandler_;
    }
    public boolean getStreamDownloads() {
    	return streamDownloads_;
    }
    public boolean getStreamUploads() {
    	return streamUploads_;
    }
    public StringList getTunneledMethods() {
    	return tunneledMethods_;
    }
    public String getTunnelingHeader() {
    	return tunnelingHeader_;
    }
    public void setAllowTunneling(boolean value) {
    	allowTunneling_ = value;
    }
    public void setCompressResponses(boolean value) {
    	compressResponses_ = value;
    }
    public void setHttpHandler(HttpHandler value) {
    	httpHandler_ = value;
    }
    public void setStreamDownloads(boolean value) {
    	streamDownloads_ = value;
    }
    public void setStreamUploads(boolean value) {
    	streamUploads_ = value;
    }
    public void setTunneledMethods(StringList value) {
    	// Keeps the StringList it is given, so later changes the caller makes to that list show
    	// through getTunneledMethods.
    	tunneledMethods_ = value;
    }
    public void setTunnelingHeader(String value) {
    	tunnelingHeader_ = value;
    }
}
