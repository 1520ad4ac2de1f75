package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.Comparer;

/**
 * Orders annotation map entries by their keys. Each key is wrapped in a StringValue so that the
 * injected string Comparer decides the order. setComparer must be called before compare, because
 * getComparer passes the field through CheckProperty.isDefined under the name "comparer".
 */
class Map_sortedEntries_AnnotationMap_KeyComparer extends Comparer {

    private Comparer comparer_;

    @Override
    public int compare(final Object left, final Object right) {
        final AnnotationMap.Entry l = Any_as_data_AnnotationMap_Entry.cast(left);
        final AnnotationMap.Entry r = Any_as_data_AnnotationMap_Entry.cast(right);
        // Keys are wrapped in StringValue because the delegate compares value objects, not raw
        // strings.
        return getComparer().compare(StringValue.of(l.getKey()), StringValue.of(r.getKey()));
    }

    public Comparer getComparer() {
        return (Comparer) CheckProperty.isDefined(this, "comparer", comparer_);
    }

    public void setComparer(final Comparer comparer) {
        comparer_ = comparer;
    }

}
