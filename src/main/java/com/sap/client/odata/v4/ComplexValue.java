/*
 * Holds the value of one complex-type instance, with per-property "has" flags and data slots
 * indexed by each property's id. Construction stores the type, initializes the slots and can apply
 * defaults; `ofType` picks a factory-made subclass when the type has a factory. `copyComplex`
 * builds a fresh instance through `ofType` and deep-clones every structural property that is set,
 * then the dynamic properties. `equal` requires the same type object, equal structural values and,
 * for open types, the same dynamic keys and values. `toString` renders the value as JSON.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.BooleanArray;
import com.sap.client.odata.v4.core.CastException;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.ClassName;
import com.sap.client.odata.v4.core.ObjectFactory;
import com.sap.client.odata.v4.core.StringOperator;
import com.sap.client.odata.v4.core.UntypedList;
import com.sap.client.odata.v4.json.JsonValue;

/**
 * Structure which represents the contents of a <ComplexType> entry.
 */
@SuppressWarnings("all")
public class ComplexValue extends StructureBase
{
    /**
     * Initialize untyped complex value (type information is not known).
     */
    public ComplexValue()
    {
        // With no type, neither the type is stored nor `dataInit` runs, so the value stays
        // untyped.
        this(false, null);
    }

    /**
     * Initialize untyped complex value (type information is not known).
     */
    public ComplexValue(boolean setDefaults_)
    {
        this(setDefaults_, null);
    }

    /**
     * Initialize complex value of `type_`.
     */
    public ComplexValue(boolean setDefaults_, ComplexType type_)
    {
        // The type is stored before `dataInit` so that initialization runs against a known type; a
        // null type skips both steps.
        if (null != type_)
        {
            set_type(type_);
            dataInit();
        }

        // Defaults are applied only after the type and slots are set up, so they have somewhere to
        // go.
        if (setDefaults_)
            setDefaultValues(true,true);
    }

    /**
     * Cast `DataValue` to `ComplexValue` or null if cast fails.
     */
    public static ComplexValue castOptional(DataValue other_)
    {
        return Any_asNullable_data_ComplexValue.cast(other_);
    }

    /**
     * Cast `DataValue` to `ComplexValue`. Throw exception if `DataValue` does not
     * reference an instance of `ComplexValue`.
     */
    public static ComplexValue castRequired(DataValue other_)
    {
        return Any_as_data_ComplexValue.cast(other_);
    }

    /** Return a deep copy of `this`. */
    public ComplexValue copyComplex()
    {
        ComplexType ct = getComplexType();
        // Going through `ofType` rather than the constructor keeps a factory-provided subclass in
        // the copy.
        ComplexValue result = ofType(ct);

        BooleanArray srcHas = get_has();
        UntypedList srcData = get_data().getUntypedList();
        BooleanArray dstHas = result.get_has();
        UntypedList dstData = result.get_data().getUntypedList();

        PropertyList propertyIter = ct.getStructuralProperties();
        int numberOfProperties = propertyIter.length();

        // Only structural properties are walked; each property's id indexes both the has-flags and
        // the data list of source and copy alike.
        for (int idxProperty = 0; idxProperty < numberOfProperties; ++idxProperty)
        {
            int index = propertyIter.get(idxProperty).getId();
            // Slots the source never set are left as the new instance initialized them, so an
            // unset property stays unset in the copy.
            if (srcHas.get(index))
            {
                // Each value is cloned so the copy shares no mutable state with `this`; the
                // nullable cast lets a set-but-null value through.
                dstData.set(index,
                            DataValue.cloneMutable(Any_asNullable_data_DataValue.cast(srcData.get(index))));
                dstHas.set(index, true);
            }
        }
        result.copyDynamicProperties(this);
        return result;
    }

