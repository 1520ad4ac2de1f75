/*
 * Holds one member (or flag combination) of an EnumType: a long number, the display string given
 * at construction, and the owning type. compare and equal look only at the number and ignore the
 * name and the type. getValue wraps the number in a DataValue class chosen by the type code of the
 * enum's base type, and the narrowing accessors truncate with plain Java casts.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.ObjectFunction;
import com.sap.client.odata.v4.core.UndefinedException;

public class EnumValue extends DataValue
{
    public EnumValue(long number, String string, EnumType type)
    {
        this._number = number;
        this._string = string;
        this.set_type(type);
    }

    public static EnumValue castOptional(DataValue value)
    {
        return Any_asNullable_data_EnumValue.cast(value);
    }

    public static EnumValue castRequired(DataValue value)
    {
        return Any_as_data_EnumValue.cast(value);
    }

    /**
     * Numeric ordering only. Example: values 3 and 5 give -1, and two members of different types
     * that both have the value 5 give 0.
     */
    public static int compare(EnumValue a, EnumValue b)
    {
        return (a.longValue() < b.longValue() ? -1 : (a.longValue() == b.longValue() ? 0 : 1));
    }

    public static boolean equal(EnumValue a, EnumValue b)
    {
        // Two nulls count as equal, and exactly one null counts as unequal.
        if ((a == null) || (b == null)) {
            return (a == null) == (b == null);
        }
        // The difference is zero exactly when the two numbers match, because long subtraction
        // wraps in two's complement.
        long x = a.longValue() - b.longValue();
        return x == 0;
    }

    /**
     * Keeps only the low 8 bits, so a number of 300 becomes 44; shortValue and intValue truncate
     * the same way to 16 and 32 bits.
     */
    public byte byteValue()
    {
        return (byte)this._number;
    }

    public Annotation getAnnotation(String term)
    {
        return this.getAnnotations().getRequiredForCaller(term, this);
    }

    public AnnotationList getAnnotationList()
    {
        return this.getAnnotations().values();
    }

    public AnnotationMap getAnnotationMap()
    {
        return this.getAnnotations();
    }

    public AnnotationMap getAnnotations()
    {
        AnnotationMap val = this._annotations;
        if (val == null) {
            val = new AnnotationMap();
            this._annotations = val;
        }
        return val;
    }

    public boolean getCanBeRemoved()
    {
        return this.canBeRemoved_;
    }

    public DataType getDataType()
    {
        return this.get_type();
    }

    public EnumType getEnumType()
    {
        return this.get_type();
    }

    public String getName()
    {
        return this._string;
    }

    public DataValue getValue()
    {
        // Wrap the number according to the type code of the enum's base type.
        switch (this.get_type().getBaseType().getCode()) {
        case 5:
            return ByteValue.of(this.byteValue());
        case 6:
            return ShortValue.of(this.shortValue());
        case 7:
            return IntValue.of(this.intValue());
        case 8:
            return LongValue.of(this.longValue());
        case 13:
            // The unsigned cases pass the truncated int value into UnsignedByte.of and
            // UnsignedShort.of.
            return UnsignedByte.of(this.intValue());
        case 14:
            return UnsignedShort.of(this.intValue());
        // Any other base type code is reported with the base type's string form.
        default:
            throw UndefinedException.withMessage(
                "getValue: base type = " +
                ObjectFunction.toString(this.get_type().getBaseType()));
        }
    }

    public int intValue()
    {
        return (int)this._number;
    }

    public boolean isExtension()
    {
        return this.isExtension_;
    }

    public boolean isRemoved()
    {
        return this.isRemoved_;
    }

    public long longValue()
    {
        return this._number;
    }

    public void setCanBeRemoved(boolean val)
    {
        this.canBeRemoved_ = val;
    }

    public void setExtension(boolean val)
    {
        this.isExtension_ = val;
    }

    public void setRemoved(boolean val)
    {
        this.isRemoved_ = val;
    }

    public short shortValue()
    {
        return (short)this._number;
    }

    /**
     * Returns the string given at construction; for flag combinations built by EnumType, that
     * string is the decimal number, for example "5".
     */
    public String toString()
    {
        return this._string;
    }

    private EnumType get_type()
    {
        // Checks through CheckProperty.isDefined that the owning type is set; the constructor
        // always sets it.
        return (EnumType)CheckProperty.isDefined(this, "_type", this._type_);
    }

    private void set_type(EnumType val)
    {
        this._type_ = val;
    }

    private AnnotationMap _annotations;
    private long _number = 0L;
    private String _string = "";
    private EnumType _type_;
    private boolean canBeRemoved_ = false;
    private boolean isExtension_ = false;
    private boolean isRemoved_ = false;
}
