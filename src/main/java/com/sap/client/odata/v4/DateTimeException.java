package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.ExceptionBase;

/** Exception thrown when a date or time value is invalid. */
class DateTimeException
    extends ExceptionBase
{
    /**
     * DateTimeParser.badValue uses the no-argument form, so parse failures carry no message.
     */
    protected DateTimeException(String message, Throwable inner)
    {
        super(message, inner);
    }

    public DateTimeException()
    {
    }
}
