package com.sap.client.odata.v4;

/**
 * The base class for wrong or inconsistent data format according to OData 4.
 */
public abstract class DataFormatException extends DataException {
   /**
    * Only subclasses can construct this, since the class is abstract.
    */
   protected DataFormatException ( String message, Throwable cause ) {
      super(message, cause);
   }

   public DataFormatException () {
      super();
   }
}
