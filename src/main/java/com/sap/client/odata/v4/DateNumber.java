package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Assert;

/** Package private class that implements internal helper methods. */
abstract class DateNumber
{
    /**
     * Returns the number of days in the given month of the Gregorian calendar, taking leap
     * years into account.
     * @param year A year number.
     * @param month A number between 1 and 12.
     * @return A Number between 28 and 31.
     */
    public static int daysInMonth(int year, int month)
    {
        // A month outside 1 to 12 fails this assertion.
        Assert.isTrue(month >= 1 && month <= 12, "/data/home/builder/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:3860:9");

        switch (month)
        {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;

            case 4:
            case 6:
            case 9:
            case 11:
                return 30;

            case 2:
                // Gregorian leap rule: 2024 and 2000 give 29, while 1900 gives 28.
                if (year % 4 == 0)
                {
                    if (year % 100 != 0 || year % 400 == 0)
                    {
                        return 29;
                    }
                }

                return 28;
        }

        // Reached only if an out-of-range month gets past the assertion.
        return 0;
    }

    /**
     * Returns a day number for the given date of the Gregorian calendar, counting from
     * March 1 of year 0, taking leap years into account.
     * @param year A year number.
     * @param month A number between 1 and 12.
     * @param day A number between 1 and 31.
     */
    public static long fromFields(int year, int month, int day)
    {
        // Months are counted from March, so that February is the last month of a year.
        month = 9 + month;
        // This shifts March to 0, April to 1, and so on, with January at 10 and February at 11.
        month = month % 12;
        // month / 10 is 1 only for January and February, which then count in the previous year.
        year = year - month / 10;

        // (month * 306 + 5) / 10 is the day offset at which each month starts from March. April
        // gives 31 and May gives 61.
        final long result = 365L * year + year / 4 + (year / 400 - year / 100) +
            ((month * 306 + 5) / 10 + (day - 1));

        return result;
    }

    /**
     * Returns the date for a day number as produced by fromFields.
     */
    public static LocalDate toLocalDate(long days)
    {
        // Estimate the year from the average length of a Gregorian year (365.2425 days).
        long y = (10000 * days + 14780) / 3652425;
        // Example: days 0 gives y 0 and c 0, which the code below turns into March 1 of year 0.
        long c = days - (y * 365 + y / 4 - y / 100 + y / 400);

        // If the estimate lands one year too late, step back a year and recompute the day within
        // the year.
        if (c < 0)
        {
            y--;
            c = days - (365 * y + y / 4 - y / 100 + y / 400);
        }

        // Month within the year counted from March, with 30.6 days per month on average.
        long n = (100 * c + 52) / 3060;
        // z counts months from January of year y, so z / 12 carries January and February into year
        // y + 1.
        long z = n + 2;
        // n 0 gives month 3. n 10 gives z 12, which is month 1 of the following year.
        long m = z % 12 + 1;

        return LocalDate.of((int)(y + z / 12), (int)m, (int)(c - (n * 306 + 5) / 10 + 1));
    }
}
