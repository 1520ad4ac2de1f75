/*
 * Wraps an HttpCookies object so that every read and write made through the wrapper runs inside a
 * synchronized block on the wrapper, then delegates to the wrapped object. The lock is held only
 * for one call at a time, so a sequence such as has followed by get is not atomic. Calls made
 * directly on the wrapped object bypass the lock. HttpCookies.concurrent creates the wrapper, and
 * concurrent here returns the wrapper itself, so calling it again does not add a second layer.
 */
package com.sap.client.odata.v4.http;

import com.sap.client.odata.v4.StringList;
import com.sap.client.odata.v4.StringMap;
import com.sap.client.odata.v4.core.CheckProperty;

class ConcurrentHttpCookies extends HttpCookies {

    private HttpCookies cookies_;

// Internal.
    ConcurrentHttpCookies(HttpCookies cookies)
    {
        setCookies(cookies);
    }

// Public methods.
    @Override
    public void clear() {
        synchronized (this) {
            getCookies().clear();
        }
    }

    @Override
    public boolean delete(String name) {
        synchronized (this) {
            return getCookies().delete(name);
        }
    }

    @Override
    public StringMap.EntryList entries() {
        synchronized (this) {
            return getCookies().entries();
        }
    }

    @Override
    public String get(String name) {
        synchronized (this) {
            return getCookies().get(name);
        }
    }

    @Override
    public boolean has(String name) {
        synchronized (this) {
            return getCookies().has(name);
        }
    }

    @Override
    public StringList keys() {
        synchronized (this) {
            return getCookies().keys();
        }
    }

    @Override
    public void set(String name, String value) {
        synchronized (this) {
            getCookies().set(name, value);
        }
    }

    public int size() {
        synchronized (this) {
            return getCookies().size();
        }
    }

    @Override
    public StringMap.EntryList sortedEntries() {
        synchronized (this) {
            return getCookies().sortedEntries();
        }
    }

    @Override
    public String toString() {
        synchronized (this) {
            return getCookies().toString();
        }
    }

    @Override
    public HttpCookies concurrent() {
        return this;
    }

// Internal.
    private HttpCookies getCookies() {
        // The wrapped object is checked by CheckProperty.isDefined on each use, not in the
        // constructor. A null passed at construction therefore surfaces only at the first call.
        return (HttpCookies)CheckProperty.isDefined(this, "cookies", cookies_);
    }

    private void setCookies(HttpCookies value) {
        cookies_ = value;
    }
}
