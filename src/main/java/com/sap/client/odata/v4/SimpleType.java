package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.NullableObject;

/**
 * An OData schema data type.
 *
 */
public class SimpleType extends DataType {
	//---------------------------------------------------------------------------------------------
	// Attributes
	//---------------------------------------------------------------------------------------------

	/**
	 * An undefined enumeration type, derived from <code>DataType.unknown</code>.
	 */
	public static final EnumType simplr = createEnumType("undefined", EnumValueMap.empty, EnumValueList.empty, false, "undefined", DataType.unknown);

	/**
	 * This may be null until getAnnotations() first runs. Read it only through that getter.
	 */
	private AnnotationMap _annotations;

	private boolean canBeRemoved_ = false;

	private boolean isRemoved_ = false;

	private String localName_ = "";

	private String qualifiedName_ = "";

	private boolean isExtension_ = false;

	private boolean isInferred_ = false;

	private boolean isUnicode_ = true;

	private int minLength_ = 0;

	private int maxLength_ = 0;

	private int precision_ = 0;

	private int scale_ = 0;

	private int srid_ = 0;

	private TypeFacets typeFacets_;

	//---------------------------------------------------------------------------------------------
	// Operations
	//---------------------------------------------------------------------------------------------

	private static EnumType createEnumType(String localName, EnumValueMap memberMap,
			EnumValueList memberList, boolean isFlags, String qualifiedName, DataType derivedFrom) {
		// Used during class initialization to build the static undefined enum type. It sets names,
		// members, the flags marker and the base type on a fresh EnumType.
		EnumType obj = new EnumType();

		obj.setLocalName(localName);
		obj.setMemberMap(memberMap);
		obj.setMemberList(memberList);
		obj.setFlags(isFlags);
		obj.setQualifiedName(qualifiedName);
		obj.setDerivedFrom(derivedFrom);

		return obj;
	} // createEnumType()

	/**
	 * Retrieves a named annotation.
	 * @param qualifiedName the qualified name of the annotation.
	 * @return the found annotation.
	 */
	public Annotation getAnnotation(String qualifiedName) {
		AnnotationMap annotations = getAnnotations();
		// This goes through getAnnotations(), so a type with no annotations yet is looked up in an
		// empty map instead of hitting a null field.
		return annotations.getRequiredForCaller(qualifiedName, this);
	} // getAnnotation()

	/**
	 * Enumerates all annotations applied to this type.
	 * @return the list with all annotations.
	 */
	public AnnotationList getAnnotationList() {
		AnnotationMap annotations = getAnnotations();
		return annotations.values();
	} // getAnnotationList()

	/**
	 * Returns a map of annotations applied to this type.
	 * @return the map with all annotations.
	 */
	public AnnotationMap getAnnotationMap() {
		return getAnnotations();
	} // getAnnotationMap()

	/**
	 * Returns a map of annotations applied to this type, creating it on first use.
	 * @return the map with all annotations.
	 */
	public AnnotationMap getAnnotations() {
		// The map is created on the first call and kept, so later calls, and any additions made
		// through them, share the same map.
		AnnotationMap annotations = _annotations;
		if (annotations == null) {
			annotations = new AnnotationMap();
			_annotations = annotations;
		}
		return annotations;
	} // getAnnotations()

	public boolean getCanBeRemoved() {
		return canBeRemoved_;
	} // getCanBeRemoved()

	/**
	 * Returns the code enumerator for the base type.
	 * @return the code enumerator constant for the data type.
	 */
	@Override
	public int getCode() {
		// The code comes from the base type, so a derived type reports the same code as the type
		// it is based on.
		return getBaseType().getCode();
	} // getCode()

	/**
	 * Returns the base type of this type.
	 * @return the base type, null if there is none.
	 */
	public DataType getDerivedFrom() {
		// Returns null when no base type has been set.
		return (DataType)NullableObject.getValue(get_base());
	}

	/**
	 * A length of 0 counts as unset. Min 10 and max 10 gives true; 0 and 0 (the defaults) gives
	 * false; 5 and 10 gives false.
	 */
	public boolean getFixedLength() {
		int min = getMinLength();
		int max = getMaxLength();

		return min == max && min != 0;
	} // getFixedLength()

	public String getLocalName() {
		return localName_;
	} // getLocalName()

	public int getMaxLength() {
		return maxLength_;
	} // getMaxLength()

	public int getMinLength() {
		return minLength_;
	}

	@Override
	public String getName() {
		// The name is the qualified name. Sorting in SimpleTypeList and the output of toString()
		// both use it.
		return getQualifiedName();
	}

	public int getPrecision() {
		return precision_;
	} // getPrecision()

	public String getQualifiedName() {
		return qualifiedName_;
	} // getQualifiedName()

	public int getScale() {
		return scale_;
	}

	public int getSrid() {
		return srid_;
	}

	public TypeFacets getTypeFacets() {
		return typeFacets_;
	}

	@Override
	public boolean isDerived() {
		// Always true for this class, whatever base type is set.
		return true;
	} // isDerived()

	public boolean isExtension() {
		return isExtension_;
	} // isExtension()

	public boolean isInferred() {
		return isInferred_;
	}

	public boolean isRemoved() {
		return isRemoved_;
	} // isRemoved()

	public boolean isUnicode() {
		return isUnicode_;
	} // isUnicode()

	public void setCanBeRemoved(boolean value) {
		canBeRemoved_ = value;
	}

	/**
	 * Sets the base type of this type.
	 * @param value the base type.
	 */
	public void setDerivedFrom(DataType value) {
		set_base(value);
	} // setDerivedFrom()

	public void setExtension(boolean value) {
		isExtension_ = value;
	} // setExtension()

	public void setInferred(boolean value) {
		isInferred_ = value;
	} // setInferred()

	public void setLocalName(String value) {
		localName_ = value;
	} // setLocalName()

	public void setMaxLength(int value) {
		maxLength_ = value;
	} // setMaxLength()

	public void setMinLength(int value) {
		minLength_ = value;
	} // setMinLength()

	public void setPrecision(int value) {
		precision_ = value;
	} // setPrecision()

	public void setQualifiedName(String value) {
		qualifiedName_ = value;
	}

	public void setRemoved(boolean value) {
		isRemoved_ = value;
	} // setRemoved()

	public void setScale(int value) {
		scale_ = value;
	} // setScale()

	public void setSrid(int value) {
		srid_ = value;
	} // setSrid()

	public void setTypeFacets(TypeFacets value) {
		typeFacets_ = value;
	} // setTypeFacets()

	public void setUnicode(boolean value) {
		isUnicode_ = value;
	} // setUnicode()

	/**
	 * Returns the string representation of the object.
	 * @return a string representation of the object.
	 */
	@Override
	public String toString() {
		// Only the type tag and the qualified name are written; facets, flags and annotations are
		// left out.
		AnyMap map = new AnyMap();
		map.set("@type", StringValue.of("SimpleType"));
		map.set("name", StringValue.of(getQualifiedName()));
		return map.toString();
	} // toString()
} // class SimpleType
