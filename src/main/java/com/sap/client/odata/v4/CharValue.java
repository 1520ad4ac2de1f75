/*
 * Wraps a single char as a DataValue of type CHAR, with static helpers to compare values, wrap and
 * unwrap them, and convert to and from a nullable Character. Instances are built only through
 * _new, and value_ is not changed afterwards.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CastException;
import com.sap.client.odata.v4.core.CharFunction;
import com.sap.client.odata.v4.core.NullableChar;
import com.sap.client.odata.v4.core.PearsonHashing;

public class CharValue extends DataValue
{
    private char value_ = '\0';
    
    private CharValue() {}
    
    public static int compare(CharValue aValue1, CharValue aValue2)
    {
        int value1;
        int value2;
        int res = 0;
        
        // A null value sorts before any non-null value.
        if (aValue1 == null || aValue2 == null)
        {
            // Both null gives 0 - 0 = 0, compare(null, x) gives 0 - 1 = -1, and compare(x, null)
            // gives 1.
            return (aValue1 == null ? 0 : 1) - (aValue2 == null ? 0 : 1);
        }
        
        value1 = aValue1.getValue();
        value2 = aValue2.getValue();
        
        if (value1!=value2)
        {
            if (value1 < value2)
            {
                res = -1;
            }
            else
            {
                res = 1;
            }
        }
        
        return res;
    }
    
    public static boolean equal(CharValue aValue1, CharValue aValue2)
    {
        if (aValue1 == null || aValue2 == null)
        {
            // Two nulls are equal; one null and one non-null are not.
            return (aValue1 == null) == (aValue2 == null);
        }
        
        int value1 = aValue1.getValue();
        if (value1 != aValue2.getValue())
        {
            return false;
        }
        
        return true;
    }
    
    public boolean equals(Object other)
    {
        // Equal only to another CharValue holding the same char; any other object, null included,
        // gives false.
        if ((other instanceof CharValue))
        {
            if (CharValue.unwrap(other) == this.getValue())
            {
                return true;
            }
        }

        return false;
    }
    
    public DataType getDataType()
    {
        return BasicType.CHAR;
    }
    
    public char getValue()
    {
        return value_;
    }
    
    public int hashCode()
    {
        // Hashes the string form, so two CharValues holding the same char get the same hash, as
        // equals requires.
        String s = this.toString();
        return PearsonHashing.hashString(s);
    }

    /** 
     * @return a CharValue wrapping the argument.
     **/
    public static CharValue of(char aValue)
    {
        // Each call builds a new instance; equal values are not shared.
        return _new(aValue);
    }
    
        /** 
     * @return a CharValue, or null if the argument is null.
     **/
    public static CharValue ofNullable(Character aValue)
    {
        return (aValue == null) ? null : CharValue._new(NullableChar.getValue(aValue));
    }

    /** 
     * @return a Character, or null if the argument is null; raise an exception if the argument is not a CharValue.
     **/
    public static Character toNullable(Object aValue)
    {
        // A non-null argument goes through unwrap, so anything but a CharValue raises a
        // CastException.
        return (aValue == null)? null : NullableChar.withValue(CharValue.unwrap(aValue));
    }

    public String toString()
    {
        return CharFunction.toString(this.getValue());
    }
    
    /**
     * @return a char, or raise an exception if the argument is not a CharValue.
     **/
    public static char unwrap(Object aValue)
    {
        // Null also fails the instanceof test, so unwrap(null) throws too.
        if (aValue instanceof CharValue)
        {
            return ((CharValue) aValue).getValue();
        }
        throw CastException.cannotCast(aValue, "char");
    }
    
    private static CharValue _new(char aValue)
    {
        CharValue result = new CharValue();
        result.value_ = aValue;
        return result;
    }
	
	public int getTypeCode()
	{
		return 0x04;
	}
}
