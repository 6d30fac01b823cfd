/*
 * Describes how SceneFixtureGroup objects map onto ObjectBox storage: the entity name and id,
 * every stored property with its position and model id, the id accessor, the cursor factory and
 * two relations. All of it is static and built once when the class initializes. The overridden
 * getters only hand these shared constants back to ObjectBox. SceneFixture_ refers back here
 * through __INSTANCE for the many-to-many link the two entities share.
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

public final class SceneFixtureGroup_ implements EntityInfo<SceneFixtureGroup> {

    public static final String __DB_NAME = "SceneFixtureGroup";
    public static final int __ENTITY_ID = 4;
    public static final String __ENTITY_NAME = "SceneFixtureGroup";
    public static final Class<SceneFixtureGroup> __ENTITY_CLASS = SceneFixtureGroup.class;
    public static final CursorFactory<SceneFixtureGroup> __CURSOR_FACTORY = new SceneFixtureGroupCursor.Factory();
    static final SceneFixtureGroupIdGetter __ID_GETTER = new SceneFixtureGroupIdGetter();
    /**
     * __INSTANCE must stay above the Property and RelationInfo fields, because static initializers
     * run in textual order; anything declared before it would be built with null as its owning
     * entity.
     */
    public static final SceneFixtureGroup_ __INSTANCE = new SceneFixtureGroup_();

// Properties
    public static final Property<SceneFixtureGroup> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * In each Property the second number is the position in __ALL_PROPERTIES and the third is the
     * model property id. The ids are not in order (name is 4, sceneOfGroupId is 8), so neither
     * number can be renumbered just to look tidy.
     */
    public static final Property<SceneFixtureGroup> name = new Property<>(__INSTANCE, 1, 4, String.class, "name");
    public static final Property<SceneFixtureGroup> bgColor = new Property<>(__INSTANCE, 2, 5, String.class, "bgColor");
    public static final Property<SceneFixtureGroup> isSelected = new Property<>(__INSTANCE, 3, 6, boolean.class, "isSelected");
    public static final Property<SceneFixtureGroup> libraryId = new Property<>(__INSTANCE, 4, 9, String.class, "libraryId");
    public static final Property<SceneFixtureGroup> modeName = new Property<>(__INSTANCE, 5, 11, String.class, "modeName");
    public static final Property<SceneFixtureGroup> libraryDMXChannelModeId = new Property<>(__INSTANCE, 6, 15, long.class, "libraryDMXChannelModeId");

    /**
     * Stored as a String column while the entity field is a List; DmxChannelValueConverter
     * translates between the two forms on reads and writes.
     */
    public static final Property<SceneFixtureGroup> dmxChannelValues = new Property<>(__INSTANCE, 7, 14, String.class, "dmxChannelValues",
        false,
        "dmxChannelValues", DmxChannelValueConverter.class, List.class);

    /**
     * Holds the Scene id for the sceneOfGroup to-one below, and is built with the boolean-flag
     * constructor rather than the id form.
     */
    public static final Property<SceneFixtureGroup> sceneOfGroupId = new Property<>(__INSTANCE, 8, 8, long.class, "sceneOfGroupId", true);

    /**
     * Index i must hold the property whose ordinal is i, from id at 0 through sceneOfGroupId at 8.
     */
    @SuppressWarnings("unchecked")
    public static final Property<SceneFixtureGroup>[] __ALL_PROPERTIES = new Property[]{
        id,
        name,
        bgColor,
        isSelected,
        libraryId,
        modeName,
        libraryDMXChannelModeId,
        dmxChannelValues,
        sceneOfGroupId
    };

    public static final Property<SceneFixtureGroup> __ID_PROPERTY = id;

    /**
     * To-one link to Scene: the target id is kept in sceneOfGroupId and the ToOne object is read
     * straight from the entity field.
     */
    public static final RelationInfo<SceneFixtureGroup, Scene> sceneOfGroup = new RelationInfo<>(__INSTANCE, Scene_.__INSTANCE,
        sceneOfGroupId, new ToOneGetter<SceneFixtureGroup, Scene>() {
        @Override
        public ToOne<Scene> getToOne(SceneFixtureGroup entity) {
            return entity.sceneOfGroup;
        }
    });

    /**
     * Many-to-many view from the group side. The second getter reads SceneFixture.groupOfFixture,
     * and the trailing 4 matches the number SceneFixture_.groupOfFixture uses, so both descriptors
     * name one link from its two ends.
     */
    public static final RelationInfo<SceneFixtureGroup, SceneFixture> fixturesOfGroup = new RelationInfo<>(__INSTANCE, SceneFixture_.__INSTANCE,
        new ToManyGetter<SceneFixtureGroup, SceneFixture>() {
           @Override
           public List<SceneFixture> getToMany(SceneFixtureGroup entity) {
               return entity.fixturesOfGroup;
           }
        }, new ToManyGetter<SceneFixture, SceneFixtureGroup>() {
            @Override
            public List<SceneFixtureGroup> getToMany(SceneFixture entity) {
                return entity.groupOfFixture;
            }
        }, 4);

    @Override
    public String getEntityName() {
        return "SceneFixtureGroup";
    }

    @Override
    public Class<SceneFixtureGroup> getEntityClass() {
        return SceneFixtureGroup.class;
    }

    @Override
    public String getDbName() {
        return "SceneFixtureGroup";
    }

    @Override
    public Property<SceneFixtureGroup>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SceneFixtureGroup> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SceneFixtureGroup> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SceneFixtureGroup> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns a literal equal to __ENTITY_ID. The two must change together, just as getEntityName
     * and getDbName must stay in step with their constants.
     */
    @Override
    public int getEntityId() {
        return 4;
    }

    /**
     * Returns whatever the entity's getId() reports; getIdGetter exposes it through __ID_GETTER.
     */
    static final class SceneFixtureGroupIdGetter implements IdGetter<SceneFixtureGroup> {
        @Override
        public long getId(SceneFixtureGroup object) {
            return object.getId();
        }
    }
}
