package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.IntFunction;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.StringOperator;
import com.sap.client.odata.v4.csdl.CsdlDocument;

/**
 * Exposed class for internal use in parsing or formatting.
 * <p>
 * For internal use only.
 */
public class DataContext {
   private CsdlDocument csdlDocument_;
   /**
    * Zero stands for "no version given", which is why withVersion ignores it.
    */
   private int          versionCode_ = 0;

   /**
    * The document must not be null, since its version code is read at once. withVersion can later
    * override that version code.
    */
   public DataContext ( CsdlDocument csdlDocument ) {
      setCsdlDocument(csdlDocument);
      this.setVersionCode(csdlDocument.getVersionCode());
   }

   /**
    * The alias map is created on first use. Keys are numbered from the current map size, so an
    * empty map yields "p1" and a map with two entries yields "p3". Numbers stay distinct only
    * while entries are added and never removed.
    */
   String addAlias ( final DataValue value ) {
      DataValueMap map = Default_new_DataValueMap.ifNull(this.getAliasValues());
      this.setAliasValues(map);
      String key = CharBuffer.join2("p", IntFunction.toString(1 + map.size()));
      map.set(key, value);
      return key;
   }

   /**
    * Passing false leaves SUPPORTS_ALIAS as it is and does not clear it.
    */
   DataContext allowAlias ( boolean allowed ) {
      if ( allowed ) {
         setBindOptions(this.getBindOptions() | SUPPORTS_ALIAS);
      }
      return this;
   }

   /**
    * Depth-first search that returns the given type or the first subtype at any depth whose name
    * matches. Returns null if none matches. The start type must not be null.
    */
   public static ComplexType findActualComplex ( ComplexType complextype, String name ) {
      if ( StringOperator.equal(complextype.getName(), name) ) return complextype;
      ComplexTypeList subtypes = complextype.getSubtypes();
      if ( subtypes != null ) {
         int length = subtypes.length();
         for ( int index = 0; index < length; ++index ) {
            ComplexType subtype = findActualComplex(subtypes.get(index), name);
            if ( subtype != null ) {
               return subtype;
            }
         }
      }
      return null;
   }

   /**
    * Same depth-first search as findActualComplex, but over entity subtypes.
    */
   public static EntityType findActualEntity ( EntityType entitytype, String name ) {
      if ( StringOperator.equal(entitytype.getName(), name) ) return entitytype;
      EntityTypeList subtypes = entitytype.getSubtypes();
      if ( subtypes != null ) {
         int length = subtypes.length();
         for ( int index = 0; index < length; ++index ) {
            EntityType subtype = findActualEntity(subtypes.get(index), name);
            if ( subtype != null ) {
               return subtype;
            }
         }
      }
      return null;
   }

   public static DataContext forConversionToString () {
      return new ValueToStringContext();
   }

   public DataValueMap getAliasValues () {
      return aliasValues_;
   }

   public String getAvoidInPaths () {
      return avoidInPaths_;
   }

   public int getBindOptions () {
      return bindOptions_;
   }

   public ComplexType getComplexType ( String name ) {
      return this.getCsdlDocument().getComplexType(name);
   }

   public final CsdlDocument getCsdlDocument () {
      return ( CsdlDocument )CheckProperty.isDefined(this, "csdlDocument", csdlDocument_);
   }

   public DataMethod getDataMethod ( String name ) {
      return this.getCsdlDocument().getDataMethod(name);
   }

   public DataQuery getDataQuery () {
      return dataQuery_;
   }

   public StructureType getDerivedType () {
      return derivedType_;
   }

   public EntitySet getEntitySet ( String name ) {
      return this.getCsdlDocument().getEntitySet(name);
   }

   public EntityType getEntityType ( String name ) {
      return this.getCsdlDocument().getEntityType(name);
   }

   public boolean getFollowNext () {
      return followNext_;
   }

   /**
    * makeRelative relies on a null result to reject a path segment that names no data method.
    */
   public DataMethod getOptionalDataMethod ( String name ) {
      return this.getCsdlDocument().getDataMethods().get(name);
   }

   /**
    * Looks up the lookup sets; makeRelative treats a null result as "not an entity set".
    */
   public EntitySet getOptionalEntitySet ( String name ) {
      return this.getCsdlDocument().getLookupSets().get(name);
   }

   // this getter should always be used, because it can be overridden
   public String getServiceRoot () {
      return "http://odata.host/";
   }

   public final int getVersionCode () {
      return versionCode_;
   }

   public boolean hasMetadata () {
      return true;
   }

   public boolean hasStructureType ( String name ) {
      CsdlDocument csdlDocument = this.getCsdlDocument();
      return csdlDocument.getComplexTypes().has(name) || csdlDocument.getEntityTypes().has(name);

   }

   /**
    * Sets only the request-payload bit and keeps all other bind options.
    */
   public DataContext inRequest () {
      setBindOptions(this.getBindOptions() | IS_REQUEST_PAYLOAD);
      return this;
   }

