/*
 * Describes one annotation term through plain properties: its names, type, base term, default
 * value, applicability and facet values such as length, precision, scale and SRID. The map of
 * annotations attached to the term itself is created lazily on first access. All three annotation
 * accessors share that one map, and the required lookup names this term in its error. toString
 * renders a subset of the properties through an AnyMap.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;

@SuppressWarnings({"ucd","checkstyle:typename"})
public class AnnotationTerm
{
    private AnnotationMap _annotations;

    /**
     * Returns the annotation for the specified key.
     * Throws an undefined exception if it is not found.
     */
    public Annotation getAnnotation(String lookup)
    {
        // Delegates to getRequiredForCaller with this term, so a missing key raises
        // UndefinedException whose message includes this term's toString output.
        return getAnnotations().getRequiredForCaller(lookup,this);
    }

    /**
     * Returns the list of annotations attached to this term.
     */
    public AnnotationList getAnnotationList()
    {
        // Returns a fresh AnnotationList filled from the map's values on each call.
        return getAnnotations().values();
    }

    /**
     * Returns the map of annotations attached to this term.
     */
    public AnnotationMap getAnnotationMap()
    {
        return getAnnotations();
    }

    /**
     * Returns the map of declared annotations, creating it on first use.
     */
    public AnnotationMap getAnnotations()
    {
        // The first call stores a new empty map, so later calls and callers of getAnnotationMap
        // see the same instance.
        AnnotationMap value = _annotations;
        if(value == null)
        {
            value = new AnnotationMap();
            _annotations = value;
        }
        return value;
    }

    public StringList getAppliesTo()
    {
         return appliesTo_;
    }

    public AnnotationTerm getBaseTerm()
    {
        return baseTerm_;
    }

    public DataValue getDefaultValue()
    {
         return defaultValue_;
    }

    // Returns true only when the minimum and maximum lengths are equal and non-zero. For example,
    // 10 and 10 gives true, 2 and 10 gives false, and the defaults of 0 and 0 give false, so an
    // unset length never counts as fixed.
    public boolean getFixedLength()
    {
        int min = getMinLength();
        return (min == getMaxLength() && min != 0);
    }

    public String getLocalName()
    {
         return localName_;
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
         // The name is the qualified name, not the local name.
         return getQualifiedName();
    }

    public int getPrecision()
    {
         return precision_;
    }

    public String getQualifiedName()
    {
         return qualifiedName_;
    }

    public int getScale()
    {
         return scale_;
    }

    public int getSrid()
    {
         return srid_;
    }

    public DataType getType()
    {
        // The type is read through CheckProperty.isDefined with the property name "type".
        return (DataType)CheckProperty.isDefined((Object)this, "type", type_);
    }

    public String getXmlAttribute()
    {
        return xmlAttribute_;
    }

    public boolean isInferred()
    {
         return isInferred_;
    }

    public boolean isNullable()
    {
         return isNullable_;
    }

    public boolean isUnicode()
    {
         return isUnicode_;
    }

    public void setAppliesTo(StringList value)
    {
        appliesTo_ = value;
    }

    public void setBaseTerm(AnnotationTerm value)
    {
        baseTerm_ = value;
    }

    public void setDefaultValue(DataValue value)
    {
        defaultValue_ = value;
    }

    public void setInferred(boolean value)
    {
        isInferred_ = value;
    }

    public void setLocalName(String value)
    {
        localName_ = value;
    }

    public void setMaxLength(int value)
    {
        maxLength_ = value;
    }

    public void setMinLength(int value)
    {
        minLength_ = value;
    }

    public void setNullable(boolean value)
    {
        isNullable_ = value;
    }

    public void setPrecision(int value)
    {
        precision_ = value;
    }

    public void setQualifiedName(String value)
    {
        qualifiedName_ = value;
    }

    public void setScale(int value)
    {
        scale_ = value;
    }

    public void setSrid(int value)
    {
        srid_ = value;
    }

    public void setType(DataType value)
    {
        type_ = value;
    }

    public void setUnicode(boolean value)
    {
        isUnicode_ = value;
    }

    public void setXmlAttribute(String value)
    {
        xmlAttribute_ = value;
    }

    @Override // Object
    public String toString()
    {
        // Always writes @type, name and type; toString therefore reads getType on every call.
        // baseTerm and defaultValue are written only when non-null, and appliesTo only when
        // non-empty.
        final AnyMap m = new AnyMap();
        m.set("@type", StringValue.of("AnnotationTerm"));
        m.set("name", StringValue.of(getName()));
        m.set("type", getType());
        if(getBaseTerm() != null)
        {
            m.set("baseTerm", getBaseTerm());
        }
        if(getDefaultValue() != null)
        {
            m.set("defaultValue", getDefaultValue());
        }
        if(getAppliesTo().length() != 0)
        {
            m.set("appliesTo", getAppliesTo());
        }
        return m.toString();
    }

    // Starts as the shared empty StringList, so toString can call length without a null check
    // unless a caller sets null.
    private StringList appliesTo_ = StringList.empty;
    private AnnotationTerm baseTerm_;
    private DataValue defaultValue_;
    private String localName_ = "";
    private String qualifiedName_ = "";
    private String xmlAttribute_;
    private DataType type_;
    private boolean isInferred_ = false;
    private boolean isNullable_ = false;
    // Unicode defaults to true, while nullable and inferred default to false.
    private boolean isUnicode_ = true;

    // Zero is the default for every numeric facet; getFixedLength treats a zero length as not
    // fixed.
    private int maxLength_ = 0;
    private int minLength_ = 0;
    private int precision_ = 0;
    private int scale_ = 0;
    private int srid_ = 0;
}
