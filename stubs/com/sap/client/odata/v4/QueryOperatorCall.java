// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

/** A call of a query operator on its arguments. */
public class QueryOperatorCall extends QueryValue {
    private final QueryOperator operator_;
    private final DataValueList arguments_;

    public QueryOperatorCall(QueryOperator operator, DataValueList arguments) {
        operator_ = operator;
        arguments_ = arguments;
    }

    public QueryOperator getQueryOperator() { return operator_; }

    public DataValueList getCallArguments() { return arguments_; }

    public DataType getDataType() { return BasicType.BOOLEAN; }

    public String toString() { return QueryFormatter.formatExpression(this, DataContext.forConversionToString()); }
}
