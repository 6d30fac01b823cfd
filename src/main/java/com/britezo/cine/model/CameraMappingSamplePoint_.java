/*
 * Describes CameraMappingSamplePoint to ObjectBox. It holds its names, entity ID 12, and one
 * Property per stored field giving ordinal, property ID and Java type. It also holds the ID
 * property, a to-one relation to Scene, the ID getter and the cursor factory.
 * CameraMappingSamplePointCursor reads its property IDs from these constants, so both must stay in
 * step. The EntityInfo methods only return the constants.
 */
package com.britezo.cine.model;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "CameraMappingSamplePoint".
 */
public final class CameraMappingSamplePoint_ implements EntityInfo<CameraMappingSamplePoint> {

    public static final String __DB_NAME = "CameraMappingSamplePoint";

    /**
     * The model's entity ID; it must match the ID the store's model uses for this entity.
     */
    public static final int __ENTITY_ID = 12;

    public static final String __ENTITY_NAME = "CameraMappingSamplePoint";

    public static final Class<CameraMappingSamplePoint> __ENTITY_CLASS = CameraMappingSamplePoint.class;

    /**
     * Creating the factory refers to CameraMappingSamplePointCursor.Factory, which builds cursors
     * on request.
     */
    public static final CursorFactory<CameraMappingSamplePoint> __CURSOR_FACTORY = new CameraMappingSamplePointCursor.Factory();

    /**
     * Shared with the cursor as its ID_GETTER.
     */
    static final CameraMappingSamplePoint_.CameraMappingSamplePointIdGetter __ID_GETTER = new CameraMappingSamplePoint_.CameraMappingSamplePointIdGetter();

    /**
     * __INSTANCE is declared before every Property because each one is built with it; static
     * fields initialize in textual order, so moving this line below them would pass null.
     */
    public final static CameraMappingSamplePoint_ __INSTANCE = new CameraMappingSamplePoint_();

    /**
     * Arguments are entity info, ordinal, property ID, type and name; the trailing true and "id"
     * mark this as the ID property and give its database name.
     */
    public final static io.objectbox.Property<CameraMappingSamplePoint> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Ordinal and property ID differ: no has ordinal 1 but ID 8, and the cursor writes values by
     * the ID.
     */
    public final static io.objectbox.Property<CameraMappingSamplePoint> no = new io.objectbox.Property<>(__INSTANCE, 1, 8, int.class, "no");

    public final static io.objectbox.Property<CameraMappingSamplePoint> fixtureId = new io.objectbox.Property<>(__INSTANCE, 2, 3, long.class, "fixtureId");

    public final static io.objectbox.Property<CameraMappingSamplePoint> scaleLevel = new io.objectbox.Property<>(__INSTANCE, 3, 15, float.class, "scaleLevel");

    public final static io.objectbox.Property<CameraMappingSamplePoint> x = new io.objectbox.Property<>(__INSTANCE, 4, 5, float.class, "x");

    public final static io.objectbox.Property<CameraMappingSamplePoint> y = new io.objectbox.Property<>(__INSTANCE, 5, 6, float.class, "y");

    public final static io.objectbox.Property<CameraMappingSamplePoint> zAxisLevel = new io.objectbox.Property<>(__INSTANCE, 6, 7, int.class, "zAxisLevel");

    public final static io.objectbox.Property<CameraMappingSamplePoint> brightness = new io.objectbox.Property<>(__INSTANCE, 7, 9, float.class, "brightness");

    public final static io.objectbox.Property<CameraMappingSamplePoint> fineTuningHUE = new io.objectbox.Property<>(__INSTANCE, 8, 10, int.class, "fineTuningHUE");

    public final static io.objectbox.Property<CameraMappingSamplePoint> fineTuningSAT = new io.objectbox.Property<>(__INSTANCE, 9, 11, int.class, "fineTuningSAT");

    public final static io.objectbox.Property<CameraMappingSamplePoint> fineTuningCCT = new io.objectbox.Property<>(__INSTANCE, 10, 12, int.class, "fineTuningCCT");

    public final static io.objectbox.Property<CameraMappingSamplePoint> fineTuningGM = new io.objectbox.Property<>(__INSTANCE, 11, 13, float.class, "fineTuningGM");

    public final static io.objectbox.Property<CameraMappingSamplePoint> isSampling = new io.objectbox.Property<>(__INSTANCE, 12, 14, boolean.class, "isSampling");

    /**
     * Holds the target Scene ID of the sceneOfSamplePoint relation; the cursor fills it from
     * getTargetId().
     */
    public final static io.objectbox.Property<CameraMappingSamplePoint> sceneOfSamplePointId = new io.objectbox.Property<>(__INSTANCE, 13, 16, long.class, "sceneOfSamplePointId", true);

    /**
     * Array positions match the ordinals 0 through 13 given to each Property above.
     */
    public final static io.objectbox.Property<CameraMappingSamplePoint>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            no,
            fixtureId,
            scaleLevel,
            x,
            y,
            zAxisLevel,
            brightness,
            fineTuningHUE,
            fineTuningSAT,
            fineTuningCCT,
            fineTuningGM,
            isSampling,
            sceneOfSamplePointId
    };

    /**
     * The same object as id, which is returned by getIdProperty.
     */
    public final static io.objectbox.Property<CameraMappingSamplePoint> __ID_PROPERTY = id;

    /**
     * Links this entity to Scene_ through the sceneOfSamplePointId column; the getter gives
     * ObjectBox access to each entity's ToOne field.
     */
    public final static io.objectbox.relation.RelationInfo<CameraMappingSamplePoint, Scene> sceneOfSamplePoint = new io.objectbox.relation.RelationInfo<>(__INSTANCE, Scene_.__INSTANCE,
            sceneOfSamplePointId, new io.objectbox.internal.ToOneGetter<CameraMappingSamplePoint, Scene>() {
        @Override
        public io.objectbox.relation.ToOne<Scene> getToOne(CameraMappingSamplePoint entity) {
            return entity.sceneOfSamplePoint;
        }
    });

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<CameraMappingSamplePoint> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property<CameraMappingSamplePoint>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<CameraMappingSamplePoint> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<CameraMappingSamplePoint> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CameraMappingSamplePoint> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the ID with getId() for the cursor and for getIdGetter.
     */
    static final class CameraMappingSamplePointIdGetter implements IdGetter<CameraMappingSamplePoint> {
        @Override
        public long getId(CameraMappingSamplePoint object) {
            return object.getId();
        }
    }

}
