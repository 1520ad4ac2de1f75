package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.ObjectFunction;
import com.sap.client.odata.v4.core.UndefinedException;

/**
 * Select item describing an optionally selected or expanded property.
 */
public class SelectItem 
{
  private DataPath path_;
  private boolean isHidden_;
  private boolean isInline_;
  private boolean isStream_;

  public SelectItem() 
  { 
    isHidden_ = false;
    isInline_ = false;
    isStream_ = false;
  }

  /**
   * Gets the path describing the selected or expanded property.
   */
  public DataPath getPath() 
  { 
    // A new SelectItem has no path until setPath or of assigns one, so reads go through
    // CheckProperty.isDefined rather than returning the field directly.
    return (DataPath) CheckProperty.isDefined(this, "path", this.path_); 
  }
  
  /**
   * Gets a value indicating whether the item is hidden in the result.
   */
  public boolean isHidden() { return this.isHidden_; }
  
  /** @hidden */
  boolean isInline() { return this.isInline_; }
  
  /** @hidden */
  boolean isStream() { return this.isStream_; }
  
  /**
   * Creates a new select item with the specified path.
   */
  public static SelectItem of(PropertyPath path) 
  { 
    // The hidden, inline and stream flags keep their false defaults; only the path is set.
    return SelectItem._new1(path.toPath()); 
  }

  /**
   * Sets a value indicating whether the item is hidden in the result.
   */
  public void setHidden(boolean isHidden) { this.isHidden_ = isHidden; }
  
  /** @hidden */
  void setInline(boolean isInline) { this.isInline_ = isInline; }
  
  /** 
   * Sets the path describing the selected or expanded property.
   */
  public void setPath(DataPath path) { this.path_ = path; }
  
  /** @hidden */
  void setStream(boolean isStream) { this.isStream_ = isStream; }
  
  /** 
   * Gets the property described by the select item, if applicable.
   * 
   * If the path has a parent path, the result is null.
   */
  public Property toProperty()
  {
    DataPath path = this.getPath();
    
    // Only a path with no parent maps to a property. A nested path yields null here, not its last
    // property.
    if (path.getParentPath() != null)
      return null;
    else 
      return path.getDefinedProperty();
  }
  
  /** 
   * Gets the property described by the select item, if applicable.
   * 
   * If the path has a parent path, an exception is thrown.
   */
  public Property toRequiredProperty()
  {
    Property property = this.toProperty();
    
    if (property == null)
    {
      // This turns the null from toProperty into an exception, and names this item in the message
      // through toString.
      throw UndefinedException.withMessage(CharBuffer.join2(
          "Select item does not reference a simple property path: ", 
          ObjectFunction.toString(this)));
    }
    
    return property;
  }
  
  @Override
  public String toString()
  {
    // Only the type and the path are written, so the hidden, inline and stream flags never show
    // up. This also calls getPath, so it goes through the same defined check.
    AnyMap result = new AnyMap();

    result.set("@type", StringValue.of("SelectItem"));
    result.set("path", StringValue.of(this.getPath().toString()));

    return result.toString();
  }
  
  private static SelectItem _new1(DataPath path)
  {
    SelectItem selectItem = new SelectItem();
    
    selectItem.setPath(path);
    
    return selectItem;
  }
}
