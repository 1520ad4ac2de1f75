/*
 * Represents a time of day as hour, minute, second and nanosecond fields that only the private
 * create method writes, so an instance does not change after it is built. Values come from of,
 * which range-checks the fields, from parse, which reads "hh:mm:ss" with an optional fraction and
 * then calls of, or from now. All ordering and equality methods go through compareTo, which takes
 * the sign of minus, the signed difference as a fraction of a day. Arithmetic goes through
 * plusNanos, which wraps the result into a single day, and hashCode hashes the toString form, so
 * equal field values give equal hashes.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Assert;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.Ignore;
import com.sap.client.odata.v4.core.PearsonHashing;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class LocalTime extends DataValue {

    private byte _hour = (byte) 0;
    private byte _minute = (byte) 0;
    private byte _second = (byte) 0;
    /**
     * Nanoseconds within the current second; of keeps it in 0 to 999999999.
     */
    private int _nano = 0;

    private LocalTime() {
        super();
    }

    public static LocalTime castOptional(final DataValue value) {
        return Any_asNullable_data_LocalTime.cast(value);
    }

    public static LocalTime castRequired(final DataValue value) {
        return Any_as_data_LocalTime.cast(value);
    }

    public static int compare(final LocalTime left, final LocalTime right) {
        return left.compareTo(right);
    }

    public int compareTo(final LocalTime a) {
        // Only the sign of the fractional-day difference matters: 12:00:00 minus 06:00:00 is 21600
        // / 86400 = 0.25, so the result is 1.
        final double result = minus(a);
        return result < 0 ? -1 : result == 0 ? 0 : 1;
    }

    public static boolean equal(final LocalTime left, final LocalTime right) {
        if ((left != null) && (right != null)) {
            return compare(left, right) == 0;
        } else {
            // Both null counts as equal and exactly one null as unequal, so null operands never
            // reach compare.
            return (left == null) == (right == null);
        }
    }

    @Override
    public boolean equals(final Object other) {
        // A null or a non-LocalTime argument fails the instanceof test and gives false without
        // comparing.
        return (other instanceof LocalTime) && compare(this, (LocalTime) other) == 0;
    }

    @Override
    public DataType getDataType() {
        return BasicType.LOCAL_TIME;
    }

    public int getHour() {
        return _hour;
    }

    public int getMinute() {
        return _minute;
    }

    public int getNano() {
        return _nano;
    }

    public int getSecond() {
        return _second;
    }

    public boolean greaterEqual(final LocalTime a) {
        // compare returns an int, which is widened to double for the test against 0d; the outcome
        // is the same as an int test.
        return compare(this, a) >= 0d;
    }

    public boolean greaterThan(final LocalTime a) {
        return compare(this, a) > 0d;
    }

    @Override
    public int hashCode() {
        return PearsonHashing.hashString(toString());
    }

    public boolean lessEqual(final LocalTime a) {
        return compare(this, a) <= 0d;
    }

    public boolean lessThan(final LocalTime a) {
        return compare(this, a) < 0d;
    }

    /**
     * @return the difference to {@code a} as a fraction of a day.
     */
    public double minus(final LocalTime a) {
        // Whole seconds and nanoseconds are subtracted separately and scaled apart, so the
        // nanosecond part is not passed to getSeconds.
        final double s = TimeNumber.getSeconds(_hour, _minute, _second, 0) - TimeNumber.getSeconds(a._hour, a._minute, a._second, 0);
        final double n = _nano - a._nano;
        // A day has 86400 seconds and 8.64E13 nanoseconds; for 00:00:01.5 minus 00:00:01, s is 0
        // and n is 500000000, which gives about 5.79E-6 of a day.
        return s / 86400.0 + n / 8.64E13;
    }

    public boolean notEqual(final LocalTime a) {
        return compare(this, a) != 0;
    }

    public static LocalTime now() {
        final GregorianCalendar gregorianCalendar = LocalDateTime.gc();
        gregorianCalendar.setTimeInMillis(System.currentTimeMillis());
        // The calendar gives only milliseconds, so they are multiplied by 1000000 to make
        // nanoseconds; 250 ms becomes 250000000 ns.
        return of(gregorianCalendar.get(Calendar.HOUR_OF_DAY), gregorianCalendar.get(Calendar.MINUTE), gregorianCalendar.get(Calendar.SECOND), gregorianCalendar.get(Calendar.MILLISECOND) * 1000000);
    }

    public static LocalTime of(final int h, final int m, final int s) {
        return of(h, m, s, 0);
    }

    public static LocalTime of(final int h, final int m, final int s, final int n) {
        // Hour 24 is accepted only as exactly 24:00:00 with zero nanoseconds, which marks the end
        // of the day.
        Assert.isTrue(h >= 0 && h <= 23 || h == 24 && m == 0 && s == 0 && n == 0, "/data/home/builduser/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:737:9");
        Assert.isTrue(m >= 0 && m <= 59, "/data/home/builduser/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:738:9");
        Assert.isTrue(s >= 0 && s <= 59, "/data/home/builduser/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:739:9");
        Assert.isTrue(n >= 0 && n <= 999999999, "/data/home/builduser/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:740:9");
        // Every checked value is at most 59, so the narrowing casts to byte keep the numbers
        // unchanged.
        return create((byte) h, (byte) m, (byte) s, n);
    }

    public static LocalTime parse(final String s) {
        try {
            final DateTimeParser p = DateTimeParser.getInstance("LocalTime", s);
            // The hour bound here goes up to 24; the check after the seconds limits 24 to
            // 24:00:00.
            final int h = p.nextNumber(2, 2, 0, 24);
            p.assertNext(':');
            final int m = p.nextNumber(2, 2, 0, 59);
            p.assertNext(':');
            final int s2 = p.nextNumber(2, 2, 0, 59);
            Assert.isTrue(h < 24 || h == 24 && m == 0 && s2 == 0, "/data/home/builduser/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:1057:13");
            // The fraction is optional and defaults to 0. A string such as 24:00:00.5 passes the
            // earlier check but is then rejected by of because n is not zero.
            final int n = p.lookingAt('.') ? p.nextNumberN() : 0;
            p.assertDone();
            return of(h, m, s2, n);
        } catch (RuntimeException e) {
            Ignore.valueOf_error(e);
            return null;
        }
    }

    public LocalTime plusHours(final long a) {
        // An hour is 3600000000000 nanoseconds; every plus method scales to nanoseconds and
        // delegates to plusNanos.
        return this.plusNanos(a * 3600000000000L);
    }

    public LocalTime plusMicros(final long a) {
        return this.plusNanos(a * 1000L);
    }

    public LocalTime plusMillis(final long a) {
        return this.plusNanos(a * 1000000L);
    }

    public LocalTime plusMinutes(final long a) {
        return this.plusNanos(a * 60000000000L);
    }

    public LocalTime plusNanos(final long a) {
        if (a == 0L) {
            // A zero offset returns this same instance and skips the wrap-around.
            return this;
        } else {
            // The offset is added to the nanosecond field, and TimeNumber.fromFields turns the
            // fields into a single nanosecond count that may fall outside one day.
            final long q = TimeNumber.fromFields(_hour, _minute, _second, _nano + a, 0);
            // wrap around into a single day (86400000000000 nanoseconds)
            final long r = q < 0L ? (86400000000000L - -q % 86400000000000L) % 86400000000000L : q % 86400000000000L;
            // The remainder r is always in 0 to 86399999999999: q = -1 gives 86400000000000 - 1,
            // which is 23:59:59.999999999, and q = -86400000000000 gives 86400000000000 %
            // 86400000000000 = 0, which is midnight.
            return TimeNumber.toLocalTime(r);
        }
    }

    public LocalTime plusSeconds(final long a) {
        return this.plusNanos(a * 1000000000L);
    }

    public static boolean static_greaterEqual(final LocalTime left, final LocalTime right) {
        // Unlike static_notEqual, this method has no null check, so a null left operand throws
        // NullPointerException when compareTo is called.
        return left.compareTo(right) >= 0;
    }

    public static boolean static_greaterThan(final LocalTime left, final LocalTime right) {
        return left.compareTo(right) > 0;
    }

    public static boolean static_lessEqual(final LocalTime left, final LocalTime right) {
        return left.compareTo(right) <= 0;
    }

    public static boolean static_lessThan(final LocalTime left, final LocalTime right) {
        return left.compareTo(right) < 0;
    }

    public static boolean static_notEqual(final LocalTime left, final LocalTime right) {
        if ((left != null) && (right != null)) {
            return left.compareTo(right) != 0;
        } else {
            // With at least one null operand, the result is true only when exactly one of the two
            // is null.
            return (left == null) != (right == null);
        }
    }

    @Override
    public String toString() {
        // The buffer is sized as 8 characters for "hh:mm:ss" plus the fraction length that
        // DateTimeFormat.nanoLength reports for this nano value.
        final CharBuffer b = new CharBuffer(8 + DateTimeFormat.nanoLength(_nano));
        DateTimeFormat.timeAppend(b, _hour, _minute, _second, _nano);
        return b.toString();
    }

    /**
     * This method does not validate its arguments; of runs the range checks before calling it.
     */
    private static LocalTime create(final byte hour, final byte minute, final byte second, final int nano) {
        final LocalTime result = new LocalTime();
        result._hour = hour;
        result._minute = minute;
        result._second = second;
        result._nano = nano;
        return result;
    }

}
