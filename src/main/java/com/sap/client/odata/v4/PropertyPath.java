package com.sap.client.odata.v4;

/**
 * Represents a path into a complex value.
 */
public abstract class PropertyPath extends QueryValue {
    
    /**
     * Returns (a copy of) this property path, as a `DataPath` value.
     * @return (a copy of) this property path, as a `DataPath` value.
     */
    public abstract DataPath toPath();
}
