/*
 * Groups the OData entities that travel together in one batch into a tree. A WOEntity holds a
 * work-order entity and its list of OprEntity, and each OprEntity holds an operation entity and
 * its PRT entities. Both classes keep the references they are given without copying them, so later
 * changes a caller makes to the lists show through the getters.
 */
package com.jalvetro.myjobcard.types;

import com.sap.smp.client.odata.ODataEntity;

import java.util.List;

/** Store entities sent together in one batch: a work order with its operations and their PRTs. */
public class Entity {

    public static class WOEntity {
        private final ODataEntity entityWO;
        private final List<OprEntity> entityOprs;

        public WOEntity(ODataEntity entityWO, List<OprEntity> entityOprs) {
            this.entityWO = entityWO;
            this.entityOprs = entityOprs;
        }

        public ODataEntity getEntityWO() {
            return entityWO;
        }

        public List<OprEntity> getEntityOprs() {
            return entityOprs;
        }
    }

    public static class OprEntity {
        private final ODataEntity entityOpr;
        private final List<ODataEntity> entityPRTs;

        public OprEntity(ODataEntity entityOpr, List<ODataEntity> entityPRTs) {
            this.entityOpr = entityOpr;
            this.entityPRTs = entityPRTs;
        }

        public ODataEntity getEntityOpr() {
            return entityOpr;
        }

        public List<ODataEntity> getEntityPRTs() {
            return entityPRTs;
        }
    }
}
