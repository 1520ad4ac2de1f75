package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.DebugConsole;
import com.sap.client.odata.v4.core.GUID;
import com.sap.client.odata.v4.core.UndefinedException;
import com.sap.client.odata.v4.core.UsageException;
import com.sap.client.odata.v4.http.HttpHeaders;

/**
 * Ordered batch of changes. _changes, _headers and _options are parallel lists: entry i of each
 * belongs to the same change. Every add or remove must touch all three.
 */
public class ChangeSet {

    private DataServiceException error_;
    private ObjectList _changes = new ObjectList();
    private ObjectList _headers = new ObjectList();
    private ObjectList _options = new ObjectList();
    /**
     * Starts as the shared AnyList.empty. addActionResult replaces it with its own list before the
     * first write.
     */
    private AnyList _actionResults = AnyList.empty;
    /**
     * Number of action queries in _changes. deleteEntity only removes entity entries, so this
     * count stays accurate.
     */
    private int _actionNumber = 0;
    private int status_ = 0;

    /**
     * Results are stored by an action's ordinal among the actions, not by its position in
     * _changes. Example: for changes [entity, action A, link, action B], B's result goes into slot
     * 1.
     */
    public void addActionResult(DataQuery action, QueryResult result) {
        // Grows the result list to one slot per action before the lookup. Unfilled slots hold
        // null. Actions queued later are padded on the next call.
        if (_actionResults.length() != _actionNumber) {
            // Replaces the shared empty instance instead of adding to it.
            if (_actionResults.isEmpty()) _actionResults = new AnyList(_actionNumber);
            while (_actionResults.length() < _actionNumber) _actionResults.add(null);
        }

        // index is the position in the changes, a counts the actions before it
        int index = 0;
        int a = 0;
        for (Object item : _changes) {
            if (isAction(index)) {
                // Matched by identity, so the caller must pass the DataQuery object that
                // invokeAction returned.
                if (item == action) {
                    _actionResults.set(a, result);
                    return;
                }
                a++;
            }
            index++;
        }
        throw UsageException.withMessage("Cannot add result for query that isn't part of the changeset!");
    }

    /**
     * Create a new entity
     *
     * @param entity the new entity that is to be stored in the data service
     */
    public void createEntity(EntityValue entity) {
        createEntity(entity, HttpHeaders.empty, RequestOptions.none);
    }

    /**
     * Create a new entity
     *
     * @param entity  The new entity that is to be stored in the data service
     * @param headers List of custom HTTP headers.
     */
    public void createEntity(EntityValue entity, HttpHeaders headers) {
        createEntity(entity, headers, RequestOptions.none);
    }

    /**
     * Create a new entity
     *
     * @param entity  The new entity that is to be stored in the data service
     * @param headers List of custom HTTP headers.
     * @param options Options that specify the communication of the request
     */
    public void createEntity(EntityValue entity, HttpHeaders headers, RequestOptions options) {
        // May fill the request ID and repeatability creation time into options, so this runs
        // before the change is queued.
        headers = headersModifiedByOptions(headers, options);
        // Exactly one of the three flags is set. The flags live on the entity, so they describe
        // the entity's latest queued change.
        entity.setCreated(true);
        entity.setUpdated(false);
        entity.setDeleted(false);
        _changes.add(entity);
        _headers.add(headers);
        _options.add(options);
    }

    public void createLink(EntityValue source, Property property, EntityValue target) {
        createLink(source, property, target, HttpHeaders.empty, RequestOptions.none);
    }

    public void createLink(EntityValue source, Property property, EntityValue target, HttpHeaders headers) {
        createLink(source, property, target, headers, RequestOptions.none);
    }

    public void createLink(EntityValue source, Property property, EntityValue target, HttpHeaders headers, RequestOptions option) {
        // A single-valued navigation property has no separate "create" form, so it is queued as an
        // updated link instead.
        if (!property.getDataType().isList()) updateLink(source, property, target, headers, option);
        else {
            ChangedLink link = new ChangedLink();
            link.setCreated(true);
            link.setSourceProperty(property);
            link.setSource(source);
            link.setTarget(target);
            headers = headersModifiedByOptions(headers, option);
            _changes.add(link);
            _headers.add(headers);
            _options.add(option);
        }
    }

