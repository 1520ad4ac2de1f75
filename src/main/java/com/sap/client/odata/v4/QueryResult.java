/*
 * Wraps the outcome of running a DataQuery: the query, the returned DataValue, an HTTP status and
 * an optional DataServiceException. The check methods compare the result with the query's select
 * and expand items, entity by entity and recursively into expanded values. They throw
 * QueryResultException when a required property is absent, unless option bits allow filling it
 * with null or an empty list. The accessors reshape the stored result into the form a caller asks
 * for: they wrap a single entity into a one-item list, project an entity list onto a sole selected
 * property, or reduce a one-item list to its value.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.IntFunction;
import com.sap.client.odata.v4.core.NullableLong;
import com.sap.client.odata.v4.core.NullableObject;

public class QueryResult
{
    /**
     * Uses status 200 and no error; like the three-argument form, it delegates to the
     * four-argument constructor.
     */
    public QueryResult(DataQuery query, DataValue result) {
        this(query, result, 200, null);
    }

    public QueryResult(DataQuery query, DataValue result, int status) {
        this(query, result, status, null);
    }

    /**
     * The query must be non-null, since its delta flag is read here. When the query asks for a
     * delta response and the result is an entity list, that list is marked as delta, so later
     * callers see the flag without consulting the query.
     */
    public QueryResult(DataQuery query, DataValue result, int status, DataServiceException error)
    {
        setQuery(query);
        this.result = result;
        this.status = status;
        this.error = error;
        if(query.getDeltaResponse() && result instanceof EntityValueList)
            ((EntityValueList) result).setDelta(true);
    }

    /** Checks the result.
     * @throws QueryResultException if the result does not contain all requested properties
     */
    public void check()
    {
        // Option bits 0 mean no missing property is filled in, so any absent required property
        // throws.
        check(0);
    }

    /** Checks the result.
     * If {@link ServiceOptions.fixMissingNullValues} = {@code true} then nullable properties
     *     that are missing in the result will be assigned default value of {@code null} during the check.
     * If {@link ServiceOptions.fixMissingEmptyLists} = {@code true} then list properties
     *     that are missing in the result will be assigned default value of an empty list during the check.
     * @throws QueryResultException if the result does not contain all requested properties
     */
    public void check(int options)
    {
        DataQuery query = getQuery();
        DataValue result = getResult();
        // Delta responses are not checked
        if(!query.getDeltaResponse()) {
            // Results that are neither an entity nor an entity list, including null, pass without
            // any check.
            checkResult(query, result, options);
        }
    }

    /**
     * Overload that passes option bits 0.
     */
    private void checkEntity(DataQuery query, EntityValue entity) {
        checkEntity(query, entity, 0);
    }

    /**
     * Decides which properties this entity must carry. isSelected becomes true only when selectKey
     * or selectAll contributes at least one property, or when the query has any select item at
     * all. Otherwise every structural property is required, and a failure gets the long
     * explanatory message. Select items that do not map to a property set hasOtherSelectItem; when
     * any exists, expanded values are checked for presence only and not recursed into.
     */
    private void checkEntity(DataQuery query, EntityValue entity, int options)
    {
        boolean isSelected = false;
        if(query.getKeySelected())
        {
            PropertyList keyProperties = entity.getEntityType().getKeyProperties();
            for(int i = 0, length = keyProperties.length(); i < length; i += 1) {
                // isSelected is set inside the loop, so an entity type with no key properties
                // leaves it false.
                checkHasSelected(keyProperties.get(i), entity, false, options);
                isSelected = true;
            }
        }
        if(query.getAllSelected())
        {
            PropertyList structuralProperties = entity.getEntityType().getStructuralProperties();
            for(int i = 0, length = structuralProperties.length(); i < length; i += 1) {
                checkHasSelected(structuralProperties.get(i), entity, false, options);
                isSelected = true;
            }
        }
        boolean hasOtherSelectItem = false;
        // A null select list is treated as empty, so the loop runs zero times.
        SelectItemList selection = Default_empty_SelectItemList.ifNull(query.getSelectItems());
        for(int i = 0, length = selection.length(); i < length; i += 1) {
            isSelected = true;
            Property property = selection.get(i).toProperty();
            if(property != null) {
                // Removed properties are not checked but still count as a selection, because
                // isSelected was already set above.
                if(!property.isRemoved())
                    checkHasSelected(property, entity, false, options);
            } else {
                hasOtherSelectItem = true;
            }
        }

        // Example: a query with no selectKey, selectAll or select items reaches this branch, and
        // every structural property must be present or fixable.
        if (!isSelected) {
            PropertyList structuralProperties = entity.getEntityType().getStructuralProperties();
            for(int i = 0, length = structuralProperties.length(); i < length; i += 1)
                checkHasSelected(structuralProperties.get(i), entity, true, options);
        }

        ExpandItemList expand = Default_empty_ExpandItemList.ifNull(query.getExpandItems());
        for(int i = 0, length = expand.length(); i < length; i += 1) {
            ExpandItem expandItem = expand.get(i);
            Property property = expandItem.toProperty();
            if(property != null) {
                checkHasExpanded(property, entity, options);
                if (!hasOtherSelectItem) {
                    // An expand item without its own query falls back to the shared defaultQuery.
                    // The check then recurses into the expanded value with the same options, so
                    // nested expands are walked to any depth.
                    DataQuery expandQuery = ApplyDefault_DataQuery.ifNull(expandItem.getQuery(), defaultQuery);
                    checkResult(expandQuery, entity.getDataValue(property), options);
                }
            }
        }
    }

    /**
     * Overload that passes option bits 0.
     */
    private void checkHasExpanded(Property property, EntityValue entity) {
        checkHasExpanded(property, entity, 0);
    }

    private void checkHasExpanded(Property property, EntityValue entity, int options)
    {
        // A missing expanded property may still be repaired by fixMissingNullableValue; the entity
        // is rejected only when that returns false.
        if(!entity.hasDataValue(property)) {
            if(!fixMissingNullableValue(property, entity, options))
                throw QueryResultException.withMessage(CharBuffer.join7("Result entity ", entity.getCanonicalURL(), " of type '", entity.getEntityType().getQualifiedName(), "' is missing expanded property '", property.getName(), "'. This probably indicates a server bug."));
        }
    }

    /**
     * Overload that reports a missing explicitly selected property with option bits 0.
     */
    private void checkHasSelected(Property property, EntityValue entity) {
        checkHasSelected(property, entity, false, 0);
    }

    private void checkHasSelected(Property property, EntityValue entity, boolean allProperties) {
        checkHasSelected(property, entity, allProperties, 0);
    }

    /**
     * allProperties chooses the message. True builds the long explanation used when the query
     * selected nothing; false reports a missing explicitly selected property. A successful fix
     * returns before any message is built.
     */
    private void checkHasSelected(Property property, EntityValue entity, boolean allProperties, int options)
    {
        if(!entity.hasDataValue(property)) {
            if(fixMissingNullableValue(property, entity, options))
                return;
            if(allProperties) {
                // Collects the names of structural properties that do hold a value, sorted, so the
                // message can show what the server returned.
                StringList missingProperties = new StringList();
                PropertyList structuralProperties = entity.getEntityType().getStructuralProperties();
                for(int i = 0, length = structuralProperties.length(); i < length; i += 1) {
                    Property curProperty = structuralProperties.get(i);
                    if(entity.hasDataValue(curProperty))
                        missingProperties.add(curProperty.getName());
                }
                missingProperties.sort();
                throw QueryResultException.withMessage(CharBuffer.join2(
                    CharBuffer.join8("Result entity ", entity.getCanonicalURL(), " of type '", entity.getEntityType().getQualifiedName(), "' is missing property '", property.getName(), "'. This client application did not explicitly use selectAll(), selectKey() or select(...) to specify those properties that it requires. ", "The server is permitted to return a subset of properties in such cases. "),
                    CharBuffer.join8("In this case, the server has returned [", missingProperties.join(", "), "]. ", "In order to prevent unpredictable behaviour, this client application should be modified to specify (using selectAll/selectKey/select) those properties that it requires. ", "Alternatively you can:", "    - set the ServiceOptions.fixMissingNullValues property to true to add missing nullable non-collection typed properties to the parse result", "    - set the ServiceOptions.fixMissingEmptyLists property to true to add missing collection typed properties to the parse result", "    - set the ServiceOptions.checkResults property to false to disable this check")));
            } else
                throw QueryResultException.withMessage(CharBuffer.join7("Result entity ", entity.getCanonicalURL(), " of type '", entity.getEntityType().getQualifiedName(), "' is missing selected property '", property.getName(), "'. This probably indicates a server bug."));
        }
    }

    /**
     * Overload that passes option bits 0.
     */
    private void checkResult(DataQuery query, DataValue result) {
        checkResult(query, result, 0);
    }

    /**
     * Only EntityValue and EntityValueList are inspected. Null entries in a list are skipped, and
     * every other result type passes unchecked.
     */
    private void checkResult(DataQuery query, DataValue result, int options)
    {
        if(result instanceof EntityValue) {
            checkEntity(query, (EntityValue) result, options);
        } else if(result instanceof EntityValueList) {
            EntityValueList entities = (EntityValueList) result;
            for(int i = 0, length = entities.length(); i < length; i += 1) {
                EntityValue entity = entities.getNullable(i);
                if(entity != null) {
                    checkEntity(query, entity, options);
                }
            }
        }
    }

    /**
     * Returns true only after it has stored a replacement value. Bit 1 applies to nullable
     * non-list properties and stores null. Bit 2 applies to list properties, nullable or not, and
     * stores an empty list of the property's type. Example: options 3 with a missing nullable
     * scalar stores null and returns true; a missing non-nullable scalar returns false whatever
     * the options.
     */
    private boolean fixMissingNullableValue(Property property, EntityValue entity, int options) {
        if(property.isNullable() || property.getType().isList()) {
            if((options & 1) != 0 && !property.getType().isList()) {
                entity.setDataValue(property, null);
                return true;
            }
            if((options & 2) != 0 && property.getType().isList()) {
                DataType type = property.getType();
                // Only the three list codes below are filled in; any other list code falls through
                // and returns false.
                switch(type.getCode())
                {
                case 61: // basic list
                    entity.setDataValue(property, new DataValueList().withType(type));
                    return true;
                case 62: // complex list
                    entity.setDataValue(property, new ComplexValueList().withType(type));
                    return true;
                case 63: // entity list
                    entity.setDataValue(property, new EntityValueList().withType(type));
                    return true;
                }
            }
        }
        return false;
    }

    /** Takes the ({@code result} item of this object and converts to a list of basic values
      * @return A {@link DataValueList}
      * @throws QueryResultException
      */
    public DataValueList getBasicList()
    {
        DataValue result = getResult();
        if(result == null) {
            Property singleItem = getSingleItem();
            // With no result, an empty list is returned instead of an exception. Its item type
            // comes from the sole selected property if there is one, otherwise from inferItemType.
            return singleItem != null ? new DataValueList(0).withItemType(singleItem.getType()) : new DataValueList(0).withItemType(inferItemType());
        }
        // The type tests below see the value returned by NullableObject.getValue, and that value
        // is what gets returned or reshaped.
        DataValue value = (DataValue)NullableObject.getValue(result);
        if(value instanceof DataValueList)
            return (DataValueList)value;

        if(value instanceof EntityValue)
        {
            EntityValue entity = Any_as_data_EntityValue.cast(value);
            // A single entity becomes a one-item entity list, so the projection below handles both
            // shapes.
            value = new EntityValueList(1).withItemType(entity.getEntityType()).addThis(entity);
        }

        if(value instanceof EntityValueList)
        {
            EntityValueList entityList = (EntityValueList)value;
            // Projection needs exactly one select item naming a property; an entity list without
            // one falls through to the exception. Example: select of one property over three
            // entities yields a three-item list holding that property's value from each entity.
            Property singleItem = getSingleItem();
            if(singleItem != null)
            {
                DataValueList dataValues = new DataValueList(entityList.length()).withItemType(singleItem.getType());
                for(int i = 0, length = entityList.length(); i < length; i += 1)
                    dataValues.addNullable(entityList.get(i).getDataValue(singleItem));
                return dataValues;
            }
        }
        // Reached for any other value type and for entity lists without a single selected
        // property.
        throw QueryResultException.withMessage(CharBuffer.join3("getBasicList: result value (type ", value.getDataType().getName(), ") is not a basic list."));
    }

    /** Takes the ({@code result} item of this object and converts to a complex value list
      * @return A {@link ComplexValueList}
      * @throws QueryResultException
      */
    public ComplexValueList getComplexList()
    {
        DataValue result = getResult();
        if(result == null) {
            Property singleItem = getSingleItem();
            // As in getBasicList, an absent result gives an empty, typed list.
            return singleItem != null ? new ComplexValueList(0).withItemType(singleItem.getType()) : new ComplexValueList(0).withItemType(inferItemType());
        }
        DataValue value = (DataValue)NullableObject.getValue(result);
        if(value instanceof ComplexValueList)
            return (ComplexValueList)value;

        if(value instanceof EntityValue)
        {
            EntityValue entity = Any_as_data_EntityValue.cast(value);
            value = new EntityValueList(1).withItemType(entity.getEntityType()).addThis(entity);
        }

        if(value instanceof EntityValueList)
        {
            EntityValueList entityList = (EntityValueList)value;
            Property singleItem = getSingleItem();
            if(singleItem != null)
            {
                // Same projection as getBasicList, but each item is read through the selected
                // property's getNullableComplex.
                ComplexValueList complexValues = new ComplexValueList(entityList.length()).withItemType(singleItem.getType());
                for(int i = 0, length = entityList.length(); i < length; i += 1)
                    complexValues.addNullable(singleItem.getNullableComplex(entityList.get(i)));
                return complexValues;
            }
        }
        throw QueryResultException.withMessage(CharBuffer.join3("getComplexList: result value (with type ", value.getDataType().getName(), ") is not a complex list."));
    }

    /**
     * @return The count value of the result, the length of a list result, 0 for no result or 1 otherwise.
     */
    public long getCount() {
        // Example: an IntValue of 42 gives 42, a three-item list gives 3, and a single entity
        // gives 1.
        DataValue result = getResult();
        if(result == null)
            return 0;
        if(result instanceof IntValue)
            return((IntValue)result).getValue();
        if(result instanceof LongValue)
            return((LongValue)result).getValue();
        if(result instanceof ListBase)
            return((ListBase)result).length();
        return 1;
    }

    /** Returns the '@odata.deltaLink' of the response.
     */
    public String getDeltaLink()
    {
        // Goes through getEntityList, so a result that is neither an entity nor an entity list
        // throws QueryResultException.
        return getEntityList().getDeltaLink();
    }

    /** Takes the ({@code result} item of this object and converts to a delta stream.
      * @return An {@link DeltaStream}
      * @throws QueryResultException
      */
    public DeltaStream getDeltaStream()
    {
        DataValue result = getResult();
        // Only an actual DeltaStream is accepted. The message names the value's type, or null when
        // there is no result.
        if(!(result instanceof DeltaStream))
            throw QueryResultException.withMessage(CharBuffer.join3("getDeltaStream: result value (with type ", (result == null ? "null" : ((DataValue)NullableObject.getValue(result)).getDataType().getName()), ") is not a delta stream."));
        return(DeltaStream)result;
    }

    /** Takes the ({@code result} item of this object and converts to an entity list.
      * @return A {@link EntityValueList}
      * @throws QueryResultException
      */
    @SuppressWarnings("null")
    public EntityValueList getEntityList()
    {
        DataValue result = getResult();
        // A null result yields an empty list typed by inferItemType, so the paging helpers built
        // on this method need no null check.
        if(result == null)
            return new EntityValueList().withItemType(inferItemType());
        if(result instanceof EntityValueList)
            return(EntityValueList)result;
        if(!(result instanceof EntityValue))
            throw QueryResultException.withMessage(CharBuffer.join3("getEntityList: result value (with type ", result.getDataType().getName(), ") is not an entity list."));
        EntityValue entity = (EntityValue)result;
        // A single entity is wrapped in a new one-item list typed by its data type. The list is
        // created on each call, so adding to it does not change the stored result.
        return new EntityValueList(1).withItemType(entity.getDataType()).addThis(entity);

    }

    /** Takes the ({@code result} item of this object and converts to an entity stream.
      * @return An {@link EntityStream}
      * @throws QueryResultException
      */
    @SuppressWarnings("resource")
    public EntityStream getEntityStream()
    {
        DataValue result = getResult();
        // The entity stream is built over a DeltaStream result; any other result, including null,
        // throws.
        if(!(result instanceof DeltaStream))
            throw QueryResultException.withMessage(CharBuffer.join3("getEntityStream: result value (with type ", (result == null ? "null" : ((DataValue)NullableObject.getValue(result)).getDataType().getName()), ") is not an entity stream."));
        DeltaStream deltaStream = (DeltaStream)result;
        return new EntityStream(deltaStream);
    }

    /**
     * @return Returns information about the error or null if the operation was sucessful.
     */
    public DataServiceException getError() {
        return error;
    }

    /**
     * @return The total count of entities in the collection.
     * @throws QueryResultException
     */
    public long getInlineCount() {
        // The total count is present only when the entity list carries one. Its absence throws
        // instead of returning 0.
        Long totalCount = getEntityList().getTotalCount();
        if(totalCount == null)
            throw QueryResultException.withMessage("getInlineCount: result list does not have an inline total count.");
        return NullableLong.getValue(totalCount);
    }

    /** Returns the '@odata.nextLink' of the result list.
     */
    public String getNextLink()
    {
        return getEntityList().getNextLink();
    }

    /** Returns the next {@code DataQuery} to be executed.
     */
    public DataQuery getNextQuery()
    {
        EntityValueList list = getEntityList();
        // Only the entity set, page size and next link carry over, with the next link becoming the
        // new query's URL. Other options of the current query are not copied.
        return newDataQuery(getQuery().getEntitySet(), getQuery().getPageSize(), list.getNextLink());
    }

    /**
     * @throws QueryResultException
     */
    public DataValue getOptionalBasic()
    {
        // cardinality stays empty unless the result is a list of more than one item; it is then
        // appended to the error message.
        String cardinality = "";
        DataValue result = getResult();
        if(result != null) {
            DataType type = result.getDataType();
            if(type.isBasic())
                return result;
            // Entities and entity lists are reduced through getBasicList: zero items give null and
            // one gives that item. Example: a two-item list throws with the suffix " It is a list
            // with 2 items."
            if(type.isBasicList() || type.isEntity() || type.isEntityList()) {
                DataValueList list = getBasicList();
                int length = list.length();
                switch(length)
                {
                case 0:
                    return null;
                case 1:
                    return list.get(0);
                }
                cardinality = CharBuffer.join2(" It is a list with ", IntFunction.toString(length));
                cardinality = CharBuffer.join2(cardinality, " items.");
            }
            throw QueryResultException.withMessage(CharBuffer.join4("getOptionalBasic: result value (with type ", type.getName(), ") is not a basic value.", cardinality));
        }
        return null;
    }

    /**
     * @throws QueryResultException
     */
    public ComplexValue getOptionalComplex()
    {
        String cardinality = "";
        DataValue result = getResult();
        if(result != null) {
            // A ComplexValue is recognised by its class, not by its data type as in the basic
            // variant.
            if(result instanceof ComplexValue)
                return(ComplexValue)result;
            DataType type = result.getDataType();
            // Complex lists, entities and entity lists are reduced through getComplexList with the
            // same zero, one or many rule as getOptionalBasic.
            if(type.isComplexList() || type.isEntity() || type.isEntityList()) {
                ComplexValueList list = getComplexList();
                int length = list.length();
                switch(length)
                {
                case 0:
                    return null;
                case 1:
                    return list.get(0);
                }
                cardinality = CharBuffer.join2(" It is a list with ", IntFunction.toString(length));
                cardinality = CharBuffer.join2(cardinality, " items.");
            }
            throw QueryResultException.withMessage(CharBuffer.join4("getOptionalComplex: result value (with type ", type.getName(), ") is not a complex value.", cardinality));
        }
        return null;
    }

    /**
     * @throws QueryResultException
     */
    public EntityValue getOptionalEntity()
    {
        String cardinality = "";
        DataValue result = getResult();
        if(result != null) {
            if(result instanceof EntityValue)
                return(EntityValue)result;
            DataType type = result.getDataType();
            // Only entity lists are reduced: length 0 yields null and length 1 yields its entity.
            // A single entity was already returned above.
            if(type.isEntityList()) {
                EntityValueList list = getEntityList();
                int length = list.length();
                switch(length)
                {
                case 0:
                    return null;
                case 1:
                    return list.get(0);
                }
                cardinality = CharBuffer.join2(" It is a list with ", IntFunction.toString(length));
                cardinality = CharBuffer.join2(cardinality, " items.");
            }
            throw QueryResultException.withMessage(CharBuffer.join4("getOptionalEntity: result value (with type ", type.getName(), ") is not an entity value.", cardinality));
        }
        return null;
    }

    /**
     * Every internal reader uses this accessor, so the query always passes through checkedQuery.
     */
    public DataQuery getQuery() {
        return checkedQuery();
    }

    /**
     * @throws QueryResultException
     */
    public DataValue getRequiredBasic()
    {
        DataValue result = getResult();
        if(result == null)
            throw QueryResultException.withMessage("getRequiredBasic: result is null (use getOptionalBasic to permit the return of null values).");
        DataType type = result.getDataType();
        if(type.isBasic())
            return result;
        String cardinality = "";
        // Unlike the optional form, an empty list is also an error. Only exactly one item is
        // returned, and the message reports the count, for example " It is a list with 0 items."
        if(type.isBasicList() || type.isEntity() || type.isEntityList()) {
            DataValueList list = getBasicList();
            int length = list.length();
            if(length == 1)
                return list.get(0);
            cardinality = CharBuffer.join2(" It is a list with ", IntFunction.toString(length));
            cardinality = CharBuffer.join2(cardinality, " items.");
        }
        throw QueryResultException.withMessage(CharBuffer.join4("getRequiredBasic: result value (with type ", type.getName(), ") is not a basic value.", cardinality));
    }

    /**
     * @throws QueryResultException
     */
    public ComplexValue getRequiredComplex()
    {
        DataValue result = getResult();
        if(result == null)
            throw QueryResultException.withMessage("getRequiredComplex: result is null (use getOptionalComplex to permit the return of null values).");
        if(result instanceof ComplexValue)
            return(ComplexValue)result;
        DataType type = result.getDataType();
        String cardinality = "";
        // Same exactly-one rule as getRequiredBasic, applied through getComplexList.
        if(type.isComplexList() || type.isEntity() || type.isEntityList()) {
            ComplexValueList list = getComplexList();
            int length = list.length();
            if(length == 1)
                return list.get(0);
            cardinality = CharBuffer.join2(" It is a list with ", IntFunction.toString(length));
            cardinality = CharBuffer.join2(cardinality, " items.");
        }
        throw QueryResultException.withMessage(CharBuffer.join4("getRequiredComplex: result value (with type ", type.getName(), ") is not a complex value.", cardinality));
    }

    /**
     * @throws QueryResultException
     */
    public EntityValue getRequiredEntity()
    {
        DataValue result = getResult();
        if(result == null)
            throw QueryResultException.withMessage("getRequiredEntity: result is null (use getOptionalEntity to permit the return of null values).");
        if(result instanceof EntityValue)
            return(EntityValue)result;
        DataType type = result.getDataType();
        String cardinality = "";
        // Only entity lists are reduced, through getEntityList, keeping the exactly-one rule.
        if(type.isEntityList()) {
            EntityValueList list = getEntityList();
            int length = list.length();
            if(length == 1)
                return list.get(0);
            cardinality = CharBuffer.join2(" It is a list with ", IntFunction.toString(length));
            cardinality = CharBuffer.join2(cardinality, " items.");
        }
        throw QueryResultException.withMessage(CharBuffer.join4("getRequiredEntity: result value (with type ", type.getName(), ") is not an entity value.", cardinality));
    }

    /**
     * @return The resulting {@link DataValue} value of the operation.
     */
    public DataValue getResult() {
        return result;
    }

    /**
     * Returns a property only when the query has exactly one select item and that item maps to a
     * property. Any other selection, including none, gives null, which turns off projection in the
     * list accessors.
     */
    private Property getSingleItem()
    {
        SelectItemList selection = Default_empty_SelectItemList.ifNull(getQuery().getSelectItems());
        if(selection.length() == 1)
        {
            SelectItem selectItem = selection.get(0);
            Property property = selectItem.toProperty();
            if(property != null)
                return property;
        }
        return null;
    }

    /** The HTTP status code.
     */
    public int getStatus() {
        return status;
    }

    private DataQuery checkedQuery() {
        // The query field is passed through CheckProperty.isDefined under the name "_query", and
        // the returned value is cast back to DataQuery.
        return (DataQuery) CheckProperty.isDefined(this, "_query", query);
    }

    /**
     * A method call takes priority, even when an entity set is also set: its return type's item
     * type is used if the return type is a list, and unknown otherwise. Without a method call, the
     * entity set's entity type is used, or unknown when there is no entity set.
     */
    private DataType inferItemType()
    {
        DataQuery query = getQuery();
        DataType type = DataType.unknown;
        DataMethodCall methodCall = query.getMethodCall();
        if(methodCall != null) {
            type = methodCall.getMethod().getReturnType();
            if(type.isList())
                type = type.getItemType();
            else
                type = DataType.unknown;
        } else
        {
            EntitySet entitySet = query.getEntitySet();
            if(entitySet != null)
                type = entitySet.getEntityType();
        }
        return type;
    }

    private void setQuery(DataQuery query) {
        this.query = query;
    }

    /**
     * Builds the follow-up paging query from just these three values.
     */
    private static DataQuery newDataQuery(EntitySet entitySet, Integer pageSize, String link)
    {
        DataQuery query = new DataQuery();
        query.setEntitySet(entitySet);
        query.setPageSize(pageSize);
        query.setUrl(link);
        return query;
    }

    /**
     * A shared empty DataQuery, used as the nested query for expand items that carry none; the
     * check code only calls its getters.
     */
    private static final DataQuery defaultQuery = new DataQuery();

    private DataQuery query;

    private DataServiceException error;

    /**
     * Every constructor overwrites this value.
     */
    private int status = 0;

    private DataValue result;
}
