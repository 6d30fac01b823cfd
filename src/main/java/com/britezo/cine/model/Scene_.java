/*
 * Describes the Scene entity to ObjectBox: entity id 2, its fourteen properties with ordinals,
 * property ids and converters, a to-one link to Project, and five to-many relations. Each to-many
 * relation is a backlink naming the child's link property and ToOne getter. A Scene's lists are
 * therefore filled from the child rows whose ToOne points at that scene, not from a column on the
 * Scene row. The factory and id getter let the store build SceneCursor instances and read ids.
 */
package com.britezo.cine.model;

import com.britezo.cine.data.ConnectWay;
import com.britezo.cine.model.convert.ACNNodeConverter;
import com.britezo.cine.model.convert.ArtNetNodeConverter;
import com.britezo.cine.model.convert.ConnectConfigConverter;
import com.britezo.cine.model.convert.ConnectWayConverter;
import com.britezo.cine.model.convert.PanelStateConverter;
import com.britezo.cine.ui.homepage.effectediting.preset.ScenePresetManager;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

public final class Scene_ implements EntityInfo<Scene> {

    public static final String __DB_NAME = "Scene";
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "Scene";
    public static final Class<Scene> __ENTITY_CLASS = Scene.class;

    public static final CursorFactory<Scene> __CURSOR_FACTORY = new SceneCursor.Factory();

    static final SceneIdGetter __ID_GETTER = new SceneIdGetter();

    /**
     * Declared before the properties, which take it as their owner during static initialization in
     * textual order.
     */
    public static final Scene_ __INSTANCE = new Scene_();

    /**
     * Ordinals run 0 to 13 in declaration order but property ids do not. For example, maxFixtureNo
     * is ordinal 7 but id 10, so code writing Scene rows must use each property's id field.
     */
    public static final Property<Scene> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<Scene> createDate = new Property<>(__INSTANCE, 1, 2, long.class, "createDate");
    public static final Property<Scene> modifyDate = new Property<>(__INSTANCE, 2, 3, long.class, "modifyDate");
    public static final Property<Scene> name = new Property<>(__INSTANCE, 3, 4, String.class, "name");
    public static final Property<Scene> isDemo = new Property<>(__INSTANCE, 4, 5, boolean.class, "isDemo");
    public static final Property<Scene> fixtureNum = new Property<>(__INSTANCE, 5, 6, int.class, "fixtureNum");
    /**
     * Stored as an int produced by ConnectWayConverter from a ConnectWay; presetPanelState works
     * the same way with ScenePresetManager.PanelState.
     */
    public static final Property<Scene> connectWay = new Property<>(__INSTANCE, 6, 7, int.class, "connectWay",false,"connectWay", ConnectWayConverter.class, ConnectWay.class);
    public static final Property<Scene> maxFixtureNo = new Property<>(__INSTANCE, 7, 10, int.class, "maxFixtureNo");
    public static final Property<Scene> jsonUUID = new Property<>(__INSTANCE, 8, 12, String.class, "jsonUUID");
    public static final Property<Scene> presetPanelState = new Property<>(__INSTANCE, 9, 15, int.class, "presetPanelState",false,"presetPanelState", PanelStateConverter.class, ScenePresetManager.PanelState.class);
    /**
     * The two node lists and connectConfig are kept as strings made by their converters from a
     * List or a ConnectConfig.
     */
    public static final Property<Scene> artNetNodes  = new Property<>(__INSTANCE, 10, 8, String.class, "artNetNodes",false,"artNetNodes", ArtNetNodeConverter.class, List.class);
    public static final Property<Scene> sACNNodes  = new Property<>(__INSTANCE, 11, 13, String.class, "sACNNodes",false,"sACNNodes", ACNNodeConverter.class, List.class);
    public static final Property<Scene> connectConfig  = new Property<>(__INSTANCE, 12, 14, String.class, "connectConfig",false,"connectConfig", ConnectConfigConverter.class, ConnectConfig.class);
    /**
     * Holds the owning Project's id and backs the project relation below.
     */
    public static final Property<Scene> projectId = new Property<>(__INSTANCE, 13, 9, long.class, "projectId", true);

    /**
     * Order matches the ordinals, from id at 0 to projectId at 13.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Scene>[] __ALL_PROPERTIES = new Property[]{
            id,
            createDate,
            modifyDate,
            name,
            isDemo,
            fixtureNum,
            connectWay,
            maxFixtureNo,
            jsonUUID,
            presetPanelState,
            artNetNodes,
            sACNNodes,
            connectConfig,
            projectId
    };

    public static final Property<Scene> __ID_PROPERTY = id;

    /**
     * To-one: each Scene row points at one Project through projectId, reached through the entity's
     * project field.
     */
    public final static RelationInfo<Scene, Project> project = new RelationInfo<>(__INSTANCE, Project_.__INSTANCE, projectId, new ToOneGetter<Scene, Project>() {
        @Override
        public ToOne<Project> getToOne(Scene entity) {
            return entity.project;
        }
    });

