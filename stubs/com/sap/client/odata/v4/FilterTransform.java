// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4;

/** The filter(...) transformation of $apply. */
public class FilterTransform extends TransformValue {
    private QueryFilter queryFilter_;

    public static FilterTransform of(QueryFilter filter) {
        FilterTransform t = new FilterTransform();
        t.queryFilter_ = filter;
        return t;
    }

    public QueryFilter getQueryFilter() { return queryFilter_; }
}
