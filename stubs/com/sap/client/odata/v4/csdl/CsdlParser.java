// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.csdl;

import com.sap.client.odata.v4.*;
import com.sap.client.odata.v4.xml.XmlDocument;
import com.sap.client.odata.v4.xml.XmlElement;
import com.sap.client.odata.v4.xml.XmlElementList;

/**
 * Reads OData $metadata (EDMX/CSDL of OData V2, V3 or V4) into a CsdlDocument: schemas, complex
 * types, entity types with their properties, keys and navigation properties, entity containers
 * with entity sets, singletons and navigation bindings (V2 associations or V4 bindings).
 * References to other documents are not followed; function imports are not read.
 */
public class CsdlParser {
    private CsdlFetcher csdlFetcher_;
    private DataSchemaList includeSchemas_;
    private boolean traceRequests_;
    private boolean logWarnings_ = true;
    private String serviceName_;
    private int csdlOptions_;

    private CsdlDocument document_;
    private int version_;
    private final java.util.HashMap<String, String> aliases_ = new java.util.HashMap<String, String>();
    /** V2 associations: "Namespace.Association" -> role name -> [type, multiplicity]. */
    private final java.util.HashMap<String, java.util.HashMap<String, String[]>> associations_ = new java.util.HashMap<String, java.util.HashMap<String, String[]>>();
    /** Navigation properties whose types are resolved after all types are read. */
    private final java.util.ArrayList<Object[]> pendingNavs_ = new java.util.ArrayList<Object[]>();

    public void setCsdlFetcher(CsdlFetcher value) { csdlFetcher_ = value; }

    public void setIncludeSchemas(DataSchemaList value) { includeSchemas_ = value; }

    public void setTraceRequests(boolean value) { traceRequests_ = value; }

    public void setLogWarnings(boolean value) { logWarnings_ = value; }

    public void setServiceName(String value) { serviceName_ = value; }

    public int getCsdlOptions() { return csdlOptions_; }

    public void setCsdlOptions(int value) { csdlOptions_ = value; }

    public RuntimeException errorWithElement(XmlElement element, String message) {
        CsdlException e = CsdlException.withMessage(element == null ? message : message + " (line " + element.getLineNumber() + ", element <" + element.getName() + ">)");
        e.setElement(element);
        return e;
    }

    public void warn(String message) {
        if (logWarnings_) com.sap.client.odata.v4.core.DebugConsole.warn("CsdlParser: " + message);
    }

    /** Parses metadata of a generated proxy; the same as parse. */
    public CsdlDocument parseInProxy(String xml, String namespace) {
        return parse(xml, namespace);
    }

    public CsdlDocument parse(String xml, String url) {
        XmlDocument xmlDocument = XmlDocument.parse(xml);
        XmlElement root = xmlDocument.getRootElement();
        if (!root.getLocalName().equals("Edmx")) throw errorWithElement(root, "Expected edmx:Edmx root element.");
        document_ = new CsdlDocument();
        if ((csdlOptions_ & CsdlOption.RETAIN_ORIGINAL_TEXT) != 0) document_.setOriginalText(xml);
        if ((csdlOptions_ & CsdlOption.RETAIN_RESOLVED_TEXT) != 0) document_.setResolvedText(xml);
        XmlElement services = root.getElement("DataServices");
        if (services == null) throw errorWithElement(root, "Missing edmx:DataServices element.");
        String edmxVersion = root.getAttribute("Version");
        String dsVersion = services.getAttribute("DataServiceVersion");
        String versionText = edmxVersion != null && edmxVersion.startsWith("4") ? "4.0" : dsVersion != null ? dsVersion : "1.0";
        version_ = versionText.startsWith("4") ? 400 : versionText.startsWith("3") ? 300 : versionText.startsWith("2") ? 200 : 100;
        document_.setVersionCode(version_);
        document_.setVersionText(versionText);
        addBuiltins();
        XmlElementList schemas = services.elementsNamed("Schema");
        for (int i = 0; i < schemas.length(); i++) {
            String ns = schemas.get(i).getRequiredAttribute("Namespace");
            String alias = schemas.get(i).getAttribute("Alias");
            if (alias != null) aliases_.put(alias, ns);
        }
        for (int i = 0; i < schemas.length(); i++) readSchemaTypes(schemas.get(i));
        for (Object[] nav : pendingNavs_) resolveNav(nav);
        for (int i = 0; i < schemas.length(); i++) readContainers(schemas.get(i));
        if (includeSchemas_ != null) {
            for (int i = 0; i < includeSchemas_.length(); i++) {
                DataSchema s = includeSchemas_.get(i);
                if (!document_.getDataSchemas().has(s.getNamespace())) document_.getDataSchemas().set(s.getNamespace(), s);
            }
        }
        return document_;
    }

