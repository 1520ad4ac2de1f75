// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Base16Binary;
import com.sap.client.odata.v4.core.StringFunction;

/** Parses canonical entity URLs ("Set(key)") back to entities and finds entity sets named in URLs. */
public abstract class QueryParser {
    /**
     * The entity set named at the start of a relative URL or context URL ("$metadata#Set",
     * "Set(1)", "Set/$entity"), or null if none matches.
     */
    public static EntitySet inferEntitySet(String url, DataContext context) {
        String s = url;
        int hash = s.indexOf('#');
        if (hash >= 0) s = s.substring(hash + 1);
        String relative = context.makeRelative(s);
        if (relative != null) s = relative;
        if (s.startsWith("/")) s = s.substring(1);
        int end = s.length();
        for (char c : new char[] {'(', '/', '?'}) {
            int i = s.indexOf(c);
            if (i >= 0 && i < end) end = i;
        }
        String name = StringFunction.percentDecode(s.substring(0, end));
        if (name.length() == 0) return null;
        return context.getOptionalEntitySet(name);
    }

    /**
     * An entity of the set named in the URL with its key properties set from the key predicate,
     * or null if the URL is not of the form "Set(key)".
     */
    public static EntityValue parseCanonicalURL(String url, DataContext context) {
        if (url == null) return null;
        String s = url;
        String relative = context.makeRelative(s);
        if (relative != null) s = relative;
        if (s.startsWith("/")) s = s.substring(1);
        int open = s.indexOf('(');
        if (open <= 0 || !s.endsWith(")")) return null;
        EntitySet set = context.getOptionalEntitySet(StringFunction.percentDecode(s.substring(0, open)));
        if (set == null) return null;
        EntityType type = set.getEntityType();
        PropertyList keys = type.getKeyProperties();
        java.util.List<String> parts = splitKey(StringFunction.percentDecode(s.substring(open + 1, s.length() - 1)));
        if (parts.size() != keys.length()) return null;
        EntityValue entity = EntityValue.ofType(type);
        entity.setEntitySet(set);
        for (int i = 0; i < parts.size(); i++) {
            String part = parts.get(i);
            Property property = keys.get(i);
            int eq = nameEnd(part);
            if (eq > 0) {
                property = type.getProperty(part.substring(0, eq).trim());
                part = part.substring(eq + 1);
            } else if (keys.length() > 1) {
                return null;
            }
            DataValue value = parseLiteral(part.trim(), property.getType());
            if (value == null) return null;
            entity.setDataValue(property, value);
        }
        return entity;
    }

    private static int nameEnd(String part) {
        int eq = part.indexOf('=');
        int quote = part.indexOf('\'');
        return eq > 0 && (quote < 0 || eq < quote) ? eq : -1;
    }

    private static java.util.List<String> splitKey(String text) {
        java.util.ArrayList<String> parts = new java.util.ArrayList<String>();
        boolean quoted = false;
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\'') quoted = !quoted;
            else if (c == ',' && !quoted) {
                parts.add(text.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(text.substring(start));
        return parts;
    }

    private static String unquote(String text, String prefix) {
        String t = text;
        if (prefix != null && t.regionMatches(true, 0, prefix, 0, prefix.length())) t = t.substring(prefix.length());
        if (t.length() >= 2 && t.startsWith("'") && t.endsWith("'")) t = t.substring(1, t.length() - 1).replace("''", "'");
        return t;
    }

    private static String stripSuffix(String text, String suffixes) {
        if (text.length() > 0 && suffixes.indexOf(text.charAt(text.length() - 1)) >= 0) return text.substring(0, text.length() - 1);
        return text;
    }

    /** A key literal ('text', 12, 12L, guid'...', datetime'...') as a value of the given type, or null. */
    static DataValue parseLiteral(String text, DataType type) {
        try {
            switch (type.getCode()) {
                case 1: return StringValue.of(unquote(text, null));
                case 2: return BinaryValue.of(Base16Binary.parse(unquote(text, text.startsWith("X") ? "X" : "binary")));
                case 3: return BooleanValue.of(Boolean.parseBoolean(text));
                case 5: return ByteValue.of(Byte.parseByte(text));
                case 6: return ShortValue.of(Short.parseShort(text));
                case 7: return IntValue.of(Integer.parseInt(text));
                case 8: return LongValue.of(Long.parseLong(stripSuffix(text, "Ll")));
                case 10: return DecimalValue.of(new java.math.BigDecimal(stripSuffix(text, "Mm")));
                case 12: return DoubleValue.of(Double.parseDouble(stripSuffix(text, "Dd")));
                case 18: return GuidValue.parse(unquote(text, "guid"));
                case 22: return LocalDate.parse(unquote(text, "datetime").substring(0, 10));
                case 24: return LocalDateTime.parse(unquote(text, "datetime"));
                case 25: return GlobalDateTime.parse(unquote(text, "datetimeoffset"));
                default: return null;
            }
        } catch (RuntimeException e) {
            return null;
        }
    }
}