    /**
     * Create a new entity nested within another entity
     *
     * @param creation The new entity that is to be stored in the data
     *                 service
     * @param entity   The parent entity of the new nested entity
     * @param property The relationship property that defines the nested entity
     */
    public void createRelatedEntity(EntityValue creation, EntityValue entity, Property property) {
        createRelatedEntity(creation, entity, property, HttpHeaders.empty, RequestOptions.none);
    }

    /**
     * Create a new entity nested within another entity
     *
     * @param creation The new entity that is to be stored in the data
     *                 service
     * @param entity   The parent entity of the new nested entity
     * @param property The relationship property that defines the nested entity
     * @param headers  A list of custom HTTP headers
     */
    public void createRelatedEntity(EntityValue creation, EntityValue entity, Property property, HttpHeaders headers) {
        createRelatedEntity(creation, entity, property, headers, RequestOptions.none);
    }

    /**
     * Create a new entity nested within another entity
     *
     * @param creation The new entity that is to be stored in the data
     *                 service
     * @param entity   The parent entity of the new nested entity
     * @param property The relationship property that defines the nested entity
     * @param headers  A list of custom HTTP headers
     * @param options  Options that specify the communication of the request
     */
    public void createRelatedEntity(EntityValue creation, EntityValue entity, Property property, HttpHeaders headers, RequestOptions options) {
        // The parent entity and property are set before queuing, so the created entry carries
        // them.
        creation.setParentEntity(entity);
        creation.setParentProperty(property);
        createEntity(creation, headers, options);
    }

    /**
     * Delete an existing entity.
     *
     * @param entity The instance of the entity to delete.
     */
    public void deleteEntity(EntityValue entity) {
        deleteEntity(entity, HttpHeaders.empty, RequestOptions.none);
    }

    /**
     * Delete an existing entity.
     *
     * @param entity  A data object to be deleted.
     * @param headers A list of custom HTTP headers.
     */
    public void deleteEntity(EntityValue entity, HttpHeaders headers) {
        deleteEntity(entity, headers, RequestOptions.none);
    }

    /**
     * Delete an existing entity.
     * If the entity is already in this changeset as created or deleted,
     * that change is removed instead.
     *
     * @param entity  A data object to be deleted.
     * @param headers A list of custom HTTP headers.
     * @param options Options that specify the communication of the request
     */
    public void deleteEntity(EntityValue entity, HttpHeaders headers, RequestOptions options) {
        // If the same entity object is already queued and flagged created or deleted, that entry
        // is removed and nothing new is queued. A create followed by a delete cancels out, and a
        // second delete withdraws the first. Only the first match is removed, and the entity's
        // flags stay as they were.
        for (int index = 0, len = size(); index < len; index++) {
            if (isEntity(index) && getEntity(index) == entity) {
                if (entity.isCreated() || entity.isDeleted()) {
                    // Removes the entry from all three lists so they stay aligned. The immediate
                    // return means the loop never continues over the shortened lists.
                    _changes.removeAt(index);
                    _headers.removeAt(index);
                    _options.removeAt(index);
                    return;
                }
            }
        }

        headers = headersModifiedByOptions(headers, options);

        // Reached for an entity that is not queued, or is queued as an update. In the update case,
        // the earlier entry holds the same object, so it now reads as deleted too.
        entity.setCreated(false);
        entity.setUpdated(false);
        entity.setDeleted(true);

        _changes.add(entity);
        _headers.add(headers);
        _options.add(options);
    }

    /**
     * Delete a relation.
     * The target of the relation is left undefined.
     *
     * @param source   The left side of the relation.
     * @param property Navigation Property to the other entity included in the
     *                 relation.
     */
    public void deleteLink(EntityValue source, Property property) {
        // The target is a placeholder of EntityType.undefined. ChangedLink.toString leaves out the
        // target fields for it.
        deleteLink(source, property, EntityValue.ofType(EntityType.undefined), HttpHeaders.empty, RequestOptions.none);
    }

