/*
 * Describes the stored SystemLibraryFixture entity to ObjectBox: its entity id, its names, its ten
 * properties, the cursor factory used for writes and the id reader. SystemLibraryFixtureCursor
 * reads the id field of these Property constants when it builds each put. That means their ids,
 * not their positions in the array, decide where values are stored. The single __INSTANCE ties
 * every Property to this entity.
 */
package com.britezo.cine.model;

import com.britezo.cine.model.convert.DMXChannelModeListConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

/**
 * Properties for entity "SystemLibraryFixture". Can be used for QueryBuilder and for referencing DB names.
 */
public final class SystemLibraryFixture_ implements EntityInfo<SystemLibraryFixture> {

// @formatter:off
    public static final String __DB_NAME = "SystemLibraryFixture";
    /**
     * getEntityId repeats this value as a literal, so both must change together.
     */
    public static final int __ENTITY_ID = 6;
    public static final String __ENTITY_NAME = "SystemLibraryFixture";
    public static final Class<SystemLibraryFixture> __ENTITY_CLASS = SystemLibraryFixture.class;
    public static final CursorFactory<SystemLibraryFixture> __CURSOR_FACTORY = new SystemLibraryFixtureCursor.Factory();
    @SuppressWarnings("unused")
    static final SystemLibraryFixtureIdGetter __ID_GETTER = new SystemLibraryFixtureIdGetter();

    /**
     * Built before the Property fields because static initializers run in order; if it were placed
     * after them, each Property would get a null entity.
     */
    public final static SystemLibraryFixture_ __INSTANCE = new SystemLibraryFixture_();

    public final static Property<SystemLibraryFixture> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<SystemLibraryFixture> model = new Property<>(__INSTANCE, 1, 2, String.class, "model");
    public final static Property<SystemLibraryFixture> brand = new Property<>(__INSTANCE, 2, 3, String.class, "brand");
    public final static Property<SystemLibraryFixture> imgUrl = new Property<>(__INSTANCE, 3, 4, String.class, "imgUrl");
    public final static Property<SystemLibraryFixture> libraryId = new Property<>(__INSTANCE, 4, 5, String.class, "libraryId");
    public final static Property<SystemLibraryFixture> fixtureType = new Property<>(__INSTANCE, 5, 6, int.class, "fixtureType");
    /**
     * From here ordinal and id diverge: updateTimestamp is at position 6 with id 9, source at 7
     * with id 10, active at 8 with id 7, and channelModes at 9 with id 8. An id must never be
     * inferred from a position.
     */
    public final static Property<SystemLibraryFixture> updateTimestamp = new Property<>(__INSTANCE, 6, 9, long.class, "updateTimestamp");
    public final static Property<SystemLibraryFixture> source = new Property<>(__INSTANCE, 7, 10, int.class, "source");
    public final static Property<SystemLibraryFixture> active = new Property<>(__INSTANCE, 8, 7, boolean.class, "active");
    /**
     * Stored as a String column; DMXChannelModeListConverter maps it to and from the List field on
     * the entity.
     */
    public final static Property<SystemLibraryFixture> channelModes = new Property<>(__INSTANCE, 9, 8, String.class, "channelModes", false, "channelModes", DMXChannelModeListConverter.class, List.class);

    /**
     * The array follows the ordinals 0 to 9 and must be declared after the fields it lists, or it
     * would hold nulls.
     */
    @SuppressWarnings("unchecked")
    public final static Property<SystemLibraryFixture>[] __ALL_PROPERTIES = new Property[]{
        id,
        model,
        brand,
        imgUrl,
        libraryId,
        fixtureType,
        updateTimestamp,
        source,
        active,
        channelModes
    };

    public final static Property<SystemLibraryFixture> __ID_PROPERTY = id;
    @Override
    public Property<SystemLibraryFixture>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override
    public Property<SystemLibraryFixture> getIdProperty() { return __ID_PROPERTY; }
    @Override
    public IdGetter<SystemLibraryFixture> getIdGetter() { return __ID_GETTER;}
    @Override
    public CursorFactory<SystemLibraryFixture> getCursorFactory() { return __CURSOR_FACTORY; }
    @Override
    public String getEntityName() { return "SystemLibraryFixture"; }
    @Override
    public String getDbName() { return "SystemLibraryFixture"; }

    @Override
    public Class<SystemLibraryFixture> getEntityClass() { return __ENTITY_CLASS; }

    @Override
    public int getEntityId() { return 6; }

    @SuppressWarnings("unchecked")
    static final class SystemLibraryFixtureIdGetter implements IdGetter<SystemLibraryFixture> {
        /**
         * Supplies the id that the cursor's getId returns; a null argument would throw here.
         */
        public long getId(SystemLibraryFixture object) {
            return object.getId();
        }
    }
}
