/*
 * Holds a signed year-month duration as a sign of -1, 0 or 1 plus non-negative year and month
 * counts. Values are created through of, which checks those ranges and forces the sign to 0 when
 * both counts are zero. parse reads text such as "-P1Y2M", passes the parts to of, and returns
 * null on any runtime failure. compareTo normalizes both sides, carrying each 12 months into a
 * year, so P14M equals P1Y2M. equals and all comparison helpers use compareTo, and hashCode hashes
 * the normalized text, so equal values hash alike; toString prints the counts as stored, not
 * normalized.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Assert;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.Ignore;
import com.sap.client.odata.v4.core.IntFunction;
import com.sap.client.odata.v4.core.PearsonHashing;
import com.sap.client.odata.v4.core.StringOperator;

public class YearMonthDuration extends DataValue
{
    private byte _sign = 0;
    private int _years = 0;
    private int _months = 0;

    private YearMonthDuration()
    {
    }

    public static YearMonthDuration castOptional(DataValue arg)
    {
        return Any_asNullable_data_YearMonthDuration.cast(arg);
    }

    public static YearMonthDuration castRequired(DataValue arg)
    {
        return Any_as_data_YearMonthDuration.cast(arg);
    }

    /**
     * Both arguments must be non-null, because obj is dereferenced directly.
     */
    public static int compare(YearMonthDuration obj, YearMonthDuration that)
    {
        return obj.compareTo(that);
    }

    public int compareTo(YearMonthDuration that)
    {
        // The sign decides first, so every negative value sorts before zero and zero before every
        // positive value, whatever the counts: -P5Y against P1M gives -1 - 1 = -2.
        int d = (int)_sign - that._sign;
        if (d != 0)
        {
            return d;
        }
        // Normalizing lets different forms of the same duration meet: P14M becomes P1Y2M before
        // the fields are subtracted.
        YearMonthDuration obj0 = this.normalize();
        YearMonthDuration that0 = that.normalize();
        d = obj0._years - that0._years;
        if (d != 0)
        {
            // The signs are equal here, and multiplying by the sign reverses the order for
            // negatives: -P2Y against -P1Y gives (2 - 1) * -1 = -1, so the larger magnitude sorts
            // as smaller.
            return d * _sign;
        }
        return (obj0._months - that0._months) * _sign;
    }

    public static boolean equal(YearMonthDuration obj, YearMonthDuration that)
    {
        if ((obj == null) || (that == null))
        {
            // Two nulls count as equal, while one null against a value does not.
            return (obj == null ? 1 : 0) == (that == null ? 1 : 0);
        }
        return obj.compareTo(that) == 0;
    }

    @Override
    public boolean equals(Object that)
    {
        // A null or non-YearMonthDuration argument fails the instanceof test and yields false.
        return that instanceof YearMonthDuration && this.compareTo((YearMonthDuration)that) == 0;
    }

    @Override
    public DataType getDataType()
    {
        return BasicType.YEAR_MONTH_DURATION;
    }

    public int getMonths()
    {
        return _months;
    }

    public int getSign()
    {
        return _sign;
    }

    public int getYears()
    {
        return _years;
    }

    public boolean greaterEqual(YearMonthDuration that)
    {
        return this.compareTo(that) >= 0;
    }

    public boolean greaterThan(YearMonthDuration that)
    {
        return this.compareTo(that) > 0;
    }

    @Override
    public int hashCode()
    {
        // Hashing the normalized text keeps hashes in step with equals, because P14M and P1Y2M
        // both hash "P1Y2M".
        return PearsonHashing.hashString(this.normalize().toString());
    }

    public boolean lessEqual(YearMonthDuration that)
    {
        return this.compareTo(that) <= 0;
    }

    public boolean lessThan(YearMonthDuration that)
    {
        return this.compareTo(that) < 0;
    }

    public YearMonthDuration normalize()
    {
        int m0 = _months;
        // Carries whole years out of the months: 1 year 26 months gives months 26 % 12 = 2 and
        // years 1 + 26 / 12 = 3, that is P3Y2M.
        int m1 = m0 % 12;
        int y = _years + m0 / 12;
        byte s = _sign;
        return of(s,y,m1);
    }
    
    public boolean notEqual(YearMonthDuration that)
    {
        return this.compareTo(that) != 0;
    }

    public static YearMonthDuration of(int sign, int years, int months)
    {
        Assert.isTrue(sign >= -1 && sign <= 1, "/data/home/jdoe/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:3209:9");
        // A zero duration always gets sign 0, so "-P0M" and "P0M" end up with one form and compare
        // equal.
        sign = months == 0 && years == 0 ? 0 : sign;
        Assert.isTrue(years >= 0, "/data/home/jdoe/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:3215:9");
        Assert.isTrue(months >= 0, "/data/home/jdoe/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:3216:9");
        // _new1 takes months before years.
        return _new1(months, years, (byte)sign);
    }

    public static YearMonthDuration parse(String s)
    {
        try
        {
            DateTimeParser p = DateTimeParser.getInstance("YearMonthDuration", s);
            // A leading '-' selects -1 and anything else gives 1; of then drops the sign to 0 for
            // a zero duration.
            int sign = p.lookingAt('-') ? -1 : 1;
            p.assertNext('P');
            // The unit of the first number is not yet known, so it is read as months and moved to
            // years if 'Y' follows: "P1Y2M" gives years 1 and months 2, while "P5M" gives months
            // 5.
            int months = p.nextNumberP();
            int years = 0;
            if (p.lookingAt('Y'))
            {
                years = months;
                months = 0;
                // Months are optional after years, so "P2Y" yields 2 years and 0 months.
                if (p.hasMore())
                {
                    months = p.nextNumberP();
                    p.assertNext('M');
                }
            }
            else
            {
                p.assertNext('M');
            }
            p.assertDone();
            return of(sign, years, months);
        }
        catch (RuntimeException exc)
        {
            // Any RuntimeException from the parser or from of is handed to Ignore.valueOf_error
            // and becomes a null result, so callers must check for null.
            Ignore.valueOf_error(exc);
            return null;
        }
    }

    /**
     * Unlike equal and static_notEqual, these static helpers have no null branch, so both
     * arguments must be non-null.
     */
    public static boolean static_greaterEqual(YearMonthDuration obj, YearMonthDuration that)
    {
        return obj.compareTo(that) >= 0;
    }

    public static boolean static_greaterThan(YearMonthDuration obj, YearMonthDuration that)
    {
        return obj.compareTo(that) > 0;
    }

    public static boolean static_lessEqual(YearMonthDuration obj, YearMonthDuration that)
    {
        return obj.compareTo(that) <= 0;
    }

    public static boolean static_lessThan(YearMonthDuration obj, YearMonthDuration that)
    {
        return obj.compareTo(that) < 0;
    }

    public static boolean static_notEqual(YearMonthDuration obj, YearMonthDuration that)
    {
        if ((obj == null) || (that == null))
        {
            // Returns true when exactly one side is null and false when both are.
            return (obj == null ? 1 : 0) != (that == null ? 1 : 0);
        }
        return obj.compareTo(that) != 0;
    }

    @Override
    public String toString()
    {
        CharBuffer b = new CharBuffer();
        if (_sign == -1)
        {
            b.add('-');
        }
        b.add('P');
        int n = _years;
        // Zero parts are left out, so 1 year 0 months prints "P1Y", and counts print as stored, so
        // 14 months prints "P14M".
        if (n != 0)
        {
            b.append(IntFunction.toString(n));
            b.add('Y');
        }
        n = _months;
        if (n != 0)
        {
            b.append(IntFunction.toString(n));
            b.add('M');
        }
        String b0 = b.toString();
        // With both counts zero nothing follows 'P', so the canonical "P0M" is returned instead.
        if (StringOperator.equal(b0,"P") || StringOperator.equal(b0,"-P"))
        {
            return "P0M";
        }
        return b0;
    }

    /**
     * Sets the fields with no checks; of is the entry point that validates the values and fixes
     * the sign.
     */
    private static YearMonthDuration _new1(int months, int years, byte sign)
    {
        YearMonthDuration z = new YearMonthDuration();
        z._months = months;
        z._years = years;
        z._sign = sign;
        return z;
    }
}
