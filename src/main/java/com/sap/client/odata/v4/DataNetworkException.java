/*
 * Abstract base for network-related data errors; it adds no state of its own beyond the parent
 * exception.
 */
package com.sap.client.odata.v4;

/**
* Describes a network-relation error.
**/
public abstract class DataNetworkException extends DataException
{
  /**
   * Passes the message and cause unchanged to the parent exception.
   */
  protected DataNetworkException(String message, Throwable cause)
  {
    super(message, cause);
  }
  public DataNetworkException()
  {
  }
}
