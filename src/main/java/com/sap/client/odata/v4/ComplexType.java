/*
 * Describes a complex structured type. Its names and property lists come from StructureType, its
 * supertype is kept in the inherited base slot, its subtypes are kept in a separate list, and an
 * object factory creates its instances. Two shared instances exist: an undefined placeholder and
 * an abstract root named "Edm.ComplexType". Both are built by the private _new helpers with empty
 * property lists.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.ObjectFactory;
import com.sap.client.odata.v4.core.UnexpectedException;

public class ComplexType extends StructureType
{
    /**
     * Placeholder for when no complex type is known; all its property lists and its property map
     * are empty.
     */
    public static final ComplexType undefined = _new("undefined", PropertyList.empty, "undefined", PropertyList.empty, PropertyList.empty, PropertyList.empty, PropertyList.empty, PropertyMap.empty);

    /**
     * Abstract root, built by the _new overload that also sets the abstract flag.
     */
    public static final ComplexType abstractBase = ComplexType._new("ComplexType", PropertyList.empty, "Edm.ComplexType", PropertyList.empty, PropertyList.empty, PropertyList.empty, PropertyList.empty, PropertyMap.empty, true);

    private ComplexTypeList subtypes_;
    
    /* ComplexType: Public Methods */
    
    public ComplexTypeList getSubtypes()
    {
        return this.subtypes_;
    }

    public ComplexType getSupertype()
    {
        DataType baseType = this.get_base();

        // A base that is not a ComplexType gives null here, yet hasSupertype still reports true
        // for it, because it only tests for a non-null base.
        if (baseType instanceof ComplexType)
        {
            return (ComplexType) baseType;
        }
        else
        {
            return null;
        }
    }

    public boolean hasSubtypes()
    {
        // A null subtype list counts as empty.
        return Default_empty_ComplexTypeList.ifNull(getSubtypes()).length() != 0;
    }

    public boolean hasSupertype()
    {
        return get_base() != null;
    }

    /**
     * Same effect as withFactory, but does not return the type for chaining.
     */
    public void registerFactory(ObjectFactory factory)
    {
        setObjectFactory(factory);
    }

    public void setObjectFactoryWithClass(final Class<? extends ComplexValue> clazz)
    {
        setObjectFactory
        (
            new ObjectFactory()
            {
                public Object create()
                {
                    try {
                        // Creates a new instance through the class's no-argument constructor on
                        // every call; runtime exceptions pass through unchanged, and checked ones
                        // are wrapped in an UnexpectedException.
                        return clazz.newInstance();
                    } catch (RuntimeException e) {
                        throw e;
                    } catch (Exception e) {
                        throw UnexpectedException.withCause(new RuntimeException(e));
                    }
                }
            }
        );
    }
    
    public void setSubtypes(ComplexTypeList value)
    {
        this.subtypes_ = value;
    }

    public void setSupertype(ComplexType value)
    {
        // The supertype is stored as the base type, which getSupertype and hasSupertype read back.
        this.set_base(value);
    }

    public String toString()
    {
        // Builds a small map holding the type marker and the qualified name, and returns the map's
        // string form.
        AnyMap map = new AnyMap();
        map.set("@type", StringValue.of("ComplexType"));
        map.set("name", StringValue.of(this.getQualifiedName()));
        return map.toString();
    }

    public ComplexType withFactory(ObjectFactory factory)
    {
        setObjectFactory(factory);
        return this;
    }

    public int getCode()
    {
        return 51;
    }

    /**
     * Sets every descriptive field in one step; the second overload also sets the abstract flag.
     */
    private static ComplexType _new
    (
                 String localName,
            PropertyList streamProperties,
                 String qualifiedName,
            PropertyList selfPropertyList,
            PropertyList structuralProperties,
            PropertyList complexProperties,
            PropertyList navigationProperties,
            PropertyMap propertyMap
    )
    {
        ComplexType self = new ComplexType();
        self.setLocalName(localName);
        self.setStreamProperties(streamProperties);
        self.setQualifiedName(qualifiedName);
        self.setPropertyList(selfPropertyList);
        self.setStructuralProperties(structuralProperties);
        self.setComplexProperties(complexProperties);
        self.setNavigationProperties(navigationProperties);
        self.setPropertyMap(propertyMap);
        return self;
    }

    private static ComplexType _new
    (
                 String localName,
            PropertyList streamProperties,
                 String qualifiedName,
            PropertyList selfPropertyList,
            PropertyList structuralProperties,
            PropertyList complexProperties,
            PropertyList navigationProperties,
            PropertyMap propertyMap,
                boolean isAbstract
    )
    {
        ComplexType self = new ComplexType();
        self.setLocalName(localName);
        self.setStreamProperties(streamProperties);
        self.setQualifiedName(qualifiedName);
        self.setPropertyList(selfPropertyList);
        self.setStructuralProperties(structuralProperties);
        self.setComplexProperties(complexProperties);
        self.setNavigationProperties(navigationProperties);
        self.setPropertyMap(propertyMap);
        self.setAbstract(isAbstract);
        return self;
    }
}
