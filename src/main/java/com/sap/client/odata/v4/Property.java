/*
 * Describes one property of an entity or complex type and reads and writes that property's value
 * inside a StructureBase passed to each accessor. Metadata such as the data type, facets (lengths,
 * precision, scale, SRID), key, nullable and persistence flags and the column mapping live in
 * plain fields filled by setters. The typed get and set pairs hand storage to the StructureBase
 * and convert through the value classes' unwrap, of, toNullable and ofNullable methods. Setters
 * for reference types without Nullable in the name reject null through checkNotNull, while list
 * getters create and store an empty typed list on first access. Every method that inspects the
 * type goes through getType, so setType must have supplied a type first.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Assert;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.Ignore;
import com.sap.client.odata.v4.core.ObjectFunction;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.StringOperator;
import com.sap.client.odata.v4.core.UsageException;

import java.math.BigDecimal;
import java.math.BigInteger;

public class Property
 extends PropertyPath
{
  /**
   * Codes for the foreign-key placement reported by hasForeignKeys; in this class hasForeignKeys
   * returns HAS_NO_FOREIGN_KEYS.
   */
  public static final int HAS_FOREIGN_KEYS_IN_SOURCE = 1;
  public static final int HAS_FOREIGN_KEYS_IN_TARGET = 2;
  public static final int HAS_NO_FOREIGN_KEYS = 0;
  /**
   * Codes for on-delete actions; getOnDeleteAction here returns 0, which matches none of these
   * four codes.
   */
  public static final int ON_DELETE_CASCADE = 1;
  public static final int ON_DELETE_RESTRICT = 2;
  public static final int ON_DELETE_SET_DEFAULT = 3;
  public static final int ON_DELETE_SET_NULL = 4;

  /**
   * Stays null until the first call to getAnnotations, so other code should read it through that
   * method rather than through the field.
   */
  private AnnotationMap _annotations;

  /**
   * Changed through setImmutable, which also removes the Immutable core annotation when this flag
   * goes from true to false.
   */
  private boolean _isImmutable = false;

  private boolean canBeRemoved_ = false;

  /**
   * A null column makes isPersistent report false; any non-null name, even an empty one, counts as
   * persistent.
   */
  private String column_;

  private String columnType_;

  private CustomPath customPath_;

  private DataValue defaultValue_ = null;

  private boolean isExtension_ = false;

  private boolean isForeignKey_ = false;

  private boolean isKey_ = false;

  private boolean isNullable_ = false;

  private boolean isOptimistic_ = false;

  private boolean isRemoved_ = false;

  /**
   * Starts true, while every other boolean flag in this class starts false.
   */
  private boolean isUnicode_ = true;

  private EntitySet offlineLinks_;

  private int id_ = 0;

  /**
   * Compared with minLength_ by getFixedLength; both start at 0, which getFixedLength treats as
   * not fixed.
   */
  private int maxLength_ = 0;

  private int minLength_ = 0;

  private int precision_ = 0;

  private int scale_ = 0;

  private int srid_ = 0;

  private int systemFlags_ = 0;

  private String name_ = "";

  /**
   * Placeholder owner that shows up in getQualifiedName, toString and the entity error messages
   * until setOwningType replaces it.
   */
  private String owningType_ = "UNKNOWN";

  /**
   * Read only through getType, on which isCollection, isStream, isStructural, isNavigation and the
   * typed getType-style lookups all depend.
   */
  private DataType type_;

  /**
   * Guard for the setters without Nullable in their names: a null value is turned into a
   * UsageException that names the rejected method and the Nullable variant to call instead.
   */
  private void checkNotNull(Object value, String methodName)
  {
    if (value == null) {
      String verb = StringFunction.slice(methodName, 0, 3);
      String suffix = StringFunction.slice(methodName, 3);
      // The first three characters of the method name are treated as the verb, so the name must
      // start with set or Set for the suggested variant to come out right.
      Assert.isTrue((StringOperator.equal(verb, "set")
		     || StringOperator.equal(verb, "Set")),
		    "/data/home/builduser/prod-build18010/w/naasmobile-odata-core-framework/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/Property_set.xs:465:9");
      // Example: setString called with null yields a message naming setString and suggesting
      // setNullableString, built as verb set, then Nullable, then suffix String.
      throw (UsageException.withMessage
	     (CharBuffer.join5("The ''", methodName,
			       "' method does not accept null values; use ''",
			       CharBuffer.join3(verb, "Nullable", suffix),
			       "' to set values which might be null.")));
    }
  }

  public Annotation getAnnotation(String name)
  {
    return getAnnotations().getRequiredForCaller(name, this);
  }

  public AnnotationList getAnnotationList()
  {
    return getAnnotations().values();
  }

  public AnnotationMap getAnnotationMap()
  {
    return getAnnotations();
  }

  /**
   * Gets the annotations for this property, creating the annotations on demand
   * if necessary.
   */
  public AnnotationMap getAnnotations()
  {
    AnnotationMap map = _annotations;
    if (map == null) _annotations = map = new AnnotationMap();
    return map;
  }

  /**
   * Gets the basic list value of this property, creating and storing an empty
   * list of the property's type if there is no value yet.
   */
  public DataValueList getBasicList(StructureBase base)
  {
    // An existing value is returned as stored, cast to a list.
    if (base.hasDataValue(this)) {
      DataValue value = base.getRequiredValue(this);
      return Any_as_data_DataValueList.cast(value);
    }
    // With no value yet, the new empty list is stored in base before being returned, so items the
    // caller adds land in the structure and the next call returns this same list.
    DataValueList list = new DataValueList().withType(getType());
    base.setDataValue(this, list);
    return list;
  }

  /**
   * Get the value of this property in the specified structure.
   */
  public byte[] getBinary(StructureBase base)
  {
    // Uses getRequiredValue, whereas getNullableBinary reads through getDataValue and toNullable;
    // the same split runs through every typed getter pair.
    DataValue value = base.getRequiredValue(this);
    return BinaryValue.unwrap(value);
  }

  /**
   * Get the value of this property in the specified structure.
   */
  public boolean getBoolean(StructureBase base)
  {
    DataValue value = base.getRequiredValue(this);
    return BooleanValue.unwrap(value);
  }

  /**
   * Get the value of this property in the specified structure.
   */
  public byte getByte(StructureBase base)
  {
    DataValue value = base.getRequiredValue(this);
    return ByteValue.unwrap(value);
  }

  public boolean getCanBeRemoved()
  {
    return canBeRemoved_;
  }

  public String getColumn()
  {
    return column_;
  }

  public String getColumnType()
  {
    return columnType_;
  }

  /**
   * Get the value of this property in the specified structure.
   */
  public ComplexValue getComplex(StructureBase base)
  {
    DataValue value = base.getRequiredValue(this);
    return Any_as_data_ComplexValue.cast(value);
  }

  public ComplexValueList getComplexList(StructureBase base)
  {
    if (base.hasDataValue(this)) {
      DataValue value = base.getRequiredValue(this);
      return Any_as_data_ComplexValueList.cast(value);
    }
    // Same create-and-store step as getBasicList, so the returned list is the one held by base.
    ComplexValueList list = new ComplexValueList().withType(getType());
    base.setDataValue(this, list);
    return list;
  }

  public ComplexType getComplexType()
  {
    DataType dt = getType();
    // A complex list does not pass this check; getItemComplexType is the lookup for that case.
    if (!dt.isComplex()) {
      throw (UsageException.withMessage
	     (CharBuffer.join4(CharBuffer.join2("Type '",
						ObjectFunction.toString(dt)),
			       "' for property '", getName(),
			       "' is not a complex type.")));
    }
    return Any_as_data_ComplexType.cast(dt);
  }

  public CustomPath getCustomPath()
  {
    return customPath_;
  }

  /**
   * Reports this property's declared type as the data type of the path it forms.
   */
  @Override
  public DataType getDataType()
  {
    return getType();
  }

  /**
   * Get the value of this property in the specified structure.
   */
  public BigDecimal getDecimal(StructureBase base)
  {
    DataValue value = base.getRequiredValue(this);
    return DecimalValue.unwrap(value);
  }

  public DataValue getDefaultValue()
  {
    return defaultValue_;
  }

  /**
   * Get the value of this property in the specified structure.
   */
  public double getDouble(StructureBase base)
  {
    DataValue value = base.getRequiredValue(this);
    return DoubleValue.unwrap(value);
  }

  /**
   * Get the value of this property in the specified structure.
   */
  public EntityValue getEntity(StructureBase base)
  {
    return Any_as_data_EntityValue.cast(base.getRequiredValue(this));
  }

  public EntityValueList getEntityList(StructureBase base)
  {
    // A single-valued property yields a list of zero or one entity.
    if (!isCollection()) {
      // The list built here is new on each call and never stored, so adding to it does not change
      // base; with no entity the shared EntityValueList.empty is returned instead.
      EntityValue value = getNullableEntity(base);
      if (value == null) {
	return EntityValueList.empty;
      }
      EntityValueList list = new EntityValueList().withType(getType());
      list.add(value);
      return list;
    }
    // For a collection with no value yet, an empty typed list is stored in base first, as
    // getBasicList does, so later calls return the same list.
    if (!base.hasDataValue(this)) {
      EntityValueList list = new EntityValueList().withType(getType());
      base.setDataValue(this, list);
      return list;
    }
    DataValue value = base.getRequiredValue(this);
    return Any_as_data_EntityValueList.cast(value);
  }

  public EntityType getEntityType()
  {
    DataType dataType = getType();
    // Unlike the complex and enum checks, the message names owner and property, for example
    // property 'Customer.Orders'.
    if (!dataType.isEntity()) {
      throw (UsageException.withMessage
	     (CharBuffer.join6(CharBuffer.join2("Type '",
						ObjectFunction.toString(dataType)),
			       "' for property '", getOwningType(),
			       ".", getName(),
			       "' is not an entity type.")));
    }
    return Any_as_data_EntityType.cast(dataType);
  }

  /**
   * Get the value of this property in the specified structure.
   */
  public EnumValue getEnum(StructureBase base)
  {
    DataValue value = base.getRequiredValue(this);
    return Any_as_data_EnumValue.cast(value);
  }

  public EnumType getEnumType()
  {
    DataType dt = getType();
    if (!dt.isEnum()) {
      throw (UsageException.withMessage
	     (CharBuffer.join4(CharBuffer.join2("Type '",
						ObjectFunction.toString(dt)),
			       "' for property '", getName(),
			       "' is not an enum type.")));
    }
    return Any_as_data_EnumType.cast(dt);
  }

  public boolean getFixedLength()
  {
    // True only when both lengths match and are nonzero: min 10 and max 10 gives true, min 0 and
    // max 0 gives false, min 5 and max 10 gives false.
    int min = getMinLength();
    return min == getMaxLength() && min != 0;
  }

  /**
   * Get the value of this property in the specified structure.
   */
  public float getFloat(StructureBase base)
  {
    DataValue value = base.getRequiredValue(this);
    return FloatValue.unwrap(value);
  }

  /**
   * Get the value of this property in the specified structure.
   */
  public GuidValue getGuid(StructureBase base)
  {
    DataValue value = base.getRequiredValue(this);
    return Any_as_data_GuidValue.cast(value);
  }

  public int getId()
  {
    return id_;
  }

  /**
   * Get the value of this property in the specified structure.
   */
  public int getInt(StructureBase base)
  {
    DataValue value = base.getRequiredValue(this);
    return IntValue.unwrap(value);
  }

  /**
   * Get the value of this property in the specified structure.
   */
  public BigInteger getInteger(StructureBase base)
  {
    DataValue value = base.getRequiredValue(this);
    return IntegerValue.unwrap(value);
  }

  public ComplexType getItemComplexType()
  {
    DataType dt = getType();
    // Only a complex list passes; a single complex type fails here and belongs to getComplexType.
    if (!dt.isComplexList()) {
      throw (UsageException.withMessage
	     (CharBuffer.join4(CharBuffer.join2("Type '",
						ObjectFunction.toString(dt)),
			       "' for property '", getName(),
			       "' does not have an item complex type.")));
    }
    return Any_as_data_ComplexType.cast(dt.getItemType());
  }

  public EntityType getItemEntityType()
  {
    DataType dataType = getType();
    // Only an entity list passes; the single-entity case belongs to getEntityType.
    if (!dataType.isEntityList()) {
      throw (UsageException.withMessage
	     (CharBuffer.join6(CharBuffer.join2("Type '",
						ObjectFunction.toString(dataType)),
			       "' for property '", getOwningType(),
			       ".", getName(),
			       "' does not have an item entity type.")));
    }
    return Any_as_data_EntityType.cast(dataType.getItemType());
  }

  /**
   * Get the value of this property in the specified structure.
   */
  public long getLong(StructureBase base)
  {
    DataValue value = base.getRequiredValue(this);
    return LongValue.unwrap(value);
  }

  public int getMaxLength()
  {
    return maxLength_;
  }

  public int getMinLength()
  {
    return minLength_;
  }

  public String getName()
  {
    return name_;
  }

  public byte[] getNullableBinary(StructureBase base)
  {
    // Reads through getDataValue rather than getRequiredValue, and toNullable maps the result to a
    // possibly null Java value; every getNullable method follows this pattern.
    DataValue value = base.getDataValue(this);
    return BinaryValue.toNullable(value);
  }

  public Boolean getNullableBoolean(StructureBase base)
  {
    DataValue value = base.getDataValue(this);
    return BooleanValue.toNullable(value);
  }

  public Byte getNullableByte(StructureBase base)
  {
    DataValue value = base.getDataValue(this);
    return ByteValue.toNullable(value);
  }

  public ComplexValue getNullableComplex(StructureBase base)
  {
    DataValue value = base.getDataValue(this);
    // A null value skips the cast and is returned as null.
    return (value == null ? null : Any_as_data_ComplexValue.cast(value));
  }

  public BigDecimal getNullableDecimal(StructureBase base)
  {
    DataValue value = base.getDataValue(this);
    return DecimalValue.toNullable(value);
  }

  public Double getNullableDouble(StructureBase base)
  {
    DataValue value = base.getDataValue(this);
    return DoubleValue.toNullable(value);
  }

  public EntityValue getNullableEntity(StructureBase base)
  {
    DataValue value = base.getDataValue(this);
    return (value == null ? null : Any_as_data_EntityValue.cast(value));
  }

  public EnumValue getNullableEnum(StructureBase base)
  {
    DataValue value = base.getDataValue(this);
    return Any_asNullable_data_EnumValue.cast(value);
  }

  public Float getNullableFloat(StructureBase base)
  {
    DataValue value = base.getDataValue(this);
    return FloatValue.toNullable(value);
  }

  public GuidValue getNullableGuid(StructureBase base)
  {
    DataValue value = base.getDataValue(this);
    return Any_asNullable_data_GuidValue.cast(value);
  }

  public Integer getNullableInt(StructureBase base)
  {
    DataValue value = base.getDataValue(this);
    return IntValue.toNullable(value);
  }

  public BigInteger getNullableInteger(StructureBase base)
  {
    DataValue value = base.getDataValue(this);
    return IntegerValue.toNullable(value);
  }

  public Long getNullableLong(StructureBase base)
  {
    DataValue value = base.getDataValue(this);
    return LongValue.toNullable(value);
  }

  public Short getNullableShort(StructureBase base)
  {
    DataValue value = base.getDataValue(this);
    return ShortValue.toNullable(value);
  }

  public String getNullableString(StructureBase base)
  {
    DataValue value = base.getDataValue(this);
    return StringValue.toNullable(value);
  }

  public Integer getNullableUnsignedByte(StructureBase base)
  {
    DataValue value = base.getDataValue(this);
    return UnsignedByte.toNullable(value);
  }

  EntitySet getOfflineLinks()
  {
    return offlineLinks_;
  }

  public DataValue getOptionalValue(StructureBase base)
  {
    // Delegates to base.getOptionalValue, a separate lookup from the getDataValue call behind
    // getValue and the getRequiredValue call behind getRequiredValue.
    return base.getOptionalValue(this);
  }

  public String getOwningType()
  {
    return owningType_;
  }

  public int getPrecision()
  {
    return precision_;
  }

  public String getQualifiedName()
  {
    // Example: owning type Customer and name City give Customer/City; with no owning type set the
    // result is UNKNOWN/City.
    return CharBuffer.join3(getOwningType(), "/", getName());
  }

  public StringMap getReferentialConstraints()
  {
    return StringMap.empty;
  }

  public DataValue getRequiredValue(StructureBase base)
  {
    return base.getRequiredValue(this);
  }

  public int getScale()
  {
    return scale_;
  }

  /**
   * Get the value of this property in the specified structure.
   */
  public short getShort(StructureBase base)
  {
    DataValue value = base.getRequiredValue(this);
    return ShortValue.unwrap(value);
  }

  public int getSrid()
  {
    return srid_;
  }

  public StreamLink getStreamLink(StructureBase base)
  {
    return base.getStreamLink(this);
  }

  /**
   * Get the value of this property in the specified structure.
   */
  public String getString(StructureBase base)
  {
    DataValue value = base.getRequiredValue(this);
    return StringValue.unwrap(value);
  }

  public StructureType getStructureType()
  {
    DataType dataType = getType();
    // Accepts both complex and entity types, since StructureType is the cast target for either.
    if (!dataType.isComplex() && !dataType.isEntity()) {
      throw (UsageException.withMessage
	     (CharBuffer.join6(CharBuffer.join2("Type '",
						ObjectFunction.toString(dataType)),
			       "' for property '", getOwningType(),
			       ".", getName(),
			       "' is not a structure type.")));
    }
    return Any_as_data_StructureType.cast(dataType);
  }

  public int getSystemFlags()
  {
    return systemFlags_;
  }

  public DataType getType()
  {
    // The field name "type" is passed so CheckProperty.isDefined can tie its check to this
    // property and field.
    return (DataType) CheckProperty.isDefined(this, "type", type_);
  }

  public int getUnsignedByte(StructureBase base)
  {
    DataValue value = base.getRequiredValue(this);
    return UnsignedByte.unwrap(value);
  }

  /**
   * Uses base.getDataValue, the same call as the getNullable methods, not getRequiredValue.
   */
  public DataValue getValue(StructureBase base)
  {
    return base.getDataValue(this);
  }

  public boolean isCollection()
  {
    // getEntityList uses this to choose between wrapping a single entity and returning the stored
    // list.
    return getType().isList();
  }

  public boolean isExtension()
  {
    return isExtension_;
  }

  public boolean isForeignKey()
  {
    return isForeignKey_;
  }

  public boolean isImmutable()
  {
    return _isImmutable;
  }

  public boolean isKey()
  {
    return isKey_;
  }

  public boolean isNavigation()
  {
    // Defined as the exact complement of isStructural, so a property is navigation only when its
    // type code is one of the two codes excluded there.
    return !isStructural();
  }

  public boolean isNullable()
  {
    return isNullable_;
  }

  public boolean isOptimistic()
  {
    return isOptimistic_;
  }

  public boolean isPersistent()
  {
    // Persistence depends only on a column name having been set, not on the column type.
    return getColumn() != null;
  }

  public boolean isRemoved()
  {
    return isRemoved_;
  }

  public boolean isStream()
  {
    int code = getType().getCode();
    return code == 19 || code == 20;
  }

  public boolean isStructural()
  {
    int code = getType().getCode();
    return code != 52 && code != 63;
  }

  public boolean isUnicode()
  {
    return isUnicode_;
  }

  public DataPath path(Property property)
  {
    // Starts a path at this property and extends it with the given one, giving a two-step path:
    // this property, then the argument.
    return DataPath.of(this).path(property);
  }

  /**
   * Sets the basic list value of this property; a list whose item type is
   * still undefined takes on the property's type.
   */
  public void setBasicList(StructureBase base, DataValueList list)
  {
    DataType dt = list.getDataType();
    // When the list's item type has code 0 and this property is a basic list, the caller's list
    // object is retyped in place before it is stored, so the caller sees the new type too.
    if (dt.isList() && dt.getItemType().getCode() == 0
	&& getType().isBasicList()) {
      list.withType(getType());
    }
    base.setDataValue(this, list);
  }

  /**
   * Set the value of this property in the specified structure.
   */
  public void setBinary(StructureBase base, byte[] value)
  {
    checkNotNull(value, "setBinary");
    base.setDataValue(this, BinaryValue.of(value));
  }

  /**
   * Set the value of this property in the specified structure.
   */
  public void setBoolean(StructureBase base, boolean value)
  {
    // Primitive setters carry no null check because a primitive argument cannot be null.
    base.setDataValue(this, BooleanValue.of(value));
  }

  /**
   * Set the value of this property in the specified structure.
   */
  public void setByte(StructureBase base, byte value)
  {
    base.setDataValue(this, ByteValue.of(value));
  }

  public void setCanBeRemoved(boolean value)
  {
    canBeRemoved_ = value;
  }

  public void setColumn(String value)
  {
    column_ = value;
  }

  public void setColumnType(String value)
  {
    columnType_ = value;
  }

  /**
   * Set the value of this property in the specified structure.
   */
  public void setComplex(StructureBase base, ComplexValue value)
  {
    checkNotNull(value, "setComplex");
    base.setDataValue(this, value);
  }

  public void setComplexList(StructureBase base, ComplexValueList list)
  {
    DataType dt = list.getDataType();
    // Here an undefined item type is detected by identity with ComplexType.undefined rather than
    // by type code, and the caller's list is retyped in place.
    if (dt.isList() && dt.getItemType() == ComplexType.undefined
	&& getType().isComplexList()) {
      list.withType(getType());
    }
    base.setDataValue(this, list);
  }

  public void setContainsTarget(boolean value)
  {
    Ignore.valueOf_boolean(value);
  }

  public void setCustomPath(CustomPath customPath)
  {
    customPath_ = customPath;
  }

  /**
   * Set the value of this property in the specified structure.
   */
  public void setDecimal(StructureBase base, BigDecimal value)
  {
    checkNotNull(value, "setDecimal");
    base.setDataValue(this, DecimalValue.of(value));
  }

  public void setDefaultValue(DataValue value)
  {
    defaultValue_ = value;
  }

  /**
   * Set the value of this property in the specified structure.
   */
  public void setDouble(StructureBase base, double value)
  {
    base.setDataValue(this, DoubleValue.of(value));
  }

  /**
   * Set the value of this property in the specified structure.
   */
  public void setEntity(StructureBase base, EntityValue value)
  {
    checkNotNull(value, "setEntity");
    base.setDataValue(this, value);
  }

  /**
   * Set the value of this property in the specified structure.
   */
  public void setEntityList(StructureBase base, EntityValueList list)
  {
    DataType dt = list.getDataType();
    // As in setComplexList, an undefined item type is matched by identity, here with
    // EntityType.undefined.
    if (dt.isList() && dt.getItemType() == EntityType.undefined
	&& getType().isEntityList()) {
      list.withType(getType());
    }
    base.setDataValue(this, list);
  }

  /**
   * Set the value of this property in the specified structure.
   */
  public void setEnum(StructureBase base, EnumValue value)
  {
    checkNotNull(value, "setEnum");
    base.setDataValue(this, value);
  }

  public void setExtension(boolean value)
  {
    isExtension_ = value;
  }

  /**
   * Set the value of this property in the specified structure.
   */
  public void setFloat(StructureBase base, float value)
  {
    base.setDataValue(this, FloatValue.of(value));
  }

  public void setForeignKey(boolean value)
  {
    isForeignKey_ = value;
  }

  public void setForeignKeys(int value)
  {
    Ignore.valueOf_int(value);
  }

  /**
   * Set the value of this property in the specified structure.
   */
  public void setGuid(StructureBase base, GuidValue value)
  {
    checkNotNull(value, "setGuid");
    base.setDataValue(this, value);
  }

  public void setId(int value)
  {
    id_ = value;
  }

  public void setImmutable(boolean value)
  {
    // Only a real change has any effect; turning the flag off also deletes the Immutable core
    // annotation, while turning it on adds none.
    if (_isImmutable != value) {
      _isImmutable = value;
      if (!value) {
	Ignore.valueOf_boolean(getAnnotations().delete("Org.OData.Core.V1.Immutable"));
      }
    }
  }

  /**
   * Set the value of this property in the specified structure.
   */
  public void setInt(StructureBase base, int value)
  {
    base.setDataValue(this, IntValue.of(value));
  }

  /**
   * Set the value of this property in the specified structure.
   */
  public void setInteger(StructureBase base, BigInteger value)
  {
    checkNotNull(value, "setInteger");
    base.setDataValue(this, IntegerValue.of(value));
  }

  public void setKey(boolean value)
  {
    isKey_ = value;
  }

  /**
   * Set the value of this property in the specified structure.
   */
  public void setLong(StructureBase base, long value)
  {
    base.setDataValue(this, LongValue.of(value));
  }

  public void setMaxLength(int value)
  {
    maxLength_ = value;
  }

  public void setMinLength(int value)
  {
    minLength_ = value;
  }

  public void setName(String value)
  {
    name_ = value;
  }

  public void setNullable(boolean value)
  {
    isNullable_ = value;
  }

  /**
   * Set the value of this property in the specified structure.
   */
  public void setNullableBinary(StructureBase base, byte[] value)
  {
    // ofNullable is given the value even when it is null, unlike setBinary, which rejects null
    // through checkNotNull.
    base.setDataValue(this, BinaryValue.ofNullable(value));
  }

  public void setNullableBoolean(StructureBase base, Boolean value)
  {
    base.setDataValue(this, BooleanValue.ofNullable(value));
  }

  public void setNullableByte(StructureBase base, Byte value)
  {
    base.setDataValue(this, ByteValue.ofNullable(value));
  }

  public void setNullableComplex(StructureBase base, ComplexValue value)
  {
    // The value is stored unchanged, null included; setComplex is the variant that rejects null.
    base.setDataValue(this, value);
  }

  public void setNullableDecimal(StructureBase base, BigDecimal value)
  {
    base.setDataValue(this, DecimalValue.ofNullable(value));
  }

  public void setNullableDouble(StructureBase base, Double value)
  {
    base.setDataValue(this, DoubleValue.ofNullable(value));
  }

  public void setNullableEntity(StructureBase base, EntityValue value)
  {
    base.setDataValue(this, value);
  }

  public void setNullableEnum(StructureBase base, EnumValue value)
  {
    base.setDataValue(this, value);
  }

  public void setNullableFloat(StructureBase base, Float value)
  {
    base.setDataValue(this, FloatValue.ofNullable(value));
  }

  public void setNullableGuid(StructureBase base, GuidValue value)
  {
    base.setDataValue(this, value);
  }

  public void setNullableInt(StructureBase base, Integer value)
  {
    base.setDataValue(this, IntValue.ofNullable(value));
  }

  public void setNullableInteger(StructureBase base, BigInteger value)
  {
    base.setDataValue(this, IntegerValue.ofNullable(value));
  }

  public void setNullableLong(StructureBase base, Long value)
  {
    base.setDataValue(this, LongValue.ofNullable(value));
  }

  public void setNullableShort(StructureBase base, Short value)
  {
    base.setDataValue(this, ShortValue.ofNullable(value));
  }

  public void setNullableString(StructureBase base, String value)
  {
    base.setDataValue(this, StringValue.ofNullable(value));
  }

  public void setNullableUnsignedByte(StructureBase base, Integer value)
  {
    base.setDataValue(this, UnsignedByte.ofNullable(value));
  }

  void setOfflineLinks(EntitySet value)
  {
    offlineLinks_ = value;
  }

  public void setOnDeleteAction(int value)
  {
    Ignore.valueOf_int(value);
  }

  public void setOptimistic(boolean value)
  {
    isOptimistic_ = value;
  }

  public void setOwningType(String value)
  {
    owningType_ = value;
  }

  public void setPartnerPath(String path)
  {
    Ignore.valueOf_nullableString(path);
  }

  public void setPrecision(int value)
  {
    precision_ = value;
  }

  public void setReferentialConstraints(StringMap constraints)
  {
    Ignore.valueOf_any(constraints);
  }

  public void setRemoved(boolean b)
  {
    isRemoved_ = b;
  }

  public void setScale(int value)
  {
    scale_ = value;
  }

  public void setShort(StructureBase base, short value)
  {
    base.setDataValue(this, ShortValue.of(value));
  }

  public void setSrid(int value)
  {
    srid_ = value;
  }

  public void setString(StructureBase base, String value)
  {
    // The check runs before wrapping, so StringValue.of never receives null from this method.
    checkNotNull(value, "setString");
    base.setDataValue(this, StringValue.of(value));
  }

  public void setSystemFlags(int value)
  {
    systemFlags_ = value;
  }

  public void setType(DataType value)
  {
    type_ = value;
  }

  public void setUnicode(boolean value)
  {
    isUnicode_ = value;
  }

  public void setUnsignedByte(StructureBase base, int value)
  {
    base.setDataValue(this, UnsignedByte.of(value));
  }

  public void setValue(StructureBase base, DataValue value)
  {
    base.setDataValue(this, value);
  }

  @Override
  public DataPath toPath()
  {
    // A one-step path holding this property alone; path builds longer ones from it.
    return DataPath.of(this);
  }

  @Override
  public String toString()
  {
    // Example: qualified name Customer/City gives {"@type":"Property","name":"Customer/City"},
    // with the name JSON-escaped.
    return CharBuffer.join3("{\"@type\":\"Property\",\"name\":", StringFunction.toJSON(getQualifiedName()), "}");
  }

  public String urlString()
  {
    // Only the bare name is encoded, not the qualified name; a space in the name becomes %20.
    return StringFunction.percentEncode(getName());
  }

  public boolean getContainsTarget()
  {
    return false;
  }

  public int getOnDeleteAction()
  {
    return 0;
  }

  public String getPartnerPath()
  {
    return null;
  }

  public int hasForeignKeys()
  {
    return HAS_NO_FOREIGN_KEYS;
  }

  @Override
  public DataValue unwrap()
  {
    // The property serves as its own data value, so unwrapping returns it unchanged.
    return this;
  }

}
