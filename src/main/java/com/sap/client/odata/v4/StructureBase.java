/*
 * Gives structured values (the complex and entity kinds named in its messages) a per-property
 * store: a list of values indexed by property id, a parallel array of set flags, and an optional
 * map of dynamic properties. Each read and write first resolves the property through checkID,
 * which rejects references from another type or metadata parse and passes negative ids through
 * unchecked as pseudo-properties of media streams and stream links. Strict getters then use
 * checkPropertyGet, setters use checkPropertySet, and both rely on checkPropertyType for
 * assignability. dataInit creates the data and flag arrays that every accessor reads, sized from
 * the type's property list, and gives each stream property a link; fixInferred grows them if the
 * type later gains properties. setDefaultValues fills unset properties from defaultForProperty and
 * descends into nested complex and entity values.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.BooleanArray;
import com.sap.client.odata.v4.core.CastException;
import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.CheckProperty;
import com.sap.client.odata.v4.core.DebugConsole;
import com.sap.client.odata.v4.core.Ignore;
import com.sap.client.odata.v4.core.IntFunction;
import com.sap.client.odata.v4.core.NullableObject;
import com.sap.client.odata.v4.core.ObjectFunction;
import com.sap.client.odata.v4.core.StringOperator;
import com.sap.client.odata.v4.core.UndefinedException;
import com.sap.client.odata.v4.core.UsageException;

public abstract class StructureBase extends com.sap.client.odata.v4.DataValue {
/**
 * Returns the slot index for p, or p's negative pseudo-property id unchanged and unvalidated. A
 * non-negative id is accepted only when the property list entry at that index matches p per
 * NullableObject.hasValue; an id past the end yields null there and so fails. The message singles
 * out a property whose owning type has the same qualified name as this type, meaning both came
 * from separately parsed metadata, and adds a regeneration hint when p is marked removed.
 */
private int checkID(com.sap.client.odata.v4.Property p){
int id=p.getId();
if(id<0) return id;
PropertyList l=getStructureType().getPropertyList();
Property e=(id>=0&&id<l.length())?l.get(id):null;
if(!NullableObject.hasValue(e,p)){
String t=getDataType().isComplex()?("complex"):("entity");
if(StringOperator.equal(p.getOwningType(),getStructureType().getQualifiedName())){
String s1=p.isRemoved()?CharBuffer.join3(" This property has been removed from the latest service metadata - if this application is using proxy classes"," they should be regenerated with the \"-nullable:properties\" option."," That will permit the use of null values to represent removed properties."):("");
throw UsageException.withMessage(CharBuffer.join2(CharBuffer.join5("Invalid property reference: the application attempted to access property '",p.getQualifiedName(),"' in a value of ",t," type '"),CharBuffer.join5(getStructureType().getQualifiedName(),"', but the property reference and ",t," type were obtained from different parsed metadata documents.",s1)));
}
throw UsageException.withMessage(CharBuffer.join7("Invalid property reference: the application attempted to access property '",p.getQualifiedName(),"' in a value of ",t," type '",getStructureType().getQualifiedName(),"'."));
}
return id;
}
/**
 * Validates a value read from p's slot: null is an error when the slot was never set
 * (UndefinedException with the remedy list) or when p is non-nullable (CastException), and a
 * non-null value must pass checkPropertyType. The set flag is tested first, so an unset
 * non-nullable property reports as undefined rather than as unexpectedly null.
 */
private void checkPropertyGet(com.sap.client.odata.v4.Property p,com.sap.client.odata.v4.DataValue v){
String i;
String s;
if(v==null){
if(!get_has().get(p.getId())){
s=getDataType().isComplex()?(" complex"):("");
i=getDataType().isEntity()?(" entity"):("");
throw UndefinedException.withMessage(CharBuffer.join2(CharBuffer.join6("Cannot get property '",p.getName(),"' of type '",p.getType().getName(),p.isNullable()?("?"):(""),"' in"),CharBuffer.join6(s,i," type '",getStructureType().getQualifiedName(),"', because the value is not set.",explainUndefinedProperties(p))));
}
if(!p.isNullable()){
s=getDataType().isComplex()?(" complex"):("");
i=getDataType().isEntity()?(" entity"):("");
throw CastException.withMessage(CharBuffer.join2(CharBuffer.join5("Cannot get non-nullable property '",p.getName(),"' of type '",p.getType().getName(),"' in"),CharBuffer.join5(s,i," type '",getStructureType().getQualifiedName(),"', because the value is unexpectedly null.")));
}
}
else if(!checkPropertyType(p,v)){
s=getDataType().isComplex()?(" complex"):("");
i=getDataType().isEntity()?(" entity"):("");
throw CastException.withMessage(CharBuffer.join2(CharBuffer.join6("Cannot get property '",p.getName(),"' of type '",p.getType().getName(),p.isNullable()?("?"):(""),"' in"),CharBuffer.join7(s,i," type '",getStructureType().getQualifiedName(),"' as value of type '",v.getDataType().getName(),"'.")));
}
}
/**
 * Write-side counterpart of checkPropertyGet without the set-flag test: null is accepted only for
 * nullable properties, and any other value must pass checkPropertyType, otherwise a CastException
 * names both types.
 */
