/*
 * Maps SceneFixture objects onto ObjectBox storage: entity id 3, twenty stored properties, the id
 * accessor, the cursor factory and two relations. The fields are built once during static
 * initialization, and the overridden getters return those constants. A fixture belongs to one
 * Scene through sceneOfFixtureId. It belongs to any number of SceneFixtureGroup objects through
 * relation 4, whose other end is SceneFixtureGroup_.fixturesOfGroup.
 */
package com.britezo.cine.model;

import com.britezo.cine.model.convert.DmxChannelValueConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * Properties for entity "SceneFixture". Can be used for QueryBuilder and for referencing DB names.
 */
public final class SceneFixture_ implements EntityInfo<SceneFixture> {

    public static final String __DB_NAME = "SceneFixture";
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "SceneFixture";
    public static final Class<SceneFixture> __ENTITY_CLASS = SceneFixture.class;
    public static final CursorFactory<SceneFixture> __CURSOR_FACTORY = new SceneFixtureCursor.Factory();
    static final SceneFixtureIdGetter __ID_GETTER = new SceneFixtureIdGetter();
    /**
     * Must precede every Property and RelationInfo field, since static initializers run top to
     * bottom and each of them receives __INSTANCE as its owner.
     */
    public static final SceneFixture_ __INSTANCE = new SceneFixture_();

// Properties
    public static final Property<SceneFixture> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Ordinals run 0 to 19 in declaration order, but the model ids skip values: isSelected is 17
     * and modeName jumps to 22, while libraryDMXChannelModeId is 26 yet dmxChannelValues is 25.
     * Only the ordinals follow array position.
     */
    public static final Property<SceneFixture> name = new Property<>(__INSTANCE, 1, 4, String.class, "name");
    public static final Property<SceneFixture> bgColor = new Property<>(__INSTANCE, 2, 5, String.class, "bgColor");
    public static final Property<SceneFixture> no = new Property<>(__INSTANCE, 3, 6, int.class, "no");
    public static final Property<SceneFixture> model = new Property<>(__INSTANCE, 4, 7, String.class, "model");
    public static final Property<SceneFixture> fixtureType = new Property<>(__INSTANCE, 5, 8, int.class, "fixtureType");
    public static final Property<SceneFixture> brand = new Property<>(__INSTANCE, 6, 9, String.class, "brand");
    public static final Property<SceneFixture> imgUrl = new Property<>(__INSTANCE, 7, 10, String.class, "imgUrl");
    public static final Property<SceneFixture> line = new Property<>(__INSTANCE, 8, 11, int.class, "line");
    public static final Property<SceneFixture> startChannel = new Property<>(__INSTANCE, 9, 12, int.class, "startChannel");
    public static final Property<SceneFixture> libraryId = new Property<>(__INSTANCE, 10, 13, String.class, "libraryId");
    public static final Property<SceneFixture> libraryType = new Property<>(__INSTANCE, 11, 14, int.class, "libraryType");
    public static final Property<SceneFixture> layoutPos = new Property<>(__INSTANCE, 12, 15, int.class, "layoutPos");
    public static final Property<SceneFixture> lightColor = new Property<>(__INSTANCE, 13, 16, int.class, "lightColor");
    public static final Property<SceneFixture> isSelected = new Property<>(__INSTANCE, 14, 17, boolean.class, "isSelected");
    public static final Property<SceneFixture> modeName = new Property<>(__INSTANCE, 15, 22, String.class, "modeName");
    public static final Property<SceneFixture> modeDmxChannelCount = new Property<>(__INSTANCE, 16, 23, int.class, "modeDmxChannelCount");
    public static final Property<SceneFixture> libraryDMXChannelModeId = new Property<>(__INSTANCE, 17, 26, long.class, "libraryDMXChannelModeId");

    /**
     * The column holds a String while the entity field is a List; DmxChannelValueConverter
     * converts between the two on reads and writes.
     */
    public static final Property<SceneFixture> dmxChannelValues = new Property<>(__INSTANCE, 18, 25, String.class, "dmxChannelValues",
        false,
        "dmxChannelValues", DmxChannelValueConverter.class, List.class);

    /**
     * Holds the Scene id for the sceneOfFixture to-one; it is the only property whose ordinal and
     * model id are equal (both 19).
     */
    public static final Property<SceneFixture> sceneOfFixtureId = new Property<>(__INSTANCE, 19, 19, long.class, "sceneOfFixtureId", true);

    /**
     * Twenty entries, where index i must be the property whose ordinal is i, ending with
     * sceneOfFixtureId at 19.
     */
    @SuppressWarnings("unchecked")
    public static final Property<SceneFixture>[] __ALL_PROPERTIES = new Property[]{
        id,
        name,
        bgColor,
        no,
        model,
        fixtureType,
        brand,
        imgUrl,
        line,
        startChannel,
        libraryId,
        libraryType,
        layoutPos,
        lightColor,
        isSelected,
        modeName,
        modeDmxChannelCount,
        libraryDMXChannelModeId,
        dmxChannelValues,
        sceneOfFixtureId
    };

    public static final Property<SceneFixture> __ID_PROPERTY = id;

    /**
     * To-one link to Scene: the target id is kept in sceneOfFixtureId and the ToOne object is read
     * from the entity field.
     */
    public static final RelationInfo<SceneFixture, Scene> sceneOfFixture = new RelationInfo<>(__INSTANCE, Scene_.__INSTANCE,
        sceneOfFixtureId, new ToOneGetter<SceneFixture, Scene>() {
        @Override
        public ToOne<Scene> getToOne(SceneFixture entity) {
            return entity.sceneOfFixture;
        }
    });

    /**
     * Many-to-many link with a single getter and no id property. Its relation number 4 is the same
     * one SceneFixtureGroup_.fixturesOfGroup passes along with its backlink getter.
     */
    public static final RelationInfo<SceneFixture, SceneFixtureGroup> groupOfFixture = new RelationInfo<>(__INSTANCE, SceneFixtureGroup_.__INSTANCE,
        new ToManyGetter<SceneFixture, SceneFixtureGroup>() {
            @Override
            public List<SceneFixtureGroup> getToMany(SceneFixture entity) {
                return entity.groupOfFixture;
            }
        }, 4);

    @Override
    public String getEntityName() {
        return "SceneFixture";
    }

    @Override
    public Class<SceneFixture> getEntityClass() {
        return SceneFixture.class;
    }

    @Override
    public String getDbName() {
        return "SceneFixture";
    }

    @Override
    public Property<SceneFixture>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SceneFixture> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SceneFixture> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SceneFixture> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Literal copy of __ENTITY_ID; changing one means changing the other.
     */
    @Override
    public int getEntityId() {
        return 3;
    }

    /**
     * Reads the key through the entity's getId(); getIdGetter exposes it via __ID_GETTER.
     */
    static final class SceneFixtureIdGetter implements IdGetter<SceneFixture> {
        @Override
        public long getId(SceneFixture object) {
            return object.getId();
        }
    }
}