   /**
    * Clears only the request-payload bit and keeps all other bind options.
    */
   public DataContext inResponse () {
      setBindOptions(this.getBindOptions() & ~IS_REQUEST_PAYLOAD);
      return this;
   }

   /**
    * Tries to find an entity set that matches a specified name.
    * <p>
    * This is only attempted if nothing is expected yet, or if the only expected
    * item has an undefined entity set. If a matching set is found, it replaces
    * that item and is pushed as the expected set.
    * </p>
    *
    * @param   key  may be <code>null</code>.
    *          The entity set name to match.
    *
    * @return   <code>true</code> iff a matching set is found, <code>false</code> iff not.
    */
   public boolean inferEntitySet ( String key ) {
      if ( key != null ) {
         ExpectedItemList expectedList = this.expectedStack;
         int expectedCount = expectedList.length();
         // && binds tighter than ||, so this means: the stack is empty, or it holds a single item
         // whose entity set is undefined.
         if ( expectedCount == 0
            || expectedCount == 1
            && expectedList.get(0).getEntitySet() == EntitySet.undefined
         ) {
            EntitySet entitySet = QueryParser.inferEntitySet(key, this);
            if ( entitySet != null ) {
               // Drops the undefined placeholder, so the stack ends up holding just the inferred
               // set.
               if ( expectedCount == 1 ) {
                  expectedList.removeLast();
               }
               this.pushExpected(entitySet);
               return true;
            }
         }
      }
      return false;
   }

   public String makeRelative ( String href ) {
      if ( href != null ) {
         int schemeIndex = StringFunction.indexOf(href, "://");
         int firstSlash = 0;
         if ( schemeIndex != -1 ) { // is absolute
            firstSlash = StringFunction.indexOfChar(href, '/', 3 + schemeIndex);
            if ( firstSlash == -1 ) {
               return null;
            }
         }
         final int length = href.length();
         int partBegin = firstSlash;
         // The loop runs to length inclusive so the last segment is tested too. The end of the
         // string acts as a closing '/'.
         for ( int index = partBegin; index <= length; ++index ) {
            char ch;
            if ( index == length ) {
               ch = '/';
            } else {
               ch = href.charAt(index);
            }
            if ( ch == '/' || ch == '?' || ch == '(' || ch == ':' ) {
               String candidate = StringFunction.substring(href, partBegin, index);
               candidate = StringFunction.percentDecode(candidate);
               if ( this.getOptionalEntitySet(candidate) != null ) {
                  return StringFunction.slice(href, partBegin);
               }
               if ( this.getOptionalDataMethod(candidate) != null ) {
                  return StringFunction.slice(href, partBegin);
               }
               // Only '/' starts a new segment. After '?', '(' or ':' the next candidate still
               // begins at the same segment start.
               if ( ch == '/' ) {
                  partBegin = 1 + index;
               }
            }
         }
      }
      return null;
   }

   /**
    * Falls back to href unchanged, including null, when no relative form is found.
    */
   public String maybeRelative ( String href ) {
      String makeRelative = this.makeRelative(href);
      if ( makeRelative != null ) {
         return makeRelative;
      }
      return href;
   }

   public void popExpected () {
      this.expectedStack.removeLast();
   }

   /**
    * Clears any old value that prepareToPatch attached, so the complex value is formatted without
    * it.
    */
   public void prepareToFormat ( DataValue value ) {
      if ( value instanceof ComplexValue ) {
         ComplexValue complex = ( ComplexValue )value;
         complex.setOldComplex(null);
      }
   }

   public void prepareToPatch ( DataValue value, DataValue oldValue ) {
      if ( !(value instanceof ComplexValue) || !(oldValue instanceof ComplexValue) ) {
         return;
      }
      ComplexValue complex = ( ComplexValue )value;
      ComplexValue oldComplex = ( ComplexValue )oldValue;
      final int bindOptions = this.getBindOptions();
      // The old value is attached only for the change-based edit options. Otherwise any previously
      // attached old value stays as it is.
      if ( (bindOptions & CHANGES_ONLY) != 0 || (bindOptions & KEY_AND_CHANGES) != 0 ) {
         complex.setOldComplex(oldComplex);
      }
   }

   public void pushExpected ( EntitySet entitySet ) {
      this.pushExpected(entitySet, null);
   }

   public void pushExpected ( final EntitySet entitySet, final StructureType derivedType ) {
      this.expectedStack.add(createExpectedItem(derivedType, entitySet));
   }

   /**
    * Resolves any data type that may occur in the CSDL document.
    * <p>
    * Builtin, simple, enum, complex and entity types are searched in that order.
    * </p>
    *
    * @param   name  not <code>null</code>.
    *          The name of any kind of type.
    *
    * @return  may be <code>null</code>.
    *          The data type that was resolved, or <code>null</code> if none matches.
    */
   public DataType resolveAnyType ( String name ) {
      // The first match wins, so a builtin name hides a schema type of the same name.
      CsdlDocument csdlDocument = this.getCsdlDocument();
      DataType builtin = csdlDocument.getBuiltinTypes().get(name);
      if ( builtin != null ) return builtin;
      SimpleType simple = csdlDocument.getSimpleTypes().get(name);
      if ( simple != null ) return simple;
      EnumType enumType = csdlDocument.getEnumTypes().get(name);
      if ( enumType != null ) return enumType;
      ComplexType complex = csdlDocument.getComplexTypes().get(name);
      if ( complex != null ) return complex;
      EntityType entity = csdlDocument.getEntityTypes().get(name);
      if ( entity != null ) return entity;
      return null;
   }