private void checkPropertySet(com.sap.client.odata.v4.Property p,com.sap.client.odata.v4.DataValue v){
String i;
String s;
if(v==null){
if(!p.isNullable()){
s=getDataType().isComplex()?(" complex"):("");
i=getDataType().isEntity()?(" entity"):("");
throw CastException.withMessage(CharBuffer.join2(CharBuffer.join5("Cannot set non-nullable property '",p.getName(),"' of type '",p.getType().getName(),"' in"),CharBuffer.join5(s,i," type '",getStructureType().getQualifiedName(),"', because the value is unexpectedly null.")));
}
}
else if(!checkPropertyType(p,v)){
s=getDataType().isComplex()?(" complex"):("");
i=getDataType().isEntity()?(" entity"):("");
throw CastException.withMessage(CharBuffer.join2(CharBuffer.join6("Cannot set property '",p.getName(),"' of type '",p.getType().getName(),p.isNullable()?("?"):(""),"' in"),CharBuffer.join7(s,i," type '",getStructureType().getQualifiedName(),"' to value of type '",v.getDataType().getName(),"'.")));
}
}
/**
 * Decides whether v may occupy p by comparing type objects by identity. A derived, basic, non-enum
 * declared type is first replaced by its base type one level up, so a value of that base type fits
 * a property declared with the derived type.
 */
private boolean checkPropertyType(com.sap.client.odata.v4.Property p,com.sap.client.odata.v4.DataValue v){
DataType p1=p.getType();
DataType p0=v.getDataType();
if(p1.isDerived()&&p1.isBasic()&&!p1.isEnum()) p1=p1.getBaseType();
if(p1==p0) return true;
// A derived value type has its whole base chain walked; e.g. value type C with base B with base A
// matches a property of type A on the second step. If no ancestor matches, only the abstract
// complex or entity base can still accept it, and the rules below are not tried.
if(p0.isDerived()){
do{
if(p1==(p0=p0.getBaseType())){
return true;
}
}
while(p0.isDerived());
if(p1==(ComplexType.abstractBase))
return p0.isComplex();
else if(p1==(EntityType.abstractBase))
return p0.isEntity();
else
return false;
}
// Path values are accepted for any declared type.
if(p0.isPath()) return true;
if(p1 == com.sap.client.odata.v4.ComplexType.abstractBase)
	return p0.isComplex();
if(p1 == com.sap.client.odata.v4.EntityType.abstractBase)
	return p0.isEntity();
// Type code 49 accepts any basic value; it is also a code whose default below is the empty string.
if(p1.getCode() == 49){
    return p0.isBasic();
}
// Lists match only when both sides are lists with the identical item type object, and a stream
// property accepts only a value of type code 21; everything else is rejected.
boolean list = p1.isList() && p0.isList() && (p1.getItemType() == p0.getItemType());
boolean stream = p1.isStream() && p0.getCode() == 21;
if(list || stream) return true;
return false;
}
/**
 * Replaces this value's dynamic properties with a new map of the same size holding src's keys and
 * DataValue.cloneMutable of each value. A source without a map leaves this value with none,
 * discarding any map it had.
 */
void copyDynamicProperties(com.sap.client.odata.v4.StructureBase src){
DataValueMap dynamic0=src._dynamic;
if(dynamic0!=null){
DataValueMap dynamic1=new DataValueMap(dynamic0.size());
DataValueMap.EntryList l=dynamic0.entries();
for(int i=0,length=l.length();i!=length;++i){
DataValueMap.Entry e=l.get(i);
dynamic1.set(e.getKey(),DataValue.cloneMutable(e.getValue()));
}
_dynamic=dynamic1;
}
else {
_dynamic=(null);
}
}
/**
 * Allocates one null data slot and one flag per property of the current structure type, indexed by
 * property id. Each stream property then receives a fresh StreamLink and is flagged set, which is
 * what getStreamLink finds later and why unsetDataValue leaves stream slots untouched.
 */
final void dataInit(){
StructureType s;
PropertyList l;
Property p;
int length,i;
DataValueList a;
BooleanArray h;
s=getStructureType();
length=s.getPropertyList().length();
a=new DataValueList(length);
a.getUntypedList().addNulls(length);
h=new BooleanArray(length);
set_data(a);
set_has(h);
l=s.getStreamProperties();
for(i=0,length=l.length();i!=length;++i){
p=l.get(i);
int id=p.getId();
a.set(id,newStreamLink(Any_as_data_StreamProperty.cast(p),s));
h.set(id,true);
}
}
/**
 * Same as the two-argument form with includeNonNullable true; getDataValue uses this for removed
 * properties.
 */
final com.sap.client.odata.v4.DataValue defaultForProperty(final com.sap.client.odata.v4.Property p){
return defaultForProperty(p,true);
}
/**
 * Picks the value a property takes when nothing sets it. Removed properties yield null, a declared
 * default wins next, and entity-typed properties otherwise yield null. A nullable property gets
 * null unless its type is a list, which falls through to an empty list; a non-nullable one gets
 * null when includeNonNullable is false. Otherwise the type code picks a zero or empty value; e.g.
 * a non-nullable property of code 7 gets IntValue.zero, a nullable one null.
 */
