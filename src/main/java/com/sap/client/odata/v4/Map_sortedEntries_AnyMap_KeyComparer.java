package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.Comparer;

/**
 * Orders AnyMap entries by their keys, wrapping each key in a StringValue and comparing the two
 * with the injected Comparer. setComparer must run before compare, because getComparer passes the
 * field through CheckProperty.isDefined under the name "comparer".
 */
class Map_sortedEntries_AnyMap_KeyComparer extends Comparer {

    private Comparer comparer_;

    @Override
    public int compare(final Object left, final Object right) {
        final AnyMap.Entry l = Any_as_data_AnyMap_Entry.cast(left);
        final AnyMap.Entry r = Any_as_data_AnyMap_Entry.cast(right);
        // Only the keys are compared, so the entry values have no effect on the order.
        return getComparer().compare(StringValue.of(l.getKey()), StringValue.of(r.getKey()));
    }

    public Comparer getComparer() {
        return (Comparer) CheckProperty.isDefined(this, "comparer", comparer_);
    }

    public void setComparer(final Comparer comparer) {
        comparer_ = comparer;
    }

}
