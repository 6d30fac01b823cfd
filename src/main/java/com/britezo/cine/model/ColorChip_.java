/*
 * Describes the ColorChip entity to the ObjectBox store: one Property per persisted field, the key
 * property, the entity's names and id, and the factory and id getter the store uses to build
 * cursors and read keys. The static fields are read directly, for example when building queries,
 * and also through the EntityInfo getters, which only return them. Static fields initialize from
 * top to bottom. So the instance comes first, and the array and aliases come after the properties
 * they refer to.
 */
package com.britezo.cine.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ColorChip". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ColorChip_ implements EntityInfo<ColorChip> {

    /**
     * This must stay first. Every Property below captures this instance while the class
     * initializes, and a later declaration would hand them null.
     */
    public static final ColorChip_ __INSTANCE = new ColorChip_();

    /**
     * The arguments are the position in __ALL_PROPERTIES, the property id, the Java type and the
     * name. The trailing true marks idd as the key property, which __ID_PROPERTY and the id getter
     * both rely on.
     */
    public static final Property<ColorChip> idd = new Property<>(__INSTANCE, 0, 1, long.class, "idd", true, "idd");

    public static final Property<ColorChip> colorNum = new Property<>(__INSTANCE, 1, 2, String.class, "colorNum");

    public static final Property<ColorChip> color = new Property<>(__INSTANCE, 2, 3, String.class, "color");

    public static final Property<ColorChip> colorChipId = new Property<>(__INSTANCE, 3, 4, long.class, "colorChipId");

    public static final Property<ColorChip> colorName = new Property<>(__INSTANCE, 4, 5, String.class, "colorName");

    public static final Property<ColorChip> isNewColorChip = new Property<>(__INSTANCE, 5, 6, boolean.class, "isNewColorChip");

    public static final Property<ColorChip> colorChipVersion = new Property<>(__INSTANCE, 6, 7, int.class, "colorChipVersion");

    public static final Property<ColorChip> brandSeries = new Property<>(__INSTANCE, 7, 8, String.class, "brandSeries");

    public static final Property<ColorChip> referenceType = new Property<>(__INSTANCE, 8, 9, String.class, "referenceType");

    public static final Property<ColorChip> r = new Property<>(__INSTANCE, 9, 10, int.class, "r");

    public static final Property<ColorChip> g = new Property<>(__INSTANCE, 10, 11, int.class, "g");

    public static final Property<ColorChip> b = new Property<>(__INSTANCE, 11, 12, int.class, "b");

    public static final Property<ColorChip> sortNum = new Property<>(__INSTANCE, 12, 13, int.class, "sortNum");

    /**
     * The order follows the first constructor argument, 0 for idd through 12 for sortNum. So each
     * property's index in this array equals that number.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ColorChip>[] __ALL_PROPERTIES = new Property[]{
        idd, colorNum, color, colorChipId, colorName, isNewColorChip, colorChipVersion, brandSeries, referenceType,
        r, g, b, sortNum
    };

    /**
     * This alias must stay below idd; placed above it, it would capture null during
     * initialization.
     */
    public static final Property<ColorChip> __ID_PROPERTY = idd;

    public static final int __ENTITY_ID = 14;

    public static final String __DB_NAME = "ColorChip";

    public static final String __ENTITY_NAME = "ColorChip";

    public static final Class<ColorChip> __ENTITY_CLASS = ColorChip.class;

    public static final CursorFactory<ColorChip> __CURSOR_FACTORY = new ColorChipCursor.Factory();

    /**
     * It is package-private so a cursor in this package can reuse the same getter instance.
     */
    static final ColorChipIdGetter __ID_GETTER = new ColorChipIdGetter();

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<ColorChip> getEntityClass() {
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
    public Property<ColorChip>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ColorChip> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ColorChip> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ColorChip> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * It reads the key through getIdd, matching the idd property marked as the id above.
     */
    static final class ColorChipIdGetter implements IdGetter<ColorChip> {
        @Override
        public long getId(ColorChip object) {
            return object.getIdd();
        }
    }
}
