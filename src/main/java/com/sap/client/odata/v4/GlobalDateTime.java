package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Assert;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.Ignore;
import com.sap.client.odata.v4.core.IntMath;
import com.sap.client.odata.v4.core.PearsonHashing;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * A date and time with a time zone offset.
 */
public class GlobalDateTime extends DataValue {
    /**
     * Instances come only from create, which callers reach through of, parse, ofMillis and the
     * plus and zone methods.
     */
    private GlobalDateTime() {
    }

    /**
     * Casts the specified value to {@link GlobalDateTime}.
     *
     * @param value a nullable value
     * @return a {@link GlobalDateTime} value or {@code null}
     */
    public static GlobalDateTime castOptional(DataValue value) {
        return Any_asNullable_data_GlobalDateTime.cast(value);
    }

    /**
     * Casts the specified value to {@link GlobalDateTime}, requiring a non-null value.
     *
     * @param value a nullable value
     * @return a non-null {@link GlobalDateTime} value
     */
    public static GlobalDateTime castRequired(DataValue value) {
        return Any_as_data_GlobalDateTime.cast(value);
    }

    /**
     * Compares the left and right value.
     *
     * @param left
     * @param right
     * @return a positive value if the left is greater than the right, negative if smaller and 0 if equals.
     */
    public static int compare(GlobalDateTime left, GlobalDateTime right) {
        return left.compareTo(right);
    }

    /**
     * Compares this instance with the right instance.
     */
    public int compareTo(GlobalDateTime right) {
        double result = minus(right);
        // Maps the signed day difference from minus to -1, 0 or 1. Since minus normalizes both
        // sides first, 10:00+01:00 and 09:00Z compare as 0.
        return result < 0.0 ? -1 : result == 0.0 ? 0 : 1;
    }

    /**
     * Tests for the equality of two GlobalDateTime instances. Returns {@code true} if both are {@code null} and {@code false} if only one is {@code null}.
     */
    public static boolean equal(GlobalDateTime left, GlobalDateTime right) {
        // Two nulls are equal and one null is unequal. Two non-null values are equal when they are
        // the same instant, whatever their offsets.
        if (left == null || right == null)
            return (left == null) == (right == null);
        return left.compareTo(right) == 0;
    }

    /**
     * Delegate to static #equal.
     */
    @Override
    public boolean equals(Object obj) {
        // Goes through compareTo, so values with different offsets can be equal here.
        return obj instanceof GlobalDateTime && equal(this, (GlobalDateTime)obj);
    }

    /**
     * The data type of the referenced value.
     */
    @Override
    public DataType getDataType() {
        return BasicType.GLOBAL_DATE_TIME;
    }

    /**
     * The calendar date.
     */
    public LocalDate getDate() {
        return LocalDate.of(_year, _month, _day);
    }

    /**
     * Gets the day-of-month field.
     */
    public int getDay() {
        return _day;
    }

    /**
     * Gets the day-of-week field.
     */
    public int getDayOfWeek() {
        // The day number is shifted by 2 and reduced modulo 7, which gives a value from 1 to 7 for
        // non-negative sums.
        return (int)((DateNumber.fromFields(_year, _month, _day) + 2L) % 7L) + 1;
    }

    /**
     * Gets the day-of-year field.
     */
    public int getDayOfYear() {
        // Counts from January 1 of the same year, so January 1 gives 1 and December 31 of a leap
        // year gives 366.
        return (int)(DateNumber.fromFields(_year, _month, _day) - DateNumber.fromFields(_year, 1, 1)) + 1;
    }

    /**
     * Gets the hour-of-day field.
     */
    public int getHour() {
        return _hour;
    }

    /**
     * Gets the minute-of-hour field.
     */
    public int getMinute() {
        return _minute;
    }

    /**
     * Gets the month-of-year field from 1 to 12.
     */
    public int getMonth() {
        return _month;
    }

    /**
     * Gets the nano-of-second field, a value between 0 and {@code 999,999,999}.
     */
    public int getNano() {
        return _nano;
    }

    /**
     * The time offset in minutes.
     */
    public int getOffset() {
        return _offset;
    }

    /**
     * Gets the second-of-minute field.
     */
    public int getSecond() {
        return _second;
    }

