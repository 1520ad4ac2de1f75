// Stand-in (not the platform's code): one entity set of a store file (see Store for the format).
package standin.odata;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One "@set" block: name, qualified type name, key properties in key order, the property types
 * (name to Edm type, in order), the navigations and the entities. Each entity is a LinkedHashMap
 * holding every property of the type in order (null where absent), values as Java types (see Values).
 */
public class EntitySet {
    public final String name;
    /** Namespace.EntityTypeName, e.g. ODS_SAP_WM_DLITE_SRV.WoHeader. */
    public final String typeName;
    public final List<String> keys = new ArrayList<>();
    public final LinkedHashMap<String, String> props = new LinkedHashMap<>();
    public final LinkedHashMap<String, Nav> navs = new LinkedHashMap<>();
    public final List<Map<String, Object>> entities = new ArrayList<>();

    public EntitySet(String name, String typeName) {
        this.name = name;
        this.typeName = typeName;
    }

    /** The namespace (OData service name) part of the type name. */
    public String namespace() {
        int dot = typeName.lastIndexOf('.');
        return dot < 0 ? "" : typeName.substring(0, dot);
    }

    /** The type name without its namespace. */
    public String shortTypeName() {
        return typeName.substring(typeName.lastIndexOf('.') + 1);
    }

    /** A navigation property: target set, property pairs (local = target) and multiplicity. */
    public static class Nav {
        public final String name;
        public final String targetSet;
        public final List<String> localProps = new ArrayList<>();
        public final List<String> targetProps = new ArrayList<>();
        public final boolean many;

        public Nav(String name, String targetSet, boolean many) {
            this.name = name;
            this.targetSet = targetSet;
            this.many = many;
        }
    }
}
