/*
 * Wraps an HttpHeaders object and delegates each operation to it while holding the wrapper's own
 * monitor. This gives callers that share one header set a single lock for each call. The lock
 * covers only individual calls, so a has followed by a set can interleave with other threads. Code
 * that keeps a reference to the wrapped object and calls it directly is not locked. concurrent
 * returns the wrapper unchanged, so wrapping twice through that method yields the same object.
 */
package com.sap.client.odata.v4.http;

import com.sap.client.odata.v4.StringList;
import com.sap.client.odata.v4.StringMap;
import com.sap.client.odata.v4.core.CheckProperty;

class ConcurrentHttpHeaders extends HttpHeaders {

    private HttpHeaders headers_;

// Internal.
    ConcurrentHttpHeaders(HttpHeaders headers)
    {
        setHeaders(headers);
    }

// Public methods.
    @Override
    public void clear() {
        synchronized (this) {
            getHeaders().clear();
        }
    }

    @Override
    public boolean delete(String name) {
        synchronized (this) {
            return getHeaders().delete(name);
        }
    }

    @Override
    public StringMap.EntryList entries() {
        synchronized (this) {
            return getHeaders().entries();
        }
    }

    @Override
    public String get(String name) {
        synchronized (this) {
            return getHeaders().get(name);
        }
    }

    @Override
    public boolean has(String name) {
        synchronized (this) {
            return getHeaders().has(name);
        }
    }

    @Override
    public StringList keys() {
        synchronized (this) {
            return getHeaders().keys();
        }
    }

    @Override
    public void set(String name, String value) {
        synchronized (this) {
            getHeaders().set(name, value);
        }
    }

    public int size() {
        synchronized (this) {
            return getHeaders().size();
        }
    }

    @Override
    public StringMap.EntryList sortedEntries() {
        synchronized (this) {
            return getHeaders().sortedEntries();
        }
    }

    @Override
    public String toString() {
        synchronized (this) {
            return getHeaders().toString();
        }
    }

    @Override
    public HttpHeaders concurrent() {
        return this;
    }

// Internal.
    private HttpHeaders getHeaders() {
        // A null passed to the constructor is not rejected there; CheckProperty.isDefined checks
        // the wrapped object each time it is fetched.
        return (HttpHeaders)CheckProperty.isDefined(this, "headers", headers_);
    }

    private void setHeaders(HttpHeaders value) {
        headers_ = value;
    }
}
