/*
 * Reports errors found while parsing Atom data, built from either a message or a wrapped runtime
 * exception through the static factories. cannotParse adds advice about decimal metadata when a
 * value with a decimal point is read as an integer type.
 */
package com.sap.client.odata.v4.atom;

import com.sap.client.odata.v4.DataFormatException;
import com.sap.client.odata.v4.core.StringFunction;

public class AtomException extends DataFormatException
{
   protected AtomException(String message, Throwable cause)
   {
      super(message, cause);
   }

   static public AtomException cannotParse(String value, String type)
   {
      // Example: cannotParse("1.5", "integer") gets the appended hint, while cannotParse("abc",
      // "integer") gets only the first sentence.
      return withMessage("Cannot parse value '" + value + "' as type '" + type + "'."
         + (StringFunction.startsWith(type, "integer") && StringFunction.includes(value, ".")
            ? (" Please check the OData service metadata for definitions (e.g. Property, Parameter"
               + " or ReturnType) with Type=\"Edm.Decimal\" and Scale=\"0\""
               + " (or unspecified scale, which defaults to zero)."
               + " For decimal-typed definitions with zero scale,"
               + " data values with a decimal point are not valid."
               + " Most likely, this exception is due to incorrect service metadata."
               + " Please report this issue to the service developer.")
            : ""));
   }

   static public AtomException withCause(RuntimeException cause)
   {
      return newWithCause(cause);
   }

   static public AtomException withMessage(String message)
   {
      return newWithMessage(message);
   }

   public AtomException()
   {
   }

   static private AtomException newWithCause(RuntimeException cause)
   {
      // The cause is passed to the constructor and also set through setCause.
      AtomException exception = new AtomException(null, cause);
      exception.setCause(cause);
      return exception;
   }

   static private AtomException newWithMessage(String message)
   {
      AtomException exception = new AtomException(message, null);
      exception.setMessage(message);
      return exception;
   }
}
