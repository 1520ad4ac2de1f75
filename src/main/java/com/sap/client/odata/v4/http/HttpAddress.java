/*
 * Splits an HTTP or HTTPS URL string into scheme, authority, host, port, path, query and fragment,
 * and rebuilds strings from those parts. parse removes the fragment and then the query from the
 * end before it looks for the scheme, and hands every result to create, which fills the mutable
 * fields through the setters. relativeTo resolves a relative address against an absolute one by
 * building a combined string and parsing it again. toString, schemeAndAuthority and pathAndQuery
 * concatenate the stored parts and treat null parts as empty.
 */
package com.sap.client.odata.v4.http;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.IntFunction;
import com.sap.client.odata.v4.core.NumberParser;
import com.sap.client.odata.v4.core.ObjectFunction;
import com.sap.client.odata.v4.core.SchemaFormat;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.StringOperator;

public class HttpAddress {

// Internal.
    private String authority_;
    /**
     * Fragment and query keep their leading '#' and '?' exactly as parse cut them, so toString can
     * rebuild the URL by plain concatenation. Authority stays null for relative addresses.
     */
    private String fragment_;
    private String path_;
    private String query_;

// Public.
    public boolean getAbsolute() {
        return absolute_;
    }

    public String getAuthority() {
        return authority_;
    }

    public String getFragment() {
        return fragment_;
    }

    public String getHost() {
        return host_;
    }

    public String getPath() {
        return path_;
    }

    public int getPort() {
        return port_;
    }

    public String getQuery() {
        return query_;
    }

    public String getScheme() {
        return scheme_;
    }

    /**
     * Looks for "://" anywhere in the string, including inside a query or fragment, and does not
     * check what precedes it.
     */
    public static boolean isAbsolute(String value) {
        int at = StringFunction.indexOf(value, "://");

        return at != -1;
    }

    public static boolean isRelative(String value) {
        return !isAbsolute(value);
    }

    public static HttpAddress parse(String value) {
        return parse(value, true);
    }

    /**
     * With absolute false, a string lacking "://" is accepted as a relative address and its whole
     * remainder becomes the path. With absolute true, such a string is rejected. An empty string
     * is rejected in both cases.
     */
    public static HttpAddress parse(String value, boolean absolute) {

        if (StringOperator.equal(value, "")) {
            final String msg = "URL is an empty string.";
            throw HttpException.withMessage(msg);
        }

        String fragment = "";

        // Step 1: extract fragment.
        {
            // The fragment is cut first so that a '?' after '#' stays in the fragment instead of
            // starting a query: for "a?b#c?d" the fragment is "#c?d" and the query is "?b".
            int at = StringFunction.indexOf(value, "#");

            if (at != -1) {
                fragment += StringFunction.substring(value, at);
                value = StringFunction.substring(value, 0, at);
            } else {
                fragment += "";
            }
        }

        String query = "";

        // Step 2: extract query.
        {
            // Cutting the query before the scheme search keeps a "://" inside query parameters
            // from being taken as the scheme separator.
            int at = StringFunction.indexOf(value, "?");

            if (at != -1) {
                query += StringFunction.substring(value, at);
                value = StringFunction.substring(value, 0, at);
            } else {
                query += "";
            }
        }

        // Step 3: extract scheme.
        {
            int at = StringFunction.indexOf(value, "://");

            if (at == -1) {
                if (absolute) {
                    final String msg = "Missing URL scheme.";
                    throw HttpException.withMessage(msg);
                }

                // A relative result has an empty scheme, port 0, a null authority and an empty
                // host. Its path is whatever text is left, which may be empty.
                return create(value, fragment, "", 0, false, null, query, "");
            }

            String scheme = StringFunction.substring(value, 0, at);

            int port;
            // Only http and https are accepted, and each sets its default port. An explicit port
            // in the authority replaces that default below.
            if (StringOperator.equal(scheme, "http")) {
                port = 80;
            } else if (StringOperator.equal(scheme, "https")) {
                port = 443;
            } else {
                final String msg = CharBuffer.join3("Unsupported URL scheme: ", scheme, ".");
                throw HttpException.withMessage(msg);
            }

            at += 3; // Length of "://".

            // The authority runs from just after "://" to the first '/', or to the end when there
            // is no path. Everything from that slash onward is the path.
            int slash = StringFunction.indexOf(value, "/", at);

            String authority;
            if (slash == -1) {
                slash = value.length();
            }

            authority = StringFunction.substring(value, at, slash);

            String path = StringFunction.substring(value, slash);
            String host = authority;

            // Parse the authority.
            {
                int colon = StringFunction.lastIndexOf(authority, ":");

                // The last colon marks a port only if no ']' follows it. So a bracketed IPv6 host
                // such as "[::1]" keeps its colons and the default port, while "[::1]:8080" yields
                // host "[::1]" and port 8080.
                if (colon != -1 && StringFunction.indexOf(authority, "]", colon) == -1) {
                    host = StringFunction.substring(authority, 0, colon);

                    String rest = StringFunction.substring(authority, colon + 1);

                    // Resetting the port to 0 makes a non-numeric port after the colon, as in
                    // "h:x", fail the check below instead of keeping the scheme default; an
                    // explicit port 0 fails the same way.
                    port = 0;

                    if (NumberParser.isInt(rest)) {
                        port = SchemaFormat.toInt(rest);
                    }

                    if (host.length() == 0 || port == 0) {
                        final String msg = CharBuffer.join2("Invalid authority: ", authority);
                        throw HttpException.withMessage(msg);
                    }
                }
            }

            if (path.length() == 0) {
                path = "/";
            }

            return create(path, fragment, scheme, port, true, authority, query, host);
        }
    }

