package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.Action0;
import com.sap.client.odata.v4.core.BooleanArray;
import com.sap.client.odata.v4.core.CastException;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.ClassName;
import com.sap.client.odata.v4.core.DebugConsole;
import com.sap.client.odata.v4.core.Ignore;
import com.sap.client.odata.v4.core.IntMath;
import com.sap.client.odata.v4.core.NullableBoolean;
import com.sap.client.odata.v4.core.NullableObject;
import com.sap.client.odata.v4.core.ObjectFactory;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.StringOperator;
import com.sap.client.odata.v4.core.UndefinedException;
import com.sap.client.odata.v4.core.UntypedList;
import com.sap.client.odata.v4.core.UsageException;
import com.sap.client.odata.v4.json.JsonValue;

/**
 * Implements an OData entity value; this value type represents the runtime value of instances of an entity type.
 */

public class EntityValue extends StructureBase
{  
    private String _canon_;  // canonical Url.
    /**
     * Zero means "not yet derived". getSystemKey computes a key on first use and caches it here,
     * so a key explicitly set to 0 is recomputed on the next call.
     */
    private long _key_ = 0L;
    private EntitySet _set_;
    private EntityType _type_;
    private String _tag_;
    private StreamLink _media_;
    private EntityValue _old_;
    private GlobalDateTime deltaTime_;
    private String editLink_;
    private EntityValue parentEntity_; 
    private Property parentProperty_;
    /**
     * The flags are one bit field: 0x01 new, 0x02 created, 0x04 updated, 0x08 deleted, 0x10 local,
     * 0x20 reference, 0x200 error state, 0x400 changed bindings, 0x2000 upload media, 0x4000
     * pending changes, 0x80000 client-provided key, 0x100000 resolving and 0x200000 resolved. It
     * starts at 0x01, so a freshly constructed entity reports isNew.
     */
    private int systemFlags_ = 1;
    private String entityID_;
    private String readLink_;

    public EntityValue(boolean initDefaultValues, EntityType type)
    {
        // With a null type, no type is stored and dataInit is skipped. A type must be set before
        // the type-dependent methods are used.
        if(type != null) {
            set_type(type);
            dataInit();
        }

        // An entity must always have an entity set; we use the 'undefined' entity set as
        // an initial value.

        this.set_set(EntitySet.undefined);
 
        if(initDefaultValues) setDefaultValues(true, true);
    }

    /**
          * The returned entity has the entity set value set to
          * {@link com.sap.client.odata.v4.EntitySet#undefined}.
          * Assign a value other than <code>undefined</code> by invoking
          * {@link #inSet}, if applicable.
     */
    public EntityValue() {
        this(false, null);
    }
    /**
          * If <code>initDefaultValues</code> is <code>true</code> then the property default values
          * are set; otherwise no property values are provided in the entity.
     */
    public EntityValue(boolean initDefaultValues) {
        this(initDefaultValues, null);
    }


    /** 
         * Bind the given entity to this one through the given
         * {@link com.sap.client.odata.v4.Property}. For a multi-valued property the entity is added
         * to the entity list; otherwise it becomes the property value.
         */
    public void bindEntity(EntityValue entityValue, Property property) {
        
        // If this entityValue is not new then the binding would change the target entity;
        // we need to copy the entity -- note: we cannot know if the entityValue instance
        // is still "in use" in the caller. 
  
        if (!entityValue.isNew()) {
            EntityValue tmp = ofType(entityValue.getEntityType()).inSet(entityValue.getEntitySet());
            if(entityValue.hasKey()) tmp.copyKey(entityValue);
            tmp.set_canon(entityValue.get_canon());
            tmp.setEntityID(entityValue.getEntityID());
            tmp.setReadLink(entityValue.getReadLink());
            tmp.setEditLink(entityValue.getEditLink());
            tmp.setNew(false);
            tmp.setBinding(true);
            tmp.setReference(true);
            entityValue = tmp;
        }

        if(property.isCollection())
            property.getEntityList(this).add(entityValue);
        else
            property.setNullableEntity(this, entityValue);

        // The flag is set for single- and multi-valued properties alike.
        // hasChangedPropertiesForUpdate then treats the entity as changed.
        setChangedBindings(true);
    }

