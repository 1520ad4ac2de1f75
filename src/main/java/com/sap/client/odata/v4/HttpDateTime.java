package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Assert;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.Ignore;
import com.sap.client.odata.v4.core.IntFunction;
import com.sap.client.odata.v4.core.StringFunction;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Instances of `HttpDateTime` represent a date and time in the HTTP date
 * format.
*/
public class HttpDateTime {

/**
 * Instances come only from of, which checks field ranges, and the private create.
 */
private HttpDateTime()
{
}



/**
 * Gets the value of the day field.
 * @return
 * The day value.
*/
public int getDay()
{
  return this._day;
}

/**
 * Gets the value of the day of week field.
 * @return
 * The day of week value.
*/
public int getDayOfWeek()
{
  // The date number plus 2, modulo 7, gives 0 for Monday through 6 for Sunday; adding 1 gives
  // 1..7, the same numbering parseWeekday uses.
  long zero = DateNumber.fromFields(this._year, this._month, this._day);
  long adjusted = zero + 2L;
  
  // Monday is 1, Sunday is 7.
  
  long result = adjusted % 7L;
  return (int)result + 1;
}

/**
 * Gets the value of the day of year field.
 * @return
 * The day of year value.
*/
public int getDayOfYear()
{
  long dateNumber = DateNumber.fromFields(this._year, this._month, this._day);
  long firstDateNumber = DateNumber.fromFields(this._year, 1, 1);
  // Both date numbers use the same scale, so 1 January gives 1 and 1 February gives 32.
  return (int)(dateNumber - firstDateNumber) + 1;
}

/**
 * Gets the value of the hour field.
 * @return
 * The hour value.
*/
public int getHour()
{
  return this._hour;
}

/**
 * Gets the value of the minute field.
 * @return
 * The minute value.
*/
public int getMinute()
{
  return this._minute;
}

/**
 * Gets the value of the month field.
 * @return
 * The month value.
*/
public int getMonth()
{
  return this._month;
}

/**
 * Gets the value of the second field.
 * @return
 * The second value.
*/
public int getSecond()
{
  return this._second;
}

/**
 * Gets the value of the year field.
 * @return
 * The year value.
*/
public int getYear()
{
  return this._year;
}

private int _year = 0;

/**
 * Month through second all fit in a byte; the checks in of keep them at most 59.
 */
private byte _month = 0;

private byte _day = 0;

private byte _hour = 0;

private byte _minute = 0;

private byte _second = 0;

/**
 * Zone offset in minutes, within -840..840; only parse sets it, so of and ofGlobal leave it at 0.
 */
private short _offset = 0;


/**
 * Seconds are limited to 0..59 here, so a leap second 60 must be mapped before the call, as parse
 * does.
 */
public static HttpDateTime of(int year, int month, int day, int hour, int minute, int second)
{
  Assert.isTrue(year >= 0 && year <= 9999,
    "/data/home/builduser/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:3573:9");
  Assert.isTrue(month >= 1 && month <= 12,
    "/data/home/builduser/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:3574:9");
  Assert.isTrue(day >= 1 && day <= DateNumber.daysInMonth(year, month),
    "/data/home/builduser/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:3575:9");
  Assert.isTrue(hour >= 0 && hour <= 23,
    "/data/home/builduser/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:3576:9");
  Assert.isTrue(minute >= 0 && minute <= 59,
    "/data/home/builduser/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:3577:9");
  Assert.isTrue(second >= 0 && second <= 59,
    "/data/home/builduser/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:3578:9");
  // create takes the year last, unlike of.
  HttpDateTime result = HttpDateTime.create(
    (byte)month,
    (byte)day,
    (byte)hour,
    (byte)minute,
    (byte)second,
    year
  );
  
  return result;
}

public static HttpDateTime ofGlobal(GlobalDateTime instant)
{
  // The fields are copied as they are; no zone conversion happens and the offset stays 0.
  HttpDateTime result = HttpDateTime.of(
    instant.getYear(),
    instant.getMonth(),
    instant.getDay(),
    instant.getHour(),
    instant.getMinute(),
    instant.getSecond()
  );
  
  return result;
}

/**
 * Parses an HTTP date from a text string. Returns `null` if the text cannot
 * be parsed as an HTTP date time.
 * @param text
 * String to parse as an HTTP date time.
 * @return
 * An HTTP date time result.
*/
public static HttpDateTime parse(String text)
{
  // The one-argument form is lenient, because strict is false.
  boolean all = false;
  return HttpDateTime.parse(
    text,
    all
  );
}

/**
 * Parses an HTTP date from a text string. Returns `null` if the text cannot
 * be parsed as an HTTP date time.
 * @param text
 * String to parse as an HTTP date time.
 * @param strict
 * If
 * Boolean
 * false, also accepts a numeric time zone offset, a one-digit day, a
 * missing seconds field, and the obsolete RFC 850 and asctime formats. If
 * Boolean
 * true, accepts only the fixed-length format with `GMT`.
 * @return
 * An HTTP date time result.
*/
public static HttpDateTime parse(String text, boolean strict)
{
  int weekday;
  HttpDateTime d;
  int dayOfWeek;
  try
  {
    DateTimeParser parser = DateTimeParser.getInstance(
      "HttpDateTime",
      text
    );
    
    // The weekday word selects the layout. A three-letter name followed by a comma means the
    // fixed-length format. A three-letter name without one means asctime, and a full name means
    // RFC 850. An unknown name ends parsing with null.
    String weekdayName = parser.nextWord();
    weekday = HttpDateTime.parseWeekday(weekdayName);
    if (weekday == 0)
    {
      return null;
    }
    
    int sign = 1;
    int offset = 0;
    int day;
    int month;
    int hour;
    int second;
    int minute;
    int year;
    if (weekdayName.length() <= 3)
    {
      if (parser.lookingAt(','))
      {
        // Fixed-length format, optionally with a numeric offset.
        
        if (!strict)
        {
          parser.optionalSpace();
        }
        // Lenient mode allows a one-digit day, such as "6 Nov".
        day = parser.nextNumber(strict ? 2 : 1, 2, 1, 31);
        parser.assertNext(' ');
        month = HttpDateTime.parseMonth(parser.nextWord());
        parser.assertNext(' ');
        year = parser.nextNumber(4, 4, 0, 9999);
        parser.assertNext(' ');
        hour = parser.nextNumber(2, 2, 0, 23);
        parser.assertNext(':');
        minute = parser.nextNumber(2, 2, 0, 59);
        if (strict)
        {
          parser.assertNext(':');
          // 60 is accepted here for a leap second and reduced to 59 further down.
          second = parser.nextNumber(2, 2, 0, 60);
        }
        else if (parser.lookingAt(':'))
        {
          second = parser.nextNumber(2, 2, 0, 60);
        }
        else
        {
          second = 0;
        }
        parser.assertNext(' ');
        // Strict mode always requires GMT. Otherwise '+' keeps sign at 1 and '-' makes it -1.
        // Anything else means the zone word must be GMT.
        if (strict)
        {
          sign = 0;
        }
        else if (!parser.lookingAt('+'))
        {
          sign = parser.lookingAt('-') ? -1 : 0;
        }
        if (sign != 0)
        {
          // The offset is HHMM: "+0530" gives 5 hours 30 minutes, or 330 minutes, and "-1400"
          // gives -840. Minutes above 59 or a total beyond 14 hours make the text invalid.
          int number = parser.nextNumber(4, 4, 0, 1400);
          int hours = number / 100;
          int minutes = number % 100;
          if (minutes > 59)
          {
            return null;
          }
          
          offset = sign * (hours * 60 + minutes);
          if (offset < -840 || offset > 840)
          {
            return null;
          }
        }
        else
        {
          parser.assertWord("GMT");
        }
      }
      else
      {
        // asctime format.
        
        if (strict)
        {
          return null;
        }
        
        parser.assertNext(' ');
        month = HttpDateTime.parseMonth(parser.nextWord());
        parser.assertNext(' ');
        if (parser.lookingAt(' '))
        {
          // asctime pads a one-digit day with a space, as in "Nov  6"; that second space is read
          // here and a single digit follows.
          day = parser.nextNumber(1, 1, 1, 9);
        }
        else
        {
          day = parser.nextNumber(2, 2, 1, 31);
        }
        parser.assertNext(' ');
        hour = parser.nextNumber(2, 2, 0, 23);
        parser.assertNext(':');
        minute = parser.nextNumber(2, 2, 0, 59);
        parser.assertNext(':');
        second = parser.nextNumber(2, 2, 0, 60);
        parser.assertNext(' ');
        year = parser.nextNumber(4, 4, 0, 9999);
      }
    }
    else
    {
      // RFC 850 format with a two-digit year.
      
      if (strict)
      {
        return null;
      }
      
      parser.assertNext(',');
      parser.optionalSpace();
      day = parser.nextNumber(2, 2, 1, 31);
      parser.assertNext('-');
      month = HttpDateTime.parseMonth(parser.nextWord());
      parser.assertNext('-');
      // A two-digit year is taken in the current century, or the one before if that would put it
      // more than 50 years in the future, so "94" becomes 1994.
      int currentYear = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.YEAR);
      year = currentYear - currentYear % 100 + parser.nextNumber(2, 2, 0, 99);
      if (year > currentYear + 50)
      {
        year -= 100;
      }
      parser.assertNext(' ');
      hour = parser.nextNumber(2, 2, 0, 23);
      parser.assertNext(':');
      minute = parser.nextNumber(2, 2, 0, 59);
      parser.assertNext(':');
      second = parser.nextNumber(2, 2, 0, 60);
      parser.assertNext(' ');
      parser.assertWord("GMT");
    }
    
    parser.assertDone();
    // parseMonth yields 0 for an unknown name; it is rejected here rather than passed to of.
    if (month == 0)
    {
      return null;
    }
    
    // A leap second is stored as second 59.
    
    int value = second != 60 ? second : 59;
    
    d = HttpDateTime.of(
      year,
      month,
      day,
      hour,
      minute,
      value
    );
    
    // The offset is set after of, which takes no zone, and only toGlobal reads it.
    d._offset = (short)offset;
    dayOfWeek = d.getDayOfWeek();
  }
  catch (RuntimeException ex)
  {
    // Any RuntimeException while parsing or building the value makes parse return null instead of
    // throwing.
    Ignore.valueOf_error(ex);
    return null;
  }
  