    private void addBuiltins() {
        DataTypeMap b = document_.getBuiltinTypes();
        b.set("Edm.String", BasicType.STRING);
        b.set("Edm.Binary", BasicType.BINARY);
        b.set("Edm.Boolean", BasicType.BOOLEAN);
        b.set("Edm.Byte", BasicType.UNSIGNED_BYTE);
        b.set("Edm.SByte", BasicType.BYTE);
        b.set("Edm.Int16", BasicType.SHORT);
        b.set("Edm.Int32", BasicType.INT);
        b.set("Edm.Int64", BasicType.LONG);
        b.set("Edm.Decimal", BasicType.DECIMAL);
        b.set("Edm.Single", BasicType.FLOAT);
        b.set("Edm.Double", BasicType.DOUBLE);
        b.set("Edm.Guid", BasicType.GUID_VALUE);
        b.set("Edm.Date", BasicType.LOCAL_DATE);
        b.set("Edm.TimeOfDay", BasicType.LOCAL_TIME);
        b.set("Edm.DateTime", BasicType.LOCAL_DATE_TIME);
        b.set("Edm.DateTimeOffset", BasicType.GLOBAL_DATE_TIME);
        b.set("Edm.Duration", BasicType.DAY_TIME_DURATION);
        b.set("Edm.Time", version_ < 400 ? BasicType.LOCAL_TIME : BasicType.DAY_TIME_DURATION);
        b.set("Edm.Stream", BasicType.BYTE_STREAM);
        b.set("Edm.GeographyPoint", BasicType.GEOGRAPHY_POINT);
        b.set("Edm.GeographyLineString", BasicType.GEOGRAPHY_LINE_STRING);
        b.set("Edm.GeographyPolygon", BasicType.GEOGRAPHY_POLYGON);
        b.set("Edm.GeographyMultiPoint", BasicType.GEOGRAPHY_MULTI_POINT);
        b.set("Edm.GeographyMultiLineString", BasicType.GEOGRAPHY_MULTI_LINE_STRING);
        b.set("Edm.GeographyMultiPolygon", BasicType.GEOGRAPHY_MULTI_POLYGON);
        b.set("Edm.GeographyCollection", BasicType.GEOGRAPHY_COLLECTION);
        b.set("Edm.GeometryPoint", BasicType.GEOMETRY_POINT);
        b.set("Edm.GeometryLineString", BasicType.GEOMETRY_LINE_STRING);
        b.set("Edm.GeometryPolygon", BasicType.GEOMETRY_POLYGON);
        b.set("Edm.GeometryMultiPoint", BasicType.GEOMETRY_MULTI_POINT);
        b.set("Edm.GeometryMultiLineString", BasicType.GEOMETRY_MULTI_LINE_STRING);
        b.set("Edm.GeometryMultiPolygon", BasicType.GEOMETRY_MULTI_POLYGON);
        b.set("Edm.GeometryCollection", BasicType.GEOMETRY_COLLECTION);
    }