    /** Works like {@link #bindEntity(EntityValue,Property)}, but marks the bound entity as deleted
     * so that the relation is removed during an update.
     */
    public void unbindEntity(EntityValue entityValue, Property property) {
        EntityValue dataValue;

        // Create a copy of the input entity (or create a new entity if none is specified and the
        // property is single-valued) and mark it as deleted.

        if (entityValue == null) {
            // A null entity is allowed only for a single-valued property. In that case an unkeyed
            // placeholder in the undefined set is stored, marked as deleted.
            if(property.isCollection())
                throw UsageException.withMessage("Entity paraameter for unbindEntity cannot be null for multi-valued navigation property: " + property.getQualifiedName());
            dataValue = ofType(property.getEntityType()).inSet(EntitySet.undefined);
        }
        else {
            // This always copies, even for new entities, so the deleted flag never lands on the
            // caller's instance.
            dataValue = ofType(entityValue.getEntityType()).inSet(entityValue.getEntitySet());
            if(entityValue.hasKey()) dataValue.copyKey(entityValue);
            dataValue.set_canon(entityValue.get_canon());
            dataValue.setEntityID(entityValue.getEntityID());
            dataValue.setReadLink(entityValue.getReadLink());
            dataValue.setEditLink(entityValue.getEditLink());
        }  

        EntityValue tmp = (EntityValue) NullableObject.getValue(dataValue);

        // These flags make the placeholder an existing, deleted binding reference, which is how
        // removal of the relation is expressed during an update.
        tmp.setNew(false);
        tmp.setDeleted(true);
        tmp.setBinding(true);
        tmp.setReference(true);

        // Set the marked entity to the related entity 
        // value of this structured instance.

        if(property.isCollection())
            property.getEntityList(this).add(tmp);
        else
            property.setEntity(this, tmp);

        // Flag that the bindings of this instance changed.

        this.setChangedBindings(true);
        return;                  
    }

    /** 
         * Casts the given data value to <code>EntityValue</code>, allowing <code>null</code>.
         * See {@link #castRequired(DataValue)} for more information.
         */
    public static EntityValue castOptional(DataValue _this)
    {
        return Any_asNullable_data_EntityValue.cast(_this);
    }
    /** 
         * Casts the given data value to <code>EntityValue</code>; the value must be an entity value.
         */
    public static EntityValue castRequired(DataValue _this)
    {
        return Any_as_data_EntityValue.cast(_this);
    }
  
    /** Makes a copy of this entity in the same entity set, with mutable clones of the
     * structural property values that are set and a copy of the dynamic properties.
     * @return The newly created copy of the entity value.
     */
    public EntityValue copyEntity() {

        // Only values marked as set in the has-array are cloned, so unset properties stay unset in
        // the copy. System flags, key cache, ETag, links and old entity are not copied, and the
        // copy starts with the default flags.
        EntityType typ  = getEntityType();
        EntityValue copy = ofType(typ).inSet(getEntitySet());
        
        BooleanArray src = get_has();
        UntypedList  srcList  = get_data().getUntypedList();

        BooleanArray dest = copy.get_has();
        UntypedList  destList = copy.get_data().getUntypedList();

        // Copy all structural property values.

        PropertyList proplist = typ.getStructuralProperties();

        for(int i=0, n = proplist.length(); i < n; i++) {
            int propId = proplist.get(i).getId();

            if (src.get(propId)) {
                DataValue x = Any_asNullable_data_DataValue.cast(srcList.get(propId));
                // A null value stays possible here, since the cast allows null.
                destList.set(propId, DataValue.cloneMutable(x));
                dest.set(propId, true);
            }
        }

        // Copy the dynamic property values.

        copy.copyDynamicProperties(this);
        return copy;
    }

