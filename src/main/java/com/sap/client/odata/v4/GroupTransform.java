package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;

/**
 * Groups query results by property paths and optionally applies further transforms or aggregations
 * to each group.
 */
public class GroupTransform extends TransformValue {
    /**
     * Default constructor of {@link com.sap.client.odata.v4.GroupTransform}.
     */
    private GroupTransform() {
    }

    /**
     * {@code groupingPaths} A structural property path that identifies the properties by which to group.
     */
    public PropertyPathList getGroupingPaths() {
        return (PropertyPathList)CheckProperty.isDefined(this, "groupingPaths", groupingPaths_);
    }

    /**
     * The transformations applied to the grouping.
     */
    public TransformValueList getTransformValues() {
        // This is null until the first aggregate, transform or setTransformValues call.
        return transformValues_;
    }

    /**
     * Instantiates a container for transformation of query result entities.
     */
    public static GroupTransform groupBy(PropertyPath... groups) {
        // Paths are kept in argument order.
        PropertyPathList path = new PropertyPathList(groups.length);
        for(PropertyPath pp : groups){
            path.add(pp);
        }

        return groupByList(path);
    }

    /**
     * Creates a grouping container for applying a method fragment to all items subject to a grouping.
     */
    public static GroupTransform groupByList(PropertyPathList list) {
        // Paths are copied into a fresh list, so later changes to the argument list do not affect
        // this grouping.
        GroupTransform me = GroupTransform.create(new PropertyPathList());
        int length = list.length();
        for(int i = 0; i< length ; i++){
            PropertyPath path = list.get(i);
            me.getGroupingPaths().add(path);
        }
        return me;
    }

    /**
     * Sets the transformation list which is applied to the grouping.
     */
    public void setTransformValues(TransformValueList transformValues) {
        // Replaces the list reference. Later aggregate or transform calls append to this same list
        // object.
        this.transformValues_ = transformValues;
    }

    /**
     * Adds an aggregation list to the grouping list as {@link com.sap.client.odata.v4.TransformValue}s.
     */
    public GroupTransform aggregate(AggregateValue... aggregate){
        int length = aggregate.length;
        AggregateValueList list = new AggregateValueList(length);
        for(AggregateValue v : aggregate){
            list.add(v);
        }

        return aggregateList(list);
    }

    /**
     * Appends each aggregation in order and returns this instance for chaining.
     */
    public GroupTransform aggregateList(AggregateValueList aggregate){
        for(int i = 0, epi = aggregate.length(); i < epi; i ++){
            addApply(aggregate.get(i));
        }
        return this;
    }

    /**
     * Adds transformation list to the grouping list as {@link com.sap.client.odata.v4.TransformValue}s.
     */
    public GroupTransform transform(TransformValue... transforms){
        int length = transforms.length;
        TransformValueList list = new TransformValueList(length);
        for(TransformValue v : transforms){
            list.add(v);
        }

        return transformList(list);
    }

    /**
     * Appends each transform in order and returns this instance for chaining.
     */
    public GroupTransform transformList(TransformValueList transforms){
        for(int i = 0, epi = transforms.length(); i < epi; i ++){
            addApply(transforms.get(i));
        }

        return this;
    }

    /**
     * Returns the current instance.
     */
    private GroupTransform addApply(TransformValue transform){
        TransformValueList list = getTransformValues();
        // Creates the list on the first append.
        if(list == null){
            setTransformValues(new TransformValueList().addThis(transform));
        }
        else
            list.add(transform);
        return this;
    }

    /**
     * Static constructor which is called by {@link #groupByList(com.sap.client.odata.v4.PropertyPathList)}.
     *
     * @param groupingPaths The {@link com.sap.client.odata.v4.PropertyPathList} which defines the grouping is passed to the
     *                      newly created container.
     * @return a new {@link com.sap.client.odata.v4.GroupTransform} container.
     */
    private static GroupTransform create(PropertyPathList groupingPaths) {
        GroupTransform result = new GroupTransform();
        result.groupingPaths_ = groupingPaths;
        return result;
    }

    /* Private attributes for group transformation */
    private PropertyPathList groupingPaths_;
    private TransformValueList transformValues_;
}