    /**
     * The time of the instance, ignoring the offset.
     */
    public LocalTime getTime() {
        return LocalTime.of(_hour, _minute, _second, _nano);
    }

    /**
     * Gets the year field.
     */
    public int getYear() {
        return _year;
    }

    /**
     * Returns whether this GlobalDateTime is equal to or later than the right GlobalDateTime instance.
     */
    public boolean greaterEqual(GlobalDateTime right) {
        return compareTo(right) >= 0;
    }

    /**
     * Returns whether this GlobalDateTime is later than the right GlobalDateTime instance.
     */
    public boolean greaterThan(GlobalDateTime right) {
        return compareTo(right) > 0;
    }

    /**
     * Hash the textual representation of the normalized value.
     */
    @Override
    public int hashCode() {
        return PearsonHashing.hashString(normalize().toString());
    }

    /**
     * Returns whether this GlobalDateTime is equal to or earlier than the right GlobalDateTime instance.
     */
    public boolean lessEqual(GlobalDateTime right) {
        return compareTo(right) <= 0;
    }

    /**
     * Returns whether this GlobalDateTime is earlier than the right GlobalDateTime instance.
     */
    public boolean lessThan(GlobalDateTime right) {
        return compareTo(right) < 0;
    }

    /**
     * Returns the milliseconds from the left to the right instance.
     */
    public static long millisBetween(GlobalDateTime left, GlobalDateTime right) {
        // Each side becomes a day number times 86,400,000 plus the millis of its time, with its
        // offset passed along. The result is right minus left, so it is positive when right is
        // later.
        long leftMillis = DateNumber.fromFields(left._year, left._month, left._day) * 86400000L
                + TimeNumber.getMillis(left._hour, left._minute, left._second, left._nano, left._offset);
        return DateNumber.fromFields(right._year, right._month, right._day) * 86400000L
                + TimeNumber.getMillis(right._hour, right._minute, right._second, right._nano, right._offset) - leftMillis;
    }

    /**
     * Returns the number of days between this and the right GlobalDateTime as a {@link Double} value. The fraction represents the
     * remainder including nanos.
     */
    public double minus(GlobalDateTime right) {
        // Both sides are brought to offset 0 before the flat arithmetic. The last branch therefore
        // only ever runs with both offsets equal to 0.
        if (_offset != 0) { // normalize
            return normalize().minus(right._offset != 0 ? right.normalize() : right);
        } else if (right._offset != 0) {
            return minus(right.normalize());
        } else {
            // Whole seconds are taken as day number times 86,400 plus the seconds of the day.
            // Nanos are handled separately so the seconds stay exact.
            long flat = DateNumber.fromFields(_year, _month, _day) * 86400L + TimeNumber.getSeconds(_hour, _minute, _second, _offset);
            long rightFlat = DateNumber.fromFields(right._year, right._month, right._day) * 86400L + TimeNumber.getSeconds(right._hour, right._minute, right._second, right._offset);
            // The nano difference is within ±999,999,999, which is less than one second.
            final long remain = _nano - right._nano; // guaranteed to be smaller than one day
            // For example, one hour apart gives 3600 / 86400, about 0.0417 days. A further
            // 500,000,000 ns adds 5e8 / 8.64e13 days.
            return (flat - rightFlat) / 86400.0 + remain / (86400.0 * 1e9);
        }
    }

    /**
     * Returns the normalized GlobalDateTime instance of this instance.
     */
    public GlobalDateTime normalize() {
        // A value already at offset 0 is returned unchanged, without allocating.
        if (_offset == 0)
            return this;
        // Moves the local time against the offset. For example, 10:30+02:00 (offset 120) becomes
        // 08:30. plusMinutes keeps the offset, so create rebuilds the value with offset 0.
        final GlobalDateTime shifted = plusMinutes(-_offset);
        return create(shifted._month, shifted._day, (short)0, shifted._hour, shifted._minute, shifted._second, shifted._nano, shifted._year);
    }

    /**
     * Returns whether this GlobalDateTime is not equal the right GlobalDateTime instance.
     */
    public boolean notEqual(GlobalDateTime right) {
        return compareTo(right) != 0;
    }

