/*
 * Format error raised by the JSON reader, built through static factories that set either a message
 * or a cause.
 */
package com.sap.client.odata.v4.json;

import com.sap.client.odata.v4.DataFormatException;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.StringFunction;

public class JsonException extends DataFormatException
{
  protected JsonException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public JsonException()
  {
  }

  /**
   * Builds "Cannot parse value 'V' as type 'T'." and appends a hint about zero-scale decimal
   * definitions in the service metadata only when T starts with "integer" and V contains a dot.
   * For example, cannotParse("2.5", "integer32") gets the hint and cannotParse("2.5", "string")
   * does not.
   */
  public static JsonException cannotParse(String value, String type)
  {
    StringBuilder index = new StringBuilder();
    {
      index.append("Cannot parse value '");
      index.append(value);
      index.append("' as type '");
      index.append(type);
      index.append("'.");
      // Stays empty unless the integer-with-decimal-point case below applies.
      String index2 = "" ;
      if (StringFunction.startsWith(type, "integer"))
      {
        if (StringFunction.includes(value, "."))
        {
          StringBuilder index3 = new StringBuilder();
          {
            index3.append(" Please check the OData service metadata for definitions (e.g. Property, Parameter or ReturnType) with Type=\"Edm.Decimal\" and Scale=\"0\"");
            index3.append(" (or unspecified scale, which defaults to");
            index3.append(" zero). For decimal-typed definitions with zero scale,");
            index3.append(" data values with a decimal point are not valid.");
            index3.append(" Most likely, this exception is due to incorrect service");
            index3.append(" metadata. Please report this issue to the service");
            index3.append(" developer.");
          }
          index2 = index3.toString();
        }
      }
      index.append(index2);
    }
    return JsonException.withMessage( new StringBuilder().append(index).toString());
  }

  public static JsonException withCause(RuntimeException cause)
  {
    return createWithCause(cause);
  }

  public static JsonException withMessage(String message)
  {
    return createWithMessage(message);
  }

  /**
   * Passes the cause to the constructor and also through setCause, leaving the message null.
   */
  private static JsonException createWithCause(RuntimeException cause)
  {
    JsonException index = new JsonException( null, cause);
    {
      index.setCause(cause);
    }
    return index;
  }

  /**
   * The message is given both to the constructor and to setMessage; the cause stays null.
   */
  private static JsonException createWithMessage(String message)
  {
    JsonException index = new JsonException( message, null);
    {
      index.setMessage(message);
    }
    return index;
  }
}
