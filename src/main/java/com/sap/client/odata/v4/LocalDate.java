/*
 * Immutable date with no time zone, stored as year, month and day fields and validated when built
 * by of. Comparison, equality, subtraction, weekday and day-of-year lookups convert the fields to
 * a day number through DateNumber and work on that number. Day and week steps round-trip through
 * the day number, while month and year steps adjust the fields and clamp the day to the target
 * month's length. Parsing accepts an optional sign and returns null on any failure, and toString
 * formats through DateTimeFormat.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Assert;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.Ignore;
import com.sap.client.odata.v4.core.IntMath;
import com.sap.client.odata.v4.core.PearsonHashing;

import java.util.GregorianCalendar;

public class LocalDate extends DataValue
{
  /**
   * No shown method changes these fields after _new1 sets them, which lets the arithmetic methods
   * return this for a zero step.
   */
  private int _year = 0;
  private byte _month = 0;
  private byte _day = 0;

  private LocalDate() { }

  public static LocalDate castOptional(DataValue dynamic)
  {
    return Any_asNullable_data_LocalDate.cast(dynamic);
  }

  public static LocalDate castRequired(DataValue dynamic)
  {
    return Any_as_data_LocalDate.cast(dynamic);
  }

  public static int compare(LocalDate a, LocalDate b)
  {
    return a.compareTo(b);
  }

  public int compareTo(LocalDate other)
  {
    // The day-number difference is reduced to its sign, so any gap in days gives -1, 0 or 1.
    double cmp = minus(other);
    return (cmp < 0) ? -1 : (cmp == 0) ? 0 : 1;
  }

  public static boolean equal(LocalDate a, LocalDate b)
  {
    // Two nulls count as equal and one null as unequal; compareTo is only reached when both are
    // non-null.
    return a == null || b == null ? (a == null) == (b == null) : a.compareTo(b) == 0;
  }

  public boolean equals(Object other)
  {
    return other instanceof LocalDate
      && compareTo((LocalDate)other) == 0;
  }

  public DataType getDataType()
  {
    return BasicType.LOCAL_DATE;
  }

  public int getDay()
  {
    return _day;
  }

  public int getDayOfWeek()
  {
    // Adds 2 to the day number, reduces it modulo 7 and adds 1, so weekdays are numbered from 1.
    return (int)((((DateNumber.fromFields(_year, _month, _day) + 2) % 7)) + 1);
  }

  public int getDayOfYear()
  {
    // Counts days since January 1 of the same year plus one, e.g. the first of month 2 gives 31 +
    // 1 = 32.
    return (int)((DateNumber.fromFields(_year, _month, _day) - DateNumber.fromFields(_year, 1, 1)) + 1);
  }

  public int getMonth()
  {
    return _month;
  }

  public int getYear()
  {
    return _year;
  }

  public boolean greaterEqual(LocalDate other)
  {
    return compareTo(other) >= 0;
  }

  public boolean greaterThan(LocalDate other)
  {
    return compareTo(other) > 0;
  }

  public int hashCode()
  {
    // Hashes the formatted text, so dates with equal fields, which compare equal, also hash equal.
    return PearsonHashing.hashString(toString());
  }

  public boolean lessEqual(LocalDate other)
  {
    return compareTo(other) <= 0;
  }

  public boolean lessThan(LocalDate other)
  {
    return compareTo(other) < 0;
  }

  public double minus(LocalDate other)
  {
    return (DateNumber.fromFields(_year, _month, _day) - DateNumber.fromFields(other._year, other._month, other._day));
  }

  public boolean notEqual(LocalDate other)
  {
    return compareTo(other) != 0;
  }

  public static LocalDate now()
  {
    java.util.GregorianCalendar gc = LocalDateTime.gc();
    gc.setTimeInMillis(System.currentTimeMillis());
    // Calendar months count from 0, so 1 is added to match the 1..12 range that of requires.
    return LocalDate.of(gc.get(GregorianCalendar.YEAR), gc.get(GregorianCalendar.MONTH) + 1, gc.get(GregorianCalendar.DAY_OF_MONTH));
  }

  public static LocalDate of(int year, int month, int day)
  {
    Assert.isTrue((year >= -999999999 && year <= 999999999), "/data/home/builduser/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:283:9");
    Assert.isTrue((month >= 1 && month <= 12), "/data/home/builduser/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:284:9");
    // The day is bounded by the length of that month in that year, so a leap-day value only passes
    // in a year where the month has that many days.
    Assert.isTrue((day >= 1 && day <= DateNumber.daysInMonth(year, month)), "/data/home/builduser/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:285:9");
    return LocalDate._new1((byte)month, (byte)day, year);
  }

  public static LocalDate parse(String stringValue)
  {
    try
    {
      DateTimeParser parser = DateTimeParser.getInstance("LocalDate", stringValue);
      // A leading minus marks a negative year; the year is then read as 4 to 9 digits and
      // multiplied by the sign.
      int sign = parser.lookingAt('-') ? -1 : 1;
      int year = parser.nextNumber(4, 9, 0, 999999999) * sign;
      parser.assertNext('-');
      int month = parser.nextNumber(2, 2, 1, 12);
      parser.assertNext('-');
      int day = parser.nextNumber(2, 2, 1, DateNumber.daysInMonth(year, month));
      parser.assertDone();
      return LocalDate.of(year, month, day);
    }
    catch  (RuntimeException error)
    {
      // Any RuntimeException from a malformed string or a failed range check is swallowed, and
      // null is returned.
      Ignore.valueOf_error(error);
      return null;
    }
  }

  public LocalDate plusDays(int days)
  {
    if (days == 0)
    {
      return this;
    }
    return DateNumber.toLocalDate(DateNumber.fromFields(_year, _month, _day) + days);
  }

  public LocalDate plusMonths(int months)
  {
    if (months == 0)
    {
      return this;
    }
    int year;
    int month;
    if (months < 0)
    {
      // Works on the magnitude: e.g. month 2 minus 3 months gives month -1, which becomes month 11
      // of the previous year.
      months = -months;
      year = (_year - (months / 12));
      month = (_month - (months % 12));
      if (month <= 0)
      {
        --year; month += 12;
      }
    }
    else
    {
      year = (_year + (months / 12));
      month = (_month + (months % 12));
      // E.g. month 11 plus 3 gives 14, which becomes month 2 of the next year.
      if (month > 12)
      {
        ++year; month -= 12;
      }
    }
    // Clamps the day, so day 31 moved into a 30-day month becomes 30.
    return LocalDate.of(year, month, IntMath.min(_day, DateNumber.daysInMonth(year, month)));
  }

  public LocalDate plusWeeks(int weeks)
  {
    return plusDays((weeks * 7));
  }

  public LocalDate plusYears(int years)
  {
    if (years == 0)
    {
      return this;
    }
    int year = (_year + years);
    byte month = _month;
    // Keeps the month and clamps the day, so the last day of month 2 can shrink when the target
    // year's month is shorter.
    return LocalDate.of(year, month, IntMath.min(_day, DateNumber.daysInMonth(year, month)));
  }

  public static boolean static_greaterEqual(LocalDate a, LocalDate b)
  {
    // Unlike static_notEqual, these comparisons call compareTo directly, so a must be non-null.
    return a.compareTo(b) >= 0;
  }

  public static boolean static_greaterThan(LocalDate a, LocalDate b)
  {
    return a.compareTo(b) > 0;
  }

  public static boolean static_lessEqual(LocalDate a, LocalDate b)
  {
    return a.compareTo(b) <= 0;
  }

  public static boolean static_lessThan(LocalDate a, LocalDate b)
  {
    return a.compareTo(b) < 0;
  }

  public static boolean static_notEqual(LocalDate a, LocalDate b)
  {
    // One null against one non-null counts as unequal, and two nulls count as equal.
    return a == null || b == null ? (a == null) != (b == null) : a.compareTo(b) != 0;
  }

  public String toString()
  {
    CharBuffer chars = new CharBuffer(10);
    DateTimeFormat.dateAppend(chars, _year, _month, _day);
    return chars.toString();
  }

  private static LocalDate _new1(byte month, byte day, int year)
  {
    LocalDate result = new LocalDate();
    result._month = month;
    result._day = day;
    result._year = year;
    return result;
  }
}
