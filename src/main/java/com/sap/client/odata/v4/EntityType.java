/*
 * Describes an OData entity type on top of StructureType: key, stream and navigation property
 * lists, a property map, custom paths, a media flag and property, subtype and supertype links, and
 * the factory used to create entity instances. Two shared instances, undefined and abstractBase,
 * are built from empty lists by the static builders, and the second is flagged abstract. The
 * supertype is kept in the inherited base slot, so setSupertype, getSupertype and hasSupertype all
 * read or write that one value.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.ObjectFactory;
import com.sap.client.odata.v4.core.UndefinedException;
import com.sap.client.odata.v4.core.UnexpectedException;

public class EntityType extends StructureType {
  public static final EntityType undefined = EntityType._new1("undefined", PropertyList.empty, PropertyList.empty, "undefined", PropertyList.empty, PropertyList.empty, PropertyList.empty, PropertyList.empty, PropertyMap.empty, CustomPathList.empty);
  public static final EntityType abstractBase = EntityType._new2("EntityType", PropertyList.empty, PropertyList.empty, "Edm.EntityType", PropertyList.empty, PropertyList.empty, PropertyList.empty, PropertyList.empty, PropertyMap.empty, CustomPathList.empty, true);

  /**
   * Wraps the class in an ObjectFactory whose create calls newInstance each time. Runtime
   * exceptions pass through unchanged, while checked ones such as InstantiationException are
   * wrapped in RuntimeException and then in UnexpectedException. Copying the argument into the
   * final local ec is what lets the anonymous class capture it.
   */
  public void setObjectFactoryWithClass(Class<? extends EntityValue> entityClass) {
    final Class<? extends EntityValue> ec = entityClass;
    setObjectFactory(new com.sap.client.odata.v4.core.ObjectFactory() {
      public Object create() {
        try {
          return ec.newInstance();
        }
        catch (RuntimeException e) {
          throw e;
        }
        catch (Exception exception) {
          throw com.sap.client.odata.v4.core.UnexpectedException.withCause(new RuntimeException(exception));
        }
      }
    });
  }

  /**
   * Both builders fill the same ten settings in the same order, and _new2 adds only the abstract
   * flag; each returns the new instance with no further setup.
   */
  private static EntityType _new1(String name1, PropertyList keyProperties, PropertyList streamProperties, String name2, PropertyList propertyList, PropertyList list1, PropertyList list2, PropertyList list3, PropertyMap map, CustomPathList customPaths) {
    EntityType selfPtr = new EntityType();

    selfPtr.setLocalName(name1);
    selfPtr.setKeyProperties(keyProperties);
    selfPtr.setStreamProperties(streamProperties);
    selfPtr.setQualifiedName(name2);
    selfPtr.setPropertyList(propertyList);
    selfPtr.setStructuralProperties(list1);
    selfPtr.setComplexProperties(list2);
    selfPtr.setNavigationProperties(list3);
    selfPtr.setPropertyMap(map);
    selfPtr.setCustomPaths(customPaths);
    return selfPtr;
  }

  private static EntityType _new2(String name, PropertyList keyProperties, PropertyList streamProperties, String name1, PropertyList propertyList, PropertyList list1, PropertyList list2, PropertyList list3, PropertyMap map, CustomPathList customPaths, boolean value) {
    EntityType selfPtr = new EntityType();

    selfPtr.setLocalName(name);
    selfPtr.setKeyProperties(keyProperties);
    selfPtr.setStreamProperties(streamProperties);
    selfPtr.setQualifiedName(name1);
    selfPtr.setPropertyList(propertyList);
    selfPtr.setStructuralProperties(list1);
    selfPtr.setComplexProperties(list2);
    selfPtr.setNavigationProperties(list3);
    selfPtr.setPropertyMap(map);
    selfPtr.setCustomPaths(customPaths);
    selfPtr.setAbstract(value);
    return selfPtr;
  }

  /**
   * Unlike getKeyProperties and getMediaProperty, this getter and getSubtypes return their field
   * directly, without the isDefined check.
   */
  public CustomPathList getCustomPaths() {
    return customPaths_;
  }

  public PropertyList getKeyProperties() {
    return (com.sap.client.odata.v4.PropertyList)com.sap.client.odata.v4.core.CheckProperty.isDefined(this, "keyProperties", keyProperties_);
  }

  /**
   * Looks the name up in the full property map and throws the same UndefinedException whether the
   * entry is missing or is not a key. For name "ID" on type "Ns.Order", the message reads Key
   * property 'ID' not found in entity type 'Ns.Order'.
   */
  public Property getKeyProperty(String name) {
    Property prop = getPropertyMap().get(name);

    if ((prop == null) || !prop.isKey()) {
      throw com.sap.client.odata.v4.core.UndefinedException.withMessage(com.sap.client.odata.v4.core.CharBuffer.join5("Key property '", name, "' not found in entity type '", getQualifiedName(), "'."));
    }
    return prop;
  }

  public StreamProperty getMediaProperty() {
    return (com.sap.client.odata.v4.StreamProperty)com.sap.client.odata.v4.core.CheckProperty.isDefined(this, "mediaProperty", mediaProperty_);
  }

  public EntityTypeList getSubtypes() {
    return subtypes_;
  }

  /**
   * Returns null when the base is unset or is a DataType other than EntityType, so a true result
   * from hasSupertype does not by itself guarantee a non-null result here.
   */
  public EntityType getSupertype() {
    DataType super1 = get_base();

    if (super1 instanceof EntityType) {
      return (com.sap.client.odata.v4.EntityType)super1;
    }
    return null;
  }

  public boolean hasSubtypes() {
    return Default_empty_EntityTypeList.ifNull(getSubtypes()).length() != 0;
  }

  public boolean hasSupertype() {
    return get_base() != null;
  }

  public boolean isMedia() {
    return isMedia_;
  }

  public void registerFactory(com.sap.client.odata.v4.core.ObjectFactory factory) {
    setObjectFactory(factory);
  }

  public void setCustomPaths(CustomPathList value) {
    customPaths_ = value;
  }

  public void setKeyProperties(PropertyList value) {
    keyProperties_ = value;
  }

  public void setMedia(boolean value) {
    isMedia_ = value;
  }

  public void setMediaProperty(StreamProperty value) {
    mediaProperty_ = value;
  }

  public void setSubtypes(EntityTypeList value) {
    subtypes_ = value;
  }

  public void setSupertype(EntityType super1) {
    set_base(super1);
  }

  /**
   * Only the type marker and the qualified name go into the text, not the properties.
   */
  public String toString() {
    AnyMap map = new AnyMap();

    map.set("@type", StringValue.of("EntityType"));
    map.set("name", StringValue.of(getQualifiedName()));
    return map.toString();
  }

  /**
   * Same effect as registerFactory, but returns this so the call can be chained onto construction.
   */
  public EntityType withFactory(com.sap.client.odata.v4.core.ObjectFactory factory) {
    setObjectFactory(factory);
    return this;
  }

  public int getCode() {
    return 52;
  }

  private boolean isMedia_ = false;

  private CustomPathList customPaths_;
  private PropertyList keyProperties_;
  private StreamProperty mediaProperty_;
  private EntityTypeList subtypes_;
}
