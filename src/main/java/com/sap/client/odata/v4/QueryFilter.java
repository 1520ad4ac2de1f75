package com.sap.client.odata.v4;

/**
 * Wraps a condition so that it can be used as a DataValue.
 */
public class QueryFilter extends DataValue {

    private static final DataType TYPE = DataType.getBasic(91, "QueryFilter");
    
    private DataValue value_;
    
    /**
     * Gets a new QueryFilter instance representing
     * an AND condition of this condition and a specified condition.
     * @param conjunct is the specified condition.
     * @return a new QueryFilter instance representing an AND
     * condition of this condition and the specified condition.
     */
    public QueryFilter and(DataValue conjunct) {
        // Combining builds a new filter through QueryOperator, with this filter as the left
        // operand, and leaves this filter unchanged.
        return QueryOperator.and(this, conjunct);
    }
    
    /**
     * Casts or wraps a value as a QueryFilter.
     * @param data is either a QueryFilter or a value to wrap.
     * @return either data cast to QueryFilter or a new QueryFilter wrapping the data.
     */
    public static QueryFilter from(DataValue data) {
        // An existing QueryFilter is returned as it is, so a filter is never wrapped twice.
        if (data instanceof QueryFilter) return (QueryFilter) data;
        else return QueryFilter.createFilter(data);
    }
    
    @Override
    public DataType getDataType() {
        return TYPE;
    }
    
    /**
     * Specifies a boolean value containing the condition.
     */
    public DataValue getValue() {
        // value_ is null until setValue or from sets it, and reading goes through
        // CheckProperty.isDefined.
        return (DataValue) com.sap.client.odata.v4.core.CheckProperty.isDefined(this, "value", value_);
    }

    /**
     * Gets a new QueryFilter instance representing
     * the complement of this condition.
     * @return a new QueryFilter instance representing
     * the complement of this condition.
     */
    public QueryFilter not() {
        return QueryOperator.not(this);
    }
    
    /**
     * Gets a new QueryFilter instance representing
     * an OR condition of this condition and a specified condition.
     * @param disjunct is the specified condition.
     * @return a new QueryFilter instance representing an OR
     * condition of this condition and the specified condition.
     */
    public QueryFilter or(DataValue disjunct) {
        return QueryOperator.or(this, disjunct);
    }

    /**
     * Specifies a boolean value containing the condition.
     */
    public void setValue(DataValue value) {
        value_ = value;
    }

    /**
     * Returns JSON for this instance.
     */
    @Override
    public String toString() {
        // This reads through getValue, so it depends on the value having been set.
        return com.sap.client.odata.v4.core.CharBuffer.join3("{\"@type\":\"QueryFilter\",\"value\":", ConvertDataValue.toJSON(getValue()), "}");
    }

    private static QueryFilter createFilter(DataValue value) {
        QueryFilter result = new QueryFilter();
        result.setValue(value);
        return result;
    }
}
