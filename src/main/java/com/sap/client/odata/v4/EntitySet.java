/*
 * Describes one entity set or singleton: its names, resource and target paths, entity type, flags,
 * annotations and the navigation bindings that lead to other entity sets. State is plain fields
 * with getters and setters, except that annotations are created lazily and getBinding fails for an
 * unbound navigation property. A shared undefined instance stands in where a set is missing.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.UndefinedException;

public class EntitySet {
	/**
	 * Left null until getAnnotations first runs.
	 */
	private AnnotationMap _annotations;
	private boolean canBeRemoved_ = false;
	private EntityType entityType_;
	private boolean isExtension_ = false;
	private boolean isRemoved_ = false;
	private boolean isSingleton_ = false;
	private String localName_ = "";
	private String qualifiedName_ = "";
	private String resourcePath_ = "";
	/**
	 * EntitySetList's foreign-key sort uses this as the identity of a set, so two sets with the
	 * same target path count as one there.
	 */
	private String targetPath_ = "";
	private int systemFlags_ = 0;
	/**
	 * Keyed by navigation property name; getBinding reads it, and EntitySetList follows it to
	 * order sets by foreign keys.
	 */
	private EntitySetMap pathBindings_ = new EntitySetMap();
	private SelectItemList defaultSelect_ = new SelectItemList();
	private EntitySetMetrics metrics_ = new EntitySetMetrics();
    /**
     * Placeholder whose names and resource path are "UNKNOWN" and whose type is
     * EntityType.undefined; its target path stays the empty string.
     */
    public static final EntitySet undefined = EntitySet.create("UNKNOWN", "UNKNOWN", EntityType.undefined, "UNKNOWN");
    private static EntitySet create(String local, String qualified, EntityType type, String resource) {
    	EntitySet res = new EntitySet();
    	res.setLocalName(local);
    	res.setQualifiedName(qualified);
    	res.setEntityType(type);
    	res.setResourcePath(resource);
    	return res;
    }
    public static EntitySet undefinedIfNull(EntitySet item) {
    	return Default_undefined_EntitySet.ifNull(item);
    }
	public Annotation getAnnotation(String name) {
		return getAnnotations().getRequiredForCaller(name, this);
	} 
	public AnnotationList getAnnotationList() {
		return getAnnotations().values();
	} 
	public AnnotationMap getAnnotationMap() {
		return getAnnotations();
	} 
	/**
	 * Creates the map on first access and caches it in _annotations, so every later call returns
	 * that same map.
	 */
	public AnnotationMap getAnnotations() {
		AnnotationMap annotations = _annotations;
		if (annotations == null) {
			annotations = new AnnotationMap();
			_annotations = annotations;
		}
		return annotations;
	} 
	/**
	 * Unlike EntitySetMap.get, a missing binding is an error: the message names the property and
	 * this set's qualified name, e.g. Navigation property 'Items' is not bound in entity set
	 * 'Ns.Orders'.
	 */
	public EntitySet getBinding(String navigationProperty) {
		EntitySet res = getPathBindings().get(navigationProperty);
		if (res != null) {
			return res;
		} else {
			String buf = CharBuffer.join5("Navigation property '", 
			                                  navigationProperty, 
			                                  "' is not bound in entity set '",
			                                  getQualifiedName(),
			                                  "'.");
			throw UndefinedException.withMessage(buf);
		}
	} 
	public boolean getCanBeRemoved() { return canBeRemoved_; }
	public SelectItemList getDefaultSelect() { return defaultSelect_; }
	public EntityType getEntityType() { return (EntityType) CheckProperty.isDefined(this, "entityType", entityType_); }
	public String getLocalName() { return localName_; }
	public EntitySetMetrics getMetrics() { return metrics_; }
	/**
	 * The name is the qualified name, not the local name; EntitySetList sorts by it.
	 */
	public String getName() { return getQualifiedName(); }
	public EntitySetMap getPathBindings() { return pathBindings_; }
	public String getQualifiedName() { return qualifiedName_; }
	public String getResourcePath() { return resourcePath_; }
	public int getSystemFlags() { return systemFlags_; }
	public String getTargetPath() { return targetPath_; }
	public boolean isExtension() { return isExtension_; }
	public boolean isRemoved() { return isRemoved_; }
	public boolean isSingleton() { return isSingleton_; }
	public void setCanBeRemoved(boolean item) { canBeRemoved_ = item; }
	public void setEntityType(EntityType item) { entityType_ = item; }
	public void setExtension(boolean item) { isExtension_ = item; }
	public void setLocalName(String item) { localName_ = item; }
	public void setQualifiedName(String item) { qualifiedName_ = item; }
	public void setRemoved(boolean item) { isRemoved_ = item; }
	public void setResourcePath(String item) { resourcePath_ = item; }
	public void setSingleton(boolean item) { isSingleton_ = item; }
	public void setSystemFlags(int item) { systemFlags_ = item; }
	public void setTargetPath(String item) { targetPath_ = item; }
	public String toString() {
		AnyMap map = new AnyMap();
		map.set("@type", StringValue.of("EntitySet"));
		map.set("name", StringValue.of(getQualifiedName()));
		return map.toString();
	}
}
