/*
 * Walks a data value tree and stamps each node with its value path. Entities with keys get a
 * canonical URL from QueryFormatter, which becomes the base for their children. Complex values and
 * stream links get the parent path plus their percent-encoded property name, and complex list
 * items add an index in parentheses. resolvePaths dispatches on the value's type code and
 * resolveChildPaths visits the properties of an entity or complex value; the two call each other
 * until the tree is exhausted.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.CharBuffer;
import com.sap.client.odata.v4.core.IntFunction;
import com.sap.client.odata.v4.core.StringFunction;
import com.sap.client.odata.v4.core.UndefinedException;
import com.sap.client.odata.v4.csdl.CsdlDocument;

public abstract class PathResolver {
    public PathResolver() {
    }
    
    /**
     * Only properties that have a value set and are non-null are visited; type codes without a
     * case are skipped here.
     */
    public static void resolveChildPaths(CsdlDocument document, StructureBase parentValue, DataContext context, String rel) {
        StructureType entity_type = parentValue.getStructureType();
        // First pass visits structural properties, second pass navigation properties.
        for (int pass = 1; pass <= 2; ) {
            PropertyList list;
            if (pass == 1) {
                list = entity_type.getStructuralProperties();
            } else {
                list = entity_type.getNavigationProperties();
            }
            int n = list.length();
            for (int i = 0; i < n; i += 1) {
                Property property = list.get(i);
                if (parentValue.hasDataValue(property)) {
                    DataValue value = parentValue.getDataValue(property);
                    if (value != null) {
                        int type = property.getType().getCode();
                        switch (type) {
                            case 51:
                                ComplexValue complexValue = Any_as_data_ComplexValue.cast(value);
                                // The child path is the parent path, a slash and the encoded name;
                                // e.g. rel E and property Address give E/Address.
                                resolvePaths(document, context, complexValue, CharBuffer.join3(rel, "/", StringFunction.percentEncode(property.getName())));
                                break;
                            case 19: case 20:
                                StreamLink streamLink = Any_as_data_StreamLink.cast(value);
                                // Stream links get a path but no further recursion.
                                streamLink.setValuePath(CharBuffer.join3(rel, "/", StringFunction.percentEncode(property.getName())));
                                break;
                            case 52:
                                // Navigation targets compute their own canonical URL, so rel is
                                // not passed.
                                resolvePaths(document, context, Any_as_data_EntityValue.cast(value));
                                break;
                            case 62: case 63:
                                // List values pass rel plus the property name. Complex list items add "(ord)"
                                // below, while entity list items ignore it.
                                resolvePaths(document, context, value, CharBuffer.join3(rel, "/", StringFunction.percentEncode(property.getName())));
                                break;
                        }
                    }
                }
            }
            ++pass;
        }
    }
    
    public static void resolvePaths(CsdlDocument document, DataContext context, DataValue value) {
        resolvePaths(document, context, value, null);
    }
    
    public static void resolvePaths(CsdlDocument document, DataContext context, DataValue value, String rel) {
        if (value != null) {
            int type = value.getDataType().getCode();
            switch (type) {
                case 52:
                    EntityValue entityValue = Any_as_data_EntityValue.cast(value);
                    // References and keyless entities get no path, and resolveChildPaths is not
                    // called for them.
                    if (!entityValue.isReference() && entityValue.hasKey()) {
                        document.resolveEntity(entityValue);
                        entityValue.setValuePath(QueryFormatter.formatCanonicalURL(entityValue, context));
                        if (entityValue.getEntityType().isMedia()) {
                            // Media entities expose their stream at the entity path plus /$value;
                            // e.g. entity path P gives P/$value.
                            entityValue.getMediaStream().setValuePath(CharBuffer.join2(entityValue.getValuePath(), "/$value"));
                        }
                        // Children build on the entity's own path, not on any rel passed in.
                        resolveChildPaths(document, entityValue, context, entityValue.getValuePath());
                    }
                    break;
                case 63:
                    EntityValueList entityValueList = Any_as_data_EntityValueList.cast(value);
                    int n = entityValueList.length();
                    for (int i = 0; i < n; i += 1) {
                        // Each list entity is resolved with a null rel, since entities form their
                        // own path.
                        entityValue = entityValueList.get(i);
                        resolvePaths(document, context, entityValue);
                    }
                    break;
                case 51:
                    ComplexValue complexValue = Any_as_data_ComplexValue.cast(value);
                    // A complex value's path is exactly the rel built by its parent; when called
                    // through the three-argument overload, rel is null and so is the stored path.
                    complexValue.setValuePath(rel);
                    resolveChildPaths(document, complexValue, context, complexValue.getValuePath());
                    break;
                case 62:
                    // Items are read through withNulls(); a null item is skipped by the null check
                    // at the top of resolvePaths, yet ord still advances, so later items keep
                    // their list position.
                    ComplexValueListWithNulls complexValueList = Any_as_data_ComplexValueList.cast(value).withNulls();
                    int n_0 = complexValueList.length();
                    for (int ord = 0; ord < n_0; ord += 1) {
                        // Item paths append the zero-based position; e.g. rel E/Addresses gives
                        // E/Addresses(0), then E/Addresses(1) and so on.
                        resolvePaths(document, context, complexValueList.get(ord),
                            CharBuffer.join2(CharBuffer.join3(rel, "(", IntFunction.toString(ord)), ")"));
                    }
                    break;
                default:
                    // Only the four handled codes are allowed, so any other non-null value throws.
                    throw new UndefinedException();
            }
        }
    }
}
