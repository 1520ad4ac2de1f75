// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

/** A query operator, written in URLs as "a op b" (binary), "op a" (unary) or "op(a,b)" (function). */
public class QueryOperator {
    public static final int BINARY = 1, UNARY = 2, FUNCTION = 3;

    private final String name_;
    private final int form_;
    private final int precedence_;

    public QueryOperator(String name, int form, int precedence) {
        name_ = name;
        form_ = form;
        precedence_ = precedence;
    }

    public String getName() { return name_; }

    public int getForm() { return form_; }

    public int getPrecedence() { return precedence_; }

    public static final QueryOperator OR = new QueryOperator("or", BINARY, 1);
    public static final QueryOperator AND = new QueryOperator("and", BINARY, 2);
    public static final QueryOperator NOT = new QueryOperator("not", UNARY, 7);
    public static final QueryOperator EQ = new QueryOperator("eq", BINARY, 3);
    public static final QueryOperator NE = new QueryOperator("ne", BINARY, 3);
    public static final QueryOperator LT = new QueryOperator("lt", BINARY, 4);
    public static final QueryOperator LE = new QueryOperator("le", BINARY, 4);
    public static final QueryOperator GT = new QueryOperator("gt", BINARY, 4);
    public static final QueryOperator GE = new QueryOperator("ge", BINARY, 4);

    private static DataValue operand(DataValue value) {
        return value instanceof QueryFilter ? ((QueryFilter)value).getValue() : value;
    }

    static QueryFilter call(QueryOperator op, DataValue... args) {
        DataValueList list = new DataValueList(args.length);
        for (DataValue a : args) list.getUntypedList().add(operand(a));
        return QueryFilter.from(new QueryOperatorCall(op, list));
    }

    public static QueryFilter and(QueryFilter left, DataValue right) { return call(AND, left, right); }

    public static QueryFilter or(QueryFilter left, DataValue right) { return call(OR, left, right); }

    public static QueryFilter not(QueryFilter operand) { return call(NOT, operand); }

    public static QueryFilter equal(DataValue left, DataValue right) { return call(EQ, left, right); }
}