    public void copyKey(EntityValue src) {
        // The has-flag is set for every key property, even if the source value is null.
        BooleanArray has = get_has();
        PropertyList keys = getEntityType().getKeyProperties();
        Property prop;
        
        for (int i=0, n = keys.length() ; i < n; i++) {
            prop = keys.get(i);
            setDataValue(prop, src.getDataValue(prop));
            has.set(prop.getId(), true);
        }
    }

    public static boolean equal(EntityValue first, EntityValue second) {
        // Two nulls are equal, and one null is unequal. Note that equalKeys returns false for two
        // nulls.
        if (first == null || second == null)
            return first == null ? second == null : false;
         
        EntityType typ = first.getEntityType();
         
        // Entity types are compared by identity, so values of different subtypes are never equal.
        if(typ != second.getEntityType()) return false;

        // Compare all declared (non-dynamic) properties.

        PropertyList proplist = typ.getStructuralProperties();

        for(int i=0, n = proplist.length(); i < n; i++) {
            Property property = proplist.get(i);
            DataValue x = first.getOptionalValue(property);
            DataValue y = second.getOptionalValue(property);
            if(!DataEquality.singleton.equal(x,y))
                return false;
        }

        // If the type is open, compare the dynamic
        // properties by value.

        if (typ.isOpenType()) {
            StringList firstPropertyNames  = first.getDynamicProperties().keys();
            StringList secondPropertyNames = second.getDynamicProperties().keys();

            // The name lists are compared by length, then sorted and compared as strings. Once
            // they match, getRequired below cannot fail for any name.
            if(firstPropertyNames.length() != secondPropertyNames.length()) return false;

            firstPropertyNames.sort();
            secondPropertyNames.sort();

            if(StringOperator.notEqual(firstPropertyNames.toString(), secondPropertyNames.toString())) return false; 
            
            String propertyName;
            DataValue x;
            DataValue y;

            for (int i = 0, n = firstPropertyNames.length(); i < n; i++) {
                propertyName = firstPropertyNames.get(i);
                x = first.getDynamicProperties().getRequired(propertyName); // must succeed
                y = second.getDynamicProperties().getRequired(propertyName);
                if(!DataEquality.singleton.equal(x,y)) return false;
            } 
        }
        return true;
    }


    public static boolean equalKeys(EntityValue first, EntityValue second) {
        // This returns false whenever either side is null, including when both are.
        if (first == null || second == null)
            return false;
         
        EntityType typ = first.getEntityType();
         
        if(typ != second.getEntityType()) return false;

        // Compare all key property values.

        PropertyList keyPropList = typ.getKeyProperties();

        for(int i=0, n = keyPropList.length(); i < n; i++) {
            Property property = keyPropList.get(i);
            DataValue x = first.getDataValue(property);
            DataValue y = second.getDataValue(property);
            if(!DataEquality.singleton.equal(x,y))
                return false;
        }

        return true;
    }


    /** Gets the canonical URL of this entity.
         */

    public String getCanonicalURL()
    {
       // The URL is formatted from the current key and set on every call, not taken from the
       // stored canonical field.
       return QueryFormatter.formatCanonicalURL(this, DataContext.forConversionToString());
    }

    @Override
    public DataType getDataType()
    {
        return get_type();
    }

    public GlobalDateTime getDeltaTime()
    {
        return deltaTime_;
    }

    /** Gets an edit link URL of this entity.
         */
    public String getEditLink()
    {
        return editLink_;
    }

    /** Gets the entity ID of this entity.
      */

    public String getEntityID()
    {
        return entityID_;  
    }

    public EntityKey getEntityKey() {
        EntityType entityType = getEntityType();

        EntityKey entityKey = new EntityKey();
        PropertyList keyPropList = entityType.getKeyProperties();
        Property p;

        for (int i = 0, n = keyPropList.length() ; i < n; i++){
            p = keyPropList.get(i);
            // getOptionalValue is used here, so unset key properties are still added to the key.
            // The result of "with" is discarded.
            Ignore.valueOf_any(entityKey.with(p.getName(), getOptionalValue(p)));
        }
        return entityKey;
    } 