    /**
     * Delete an existing relation.
     *
     * @param source   Left side of the link relation
     * @param property Navigational property that decides which side of the
     *                 link is used
     * @param target   Right side of the link relation.
     */
    public void deleteLink(EntityValue source, Property property, EntityValue target) {
        deleteLink(source, property, target, HttpHeaders.empty, RequestOptions.none);
    }

    /**
     * Delete an existing relation.
     *
     * @param source   Left side of the link relation
     * @param property Navigational property that decides which side of the
     *                 link is used
     * @param target   Right side of the link relation.
     * @param headers  A list of custom HTTP headers.
     */
    public void deleteLink(EntityValue source, Property property, EntityValue target, HttpHeaders headers) {
        deleteLink(source, property, target, headers, RequestOptions.none);
    }

    /**
     * Delete an existing relation.
     *
     * @param source   Left side of the link relation
     * @param property Navigational property that decides which side of the
     *                 link is used
     * @param target   Right side of the link relation.
     * @param headers  A list of custom HTTP headers.
     * @param options  Options that specify the communication of the request
     */
    public void deleteLink(EntityValue source, Property property, EntityValue target, HttpHeaders headers, RequestOptions options) {
        ChangedLink link = new ChangedLink();
        link.setDeleted(true);
        link.setSourceProperty(property);
        link.setSource(source);
        link.setTarget(target);

        headers = headersModifiedByOptions(headers, options);
        _changes.add(link);
        _headers.add(headers);
        _options.add(options);
    }

    /**
     * Throws UndefinedException when the index is out of range or the entry is not an action
     * query.
     */
    public DataQuery getAction(int index) {
        if (isAction(index)) return Any_as_data_DataQuery.cast(_changes.get(index));
        throw new UndefinedException();
    }

    /**
     * Uses the same ordinal lookup as addActionResult. An action with no stored QueryResult means
     * the changeset has not been processed yet.
     */
    public QueryResult getActionResult(DataQuery action) {
        // index is the position in the changes, a counts the actions before it
        int index = 0;
        int a = 0;
        for (Object item : _changes) {
            if (isAction(index)) {
                if (item == action) {
                    // The slot may be missing if no result has been added since this action was
                    // queued.
                    if (a < _actionResults.length()) {
                        Object result = _actionResults.get(a);
                        if (result instanceof QueryResult) return (QueryResult)result;
                    }
                    throw UsageException.withMessage("Cannot get result for query since the changeset has not been processed!");
                }
                a++;
            }
            index++;
        }
        throw UsageException.withMessage("Cannot get result for query that isn't part of the changeset!");
    }

    /**
     * Entity that is part of the change, i.e. that is to be inserted, updated
     * or deleted.
     *
     * @param index The number of the entity in the change
     * @return The entity value at the given position
     */
    public EntityValue getEntity(int index) {
        // Throws UndefinedException when the index is out of range or the entry is not an entity.
        if (isEntity(index)) return Any_as_data_EntityValue.cast(_changes.get(index));
        throw new UndefinedException();
    }

    public DataServiceException getError() { return error_; }

    /**
     * Http headers associated with the change
     *
     * @param index the number of the change for which header are requested
     * @return an object representing the HTTP headers
     */
    public HttpHeaders getHeaders(int index) { return Any_as_http_HttpHeaders.cast(_headers.get(index)); }

    /**
     * Link between two entities that is part of the change, i.e. that 
     * is to be created, updated or deleted.
     * @param index The number of the link in the change.
     * @return A ChangedLink object containing the link information.
     */
    public ChangedLink getLink(int index) {
        // Throws UndefinedException when the index is out of range or the entry is not a
        // ChangedLink.
        if (isLink(index)) return Any_as_data_ChangedLink.cast(_changes.get(index));
        throw new UndefinedException();
    }

