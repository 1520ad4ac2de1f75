// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.PearsonHashing;

/** A date and time without a zone offset (Edm.DateTime of OData V2). Held as a GlobalDateTime at offset 0. */
public class LocalDateTime extends DataValue {
    private final GlobalDateTime value_;

    private LocalDateTime(GlobalDateTime value) { value_ = value; }

    public int getTypeCode() { return 24; }

    public DataType getDataType() { return BasicType.LOCAL_DATE_TIME; }

    public static LocalDateTime of(int year, int month, int day, int hour, int minute, int second, int nano) {
        return new LocalDateTime(GlobalDateTime.of(year, month, day, hour, minute, second, nano));
    }

    public static LocalDateTime castOptional(DataValue value) { return Any_asNullable_data_LocalDateTime.cast(value); }

    /** Parses "yyyy-MM-ddTHH:mm[:ss[.fffffffff]]"; a trailing zone is not allowed. Returns null if the text is invalid. */
    public static LocalDateTime parse(String text) {
        if (text == null || text.endsWith("Z") || text.lastIndexOf('+') > 0 || text.lastIndexOf('-') > 9) return null;
        String t = text.length() == 16 ? text + ":00" : text;
        GlobalDateTime g = GlobalDateTime.parse(t + "Z");
        return g == null ? null : new LocalDateTime(g);
    }

    /** A calendar for local date and time fields (proleptic Gregorian, default zone). */
    public static java.util.GregorianCalendar gc() {
        java.util.GregorianCalendar c = new java.util.GregorianCalendar();
        c.setGregorianChange(new java.util.Date(Long.MIN_VALUE));
        return c;
    }

    public static int compare(LocalDateTime left, LocalDateTime right) { return GlobalDateTime.compare(left.value_, right.value_); }

    public static boolean equal(LocalDateTime left, LocalDateTime right) {
        if (left == null || right == null) return (left == null) == (right == null);
        return compare(left, right) == 0;
    }

    public boolean equals(Object other) { return other instanceof LocalDateTime && equal(this, (LocalDateTime)other); }

    public int hashCode() { return PearsonHashing.hashString(toString()); }

    /** The difference in days (fractional). */
    public double minus(LocalDateTime other) { return value_.minus(other.value_); }

    /** The same fields as a global date-time with the given offset in minutes. */
    public GlobalDateTime toGlobal(int offset) {
        GlobalDateTime g = value_;
        GlobalDateTime r = GlobalDateTime.of(g.getYear(), g.getMonth(), g.getDay(), g.getHour(), g.getMinute(), g.getSecond(), g.getNano());
        return offset == 0 ? r : GlobalDateTime.parse(r.toString().replace("Z", String.format("%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
    }

    public String toString() {
        String s = value_.toString();
        return s.endsWith("Z") ? s.substring(0, s.length() - 1) : s;
    }
}
