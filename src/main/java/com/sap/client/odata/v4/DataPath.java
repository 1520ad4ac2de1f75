package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.NullableObject;

/**
* Represents a property path that identifies the value of a data model element such as an entity, property or named value.
**/
public class DataPath extends PropertyPath
{
  /**
   * 0 means no explicit type, and getPathType then derives one from the defined property.
   */
  private int _type = 0;
  /**
   * When set, this list is the path. toString joins it and ignores the parent, property, dynamic
   * and lambda fields.
   */
  private StringList _segments;
  private DataPath _parent;
  private EntityKey _entityKey;
  private Integer _itemIndex;
  private String dynamicProperty_;
  private Property definedProperty_;
  private String lambdaVariable_;
  /**
   * Instances come only from the static factories below. Each factory sets one kind of segment: a
   * defined property, a dynamic name, a lambda variable or a prebuilt segment list.
   */
  private DataPath()
  {
  }
  /**
  * Sets the numeric position that identifies a data model item of a collection.
  * @return this path.
  **/
  public DataPath atIndex(int itemIndex)
  {
    // Changes this path in place and returns it; no copy is made.
    _itemIndex = itemIndex;
    return this;
  }
  /**
  * Returns the specified data value as a path to an instance of the data model.
  * @param value A data value.
  * @return A reference to the data path, or {@code undefined} if the requested value is not a path or is {@code undefined}.
  **/
  public static DataPath castOptional(DataValue value)
  {
    return Any_asNullable_data_DataPath.cast(value);
  }
  /**
  * Returns the specified data value as a path to an instance of the data model.
  * @param value A data value.
  * @return A reference to the data path.
  **/
  public static DataPath castRequired(DataValue value)
  {
    return Any_as_data_DataPath.cast(value);
  }
  void clearParentPath()
  {
    _parent = null;
  }
  /**
  * Builds a path from an instance of this path that refers to a dynamic sub element with the given name.
  * @param name A property name.
  * @return The resulting path object.
  **/
  public DataPath dynamicPath(String name)
  {
    // A name that the parent property's structure type declares becomes a defined-property path
    // instead. Its type then comes from the declared property rather than defaulting to 87.
    Property parentProperty = getDefinedProperty();
    if (parentProperty != null)
    {
      DataType dataType = parentProperty.getType();
      if (dataType instanceof StructureType)
      {
        Property dynamicProperty = ((StructureType)dataType).getPropertyMap().get(name);
        if (dynamicProperty != null)
          return path(dynamicProperty);
      }
    }
    // An unknown name, or a parent with no defined property, gives a dynamic segment under this
    // path.
    return _new(this, name);
  }
  /**
  * Get the logical data type of the annotated value.
  * @return The logical data type of the annotated value.
  **/
  public DataType getDataType()
  {
    // Codes 81 to 85 and 87 map to their own DataType. Every other code, 86 included, reports
    // BasicType.PATH.
    int pathType = getPathType();
    switch (pathType)
    {
      case 81:
      case 82:
      case 83:
      case 84:
      case 85:
      case 87:
        return DataType.forCode(pathType);
      default:
        break;
    }
    return BasicType.PATH;
  }
  /**
  * Provides access to the parent property referenced by this path.
  * @return The referenced property.
  **/
  public Property getDefinedProperty()
  {
    return definedProperty_;
  }
  /**
  * Gets the dynamic property name referenced by this path.
  * @return The referenced dynamic property.
  **/
  public String getDynamicProperty()
  {
    return dynamicProperty_;
  }
  /**
  * Provides access to the key that identifies the data entity.
  * @return A key that unambiguously identifies an OData entity.
  **/
  public EntityKey getEntityKey()
  {
    return _entityKey;
  }
  /**
  * Gets a value indicating the list index of this path.
  * @return An optional Integer or {@code undefined} if not set.
  **/
  public Integer getItemIndex()
  {
    return _itemIndex;
  }
  /**
  * Provides access to the name of a lambda variable referenced by this path.
  * @return The referenced lambda variable.
  **/
  public String getLambdaVariable()
  {
    return lambdaVariable_;
  }
  /**
  * Returns the path referencing the parent element.
  * @return the parent path or undefined if this is a root element.
  **/
  public DataPath getParentPath()
  {
    return _parent;
  }
  /**
  * Provides all path segments as a string list.
  * @return A string collection containing all path segments.
  **/
  public StringList getPathSegments()
  {
    // Computed once from toString and cached. After that, toString joins the cached list, so
    // clearing the parent later no longer changes the text.
    if (_segments == null)
      _segments = StringList.split(toString(), "/");
    return (StringList)NullableObject.getValue(_segments);
  }
  /**
  * Provides the type code of this path: the explicitly set type if any, otherwise 84 for entity
  * or entity list properties, 83 for other defined properties and 87 when no property is defined.
  **/
  public int getPathType()
  {
    // An explicit type from withSegments wins; passing 0 there falls back to the derived type.
    if (_type != 0)
      return _type;
    Property property = getDefinedProperty();
    if (property != null)
    {
      DataType type = property.getType();
      return type.isEntity() || type.isEntityList() ? 84 : 83;
    }
    return 87;
  }
  /**
  * Returns the most-outer ancestor property.
  * @return the root property.
  **/
  public Property getRootProperty()
  {
    DataPath parent = getParentPath();
    if (parent != null)
    {
      // Recurses to the topmost path. The result is null when that path has no defined property,
      // as for a lambda or dynamic root.
      return parent.getRootProperty();
    }
    return getDefinedProperty();
  }
  /**
  * Returns the count of segments contained in the full path.
  * @return The number of path segments.
  **/
  public int getSegmentCount()
  {
    if (_segments != null)
      return _segments.length();
    DataPath parent = getParentPath();
    if (parent != null)
    {
      // Counts parent links: of(a).path(b).path(c) gives 3.
      return parent.getSegmentCount() + 1;
    }
    return 1;
  }
  /**
  * Indicates whether this path is initialized with a property segment array.
  * @return if true, the path segments are already defined; otherwise, they will be created on the first invocation of {@code @link DataPath.getPathSegments}.
  **/
  public boolean hasSegments()
  {
    return _segments != null;
  }
  /**
  * Indicates whether this path references a navigation property.
  * @return If true, the path value is an entity or an entity set.
  **/
  public boolean isNavigation()
  {
    // True only when getDataType reports code 84, the entity case of getPathType.
    return getDataType().getCode() == 84;
  }
  /**
  * Checks whether this path references the specified property of a data model.
  * @param value A property of the data model.
  * @return true if the specified property is referenced.
  **/
  public boolean isProperty(Property value)
  {
    // Only a root path can match; the same property reached through a parent gives false.
    return getParentPath() == null && NullableObject.hasValue(getDefinedProperty(), value);
  }
  /**
  * Indicates whether this path references a structural property.
  * @return If true, the path value is a structural property.
  **/
  public boolean isStructural()
  {
    return getDataType().getCode() == 83;
  }
  /**
  * Builds a path to a local lambda variable.
  * @param lambdaVariable The name of a local lambda variable.
  * @return The resulting path object.
  **/
  public static DataPath lambda(String lambdaVariable)
  {
    return _newLambda(lambdaVariable);
  }
  /**
  * Builds a path to an instance of the data model.
  * @param definedProperty A property of the data model.
  * @return The resulting path object.
  **/
  public static DataPath of(Property definedProperty)
  {
    return _new(definedProperty);
  }
  /**
  * Builds a path to a dynamic symbol of the data model.
  * @param dynamicProperty The name of a dynamic property.
  * @return The resulting path object.
  **/
  public static DataPath ofDynamic(String dynamicProperty)
  {
    return _newDynamic(dynamicProperty);
  }
  /**
  * Builds a path from an instance of this path that refers to the specified sub element.
  * @param property A definition of the next property to be appended to the current path.
  * @return The resulting path object.
  **/
  public DataPath path(Property property)
  {
    return _new(this, property);
  }
  public String toString()
  {
    // Order matters: cached segments win, then a lambda variable, then a defined property, and
    // only then the dynamic name.
    if (_segments != null)
      return _segments.join("/");
    DataPath parent = getParentPath();
    // Each parent contributes its own text plus "/", so of(A).path(B) prints "A/B".
    String parentStr = (parent != null) ? CharBuffer.join2(parent.toString(),"/") : "";
    String lambdaVariable = getLambdaVariable();
    if (lambdaVariable != null)
      return CharBuffer.join2(parentStr,lambdaVariable);
    Property property = getDefinedProperty();
    if (property != null)
    {
      return CharBuffer.join2(parentStr,property.getName());
    }
    String name = getDynamicProperty();
    return CharBuffer.join2(parentStr,name);
  }
  /**
  * Sets the key values that identify a data model item of a collection.
  * @param key An entity key value.
  * @return this path.
  **/
  public DataPath withKey(EntityKey key)
  {
    _entityKey = key;
    return this;
  }
  /**
  * Builds a path that already contains the property names segments.
  * @param pathType A logical path indicator.
  * @param segments The property name segments.
  * @return A new path object.
  **/
  public static DataPath withSegments(int pathType,StringList segments)
  {
    return _new(pathType, segments);
  }
  private static DataPath _new(DataPath parent,String dynamicProperty)
  {
    DataPath instance = new DataPath();
    instance._parent = parent;
    instance.dynamicProperty_ = dynamicProperty;
    return instance;
  }
  private static DataPath _newLambda(String lambdaVariable)
  {
    DataPath instance = new DataPath();
    instance.lambdaVariable_ = lambdaVariable;
    return instance;
  }
  private static DataPath _new(Property definedProperty)
  {
    DataPath instance = new DataPath();
    instance.definedProperty_ = definedProperty;
    return instance;
  }
  private static DataPath _newDynamic(String dynamicProperty)
  {
    DataPath instance = new DataPath();
    instance.dynamicProperty_ = dynamicProperty;
    return instance;
  }
  private static DataPath _new(DataPath parent,Property definedProperty)
  {
    DataPath instance = new DataPath();
    instance._parent = parent;
    instance.definedProperty_ = definedProperty;
    return instance;
  }
  private static DataPath _new(int pathType,StringList segments)
  {
    DataPath instance = new DataPath();
    instance._type = pathType;
    instance._segments = segments;
    return instance;
  }
  public DataPath toPath()
  {
    return this;
  }
  public DataValue unwrap()
  {
    return this;
  }
}
