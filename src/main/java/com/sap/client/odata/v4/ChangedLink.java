/*
 * Holds one pending change to a relationship: a source entity, the navigation property on it and a
 * target entity, marked as created, updated or deleted. It also carries an optional delta time.
 * toString turns these into a keyed map for debugging.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;

public class ChangedLink {

    private GlobalDateTime deltaTime_;
    private EntityValue source_;
    private Property sourceProperty_;
    private EntityValue target_;

    /**
     * The three flags are independent and nothing here keeps more than one from being set.
     * ChangeSet sets exactly one per link it builds.
     */
    private boolean isCreated_ = false;
    private boolean isUpdated_ = false;
    private boolean isDeleted_ = false;

    public GlobalDateTime getDeltaTime() { return deltaTime_; }

    /**
     * Source, source property and target are read through CheckProperty.isDefined, which is given
     * the field name for reporting.
     */
    public EntityValue getSource() {
        return (EntityValue)CheckProperty.isDefined(this, "source", source_);
    }

    public Property getSourceProperty() {
        return (Property)CheckProperty.isDefined(this, "sourceProperty", sourceProperty_);
    }

    public EntityValue getTarget() {
        return (EntityValue)CheckProperty.isDefined(this, "target", target_);
    }

    public boolean isCreated() { return isCreated_; }

    public boolean isDeleted() { return isDeleted_; }

    public boolean isUpdated() { return isUpdated_; }

    public void setCreated(boolean value) { isCreated_ = value; }

    public void setDeleted(boolean value) { isDeleted_ = value; }

    public void setDeltaTime(GlobalDateTime value) { deltaTime_ = value; }

    public void setSource(EntityValue value) { source_ = value; }

    public void setSourceProperty(Property value) { sourceProperty_ = value; }

    public void setTarget(EntityValue value) { target_ = value; }

    public void setUpdated(boolean value) { isUpdated_ = value; }

    @Override
    public String toString() {
        AnyMap result = new AnyMap();
        result.set("@type", StringValue.of("ChangedLink"));
        // Only flags that are true are written, so a link with no flag set shows just its type and
        // source.
        if (isCreated()) result.set("isCreated", BooleanValue.of(true));
        if (isUpdated()) result.set("isUpdated", BooleanValue.of(true));
        if (isDeleted()) result.set("isDeleted", BooleanValue.of(true));
        EntityValue entity = getSource();
        result.set("sourceType", StringValue.of(entity.getEntityType().getName()));
        result.set("sourceKey", entity.getEntityKey());
        EntitySet entitySet = entity.getEntitySet();
        if (entitySet != EntitySet.undefined) result.set("sourceSet", StringValue.of(entitySet.getName()));
        entity = getTarget();
        // ChangeSet.deleteLink without a target passes an entity of EntityType.undefined, so such
        // a link prints no target type, key or set.
        if (entity.getEntityType() != EntityType.undefined) {
            result.set("targetType", StringValue.of(entity.getEntityType().getName()));
            result.set("targetKey", entity.getEntityKey());
            entitySet = entity.getEntitySet();
            if (entitySet != EntitySet.undefined) result.set("targetSet", StringValue.of(entitySet.getName()));
        }
        return result.toString();
    }
}
