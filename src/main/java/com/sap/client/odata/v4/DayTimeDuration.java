/*
 * Holds a signed duration of days, hours, minutes, seconds and nanoseconds as separate
 * non-negative fields plus a sign. Every instance comes from of, which checks the parts and sets
 * the sign to zero for an all-zero value. Fields are kept as given, so PT90S and PT1M30S hold
 * different fields. compareTo and hashCode therefore work on the result of normalize. parse and
 * toString convert to and from duration text, and ofDecimal and toDecimal convert to and from a
 * count of seconds.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Assert;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.DecimalFunction;
import com.sap.client.odata.v4.core.Ignore;
import com.sap.client.odata.v4.core.IntFunction;
import com.sap.client.odata.v4.core.LongFunction;
import com.sap.client.odata.v4.core.NullableDecimal;
import com.sap.client.odata.v4.core.NullableInt;
import com.sap.client.odata.v4.core.NullableLong;
import com.sap.client.odata.v4.core.NumberParser;
import com.sap.client.odata.v4.core.OverflowException;
import com.sap.client.odata.v4.core.PearsonHashing;
import com.sap.client.odata.v4.core.SchemaFormat;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.StringOperator;

import java.math.BigDecimal;

public class DayTimeDuration extends DataValue {
  /**
   * Always -1, 0 or 1, and 0 exactly when every part is zero.
   */
  private byte sign = 0;
  /**
   * Parts are not carried into each other, so hours, minutes and seconds may exceed 23, 59 and 59
   * until normalize is applied.
   */
  private int days = 0;
  private int hours = 0;
  private int minutes = 0;
  private int seconds = 0;
  private int nanos = 0;

  private DayTimeDuration() { }

  public static DayTimeDuration castOptional(DataValue other) {
    return Any_asNullable_data_DayTimeDuration.cast(other);
  }

  public static DayTimeDuration castRequired(DataValue other) {
    return Any_as_data_DayTimeDuration.cast(other);
  }

  public static int compare(DayTimeDuration left, DayTimeDuration right) {
    return left.compareTo(right);
  }

  /**
   * Sorts by sign first, -1 before 0 before 1, then field by field on normalized copies. Only the
   * sign of the result counts, because its size is a raw field difference.
   */
  public int compareTo(DayTimeDuration other) {
    final int signDiff = this.sign - other.sign;

    if (signDiff != 0) {
      return signDiff;
    }

    // For negative values the operands are swapped, so a larger magnitude sorts lower. Comparing
    // -PT2H with -PT1H compares 1H against 2H, which gives -1.
    DayTimeDuration thisNormalized = (this.sign < 0 ? other : this).normalize();
    DayTimeDuration otherNormalized = (this.sign < 0 ? this : other).normalize();
    final int daysDiff = thisNormalized.days - otherNormalized.days;

    if (daysDiff != 0) {
      return daysDiff;
    }

    final int hoursDiff = thisNormalized.hours - otherNormalized.hours;

    if (hoursDiff != 0) {
      return hoursDiff;
    }

    final int minutesDiff = thisNormalized.minutes - otherNormalized.minutes;

    if (minutesDiff != 0) {
      return minutesDiff;
    }

    final int secondsDiff = thisNormalized.seconds - otherNormalized.seconds;

    if (secondsDiff != 0) {
      return secondsDiff;
    }

    return thisNormalized.nanos - otherNormalized.nanos;
  }

  /**
   * Two nulls are equal and a single null is unequal. Otherwise compareTo decides, so PT60S equals
   * PT1M.
   */
  public static boolean equal(DayTimeDuration left, DayTimeDuration right) {
    if (left == null || right == null) {
      return (left == null) == (right == null);
    }
    else {
      return left.compareTo(right) == 0;
    }
  }

  @Override
  public boolean equals(final Object other) {
    return other instanceof DayTimeDuration && compareTo((DayTimeDuration)other) == 0;
  }

  public DataType getDataType() {
    return BasicType.DAY_TIME_DURATION;
  }

  public int getDays() {
    return this.days;
  }

  public int getHours() {
    return this.hours;
  }

  public int getMinutes() {
    return this.minutes;
  }

  public int getNanos() {
    return this.nanos;
  }

  public int getSeconds() {
    return this.seconds;
  }

  public int getSign() {
    return this.sign;
  }

  public boolean greaterEqual(DayTimeDuration right) {
    return this.compareTo(right) >= 0;
  }

  public boolean greaterThan(DayTimeDuration right) {
    return this.compareTo(right) > 0;
  }

  /**
   * Hashes the normalized text, so values that compareTo finds equal get the same hash: PT90S and
   * PT1M30S both hash PT1M30S.
   */
  @Override
  public int hashCode() {
    return PearsonHashing.hashString(this.normalize().toString());
  }

  public boolean lessEqual(DayTimeDuration right) {
    return this.compareTo(right) <= 0;
  }

  public boolean lessThan(DayTimeDuration right) {
    return this.compareTo(right) < 0;
  }

  /**
   * Carries each unit into the next larger one by integer division and remainder, and leaves days
   * unbounded. Example: PT3661S keeps 1 second and carries 61 minutes, which keeps 1 minute and
   * carries 1 hour, giving PT1H1M1S.
   */
  public DayTimeDuration normalize() {
    final int nanosBackup = this.nanos % 1000000000;
    final int secondsMod = this.nanos / 1000000000;
    final int secondsWithoutCarry = this.seconds + secondsMod;
    final int secondsBackup = secondsWithoutCarry % 60;
    final int minutesMod = secondsWithoutCarry / 60;
    final int minutesWithoutCarry = this.minutes + minutesMod;
    final int minutesBackup = minutesWithoutCarry % 60;
    final int hoursMod = minutesWithoutCarry / 60;
    final int hoursWithoutCarry = this.hours + hoursMod;
    final int hoursBackup = hoursWithoutCarry % 24;
    final int daysMod = hoursWithoutCarry / 24;
    final int daysWithoutCarry = this.days + daysMod;

    return DayTimeDuration.of(this.sign, daysWithoutCarry, hoursBackup, minutesBackup, secondsBackup, nanosBackup);
  }

  public boolean notEqual(DayTimeDuration right) {
    return this.compareTo(right) != 0;
  }

  public static DayTimeDuration of(int sign, int days, int hours, int minutes, int seconds) {
    return DayTimeDuration.of(sign, days, hours, minutes, seconds, 0);
  }

  public static DayTimeDuration of(int sign, int days, int hours, int minutes, int seconds, int nanos) {
    // The sign is checked before it can be cleared, so a sign of 2 fails even with all-zero parts.
    Assert.isTrue(sign >= -1 && sign <= 1, "/data/home/jdoe/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:2730:9");

    int finalSign = sign;
    // An all-zero duration gets sign 0 whatever sign was asked for, so -PT0S and PT0S are the same
    // value.
    boolean condition = days == 0 && hours == 0 && minutes == 0 && seconds == 0 && nanos == 0;

    if (condition) {
      finalSign = 0;
    }

    // Parts must be non-negative because the sign carries the direction. Only nanos has an upper
    // bound; larger hours, minutes or seconds are left for normalize.
    Assert.isTrue(days >= 0, "/data/home/jdoe/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:2739:9");
    Assert.isTrue(hours >= 0, "/data/home/jdoe/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:2740:9");
    Assert.isTrue(minutes >= 0, "/data/home/jdoe/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:2741:9");
    Assert.isTrue(seconds >= 0, "/data/home/jdoe/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:2742:9");
    Assert.isTrue(nanos >= 0 && nanos <= 999999999, "/data/home/jdoe/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:2743:9");
    // create takes its arguments in a different order from this method, so match them by name when
    // editing.
    return DayTimeDuration.create(minutes, nanos, hours, (byte)finalSign, seconds, days);
  }

  /**
   * Splits the decimal text at the dot into whole seconds and a fraction. Whole seconds go into
   * days and leftover seconds, and hours and minutes stay zero. The fraction is padded or cut to
   * nine digits, so digits below a nanosecond are dropped, not rounded. Example: -90061.5 gives
   * sign -1, 1 day, 3661 seconds and 500000000 nanos.
   */
  public static DayTimeDuration ofDecimal(BigDecimal other) {
    String str = DecimalFunction.toString(other);
    boolean isNegative = StringFunction.startsWith(str, "-");
    int startIndex = isNegative ? 1 : 0;
    int dotIndex = StringFunction.indexOfChar(str, '.');
    String seconds0String = dotIndex == -1 ? StringFunction.slice(str, startIndex) : StringFunction.slice(str, startIndex, dotIndex);
    String nanos0String = dotIndex == -1 ? "" : StringFunction.slice(str, dotIndex + 1);
    Long seconds0Long = NumberParser.parseLong(seconds0String);

    if (seconds0Long == null) {
      throw new OverflowException();
    }

    final long longSeconds = NullableLong.getValue(seconds0Long);
    int daysInt = (int)(longSeconds / 86400L);
    int secondsInt = (int)(longSeconds % 86400L);
    int nanosInt;

    if (nanos0String.length() == 0) {
      nanosInt = 0;
    }
    else {
      CharBuffer strBuf = new CharBuffer();

      strBuf.append(nanos0String);

      // Right padding turns the fraction digits into nanoseconds: 5 becomes 500000000 and 25
      // becomes 250000000.
      while (strBuf.getLength() < 9) {
        strBuf.add('0');
      }

      strBuf.setLength(9);
      nanosInt = NullableInt.getValue(SchemaFormat.parseInt(strBuf.toString()));
    }

    return DayTimeDuration.of(isNegative ? -1 : 1, daysInt, 0, 0, secondsInt, nanosInt);
  }

  /**
   * Accepts an optional minus, P, an optional day count with D, and a time part after T with
   * optional H, M and S parts. The seconds may carry a fraction. Any RuntimeException is passed to
   * Ignore.valueOf_error and null is returned.
   */
  public static DayTimeDuration parse(String value) {
    try {
      DateTimeParser p = DateTimeParser.getInstance("DayTimeDuration", value);
      boolean negative = p.lookingAt('-');
      int sign = negative ? -1 : 1;

      p.assertNext('P');
      int days = 0;
      boolean hasDays = !p.lookingAt('T');

      if (hasDays) {
        days = p.nextNumberP();
        p.assertNext('D');

        // Without a following 'T' there is no time part.
        if (!p.lookingAt('T')) {
          p.assertDone();
          return DayTimeDuration.of(sign, days, 0, 0, 0, 0);
        }
      }

      // The first time number is read before its unit is known. When H or M does not follow, it is
      // moved down to minutes or seconds: PT45S reads 45 as hours, then moves it to minutes, then
      // to seconds.
      int hours = p.nextNumberP();
      int minutes;

      if (p.lookingAt('H')) {
        // A unit letter at the end of the text ends the value, so PT2H gives 2 hours and zero for
        // the rest.
        if (!p.hasMore()) {
          return DayTimeDuration.of(sign, days, hours, 0, 0, 0);
        }
        minutes = p.nextNumberP();
      }
      else {
        minutes = hours;
        hours = 0;
      }

      int seconds;

      if (p.lookingAt('M')) {
        if (!p.hasMore()) {
          return DayTimeDuration.of(sign, days, hours, minutes, 0, 0);
        }
        seconds = p.nextNumberP();
      }
      else {
        seconds = minutes;
        minutes = 0;
      }

      if (p.lookingAt('S')) {
        p.assertDone();
        return DayTimeDuration.of(sign, days, hours, minutes, seconds, 0);
      }

      p.assertNext('.');

      int nanos = p.nextNumberN();

      p.assertNext('S');
      p.assertDone();
      return DayTimeDuration.of(sign, days, hours, minutes, seconds, nanos);
    } catch (RuntimeException exception) {
      Ignore.valueOf_error(exception);
      return null;
    }
  }

  /**
   * Unlike equal and static_notEqual, these static comparisons call compareTo without checking for
   * null.
   */
  public static boolean static_greaterEqual(DayTimeDuration left, DayTimeDuration right) {
    return left.compareTo(right) >= 0;
  }

  public static boolean static_greaterThan(DayTimeDuration left, DayTimeDuration right) {
    return left.compareTo(right) > 0;
  }

  public static boolean static_lessEqual(DayTimeDuration left, DayTimeDuration right) {
    return left.compareTo(right) <= 0;
  }

  public static boolean static_lessThan(DayTimeDuration left, DayTimeDuration right) {
    return left.compareTo(right) < 0;
  }

  public static boolean static_notEqual(DayTimeDuration left, DayTimeDuration right) {
    if (left == null || right == null) {
      return (left == null) != (right == null);
    }
    else {
      return left.compareTo(right) != 0;
    }
  }

  /**
   * Builds the total seconds in long arithmetic and adds the nanoseconds as a fraction cut to 3, 6
   * or 9 digits. Example: 1 day, 1 hour, 1 minute, 1 second and 500000000 nanos give 90061.500.
   */
  public BigDecimal toDecimal() {
    CharBuffer buffer = new CharBuffer();

    if (this.getSign() < 0) {
      buffer.add('-');
    }

    buffer.append(LongFunction.toString(this.getDays() * 86400L + this.getHours() * 3600L + this.getMinutes() * 60L + this.getSeconds()));

    int nanos = this.getNanos();

    if (nanos != 0) {
      String nanosStr = StringFunction.padLeft(IntFunction.toString(nanos), 9, "0");

      // Trailing zero groups are cut: 120000000 nanos becomes .120 and 120500000 becomes .120500.
      if (StringFunction.endsWith(nanosStr, "000000")) {
        nanosStr = StringFunction.slice(nanosStr, 0, 3);
      }
      else {
        if (StringFunction.endsWith(nanosStr, "000")) {
          nanosStr = StringFunction.slice(nanosStr, 0, 6);
        }
      }

      buffer.add('.');
      buffer.append(nanosStr);
    }

    return NullableDecimal.getValue(SchemaFormat.parseDecimal(buffer.toString()));
  }

  /**
   * Writes only the parts that are not zero, as stored and not normalized. Sign -1, 1 day, 2 hours
   * and 3 seconds give -P1DT2H3S.
   */
  public String toString() {
    CharBuffer buffer = new CharBuffer();

    if (this.sign == -1) {
      buffer.add('-');
    }

    buffer.add('P');
    if (this.days != 0) {
      buffer.append(IntFunction.toString(this.days));
      buffer.add('D');
    }
    if (this.hours != 0 || this.minutes != 0 || this.seconds != 0 || this.nanos != 0) {
      buffer.add('T');
      if (this.hours != 0) {
        buffer.append(IntFunction.toString(this.hours));
        buffer.add('H');
      }
      if (this.minutes != 0) {
        buffer.append(IntFunction.toString(this.minutes));
        buffer.add('M');
      }
      if (this.seconds != 0 || this.nanos != 0) {
        buffer.append(IntFunction.toString(this.seconds));
        if (this.nanos != 0) {
          DateTimeFormat.nanoAppend(buffer, this.nanos);
        }
        buffer.add('S');
      }
    }

    String result = buffer.toString();

    // When every part is zero only P or -P was written, so the zero duration is written as PT0S.
    if (StringOperator.equal(result, "P") || StringOperator.equal(result, "-P")) {
      return "PT0S";
    }
    else {
      return result;
    }
  }

  /**
   * Assigns the fields without checks; of is its only caller.
   */
  private static DayTimeDuration create(int minutes, int nanos, int hours, byte sign, int seconds, int days) {
    DayTimeDuration result = new DayTimeDuration();
    
    result.minutes = minutes;
    result.nanos = nanos;
    result.hours = hours;
    result.sign = sign;
    result.seconds = seconds;
    result.days = days;
    return result;
  }
}
