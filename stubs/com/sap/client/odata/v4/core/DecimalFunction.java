// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

import java.math.BigDecimal;

/** Static decimal helpers. */
public abstract class DecimalFunction {
    public static BigDecimal fromInt(int value) { return BigDecimal.valueOf(value); }

    public static String toString(BigDecimal value) { return value.toPlainString(); }
}