final com.sap.client.odata.v4.DataValue defaultForProperty(final com.sap.client.odata.v4.Property p,final boolean includeNonNullable){
if(p.isRemoved()) return null;
com.sap.client.odata.v4.DataValue defaultValue=p.getDefaultValue();
if(defaultValue!=null) return defaultValue;
com.sap.client.odata.v4.DataType t=p.getType();
if(t.isEntity()) return null;
if(p.isNullable()){
if(!t.isList()) return null;
}
else if(!includeNonNullable) return null;
switch(t.getCode()){
case 1: return StringValue.empty;
case 2: return BinaryValue.empty;
case 3: return BooleanValue.of(false);
case 4: return CharValue.of((char)0);
case 5: return ByteValue.zero;
case 6: return ShortValue.zero;
case 7: return IntValue.zero;
case 8: return LongValue.zero;
case 9: return IntegerValue.zero;
case 10: return DecimalValue.zero;
case 11: return FloatValue.zero;
case 12: return DoubleValue.zero;
case 13: return UnsignedByte.of(0);
case 14: return UnsignedShort.of(0);
// Enums default to the first member of the member list; an enum with no members cannot supply one
// and raises UndefinedException.
case 17:
	EnumType e=Any_as_data_EnumType.cast(t);
	EnumValueList members=e.getMemberList();
	if(members.length()==0) throw UndefinedException.withMessage(CharBuffer.join3("Enum type '",e.getQualifiedName(),"' has no members!"));
	return members.get(0);
case 18: return DEFAULT_GUID_VALUE;
case 22: return DEFAULT_LOCAL_DATE;
case 23: return DEFAULT_LOCAL_TIME;
case 24: return DEFAULT_LOCAL_DATE_TIME;
case 25: return DEFAULT_GLOBAL_DATE_TIME;
case 26: return DEFAULT_DAY_TIME_DURATION;
case 27: return DEFAULT_YEAR_MONTH_DURATION;
case 31:
case 32:
	// Point types get origin coordinates; geography cases take their SRID from
	// defaultGeographySRID and the geometry cases below from defaultGeometrySRID.
	com.sap.client.odata.v4.GeographyPoint geographyPoint=GeographyPoint.withXY(0,0);
	geographyPoint.setSrsCode(defaultGeographySRID(p));
	return geographyPoint;
case 33: return newGeographyMultiPoint(defaultGeographySRID(p),MultiPointCoordinates.empty);
case 34: return newGeographyLineString(defaultGeographySRID(p),LineStringCoordinates.empty);
case 35: return newGeographyMultiLineString(defaultGeographySRID(p),MultiLineStringCoordinates.empty);
case 36: return newGeographyPolygon(defaultGeographySRID(p),PolygonCoordinates.empty);
case 37: return newGeographyMultiPolygon(defaultGeographySRID(p),MultiPolygonCoordinates.empty);
case 38: return newGeographyCollection(GeographyValueList.empty,defaultGeographySRID(p));
case 41:
case 42:
	com.sap.client.odata.v4.GeometryPoint geometryPoint=GeometryPoint.withXY(0,0);
	geometryPoint.setSrsCode(defaultGeometrySRID(p));
	return geometryPoint;
case 43: return newGeometryMultiPoint(defaultGeometrySRID(p),MultiPointCoordinates.empty);
case 44: return newGeometryLineString(defaultGeometrySRID(p),LineStringCoordinates.empty);
case 45: return newGeometryMultiLineString(defaultGeometrySRID(p),MultiLineStringCoordinates.empty);
case 46: return newGeometryPolygon(defaultGeometrySRID(p),PolygonCoordinates.empty);
case 47: return newGeometryMultiPolygon(defaultGeometrySRID(p),MultiPolygonCoordinates.empty);
case 48: return newGeometryCollection(GeometryValueList.empty,defaultGeometrySRID(p));
case 49: return StringValue.empty;
// Complex and entity types get a value of the exact declared type; the list codes below each get a
// newly constructed empty list tagged with the declared type.
case 51:
return ComplexValue.ofType(Any_as_data_ComplexType.cast(t));
case 52:
return EntityValue.ofType(Any_as_data_EntityType.cast(t));
case 61:
	return new DataValueList().withType(t);
case 62:
	return new ComplexValueList().withType(t);
case 63:
	return new EntityValueList().withType(t);
// Path-typed properties get an empty path carrying the same type code.
case 80:
case 81:
case 82:
case 83:
case 84:
case 87:
return DataPath.withSegments(t.getCode(),StringList.empty);
// Only non-nullable properties and nullable lists reach this switch, so an unhandled code throws
// only for those.
default: throw UndefinedException.withMessage(CharBuffer.join2(CharBuffer.join2("No default value for type' ",ObjectFunction.toString(t)),"'."));
}
}
/**
 * Integer.MAX_VALUE from getSrid is treated as no SRID declared: geography then falls back to 4326
 * and geometry (below) to 0, while any declared SRID is used as is.
 */
