/*
 * Represents a link to a stream value: its read and edit URLs, media type, entity tag and optional
 * inline bytes, plus the stream property, entity set and owning type it belongs to. Fields are
 * plain and are set one by one through setters; copyLink and create rebuild an instance from the
 * getters. equal compares only the two links, and toString shows only the string fields and the
 * offline flag. metricBaseName joins the entity set, owning type and property names into a
 * slash-separated path.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.NullableString;
import com.sap.client.odata.v4.core.UTF8;

public class StreamLink extends DataValue {
  
  /**
   * The value path and the deleted and changed flags are not passed to create, so the copy starts
   * with a null path and both flags false. Owning type and stream property are read through their
   * checked getters.
   */
  public StreamLink copyLink() {
    return create(getStreamProperty(),getEntitySet(),getReadLink(),getOwningType(),getMediaType(),isOffline(),getInlineData(),getEntityTag(),getEditLink());
  }
  
  /**
   * Two links are equal when both read links and both edit links match; media type, entity tag,
   * inline data and the other fields are ignored. Two nulls are equal, one null is not.
   */
  public static boolean equal( StreamLink _a, StreamLink _b ) {
    if ( _a != null && _b != null ) {
      if ( !NullableString.equal( _a.getReadLink(),_b.getReadLink() ) || !NullableString.equal( _a.getEditLink(),_b.getEditLink() ) ) return false;
      return true;
    } else {
      if ( ( _a == null ) != ( _b == null ) ) return false;
      return true;
    }
  }
  
  public int getTypeCode() {
    return 21;
  }
  
  public DataType getDataType() {
    return BasicType.STREAM_LINK;
  }
  
  public String getEditLink() {
    return editLink_;
  }
  
  public EntitySet getEntitySet() {
    return entitySet_;
  }
  
  public String getEntityTag() {
    return entityTag_;
  }
  
  public byte[] getInlineData() {
    return _data;
  }
  
  /**
   * Decodes the inline bytes as UTF-8; setInlineText stores its bytes in the same field, so the
   * text and binary views share one value.
   */
  public String getInlineText() {
    return _data != null ? UTF8.toString( _data ) : null;
  }
  
  public String getMediaType() {
    return mediaType_;
  }
  
  public StructureType getOwningType() {
    return (StructureType) CheckProperty.isDefined( this,"owningType",owningType_ );
  }
  
  public String getReadLink() {
    return readLink_;
  }
  
  public StreamProperty getStreamProperty() {
    return (StreamProperty) CheckProperty.isDefined( this,"streamProperty",streamProperty_ );
  }
  
  /**
   * Value path is the only field read and written under the instance lock; all other accessors are
   * unsynchronized.
   */
  public String getValuePath() {
    synchronized( this ) {
      return valuePath_;
    }
  }
  
  boolean isChanged() {
    return isChanged_;
  }
  
  public boolean isDeleted() {
    return isDeleted_;
  }
  
  public boolean isOffline() {
    return isOffline_;
  }
  
  String metricBaseName() {
    StructureType _st = getOwningType();
    EntitySet _es = getEntitySet();
    StreamProperty _sp = getStreamProperty();
    // If the entity set's entity type is the owning type, the name is set/property, e.g.
    // Orders/Photo; with a different owning type it becomes Orders/SpecialOrder/Photo; without a
    // set it is owningType/property.
    if ( _es != null ) return _st == _es.getEntityType() ? CharBuffer.join3( _es.getName(),"/",_sp.getName() ) : CharBuffer.join5( _es.getName(),"/",_st.getName(),"/",_sp.getName() ); else return CharBuffer.join3( _st.getName(),"/",_sp.getName() );
  }
  
  void setChanged( boolean value ) {
    isChanged_ = value;
  }
  
  public void setDeleted( boolean value ) {
    isDeleted_ = value;
  }
  
  public void setEditLink( String value ) {
    editLink_ = value;
  }
  
  public void setEntitySet( EntitySet value ) {
    entitySet_ = value;
  }
  
  public void setEntityTag( String value ) {
    entityTag_ = value;
  }
  
  public void setInlineData( byte[] value ) {
    _data = value;
  }
  
  public void setInlineText( String value ) {
    _data = ( value != null ) ? UTF8.toBinary( value ) : null;
  }
  
  public void setMediaType( String value ) {
    mediaType_ = value;
  }
  
  public void setOffline( boolean value ) {
    isOffline_ = value;
  }
  
  public void setOwningType( StructureType value ) {
    owningType_ = value;
  }
  
  public void setReadLink( String value ) {
    readLink_ = value;
  }
  
  public void setStreamProperty( StreamProperty value ) {
    streamProperty_ = value;
  }
  
  public void setValuePath( String value ) {
    synchronized( this ) {
      valuePath_ = value;
    }
  }
  
  public String toString() {
    AnyMap _result = new AnyMap();
    _result.set( "@type",StringValue.of( "StreamLink" ) );
    if ( getMediaType() != null ) _result.set( "mediaType",StringValue.ofNullable( getMediaType() ) );
    if ( getEntityTag() != null ) _result.set( "entityTag",StringValue.ofNullable( getEntityTag() ) );
    if ( getReadLink() != null ) _result.set( "readLink",StringValue.ofNullable( getReadLink() ) );
    if ( getEditLink() != null ) _result.set( "editLink",StringValue.ofNullable( getEditLink() ) );
    if ( isOffline() ) _result.set( "isOffline",BooleanValue.of( true ) );
    return _result.toString();
  }
  
  private static StreamLink create( StreamProperty _streamProperty, EntitySet _entitySet, String _readLink, StructureType _owningType, String _mediaType, boolean _isOffline, byte[] _data, String _entityTag, String _editLink )
  {
    StreamLink _result = new StreamLink();
    _result.setStreamProperty( _streamProperty );
    _result.setEntitySet( _entitySet );
    _result.setReadLink( _readLink );
    _result.setOwningType( _owningType );
    _result.setMediaType( _mediaType );
    _result.setOffline( _isOffline );
    _result.setInlineData( _data );
    _result.setEntityTag( _entityTag );
    _result.setEditLink( _editLink );
    return _result;
  }
  
  private StreamProperty streamProperty_;
  private EntitySet entitySet_;
  private String readLink_;
  private StructureType owningType_;
  private String mediaType_;
  private byte[] _data;
  private boolean isOffline_ = false;
  private String entityTag_;
  private String editLink_;
  private String valuePath_;
  private boolean isDeleted_ = false;
  private boolean isChanged_ = false;
}