    public RequestOptions getOptions(int index) { return Any_as_data_RequestOptions.cast(_options.get(index)); }

    public int getStatus() { return status_; }

    /**
     * @param headers The http headers to process.
     * @param options The request options that define the headers.
     * @return The http headers for a request after the request options have been applied.
     */
    private HttpHeaders headersModifiedByOptions(HttpHeaders headers, RequestOptions options) {
        if (options.getRepeatable()) {
            // Headers are set on the object returned by copy(), not on the one the caller passed
            // in. That one is often the shared HttpHeaders.empty.
            headers = headers.copy();

            // The generated ID and creation time are written back into options. Reusing the same
            // options object for another change sends the same RequestID and creation time.
            if (options.getRequestID() == null) {
                options.setRequestID(GUID.newRandom().toString32());
            }
            String requestID = options.getRequestID();
            if (requestID != null) {
                headers.set("RequestID", requestID);
            }
            if (options.getRepeatabilityCreation() == null) {
                options.setRepeatabilityCreation(GlobalDateTime.now());
            }
            GlobalDateTime repeatabilityCreation = options.getRepeatabilityCreation();
            if (repeatabilityCreation != null) {
                headers.set("RepeatabilityCreation", HttpDateTime.ofGlobal(repeatabilityCreation).toString());
            }

            // The deletion time is only sent when the caller has set it. No default is generated.
            GlobalDateTime repeatabilityDeletion = options.getRepeatabilityDeletion();
            if (repeatabilityDeletion != null) {
                headers.set("RepeatabilityDeletion", HttpDateTime.ofGlobal(repeatabilityDeletion).toString());
            }
        }
        return headers;
    }

    public DataQuery invokeAction(DataMethod action) {
        return invokeAction(action, ParameterList.empty, HttpHeaders.empty, RequestOptions.none);
    }

    public DataQuery invokeAction(DataMethod action, ParameterList parameterList) {
        return invokeAction(action, parameterList, HttpHeaders.empty, RequestOptions.none);
    }

    public DataQuery invokeAction(DataMethod action, ParameterList parameterList, HttpHeaders headers) {
        return invokeAction(action, parameterList, headers, RequestOptions.none);
    }

    public DataQuery invokeAction(DataMethod action, ParameterList parameterList, HttpHeaders headers, RequestOptions option) {
        // Methods for which isAction() is false are rejected with UndefinedException, and nothing
        // is queued.
        if (action.isAction()) {
            DataQuery query = new DataQuery();
            query.invoke(action, parameterList);

            headers = headersModifiedByOptions(headers, option);
            _changes.add(query);
            _headers.add(headers);
            _options.add(option);
            // Keeps the action count in step so that addActionResult can size the result list.
            _actionNumber++;
            return query;
        }
        throw new UndefinedException();
    }

    public boolean isAction(int index) {
        // An out-of-range index gives false instead of an exception. The isEntity and isLink
        // checks behave the same way.
        if (index >= 0 && index < _changes.length()) {
            Object item = _changes.get(index);
            if (item instanceof DataQuery) {
                DataQuery query = (DataQuery)item;
                DataMethodCall call = query.getMethodCall();
                // A DataQuery without a method call is not counted as an action.
                if (call != null) return call.getMethod().isAction();
            }
        }
        return false;
    }

    public boolean isEntity(int index) { return index >= 0 && index < _changes.length() && _changes.get(index) instanceof EntityValue; }

    public boolean isLink(int index) { return index >= 0 && index < _changes.length() && _changes.get(index) instanceof ChangedLink; }

    /**
     * Create or update an application entity, dependent on whether it is new or
     * not
     *
     * @param entity The entity to be stored in a data service
     */
    public void saveEntity(EntityValue entity) {
        saveEntity(entity, HttpHeaders.empty, RequestOptions.none);
    }

    /**
     * Create or update an application entity, dependent on whether it is new or
     * not
     *
     * @param entity  The entity to be saved to the data service
     * @param headers A list of custom HTTP headers.
     */
    public void saveEntity(EntityValue entity, HttpHeaders headers) {
        saveEntity(entity, headers, RequestOptions.none);
    }