private final int defaultGeographySRID(final com.sap.client.odata.v4.Property p){
int srid=p.getSrid();
return((srid==Integer.MAX_VALUE)?(4326):(srid));
}
private final int defaultGeometrySRID(final com.sap.client.odata.v4.Property p){
int srid=p.getSrid();
return((srid==Integer.MAX_VALUE)?(0):(srid));
}
/**
 * Builds the numbered remedy list appended to the undefined-property message, with n keeping the
 * numbers consecutive. A navigation property gets six items, starting with expand and
 * loadProperty; otherwise there are four, starting with fixing the service, and the last is
 * numbered n+1 = 4 once n has reached 3. Proxy values add the withDefaults constructor hint to the
 * initialization item.
 */
private String explainUndefinedProperties(final com.sap.client.odata.v4.Property p){
int n=0;
boolean proxy=isProxy();
String s0="";
String s3;
String s4="";
String s5;
String s6;
s3=((proxy)?(CharBuffer.join2(", or by specifying 'true' for the 'withDefaults' parameter of the proxy class ","constructor")):(""));
if(p.isNavigation()){
s4=CharBuffer.join2(CharBuffer.join2(" (",IntFunction.toString(1)),") Using DataQuery.expand before executing a query (or in the query parameter to DataService.loadEntity) to ensure that navigation properties are requested from the server before trying to access them;");
n=1;
}
// Second navigation-only item, numbered 2 because the expand item set n to 1.
if(p.isNavigation()){
s0=CharBuffer.join2(CharBuffer.join2(" (",IntFunction.toString(n+=1)),") Using DataService.loadProperty to ensure that navigation properties are requested from the server before trying to access them;");
}
s5=CharBuffer.join9(" This exception occurs because an undefined property is considered distinct from a null property"," (regardless of whether or not the property is defined as nullable in the service metadata)."," The attempt to access an undefined property may be evidence of a flaw in this client application (trying to access properties in a query result without having requested for the server to return values for the properties, or trying to access property values before initializing them),"," or may be evidence of a flaw in the service implementation (failing to return properties that were requested by the client application using $select or $expand)."," Depending on the root cause, options to avoid this exception include:",s4,s0," (",IntFunction.toString(n+=1));
s6=CharBuffer.join4(s5,") Getting the service implementer to fix the service if it is unexpectedly omitting expected property values in responses;"," (",IntFunction.toString(n+=1));
return CharBuffer.join2(CharBuffer.join4(CharBuffer.join6(s6,") Initializing all properties in newly created objects before trying to access the properties (using the 'setDefaultValues' function",s3,");"," (",IntFunction.toString(n+=1)),") Using the 'hasDataValue' function to check if properties are defined before trying to access them;"," (",IntFunction.toString(n+1)),") With the dynamic API, using the 'getOptionalValue' function instead of using the 'getDataValue' function.");
}
/**
 * Grows the store when the type now has more properties than this value holds, copying slots and
 * flags by index and padding new slots with null. Equal or longer stores are left alone; e.g. 3
 * stored slots and 5 properties gives null slots 3 and 4, with only the first 3 flags copied.
 */
void fixInferred(){
int length0;
int length1;
int i;
StructureType type;
DataValueList data0;
DataValueList data1;
BooleanArray has0;
BooleanArray has1;
type=getStructureType();
data0=get_data();
has0=get_has();
length0=has0.length();
length1=type.getPropertyList().length();
if(length0<length1){
data1=new DataValueList();
has1=new BooleanArray(length1);
for(i=0;i!=length0;++i){
data1.addNullable(data0.getNullable(i));
has1.set(i,has0.get(i));
}
while(i<length1){
data1.addNullable((null));
++i;
}
set_data(data1);
set_has(has1);
}
}
/**
 * Strict read: paths go to getPathValue, a removed property yields its computed default instead of
 * failing, and a regular slot goes through checkPropertyGet, so an unset or wrongly typed slot
 * throws instead of returning null.
 */
