package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.ExceptionBase;

/**
 * The base class for wrong or inconsistent data according to OData 4.
 */
public abstract class DataException extends ExceptionBase {
   protected DataException ( String message, Throwable cause ) {
      super(message, cause);
   }

   public DataException () {
      super();
   }

   /**
    * False until safe() or setSafeMessage(true) is called.
    */
   public boolean getSafeMessage () {
      return this.safeMessage_;
   }

   /**
    * Marks the message as safe.
    *
    * @return  <code>this</code>.
    */
   public DataException safe () {
      // Returns this so the call can be chained within a throw expression.
      this.setSafeMessage(true);
      return this;
   }

   public void setSafeMessage ( boolean safeMessage ) {
      this.safeMessage_ = safeMessage;
   }

   private boolean safeMessage_ = false;
}
