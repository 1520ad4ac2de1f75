/*
 * Fixed-size wrapper over a boolean array. Elements start false, and indexes outside 0..length-1
 * throw ArrayIndexOutOfBoundsException.
 */
package com.sap.client.odata.v4.core;

public class BooleanArray
{
    public
    BooleanArray(
        final int size)
    {
        this.buffer_=new boolean[size];
    }

    public final
    boolean get(
        final int index)
    {
        return(this.buffer_[index]);
    }

    public final
    int length()
    {
        return(this.buffer_.length);
    }

    public final
    void set(
        final int index,
        final boolean value)
    {
        this.buffer_[index]=value;
    }
    private boolean[] buffer_;
}
