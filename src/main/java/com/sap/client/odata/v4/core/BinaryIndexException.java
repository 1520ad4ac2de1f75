/*
 * Fatal exception type whose withMessage factory creates an instance with no cause, passing the
 * message to the superclass and again to setMessage.
 */
package com.sap.client.odata.v4.core;

@SuppressWarnings({"unchecked","rawtypes"}) public class BinaryIndexException extends FatalException
{

 protected BinaryIndexException( final String message, final Throwable cause ) {
  super( message, cause );
 }


 /// Allows construction without specifying a message or cause.
 public BinaryIndexException() {
 }

 public static BinaryIndexException withMessage( final String message ) {
  return _new1( message );
 }
 private static BinaryIndexException _new1( final String message ) {
  BinaryIndexException result = new BinaryIndexException( message, /*cause*/null );
  result.setMessage( message );
  return result;
 }


}