public com.sap.client.odata.v4.DataValue getDataValue(final com.sap.client.odata.v4.PropertyPath p){
Property e;
com.sap.client.odata.v4.DataValue v;
int id;
if(p instanceof DataPath) return getPathValue((com.sap.client.odata.v4.DataPath)p);
e=Any_as_data_Property.cast(p);
if(e.isRemoved()) return defaultForProperty(e);
id=checkID(e);
if(id<0){
// negative ids denote pseudo-properties of the media stream and of stream property links
switch(id){
// Ids -1 to -3 expose the media stream, its entity tag and its media type, and require this value
// to be an entity.
case -1: return Any_as_data_EntityValue.cast(this).getMediaStream();
case -2: return StringValue.ofNullable(Any_as_data_EntityValue.cast(this).getMediaStream().getEntityTag());
case -3: return StringValue.ofNullable(Any_as_data_EntityValue.cast(this).getMediaStream().getMediaType());
default:
switch(id){
default:
// Per-property stream ids encode the property index as an offset: -1999999 maps to index 0 and
// -1999998 to 1, and the -2xxxxxx band does the same for media types with offset 2999999.
if(id<=-1000000&&id>=-1999999)
return StringValue.ofNullable(getStructureType().getPropertyList().get(id+1999999).getStreamLink(this).getEntityTag());
if(id<=-2000000&&id>=-2999999)
return StringValue.ofNullable(getStructureType().getPropertyList().get(id+2999999).getStreamLink(this).getMediaType());
break;
}
// Ids outside the three fixed values and both bands leave the inner switch and are rejected here.
throw UsageException.withMessage(CharBuffer.join3(CharBuffer.join2("Invalid pseudo-property (",IntFunction.toString(e.getId())),"): ",ObjectFunction.toString(e)));
}
}
else {
v=get_data().getNullable(id);
checkPropertyGet(e,v);
}
return v;
}
/**
 * Goes through getDynamicProperties, so even a read creates an empty map and makes
 * hasDynamicProperties true afterwards.
 */
public com.sap.client.odata.v4.DataValue getDynamic(final String name){
return getDynamicProperties().get(name);
}
/**
 * Creates the map on first call; the map returned is the one stored, so changes to it change this
 * value.
 */
public com.sap.client.odata.v4.DataValueMap getDynamicProperties(){
com.sap.client.odata.v4.DataValueMap dynamic=_dynamic;
if(dynamic==null) _dynamic=dynamic=new DataValueMap();
return dynamic;
}
/**
 * Reads through getOptionalValue, so an unset property gives null rather than throwing; only the
 * three list classes carry a next link, and any other value yields null.
 */
public String getNextLink(final com.sap.client.odata.v4.PropertyPath p){
DataValue v;
v=getOptionalValue(p);
if(v instanceof com.sap.client.odata.v4.ListBase){
if(v instanceof DataValueList)
return ((com.sap.client.odata.v4.DataValueList)v).getNextLink();
else if(v instanceof ComplexValueList)
return ((com.sap.client.odata.v4.ComplexValueList)v).getNextLink();
else if(v instanceof EntityValueList)
return ((com.sap.client.odata.v4.EntityValueList)v).getNextLink();
else
return null;
}
return null;
}
/**
 * Lenient read: removed properties and unset slots return null, and a stored null is returned
 * without the nullability check getDataValue applies. Pseudo-property ids are delegated to
 * getDataValue, so their errors still throw.
 */
public com.sap.client.odata.v4.DataValue getOptionalValue(final com.sap.client.odata.v4.PropertyPath p){
DataValue v;
int id;
if(p instanceof DataPath) return getPathValue((com.sap.client.odata.v4.DataPath)p);
com.sap.client.odata.v4.Property e=Any_as_data_Property.cast(p);
if(e.isRemoved()) return null;
id=checkID(e);
if(id<0) return getDataValue(e);
v=get_data().getNullable(id);
if(v!=null) checkPropertyGet(e,v);
return v;
}
/**
 * Resolves a path by recursing on its parent: for a/b, a is read on this value, then b on that
 * result cast to a structure. A null at any step ends with null, and each step uses
 * getOptionalValue, so unset segments don't throw.
 */
private com.sap.client.odata.v4.DataValue getPathValue(final com.sap.client.odata.v4.DataPath p){
DataPath path0=p.getParentPath();
Property p1=(Property)NullableObject.getValue(p.getDefinedProperty());
if(path0==null) return getOptionalValue(p1);
DataValue v0=getPathValue(path0);
if(v0!=null) return Any_as_data_StructureBase.cast(v0).getOptionalValue(p1);
return null;
}
/**
 * Uses the strict getDataValue, so unset slots already throw there; this null check covers the
 * rest, such as a nullable property stored as null, a removed property without default, or a path
 * ending in null.
 */
public com.sap.client.odata.v4.DataValue getRequiredValue(final com.sap.client.odata.v4.PropertyPath p){
String itemName;
String itemOptional;
DataValue v;
v=getDataValue(p);
if(v==null){
itemName="";
itemOptional="";
if(p instanceof Property){
Property e=(Property)p;
itemName="property";
itemOptional=CharBuffer.join3("' of type '",e.getType().getName(),e.isNullable()?("?"):(""));
}
else {
itemName="path";
}
throw UndefinedException.withMessage(CharBuffer.join2(CharBuffer.join5("Cannot get required value for ",itemName," '",p.toPath().toString(),itemOptional),CharBuffer.join6("' in",(getDataType().isComplex())?(" complex"):(""),(getDataType().isEntity())?(" entity"):(""),
" type '",getStructureType().getQualifiedName(),"', because the value is null.")));
}
return v;
}
/**
 * Only stream-typed properties are accepted; setDataValue copies into the link returned here
 * instead of replacing it.
 */
