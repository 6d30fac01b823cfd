/*
 * Describes the DmxRecordInfo entity to ObjectBox: its names, its numeric entity id, its eight
 * properties, the id getter, the cursor factory and the to-one relation to Scene. The store reads
 * these through the EntityInfo methods, and DmxRecordInfoCursor reads the property ids directly
 * when it writes an object. Every property and the relation are built on __INSTANCE.
 */
package com.britezo.cine.model;

import com.britezo.cine.model.convert.DmxRecordInfoLineConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

public final class DmxRecordInfo_ implements EntityInfo<DmxRecordInfo> {

    public static final String __DB_NAME = "DmxRecordInfo";

    public static final int __ENTITY_ID = 17;

    public static final String __ENTITY_NAME = "DmxRecordInfo";

    public static final Class<DmxRecordInfo> __ENTITY_CLASS = DmxRecordInfo.class;

    public static final CursorFactory<DmxRecordInfo> __CURSOR_FACTORY = new DmxRecordInfoCursor.Factory();

    @Internal
    static final DmxRecordInfoIdGetter __ID_GETTER = new DmxRecordInfoIdGetter();

    /**
     * Must be initialized before the Property fields below, because Java runs static initializers
     * in textual order and each Property receives this instance; placed lower, they would get
     * null.
     */
    public final static DmxRecordInfo_ __INSTANCE = new DmxRecordInfo_();

    /**
     * The first number is the property's position, matching its place in __ALL_PROPERTIES; the
     * second is the property id that the cursor passes to collect.
     */
    public final static Property<DmxRecordInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<DmxRecordInfo> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

    public final static Property<DmxRecordInfo> time = new Property<>(__INSTANCE, 2, 3, long.class, "time");

    public final static Property<DmxRecordInfo> fileName = new Property<>(__INSTANCE, 3, 4, String.class, "fileName");

    /**
     * Stored as a string through DmxRecordInfoLineConverter while the entity field is a List. Its
     * property id is 8 although its position is 4, so the cursor must use .id, not the position.
     */
    public final static Property<DmxRecordInfo> lines = new Property<>(__INSTANCE, 4, 8, String.class, "lines", false, "lines", DmxRecordInfoLineConverter.class, List.class);

    public final static Property<DmxRecordInfo> createDate = new Property<>(__INSTANCE, 5, 5, long.class, "createDate");

    public final static Property<DmxRecordInfo> modifyDate = new Property<>(__INSTANCE, 6, 6, long.class, "modifyDate");

    /**
     * Holds the Scene target id that the cursor writes in its closing collect call.
     */
    public final static Property<DmxRecordInfo> sceneId = new Property<>(__INSTANCE, 7, 7, long.class, "sceneId", true);

    @SuppressWarnings("unchecked")
    public final static Property<DmxRecordInfo>[] __ALL_PROPERTIES = new Property[]{
        id,
        name,
        time,
        fileName,
        lines,
        createDate,
        modifyDate,
        sceneId
    };

    public final static Property<DmxRecordInfo> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<DmxRecordInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<DmxRecordInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<DmxRecordInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<DmxRecordInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DmxRecordInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class DmxRecordInfoIdGetter implements IdGetter<DmxRecordInfo> {
        @Override
        public long getId(DmxRecordInfo object) {
            return object.getId();
        }
    }

    /** To-one relation "scene". */
    public final static RelationInfo<DmxRecordInfo, Scene> scene = new RelationInfo<>(__INSTANCE, Scene_.__INSTANCE,
    sceneId,
    new ToOneGetter<DmxRecordInfo, Scene>() {
        // Gives the relation access to the entity's ToOne field; sceneId above is the property
        // that stores its target id.
        @Override
        public ToOne<Scene> getToOne(DmxRecordInfo entity) {
            return entity.scene;
        }
    });

}