    public EntitySet getEntitySet() 
    {
       return get_set();
    }

    public String getEntityTag()
    {
       return get_tag(); 
    }

    public EntityType getEntityType() 
    {
       return get_type();        
    }

    boolean getInCreateMedia()
    {
       return (getSystemFlags() & 0x1000) != 0;
    }

    boolean getInDownload()
    {
        return (getSystemFlags() & 0x800) != 0;
    }

    public boolean getInErrorState()
    {
        return (getSystemFlags() & 0x200) != 0;
    }

    boolean getInSyncTran()
    {
        return (getSystemFlags() & 0x100) != 0;
    }

    boolean getInUploadMedia()
    {
        return (getSystemFlags() & 0x2000) != 0;
    }

    public StreamLink getMediaStream()
    {
        StreamLink tmp = get_media();

        // The media stream link is created lazily and cached. The undefined set is not copied into
        // it, which leaves its entity set as newly constructed.
        if (tmp == null) {
            EntityType typ = Any_as_data_EntityType.cast(getStructureType());

            // Stream-specific creation method (not overridable).

            tmp = newStreamLink(typ.getMediaProperty(), typ);

            EntitySet set = get_set();
            if(set != EntitySet.undefined) tmp.setEntitySet(set);
            set_media(tmp);
        }

        return tmp;

    }

    public EntityValue getOldEntity()
    {
       return get_old();
    }


    public EntityValue getParentEntity()
    {
        return parentEntity_;
    }

    public Property getParentProperty()
    {
        return parentProperty_;
    }

      /* Gets a read link URL of this entity.
         */
    public String getReadLink()
    {
        return readLink_;
    }

    public int getSystemFlags()
    {
        return systemFlags_;
    }


    /** Returns the system key of this entity; if none is set yet, one is derived from the
     * key property values and remembered.
     */
    public long getSystemKey() {
        long key = get_key();

        if (key == 0L) {
            EntityType typ = get_type();

            // Build the key from the hash of the concatenated key property values.

            CharBuffer specifiers = new CharBuffer();

            PropertyList keyPropList = typ.getKeyProperties();
            DataValue  val;

            // Values are joined with no separator and null values are left out. For example, key
            // values "1","23" and "12","3" both give "123" and therefore the same hash.
            for (int i=0, n = keyPropList.length(); i < n; i++) {
                val = getDataValue(keyPropList.get(i));
                if(val != null) specifiers.append(val.toString());
            }
       
            // If the absolute value is still negative, it is clamped to zero, so the hash passed
            // to SystemKey.build is never negative.
            int hash = IntMath.abs(StringFunction.hashCode(specifiers.toString()));                 
            if(hash<0) hash = 0; 
            key = SystemKey.build(hash, (short) 1); 
            set_key(key);
        }
        
        return key;
    }
    
    final String get_canon() 
    {
       return _canon_;
    }

    final long get_key()
    {
        return _key_;
    }

    final StreamLink get_media()
    {
        return _media_;
    }
      
    final EntityValue get_old()
    {
        return _old_;
    }

    final EntitySet get_set()
    {
        return (EntitySet) CheckProperty.isDefined(this, "_set", _set_);
    }
      

    /** Returns the entity tag (ETag) of this entity.
     */
    final String get_tag()
    {
        return _tag_;
    } 
      

    final EntityType get_type() 
    {
         return (EntityType) CheckProperty.isDefined(this, "_type", _type_);  
    }


    /**
     * Whenever bindEntity or unbindEntity is executed, this flag is set.
     */

    public boolean hasChangedBindings() 
    {
        return (getSystemFlags() & 0x400) != 0;
    }

