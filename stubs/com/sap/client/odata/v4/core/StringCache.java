// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** Shared one-character strings for the char codes 0 to 255. */
abstract class StringCache {
    static final String[] CHAR_VALUES = new String[256];

    static {
        for (int i = 0; i < 256; i++) CHAR_VALUES[i] = String.valueOf((char)i).intern();
    }
}
