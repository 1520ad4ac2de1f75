/*
 * Holds the metadata of one OData function or action: its names and paths, its kind flags, its
 * parameters and return type, and the facets that describe the return value. Most members are
 * plain accessors. getTypeSignature combines the parameters, the return type and the method's own
 * nullable flag into one text signature. The overload map, the metrics and the annotations live on
 * each instance and are reached through their getters.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CheckProperty;

public class DataMethod
{
   /**
    * The constructor sets the string fields to empty, the flags to false except isUnicode_, the
    * facet numbers to zero, and creates the overload map and metrics. unboundMethod_, entitySet_,
    * httpMethod_, parameters_, returnType_ and annotations_ start out null.
    */
   private boolean canBeRemoved_;

   private boolean isRemoved_;

   private String localName_;

   private String qualifiedName_;

   private String resourcePath_;

   private String targetPath_;

   private String boundName_;

   private String unboundMethod_;

   private EntitySet entitySet_;

   private boolean isExtension_;

   private DataMethodMap overloadMap_;
   
   private String httpMethod_;

   private boolean isImported_;

   private boolean isFunction_;

   private boolean isAction_;

   private boolean isBound_;

   private boolean isComposable_;

   private ParameterList parameters_;

   private DataType returnType_;

   private DataMethodMetrics metrics_;
   
   private AnnotationMap annotations_;
   
   /**
    * The facet fields below describe the return value, not the parameters; getTypeSignature uses
    * isNullable_ to mark the return type.
    */
   private boolean isNullable_;
   
   private boolean isUnicode_;
   
   private int minLength_;
   
   private int maxLength_;
   
   private int precision_;
   
   private int scale_;
   
   private int srid_;

   public DataMethod()
   {
      canBeRemoved_ = false;
      isRemoved_ = false;
      localName_ = "";
      qualifiedName_ = "";
      resourcePath_ = "";
      targetPath_ = "";
      boundName_ = "";
      isExtension_ = false;
      overloadMap_ = new DataMethodMap();
      isImported_ = false;
      isFunction_ = false;
      isAction_ = false;
      isBound_ = false;
      isComposable_ = false;
      metrics_ = new DataMethodMetrics();
      isUnicode_ = true;
      minLength_ = 0;
      maxLength_ = 0;
      precision_ = 0;
      scale_ = 0;
      srid_ = 0;
      isNullable_ = false;
   }
   
   /**
    * The imported name is the resource path itself, with no separate field.
    */
   public String getImportedName()
   {
      return getResourcePath();
   }
   
   /**
    * The name used by toString and by DataMethodList's sorting is the qualified name, not the
    * local name.
    */
   public String getName()
   {
      return getQualifiedName();
   }
   
   public String getUnboundMethod()
   {
      return unboundMethod_;
   }
   
   public void setUnboundMethod( String value )
   {
      unboundMethod_ = value;
   }
   
   public boolean getCanBeRemoved()
   {
      return canBeRemoved_;
   }
   
   public void setCanBeRemoved( boolean value )
   {
      canBeRemoved_ = value;
   }
   
   public boolean isRemoved()
   {
      return isRemoved_;
   }
   
   public void setRemoved( boolean value )
   {
      isRemoved_ = value;
   }
   
   public String getLocalName()
   {
      return localName_;
   }
   
   public void setLocalName( String value )
   {
      localName_ = value;
   }
   
   public String getQualifiedName()
   {
      return qualifiedName_;
   }
   
   public void setQualifiedName( String value )
   {
      qualifiedName_ = value;
   }
   
   public String getResourcePath()
   {
      return resourcePath_;
   }
   
   public void setResourcePath( String value )
   {
      resourcePath_ = value;
   }
   
   public String getTargetPath()
   {
      return targetPath_;
   }
   
   public void setTargetPath( String value )
   {
      targetPath_ = value;
   }
   
   public String getBoundName()
   {
      return boundName_;
   }
   
   public void setBoundName( String value )
   {
      boundName_ = value;
   }
   
   public EntitySet getEntitySet()
   {
      return entitySet_;
   }
   
   public void setEntitySet( EntitySet value )
   {
      entitySet_ = value;
   }
   
   public boolean isExtension()
   {
      return isExtension_;
   }
   
   public void setExtension( boolean value )
   {
      isExtension_ = value;
   }
   
   public DataMethodMap getOverloadMap()
   {
      return overloadMap_;
   }
   
   public String getHttpMethod()
   {
      return httpMethod_;
   }
   
   public void setHttpMethod( String value )
   {
      httpMethod_ = value;
   }
   
   public boolean isImported()
   {
      return isImported_;
   }
   
   public void setImported( boolean value )
   {
      isImported_ = value;
   }
   
   public boolean isFunction()
   {
      return isFunction_;
   }
   
   public void setFunction( boolean value )
   {
      isFunction_ = value;
   }
   
   public boolean isAction()
   {
      return isAction_;
   }
   
   public void setAction( boolean value )
   {
      isAction_ = value;
   }
   
   public boolean isBound()
   {
      return isBound_;
   }
   
   public void setBound( boolean value )
   {
      isBound_ = value;
   }
   
   public boolean isComposable()
   {
      return isComposable_;
   }
   
   public void setComposable( boolean value )
   {
      isComposable_ = value;
   }
   
   public ParameterList getParameters()
   {
      // The field is returned through a CheckProperty.isDefined check under the name "parameters",
      // so callers such as getTypeSignature and DataMethodCall.apply depend on setParameters
      // having been called.
      return (ParameterList)CheckProperty.isDefined( this, "parameters", parameters_ );
   }
   
   public void setParameters( ParameterList value )
   {
      parameters_ = value;
   }
   
   public DataType getReturnType()
   {
      // Checked the same way as the parameters, under the name "returnType".
      return (DataType)CheckProperty.isDefined( this, "returnType", returnType_ );
   }
   
   public void setReturnType( DataType value )
   {
      returnType_ = value;
   }
   
   public DataMethodMetrics getMetrics()
   {
      return metrics_;
   }
   
   
   public AnnotationMap getAnnotations()
   {
      // Created on first access, so a method with no annotations never allocates a map until one
      // is read or added.
      if( annotations_ == null ) annotations_ = new AnnotationMap();
      return annotations_;
   }
   
   public boolean isNullable()
   {
      return isNullable_;
   }

   public void setNullable( boolean value )
   {
      isNullable_ = value;
   }
   
   public boolean isUnicode()
   {
      return isUnicode_;
   }

   public void setUnicode( boolean value )
   {
      isUnicode_ = value;
   }
   
   public int getMinLength()
   {
      return minLength_;
   }

   public void setMinLength( int value )
   {
      minLength_ = value;
   }
   
   public int getMaxLength()
   {
      return maxLength_;
   }

   public void setMaxLength( int value )
   {
      maxLength_ = value;
   }
   
   public int getPrecision()
   {
      return precision_;
   }

   public void setPrecision( int value )
   {
      precision_ = value;
   }
   
   public int getScale()
   {
      return scale_;
   }

   public void setScale( int value )
   {
      scale_ = value;
   }
   
   public int getSrid()
   {
      return srid_;
   }

   public void setSrid( int value )
   {
      srid_ = value;
   }
   public boolean getFixedLength()
   {
      // Fixed length needs equal, non-zero bounds: min 10 and max 10 gives true, min 5 and max 10
      // gives false, and the default 0 and 0 gives false.
      return getMinLength() == getMaxLength() && getMinLength() != 0;
   }
   
   public boolean isOverloaded()
   {
      // Overloaded only when the map holds two or more entries; a map with one entry is not an
      // overload.
      return getOverloadMap().size() > 1;
   }
   
   public Annotation getAnnotation( String qualifiedTerm )
   {
      // Passes this method as the caller to the map's required lookup.
      return getAnnotations().getRequiredForCaller( qualifiedTerm, this );
   }
   
   public AnnotationList getAnnotationList()
   {
      return getAnnotations().values();
   }
   
   public AnnotationMap getAnnotationMap()
   {
      return getAnnotations();
   }
   
   public String getTypeSignature()
   {
      CharBuffer str = new CharBuffer();
      str.append( "(" );
      ParameterList parameters = getParameters();
      int len = parameters.length();
      // The separator starts empty and becomes a comma after the first parameter, so commas appear
      // only between parameters.
      String separator = "";
      for( int i = 0; i < len; i++ )
      {
         Parameter parameter = parameters.get( i );
         str.append( separator );
         str.append( parameter.getName() );
         str.append( ":" );
         // A nullable collection marks its item type as nullable
         if( parameter.getType().isList() && parameter.isNullable() )
         {
            str.append( "(" );
            str.append( parameter.getType().getItemType().getName() );
            str.append( "?)*" );
         }
         else
         {
            str.append( parameter.getType().getName() );
            if( parameter.isNullable() ) str.append( "?" );
         }
         separator = ",";
      }
      str.append( "):" );
      // DataType.unknown as the return type is shown as "void". So a method with parameters a
      // (nullable, type name Int32) and b (non-nullable list of items named String) and an unknown
      // return type gives "(a:Int32?,b:String*):void" if the list type's own name is "String*".
      if( getReturnType() == DataType.unknown )
      {
         str.append( "void" );
      }
      else if( getReturnType().isList() && isNullable() )
      {
         str.append( "(" );
         str.append( getReturnType().getItemType().getName() );
         str.append( "?)*" );
      }
      else
      {
         str.append( getReturnType().getName() );
         if( isNullable() ) str.append( "?" );
      }
      return str.toString();
   }
   
   @Override
   public String toString()
   {
      return "method(" + getName() + ")";
   }
}