    boolean hasChangedPropertiesForUpdate() {
        // Changed bindings count as a change before the old entity is checked, so in that case no
        // old entity is required.
        if (hasChangedBindings()) return true;        

        EntityValue old = getOldEntity(); 

        if (old == null)
            throw UsageException.withMessage("Attempted to update an entity without 'old' values.");
         
        EntityType typ = getEntityType();
 
        // Compare all declared (non-dynamic) properties that have a value.

        PropertyList proplist = typ.getStructuralProperties();

        for(int i=0, n = proplist.length(); i < n; i++) {
            Property property = proplist.get(i);
            
            // Skip the case of 'empty' property value.

            if(!hasDataValue(property)) {
                DebugConsole.warn("Skipping unset property \"" + property.getQualifiedName() + "\" when determining the property value changes.");
                continue;
            }

            DataValue x = property.getOptionalValue(old);
            DataValue y = property.getOptionalValue(this);
            if(!DataEquality.singleton.equal(x,y))
                return true;
        }

        // If the type is open, compare the dynamic
        // properties by value.

        if (typ.isOpenType()) {
            StringList firstPropertyNames  = old.getDynamicProperties().keys();
            StringList secondPropertyNames = getDynamicProperties().keys();

            // A different number of dynamic properties is already a change. Otherwise the sorted
            // name lists must match before values are compared by name.
            if(firstPropertyNames.length() != secondPropertyNames.length()) return true;

            firstPropertyNames.sort();
            secondPropertyNames.sort();

            if(StringOperator.notEqual(firstPropertyNames.toString(), secondPropertyNames.toString())) return true;          

            String propertyName;
            DataValue x;
            DataValue y;

            for (int i = 0, n = firstPropertyNames.length(); i < n; i++) {
                propertyName = firstPropertyNames.get(i);
                x = old.getDynamicProperties().getRequired(propertyName); // must succeed
                y = getDynamicProperties().getRequired(propertyName);
                if(!DataEquality.singleton.equal(x,y)) return true;
            }
        }

        return false;
    }

    /**
     * Whenever an entity <i>has a client (application) provided key</i>, this value is set.
     */

    public boolean hasClientProvidedKey() {
        return (getSystemFlags() & 0x80000) != 0;
    }
    
    /** Determines if this entity value has values for all key properties of the entity.
    */

    public boolean hasKey() {
        PropertyList keys = getEntityType().getKeyProperties();

        // A type without key properties throws here instead of vacuously reporting that the key is
        // complete.
        if(keys.length() == 0) throw UndefinedException.withMessage("Entity type '" + getEntityType().getQualifiedName() + "' has no key properties!");

        BooleanArray has  = get_has();
        
        for (int i = 0, n = keys.length() ; i < n; i++) {
            if(!has.get(keys.get(i).getId())) return false;
        }
        return true;
    }

    public Boolean hasLocalRelatives()
    {
        // This is a three-state value: 0x8000 marks it as known and 0x10000 holds it. While 0x8000
        // is clear, the result is null.
        if((getSystemFlags() & 0x8000) != 0) {
            return (getSystemFlags() & 0x10000) != 0 ? Boolean.TRUE : Boolean.FALSE;
        }
        return null;
    }


    public boolean hasPendingChanges()
    {
        return (getSystemFlags() & 0x4000) != 0;
    }

    public Boolean hasRelativesWithPendingChanges()
    {
        // This is a three-state value: 0x20000 marks it as known and 0x40000 holds it. While
        // 0x20000 is clear, the result is null.
        if((getSystemFlags() & 0x20000) != 0) {
            return (getSystemFlags() & 0x40000) != 0 ? Boolean.TRUE : Boolean.FALSE;
        }
        return null;
    }
    
   /* Set the entity set association of this entity value. */
    public EntityValue inSet(EntitySet _set)
    {
        // Unlike setEntitySet, this also passes the set to the media stream (creating it if
        // needed) and to every stream property link. Use this method when stream links must follow
        // the set.
        set_set(_set);

        if(getEntityType().isMedia()) getMediaStream().setEntitySet(_set);
        PropertyList proplist = getEntityType().getStreamProperties();

        for(int i=0, n = proplist.length(); i < n; i++) {
            getStreamLink(proplist.get(i)).setEntitySet(_set);
        }
      
        return this;
    }

