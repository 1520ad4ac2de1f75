/*
 * Models a signed duration as a non-negative year-month part and a non-negative day-time part,
 * with a separate sign byte of -1, 0 or 1. The sign is 0 exactly when every field is zero. of
 * builds a duration from numbers, and parse builds one from text by splitting it after the last
 * year or month designator. toString joins the two parts back together, equal compares them field
 * by field, and toTime turns a duration of at most one day into a LocalTime.
 */
package com.sap.client.odata.v4.xml;

import com.sap.client.odata.v4.DayTimeDuration;
import com.sap.client.odata.v4.LocalTime;
import com.sap.client.odata.v4.YearMonthDuration;
import com.sap.client.odata.v4.core.Assert;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.StringFunction;

//
// NOTE: by definition, all parts are positive (0 or positive). The sign only exists on the Duration object itself
//

public class XmlDuration
{
  public XmlDuration()
  {}

  //
  // Public methods
  //

  public DayTimeDuration getDayTime()
  { return this.get_dayTime(); }

  public int getDays()
  { return (this.get_dayTime().getDays()); }

  public int getHours()
  { return (this.get_dayTime().getHours()); }

  public int getMinutes()
  { return (this.get_dayTime().getMinutes()); }

  public int getMonths()
  { return (this.get_yearMonth().getMonths()); }

  public int getNanos()
  { return (this.get_dayTime().getNanos()); }

  public int getSeconds()
  { return (this.get_dayTime().getSeconds()); }

  public int getSign()
  { return this._sign; }

  public YearMonthDuration getYearMonth()
  { return this.get_yearMonth(); }

  public int getYears()
  { return (this.get_yearMonth().getYears()); }

  private DayTimeDuration get_dayTime()
  {
    final Object selfValue = this;
    final String name = "_dayTime";
    final DayTimeDuration value = this._dayTime_;
    final DayTimeDuration value_arg = (DayTimeDuration)CheckProperty.isDefined(selfValue,name,value);
    return value_arg;
  }

  private YearMonthDuration get_yearMonth()
  {
    final Object selfValue = this;
    final String name = "_yearMonth";
    final YearMonthDuration value = this._yearMonth_;
    final YearMonthDuration value_arg = (YearMonthDuration)CheckProperty.isDefined(selfValue,name,value);
    return value_arg;
  }

  public static boolean equal(final XmlDuration d1_arg, final XmlDuration d2_arg)
  {
    // Two nulls count as equal and a single null as unequal; otherwise the sign and seven fields
    // are compared as stored, with no carrying between units here.
    boolean retVal = false;
    if ((d1_arg != null) && (d2_arg != null))
    {
      if (d1_arg.getSign() != d2_arg.getSign())
      { return false; }
      if (d1_arg.getYears() != d2_arg.getYears())
      { return false; }
      if (d1_arg.getMonths() != d2_arg.getMonths())
      { return false; }
      if (d1_arg.getDays() != d2_arg.getDays())
      { return false; }
      if (d1_arg.getHours() != d2_arg.getHours())
      { return false; }
      if (d1_arg.getMinutes() != d2_arg.getMinutes())
      { return false; }
      if (d1_arg.getSeconds() != d2_arg.getSeconds())
      { return false; }
      if (d1_arg.getNanos() != d2_arg.getNanos())
      { return false; }
      retVal = true;
    }
    else
    {
      if ((d1_arg == null) != (d2_arg == null))
      { retVal = false; }
      else
      { retVal = true; }
    }
    return retVal;
  }

  public static boolean notEqual(final XmlDuration d1_arg, final XmlDuration d2_arg)
  {
    final XmlDuration d1_arg_arg = d1_arg;
    final XmlDuration d2_arg_arg = d2_arg;
    final boolean anExpression = XmlDuration.equal(d1_arg_arg,d2_arg_arg);
    final boolean anExpression_arg = !anExpression;
    return anExpression_arg;
  }

