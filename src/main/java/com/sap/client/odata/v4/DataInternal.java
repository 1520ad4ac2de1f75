/*
 * Static helpers shared across the OData client: fixed negative property ids, a version string
 * checked when the class loads, list types with undefined item types, ETag creation and checking,
 * and OData type-name formatting. odataTypeName recurses once into a list's item type, maps the
 * type code to a name, then adds the "Edm." prefix and "#" marker as asked. The remaining methods
 * only forward to StructureBase accessors or wrap a query result.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Assert;
import com.sap.client.odata.v4.core.BooleanArray;
import com.sap.client.odata.v4.core.CharFunction;
import com.sap.client.odata.v4.core.DebugConsole;
import com.sap.client.odata.v4.core.StringFunction;

public abstract class DataInternal
{
   /**
    * The three media ids are -1 to -3, just above zero and well outside the stream ranges below.
    */
   public final static int MEDIA_PROPERTY_ID = -1;
   public final static int MEDIA_PROPERTY_ETAG_ID = -2;
   public final static int MEDIA_PROPERTY_TYPE_ID = -3;
   
   /**
    * The stream type ids run from -2999999 to -2000000 and the ETag ids from -1999999 to -1000000,
    * so the two ranges and the media ids never overlap.
    */
   public final static int STREAM_PROPERTY_MIN_TYPE_ID = -2999999;
   public final static int STREAM_PROPERTY_MIN_ETAG_ID = -1999999;
   public final static int STREAM_PROPERTY_MAX_ETAG_ID = -1000000;
   public final static int STREAM_PROPERTY_MAX_TYPE_ID = -2000000;
   
   
   /**
    * Set during class initialisation, so a malformed constant makes getVersion report an error
    * before any other static here is used.
    */
   public final static String xsVersion = getVersion();
   private final static String XS_VERSION_EQUALS_VALUE =
      "xs.version=19.1.1-0d1263-20190301\n";
   private static String getVersion()
   {
      // Takes the trimmed text after the last "=", which also drops the trailing newline.
      String version = StringFunction.trim( StringFunction.afterLast( XS_VERSION_EQUALS_VALUE, "=" ) );
      // The version must be non-empty, start with a digit and contain at least one dot.
      if( (version.length() == 0) || !CharFunction.isDigit( version.charAt(0) ) || !StringFunction.includes( version, "." ) )
         Assert.error( "Illegal XScript version: " + version );
      return version;
   }
   
   public final static DataType ENTITY_LIST_TYPE = DataType.listOf( EntityType.undefined );
   public final static DataType DATA_LIST_TYPE = DataType.listOf( DataType.unknown );
   public final static DataType COMPLEX_LIST_TYPE = DataType.listOf( ComplexType.undefined );

   public static String generateETag()
   {
      // The quotes around the GUID text make the result pass checkETag's strong-tag form.
      return "\"" + StringFunction.toUpperCase( GuidValue.random().toString32() ) + "\"";
   }

   public static boolean checkETag( String value )
   {
      boolean ok = true;
      // A null ETag counts as valid; only a present value is checked.
      if( value != null )
      {
         // Accepts a strong tag starting with a quote or a weak tag starting with W/ and a quote;
         // both must end with a quote.
         ok = (value.startsWith( "\"" ) || value.startsWith( "W/\"" )) && value.endsWith( "\"" );
         if( !ok )
         {
            DebugConsole.error( "Invalid ETag string: " + value );
            DebugConsole.dumpStack();
         }
      }
      return ok;
   }

   public static String odataTypeName( DataType type, int odataVersion, boolean useEdm, boolean useNs )
   {
      if( type.isList() )
      {
         // The item name always gets the Edm prefix when it qualifies and never the hash; only the
         // outer collection can get "#". For a basic, non-derived Int32 item with useNs true this
         // yields "#Collection(Edm.Int32)".
         String name = "Collection(" + odataTypeName( type.getItemType(), odataVersion, true, false ) + ")";
         if( useNs ) name = "#" + name;
         return name;
      }
      // Versions 400 and above use the newer names for codes 22, 23, 24 and 26; below that, codes
      // 22 and 24 both map to "DateTime" and codes 23 and 26 to "Time".
      boolean isEdmNs = odataVersion >= 400;
      String name;
      // Type codes as returned by DataType.getCode()
      switch( type.getCode() )
      {
         case 1:
         case 4: name = "String"; break;
         case 2: name = "Binary"; break;
         case 3: name = "Boolean"; break;
         case 5: name = "SByte"; break;
         case 6: name = "Int16"; break;
         case 7: name = "Int32"; break;
         case 8: name = "Int64"; break;
         case 9:
         case 10: name = "Decimal"; break;
         case 11: name = "Single"; break;
         case 12: name = "Double"; break;
         case 13: name = "Byte"; break;
         case 18: name = "Guid"; break;
         case 19: name = "Stream"; break;
         case 22: name = isEdmNs ? "Date" : "DateTime"; break;
         case 23: name = isEdmNs ? "TimeOfDay" : "Time"; break;
         case 24: name = isEdmNs ? "DateTimeOffset" : "DateTime"; break;
         case 25: name = "DateTimeOffset"; break;
         case 26: name = isEdmNs ? "Duration" : "Time"; break;
         default: name = type.getName(); break;
      }
      // "Edm." is added only when useEdm is true and the type is basic or stream and not derived;
      // every other type keeps its own name unprefixed.
      name = optionalEdm( name, !useEdm || !((type.isBasic() || type.isStream()) && !type.isDerived()) );
      return optionalHash( name, useNs );
   }
   
   private static String optionalEdm( String name, boolean suppress )
   {
      return suppress ? name : "Edm." + name;
   }
   
   private static String optionalHash( String name, boolean useHash )
   {
      return useHash ? "#" + name : name;
   }
   
   public static QueryResult queryResult( DataQuery query, Object result )
   {
      // A result that is already a QueryResult is returned as is; anything else is cast to a
      // nullable DataValue and wrapped with the query.
      if( result instanceof QueryResult )
      {
         return (QueryResult)result;
      }
      else
      {
         return new QueryResult( query, Any_asNullable_data_DataValue.cast( result ) );
      }
   }

   public static DataValueList structureDataList( StructureBase structure )
   {
      return structure.get_data();
   }

   public static BooleanArray structureHasArray( StructureBase structure )
   {
      return structure.get_has();
   }

   public static void fixInferred( StructureBase structure )
   {
      structure.fixInferred();
   }
}