    public boolean isBinding()
    {
        return (getSystemFlags() & 0x40) != 0;
    }

    public boolean isCreated()
    {
       return (getSystemFlags() & 0x02) != 0;
    }

    /** 
     * Returns <i>true</i> if the entity is flagged as deleted.
     */

    public boolean isDeleted()
    {
       return (getSystemFlags() & 0x08) != 0;
    }

    /** 
     * Returns <i>true</i> if the entity is flagged as local.
     */

    public boolean isLocal()
    {
        return (getSystemFlags() & 0x10) != 0;
    }

    /** Returns <i>true</i> if the entity is flagged as new.
         */

    public boolean isNew()
    {
        return (getSystemFlags() & 0x01) != 0;
    }
    
   /** Returns <b>true</b> if the property is a changed stream, if there is no old entity,
         * or if the property value differs from the old entity's value.
         */
    public boolean isNewOrChanged(Property prop)
    {
  
        // A changed stream counts as changed even when the old entity holds an equal value.
        if (prop.isStream() && getStreamLink(prop).isChanged())
            return true;

        EntityValue old = getOldEntity();  // (does not clone)

        if (old != null) {
            DataValue x = old.getOptionalValue(prop);  
            DataValue y = getOptionalValue(prop);
            return !DataEquality.singleton.equal(x, y);
        }

        // Without an old entity, every property is reported as new or changed.
        return true;
    }
    
    public boolean isReference()
    {
        return (getSystemFlags() & 0x20) != 0;
    }

    /** 
     * Returns <b>true</b> if the entity is flagged as resolved.
     */

    public boolean isResolved()
    {
        return (getSystemFlags() & 0x200000) != 0;
    }

    /** 
     * Returns <b>true</b> if the entity is flagged as resolving.
     */

    public boolean isResolving()
    {
        return (getSystemFlags() & 0x100000) != 0;
    }

    public boolean isUpdated()
    {
        return (getSystemFlags() & 0x04) != 0;
    }

    /** Creates an entity value representing an instance of the given entity type.
     * If the entity type has an object factory (see
     * {@link EntityType#getObjectFactory}) it will be invoked to create the entity value; otherwise
     * an entity value is instantiated using <code>new EntityValue(false, type)</code>.
     * @throws com.sap.client.odata.v4.core.CastException An exception is thrown in the
     * event that the object factory returns a value that is not an entity value.
     */

    public static EntityValue ofType(EntityType type)
    {
        // Use an object factory to instantiate a new entity value of a sub-type of 'entityType'.

        ObjectFactory factory = type.getObjectFactory();

        // The factory result must be an EntityValue, or a CastException is thrown. Without a
        // factory, the entity is created without default values.
        if(factory != null) {
            Object obj = factory.create();
            
            if(obj instanceof EntityValue) {
                return (EntityValue) obj;
            }
            
            throw CastException.withMessage("Object factory for entity type '" + type.getName() + "' returned non-entity value of type: " + ClassName.of(obj) + ".");
        }

        // Instantiate a new entity value of type 'entityType' without default values.

        return new EntityValue(false, type);
    }

    /** Remembers a copy of this entity as its old entity.
         */
          
    public void rememberOld()
    {
        // setOldEntity clears the new flag on both this entity and the copy.
        setOldEntity(copyEntity());
    }

    public void setBinding(boolean value)
    {
        // Setting binding also sets the reference flag. Clearing it leaves the reference flag as
        // it is.
        if (value) {
            setReference(true);
            setSystemFlags(getSystemFlags() | 0x40);
        }
        else 
            setSystemFlags(getSystemFlags() & ~(0x40));
        }
     
     /*
      * Sets whether the bindings of this entity were changed.
      */


    public void setChangedBindings(boolean value)
    {
        if(value)
            setSystemFlags(getSystemFlags() | 0x400);
        else
            setSystemFlags(getSystemFlags() & ~(0x400));
    }