   public void setAliasValues ( DataValueMap newAliasValues ) {
      this.aliasValues_ = newAliasValues;
   }

   public void setAvoidInPaths ( String newAvoidInPaths ) {
      this.avoidInPaths_ = newAvoidInPaths;
   }

   public void setBindOptions ( int bindOptions ) {
      this.bindOptions_ = bindOptions;
   }

   public final void setCsdlDocument ( CsdlDocument csdlDocument ) {
      this.csdlDocument_ = csdlDocument;
   }

   public void setDataQuery ( DataQuery query ) {
      this.dataQuery_ = query;
   }

   public void setDerivedType ( StructureType newDerivedType ) {
      this.derivedType_ = newDerivedType;
   }

   public void setFollowNext ( boolean newFollowNext ) {
      this.followNext_ = newFollowNext;
   }

   public final void setVersionCode ( int versionCode ) {
      this.versionCode_ = versionCode;
   }

   /**
    * An empty stack yields a fresh item with an undefined entity set. That item is not pushed.
    */
   public ExpectedItem topExpected () {
      ExpectedItemList list = this.expectedStack;
      if ( list.length() == 0 ) {
         return createExpectedItem(null, EntitySet.undefined);
      }
      return list.last();
   }

   public DataContext withExpected ( EntitySet entitySet ) {
      return this.withExpected(entitySet, null);
   }

   public DataContext withExpected ( EntitySet entitySet, StructureType derivedType ) {
      this.pushExpected(entitySet, derivedType);
      return this;
   }

   /**
    * Replaces all bind options rather than adding to them.
    */
   public DataContext withOptions ( int options ) {
      this.setBindOptions(options);
      return this;
   }

   /**
    * Zero keeps the current version code.
    */
   public DataContext withVersion ( int versionCode ) {
      if ( versionCode != 0 ) {
         this.setVersionCode(versionCode);
      }
      return this;
   }

   private static ExpectedItem createExpectedItem ( final StructureType derivedType, final EntitySet entitySet ) {
      ExpectedItem item = new ExpectedItem();
      item.setDerivedType(derivedType);
      item.setEntitySet(entitySet);
      return item;
   }

   /** Data context operation scope:  Don't strip metadata. */
   public static final int FULL_METADATA = 1<<5;

   /**
    * The flags in this class each use a distinct bit from 0 to 17, with every bit in that range
    * taken, so a new flag needs 1<<18 or higher.
    */
   public static final int IEEE_754_COMPATIBLE = 1<<14;

   /** Data context bind option:  Participate in aliasing protocol. */
   public static final int SUPPORTS_ALIAS = 1<<7;

   /** Data context bind option:  Entity id is required. */
   public static final int REQUIRES_ID = 1<<13;

   public static final int ISO_8601_COMPATIBLE = 1<<17;

   public static final int IS_DELTA_RESPONSE = 1<<10;

   /** Data context bind option:  The value is part of a request payload. */
   public static final int IS_REQUEST_PAYLOAD = 1<<15;

   /** Data context bind option:  Receive value from client. */
   public static final int RECEIVE_FROM_CLIENT = 1<<16;

   /** Data context operation scope:  Send value to client. */
   public static final int SEND_TO_CLIENT = 1<<3;

   /** Data context operation scope:  Format or parse a value. */
   public static final int VALUE_TO_STRING = 1<<4;

   public static final int SAP_ENTITY_STATE_ANNOTATIONS = 1<<11;

   public static final int SAP_OLD_ENTITY_VALUES = 1<<12;

   /** Data context edit option:  Send keys and changes. */
   public static final int KEY_AND_CHANGES = 1<<2;

   /** Data context edit option:  Send only changes. */
   public static final int CHANGES_ONLY = 1<<1;

   /** Data context edit option:  Send only keys. */
   public static final int KEY_ONLY = 1<<0;

   /** Data context operation scope:  Format or parse a name in a path. */
   public static final int IN_REQUEST_PATH = 1<<8;

   /**
    * Data context operation scope:  Format or parse a name in a query option
    * value.
    */
   public final static  int IN_QUERY_STRING = 1<<9;

   public static final int REQUIRES_TYPE = 1<<6;

   private String      avoidInPaths_;
   private DataValueMap    aliasValues_;
   private DataQuery   dataQuery_;
   private StructureType derivedType_;
   /**
    * No bind options are set initially.
    */
   private int bindOptions_ = 0;

   /**
    * The top of this stack is its last item.
    */
   private ExpectedItemList expectedStack = new ExpectedItemList();

   /**
    * Following next links is on by default.
    */
   private boolean followNext_ = true;
}