    /** A qualified name with a schema alias replaced by its namespace. */
    private String qualify(String name) {
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            String ns = aliases_.get(name.substring(0, dot));
            if (ns != null) return ns + name.substring(dot);
        }
        return name;
    }

    private DataType resolveType(String typeName, XmlElement element) {
        if (typeName.startsWith("Collection(") && typeName.endsWith(")")) {
            return DataType.listOf(resolveType(typeName.substring(11, typeName.length() - 1), element));
        }
        String name = qualify(typeName);
        DataType t = document_.getBuiltinTypes().get(name);
        if (t == null) t = document_.getComplexTypes().get(name);
        if (t == null) t = document_.getEntityTypes().get(name);
        if (t == null) t = document_.getEnumTypes().get(name);
        if (t == null) throw errorWithElement(element, "Unknown type '" + typeName + "'.");
        return t;
    }

    private void readSchemaTypes(XmlElement schemaElement) {
        String ns = schemaElement.getRequiredAttribute("Namespace");
        DataSchema schema = new DataSchema();
        schema.setNamespace(ns);
        if (schemaElement.getAttribute("Alias") != null) schema.setAlias(schemaElement.getAttribute("Alias"));
        document_.getDataSchemas().set(ns, schema);
        XmlElementList assocs = schemaElement.elementsNamed("Association");
        for (int i = 0; i < assocs.length(); i++) {
            XmlElement a = assocs.get(i);
            java.util.HashMap<String, String[]> ends = new java.util.HashMap<String, String[]>();
            XmlElementList endList = a.elementsNamed("End");
            for (int j = 0; j < endList.length(); j++) {
                XmlElement end = endList.get(j);
                ends.put(end.getRequiredAttribute("Role"), new String[] {end.getRequiredAttribute("Type"), end.getRequiredAttribute("Multiplicity")});
            }
            associations_.put(ns + "." + a.getRequiredAttribute("Name"), ends);
        }
        XmlElementList complexTypes = schemaElement.elementsNamed("ComplexType");
        java.util.ArrayList<StructureType> structures = new java.util.ArrayList<StructureType>();
        for (int i = 0; i < complexTypes.length(); i++) {
            ComplexType ct = new ComplexType();
            String name = complexTypes.get(i).getRequiredAttribute("Name");
            ct.setLocalName(name);
            ct.setQualifiedName(ns + "." + name);
            document_.getComplexTypes().set(ns + "." + name, ct);
            schema.getComplexTypes().set(ns + "." + name, ct);
            structures.add(ct);
        }
        XmlElementList entityTypes = schemaElement.elementsNamed("EntityType");
        for (int i = 0; i < entityTypes.length(); i++) {
            EntityType et = new EntityType();
            String name = entityTypes.get(i).getRequiredAttribute("Name");
            et.setLocalName(name);
            et.setQualifiedName(ns + "." + name);
            document_.getEntityTypes().set(ns + "." + name, et);
            schema.getEntityTypes().set(ns + "." + name, et);
            structures.add(et);
        }
        for (int i = 0; i < complexTypes.length(); i++) readStructure(complexTypes.get(i), structures.get(i));
        for (int i = 0; i < entityTypes.length(); i++) readStructure(entityTypes.get(i), structures.get(complexTypes.length() + i));
    }

    private static boolean isTrue(String value, boolean defaultValue) {
        return value == null ? defaultValue : value.equalsIgnoreCase("true");
    }

    private static int toInt(String value) {
        try { return value == null ? 0 : Integer.parseInt(value); } catch (NumberFormatException e) { return 0; }
    }

    private void readStructure(XmlElement element, StructureType type) {
        PropertyList all = new PropertyList();
        PropertyList structural = new PropertyList();
        PropertyList complex = new PropertyList();
        PropertyList collections = new PropertyList();
        PropertyList navigation = new PropertyList();
        PropertyMap map = new PropertyMap();
        XmlElementList props = element.elementsNamed("Property");
        for (int i = 0; i < props.length(); i++) {
            XmlElement p = props.get(i);
            Property property = new Property();
            property.setName(p.getRequiredAttribute("Name"));
            property.setOwningType(type.getQualifiedName());
            property.setType(resolveType(p.getRequiredAttribute("Type"), p));
            property.setNullable(isTrue(p.getAttribute("Nullable"), true));
            property.setMaxLength(toInt(p.getAttribute("MaxLength")));
            property.setPrecision(toInt(p.getAttribute("Precision")));
            property.setScale(toInt(p.getAttribute("Scale")));
            property.setId(all.length());
            all.add(property);
            structural.add(property);
            if (property.getType().isComplex()) complex.add(property);
            if (property.getType().isList()) collections.add(property);
            map.set(property.getName(), property);
        }
        XmlElementList navs = element.elementsNamed("NavigationProperty");
        for (int i = 0; i < navs.length(); i++) {
            XmlElement n = navs.get(i);
            Property property = new Property();
            property.setName(n.getRequiredAttribute("Name"));
            property.setOwningType(type.getQualifiedName());
            property.setNullable(isTrue(n.getAttribute("Nullable"), true));
            property.setId(all.length());
            all.add(property);
            navigation.add(property);
            map.set(property.getName(), property);
            pendingNavs_.add(new Object[] {n, property});
        }
        type.setPropertyList(all);
        type.setStructuralProperties(structural);
        type.setComplexProperties(complex);
        type.setCollectionProperties(collections);
        type.setNavigationProperties(navigation);
        type.setPropertyMap(map);
        type.setStreamProperties(new PropertyList());
        type.setOpenType(isTrue(element.getAttribute("OpenType"), false));
        type.setAbstract(isTrue(element.getAttribute("Abstract"), false));
        if (type instanceof EntityType) {
            EntityType et = (EntityType)type;
            PropertyList keys = new PropertyList();
            XmlElement key = element.getElement("Key");
            XmlElementList refs = key == null ? new XmlElementList() : key.elementsNamed("PropertyRef");
            for (int i = 0; i < refs.length(); i++) {
                Property k = map.get(refs.get(i).getRequiredAttribute("Name"));
                if (k == null) throw errorWithElement(refs.get(i), "Key property '" + refs.get(i).getAttribute("Name") + "' is not defined.");
                k.setKey(true);
                k.setNullable(false);
                keys.add(k);
            }
            et.setKeyProperties(keys);
            et.setMedia(isTrue(element.getAttribute("HasStream"), false));
        }
    }

    private void resolveNav(Object[] pending) {
        XmlElement n = (XmlElement)pending[0];
        Property property = (Property)pending[1];
        String type = n.getAttribute("Type");
        if (type != null) {
            property.setType(resolveType(type, n));
            String partner = n.getAttribute("Partner");
            if (partner != null) property.setPartnerPath(partner);
            return;
        }
        java.util.HashMap<String, String[]> ends = associations_.get(qualify(n.getRequiredAttribute("Relationship")));
        String[] to = ends == null ? null : ends.get(n.getRequiredAttribute("ToRole"));
        if (to == null) throw errorWithElement(n, "Unknown association or role of navigation property '" + property.getName() + "'.");
        DataType target = resolveType(to[0], n);
        property.setType(to[1].equals("*") ? DataType.listOf(target) : target);
        property.setNullable(!to[1].equals("1"));
    }

    private void readContainers(XmlElement schemaElement) {
        String ns = schemaElement.getRequiredAttribute("Namespace");
        XmlElementList containers = schemaElement.elementsNamed("EntityContainer");
        for (int c = 0; c < containers.length(); c++) {
            XmlElement ce = containers.get(c);
            EntityContainer container = new EntityContainer();
            String cname = ce.getRequiredAttribute("Name");
            container.setLocalName(cname);
            container.setQualifiedName(ns + "." + cname);
            boolean isDefault = version_ >= 400 || isTrue(ce.getAttribute("IsDefaultEntityContainer"), containers.length() == 1);
            container.setDefault(isDefault);
            document_.getEntityContainers().set(ns + "." + cname, container);
            if (isDefault || document_.getDefaultContainer() == null) {
                document_.setDefaultContainer(container);
                document_.setMainSchema(document_.getDataSchemas().get(ns));
            }
            java.util.ArrayList<XmlElement> sets = new java.util.ArrayList<XmlElement>();
            XmlElementList setElements = ce.elementsNamed("EntitySet");
            for (int i = 0; i < setElements.length(); i++) sets.add(setElements.get(i));
            XmlElementList singletons = ce.elementsNamed("Singleton");
            for (int i = 0; i < singletons.length(); i++) sets.add(singletons.get(i));
            for (XmlElement se : sets) {
                boolean singleton = se.getLocalName().equals("Singleton");
                String name = se.getRequiredAttribute("Name");
                EntitySet set = new EntitySet();
                set.setLocalName(name);
                set.setQualifiedName(isDefault ? name : cname + "." + name);
                set.setResourcePath(name);
                set.setSingleton(singleton);
                set.setEntityType((EntityType)resolveType(se.getRequiredAttribute(singleton ? "Type" : "EntityType"), se));
                initMetrics(set);
                EntitySetMap target = singleton ? document_.getSingletons() : document_.getEntitySets();
                target.set(set.getQualifiedName(), set);
                (singleton ? container.getSingletons() : container.getEntitySets()).set(name, set);
                (singleton ? document_.getLookupSingletons() : document_.getLookupSets()).set(set.getQualifiedName(), set);
                if (!document_.getLookupSets().has(set.getEntityType().getQualifiedName())) document_.getLookupSets().set(set.getEntityType().getQualifiedName(), set);
            }
            for (XmlElement se : sets) {
                XmlElementList bindings = se.elementsNamed("NavigationPropertyBinding");
                for (int i = 0; i < bindings.length(); i++) {
                    EntitySet from = container.getEntitySets().get(se.getRequiredAttribute("Name"));
                    if (from == null) from = container.getSingletons().get(se.getRequiredAttribute("Name"));
                    String targetName = bindings.get(i).getRequiredAttribute("Target");
                    EntitySet to = container.getEntitySets().get(targetName.substring(targetName.lastIndexOf('/') + 1));
                    if (to == null) to = container.getSingletons().get(targetName.substring(targetName.lastIndexOf('/') + 1));
                    if (from != null && to != null) from.getPathBindings().set(bindings.get(i).getRequiredAttribute("Path"), to);
                }
            }
            XmlElementList assocSets = ce.elementsNamed("AssociationSet");
            for (int i = 0; i < assocSets.length(); i++) bindAssociationSet(assocSets.get(i), container);
        }
    }

    /** Gives each metric of the set its DataMetric, per component "online:Service.Set" and "offline:Service.Set". */
    private void initMetrics(EntitySet set) {
        String name = (serviceName_ == null ? "" : serviceName_ + ".") + set.getLocalName();
        String on = "online:" + name, off = "offline:" + name;
        EntitySetMetrics m = set.getMetrics();
        m.setDeltaDownloadBytes(DataMetric.deltaDownloadBytes(off));
        m.setDeltaDownloadBytes_gzip(DataMetric.deltaDownloadBytes_gzip(off));
        m.setDeltaDownloadRows(DataMetric.deltaDownloadRows(off));
        m.setDeltaDownloadTime(DataMetric.deltaDownloadTime(off));
        m.setInitialDownloadBytes(DataMetric.initialDownloadBytes(off));
        m.setInitialDownloadBytes_gzip(DataMetric.initialDownloadBytes_gzip(off));
        m.setInitialDownloadRows(DataMetric.initialDownloadRows(off));
        m.setInitialDownloadTime(DataMetric.initialDownloadTime(off));
        m.setOfflineCreateEntityTime(DataMetric.createEntityTime(off));
        m.setOfflineDeleteEntityTime(DataMetric.deleteEntityTime(off));
        m.setOfflineExecuteQueryTime(DataMetric.executeQueryTime(off));
        m.setOfflineQueryResultRows(DataMetric.queryResultRows(off));
        m.setOfflineUpdateEntityTime(DataMetric.updateEntityTime(off));
        m.setOnlineCreateEntityTime(DataMetric.createEntityTime(on));
        m.setOnlineCreateLinkTime(DataMetric.createLinkTime(on));
        m.setOnlineDeleteEntityTime(DataMetric.deleteEntityTime(on));
        m.setOnlineDeleteLinkTime(DataMetric.deleteLinkTime(on));
        m.setOnlineExecuteQueryTime(DataMetric.executeQueryTime(on));
        m.setOnlineFollowedNextCount(DataMetric.followedNextLink(on));
        m.setOnlineHttpResponseTime(DataMetric.getInstance(on, "httpResponseTime", "MICROSECOND"));
        m.setOnlineQueryResultBytes(DataMetric.queryResultBytes(on));
        m.setOnlineQueryResultBytes_gzip(DataMetric.queryResultBytes_gzip(on));
        m.setOnlineQueryResultRows(DataMetric.queryResultRows(on));
        m.setOnlineSelectEntityTime(DataMetric.selectEntityTime(on));
        m.setOnlineUpdateEntityTime(DataMetric.updateEntityTime(on));
        m.setOnlineUpdateLinkTime(DataMetric.updateLinkTime(on));
    }

    /** V2: binds each navigation property that uses the association from one end's set to the other's. */
    private void bindAssociationSet(XmlElement assocSet, EntityContainer container) {
        String association = qualify(assocSet.getRequiredAttribute("Association"));
        XmlElementList ends = assocSet.elementsNamed("End");
        if (ends.length() != 2) return;
        for (int e = 0; e < 2; e++) {
            XmlElement fromEnd = ends.get(e);
            XmlElement toEnd = ends.get(1 - e);
            EntitySet from = container.getEntitySets().get(fromEnd.getRequiredAttribute("EntitySet"));
            EntitySet to = container.getEntitySets().get(toEnd.getRequiredAttribute("EntitySet"));
            if (from == null || to == null) continue;
            for (Object[] pending : pendingNavs_) {
                XmlElement n = (XmlElement)pending[0];
                Property property = (Property)pending[1];
                if (association.equals(n.getAttribute("Relationship") == null ? null : qualify(n.getAttribute("Relationship")))
                    && fromEnd.getRequiredAttribute("Role").equals(n.getAttribute("FromRole"))
                    && toEnd.getRequiredAttribute("Role").equals(n.getAttribute("ToRole"))
                    && property.getOwningType().equals(from.getEntityType().getQualifiedName())) {
                    from.getPathBindings().set(property.getName(), to);
                }
            }
        }
    }
}
