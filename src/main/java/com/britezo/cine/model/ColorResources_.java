/*
 * Describes the ColorResources entity to the store: its properties with positions, ids and types,
 * the key property, the entity name and id, and the cursor factory and id getter.
 * ColorResourcesCursor reads the property ids and the id getter from here when it writes a record.
 * The EntityInfo getters only return the static fields. Static fields initialize in order, so the
 * instance precedes the properties that take it, and the array and alias follow them.
 */
package com.britezo.cine.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ColorResources". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ColorResources_ implements EntityInfo<ColorResources> {

    /**
     * This must be declared before the properties, which capture it during class initialization.
     */
    public static final ColorResources_ __INSTANCE = new ColorResources_();

    /**
     * The trailing true marks this as the key property. The id getter below reads the same field.
     */
    public static final Property<ColorResources> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<ColorResources> accountId = new Property<>(__INSTANCE, 1, 2, String.class, "accountId");

    public static final Property<ColorResources> createdTimestamp = new Property<>(__INSTANCE, 2, 3, long.class, "createdTimestamp");

    public static final Property<ColorResources> updatedTimestamp = new Property<>(__INSTANCE, 3, 4, long.class, "updatedTimestamp");

    /**
     * This is a boxed Long, so it may be null. In that case the cursor leaves it out of the
     * record.
     */
    public static final Property<ColorResources> resourceId = new Property<>(__INSTANCE, 4, 5, Long.class, "resourceId");

    public static final Property<ColorResources> value = new Property<>(__INSTANCE, 5, 6, String.class, "value");

    public static final Property<ColorResources> name = new Property<>(__INSTANCE, 6, 7, String.class, "name");

    public static final Property<ColorResources> resourceType = new Property<>(__INSTANCE, 7, 8, String.class, "resourceType");

    public static final Property<ColorResources> isDeleted = new Property<>(__INSTANCE, 8, 9, boolean.class, "isDeleted");

    public static final Property<ColorResources> hasModifyName = new Property<>(__INSTANCE, 9, 10, boolean.class, "hasModifyName");

    /**
     * This property sits at position 10 in __ALL_PROPERTIES but has property id 14, which is the
     * value the cursor caches as __ID_type. The two numbers need not match.
     */
    public static final Property<ColorResources> type = new Property<>(__INSTANCE, 10, 14, int.class, "type");

    /**
     * The entries are listed in position order, 0 to 10.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ColorResources>[] __ALL_PROPERTIES = new Property[]{
        id, accountId, createdTimestamp, updatedTimestamp, resourceId, value, name, resourceType, isDeleted, hasModifyName,
        type
    };

    public static final Property<ColorResources> __ID_PROPERTY = id;

    public static final int __ENTITY_ID = 10;

    public static final String __DB_NAME = "ColorResources";

    public static final String __ENTITY_NAME = "ColorResources";

    public static final Class<ColorResources> __ENTITY_CLASS = ColorResources.class;

    public static final CursorFactory<ColorResources> __CURSOR_FACTORY = new ColorResourcesCursor.Factory();

    /**
     * It is package-private so ColorResourcesCursor can take it as its ID_GETTER.
     */
    static final ColorResourcesIdGetter __ID_GETTER = new ColorResourcesIdGetter();

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<ColorResources> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<ColorResources>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ColorResources> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ColorResources> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ColorResources> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class ColorResourcesIdGetter implements IdGetter<ColorResources> {
        @Override
        public long getId(ColorResources object) {
            return object.getId();
        }
    }
}
