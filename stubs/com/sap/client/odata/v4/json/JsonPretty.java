// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.json;

/** Prints JSON with two-space indentation, one member or item per line. */
public abstract class JsonPretty {
    public static String print(JsonElement element) {
        StringBuilder sb = new StringBuilder();
        print(sb, element, 0);
        return sb.toString();
    }

    private static void indent(StringBuilder sb, int level) {
        sb.append('\n');
        for (int i = 0; i < level; i++) sb.append("  ");
    }

    private static void print(StringBuilder sb, JsonElement element, int level) {
        if (element == null) {
            sb.append("null");
        } else if (element instanceof JsonArray) {
            JsonArray array = (JsonArray)element;
            if (array.length() == 0) { sb.append("[]"); return; }
            sb.append('[');
            for (int i = 0; i < array.length(); i++) {
                if (i > 0) sb.append(',');
                indent(sb, level + 1);
                print(sb, array.get(i), level + 1);
            }
            indent(sb, level);
            sb.append(']');
        } else if (element instanceof JsonObject) {
            JsonObject.EntryList entries = ((JsonObject)element).entries();
            if (entries.length() == 0) { sb.append("{}"); return; }
            sb.append('{');
            for (int i = 0; i < entries.length(); i++) {
                if (i > 0) sb.append(',');
                indent(sb, level + 1);
                sb.append(com.sap.client.odata.v4.core.StringFunction.toJSON(entries.get(i).getKey())).append(": ");
                print(sb, entries.get(i).getValue(), level + 1);
            }
            indent(sb, level);
            sb.append('}');
        } else {
            sb.append(element.toString());
        }
    }
}