    public void setClientProvidedKey(boolean value) {
        if(value)
            setSystemFlags(getSystemFlags() | 0x80000);
        else
            setSystemFlags(getSystemFlags() & ~(0x80000));
    }

    public void setCreated(boolean value) {
        if(value)
            setSystemFlags(getSystemFlags() | 2);
        else
            setSystemFlags(getSystemFlags() & ~2);
    }

    public void setDeleted(boolean value) {
        if(value)
            setSystemFlags(getSystemFlags() | 8);
        else
            setSystemFlags(getSystemFlags() & ~(8));
    }

    public void setDeltaTime(GlobalDateTime dateTime) {
        deltaTime_ = dateTime;
    }

    /** Sets an edit link URL of this entity.
     */
    public void setEditLink(String link)
    {
        editLink_ = link;
    }

    
    /** Sets the entity ID of this entity.
     */

    public void setEntityID(String id) {
        entityID_ = id;
    }

    /**
     * Sets the entity set of this entity.
     */

    public void setEntitySet(EntitySet entitySet)
    {
        set_set(entitySet);
    }

    public void setEntityTag(String value)
    {
        // The value is checked before storing, and the boolean result of the check is discarded.
        Ignore.valueOf_boolean(DataInternal.checkETag(value));
        set_tag(value);
    }

    void setInCreateMedia(boolean value)
    {
        if(value)
            setSystemFlags(getSystemFlags() | 0x1000);
        else
            setSystemFlags(getSystemFlags() & ~(0x1000));
    }


    void setInDownload(boolean value)
    {
        if(value)
            setSystemFlags(getSystemFlags() | 0x0800);
        else
            setSystemFlags(getSystemFlags() & ~(0x0800));
    }


    public void setInErrorState(boolean value)
    {
        if(value)
            setSystemFlags(getSystemFlags() | 0x200);
        else
            setSystemFlags(getSystemFlags() & ~(0x200));
    }


    void setInSyncTran(boolean value)
    {
        if(value)
            setSystemFlags(getSystemFlags() | 0x100);
        else
            setSystemFlags(getSystemFlags() & ~(0x100));
    }

    void setInUploadMedia(boolean value)
    {
        if(value)
            setSystemFlags(getSystemFlags() | 0x2000);
        else
            setSystemFlags(getSystemFlags() & ~(0x2000));
    }

    public void setLocal(boolean value)
    {
        if(value)
            setSystemFlags(getSystemFlags() | 0x10);
        else
            setSystemFlags(getSystemFlags() & ~(0x10));
    }

    /* Accepts null (unknown), true or false. */

    public void setLocalRelatives(Boolean value)
    {
        // A null value clears both bits, so hasLocalRelatives returns null again. A non-null value
        // sets the "known" bit and then the value bit.
        if(value != null) {
            boolean bln = NullableBoolean.getValue(value);
            setSystemFlags(getSystemFlags() | 0x8000);

            if(bln)
                setSystemFlags(getSystemFlags() | 0x10000);
            else
                setSystemFlags(getSystemFlags() & ~(0x10000));
        }
        else {
            setSystemFlags(getSystemFlags() & ~(0x8000));
            setSystemFlags(getSystemFlags() & ~(0x10000));
        }
    }

    public void setMediaStream(StreamLink streamLink)
    {
        set_media(streamLink);
    }

    public void setNew(boolean value)
    {
        if(value)
            setSystemFlags(getSystemFlags() | 0x01);
        else
            setSystemFlags(getSystemFlags() & ~(0x01));        
    }


    public void setOldEntity(EntityValue entityValue)
    {
        // Passing null only clears the old entity and leaves the new flag unchanged.
        if (entityValue != null) {
            entityValue.setNew(false);
            setNew(false);
        }
        set_old(entityValue);
    }

    /** Sets the parent entity of this entity.
     */
    
    public void setParentEntity(EntityValue parentEntity)
    {
        parentEntity_ = parentEntity;
    }


    public void setParentProperty(Property parentProperty)
    {
        parentProperty_ = parentProperty;
    }        


