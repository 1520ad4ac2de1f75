// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

import java.math.BigDecimal;

/** Static double helpers. toString gives the shortest form that reads back the same, without a ".0" suffix. */
public abstract class DoubleFunction {
    public static boolean isNaN(double v) { return Double.isNaN(v); }

    public static boolean isInfinite(double v) { return Double.isInfinite(v); }

    public static String toString(double v) {
        if (Double.isNaN(v)) return "NaN";
        if (Double.isInfinite(v)) return v > 0 ? "INF" : "-INF";
        if (v == Math.rint(v) && Math.abs(v) < 1e15) return Long.toString((long)v);
        String s = Double.toString(v);
        return s.replace("E", "e");
    }

    public static String toFixed(double v, int digits) {
        return new BigDecimal(v).setScale(digits, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    public static String toExponential(double v) {
        String s = new java.text.DecimalFormat("0.################E0", java.text.DecimalFormatSymbols.getInstance(java.util.Locale.ROOT)).format(v);
        int e = s.indexOf('E');
        String exp = s.substring(e + 1);
        return s.substring(0, e) + "e" + (exp.startsWith("-") ? exp : "+" + exp);
    }
}
