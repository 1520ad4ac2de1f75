/*
 * Base for typed sets that keep their elements in one UntypedSet and forward clear, isEmpty, size
 * and toString to it.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.EmptySet;
import com.sap.client.odata.v4.core.UntypedSet;

public abstract class SetBase
{
    private UntypedSet _untyped_;

    /**
     * Integer.MIN_VALUE is a sentinel. It selects an EmptySet, cast to UntypedSet, instead of a
     * new UntypedSet of that capacity.
     */
    public SetBase(int capacity)  
    { 
        this.setUntyped(capacity == Integer.MIN_VALUE ?
            Any_as_core_UntypedSet.cast(new EmptySet()) : new UntypedSet(capacity));
    }

    public void clear() 
    { 
        this.getUntyped().clear(); 
    }
    
    public UntypedSet getUntypedSet() 
    { 
        return this.getUntyped(); 
    }

    /**
     * Every read goes through CheckProperty.isDefined under the name _untyped.
     */
    private UntypedSet getUntyped() 
    { 
        return (UntypedSet) CheckProperty.isDefined(this, "_untyped", this._untyped_); 
    }

    public boolean isEmpty()
    { 
        return this.getUntyped().size() == 0; 
    }

    private void setUntyped(UntypedSet value) 
    { 
        this._untyped_ = value; 
    }
    
    public int size() { return this.getUntyped().size(); }

    public String toString() { return this.getUntyped().toString(); }
}