    /**
     * Return `true` if `lhs_` and `rhs_` have the same value (both `lhs_` and `rhs_` must be
     * instances of the same data type).
     */
    public static boolean equal(ComplexValue lhs_, ComplexValue rhs_)
    {
        boolean result  = true;

        // When either side is null, the final line returns true only if both are null.
        if (null != lhs_ && null != rhs_)
        {
            ComplexType lhsComplex = lhs_.getComplexType();

            // Types are compared by reference, so two distinct but alike type objects count as
            // different.
            if (lhsComplex != rhs_.getComplexType())
                return false;

            PropertyList propertyIter = lhsComplex.getStructuralProperties();
            int numberOfProperties = propertyIter.length();
            for (int idxProperty = 0; idxProperty < numberOfProperties; ++idxProperty)
            {
                Property prop = propertyIter.get(idxProperty);
                DataValue lhsValue = lhs_.getOptionalValue(prop);
                DataValue rhsValue = rhs_.getOptionalValue(prop);
                if (!DataEquality.singleton.equal(lhsValue,rhsValue))
                    return false;
            }

            // Dynamic properties are compared only for open types. The counts must match, then the
            // sorted key lists must print the same. For example, keys {b, a} and {a, b} both sort
            // to [a, b] and pass.
            if (lhsComplex.isOpenType())
            {
                StringList lhsKeys = lhs_.getDynamicProperties().keys();
                StringList rhsKeys = rhs_.getDynamicProperties().keys();
                int lhsLength = lhsKeys.length();
                if (lhsLength != rhsKeys.length())
                    return false;

                lhsKeys.sort();
                rhsKeys.sort();
                if (StringOperator.notEqual(lhsKeys.toString(), rhsKeys.toString()))
                {                    
                    return false;
                }

                for (int i = 0; i < lhsLength; i++)
                {
                    String lhsKey = lhsKeys.get(i);
                    // `getRequired` on the right side cannot miss here, because the key lists were
                    // just shown to be equal.
                    DataValue lhsValue = lhs_.getDynamicProperties().getRequired(lhsKey);
                    DataValue rhsValue = rhs_.getDynamicProperties().getRequired(lhsKey);

                    if (!DataEquality.singleton.equal(lhsValue,rhsValue))
                        return false;
                }
            }
            return true;
        }
        return (null == lhs_) == (null == rhs_);
    }

    /** Return the type of this complex value. */
    public ComplexType getComplexType()
    {
        return get_type();
    }

    /**
     * Return DataType of `this`.
     */
    public DataType getDataType()
    {
        return get_type();
    }

    public ComplexValue getOldComplex()
    {
        return oldComplex_;
    }

    @SuppressWarnings("hiding")
    final ComplexType get_type()
    {
        return (ComplexType) CheckProperty.isDefined(this, "_type", _type_);
    }

    /**
     * Return initialized complex type.
     */
    public static ComplexValue ofType(ComplexType type_)
    {
        ObjectFactory factory = type_.getObjectFactory();
        if (null != factory)
        {
            Object obj = factory.create();
            // A factory that yields something other than a `ComplexValue` is rejected with a
            // message naming the type and the class it returned.
            if (!(obj instanceof ComplexValue))
            {
                throw CastException.withMessage(CharBuffer.join5(
                    "Object factory for complex type '", type_.getName(),
                    "' returned non-complex value of type: ", ClassName.of(obj), "."));
            }
            return (ComplexValue)obj;
        }
        // With no factory, a plain instance of the type is built without defaults.
        return new ComplexValue(false, type_);
    }

    public void setOldComplex(ComplexValue value_)
    {
        oldComplex_ = value_;
    }

    @SuppressWarnings("hiding")
    final void set_type(ComplexType type_)
    {
        _type_ = type_;
    }

    @Override
    public String toString()
    {
        // The conversion context is the one used for string output, so this is the JSON form of
        // the value.
        return JsonValue.fromComplexValue(this,
            DataContext.forConversionToString()).toString();
    }

    private ComplexValue oldComplex_;

    @SuppressWarnings("hiding")
    private ComplexType _type_;

    @Override
    public int getTypeCode()
    {
        return 51;
    }
}