    /**
     * @return the current global date and time under the system clock.
     */
    public static GlobalDateTime now() {
        return ofMillis(System.currentTimeMillis());
    }

    /**
     * Returns a GlobalDateTime from the calendar date, time, and zero nanos.
     */
    public static GlobalDateTime of(int year, int month, int day, int hour, int minute, int second) {
        return of(year, month, day, hour, minute, second, 0);
    }

    /**
     * Returns a GlobalDateTime from the calendar date and time.
     */
    public static GlobalDateTime of(int year, int month, int day, int hour, int minute, int second, int nano) {
        // These checks keep every field within the range of its byte field before the narrowing
        // casts in create. Seconds stop at 59, so a leap second is rejected.
        Assert.isTrue(year >= -999999999 && year <= 999999999,
                "/data/home/builder/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:2018:9");
        Assert.isTrue(month >= 1 && month <= 12,
                "/data/home/builder/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:2019:9");
        Assert.isTrue(day >= 1 && day <= DateNumber.daysInMonth(year, month),
                "/data/home/builder/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:2020:9");
        Assert.isTrue(hour >= 0 && hour <= 23,
                "/data/home/builder/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:2021:9");
        Assert.isTrue(minute >= 0 && minute <= 59,
                "/data/home/builder/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:2022:9");
        Assert.isTrue(second >= 0 && second <= 59,
                "/data/home/builder/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:2023:9");
        Assert.isTrue(nano >= 0 && nano <= 999999999,
                "/data/home/builder/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:2024:9");
        // The result always has offset 0. Use zone to attach an offset without moving the local
        // fields.
        return create((byte)month, (byte)day, (short)0, (byte)hour, (byte)minute, (byte)second, nano, year); // no correction
    }

    /**
     * Returns a new GlobalDateTime instance as per milliseconds after the epoch or blow up.
     */
    public static GlobalDateTime ofMillis(long millis) {
        // The per-thread calendar is fixed to GMT, so the fields are UTC and the result has offset
        // 0.
        final GregorianCalendar gc = gc();
        gc.setTimeInMillis(millis);
        // Precision is milliseconds, so 123 ms becomes 123,000,000 nanos.
        return of(gc.get(Calendar.YEAR), gc.get(Calendar.MONTH) + 1, gc.get(Calendar.DAY_OF_MONTH), gc.get(Calendar.HOUR_OF_DAY), gc.get(Calendar.MINUTE), gc.get(Calendar.SECOND), gc.get(Calendar.MILLISECOND) * 1000000);
    }

    /**
     * Parses a date and time with an offset like {@code +01:23} or {@code Z}. A fraction part is optional. If the input is invalid,
     * null is returned.
     */
    public static GlobalDateTime parse(String zoneDateTime) {
        // Any RuntimeException from the parser or from the range checks turns into a null result,
        // not a thrown error.
        GlobalDateTime result;
        try {
            final DateTimeParser parser = DateTimeParser.getInstance("GlobalDateTime", zoneDateTime);
            // A leading '-' negates the year, which takes 4 to 9 digits.
            int sign = parser.lookingAt('-') ? -1 : 1;
            final int year = sign * parser.nextNumber(4, 9, 0, 999999999);
            parser.assertNext('-');
            final int month = parser.nextNumber(2, 2, 1, 12);
            parser.assertNext('-');
            // The upper bound uses the year and month parsed just before. February 29 is therefore
            // accepted only in leap years.
            final int day = parser.nextNumber(2, 2, 1, DateNumber.daysInMonth(year, month));
            parser.assertNext('T');
            final int hour = parser.nextNumber(2, 2, 0, 23);
            parser.assertNext(':');
            final int minute = parser.nextNumber(2, 2, 0, 59);
            parser.assertNext(':');
            final int second = parser.nextNumber(2, 2, 0, 59);
            final int nano;
            if (parser.lookingAt('.')) {
                nano = parser.nextNumberN();
            } else {
                nano = 0;
            }
            final int offset;
            if (parser.lookingAt('Z')) {
                offset = 0;
            } else {
                final int hrs;
                final int offsetSign;
                if (parser.lookingAt('-')) {
                    offsetSign = -1;
                } else {
                    parser.assertNext('+');
                    offsetSign = 1;
                }
                // Offset hours run from 0 to 14, and at 14 the minutes must be 00. This keeps the
                // offset within ±840 minutes, the same range that zone enforces. For example,
                // "+05:30" gives 330 and "-03:00" gives -180.
                hrs = parser.nextNumber(2, 2, 0, 14);
                parser.assertNext(':');
                final int min = parser.nextNumber(2, 2, 0, hrs == 14 ? 0 : 59);
                offset = offsetSign * (hrs * 60 + min);
            }
            // Rejects any text left after the offset.
            parser.assertDone();
            result = create((byte)month, (byte)day, (short)offset, (byte)hour, (byte)minute, (byte)second, nano, year);
        } catch (RuntimeException ex) {
            Ignore.valueOf_error(ex);
            result = null;
        }
        return result;
    }

