/*
 * Writes CameraMappingSamplePoint entities through ObjectBox. put first stores the related Scene
 * when its ToOne requires it. It then sends the entity's values to the native cursor in three
 * collect calls keyed by property IDs from CameraMappingSamplePoint_, and writes the assigned ID
 * back onto the entity. Factory lets the entity info create one of these cursors for a
 * transaction.
 */
package com.britezo.cine.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor for CameraMappingSamplePoint.
 *
 * @see CameraMappingSamplePoint_
 */
public final class CameraMappingSamplePointCursor extends Cursor<CameraMappingSamplePoint> {
    /**
     * This getter reads entity.getId(), and getId below delegates to it.
     */
    private final static CameraMappingSamplePoint_.CameraMappingSamplePointIdGetter ID_GETTER = CameraMappingSamplePoint_.__ID_GETTER;


    /**
     * These are property IDs, not ordinals, copied from CameraMappingSamplePoint_; for example
     * __ID_no is 8, although no is the second property.
     */
    private final static int __ID_no = CameraMappingSamplePoint_.no.id;
    private final static int __ID_fixtureId = CameraMappingSamplePoint_.fixtureId.id;
    private final static int __ID_scaleLevel = CameraMappingSamplePoint_.scaleLevel.id;
    private final static int __ID_x = CameraMappingSamplePoint_.x.id;
    private final static int __ID_y = CameraMappingSamplePoint_.y.id;
    private final static int __ID_zAxisLevel = CameraMappingSamplePoint_.zAxisLevel.id;
    private final static int __ID_brightness = CameraMappingSamplePoint_.brightness.id;
    private final static int __ID_fineTuningHUE = CameraMappingSamplePoint_.fineTuningHUE.id;
    private final static int __ID_fineTuningSAT = CameraMappingSamplePoint_.fineTuningSAT.id;
    private final static int __ID_fineTuningCCT = CameraMappingSamplePoint_.fineTuningCCT.id;
    private final static int __ID_fineTuningGM = CameraMappingSamplePoint_.fineTuningGM.id;
    private final static int __ID_isSampling = CameraMappingSamplePoint_.isSampling.id;
    private final static int __ID_sceneOfSamplePointId = CameraMappingSamplePoint_.sceneOfSamplePointId.id;

    public CameraMappingSamplePointCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CameraMappingSamplePoint_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(CameraMappingSamplePoint entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(CameraMappingSamplePoint entity) {
        ToOne<Scene> sceneOfSamplePoint = entity.sceneOfSamplePoint;
        // The Scene target is stored first only when the ToOne reports that it needs it, so its ID
        // is known before getTargetId() is read below.
        if (sceneOfSamplePoint != null && sceneOfSamplePoint.internalRequiresPutTarget()) {
            Cursor<Scene> targetCursor = getRelationTargetCursor(Scene.class);
            try {
                sceneOfSamplePoint.internalPutTarget(targetCursor);
            } finally {
                // The Scene cursor is closed in finally so it is released even if putting the
                // target throws.
                targetCursor.close();
            }
        }
        // This call opens the put with PUT_FLAG_FIRST and ID 0. It carries the long properties
        // fixtureId and the Scene target ID, and the float properties scaleLevel, x and y. Pairs
        // whose property ID is 0 fill unused slots.
        collect002033(cursor, 0, PUT_FLAG_FIRST, __ID_fixtureId, entity.getFixtureId(), __ID_sceneOfSamplePointId, entity.sceneOfSamplePoint.getTargetId(), __ID_scaleLevel, entity.getScaleLevel(), __ID_x, entity.getX(), __ID_y, entity.getY(), 0, 0.0, 0, 0.0, 0, 0.0);
        // The middle call, with no flag, sends no, zAxisLevel, the HUE, SAT and CCT tuning values,
        // isSampling stored as 1 or 0, and brightness in the float slot.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_no, entity.getNo(), __ID_zAxisLevel, entity.getZAxisLevel(), __ID_fineTuningHUE, entity.getFineTuningHUE(), __ID_fineTuningSAT, entity.getFineTuningSAT(), __ID_fineTuningCCT, entity.getFineTuningCCT(), __ID_isSampling, entity.isSampling() ? 1 : 0, __ID_brightness, entity.getBrightness(), 0, 0.0);
        // PUT_FLAG_COMPLETE with entity.getId() ends the put and also carries fineTuningGM; the ID
        // the store returns is set on the entity, so a later put of the same object writes to that
        // record.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __ID_fineTuningGM, entity.getFineTuningGM(), 0, 0.0);
        entity.setId(__assignedId);
        attachEntity(entity);
        return __assignedId;
    }

    private void attachEntity(CameraMappingSamplePoint entity) {
        // Stores the cursor's boxStoreForEntities on the entity's __boxStore field.
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Used through CameraMappingSamplePoint_.__CURSOR_FACTORY.
     */
    static final class Factory implements CursorFactory<CameraMappingSamplePoint> {
        @Override
        public Cursor<CameraMappingSamplePoint> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new com.britezo.cine.model.CameraMappingSamplePointCursor(tx, cursor, boxStore);
        }
    }
}