    /**
     * Joins path and query and leaves out the fragment; null parts count as empty.
     */
    public String pathAndQuery() {
        final String p = getPath();
        final String q = getQuery();

        final String path = p == null ? "" : p;
        final String query = q != null ? q : "";

        return CharBuffer.join2(path, query);
    }

    /**
     * An absolute receiver is returned unchanged. Otherwise absolute supplies the base, and the
     * result goes through parse(String), so the combined string must be an absolute URL with a
     * supported scheme.
     */
    public HttpAddress relativeTo(HttpAddress absolute) {

        if (getAbsolute()) return this;

        String path = getPath();

        if (path != null && StringFunction.startsWith(path, "/")) {
            String result = CharBuffer.join2(absolute.schemeAndAuthority(), pathAndQuery());
            return parse(result);
        }

        String lhs = absolute.toString();
        String rhs = toString();

        if (StringFunction.startsWith(rhs, "../")) {
            lhs = StringFunction.removeSuffix(lhs, "/");

            while (StringFunction.startsWith(rhs, "../")) {
                lhs = StringFunction.beforeLast(lhs, "/");

                if (StringFunction.endsWith(lhs, ":/")) {
                    // Error, not enough path components.
                    String msg = CharBuffer.join2("Cannot apply relative URL '", ObjectFunction.toString(this));
                    msg = CharBuffer.join3(msg, "' to '", ObjectFunction.toString(absolute));
                    msg = CharBuffer.join2(msg, "'.");
                    throw HttpException.withMessage(msg);
                }

                rhs = StringFunction.slice(rhs, 3);
            }

            rhs = CharBuffer.join2("/", rhs);
        }

        String result = CharBuffer.join2(lhs, rhs);
        return parse(result);
    }

    /**
     * Relative addresses contribute nothing. When authority is null on an absolute address, as can
     * happen after using the setters, host and port are joined instead, always with an explicit
     * port.
     */
    public String schemeAndAuthority() {

        if (getAbsolute()) {
            if (getAuthority() != null) {
                return CharBuffer.join3(getScheme(), "://", getAuthority());
            }

            return CharBuffer.join5(
                    getScheme(), "://", getHost(), ":", IntFunction.toString(getPort()));
        }

        return "";
    }

    public void setAbsolute(boolean value) {

        absolute_ = value;
    }

    public void setAuthority(String value) {

        authority_ = value;
    }

    public void setFragment(String value) {

        fragment_ = value;
    }

    public void setHost(String value) {

        host_ = value;
    }

    public void setPath(String value) {

        path_ = value;
    }

    public void setPort(int value) {

        port_ = value;
    }

    public void setQuery(String value) {

        query_ = value;
    }

    public void setScheme(String value) {

        scheme_ = value;
    }

    @Override
    public String toString() {
        // Each null part is replaced by an empty string, so a partly set address still renders.
        return CharBuffer.join4(
                schemeAndAuthority(),
                getPath() == null ? "" : getPath(),
                getQuery() == null ? "" : getQuery(),
                getFragment() != null ? getFragment() : "");
    }

// Internal.
    private static HttpAddress create(
        String path, String fragment, String scheme, int port, boolean absolute, String authority,
        String query, String host)
    {
        final HttpAddress url = new HttpAddress();
        url.setPath(path);
        url.setFragment(fragment);
        url.setScheme(scheme);
        url.setPort(port);
        url.setAbsolute(absolute);
        url.setAuthority(authority);
        url.setQuery(query);
        url.setHost(host);
        return url;
    }

// Internal.
    private boolean absolute_ = false;
    /**
     * A new instance starts relative, with empty scheme and host and port 0. Authority, path,
     * query and fragment start null until they are set.
     */
    private String scheme_="";
    private String host_="";
    private int port_=0;
}
