// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

import java.math.BigDecimal;

/** Decimal comparisons by value (scale ignored). */
public abstract class DecimalOperator {
    public static boolean equal(BigDecimal a, BigDecimal b) { return a.compareTo(b) == 0; }

    public static boolean lessThan(BigDecimal a, BigDecimal b) { return a.compareTo(b) < 0; }
}