    /**
     * Adds a number of days and keeps the local time and the offset.
     *
     * @param plus the numerical number of additional days.
     * @return a GlobalDateTime instance.
     */
    public GlobalDateTime plusDays(int plus) {
        // Goes through the day number, so month and year rollovers come from DateNumber. Adding 0
        // returns the same instance.
        if (plus == 0)
            return this;
        final LocalDate shifted = DateNumber.toLocalDate(DateNumber.fromFields(_year, _month, _day) + plus);
        return of(shifted.getYear(), shifted.getMonth(), shifted.getDay(), _hour, _minute, _second, _nano).zone(_offset);
    }

    /**
     * Adds a number of hours and keeps the offset.
     *
     * @param plus the numerical number of additional hours.
     * @return a GlobalDateTime instance.
     */
    public GlobalDateTime plusHours(long plus) {
        final int days = (int)(plus / 24);
        // Splitting off whole days keeps the nano product within long range. Division truncates
        // toward zero, so -50 hours gives -2 days and -2 hours. The negative remainder is then
        // handled by plusNanos.
        return plusDays(days).plusNanos((plus - 24 * days) * 3600000000000L); // pass long negative if plus negative
    }

    /**
     * Adds a number of micros and keeps the offset.
     *
     * @param plus the numerical number of additional microseconds.
     * @return a GlobalDateTime instance.
     */
    public GlobalDateTime plusMicros(long plus) {
        // Same split as in plusHours, with 86,400,000,000 microseconds per day.
        final int days = (int)(plus / 86400000000L);
        return plusDays(days).plusNanos((plus - 86400000000L * days) * 1000L); // pass long negative if plus negative
    }

    /**
     * Adds a number of milliseconds and keeps the offset.
     *
     * @param plus the numerical number of additional milliseconds.
     * @return a GlobalDateTime instance.
     */
    public GlobalDateTime plusMillis(long plus) {
        // Same split as in plusHours, with 86,400,000 milliseconds per day.
        final int days = (int)(plus / 86400000L);
        return plusDays(days).plusNanos((plus - 86400000L * days) * 1000000L); // pass long negative if plus negative
    }

    /**
     * Adds a number of minutes and keeps the offset.
     *
     * @param plus the numerical number of additional minutes.
     * @return a GlobalDateTime instance.
     */
    public GlobalDateTime plusMinutes(long plus) {
        // Same split as in plusHours, with 1,440 minutes per day.
        final int days = (int)(plus / 1440);
        return plusDays(days).plusNanos((plus - 1440L * days) * 60000000000L); // pass long negative if plus negative
    }

    /**
     * Adds a number of months and keeps the local time and offset. The day is limited to the last day of the resulting month.
     *
     * @param plus the numerical number of additional months.
     * @return a GlobalDateTime instance.
     */
    public GlobalDateTime plusMonths(int plus) {
        if (plus == 0)
            return this;
        final int year;
        final int month;
        // Whole years come from plus / 12 and the rest from plus % 12, with one extra year
        // borrowed or carried. For example, month 2 minus 3 gives minusMonth -1, which becomes
        // month 11 of the previous year.
        if (plus < 0) {
            plus = -plus;
            final int minusMonth = _month - plus % 12;
            year = _year - plus / 12 - (minusMonth <= 0 ? 1 : 0);
            month = minusMonth <= 0 ? minusMonth + 12 : minusMonth;
        } else {
            // For example, month 11 plus 3 gives 14, which becomes month 2 of the next year.
            final int plusMonth = _month + plus % 12;
            year = _year + plus / 12 + (plusMonth > 12 ? 1 : 0);
            month = plusMonth > 12 ? plusMonth - 12 : plusMonth;
        }
        // The day is clamped to the target month, so January 31 plus one month gives February 28
        // or 29.
        return of(year, month, IntMath.min(_day, DateNumber.daysInMonth(year, month)), _hour, _minute, _second, _nano).zone(_offset);
    }

