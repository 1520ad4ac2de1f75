/*
 * Pairs a DataPath with a lazily created AnnotationMap of annotations for that path, and toString
 * renders both with a type tag through an AnyMap.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;

public class PathAnnotations {
    private AnnotationMap _annotations;

    private DataPath path_;

    public Annotation getAnnotation(String termCast) {
        return getAnnotations().getRequiredForCaller(termCast, this);
    }

    public AnnotationList getAnnotationList() {
        return getAnnotations().values();
    }

    public AnnotationMap getAnnotationMap() {
        return getAnnotations();
    }

    /**
     * Creates the map on first access and caches it, so getAnnotation, getAnnotationList and
     * toString all see one instance and never a null map.
     */
    public AnnotationMap getAnnotations() {
        AnnotationMap _v = _annotations;
        if (_v == null) {
            _v = new AnnotationMap();
            _annotations = _v;
        }
        return _v;
    }

    public DataPath getPath() {
        return (DataPath) CheckProperty.isDefined(this, "path", path_);
    }

    public void setPath(DataPath v) {
        path_ = v;
    }

    public String toString() {
        AnyMap result = new AnyMap();
        result.set("@type", StringValue.of("PathAnnotations"));
        result.set("path", StringValue.of(getPath().toString()));
        result.set("annotations", getAnnotations());
        return result.toString();
    }
}
