// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.StringFunction;

/** Evaluates paths and filters of a query on values held by the client. */
abstract class QueryInternal {
    /** The value at the path in the structure, or null if it has none. */
    public static DataValue evaluate(DataPath path, StructureBase value) {
        return value.getOptionalValue(path);
    }

    /** True if there is no filter or the filter holds for the value. */
    public static boolean matchFilter(QueryFilter filter, StructureBase value) {
        if (filter == null) return true;
        DataValue result = eval(filter.getValue(), value);
        return result instanceof BooleanValue && BooleanValue.unwrap(result);
    }

    private static DataValue eval(DataValue e, StructureBase item) {
        if (e instanceof QueryFilter) return eval(((QueryFilter)e).getValue(), item);
        if (e instanceof PropertyPath) return item.getOptionalValue((PropertyPath)e);
        if (e instanceof QueryOperatorCall) {
            QueryOperatorCall call = (QueryOperatorCall)e;
            return apply(call.getQueryOperator().getName(), call.getCallArguments(), item);
        }
        if (e instanceof QueryFunctionCall) {
            QueryFunctionCall call = (QueryFunctionCall)e;
            return apply(call.getQueryFunction().getName(), call.getCallArguments(), item);
        }
        return e;
    }

    private static String text(DataValue v) { return v == null ? null : StringValue.unwrap(v); }

    private static DataValue apply(String op, DataValueList args, StructureBase item) {
        DataValue a = eval(args.getNullable(0), item);
        if (op.equals("not")) return BooleanValue.of(!BooleanValue.unwrap(a));
        if (op.equals("tolower")) return a == null ? null : StringValue.of(StringFunction.toLowerCase(text(a)));
        if (op.equals("toupper")) return a == null ? null : StringValue.of(StringFunction.toUpperCase(text(a)));
        if (op.equals("and") || op.equals("or")) {
            boolean and = op.equals("and");
            for (int i = 0; i < args.length(); i++) {
                DataValue v = i == 0 ? a : eval(args.getNullable(i), item);
                boolean b = v instanceof BooleanValue && BooleanValue.unwrap(v);
                if (and != b) return BooleanValue.of(!and);
            }
            return BooleanValue.of(and);
        }
        DataValue b = eval(args.getNullable(1), item);
        switch (op) {
            case "eq": return BooleanValue.of(DataEquality.singleton.equal(a, b));
            case "ne": return BooleanValue.of(!DataEquality.singleton.equal(a, b));
            case "lt": return BooleanValue.of(a != null && b != null && DataComparer.singleton.compare(a, b) < 0);
            case "le": return BooleanValue.of(a != null && b != null && DataComparer.singleton.compare(a, b) <= 0);
            case "gt": return BooleanValue.of(a != null && b != null && DataComparer.singleton.compare(a, b) > 0);
            case "ge": return BooleanValue.of(a != null && b != null && DataComparer.singleton.compare(a, b) >= 0);
            case "startswith": return BooleanValue.of(a != null && b != null && text(a).startsWith(text(b)));
            case "endswith": return BooleanValue.of(a != null && b != null && text(a).endsWith(text(b)));
            case "contains": return BooleanValue.of(a != null && b != null && text(a).contains(text(b)));
            case "substringof": return BooleanValue.of(a != null && b != null && text(b).contains(text(a)));
            default: throw com.sap.client.odata.v4.core.UsageException.withMessage("Query operator '" + op + "' cannot be evaluated on the client.");
        }
    }
}