public com.sap.client.odata.v4.StreamLink getStreamLink(final com.sap.client.odata.v4.Property p){
if(!p.getType().isStream()) throw UsageException.withMessage(CharBuffer.join5("The getStreamLink function can only be applied to a stream property, but property '",p.getName(),"' has type '",p.getType().getName(),"'."));
DataValue v=getOptionalValue(p);
if(v==null) throw UndefinedException.withMessage(CharBuffer.join5("Stream link not found for property ",p.getName()," in type ",getStructureType().getName(),"."));
return Any_as_data_StreamLink.cast(v);
}
public com.sap.client.odata.v4.StructureType getStructureType(){
return Any_as_data_StructureType.cast(getDataType());
}
/**
 * valuePath is read and written under this object's monitor; no other member here synchronizes.
 */
public String getValuePath(){
synchronized(this){
return valuePath;
}
}
/**
 * Both store accessors pass the field and its name to CheckProperty.isDefined before casting,
 * rather than returning the field directly.
 */
final com.sap.client.odata.v4.DataValueList get_data(){
return (DataValueList)CheckProperty.isDefined(this,"_data",data);
}
final BooleanArray get_has(){
return (BooleanArray)CheckProperty.isDefined(this,"_has",has);
}
/**
 * True when this value's type is type1 or a type reachable through type1's subtype lists, searched
 * depth-first; e.g. with type1 Base listing Derived as a subtype, a Derived value matches. Types
 * that are neither complex nor entity types match only by identity.
 */
public boolean hasDataType(final com.sap.client.odata.v4.DataType type1){
if(type1==getDataType()) return true;
if(type1 instanceof ComplexType){
ComplexTypeList subtypes=((ComplexType)type1).getSubtypes();
if(subtypes!=null){
for(int i=0,length=subtypes.length();i!=length;++i){
if(hasDataType(subtypes.get(i))) return true;
}
}
}
else if(type1 instanceof EntityType){
EntityTypeList subtypes=((EntityType)type1).getSubtypes();
if(subtypes!=null){
for(int i=0,length=subtypes.length();i!=length;++i){
if(hasDataType(subtypes.get(i))) return true;
}
}
}
return false;
}
/**
 * Returns the set flag, which separates never-set from set-to-null; removed properties report
 * false, and foreign references throw in checkID.
 */
public boolean hasDataValue(final com.sap.client.odata.v4.Property p){
int id;
if(p.isRemoved()) return false;
id=checkID(p);
return get_has().get(id);
}
/**
 * Reports whether a dynamic map exists, not whether it has entries; getDynamic and
 * getDynamicProperties create one as a side effect.
 */
public boolean hasDynamicProperties(){
return _dynamic!=null;
}
public boolean hasNextLink(final com.sap.client.odata.v4.Property p){
return getNextLink(p)!=null;
}
/**
 * Strict write with no removed-property check. Pseudo-property ids update the existing media
 * stream or stream link in place, and a stream property copies inline data, entity tag and media
 * type from v into its stored link, keeping the same link object. Other properties are
 * type-checked, stored and flagged set, including a null written to a nullable property.
 */
public void setDataValue(final com.sap.client.odata.v4.Property p,final com.sap.client.odata.v4.DataValue v){
int id;
id=checkID(p);
if(id<0){
switch(id){
// For -1, v must be a StreamLink; its three fields are copied into the entity's media stream.
case -1:
    StreamLink mediaStream = Any_as_data_EntityValue.cast(this).getMediaStream();
    StreamLink streamLink = Any_as_data_StreamLink.cast(v);
	mediaStream.setInlineData(streamLink.getInlineData());
    mediaStream.setEntityTag(streamLink.getEntityTag());
    mediaStream.setMediaType(streamLink.getMediaType());
	return;
case -2: Any_as_data_EntityValue.cast(this).getMediaStream().setEntityTag(StringValue.toNullable(v)); return;
case -3: Any_as_data_EntityValue.cast(this).getMediaStream().setMediaType(StringValue.toNullable(v)); return;
default:
switch(id){
default:
if(id<=-1000000&&id>=-1999999)
    getStructureType().getPropertyList().get(id+1999999).getStreamLink(this).setEntityTag(StringValue.toNullable(v));
else if(id<=-2000000&&id>=-2999999)
    getStructureType().getPropertyList().get(id+2999999).getStreamLink(this).setMediaType(StringValue.toNullable(v));
else
    throw UsageException.withMessage(CharBuffer.join3(CharBuffer.join2("Invalid pseudo-property (",IntFunction.toString(id)),"): ",ObjectFunction.toString(p)));
return;
}
}
}
else if(p.getType().isStream()){
    StreamLink sl1 = getStreamLink(p);
    StreamLink sl2 = Any_as_data_StreamLink.cast(v);
    sl1.setInlineData(sl2.getInlineData());
    sl1.setEntityTag(sl2.getEntityTag());
    sl1.setMediaType(sl2.getMediaType());
}
else {
checkPropertySet(p,v);
get_data().setNullable(id,v);
get_has().set(id,true);
}
}
/**
 * The shorter overloads fill omitted flags with complex true, entities false, setNulls true,
 * includeNonNullable true and mergeLists false.
 */
