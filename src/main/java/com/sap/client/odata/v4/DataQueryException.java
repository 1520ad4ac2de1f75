package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;

/**
* Identifies an problem during a data query such as an invalid expression.
**/
public class DataQueryException extends DataException
{
  protected DataQueryException(String message, Throwable cause)
  {
    super(message, cause);
  }
  public DataQueryException()
  {
  }
  /**
  * Creates a new query exception, indicating that a value could not be parsed according to the specified type name.
  * @param value The raw textual contents of the value.
  * @param typeName The name of the target data type.
  * @return A data model exception with according description.
  **/
  public static DataQueryException cannotParse(String value, String typeName)
  {
    // Example: cannotParse("12x", "Edm.Int32") gives the message Cannot parse value '12x' as type
    // 'Edm.Int32'.
    return withMessage(CharBuffer.join5("Cannot parse value '", value, "' as type '", typeName, "'."));
  }
  /**
  * Creates a new query exception with the specified cause.
  * @param cause A platform-specific error that caused this exception.
  * @return A data model exception with according description.
  **/
  public static DataQueryException withCause(RuntimeException cause)
  {
    return _new(cause);
  }
  /**
  * Creates a new query exception with the specified message.
  * @param message A message explaining the error.
  * @return A data model exception with according description.
  **/
  public static DataQueryException withMessage(String message)
  {
    return _new(message);
  }
  private static DataQueryException _new(RuntimeException cause)
  {
    // The cause is passed to the constructor and also set through setCause; the message stays
    // null.
    DataQueryException result = new DataQueryException(null,cause);
    result.setCause(cause);
    return result;
  }
  private static DataQueryException _new(String message)
  {
    // Likewise, the message is set twice and the cause stays null.
    DataQueryException result = new DataQueryException(message,null);
    result.setMessage(message);
    return result;
  }
}