  // The weekday named in the text must match the one computed from the parsed date. The check uses
  // the date as written, before any offset is applied.
  if (dayOfWeek != weekday)
  {
    return null;
  }
  
  return d;
}

/**
 * Matching is case-sensitive; only these exact three-letter abbreviations are recognized, and 0
 * means unknown.
 */
private static int parseMonth(String name)
{
  switch (name)
  {
  case "Jan":
    return 1;
  case "Feb":
    return 2;
  case "Mar":
    return 3;
  case "Apr":
    return 4;
  case "May":
    return 5;
  case "Jun":
    return 6;
  case "Jul":
    return 7;
  case "Aug":
    return 8;
  case "Sep":
    return 9;
  case "Oct":
    return 10;
  case "Nov":
    return 11;
  case "Dec":
    return 12;
  default:
    return 0;
  }
}

/**
 * Both the abbreviation and the full name are accepted, case-sensitively; 0 means unknown.
 */
private static int parseWeekday(String name)
{
  switch (name)
  {
  case "Mon":
  case "Monday":
    return 1;
  case "Tue":
  case "Tuesday":
    return 2;
  case "Wed":
  case "Wednesday":
    return 3;
  case "Thu":
  case "Thursday":
    return 4;
  case "Fri":
  case "Friday":
    return 5;
  case "Sat":
  case "Saturday":
    return 6;
  case "Sun":
  case "Sunday":
    return 7;
  default:
    return 0;
  }
}