    /**
     * Backlink: a Scene's fixtures are the SceneFixture rows whose sceneOfFixtureId equals the
     * scene's id. The first getter gives ObjectBox the list on the Scene, and the last gives it
     * the ToOne on the child that owns the link column.
     */
    public final static RelationInfo<Scene, SceneFixture> fixtures = new RelationInfo<>(__INSTANCE, SceneFixture_.__INSTANCE, new ToManyGetter<Scene, SceneFixture>() {
        @Override
        public List<SceneFixture> getToMany(Scene sourceEntity) {
            return sourceEntity.fixtures;
        }
    }, SceneFixture_.sceneOfFixtureId,  new ToOneGetter<SceneFixture, Scene>() {
        @Override
        public ToOne<Scene> getToOne(SceneFixture entity) {
            return entity.sceneOfFixture;
        }
    });


    /**
     * Same backlink shape for groups, linked by SceneFixtureGroup_.sceneOfGroupId and the group's
     * sceneOfGroup field.
     */
    public final static RelationInfo<Scene, SceneFixtureGroup> fixtureGroups = new RelationInfo<>(__INSTANCE, SceneFixtureGroup_.__INSTANCE, new ToManyGetter<Scene, SceneFixtureGroup>() {
        @Override
        public List<SceneFixtureGroup> getToMany(Scene sourceEntity) {
            return sourceEntity.fixtureGroups;
        }
    }, SceneFixtureGroup_.sceneOfGroupId, new ToOneGetter<SceneFixtureGroup, Scene>() {
        @Override
        public ToOne<Scene> getToOne(SceneFixtureGroup entity) {
            return entity.sceneOfGroup;
        }
    });

    /**
     * Sample points link back through sceneOfSamplePointId and their sceneOfSamplePoint field.
     */
    public final static RelationInfo<Scene, CameraMappingSamplePoint> samplePoints = new RelationInfo<>(__INSTANCE, CameraMappingSamplePoint_.__INSTANCE, new ToManyGetter<Scene, CameraMappingSamplePoint>() {
        @Override
        public List<CameraMappingSamplePoint> getToMany(Scene sourceEntity) {
            return sourceEntity.samplePoints;
        }
    },CameraMappingSamplePoint_.sceneOfSamplePointId,  new ToOneGetter<CameraMappingSamplePoint, Scene>() {
        @Override
        public ToOne<Scene> getToOne(CameraMappingSamplePoint entity) {
            return entity.sceneOfSamplePoint;
        }
    });

    /**
     * Mirror of ScenePreset_.sceneOfPresets: both use sceneOfPresetsId, so a preset saved with its
     * ToOne set to a scene shows up in that scene's scenePresets.
     */
    public final static RelationInfo<Scene, ScenePreset> scenePresets = new RelationInfo<>(__INSTANCE, ScenePreset_.__INSTANCE, new ToManyGetter<Scene, ScenePreset>() {
        @Override
        public List<ScenePreset> getToMany(Scene sourceEntity) {
            return sourceEntity.scenePresets;
        }
    },ScenePreset_.sceneOfPresetsId,  new ToOneGetter<ScenePreset, Scene>() {
        @Override
        public ToOne<Scene> getToOne(ScenePreset entity) {
            return entity.sceneOfPresets;
        }
    });

    /**
     * Recordings link back through DmxRecordInfo_.sceneId and the record's scene field.
     */
    public final static RelationInfo<Scene, DmxRecordInfo> sceneRecords = new RelationInfo<>(__INSTANCE, DmxRecordInfo_.__INSTANCE, new ToManyGetter<Scene, DmxRecordInfo>() {
        @Override
        public List<DmxRecordInfo> getToMany(Scene sourceEntity) {
            return sourceEntity.sceneRecords;
        }
    },DmxRecordInfo_.sceneId,  new ToOneGetter<DmxRecordInfo, Scene>() {
        @Override
        public ToOne<Scene> getToOne(DmxRecordInfo entity) {
            return entity.scene;
        }
    });

    /**
     * Must return the same name as __ENTITY_NAME; getDbName likewise matches __DB_NAME.
     */
    @Override
    public String getEntityName() {
        return "Scene";
    }

    @Override
    public Class<Scene> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "Scene";
    }

    @Override
    public Property<Scene>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Scene> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Scene> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Scene> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Must equal __ENTITY_ID.
     */
    @Override
    public int getEntityId() {
        return 2;
    }

    /**
     * Backs getIdGetter and reads the id through Scene.getId.
     */
    static final class SceneIdGetter implements IdGetter<Scene> {
        @Override
        public long getId(Scene object) {
            return object.getId();
        }
    }

}
