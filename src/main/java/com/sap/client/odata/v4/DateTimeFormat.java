package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.IntFunction;
import com.sap.client.odata.v4.core.IntMath;

/**
 * Package private class that appends the components of a temporal value to a text buffer.
 */
abstract class DateTimeFormat
{
    /**
     * Appends a two-digit number to a text buffer, prefixing it with a zero if necessary.
     */
    public static void append2(CharBuffer buffer, int value)
    {
        // Expects a value from 0 to 99. For example, 7 is written as "07".
        buffer.add(digit(value / 10));
        buffer.add(digit(value % 10));
    }

    /**
     * Appends a three-digit number to a text buffer, prefixing it with zeros if necessary. The
     * argument should be smaller than 1000.
     */
    public static void append3(CharBuffer buffer, int value)
    {
        // Expects a value below 1000. For example, 42 is written as "04" then "2", giving "042".
        append2(buffer, value / 10);
        buffer.add(digit(value % 10));
    }

    /**
     * Appends a four-digit number to a text buffer, prefixing it with zeros if necessary. Numbers
     * beyond 9999 are appended with all their digits.
     */
    public static void append4(CharBuffer buffer, int value)
    {
        // Values above 9999 are written with all their digits, so 12345 becomes "12345".
        if (value > MAX4)
        {
            buffer.append(IntFunction.toString(value));

            return;
        }

        // Add the four digits one by one.
        //
        final int k = value / 1000;
        // For example, 2024 gives k 2, h 0, d 2 and u 4.
        final int r = value % 1000;
        final int h = r / 100;
        final int s = r % 100;
        final int d = s / 10;
        final int u = s % 10;

        buffer.add(digit(k));
        buffer.add(digit(h));
        buffer.add(digit(d));
        buffer.add(digit(u));
    }

    /**
     * Appends the date portion of a temporal to the text buffer.
     */
    public static void dateAppend(CharBuffer buffer, int year, int month, int day)
    {
        // A negative year is written as a sign plus a four-digit magnitude, so -44 becomes
        // "-0044".
        if (year < 0)
        {
            buffer.add('-');
            append4(buffer, -year);
        }
        else
        {
            append4(buffer, year);
        }

        buffer.add('-');
        append2(buffer, month);
        buffer.add('-');
        append2(buffer, day);
    }

    /**
     * Appends a nanosecond time interval to the buffer as a fractional second of three digits
     * (milliseconds), six (microseconds) or nine (nanoseconds), omitting trailing groups of
     * three zeros.
     */
    public static void nanoAppend(CharBuffer buffer, int nanos)
    {
        // Zero nanoseconds writes nothing at all, not even the '.', which matches nanoLength
        // returning 0.
        if (nanos == 0)
        {
            return;
        }

        buffer.add('.');

        final int ms = nanos / 1000000;
        nanos %= 1000000;

        final int us = nanos / 1000;
        nanos %= 1000;

        // Examples: 120000000 writes ".120", 123456000 writes ".123456", and 5 writes
        // ".000000005".
        if (nanos != 0)
        {
            append3(buffer, ms);
            append3(buffer, us);
            append3(buffer, nanos);
        }
        else if (us != 0)
        {
            append3(buffer, ms);
            append3(buffer, us);
        }
        else
        {
            append3(buffer, ms);
        }
    }

    /**
     * Returns the length of the fractional second portion of a time interval, as added by the
     * nanoAppend function: 0, 4, 7 or 10.
     */
    public static int nanoLength(int nanoseconds)
    {
        // Must stay in step with nanoAppend: a '.' plus 3, 6 or 9 digits.
        if (nanoseconds == 0)
        {
            return 0;
        }

        if (nanoseconds % 1000000 == 0)
        {
            return 4;
        }

        if (nanoseconds % 1000 == 0)
        {
            return 7;
        }

        return 10;
    }

    /**
     * Appends the time portion of a temporal to the text buffer.
     */
    public static void timeAppend(CharBuffer buffer,
        int hour, int minute, int second, int nanoSecond)
    {
        append2(buffer, hour);
        buffer.add(':');
        append2(buffer, minute);
        buffer.add(':');
        append2(buffer, second);

        nanoAppend(buffer, nanoSecond);
    }

    /**
     * Appends the time zone portion of a temporal to the text buffer.
     */
    public static void zoneAppend(CharBuffer buffer, int zoneOffset)
    {
        if (zoneOffset != 0)
        {
            // The offset is in minutes. For example, -330 becomes "-05:30".
            final int dt = IntMath.abs(zoneOffset);

            if (zoneOffset < 0)
            {
                buffer.add('-');
            }
            else
            {
                buffer.add('+');
            }

            append2(buffer, dt / 60);
            buffer.add(':');
            append2(buffer, dt % 60);
        }
        else
        {
            buffer.add('Z');
        }
    }

    /** Returns the one-digit number, 0-9, represented by its ISO Latin character equivalent. */
    public static char digit(int value)
    {
        // The + binds before &, so this computes ('0' + value) & 0xFFFF.
        return (char)('0' + value & 0xFFFF);
    }

    /**
     * Returns the length of the time zone portion of a temporal, as added by the zoneAppend
     * function. This is six ("+00:00") except for if the value is zero, as represented by "Z".
     */
    public static int zoneLength(int zoneOffset)
    {
        // Must stay in step with zoneAppend.
        return zoneOffset == 0 ? 1 : 6;
    }

    // Constants

    /** 9999 as a maximum four-digit number. */
    private static final int MAX4 = 9999;
}