    /** Sets whether this entity has pending changes.
     */

    public void setPendingChanges(boolean value)
    {
        if(value)
            setSystemFlags(getSystemFlags() | 0x4000);
        else
            setSystemFlags(getSystemFlags() & ~(0x4000));
    }

    /** Sets a read link URL of this entity.
     */

    public void setReadLink(String link)
    {
        readLink_ = link;
    }

    public void setReference(boolean value)
    {
        if(value)
            setSystemFlags(getSystemFlags() | 0x20);
        else
            setSystemFlags(getSystemFlags() & ~(0x20));
    }

    /* Accepts null (unknown), true or false. */
 
    public void setRelativesWithPendingChanges(Boolean value)
    {
        // A null value clears both bits, so hasRelativesWithPendingChanges returns null again.
        if(value != null) {
            boolean bln = NullableBoolean.getValue(value);
            setSystemFlags(getSystemFlags() | 0x20000);

            if(bln)
                setSystemFlags(getSystemFlags() | 0x40000);
            else
                setSystemFlags(getSystemFlags() & ~(0x40000));
        }
        else {
            setSystemFlags(getSystemFlags() & ~(0x20000));
            setSystemFlags(getSystemFlags() & ~(0x40000));
        }
    }


    public void setResolved(boolean value)
    {
        if(value)
            setSystemFlags(getSystemFlags() | 0x200000);
        else
            setSystemFlags(getSystemFlags() & ~(0x200000));
    }

    /** 
     * Sets "is resolving" value.
     */

    public void setResolving(boolean value)
    {
        if(value)
            setSystemFlags(getSystemFlags() | 0x100000);
        else
            setSystemFlags(getSystemFlags() & ~(0x100000));
    }

    /**
     * This replaces the whole flag word. Each flag setter reads the word, changes one bit and
     * writes it back.
     */
    public void setSystemFlags(int value)
    {
        systemFlags_ = value;
    }


    public void setSystemKey(long value)
    {
        set_key(value);
    }

    public void setUpdated(boolean value)
    {
        if(value)
            setSystemFlags(getSystemFlags() | 0x04);
        else
            setSystemFlags(getSystemFlags() & ~(0x04));        
    }

    final void set_canon(String canon)
    {
        _canon_ = canon;
    }

    final void set_key(long key)
    {
        _key_ = key;
    }
 
    final void set_media(StreamLink streamLink)
    {
        _media_ = streamLink;
    }

    final void set_old(EntityValue entityValue)
    {
        _old_ = entityValue;
    }


    final void set_set(EntitySet set)
    {
        _set_ = set;
    }
    
    /**
     * @param tag ETag value
     */
  
    final void set_tag(String tag) 
    {
       _tag_ = tag;
    }

    final void set_type(EntityType entityType)
    {
       _type_ = entityType;
    }


    @Override
    public String toString() {
        return JsonValue.fromEntityValue(this, DataContext.forConversionToString()).toString();
    }



    public EntityValue withKey(EntityKey key)
    {   
        DataValueMap.EntryList entryList = key.getMap().entries();
        DataValueMap.Entry entry;

        for(int i=0, n = entryList.length(); i < n; i++) {
            entry = entryList.get(i);
            // Only the properties named in the key are written. Other property values stay as they
            // are, and this entity is returned for chaining.
            setDataValue(getEntityType().getProperty(entry.getKey()), entry.getValue()); // *fast* property 'set'
        }
        return this;
    }


    /** Invokes the action once while holding this object's lock. */
    public void withLock(Action0 f) {
        // The lock is this entity instance, so other code synchronizing on the same entity is
        // excluded while the action runs.
        synchronized(this) {
            f.call();
        }
    }


    private static StreamLink newStreamLink(StreamProperty streamProperty, StructureType owningType) {
        StreamLink sl = new StreamLink();

        sl.setStreamProperty(streamProperty);
        sl.setOwningType(owningType);

        return sl;
    }

    @Override
    public int getTypeCode() {  
        return 52;
    }
}
