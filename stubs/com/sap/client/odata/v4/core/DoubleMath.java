// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.core;

/** Double math helpers. */
public abstract class DoubleMath {
    public static double abs(double x) { return Math.abs(x); }
    public static double acos(double x) { return Math.acos(x); }
    public static double asin(double x) { return Math.asin(x); }
    public static double atan(double x) { return Math.atan(x); }
    public static double atan2(double y, double x) { return Math.atan2(y, x); }
    public static double ceil(double x) { return Math.ceil(x); }
    public static double cos(double x) { return Math.cos(x); }
    public static double exp(double x) { return Math.exp(x); }
    public static double floor(double x) { return Math.floor(x); }
    public static double log(double x) { return Math.log(x); }
    public static double max(double x, double y) { return Math.max(x, y); }
    public static double min(double x, double y) { return Math.min(x, y); }
    public static double pow(double x, double y) { return Math.pow(x, y); }
    public static double random() { return Math.random(); }
    /** Rounds half up to a whole number. */
    public static double round(double x) { return Math.floor(x + 0.5); }
    public static double sin(double x) { return Math.sin(x); }
    public static double sqrt(double x) { return Math.sqrt(x); }
    public static double tan(double x) { return Math.tan(x); }
}
