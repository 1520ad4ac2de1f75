/*
 * Stands for a ByteStream that is always empty. readByte reports end of stream with -1 at once,
 * and the entity tag, file name and media type are always null. Every setter throws the
 * ImmutableException built by immutable().
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Ignore;
import com.sap.client.odata.v4.core.ImmutableException;

class EmptyByteStream extends ByteStream {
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
    public int readByte() {
        return -1;
    }

    public ImmutableException immutable() {
        // The message ByteStream.empty tells the caller which stream refused the change.
        return ImmutableException.withMessage("ByteStream.empty");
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