public final void setDefaultValues(){
setDefaultValues(true,false,true,true,false);
}
public final void setDefaultValues(final boolean complex){
setDefaultValues(complex,false,true,true,false);
}
public final void setDefaultValues(final boolean complex,final boolean entity){
setDefaultValues(complex,entity,true,true,false);
}
public final void setDefaultValues(final boolean complex,final boolean entity,final boolean setNulls){
setDefaultValues(complex,entity,setNulls,true,false);
}
public final void setDefaultValues(final boolean complex,final boolean entity,final boolean setNulls,final boolean includeNonNullable){
setDefaultValues(complex,entity,setNulls,includeNonNullable,false);
}
/**
 * Walks the properties in list order, giving each unset one its default through setDataValue, then
 * descends into nested values of that property.
 */
public final void setDefaultValues(final boolean complex,final boolean entities,final boolean setNulls,final boolean includeNonNullable,boolean mergeLists){
Ignore.valueOf_boolean(mergeLists);
DataValue dataValue;
PropertyList l=getStructureType().getPropertyList();
Property p;
for(int i=0,length=l.length();i!=length;++i){
p=l.get(i);
int t=p.getType().getCode();
if(!hasDataValue(p)){
// complex properties are skipped unless complex is set, entity properties unless entities is set
if(((t==51)?(complex):((t!=52)||entities))){
// A null default is stored only when the property is nullable and setNulls is set; e.g. an unset
// nullable string becomes set to null with setNulls true and stays unset with setNulls false.
if(!((dataValue=defaultForProperty(p,includeNonNullable))==null)||(p.isNullable()&&setNulls)){
setDataValue(p,dataValue);
}
}
}
// Nested complex values and complex list items are defaulted when complex is set, entities and
// entity list items when entities is set, skipping entities that are bindings. The recursive calls
// pass the same four flags to each nested level.
switch(t){
case 51:
	if(((complex)&&(hasDataValue(p)))){
		ComplexValue complexValue=p.getNullableComplex(this);
		if(complexValue!=null) complexValue.setDefaultValues(complex,entities,setNulls,includeNonNullable);
	}
	break;
case 62:
	if(((complex)&&(hasDataValue(p)))){
		ComplexValueList list=p.getComplexList(this);
		for(int a1=0,length1=list.length();a1!=length1;++a1){
			ComplexValue v=list.getNullable(a1);
			if(v!=null) v.setDefaultValues(complex,entities,setNulls,includeNonNullable);
		}
	}
	break;
case 52:
	if(((entities)&&(hasDataValue(p)))){
		EntityValue entityValue=p.getNullableEntity(this);
		if((entityValue!=null)&&!entityValue.isBinding()) entityValue.setDefaultValues(complex,entities,setNulls,includeNonNullable);
	}
	break;
case 63:
	if(((entities)&&(hasDataValue(p)))){
		EntityValueList entityList=p.getEntityList(this);
		for(int a2=0,length2=entityList.length();a2!=length2;++a2){
			EntityValue entity=entityList.getNullable(a2);
			if((entity!=null)&&!entity.isBinding()) entity.setDefaultValues(complex,entities,setNulls,includeNonNullable);
		}
	}
	break;
}
}
}
public void setDynamic(final String name,final com.sap.client.odata.v4.DataValue v){
getDynamicProperties().set(name,v);
}
/**
 * Stores the given map as is; passing null drops all dynamic properties and makes
 * hasDynamicProperties false.
 */
public void setDynamicProperties(com.sap.client.odata.v4.DataValueMap m){
_dynamic=m;
}
/**
 * Lenient write: removed properties are ignored, and null for a non-nullable property clears the
 * slot and logs a warning instead of throwing as setDataValue would.
 */
public void setOptionalValue(final com.sap.client.odata.v4.Property p,final com.sap.client.odata.v4.DataValue v){
if(p.isRemoved()) return;
if(v==null&&!p.isNullable()){
unsetDataValue(p);
DebugConsole.warn(CharBuffer.join3("Calling property setter with null value to the non-nullable property \"",p.getQualifiedName(),"\" caused to unset the property value."));
}
else setDataValue(p,v);
}
/**
 * Strict write: null for a non-nullable property throws a CastException, and removed properties
 * get no special handling.
 */
public void setRequiredValue(final com.sap.client.odata.v4.Property p,final com.sap.client.odata.v4.DataValue v){
setDataValue(p,v);
}
public void setValuePath(final String value){
synchronized(this){
valuePath=value;
}
}
/**
 * The store arrays are replaced wholesale; dataInit and fixInferred always pass data and flags of
 * equal length.
 */
final void set_data(com.sap.client.odata.v4.DataValueList a){
data=a;
}
final void set_has(BooleanArray h){
has=h;
}
/**
 * Clears the value and its set flag. checkID runs first so a foreign reference still throws, and
 * stream properties return early so the link made in dataInit survives.
 */
public void unsetDataValue(final com.sap.client.odata.v4.Property p){
int id=checkID(p);
if(p.isStream())return;
get_data().setNullable(id,null);
get_has().set(id,false);
}
/**
 * Creates the link held in each stream property slot, tied to the property and to the type owning
 * the slot.
 */