/**
 * Gets a UTC
 * *Date/time*
 * instance representing the same instant as this `HttpDateTime`.
 * @return
 * A date/time instance with the same value as this `HttpDateTime`.
*/
public GlobalDateTime toGlobal()
{
  // The stored fields are local to _offset; zone and normalize turn them into the UTC instant.
  GlobalDateTime result = GlobalDateTime.of(
      this.getYear(),
      this.getMonth(),
      this.getDay(),
      this.getHour(),
      this.getMinute(),
      this.getSecond()
    )
    .zone(this._offset)
    .normalize()
  ;
  
  return result;
}

/**
 * Formats an HTTP date as a text string. Returns the formatted result.
 * @return
 * The formatted result.
*/
@Override
public String toString()
{
  if (this._offset != 0)
  {
    return HttpDateTime.ofGlobal(this.toGlobal()).toString();
  }
  // Fixed-length form with zero padding, e.g. day 6 prints as "06" and year 7 as "0007".
  return CharBuffer.join2(
    CharBuffer.join7(
      DayOfWeek.getName3(this.getDayOfWeek()),
      ", ",
      this.toString02(this.getDay()),
      " ",
      MonthOfYear.getName3(this.getMonth()),
      " ",
      this.toString04(this.getYear())
    ),
    CharBuffer.join7(
      " ",
      this.toString02(this.getHour()),
      ":",
      this.toString02(this.getMinute()),
      ":",
      this.toString02(this.getSecond()),
      " GMT"
    )
  );
}

private String toString02(int number)
{
  return StringFunction.padLeft(
    IntFunction.toString(number),
    2,
    "0"
  );
}

private String toString04(int number)
{
  return StringFunction.padLeft(
    IntFunction.toString(number),
    4,
    "0"
  );
}

/**
 * No range checks happen here; of validates before calling.
 */
private static HttpDateTime create(
  byte month,
  byte day,
  byte hour,
  byte minute,
  byte second,
  int year
)
{
  HttpDateTime instance = new HttpDateTime();
  
  instance._month = month;
  instance._day = day;
  instance._hour = hour;
  instance._minute = minute;
  instance._second = second;
  instance._year = year;
  
  return instance;
}

}
