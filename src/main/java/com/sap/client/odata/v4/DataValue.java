package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.PearsonHashing;
import com.sap.client.odata.v4.core.UntypedList;
import com.sap.client.odata.v4.json.JsonElement;
import com.sap.client.odata.v4.json.JsonValue;

/**
 * Base class for data values.
 */
public abstract class DataValue {
    
    /**
     * Returns a mutable copy of a data value. Values of simple types are returned as they are.
     * @param source the value to copy, or null
     * @return a copy of the value, or null if the source is null
     */
    public static DataValue cloneMutable(DataValue source) {
        // A null source gives null, so list copies keep their null slots.
        if (source == null) {
            return null;
        }
        int code = source.getTypeCode();
                
        // The listed codes break out of the switch and return the source itself; only the codes
        // handled below produce a new value.
        switch (code) {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 18:
        case 22:
        case 23:
        case 24:
        case 25:
        case 26:
        case 27:
            break;
        
        case 21:
            {
                return Any_as_data_StreamLink.cast(source).copyLink();
            }
        
        case 51: {
            return Any_as_data_ComplexValue.cast(source).copyComplex();
        }

        case 52: {
            return Any_as_data_EntityValue.cast(source).copyEntity();
        }

        // The copy keeps the source list's data type and clones each item in turn. getNullable and
        // the direct buffer add carry null items over unchanged.
        case 61: {
            DataValueList list = Any_as_data_DataValueList.cast(source);
            int length = list.length();
            DataValueList result = new DataValueList(length).withType(list.getDataType());
            UntypedList resultBuffer = result.getUntypedList();
            
            for (int i = 0; i < length; ++i) {
                resultBuffer.add(cloneMutable(list.getNullable(i)));
            }
            
            return result;
        }
        
        case 62: {
            ComplexValueList list = Any_as_data_ComplexValueList.cast(source);
            int length = list.length();
            ComplexValueList result = new ComplexValueList(length).withType(list.getDataType());
            UntypedList resultBuffer = result.getUntypedList();
            
            for (int i = 0; i < length; ++i) {
                resultBuffer.add(cloneMutable(list.getNullable(i)));
            }
            
            return result;
        }

        case 63: {
            EntityValueList list = Any_as_data_EntityValueList.cast(source);
            int length = list.length();
            EntityValueList result = new EntityValueList(length).withType(list.getDataType());
            UntypedList resultBuffer = result.getUntypedList();
            
            for (int i = 0; i < length; ++i) {
                resultBuffer.add(cloneMutable(list.getNullable(i)));
            }
            
            return result;
        }
        
        // This path relies on toString giving JSON text that JsonValue can read back as a value of
        // the source's type.
        default: {
            // Copy any other value by a round trip through its JSON text.
            DataType resultType = source.getDataType();
            JsonElement json = JsonElement.parse(source.toString());
            
            return JsonValue.toDataValue(
                json,
                resultType,
                DataContext.forConversionToString());
        }
        }
        
        return source;
    }
    
    @Override
    public boolean equals(Object object) {
        if (object instanceof DataValue) {
            DataValue that = (DataValue)object;
            return DataEquality.singleton.equal(this, that);
        } else {
            return false;
        }
    }
    
    /**
     * Returns the type of the value.
     * @return a data type
     */
    public abstract DataType getDataType();
    
    /**
     * Returns the type code of the value.
     * @return the type code of the value's type
     */
    public int getTypeCode() {
        return this.getDataType().getCode();
    }
    
    @Override
    public int hashCode() {
        // The hash comes from toString, so values that equals treats as equal must also print the
        // same text.
        return PearsonHashing.hashString(toString());
    }
    
    @Override
    public abstract String toString();
    
    /**
     * The (immutable) undefined value.
     */
    public static final DataValue undefined = new UndefinedValue();
}
