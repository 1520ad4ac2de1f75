/*
 * Stands for a CharStream that is always empty. readChar reports end of stream with -1 at once,
 * and the entity tag, file name and media type are always null. Every setter throws the
 * ImmutableException built by immutable().
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Ignore;
import com.sap.client.odata.v4.core.ImmutableException;

class EmptyCharStream extends CharStream {
    public String getEntityTag() {
        return null;
    }

    public String getFileName() {
        return null;
    }

    public String getMediaType() {
        return null;
    }

    @Override
    public int readChar() {
        return -1;
    }

    public ImmutableException immutable() {
        // The message CharStream.empty tells the caller which stream refused the change.
        return ImmutableException.withMessage("CharStream.empty");
    }

    public void setEntityTag(String value) {
        Ignore.valueOf_nullableString(value);

        throw immutable();
    }

    public void setFileName(String value) {
        Ignore.valueOf_nullableString(value);

        throw immutable();
    }

    public void setMediaType(String value) {
        Ignore.valueOf_nullableString(value);

        throw immutable();
    }
}
