/*
 * Turns an optional value into JSON text by testing its runtime class in a fixed order and, for a
 * DataValue, its type code. Anything without a specific branch falls back to its string form. That
 * string is kept as is when it already looks like a JSON array or object, and is otherwise passed
 * through StringFunction.toJSON.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Base16Binary;
import com.sap.client.odata.v4.core.CharFunction;
import com.sap.client.odata.v4.core.ObjectFunction;
import com.sap.client.odata.v4.core.StringFunction;

public class ConvertDataValue {
    /** Convert an optional DataValue to JSON */
    public static String toJSON(Object value) {
        // A Java null skips every branch and becomes the JSON literal null in the else branch.
        if (value != null) {
            if (value instanceof Property) {
                Property property = (Property) value;
                // A Property's own toString output is returned with no further encoding.
                return property.toString();
            } else if (value instanceof DataPath) {
                DataPath path = (DataPath) value;
                String result = path.toString();
                result = StringFunction.toJSON(result);
                return result;
            } else if (value instanceof QueryValue) {
                QueryValue queryValue = (QueryValue) value;
                // The wrapped value goes back through toJSON, so each call peels off one
                // QueryValue wrapper.
                return toJSON(queryValue.unwrap());
            } else if (value instanceof DataValue) {
                DataValue dataValue = (DataValue) value;
                DataType type = dataValue.getDataType();
                switch (type.getCode()) {
                    // boolean and numeric values
                    case 3:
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
                        return dataValue.toString();
                    case 1: // string
                        String stringText = StringValue.unwrap(dataValue);
                        return StringFunction.toJSON(stringText);
                    case 4: // char
                        return StringFunction.toJSON(CharFunction.toString(CharValue.unwrap(dataValue)));
                    case 2: // binary
                        String base16 = Base16Binary.format(BinaryValue.unwrap(dataValue));
                        base16 = StringFunction.toJSON(base16);
                        return base16;
                    // Codes without a case break out of the switch into the generic string
                    // fallback below.
                    default:
                        break;
                }
            }
            String result = ObjectFunction.toString(value);
            // Text that starts with [ or { is returned unchanged, for example [1,2]; text such as
            // abc is passed through StringFunction.toJSON instead.
            if (StringFunction.startsWith(result, "[") || StringFunction.startsWith(result, "{")) {
                return result;
            } else {
                return StringFunction.toJSON(result);
            }
        } else {
            return "null";
        }
    }

}