    /**
     * Adds a number of nanos and keeps the offset.
     *
     * @param plus the numerical number of additional nanos.
     * @return a GlobalDateTime instance.
     */
    public GlobalDateTime plusNanos(final long plus) {
        if (plus == 0L)
            return this;
        // Nanos since the start of the local day, plus the delta. The value may be negative or
        // span several days.
        final long timeflow = TimeNumber.fromFields(_hour, _minute, _second, _nano + plus, 0);
        final int days = (int)(timeflow / 86400000000000L);
        final long nanos = timeflow % 86400000000000L;
        // Converts the truncating division into floor division. For example, 00:00:00.5 minus 1 s
        // gives -500,000,000 ns. That becomes one day back at 23:59:59.5.
        final int shiftedDays = nanos >= 0L ? days : days - 1;
        final LocalDate shifted = DateNumber.toLocalDate(DateNumber.fromFields(_year, _month, _day) + shiftedDays);
        final LocalTime shiftedTime = TimeNumber.toLocalTime(nanos >= 0L ? nanos : nanos + 86400000000000L);
        return of(shifted.getYear(), shifted.getMonth(), shifted.getDay(), shiftedTime.getHour(), shiftedTime.getMinute(), shiftedTime.getSecond(), shiftedTime.getNano()).zone(_offset);
    }

    /**
     * Adds a number of seconds and keeps the offset.
     *
     * @param plus the numerical number of additional seconds.
     * @return a GlobalDateTime instance.
     */
    public GlobalDateTime plusSeconds(long plus) {
        // Same split as in plusHours, with 86,400 seconds per day.
        final int days = (int)(plus / 86400L);
        return plusDays(days).plusNanos((plus - 86400L * days) * 1000000000L); // pass long negative if plus negative
    }

    /**
     * Adds a number of weeks and keeps the local time and offset.
     *
     * @param plus the numerical number of additional weeks.
     * @return a GlobalDateTime instance.
     */
    public GlobalDateTime plusWeeks(int plus) {
        return plusDays(7 * plus);
    }

    /**
     * Adds a number of years and keeps the local time and offset. The day is limited to the last day of the resulting month.
     *
     * @param plus the numerical number of additional years.
     * @return a GlobalDateTime instance.
     */
    public GlobalDateTime plusYears(int plus) {
        if (plus == 0)
            return this;
        // The day is clamped, so February 29 plus one year gives February 28.
        final int newYears = _year + plus;
        return of(newYears, _month, IntMath.min(_day, DateNumber.daysInMonth(newYears, _month)), _hour, _minute, _second, _nano).zone(_offset);
    }

    /**
     * Returns whether the left GlobalDateTime instance is equal to or later than the right GlobalDateTime instance.
     */
    public static boolean static_greaterEqual(GlobalDateTime left, GlobalDateTime right) {
        return left.compareTo(right) >= 0;
    }

    /**
     * Returns whether the left GlobalDateTime instance is later than the right GlobalDateTime instance.
     */
    public static boolean static_greaterThan(GlobalDateTime left, GlobalDateTime right) {
        return left.compareTo(right) > 0;
    }

    /**
     * Returns whether the left GlobalDateTime instance is equal to or earlier than the right GlobalDateTime instance.
     */
    public static boolean static_lessEqual(GlobalDateTime left, GlobalDateTime right) {
        return left.compareTo(right) <= 0;
    }

    /**
     * Returns whether the left GlobalDateTime instance is earlier than the right GlobalDateTime instance.
     */
    public static boolean static_lessThan(GlobalDateTime left, GlobalDateTime right) {
        return left.compareTo(right) < 0;
    }

