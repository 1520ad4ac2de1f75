/*
 * Holds the cursor state of a stream of delta items. Subclasses implement next() to move forward
 * and store each item through setDeltaItem. Readers test the current item with hasEntity or
 * hasLink and fetch it with getEntity or getLink. The read, next and delta link strings hold only
 * what callers set. Closing runs an optional action set within the package, while the closed flag
 * is a separate field that changes only through setClosed.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.RunAction;
import com.sap.client.odata.v4.core.UsageException;

public abstract class DeltaStream extends DataValue {
    public void abort() {
        close();
    }

    public void close() {
        // With no close action set, close does nothing; it never changes the isClosed flag, and
        // abort takes the same path.
        RunAction handler = getCloseAction();
        if (handler != null)
            handler.run();
    }

    RunAction getCloseAction() {
        return closeAction_;
    }

    public Object getCurrent() {
        return getDeltaItem();
    }

    public DataType getDataType() {
        return BasicType.DELTA_STREAM;
    }

    public Object getDeltaItem() {
        return deltaItem_;
    }

    public String getDeltaLink() {
        return deltaLink_;
    }

    /**
     * Throws UsageException when the current item is a ChangedLink, any other type or null, so
     * call hasEntity first.
     */
    public EntityValue getEntity() {
        Object value = getDeltaItem();
        if (value instanceof EntityValue)
            return (EntityValue) value;
        throw UsageException.withMessage("Current delta item is not an entity.");
    }

    /**
     * Same rule as getEntity, for links: anything other than a ChangedLink, null included, throws
     * UsageException.
     */
    public ChangedLink getLink() {
        Object value = getDeltaItem();
        if (value instanceof ChangedLink)
            return (ChangedLink) value;
        throw UsageException.withMessage("Current delta item is not a link.");
    }

    public String getNextLink() {
        return nextLink_;
    }

    public String getReadLink() {
        return readLink_;
    }

    /**
     * A null delta item counts as having no current item.
     */
    public boolean hasCurrent() {
        return getDeltaItem() != null;
    }

    public boolean hasEntity() {
        return getDeltaItem() instanceof EntityValue;
    }

    public boolean hasLink() {
        return getDeltaItem() instanceof ChangedLink;
    }

    public boolean isClosed() {
        return isClosed_;
    }

    public abstract boolean next();

    void setCloseAction(RunAction value) {
        closeAction_ = value;
    }

    public void setClosed(boolean value) {
        isClosed_ = value;
    }

    public void setDeltaItem(Object value) {
        deltaItem_ = value;
    }

    public void setDeltaLink(String value) {
        deltaLink_ = value;
    }

    public void setNextLink(String value) {
        nextLink_ = value;
    }

    public void setReadLink(String value) {
        readLink_ = value;
    }

    @Override
    public String toString() {
        return "{\"@type\",\"DeltaStream\"}";
    }

    private RunAction closeAction_;
    private Object deltaItem_;
    private String deltaLink_;
    private String nextLink_;
    private String readLink_;
    private boolean isClosed_ = false;
}
