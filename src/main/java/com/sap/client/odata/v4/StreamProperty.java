/*
 * Describes a stream property that refers to two other properties holding its media type and
 * entity tag; both getters go through CheckProperty.isDefined instead of returning the fields
 * directly.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CheckProperty;

public class StreamProperty extends Property {
  
  public Property getEntityTag() {
    return (Property) CheckProperty.isDefined( this,"entityTag",entityTag_ );
  }
  
  public Property getMediaType() {
    return (Property) CheckProperty.isDefined( this,"mediaType",mediaType_ );
  }
  
  public void setEntityTag( Property value ) {
    entityTag_ = value;
  }
  
  public void setMediaType( Property value ) {
    mediaType_ = value;
  }
  
  private Property mediaType_;
  private Property entityTag_;
}
