/*
 * Holds optional type constraints: nullability, Unicode, minimum and maximum length, precision,
 * scale, SRID and a default value. Each is a boxed field in which null means the facet is not set.
 * Plain getters and setters read and write the fields. merge fills the unset facets of one
 * instance from another and keeps any value that instance already has.
 */
package com.sap.client.odata.v4;

/** Type constraints as known from the OData data model. */

public
class TypeFacets
{
/**
 * These are int markers, while the facet fields are boxed, so null (unset) stays distinct from
 * every marker value.
 */
public static final int ANY_LENGTH = 0;
public static final int ANY_PRECISION = 0;
public static final int VARIABLE_SCALE = Integer.MAX_VALUE; // decimal
public static final int FLOATING_SCALE = Integer.MIN_VALUE;
public static final int VARIABLE_SRID = Integer.MAX_VALUE; // spatial

private DataValue defaultValue_;
private Integer maxLength_;
private Integer minLength_;
private Boolean isNullable_;
private Integer precision_;
private Integer scale_;
private Integer srid_;
private Boolean isUnicode_;

public
DataValue getDefaultValue()
{
    return defaultValue_;
}

public
Integer getMaxLength()
{
    return maxLength_;
}

public
Integer getMinLength()
{
    return minLength_;
}

public
Integer getPrecision()
{
    return precision_;
}

public
Integer getScale()
{
    return scale_;
}

public
Integer getSrid()
{
    return srid_;
}

public
Boolean isNullable()
{
    return isNullable_;
}

public
Boolean isUnicode()
{
    return isUnicode_;
}

/** If f is not null, copies into g any facets defined in f that are not
    defined in g (creating a new TypeFacets if g is null). Returns g. */

public static
TypeFacets merge(TypeFacets f, TypeFacets g)
{
    // g is changed in place and wins on every facet, taking f's value only where its own is null.
    // E.g. f has maxLength 10 and scale 4 and g has scale 2 and no maxLength: g ends with
    // maxLength 10 and scale 2. With f null, g comes back untouched, even when g is null.
    if (f != null) {
        g = Default_new_TypeFacets.ifNull(g);
        g.setNullable(mergeBoolean(f.isNullable(), g.isNullable()));
        g.setUnicode(mergeBoolean(f.isUnicode(), g.isUnicode()));
        g.setMinLength(mergeInt(f.getMinLength(), g.getMinLength()));
        g.setMaxLength(mergeInt(f.getMaxLength(), g.getMaxLength()));
        g.setPrecision(mergeInt(f.getPrecision(), g.getPrecision()));
        g.setScale(mergeInt(f.getScale(), g.getScale()));
        g.setSrid(mergeInt(f.getSrid(), g.getSrid()));
        g.setDefaultValue(mergeValue(f.getDefaultValue(), g.getDefaultValue()));
    }
    return g;
}

public
void setDefaultValue(DataValue value)
{
    defaultValue_ = value;
}

public
void setMaxLength(Integer maxLength)
{
    maxLength_ = maxLength;
}

public
void setMinLength(Integer minLength)
{
    minLength_ = minLength;
}

public
void setNullable(Boolean nullable)
{
    isNullable_ = nullable;
}

public
void setPrecision(Integer precision)
{
    precision_ = precision;
}

public
void setScale(Integer scale)
{
    scale_ = scale;
}

public
void setSrid(Integer srid)
{
    srid_ = srid;
}

public
void setUnicode(Boolean unicode)
{
    isUnicode_ = unicode;
}

private static
Boolean mergeBoolean(Boolean f, Boolean g)
{
    // All three merge helpers keep a non-null g and otherwise return f, which may itself be null.
    return (g != null ? g : f);
}

private static
Integer mergeInt(Integer f, Integer g)
{
    return (g != null ? g : f);
}

private static
DataValue mergeValue(DataValue f, DataValue g)
{
    return (g != null ? g : f);
}

} // TypeFacets
