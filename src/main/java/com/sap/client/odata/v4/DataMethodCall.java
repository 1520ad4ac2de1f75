/*
 * Builds a checked call of a DataMethod with a list of actual parameters. apply checks that the
 * count matches, that each formal parameter has an actual one with the same name, and that each
 * type matches, before storing the pair. The list is kept in the caller's order, which may differ
 * from the formal order.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.NullableObject;
import com.sap.client.odata.v4.core.StringOperator;
import com.sap.client.odata.v4.core.UndefinedException;
import com.sap.client.odata.v4.core.UsageException;

public class DataMethodCall
{
   private DataMethod method_;

   private ParameterList parameters_;

   public DataMethodCall()
   {
   }
   
   public static DataMethodCall apply( DataMethod method, ParameterList parameters )
   {
      int formalLen = method.getParameters().length();
      int actualLen = parameters.length();
      // Counts are compared first, so an extra or missing parameter fails here before any name is
      // looked up.
      if( actualLen != formalLen )
      {
         throw UsageException.withMessage( "Incorrect parameter count for method '" + method.getName() + "': " +
            "# formal parameters = " + formalLen + ", # actual parameters = " + actualLen + "." );
      }
      for( int i = 0; i < formalLen; i++ )
      {
         Parameter formalParameter = method.getParameters().get( i );
         Parameter actualParameter = null;
         // Linear search by name, taking the first actual parameter whose name matches; position
         // plays no part.
         for( int j = 0; j < actualLen; j++ )
         {
            Parameter p = parameters.get( j );
            if( StringOperator.equal( p.getName(), formalParameter.getName() ) )
            {
               actualParameter = p;
               break;
            }
         }
         if( actualParameter == null )
         {
            throw UndefinedException.withMessage( "Missing value for parameter '" + formalParameter.getName() + "'." );
         }
         DataType formalType = formalParameter.getType();
         // A null value cannot give a type, so it is taken as the formal type and always passes
         // the type check; otherwise the value is unwrapped from NullableObject and its DataType
         // is read.
         DataType actualType = actualParameter.getValue() == null ?
            formalParameter.getType() : ((DataValue)NullableObject.getValue( actualParameter.getValue() )).getDataType();
         // Types are compared by reference, so the actual value's DataType must be the same object
         // as the formal one; a subtype or equal copy fails.
         if( actualType != formalType )
         {
            throw CastException.withMessage( "Incorrect parameter type for method '" + method.getName() + "'" +
               " parameter '" + formalParameter.getName() + "': " +
               "formal type = " + formalType.getName() + ", actual type = " + actualType.getName() + "." );
         }
      }
      // Reached only when every formal parameter matched by name and type.
      return create( method, parameters );
   }
   
   public DataMethod getMethod()
   {
      return (DataMethod)CheckProperty.isDefined( this, "method", method_ );
   }
   
   public void setMethod( DataMethod value )
   {
      method_ = value;
   }
   
   public ParameterList getParameters()
   {
      return (ParameterList)CheckProperty.isDefined( this, "parameters", parameters_ );
   }
   
   public void setParameters( ParameterList value )
   {
      parameters_ = value;
   }
   
   /**
    * Private factory used after validation; the public no-argument constructor and the setters
    * skip every check in apply.
    */
   private static DataMethodCall create( DataMethod method, ParameterList parameters )
   {
      DataMethodCall methodCall = new DataMethodCall();
      methodCall.setMethod( method );
      methodCall.setParameters( parameters );
      return methodCall;
   }
}
