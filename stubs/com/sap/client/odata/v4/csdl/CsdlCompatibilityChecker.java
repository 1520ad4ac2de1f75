// Stand-in for a class of the OData client library (not in this tree), written from its callers here.
package com.sap.client.odata.v4.csdl;

/**
 * Checks that a service's metadata still serves what generated proxy metadata needs: every entity
 * set and entity type of the expected document must exist in the actual one.
 */
public class CsdlCompatibilityChecker {
    private final CsdlDocument expected_;
    private final CsdlDocument actual_;

    public CsdlCompatibilityChecker(CsdlDocument expected, CsdlDocument actual) {
        expected_ = expected;
        actual_ = actual;
    }

    public void check() {
        com.sap.client.odata.v4.StringList sets = expected_.getEntitySets().keys();
        for (int i = 0; i < sets.length(); i++) {
            if (!actual_.getEntitySets().has(sets.get(i))) throw CsdlException.withMessage("Entity set '" + sets.get(i) + "' is missing from the service metadata.");
        }
        com.sap.client.odata.v4.StringList types = expected_.getEntityTypes().keys();
        for (int i = 0; i < types.length(); i++) {
            if (!actual_.getEntityTypes().has(types.get(i))) throw CsdlException.withMessage("Entity type '" + types.get(i) + "' is missing from the service metadata.");
        }
    }
}