    /**
     * Returns whether the left GlobalDateTime instance is not equal the right GlobalDateTime instance. Returns {@code false} if both are {@code null} and {@code true} if only one is {@code null}.
     */
    public static boolean static_notEqual(GlobalDateTime left, GlobalDateTime right) {
        // This is the exact negation of equal, including the null cases.
        if (left == null || right == null)
            return (left == null) != (right == null);
        return left.compareTo(right) != 0;
    }

    /**
     * Returns a LocalDateTime instance holding the same numbers of the GlobalDateTime.
     */
    public LocalDateTime toLocal() {
        return LocalDateTime.of(_year, _month, _day, _hour, _minute, _second, _nano);
    }

    /**
     * Convert to milliseconds since 1970-01-01T00:00:00Z or blow up.
     */
    public static long toMillis(GlobalDateTime t) {
        // The value is normalized first, because the calendar is fixed to GMT and takes the fields
        // as UTC.
        if (t.getOffset() != 0)
            return toMillis(t.normalize());
        final GregorianCalendar gc = gc();
        gc.set(Calendar.YEAR, t.getYear());
        gc.set(Calendar.MONTH, t.getMonth() - 1);
        gc.set(Calendar.DAY_OF_MONTH, t.getDay());
        gc.set(Calendar.HOUR_OF_DAY, t.getHour());
        gc.set(Calendar.MINUTE, t.getMinute());
        gc.set(Calendar.SECOND, t.getSecond());
        // Sub-millisecond nanos are truncated, so 999,999 nanos contributes 0 ms.
        gc.set(Calendar.MILLISECOND, t.getNano() / 1000000);
        return gc.getTimeInMillis();
    }

    /**
     * The ISO 8601 string with local date and time combined by {@code T}, followed by the offset. The string may be parsed with function
     * GlobalDateTime.parse.
     */
    @Override
    public String toString() {
        final CharBuffer result = new CharBuffer(18 + DateTimeFormat.nanoLength(_nano) + DateTimeFormat.zoneLength(_offset));
        DateTimeFormat.dateAppend(result, _year, _month, _day);
        result.add('T');
        DateTimeFormat.timeAppend(result, _hour, _minute, _second, _nano);
        // The offset is written last, in the form parse accepts.
        DateTimeFormat.zoneAppend(result, _offset);
        return result.toString();
    }

    /**
     * Sets the offset without modifying the local date and local time.
     *
     * @param offset the zone difference to UTC in minutes, between -840 and 840.
     * @return a GlobalDateTime instance.
     */
    public GlobalDateTime zone(int offset) {
        // ±840 minutes is ±14 hours, the same bound parse applies.
        Assert.isTrue(offset >= -840 && offset <= 840,
                "/data/home/builder/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:2042:9");
        if (_offset == offset)
            return this;
        // The local fields stay as they are, so the instant moves. For example, 10:00Z with
        // zone(60) becomes 10:00+01:00, one hour earlier.
        return create(_month, _day, (short)offset, _hour, _minute, _second, _nano, _year);
    }

    private static GlobalDateTime create(byte month, byte day, short offset, byte hour, byte minute, byte second, int nano, int year) {
        final GlobalDateTime result = new GlobalDateTime();
        result._month = month;
        result._day = day;
        result._offset = offset;
        result._hour = hour;
        result._minute = minute;
        result._second = second;
        result._nano = nano;
        result._year = year;
        return result;
    }

    private int _nano = 0;
    private int _year = 0;
    /**
     * The byte and short fields rely on the range checks in of, parse and zone. The offset of ±840
     * fits a short.
     */
    private byte _month = 0;
    private byte _day = 0;
    private byte _hour = 0;
    private byte _minute = 0;
    private byte _second = 0;
    private short _offset = 0;
    private final static ThreadLocal<GregorianCalendar> _gc = new ThreadLocal<GregorianCalendar>();

    /**
     * Each thread gets its own calendar, because GregorianCalendar is mutable. GMT keeps daylight
     * saving out of the field conversions.
     */
    static GregorianCalendar gc() {
        GregorianCalendar gc = _gc.get();
        if (gc == null) {
            gc = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
            _gc.set(gc);
        }
        return gc;
    }
}