  public static XmlDuration of(final int sign_arg, final int years_arg, final int months_arg, final int days_arg, final int hours_arg, final int mimutes_arg, final int seconds_arg, final int nanos_arg)
  {
    Assert.isTrue((sign_arg >= (-1)) && (sign_arg <= 1),"/data/home/builduser/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/xml/XmlDuration.xs:107:9");
    Assert.isTrue(years_arg >= 0,"/data/home/builduser/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/xml/XmlDuration.xs:108:9");
    Assert.isTrue(months_arg >= 0,"/data/home/builduser/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/xml/XmlDuration.xs:109:9");
    Assert.isTrue(hours_arg >= 0,"/data/home/builduser/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/xml/XmlDuration.xs:110:9");
    Assert.isTrue(mimutes_arg >= 0,"/data/home/builduser/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/xml/XmlDuration.xs:111:9");
    Assert.isTrue(seconds_arg >= 0,"/data/home/builduser/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/xml/XmlDuration.xs:112:9");
    Assert.isTrue((nanos_arg >= 0) && (nanos_arg <= 999999999),"/data/home/builduser/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/xml/XmlDuration.xs:113:9");
    // Both parts are built with sign 1; the direction of the duration lives only in the sign byte
    // computed below.
    final YearMonthDuration ym = YearMonthDuration.of(1,years_arg,months_arg);
    final DayTimeDuration dt = DayTimeDuration.of(1,days_arg,hours_arg,mimutes_arg,seconds_arg,nanos_arg);
    final boolean isZero;
    if (((((((years_arg == 0) && (months_arg == 0)) && (days_arg == 0)) && (hours_arg == 0)) && (mimutes_arg == 0)) && (seconds_arg == 0)) && (nanos_arg == 0))
    { isZero = true; }
    else
    { isZero = false; }
    // Any nonzero field gives -1 when sign_arg is -1 and 1 otherwise, so sign_arg 0 with data
    // becomes 1, and all-zero input gets 0 whatever the sign_arg. Example: of(-1,0,0,0,0,0,0,0)
    // has sign 0, and of(0,0,0,2,0,0,0,0) has sign 1.
    final byte sign;
    if (isZero)
    { sign = (byte)0; }
    else
    {
      if (sign_arg != (-1))
      { sign = (byte)1; }
      else
      { sign = (byte)-1; }
    }
    final XmlDuration theList_arg = XmlDuration._new1(ym,sign,dt);
    return theList_arg;
  }

  public static XmlDuration parse(final String text_arg)
  {
    // A leading minus moves the start past it and makes the sign -1; the text must then have P at
    // that start, or null is returned.
    int pos = 0;
    final byte sign;
    if (StringFunction.startsWith(text_arg,"-"))
    {
      pos = 1;
      sign = (byte)-1;
    }
    else
    { sign = (byte)1; }
    if (!StringFunction.startsWith(text_arg,"P",pos))
    { return null; }
    // A part that the text lacks keeps these all-zero defaults.
    YearMonthDuration ym = XmlDuration.yearMonthZero;
    DayTimeDuration dt = XmlDuration.dayTimeZero;
    // Each designator is searched from the start of the whole text and the first match counts, so
    // an M can mean months or minutes; comparing its position with T tells which.
    final int posY = StringFunction.indexOf(text_arg,"Y");
    final int posM = StringFunction.indexOf(text_arg,"M");
    final int posT = StringFunction.indexOf(text_arg,"T");
    // Example: PT5M has no Y and its M lies after T, so the whole text goes to
    // DayTimeDuration.parse; -P5D is passed on as P5D, without the minus.
    if ((posY == (-1)) && ((posM == (-1)) || ((posT != (-1)) && (posM > posT))))
    {
      // no year or month part: the whole text is a day-time duration
      dt = DayTimeDuration.parse((pos != 0) ? StringFunction.slice(text_arg,pos) : text_arg);
      if (dt == null)
      { return null; }
    }
    else
    {
      // posLast marks the last year-month designator: the months M when it comes before any T, and
      // the Y otherwise.
      int posLast = (((posM != (-1)) && ((posT == (-1)) || (posM < posT))) ? posM : posY);
      // With no D and no T there is no day-time part, so the text from pos, for example P1Y2M,
      // goes whole to YearMonthDuration.parse.
      if ((StringFunction.indexOf(text_arg,"D") == (-1)) && (posT == (-1)))
      {
        ym = YearMonthDuration.parse(StringFunction.slice(text_arg,pos));
        if (ym == null)
        { return null; }
      }
      else
      {
        // Otherwise the text is cut just after posLast and P is put in front of the rest. Example:
        // -P1Y2M3DT4H5M has pos 1, M at 5 and T at 8, so the cut at 6 gives P1Y2M and P3DT4H5M;
        // P1YT5M cuts after the Y into P1Y and PT5M.
        posLast += 1;
        final String ymStr = StringFunction.slice(text_arg,pos,posLast);
        final String dtStr = CharBuffer.join2("P",StringFunction.slice(text_arg,posLast));
        ym = YearMonthDuration.parse(ymStr);
        dt = DayTimeDuration.parse(dtStr);
        // A failure in either sub-parser makes the whole parse return null.
        if ((ym == null) || (dt == null))
        { return null; }
      }
    }
    final boolean isZero;
    if (((((((ym.getYears() == 0) && (ym.getMonths() == 0)) && (dt.getDays() == 0)) && (dt.getHours() == 0)) && (dt.getMinutes() == 0)) && (dt.getSeconds() == 0)) && (dt.getNanos() == 0))
    { isZero = true; }
    else
    { isZero = false; }
    // As in of, an all-zero result gets sign 0 even with a leading minus, so -PT0S and PT0S both
    // carry sign 0.
    if (isZero)
    { return XmlDuration._new1(ym,(byte)0,dt); }
    else
    {
      if (sign != 1)
      { return XmlDuration._new1(ym,(byte)-1,dt); }
      else
      { return XmlDuration._new1(ym,(byte)1,dt); }
    }
  }

