// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

/** A call of a query function (e.g. startswith) on its arguments. */
public class QueryFunctionCall extends QueryValue {
    private final QueryOperator function_;
    private final DataValueList arguments_;

    public QueryFunctionCall(QueryOperator function, DataValueList arguments) {
        function_ = function;
        arguments_ = arguments;
    }

    public QueryOperator getQueryFunction() { return function_; }

    public DataValueList getCallArguments() { return arguments_; }

    public String toString() { return QueryFormatter.formatExpression(this, DataContext.forConversionToString()); }
}
