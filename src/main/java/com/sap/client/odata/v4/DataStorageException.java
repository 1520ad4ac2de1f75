package com.sap.client.odata.v4;

/**
 * Problems caused by an inability to access or to create resources for permanent storage
 * should instantiate a {@code DataStorageException} or one of its subclasses.
 */
public abstract
class DataStorageException
extends DataException
{

    /**
     * The class is abstract, so only subclasses are instantiated through this constructor.
     */
    protected DataStorageException(String message, Throwable cause)
    { super(message, cause); }

    public DataStorageException()
    { }

}
