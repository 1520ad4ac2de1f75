/*
 * Describes a structured (complex or entity) OData type: its names, flags, annotations and several
 * property collections, plus lookup of properties by path across nested types. Most property
 * collections start null and are read through CheckProperty.isDefined, so they need to be assigned
 * with their setters before use; extensionProperties instead starts as an empty list, and both
 * names start as empty strings. getProperty resolves a slash-separated path by looking up the
 * first segment in the property map and recursing into that property's structure type for the
 * rest. Annotations come from a map that is created on first access and reused afterwards.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.ObjectFactory;
import com.sap.client.odata.v4.core.UndefinedException;

public abstract class StructureType extends DataType {
  /**
   * Lookup goes through getRequiredForCaller on the lazily created map, passing this type as the
   * caller.
   */
  public Annotation getAnnotation(String name) {
    return getAnnotations().getRequiredForCaller(name, this);
  }

  public AnnotationList getAnnotationList() {
    return getAnnotations().values();
  }

  public AnnotationMap getAnnotationMap() {
    return getAnnotations();
  }

  /**
   * The map is created on the first call and cached in _annotations, so getAnnotationList,
   * getAnnotationMap and later calls all work on that same map.
   */
  public AnnotationMap getAnnotations() {
    AnnotationMap value = _annotations;

    if (value == null) {
      value = new AnnotationMap();
      _annotations = value;
    }

    return value;
  }

  private AnnotationMap _annotations;

  public boolean getCanBeRemoved() {
    return canBeRemoved_;
  }

  public void setCanBeRemoved(boolean value) {
    canBeRemoved_ = value;
  }

  private boolean canBeRemoved_ = false;

  public PropertyList getCollectionProperties() {
    return (PropertyList)CheckProperty.isDefined(
      this, "collectionProperties", collectionProperties_);
  }

  public void setCollectionProperties(PropertyList value) {
    collectionProperties_ = value;
  }

  private PropertyList collectionProperties_;

  public PropertyList getComplexProperties() {
    return (PropertyList)CheckProperty.isDefined(
      this, "complexProperties", complexProperties_);
  }

  public void setComplexProperties(PropertyList value) {
    complexProperties_ = value;
  }

  private PropertyList complexProperties_;

  public PropertyList getExtensionProperties() {
    return extensionProperties_;
  }

  public void setExtensionProperties(PropertyList value) {
    extensionProperties_ = value;
  }

  /**
   * Unlike the other property lists, this one is non-null from construction, so callers can add to
   * it without calling the setter first.
   */
  private PropertyList extensionProperties_ = new PropertyList();

  public String getLocalName() {
    return localName_;
  }

  public void setLocalName(String value) {
    localName_ = value;
  }

  private String localName_ = "";

  /**
   * Reports the qualified name, not the local name; both default to the empty string until set.
   */
  @Override
  public String getName() {
    return getQualifiedName();
  }

  public PropertyList getNavigationProperties() {
    return (PropertyList)CheckProperty.isDefined(
      this, "navigationProperties", navigationProperties_);
  }

  public void setNavigationProperties(PropertyList value) {
    navigationProperties_ = value;
  }

  private PropertyList navigationProperties_;

  public ObjectFactory getObjectFactory() {
    return objectFactory_;
  }

  public void setObjectFactory(ObjectFactory value) {
    objectFactory_ = value;
  }

  private ObjectFactory objectFactory_;

  /**
   * Splits the path on '/' and resolves only the first segment here. If more segments remain, a
   * list property is first unwrapped to its item type, the result is required to be a
   * StructureType, and the rest of the path is rejoined and resolved there by recursion. Example:
   * for 'address/city', address is found and its structure type is asked for getProperty('city');
   * if address were a string, the second exception fires instead. A single-segment path returns
   * the map entry directly.
   */
  public Property getProperty(String path) {
    StringList parts = StringList.split(path, "/");
    String name = parts.get(0);
    Property property = getPropertyMap().get(name);

    // The leading spaces keep the message words apart; when neither isComplex nor isEntity holds,
    // the text reads 'not found in type'.
    final String TXT_COMPLEX = " complex";
    final String TXT_ENTITY = " entity";

    if (property == null) {
      throw UndefinedException.withMessage(CharBuffer.join8(
        "Property '",
        path,
        "' not found in",
        isComplex() ? TXT_COMPLEX : "",
        isEntity() ? TXT_ENTITY : "",
        " type '",
        getQualifiedName(),
        "'."));
    }

    if (parts.length() > 1) {
      DataType propertyType = property.getType();

      // A collection of structures still allows deeper paths, e.g. 'items/price' resolves price in
      // the item type of items.
      if (propertyType.isList()) {
        propertyType = propertyType.getItemType();
      }

      if (!(propertyType instanceof StructureType)) {
        throw UndefinedException.withMessage(
          CharBuffer.join2(
            CharBuffer.join5(
              "Property '",
              path,
              "' cannot be resolved in",
              isComplex() ? TXT_COMPLEX : "",
              isEntity() ? TXT_ENTITY : ""),
            CharBuffer.join6(
              " type '",
              getQualifiedName(),
              "'",
              " as it resolves to a non-structural type '",
              propertyType.getName(),
              "' with path remaining.")));
      }

      // Resolve the remaining path segments in the nested structure type.
      parts.removeFirst();
      property = ((StructureType)propertyType).getProperty(parts.join("/"));
    }

    return property;
  }

  /**
   * propertyList and propertyMap are set separately, and getProperty reads only the map, so a
   * property that is in the list but not in the map is not found by path.
   */
  public PropertyList getPropertyList() {
    return (PropertyList)CheckProperty.isDefined(this, "propertyList", propertyList_);
  }

  public void setPropertyList(PropertyList value) {
    propertyList_ = value;
  }

  private PropertyList propertyList_;

  public PropertyMap getPropertyMap() {
    return (PropertyMap)CheckProperty.isDefined(this, "propertyMap", propertyMap_);
  }

  public void setPropertyMap(PropertyMap value) {
    propertyMap_ = value;
  }

  private PropertyMap propertyMap_;

  public String getQualifiedName() {
    return qualifiedName_;
  }

  public void setQualifiedName(String value) {
    qualifiedName_ = value;
  }

  private String qualifiedName_ = "";

  public PropertyList getStreamProperties() {
    return (PropertyList)CheckProperty.isDefined(
      this, "streamProperties", streamProperties_);
  }

  public void setStreamProperties(PropertyList value) {
    streamProperties_ = value;
  }

  private PropertyList streamProperties_;

  public PropertyList getStructuralProperties() {
    return (PropertyList)CheckProperty.isDefined(
      this, "structuralProperties", structuralProperties_);
  }

  public void setStructuralProperties(PropertyList value) {
    structuralProperties_ = value;
  }

  private PropertyList structuralProperties_;

  public boolean isAbstract() {
    return isAbstract_;
  }

  public void setAbstract(boolean value) {
    isAbstract_ = value;
  }

  private boolean isAbstract_ = false;

  public boolean isExtension() {
    return isExtension_;
  }

  public void setExtension(boolean value) {
    isExtension_ = value;
  }

  private boolean isExtension_ = false;

  public boolean isInferred() {
    return isInferred_;
  }

  public void setInferred(boolean value) {
    isInferred_ = value;
  }

  private boolean isInferred_ = false;

  public boolean isOpenType() {
    return isOpenType_;
  }

  public void setOpenType(boolean value) {
    isOpenType_ = value;
  }

  private boolean isOpenType_ = false;

  public boolean isRemoved() {
    return isRemoved_;
  }

  public void setRemoved(boolean value) {
    isRemoved_ = value;
  }

  private boolean isRemoved_ = false;
}
