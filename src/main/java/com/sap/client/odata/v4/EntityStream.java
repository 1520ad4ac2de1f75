/*
 * Turns a DeltaStream into an iterator over entities alone, skipping delta items that carry no
 * entity and passing link, close and abort calls straight through. A one-entity lookahead in
 * nextEntity is filled by hasNext and emptied by next, so callers must call hasNext before each
 * next.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.UsageException;

public class EntityStream {

  EntityStream(DeltaStream deltaStream) {
    setDeltaStream(deltaStream);
    nextEntity = null;
  }

  public void abort() {
    getDeltaStream().abort();
    nextEntity = null;
  }

  public void close() {
    getDeltaStream().close();
    nextEntity = null;
  }

  public String getDeltaLink() {
    return getDeltaStream().getDeltaLink();
  }

  private DeltaStream getDeltaStream() {
    return (com.sap.client.odata.v4.DeltaStream)com.sap.client.odata.v4.core.CheckProperty.isDefined(this, "deltaStream", deltaStream_);
  }

  public String getNextLink() {
    return getDeltaStream().getNextLink();
  }

  public String getReadLink() {
    return getDeltaStream().getReadLink();
  }

  /**
   * Returns true at once if an entity is already buffered, so repeated hasNext calls never advance
   * the underlying stream twice.
   */
  public boolean hasNext() {
    DeltaStream deltaStream = getDeltaStream();
    if (deltaStream.isClosed()) {
      return false;
    }
    else if (nextEntity != null) {
      return true;
    }
    // Skip delta items that carry no entity.
    for (;;) {
      if (!deltaStream.next()) {
        return false;
      }
      else if (deltaStream.hasEntity()) {
        break;
      }
    }
    nextEntity = deltaStream.getEntity();
    return true;
  }

  public boolean isClosed() {
    return getDeltaStream().isClosed();
  }

  /**
   * Fails when the stream is closed, or when nothing is buffered: hasNext was not called, it
   * returned false, or next already took the buffered entity. Clearing the buffer before returning
   * means each entity comes out only once.
   */
  public EntityValue next() {
    if (isClosed()) {
      throw com.sap.client.odata.v4.core.UsageException.withMessage("No next entity value is available since close() was called.");
    }
    EntityValue tmp = nextEntity;

    if (tmp == null) {
      throw com.sap.client.odata.v4.core.UsageException.withMessage("No next entity value is available since hasNext() was not called.");
    }
    nextEntity = null;
    return tmp;
  }

  private void setDeltaStream(DeltaStream value) {
    deltaStream_ = value;
  }

  private DeltaStream deltaStream_;
  private EntityValue nextEntity;

}