  private void set_dayTime(final DayTimeDuration dayTime_arg)
  { this._dayTime_ = dayTime_arg; }

  private void set_yearMonth(final YearMonthDuration yearMonth_arg)
  { this._yearMonth_ = yearMonth_arg; }

  public String toString()
  {
    final String retVal;
    String sign = "";
    // Only a sign of -1 adds a minus; 0 and 1 both print no sign.
    if (this._sign == (-1))
    { sign = "-"; }
    else
    { sign = ""; }
    final YearMonthDuration ym = this.get_yearMonth();
    final DayTimeDuration dt = this.get_dayTime();
    // The signs of the parts decide the output. When both parts are present, the first character
    // of the day-time text is dropped so that only one P leads, and P1Y with PT5M joins as P1YT5M.
    // When there is no year-month part, the day-time text is printed alone, and this also happens
    // when both parts are zero.
    if (ym.getSign() != 0)
    {
      if (dt.getSign() != 0)
      {
        final String text_arg = dt.toString();
        final int start_arg = 1;
        retVal = CharBuffer.join3(sign,ym.toString(),StringFunction.slice(text_arg,start_arg));
      }
      else
      { retVal = CharBuffer.join2(sign,ym.toString()); }
    }
    else
    { retVal = CharBuffer.join2(sign,dt.toString()); }
    return retVal;
  }

  public LocalTime toTime()
  {
    final YearMonthDuration ym = this.get_yearMonth();
    DayTimeDuration dt = this.get_dayTime();
    dt = dt.normalize();
    final boolean isValid;
    // Only a duration that is not negative, has no year-month part, and has 0 or 1 days after
    // normalize can become a time. For example, PT2H30M gives 02:30 and P1D gives hour 24, while
    // P1DT1H, P2D, P1M and -PT1H all give null.
    if ((this.getSign() != (-1)) && (ym.getSign() == 0))
    {
      if ((dt.getDays() <= 1) && (dt.getDays() >= 0))
      {
        if (dt.getDays() == 1)
        {
          // a whole day is only accepted as 24:00:00
          isValid = (dt.getHours() == 0) && (dt.getMinutes() == 0) && (dt.getSeconds() == 0) && (dt.getNanos() == 0);
        }
        else
        { isValid = true; }
      }
      else
      { isValid = false; }
    }
    else
    { isValid = false; }
    if (isValid)
    {
      // A whole day is turned into hour 24, and the check above has made sure its smaller fields
      // are all zero.
      final int hour = (dt.getDays() == 1) ? 24 : dt.getHours();
      return LocalTime.of(hour,dt.getMinutes(),dt.getSeconds(),dt.getNanos());
    }
    else
    { return null; }
  }

  private static XmlDuration _new1(final YearMonthDuration yearMonth_arg, final byte sign_arg, final DayTimeDuration dayTime_arg)
  {
    final XmlDuration o = new XmlDuration();
    o.set_yearMonth(yearMonth_arg);
    o._sign = sign_arg;
    o.set_dayTime(dayTime_arg);
    return o;
  }

  private DayTimeDuration _dayTime_;
  private YearMonthDuration _yearMonth_;
  private byte _sign = 0;

  /**
   * Both defaults are built with sign 0 and all fields 0, and parse keeps them for whichever part
   * the text lacks.
   */
  private static final YearMonthDuration yearMonthZero = YearMonthDuration.of(0,0,0);
  private static final DayTimeDuration dayTimeZero = DayTimeDuration.of(0,0,0,0,0,0);
}
