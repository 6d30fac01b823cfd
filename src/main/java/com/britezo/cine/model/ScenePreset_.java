/*
 * Describes the ScenePreset entity to ObjectBox. It gives the entity names and entity id 13, and
 * for every property its ordinal, property id, stored type and optional converter. It also
 * declares the to-one link to Scene and the factory and id getter the store uses to create cursors
 * and read ids. ScenePresetCursor reads its property ids from these constants when writing, and
 * Scene_ reuses sceneOfPresetsId and the sceneOfPresets getter for its backlink. Every member is a
 * static constant built once at class load.
 */
package com.britezo.cine.model;

import com.britezo.cine.data.FxType;
import com.britezo.cine.model.convert.DimGradientParamListConverter;
import com.britezo.cine.model.convert.FxTypeConverter;
import com.britezo.cine.model.convert.PresetFixturesConverter;
import com.britezo.cine.model.convert.StrobeParamListConverter;
import com.britezo.cine.model.convert.SystemFxParamListConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

public final class ScenePreset_ implements EntityInfo<ScenePreset> {

    public static final String __DB_NAME = "ScenePreset";
    /**
     * Must stay equal to the literal that getEntityId returns.
     */
    public static final int __ENTITY_ID = 13;
    public static final String __ENTITY_NAME = "ScenePreset";
    public static final Class<ScenePreset> __ENTITY_CLASS = ScenePreset.class;

    public static final CursorFactory<ScenePreset> __CURSOR_FACTORY = new ScenePresetCursor.Factory();

    static final ScenePresetIdGetter __ID_GETTER = new ScenePresetIdGetter();

    /**
     * Created before the properties because static fields initialize in textual order and each
     * Property takes __INSTANCE as its owner; placed lower, they would receive null.
     */
    public static final ScenePreset_ __INSTANCE = new ScenePreset_();
    /**
     * Arguments are owning entity, ordinal, property id, Java type and name. The ordinal follows
     * declaration order and __ALL_PROPERTIES, while the property id is what the cursor writes
     * under; for example, progress is ordinal 6 but id 10, and onlySaveSelectedFixture is ordinal
     * 4 but id 8.
     */
    public static final Property<ScenePreset> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<ScenePreset> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");
    public static final Property<ScenePreset> hexColor = new Property<>(__INSTANCE, 2, 3, String.class, "hexColor");
    public static final Property<ScenePreset> fadeTime = new Property<>(__INSTANCE, 3, 4, int.class, "fadeTime");
    public static final Property<ScenePreset> onlySaveSelectedFixture = new Property<>(__INSTANCE, 4, 8, boolean.class, "onlySaveSelectedFixture");
    public static final Property<ScenePreset> isSelected = new Property<>(__INSTANCE, 5, 5, boolean.class, "isSelected");
    public static final Property<ScenePreset> progress = new Property<>(__INSTANCE, 6, 10, float.class, "progress");
    public static final Property<ScenePreset> order = new Property<>(__INSTANCE, 7, 11, int.class, "order");
    /**
     * Converter-backed properties give the stored type first and the converter and in-memory type
     * last. presetFxType is kept as an int made by FxTypeConverter from an FxType, and the four
     * lists below are kept as strings.
     */
    public static final Property<ScenePreset> presetFxType = new Property<>(__INSTANCE, 8, 13, int.class, "presetFxType",false,"presetFxType", FxTypeConverter.class, FxType.class);
    public static final Property<ScenePreset> presetFixtures = new Property<>(__INSTANCE, 9, 6, String.class, "presetFixtures",false,"presetFixtures", PresetFixturesConverter.class, List.class);
    public static final Property<ScenePreset> fxProgramList = new Property<>(__INSTANCE, 10, 9, String.class, "fxProgramList",false,"fxProgramList", SystemFxParamListConverter.class, List.class);
    public static final Property<ScenePreset> strobeParamList = new Property<>(__INSTANCE, 11, 14, String.class, "strobeParamList",false,"strobeParamList", StrobeParamListConverter.class, List.class);
    public static final Property<ScenePreset> extFxParamList = new Property<>(__INSTANCE, 12, 15, String.class, "extFxParamList",false,"extFxParamList", DimGradientParamListConverter.class, List.class);
    /**
     * Holds the id of the Scene a preset belongs to; the relation below and Scene_.scenePresets
     * both use it as the link column.
     */
    public static final Property<ScenePreset> sceneOfPresetsId = new Property<>(__INSTANCE, 13, 7, long.class, "sceneOfPresetsId", true);

    /**
     * Order must follow the ordinals above, from id at 0 to sceneOfPresetsId at 13.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ScenePreset>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            hexColor,
            fadeTime,
            onlySaveSelectedFixture,
            isSelected,
            progress,
            order,
            presetFxType,
            presetFixtures,
            fxProgramList,
            strobeParamList,
            extFxParamList,
            sceneOfPresetsId
    };

    public static final Property<ScenePreset> __ID_PROPERTY = id;

    /**
     * Ties ScenePreset to Scene through sceneOfPresetsId and tells ObjectBox how to reach each
     * entity's ToOne field.
     */
    public final static RelationInfo<ScenePreset, Scene> sceneOfPresets = new RelationInfo<>(__INSTANCE, Scene_.__INSTANCE, sceneOfPresetsId, new ToOneGetter<ScenePreset, Scene>() {
        @Override
        public ToOne<Scene> getToOne(ScenePreset entity) {
            return entity.sceneOfPresets;
        }
    });

    /**
     * Returns the same literal as __ENTITY_NAME; getDbName likewise matches __DB_NAME.
     */
    @Override
    public String getEntityName() {
        return "ScenePreset";
    }

    @Override
    public Class<ScenePreset> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "ScenePreset";
    }

    @Override
    public Property<ScenePreset>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ScenePreset> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ScenePreset> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ScenePreset> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 13;
    }

    /**
     * Reads the id through getId; ScenePresetCursor.getId and getIdGetter both use this instance.
     */
    static final class ScenePresetIdGetter implements IdGetter<ScenePreset> {
        @Override
        public long getId(ScenePreset object) {
            return object.getId();
        }
    }

}
