/*
 * Describes the SceneLibraryDMXChannelMode entity to ObjectBox: entity id 11, four stored
 * properties, an id accessor, the cursor factory and a to-one link to LibraryDMXChannelMode. The
 * fields are static and created once. SceneLibraryDMXChannelModeCursor reads __ID_GETTER and each
 * property's id from here, so the two classes must agree on property numbering.
 */
package com.britezo.cine.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class SceneLibraryDMXChannelMode_ implements EntityInfo<SceneLibraryDMXChannelMode> {

    public static final String __DB_NAME = "SceneLibraryDMXChannelMode";
    public static final int __ENTITY_ID = 11;
    public static final String __ENTITY_NAME = "SceneLibraryDMXChannelMode";
    public static final Class<SceneLibraryDMXChannelMode> __ENTITY_CLASS = SceneLibraryDMXChannelMode.class;
    public static final CursorFactory<SceneLibraryDMXChannelMode> __CURSOR_FACTORY = new SceneLibraryDMXChannelModeCursor.Factory();
    static final SceneLibraryDMXChannelModeIdGetter __ID_GETTER = new SceneLibraryDMXChannelModeIdGetter();
    /**
     * Must stay above the Property and RelationInfo fields, because static initializers run in
     * order and those fields take __INSTANCE as their owner.
     */
    public static final SceneLibraryDMXChannelMode_ __INSTANCE = new SceneLibraryDMXChannelMode_();

// Properties
    public static final Property<SceneLibraryDMXChannelMode> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * The model ids are 2 for sceneId, 4 for usedFixtureNum and 3 for libraryDMXChannelModeId, so
     * array order differs from id order. The cursor uses these ids, not the ordinals.
     */
    public static final Property<SceneLibraryDMXChannelMode> sceneId = new Property<>(__INSTANCE, 1, 2, long.class, "sceneId");
    public static final Property<SceneLibraryDMXChannelMode> usedFixtureNum = new Property<>(__INSTANCE, 2, 4, int.class, "usedFixtureNum");
    /**
     * Backing id column for the libraryDMXChannelMode relation, declared with the boolean-flag
     * constructor. On each put the cursor fills it from the ToOne's target id.
     */
    public static final Property<SceneLibraryDMXChannelMode> libraryDMXChannelModeId = new Property<>(__INSTANCE, 3, 3, long.class, "libraryDMXChannelModeId", true);

    @SuppressWarnings("unchecked")
    public static final Property<SceneLibraryDMXChannelMode>[] __ALL_PROPERTIES = new Property[]{
        id,
        sceneId,
        usedFixtureNum,
        libraryDMXChannelModeId
    };

    public static final Property<SceneLibraryDMXChannelMode> __ID_PROPERTY = id;

    /**
     * To-one link to LibraryDMXChannelMode: the target id is kept in libraryDMXChannelModeId, and
     * the ToOne is read from the entity field.
     */
    public static final RelationInfo<SceneLibraryDMXChannelMode, LibraryDMXChannelMode> libraryDMXChannelMode = new RelationInfo<>(__INSTANCE, LibraryDMXChannelMode_.__INSTANCE,
        libraryDMXChannelModeId, new ToOneGetter<SceneLibraryDMXChannelMode, LibraryDMXChannelMode>() {
        @Override
        public ToOne<LibraryDMXChannelMode> getToOne(SceneLibraryDMXChannelMode entity) {
            return entity.libraryDMXChannelMode;
        }
    });

    @Override
    public String getEntityName() {
        return "SceneLibraryDMXChannelMode";
    }

    @Override
    public Class<SceneLibraryDMXChannelMode> getEntityClass() {
        return SceneLibraryDMXChannelMode.class;
    }

    @Override
    public String getDbName() {
        return "SceneLibraryDMXChannelMode";
    }

    @Override
    public Property<SceneLibraryDMXChannelMode>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SceneLibraryDMXChannelMode> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SceneLibraryDMXChannelMode> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SceneLibraryDMXChannelMode> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Literal copy of __ENTITY_ID; keep the two equal.
     */
    @Override
    public int getEntityId() {
        return 11;
    }

    /**
     * Returns the entity's getId(); SceneLibraryDMXChannelModeCursor.getId delegates to it through
     * __ID_GETTER.
     */
    static final class SceneLibraryDMXChannelModeIdGetter implements IdGetter<SceneLibraryDMXChannelMode> {
        @Override
        public long getId(SceneLibraryDMXChannelMode object) {
            return object.getId();
        }
    }
}