    /**
     * Create or update an application entity, dependent on whether it is new or
     * not
     *
     * @param entity  The entity to be saved to the data service
     * @param headers A list of custom HTTP headers.
     * @param options Options that specify the communication of the request
     */
    public void saveEntity(EntityValue entity, HttpHeaders headers, RequestOptions options) {
        // isNew() alone decides between create and update.
        if (entity.isNew()) createEntity(entity, headers, options);
        else updateEntity(entity, headers, options);
    }

    public void setError(DataServiceException value) { error_ = value; }

    public void setStatus(int value) { status_ = value; }

    /**
     * Number of items in the changeset.
     *
     * @return Number of items
     */
    public int size() { return _changes.length(); }

    /**
     * Updates an entity
     *
     * @param entity The entity to be updated.
     */
    public void updateEntity(EntityValue entity) {
        updateEntity(entity, HttpHeaders.empty, RequestOptions.none);
    }

    /**
     * Updates an entity
     *
     * @param entity  The entity to be updated.
     * @param headers A list of custom HTTP headers.
     */
    public void updateEntity(EntityValue entity, HttpHeaders headers) {
        updateEntity(entity, headers, RequestOptions.none);
    }

    /**
     * Updates an entity
     *
     * @param entity  The entity to be updated.
     * @param headers A list of custom HTTP headers.
     * @param options Options that specify the communication of the request
     */
    public void updateEntity(EntityValue entity, HttpHeaders headers, RequestOptions options) {
        // An update is queued only when the entity has changed properties or the options ask for
        // empty updates. Otherwise only a warning is logged.
        if (entity.hasChangedPropertiesForUpdate() || options.getSendEmptyUpdate()) {
            // An entity already queued and still flagged created gets no update entry; the pending
            // create stays. An entity already queued as an update gets a second update entry.
            for (int i = 0, len = size(); i < len; i++) {
                if (isEntity(i) && getEntity(i) == entity) {
                    if (entity.isCreated()) {
                        // Do not update a created entity in the changeset
                        return;
                    }
                }
            }

            headers = headersModifiedByOptions(headers, options);
            // Clears the created and deleted flags, so the entity now reads as updated in every
            // entry that holds it.
            entity.setCreated(false);
            entity.setUpdated(true);
            entity.setDeleted(false);
            _changes.add(entity);
            _headers.add(headers);
            _options.add(options);
        } else {
            DebugConsole.warn(CharBuffer.join3("Skipped batched update for unchanged ", entity.getEntityType().getQualifiedName(), "."));
        }
    }

    /**
     * Update the relation between two entities.
     * Cannot be used with one-to-many or many-to-many relationships.
     *
     * @param source   Left side of the link relation.
     * @param property Property designating the relationship on the left side.
     * @param data     Right side of the link relation.
     */
    public void updateLink(EntityValue source, Property property, EntityValue data) {
        updateLink(source, property, data, HttpHeaders.empty, RequestOptions.none);
    }

    public void updateLink(EntityValue source, Property property, EntityValue data, HttpHeaders headers) {
        updateLink(source, property, data, headers, RequestOptions.none);
    }

    public void updateLink(EntityValue source, Property property, EntityValue data, HttpHeaders headers, RequestOptions options) {
        // Collection-valued navigation properties are rejected. createLink queues those as created
        // links instead.
        if (property.getDataType().isList())
            throw UsageException.withMessage(CharBuffer.join5("The updateLink function cannot be used with one-to-many or many-to-many relationship '", property.getName(),
                    "' in entity type '", source.getEntityType().getName(), "'."));

        ChangedLink link = new ChangedLink();
        link.setSourceProperty(property);
        link.setUpdated(true);
        link.setSource(source);
        link.setTarget(data);

        headers = headersModifiedByOptions(headers, options);
        _changes.add(link);
        _headers.add(headers);
        _options.add(options);
    }

}
