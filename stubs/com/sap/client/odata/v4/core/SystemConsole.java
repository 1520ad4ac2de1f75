// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** Writes lines to the standard error stream. */
abstract class SystemConsole {
    public static void writeLine(String line) {
        System.err.println(line);
    }
}
