/*
 * Holds an annotation, the XML element it came from and its term, set through plain setters. Each
 * getter routes its field through CheckProperty.isDefined, passing this object and the property
 * name "ann", "element" or "term".
 */
package com.sap.client.odata.v4.csdl;

import com.sap.client.odata.v4.Annotation;
import com.sap.client.odata.v4.AnnotationTerm;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.xml.XmlElement;

class AnnotationToResolve {
    private Annotation ann_;
    private XmlElement element_;
    private AnnotationTerm term_;
    
    /**
     * Leaves all three fields null until their setters run.
     */
    public AnnotationToResolve() {
    }
    
    public Annotation getAnn() {
        // The cast is needed because isDefined hands back a wider type than Annotation.
        return (Annotation)CheckProperty.isDefined(this, "ann", ann_);
    }
    
    public XmlElement getElement() {
        return (XmlElement)CheckProperty.isDefined(this, "element", element_);
    }
    
    public AnnotationTerm getTerm() {
        return (AnnotationTerm)CheckProperty.isDefined(this, "term", term_);
    }
    
    public void setAnn(Annotation ann) {
        this.ann_ = ann;
    }
    
    public void setElement(XmlElement element) {
        this.element_ = element;
    }
    
    public void setTerm(AnnotationTerm term) {
        this.term_ = term;
    }
}
