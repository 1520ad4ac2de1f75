package com.sap.client.odata.v4;

/**
* Represents an OData data model schema. It contains definition elements such as simple types, enum types, complex types, entity types, entity sets, singletons, data methods and entity containers.
**/
public class DataSchema
{
  private String namespace_ = "";
  public String getNamespace()
  {
    return namespace_;
  }
  /**
   * Unlike namespace_, the alias starts as null.
   */
  private String alias_;
  public String getAlias()
  {
    return alias_;
  }
  /**
   * All definition maps are created eagerly and have no setters. Their getters therefore never
   * return null and always return the same map object.
   */
  private AnnotationTermMap annotationTerms_ = new AnnotationTermMap();
  public AnnotationTermMap getAnnotationTerms()
  {
    return annotationTerms_;
  }
  private DataMethodMap dataMethods_ = new DataMethodMap();
  public DataMethodMap getDataMethods()
  {
    return dataMethods_;
  }
  private SimpleTypeMap simpleTypes_ = new SimpleTypeMap();
  public SimpleTypeMap getSimpleTypes()
  {
    return simpleTypes_;
  }
  private EnumTypeMap enumTypes_ = new EnumTypeMap();
  public EnumTypeMap getEnumTypes()
  {
    return enumTypes_;
  }
  private ComplexTypeMap complexTypes_ = new ComplexTypeMap();
  public ComplexTypeMap getComplexTypes()
  {
    return complexTypes_;
  }
  private EntityTypeMap entityTypes_ = new EntityTypeMap();
  public EntityTypeMap getEntityTypes()
  {
    return entityTypes_;
  }
  private EntitySetMap entitySets_ = new EntitySetMap();
  public EntitySetMap getEntitySets()
  {
    return entitySets_;
  }
  /**
   * Singletons use the same EntitySetMap type as entity sets but are kept in a separate map.
   */
  private EntitySetMap singletons_ = new EntitySetMap();
  public EntitySetMap getSingletons()
  {
    return singletons_;
  }
  private EntityContainerMap entityContainers_ = new EntityContainerMap();
  public EntityContainerMap getEntityContainers()
  {
    return entityContainers_;
  }
  /**
   * The lookup maps are separate from dataMethods_, entitySets_ and singletons_; nothing in this
   * class fills either side.
   */
  private DataMethodMap lookupMethods_ = new DataMethodMap();
  public DataMethodMap getLookupMethods()
  {
    return lookupMethods_;
  }
  private EntitySetMap lookupSets_ = new EntitySetMap();
  public EntitySetMap getLookupSets()
  {
    return lookupSets_;
  }
  private EntitySetMap lookupSingletons_ = new EntitySetMap();
  public EntitySetMap getLookupSingletons()
  {
    return lookupSingletons_;
  }
  private AnnotationMap _annotations;
  /**
  * Retrieves a dictionary containing all top-level vocabulary annotations that are applied to this data model.
  * @return A mapping between annotation names and their counter parts.
  **/
  public AnnotationMap getAnnotationMap()
  {
    return getAnnotations();
  }
  /**
  * Provides the annotation map, creating it on first access.
  **/
  public AnnotationMap getAnnotations()
  {
    AnnotationMap annotations = _annotations;
    // Created on first use. getAnnotationMap, getAnnotation and getAnnotationList all come through
    // here and share this one map.
    if (annotations == null)
    {
      annotations = new AnnotationMap();
      _annotations = annotations;
    }
    return annotations;
  }
  /**
  * Obtains the definition of an annotation for this schema element.
  * @return The annotation with the given name.
  **/
  public Annotation getAnnotation(String name)
  {
    // Passes this schema as the caller; AnnotationMap decides what happens for an unknown name.
    return getAnnotations().getRequiredForCaller(name, this);
  }
  /**
  * Retrieves a list containing all top-level vocabulary annotations that are applied to this data model.
  * @return The complete set of annotations.
  **/
  public AnnotationList getAnnotationList()
  {
    return getAnnotations().values();
  }
  /**
  * Changes the namespace for this definition schema.
  * @param value Namespace definition.
  **/
  public void setNamespace(String value)
  {
    namespace_ = value;
  }
  /**
  * Changes the namespace alias for this definition schema.
  * @param value Namespace alias definition.
  **/
  public void setAlias(String value)
  {
    alias_ = value;
  }
}
