package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.Comparer;

/**
 * Orders annotation term map entries by their keys, wrapping each key in a StringValue and passing
 * both to the injected string Comparer. The comparer must be supplied through setComparer before
 * compare is called, because getComparer passes the field through CheckProperty.isDefined first.
 */
class Map_sortedEntries_AnnotationTermMap_KeyComparer extends Comparer {

    private Comparer comparer_;

    @Override
    public int compare(final Object left, final Object right) {
        final AnnotationTermMap.Entry l = Any_as_data_AnnotationTermMap_Entry.cast(left);
        final AnnotationTermMap.Entry r = Any_as_data_AnnotationTermMap_Entry.cast(right);
        // Only the keys take part in the comparison, so entries with equal keys compare as equal
        // whatever their values.
        return getComparer().compare(StringValue.of(l.getKey()), StringValue.of(r.getKey()));
    }

    public Comparer getComparer() {
        return (Comparer) CheckProperty.isDefined(this, "comparer", comparer_);
    }

    public void setComparer(final Comparer comparer) {
        comparer_ = comparer;
    }

}
