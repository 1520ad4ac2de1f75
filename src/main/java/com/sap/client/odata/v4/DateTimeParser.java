/*
 * Scans temporal text left to right with a cursor kept in the index field. getInstance starts the
 * cursor at 0. Callers then call the matching and number-reading methods in the order the expected
 * format needs, and finish with assertDone. Every mismatch goes through badValue, which throws
 * DateTimeException, so a method that fails never reaches its own setIndex.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CharFunction;
import com.sap.client.odata.v4.core.Ignore;

/** Internal parser for temporal values that takes care of some of the details. */
class DateTimeParser
{
    private DateTimeParser()
    {
    }

    public void assertDone()
    {
        if (getIndex() != getText().length())
        {
            badValue();
        }
    }

    public void assertNext(char c)
    {
        String data = getText();

        int index = getIndex();
        // The bounds check comes first, so running out of text counts as a mismatch rather than an
        // index error.
        boolean matched = (index != data.length() && data.charAt(index) == c);

        if (!matched)
        {
            badValue();
        }

        setIndex(index + 1);
    }

    /**
     * If a later character fails, the index stays just past the matched prefix, because each
     * assertNext call advanced it before the throw.
     */
    public void assertWord(String value)
    {
        int index = 0;
        int count = value.length();

        while (index < count)
        {
            assertNext(value.charAt(index));
            index++;
        }
    }

    public void badValue()
    {
        throw new DateTimeException();
    }

    public int getIndex()
    {
        return index_;
    }

    public static DateTimeParser getInstance(String kind, String text)
    {
        return newParser(kind, 0, text);
    }

    public String getKind()
    {
        return kind_;
    }

    public String getText()
    {
        return text_;
    }

    public boolean hasMore()
    {
        return getIndex() < getText().length();
    }

    /**
     * Unlike assertNext, a mismatch returns false and leaves the index unchanged instead of
     * throwing.
     */
    public boolean lookingAt(char c)
    {
        String data = getText();

        int index = getIndex();
        boolean matched = (index < data.length() && data.charAt(index) == c);

        if (matched)
        {
            setIndex(index + 1);
        }

        return matched;
    }

    public int nextNumber(int minimum, int maximum, int minValue, int maxValue)
    {
        return nextNumberX(minimum, maximum, minValue, maxValue, false);
    }

    /**
     * Reads a fractional second of 1 to 9 digits, scaled to nanoseconds.
     */
    public int nextNumberN()
    {
        return nextNumberX(1, 9, 0, 999999999, true);
    }

    public int nextNumberP()
    {
        return nextNumberX(1, 9, 0, 999999999, false);
    }

    public int nextNumberX(int minimum, int maximum, int minValue, int maxValue, boolean fraction)
    {
        int result = 0;
        String data = getText();

        int count = 0;
        int index = getIndex();
        int limit = data.length();

        while (index < limit)
        {
            int digit = data.charAt(index);

            // The scan stops at the first non-digit, which is left for the next read.
            if (!CharFunction.isDigit((char)digit))
            {
                break;
            }

            digit -= '0';
            result = 10 * result + digit;
            index++;
            count++;
        }

        // Right-pads the digits with zeros to nine places, so "5" becomes 500000000 and "123"
        // becomes 123000000. The loop does nothing when no digits were read, and the minimum check
        // below then rejects the input.
        if (fraction)
        {
            // Scale a fractional second to nine digits (nanoseconds):
            //
            while (count >= minimum && count < 9)
            {
                result = 10 * result;
                count++;
            }
        }

        // More than nine fractional digits end with count above 9 and are rejected here.
        if (count < minimum || count > maximum)
        {
            badValue();
        }

        if (result < minValue || result > maxValue)
        {
            badValue();
        }

        setIndex(index);

        return result;
    }

    public String nextWord()
    {
        CharBuffer sb = new CharBuffer();

        String data = getText();

        int index = getIndex();
        int limit = data.length();

        // Collects letters as judged by CharFunction. If none are present, it returns an empty
        // string and leaves the index where it was.
        while (index < limit)
        {
            char c = data.charAt(index);

            if (!CharFunction.isUpperCase(c) && !CharFunction.isLowerCase(c))
            {
                break;
            }

            sb.add(c);

            index++;
        }

        setIndex(index);

        return sb.toString();
    }

    public void optionalSpace()
    {
        boolean matched = lookingAt(' ');

        // Marks the lookingAt result as deliberately discarded, since the space is optional.
        Ignore.valueOf_boolean(matched);
    }

    public void setIndex(int value)
    {
        index_ = value;
    }

    public void setKind(String value)
    {
        kind_ = value;
    }

    public void setText(String value)
    {
        text_ = value;
    }

    private static DateTimeParser newParser(String kind, int index, String text)
    {
        DateTimeParser parser = new DateTimeParser();

        parser.setKind(kind);
        parser.setIndex(index);
        parser.setText(text);

        return parser;
    }

    private String kind_ = "";
    private String text_ = "";
    private int index_;
}
