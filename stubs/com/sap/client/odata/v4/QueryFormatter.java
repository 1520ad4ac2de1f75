// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Base16Binary;
import com.sap.client.odata.v4.core.Base64Binary;
import com.sap.client.odata.v4.core.StringFunction;

/**
 * Formats queries, keys and values as OData request URLs (relative to the service root).
 * Literals take the OData V2 forms (datetime'...', guid'...', 12L, 1.5M) when the context's
 * version is below 400.
 */
public abstract class QueryFormatter {
    /** The relative URL of the query: resource path, then ?$filter, $expand, $select, $orderby, $skip, $top ... */
    public static String format(DataQuery query, DataContext context) {
        if (query.getRequestPath() != null || query.getQueryString() != null) {
            String url = query.getUrl();
            return encodeURL(url == null ? "" : url);
        }
        boolean v4 = context.getVersionCode() >= 400;
        StringBuilder path = new StringBuilder();
        EntitySet set = query.getEntitySet();
        DataMethodCall call = query.getMethodCall();
        if (set != null) {
            path.append(StringFunction.percentEncode(set.getResourcePath()));
            if (query.getEntityKey() != null) path.append(formatEntityKey(query.getEntityKey(), set.getEntityType(), context));
        }
        if (call != null) {
            if (path.length() > 0) path.append('/');
            path.append(StringFunction.percentEncode(call.getMethod().getName()));
            ParameterList params = call.getParameters();
            if (params != null && params.length() > 0 || v4) {
                path.append('(');
                for (int i = 0; params != null && i < params.length(); i++) {
                    Parameter p = params.get(i);
                    if (i > 0) path.append(',');
                    path.append(StringFunction.percentEncode(p.getName())).append('=').append(encodeValue(formatDataValue(p.getValue(), context)));
                }
                path.append(')');
            }
        }
        if (query.getPropertyPath() != null) path.append('/').append(formatDataPath(query.getPropertyPath(), context));
        if (query.getCountOnly()) path.append("/$count");
        java.util.ArrayList<String> options = new java.util.ArrayList<String>();
        QueryFilter filter = query.getQueryFilter();
        if (filter != null) options.add("$filter=" + encodeValue(formatExpression(filter.getValue(), context)));
        ExpandItemList expand = query.getExpandItems();
        if (expand != null && expand.length() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < expand.length(); i++) {
                if (i > 0) sb.append(',');
                sb.append(formatDataPath(expand.get(i).getPath(), context));
            }
            options.add("$expand=" + encodeValue(sb.toString()));
        }
        SelectItemList select = query.getSelectItems();
        if (select != null && select.length() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < select.length(); i++) {
                if (i > 0) sb.append(',');
                sb.append(formatDataPath(select.get(i).getPath(), context));
            }
            options.add("$select=" + encodeValue(sb.toString()));
        }
        SortItemList sort = query.getSortItems();
        if (sort != null && sort.length() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < sort.length(); i++) {
                SortItem item = sort.get(i);
                if (i > 0) sb.append(',');
                sb.append(formatExpression(item.getValue(), context));
                if (item.getOrder() == SortOrder.DESCENDING) sb.append(" desc");
            }
            options.add("$orderby=" + encodeValue(sb.toString()));
        }
        if (query.getSearchText() != null) options.add("$search=" + encodeValue(query.getSearchText()));
        if (query.getCountInline()) options.add(v4 ? "$count=true" : "$inlinecount=allpages");
        if (query.getSkipCount() != null) options.add("$skip=" + query.getSkipCount());
        if (query.getTopCount() != null) options.add("$top=" + query.getTopCount());
        if (query.getSkipToken() != null) options.add("$skiptoken=" + encodeValue(query.getSkipToken()));
        if (query.getDeltaToken() != null) options.add("!deltatoken=" + encodeValue(query.getDeltaToken()));
        StringMap custom = query.getCustomOptions();
        if (custom != null) {
            StringList keys = custom.keys();
            for (int i = 0; i < keys.length(); i++) options.add(encodeValue(keys.get(i)) + "=" + encodeValue(custom.get(keys.get(i))));
        }
        StringBuilder url = new StringBuilder(path);
        for (int i = 0; i < options.size(); i++) url.append(i == 0 ? '?' : '&').append(options.get(i));
        return url.toString();
    }

    /** The canonical URL of an entity: its set's resource path and key predicate. */
    public static String formatCanonicalURL(EntityValue entity, DataContext context) {
        return StringFunction.percentEncode(entity.getEntitySet().getResourcePath()) + formatEntityKey(entity.getEntityKey(), entity.getEntityType(), context);
    }

    /** The entity ID: the one the entity carries, else its canonical URL. */
    public static String formatEntityID(EntityValue entity, DataContext context) {
        return entity.getEntityID() != null ? entity.getEntityID() : formatCanonicalURL(entity, context);
    }

    /** The read link: the one the entity carries, else its canonical URL. */
    public static String formatReadLink(EntityValue entity, DataContext context) {
        return entity.getReadLink() != null ? entity.getReadLink() : formatCanonicalURL(entity, context);
    }

    /** "(value)" for a single key property, else "(Name1=value1,Name2=value2)" in key order. */
    public static String formatEntityKey(EntityKey key, EntityType type, DataContext context) {
        PropertyList keyProps = type.getKeyProperties();
        DataValueMap map = key.getMap();
        StringBuilder sb = new StringBuilder("(");
        if (keyProps.length() == 1) {
            sb.append(encodeValue(formatDataValue(map.get(keyProps.get(0).getName()), context)));
        } else {
            for (int i = 0; i < keyProps.length(); i++) {
                String name = keyProps.get(i).getName();
                if (i > 0) sb.append(',');
                sb.append(StringFunction.percentEncode(name)).append('=').append(encodeValue(formatDataValue(map.get(name), context)));
            }
        }
        return sb.append(')').toString();
    }

    public static String formatDataPath(DataPath path, DataContext context) {
        return path.toString();
    }

    /** A value as an OData URL literal. */
    public static String formatDataValue(DataValue value, DataContext context) {
        if (value == null) return "null";
        boolean v4 = context.getVersionCode() >= 400;
        switch (value.getDataType().getCode()) {
            case 1: return "'" + StringValue.unwrap(value).replace("'", "''") + "'";
            case 2: {
                byte[] bytes = BinaryValue.unwrap(value);
                return v4 ? "binary'" + Base64Binary.format(bytes).replace('+', '-').replace('/', '_') + "'" : "binary'" + Base16Binary.format(bytes) + "'";
            }
            case 4: return "'" + value.toString().replace("'", "''") + "'";
            case 8: return v4 ? value.toString() : value.toString() + "L";
            case 10: return v4 ? value.toString() : value.toString() + "M";
            case 11: return v4 ? value.toString() : value.toString() + "f";
            case 12: return v4 ? value.toString() : value.toString() + "d";
            case 18: return v4 ? value.toString() : "guid'" + value.toString() + "'";
            case 23: return v4 ? value.toString() : "time'" + localTimeV2(value.toString()) + "'";
            case 24: return v4 ? value.toString() : "datetime'" + value.toString() + "'";
            case 25: return v4 ? value.toString() : "datetimeoffset'" + value.toString() + "'";
            case 26: return v4 ? "duration'" + value.toString() + "'" : "time'" + value.toString() + "'";
            default: return value.toString();
        }
    }

    private static String localTimeV2(String hhmmss) {
        String[] p = hhmmss.split(":");
        return "PT" + p[0] + "H" + p[1] + "M" + (p.length > 2 ? p[2] : "00") + "S";
    }

    /** A filter or order-by expression in URL syntax (not yet percent-encoded). */
    public static String formatExpression(DataValue value, DataContext context) {
        return expression(value, context, 0);
    }

    private static String expression(DataValue value, DataContext context, int outer) {
        if (value instanceof QueryFilter) return expression(((QueryFilter)value).getValue(), context, outer);
        if (value instanceof Property) return ((Property)value).getName();
        if (value instanceof DataPath) return formatDataPath((DataPath)value, context);
        if (value instanceof QueryAlias) return "@" + ((QueryAlias)value).getAlias();
        if (value instanceof QueryOperatorCall) {
            QueryOperatorCall call = (QueryOperatorCall)value;
            QueryOperator op = call.getQueryOperator();
            DataValueList args = call.getCallArguments();
            String text;
            if (op.getForm() == QueryOperator.UNARY) {
                text = op.getName() + " " + expression(args.getNullable(0), context, op.getPrecedence());
            } else if (op.getForm() == QueryOperator.BINARY) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < args.length(); i++) {
                    if (i > 0) sb.append(' ').append(op.getName()).append(' ');
                    sb.append(expression(args.getNullable(i), context, op.getPrecedence()));
                }
                text = sb.toString();
            } else {
                return functionCall(op.getName(), args, context);
            }
            return op.getPrecedence() < outer ? "(" + text + ")" : text;
        }
        if (value instanceof QueryFunctionCall) {
            QueryFunctionCall call = (QueryFunctionCall)value;
            return functionCall(call.getQueryFunction().getName(), call.getCallArguments(), context);
        }
        if (value instanceof QueryValue && ((QueryValue)value).unwrap() != null) return expression(((QueryValue)value).unwrap(), context, outer);
        return formatDataValue(value, context);
    }

    private static String functionCall(String name, DataValueList args, DataContext context) {
        StringBuilder sb = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length(); i++) {
            if (i > 0) sb.append(',');
            sb.append(expression(args.getNullable(i), context, 0));
        }
        return sb.append(')').toString();
    }

    private static final String HEX = "0123456789ABCDEF";

    /** Percent-encodes the characters a URL cannot carry as they are (spaces, quotes, non-ASCII); existing %XX stay. */
    static String encodeURL(String url) {
        return encode(url, "-._~!$&'()*+,;=:@/?%#");
    }

    /** Percent-encodes a query option value: like encodeURL, but '&', '#', '+' and '%' are encoded too. */
    static String encodeValue(String value) {
        return encode(value, "-._~!$'()*,;=:@/?");
    }

    private static String encode(String s, String keep) {
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (byte b : s.getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
            int c = b & 0xff;
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || (c < 128 && keep.indexOf(c) >= 0)) {
                sb.append((char)c);
            } else {
                sb.append('%').append(HEX.charAt(c >> 4)).append(HEX.charAt(c & 15));
            }
        }
        return sb.toString();
    }
}
