/*
 * Describes the stored SystemLibraryBrand entity to ObjectBox: its entity id, its names, its five
 * properties, its cursor factory and its id reader. One shared __INSTANCE is handed to every
 * Property, so queries built from these constants can find their entity. The getters below return
 * these same static objects instead of building new ones.
 */
package com.britezo.cine.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SystemLibraryBrand". Can be used for QueryBuilder and for referencing DB names.
 */
public final class SystemLibraryBrand_ implements EntityInfo<SystemLibraryBrand> {

// @formatter:off
    public static final String __DB_NAME = "SystemLibraryBrand";
    /**
     * Must agree with getEntityId, which returns the same 8 as a literal, so both have to change
     * together.
     */
    public static final int __ENTITY_ID = 8;
    public static final String __ENTITY_NAME = "SystemLibraryBrand";
    public static final Class<SystemLibraryBrand> __ENTITY_CLASS = SystemLibraryBrand.class;
    public static final CursorFactory<SystemLibraryBrand> __CURSOR_FACTORY = new SystemLibraryBrandCursor.Factory();
    @SuppressWarnings("unused")
    static final SystemLibraryBrandIdGetter __ID_GETTER = new SystemLibraryBrandIdGetter();

    /**
     * Created before the Property fields because static initializers run in textual order; if it
     * were moved below them, each Property would receive null as its entity.
     */
    public final static SystemLibraryBrand_ __INSTANCE = new SystemLibraryBrand_();

    /**
     * Arguments are ordinal, property id, Java type and name; the extra true marks id as the
     * primary key. Here each ordinal is one less than its id, so companyId is ordinal 4 with id 5.
     */
    public final static Property<SystemLibraryBrand> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<SystemLibraryBrand> brand = new Property<>(__INSTANCE, 1, 2, String.class, "brand");
    public final static Property<SystemLibraryBrand> active = new Property<>(__INSTANCE, 2, 3, boolean.class, "active");
    public final static Property<SystemLibraryBrand> orderNum = new Property<>(__INSTANCE, 3, 4, long.class, "orderNum");
    public final static Property<SystemLibraryBrand> companyId = new Property<>(__INSTANCE, 4, 5, long.class, "companyId");

    @SuppressWarnings("unchecked")
    public final static Property<SystemLibraryBrand>[] __ALL_PROPERTIES = new Property[]{
        id,
        brand,
        active,
        orderNum,
        companyId
    };

    /**
     * The array must stay below the fields it lists, since an earlier initializer would capture
     * nulls.
     */
    public final static Property<SystemLibraryBrand> __ID_PROPERTY = id;
    @Override
    public Property<SystemLibraryBrand>[] getAllProperties() { return __ALL_PROPERTIES; }
    @Override
    public Property<SystemLibraryBrand> getIdProperty() { return __ID_PROPERTY; }
    @Override
    public IdGetter<SystemLibraryBrand> getIdGetter() { return __ID_GETTER;}
    @Override
    public CursorFactory<SystemLibraryBrand> getCursorFactory() { return __CURSOR_FACTORY; }
    @Override
    public String getEntityName() { return "SystemLibraryBrand"; }
    @Override
    public String getDbName() { return "SystemLibraryBrand"; }

    @Override
    public Class<SystemLibraryBrand> getEntityClass() { return __ENTITY_CLASS; }

    @Override
    public int getEntityId() { return 8; }

    @SuppressWarnings("unchecked")
    static final class SystemLibraryBrandIdGetter implements IdGetter<SystemLibraryBrand> {
        public long getId(SystemLibraryBrand object) {
            return object.getId();
        }
    }
}
