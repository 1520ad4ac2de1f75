package com.sap.client.odata.v4;

abstract class TimeNumber {
  public static final int HOURS_PER_DAY = 24;

  public static final long MICROS_PER_DAY = 86400000000L;

  public static final long MILLIS_PER_DAY = 86400000L;

  public static final long MINUTES_PER_DAY = 1440L;

  public static final long NANOS_PER_DAY = 86400000000000L;

  public static final long NANOS_PER_HOUR = 3600000000000L;

  public static final long NANOS_PER_MINUTE = 60000000000L;

  public static final long NANOS_PER_SECOND = 1000000000L;

  public static final long SECONDS_PER_DAY = 86400L;

  public static final long SECONDS_PER_HOUR = 3600L;

  public static final long SECONDS_PER_MINUTE = 60L;

  // Returns nanoseconds since midnight from the given time parts.

  public static long fromFields(
    int hour, int minute, int second, long nano, int minuteBehavior) {

    // The int seconds value is multiplied by a long constant, so the nanosecond total is computed
    // in long and does not overflow.
    int seconds = getSeconds(hour, minute, second, minuteBehavior);
    return seconds * NANOS_PER_SECOND + nano;
  }

  /**
   * Gets the number of milliseconds since midnight from the given time parts.
   *
   * @param hour The hour of the time.
   * @param minute The minute of the time.
   * @param second The second of the time.
   * @param nano The sub-second nanosecond of the time.
   * @param minuteBehavior Minutes added to the minute part.
   *
   * @return the milliseconds since midnight.
   */

  public static int getMillis(int hour, int minute, int second, int nano, int minuteBehavior) {
    // Sub-millisecond nanos are truncated. For 1:02:03 with 500000000 ns, the result is 3600000 +
    // 120000 + 3000 + 500 = 3723500. minuteBehavior is added without wrapping, so 23:59 plus 1
    // gives a full day, 86400000.
    return hour * 3600000 + (minute + minuteBehavior) * 60000 + second * 1000 + nano / 1000000;
  }

  public static int getSeconds(int hour, int minute, int second, int minuteBehavior) {
    return hour * 3600 + (minute + minuteBehavior) * 60 + second;
  }

  /**
   * Splits by repeated division. 3723000000500 ns gives hour 1, minute 2, second 3 and nano 500.
   */
  public static LocalTime toLocalTime(long nanosSinceMidnight) {
    int nano = (int)(nanosSinceMidnight % NANOS_PER_SECOND);
    long seconds = nanosSinceMidnight / NANOS_PER_SECOND;
    int second = (int)(seconds % SECONDS_PER_MINUTE);
    long minutes = seconds / SECONDS_PER_MINUTE;
    int minute = (int)(minutes % 60L);
    int hour = (int)(minutes / 60L);
    return LocalTime.of(hour, minute, second, nano);
  }

  /**
   * Double copies for floating-point division.
   */
  public static final double DOUBLE_SECONDS_PER_DAY = SECONDS_PER_DAY;
  public static final double DOUBLE_NANOS_PER_DAY = NANOS_PER_DAY;
}
