// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.atom;

import com.sap.client.odata.v4.DataType;
import com.sap.client.odata.v4.DataValue;
import com.sap.client.odata.v4.json.GeoJson;
import com.sap.client.odata.v4.xml.XmlElement;

/** Geography and geometry values in Atom XML elements, carried as GeoJSON text. */
abstract class GeoAtom {
    public static void format(XmlElement element, DataValue value) {
        element.addText(GeoJson.format(value));
    }

    public static DataValue parse(XmlElement element, DataType type) {
        return GeoJson.parse(element.getText(), type);
    }
}
