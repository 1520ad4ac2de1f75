package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;

/**
 * An applied annotation: a term, an optional qualifier, an explicit value or explicit-null flag,
 * and nested annotations.
 */
public class Annotation
{
  private  AnnotationTerm term_;
  private  String qualifier_;
  private  DataValue explicitValue_;
  private  boolean explicitNull_ = false;
  private  AnnotationMap _annotations;

  /**
   * Returns the nested annotation for the given term.
   * <p/>
   * <code>getAnnotation("Core.Computed");</code>
   * */
  public Annotation getAnnotation(String term)
  {
    // Looks the term up in this annotation's nested map and passes this as the caller.
    return getAnnotations().getRequiredForCaller(term, this);
  }

  public AnnotationList getAnnotationList()
  {
    return getAnnotations().values();
  }

  /**
   * See {@link #getAnnotations}.
   * */
  public AnnotationMap getAnnotationMap()
  {
    return getAnnotations();
  }

  public AnnotationMap getAnnotations()
  {
    // The nested map is created on first access and then kept, so annotations that are never
    // queried for nesting hold none.
    AnnotationMap result = this._annotations;

    if (result == null)
    {
      result = new AnnotationMap();

      this._annotations = result;
    }

    return  result;
  }

  public boolean getExplicitNull()
  {
    return  explicitNull_;
  }

  public DataValue getExplicitValue()
  {
    return  explicitValue_;
  }

  public String getQualifier()
  {
    return  qualifier_;
  }

  public AnnotationTerm getTerm()
  {
    return (AnnotationTerm) CheckProperty.isDefined(this, "term", term_);
  }

  /**
   * Returns the explicit value, or the term's default value if no explicit value is set.
   * */
  public DataValue getValue()
  {
    DataValue   explicit = getExplicitValue();

    // A set explicitNull flag yields null; otherwise a null explicit value falls back to the
    // term's default.
    if (explicitNull_)
      return null;

    return  explicit != null ? explicit : getTerm().getDefaultValue();
  }

  /** Set explicitNull to the value given. **/
  public void setExplicitNull(boolean value)
  {
    explicitNull_ = value;
  }

  /** Set explicitValue to the value given. **/
  public void setExplicitValue(DataValue value)
  {
    explicitValue_ = value;
  }

  /** Set qualifier to the value given. **/
  public void setQualifier(String value)
  {
    qualifier_ = value;
  }

  /** Set term to the value given. **/
  public void setTerm(AnnotationTerm value)
  {
    term_ = value;
  }

  public String toString()
  {
    AnyMap map = new AnyMap();

    map.set("@type", StringValue.of("Annotation"));
    // getTerm goes through CheckProperty's defined check, and the value entry below may come from
    // the term default.
    map.set("term", getTerm());

    // The qualifier entry is written only when a qualifier is set.
    if (getQualifier() != null)
      map.set("qualifier", StringValue.ofNullable(getQualifier()));

    map.set("value", getValue());

    return  map.toString();
  }
}
