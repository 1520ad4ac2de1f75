package com.sap.client.odata.v4;

/**
* Identifies a general error in the data model, for instance using an undefined query option, or accessing an non-existing property.
**/
public abstract class DataSchemaException extends DataException
{
  /**
   * Abstract, so only subclasses are thrown; both constructors defer to DataException.
   */
  protected DataSchemaException(String message, Throwable cause)
  {
    super(message, cause);
  }
  public DataSchemaException()
  {
  }
}