private static com.sap.client.odata.v4.StreamLink newStreamLink(final com.sap.client.odata.v4.StreamProperty p,final com.sap.client.odata.v4.StructureType v){
StreamLink v1=new StreamLink();
v1.setStreamProperty(p);
v1.setOwningType(v);
return v1;
}
/**
 * Builders for the empty geography and geometry defaults: each sets the SRID and the given empty
 * coordinates or member list on a new instance.
 */
private static GeographyMultiPoint newGeographyMultiPoint(int srsCode,MultiPointCoordinates coords){
GeographyMultiPoint g=new GeographyMultiPoint();
g.setSrsCode(srsCode);
g.setCoordinates(coords);
return g;
}
private static GeographyLineString newGeographyLineString(int srsCode,LineStringCoordinates coords){
GeographyLineString g=new GeographyLineString();
g.setSrsCode(srsCode);
g.setCoordinates(coords);
return g;
}
private static GeographyPolygon newGeographyPolygon(int srsCode,PolygonCoordinates coords){
GeographyPolygon g=new GeographyPolygon();
g.setSrsCode(srsCode);
g.setCoordinates(coords);
return g;
}
private static GeographyMultiLineString newGeographyMultiLineString(int srsCode,MultiLineStringCoordinates coords){
GeographyMultiLineString g=new GeographyMultiLineString();
g.setSrsCode(srsCode);
g.setCoordinates(coords);
return g;
}
private static GeographyMultiPolygon newGeographyMultiPolygon(int srsCode,MultiPolygonCoordinates coords){
GeographyMultiPolygon g=new GeographyMultiPolygon();
g.setSrsCode(srsCode);
g.setCoordinates(coords);
return g;
}
private static GeographyCollection newGeographyCollection(GeographyValueList geographies,int srsCode){
GeographyCollection g=new GeographyCollection();
g.setGeographies(geographies);
g.setSrsCode(srsCode);
return g;
}
private static GeometryMultiPoint newGeometryMultiPoint(int srsCode,MultiPointCoordinates coords){
GeometryMultiPoint g=new GeometryMultiPoint();
g.setSrsCode(srsCode);
g.setCoordinates(coords);
return g;
}
private static GeometryLineString newGeometryLineString(int srsCode,LineStringCoordinates coords){
GeometryLineString g=new GeometryLineString();
g.setSrsCode(srsCode);
g.setCoordinates(coords);
return g;
}
private static GeometryPolygon newGeometryPolygon(int srsCode,PolygonCoordinates coords){
GeometryPolygon g=new GeometryPolygon();
g.setSrsCode(srsCode);
g.setCoordinates(coords);
return g;
}
private static GeometryMultiLineString newGeometryMultiLineString(int srsCode,MultiLineStringCoordinates coords){
GeometryMultiLineString g=new GeometryMultiLineString();
g.setSrsCode(srsCode);
g.setCoordinates(coords);
return g;
}
private static GeometryMultiPolygon newGeometryMultiPolygon(int srsCode,MultiPolygonCoordinates coords){
GeometryMultiPolygon g=new GeometryMultiPolygon();
g.setSrsCode(srsCode);
g.setCoordinates(coords);
return g;
}
private static GeometryCollection newGeometryCollection(GeometryValueList geometries,int srsCode){
GeometryCollection g=new GeometryCollection();
g.setGeometries(geometries);
g.setSrsCode(srsCode);
return g;
}
/**
 * Returns false here; within this class it only decides whether the undefined-property text
 * mentions the withDefaults constructor parameter.
 */
public boolean isProxy(){
return false;
}
/**
 * Value per property id, paired with has as the set flags; keeping them apart lets a property hold
 * null yet still count as defined.
 */
private DataValueList data;
/**
 * Dynamic properties, null until getDynamicProperties, setDynamic or a copy creates a map.
 */
private com.sap.client.odata.v4.DataValueMap _dynamic;
private BooleanArray has;
private String valuePath;
/**
 * Fixed defaults returned by defaultForProperty, so every call hands out these same instances; the
 * date values share one calendar day at midnight and both durations are zero.
 */
private static final com.sap.client.odata.v4.GuidValue DEFAULT_GUID_VALUE=(GuidValue)NullableObject.getValue(GuidValue.parse("00000000-0000-0000-0000-000000000000"));
private static final LocalDate DEFAULT_LOCAL_DATE=LocalDate.of(2000,1,1);
private static final LocalTime DEFAULT_LOCAL_TIME=LocalTime.of(0,0,0,0);
private static final LocalDateTime DEFAULT_LOCAL_DATE_TIME=LocalDateTime.of(2000,1,1,0,0,0,0);
private static final com.sap.client.odata.v4.GlobalDateTime DEFAULT_GLOBAL_DATE_TIME=GlobalDateTime.of(2000,1,1,0,0,0,0);
private static final com.sap.client.odata.v4.DayTimeDuration DEFAULT_DAY_TIME_DURATION=DayTimeDuration.of(0,0,0,0,0,0);
private static final com.sap.client.odata.v4.YearMonthDuration DEFAULT_YEAR_MONTH_DURATION=YearMonthDuration.of(0,0,0);
}
