/*
 * Describes the LocalLibraryBrand entity to ObjectBox: its names, entity id 7, three properties,
 * id getter and cursor factory. The store reads them through the EntityInfo methods, and
 * LocalLibraryBrandCursor reads the brand and totalCites property ids when it writes.
 */
package com.britezo.cine.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class LocalLibraryBrand_ implements EntityInfo<LocalLibraryBrand> {

    public static final String __DB_NAME = "LocalLibraryBrand";

    public static final int __ENTITY_ID = 7;

    public static final String __ENTITY_NAME = "LocalLibraryBrand";

    public static final Class<LocalLibraryBrand> __ENTITY_CLASS = LocalLibraryBrand.class;

    /**
     * The store creates LocalLibraryBrandCursor instances for transactions through this factory.
     */
    public static final CursorFactory<LocalLibraryBrand> __CURSOR_FACTORY = new LocalLibraryBrandCursor.Factory();

    @Internal
    static final LocalLibraryBrandIdGetter __ID_GETTER = new LocalLibraryBrandIdGetter();

    /**
     * Kept above the Property fields, since static initializers run in textual order and each
     * Property is built with this instance.
     */
    public final static LocalLibraryBrand_ __INSTANCE = new LocalLibraryBrand_();

    public final static Property<LocalLibraryBrand> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Position 1 and property id 2; the cursor passes this id with the brand string.
     */
    public final static Property<LocalLibraryBrand> brand = new Property<>(__INSTANCE, 1, 2, String.class, "brand");

    /**
     * An int property that the cursor writes through a long slot of collect313311.
     */
    public final static Property<LocalLibraryBrand> totalCites = new Property<>(__INSTANCE, 2, 3, int.class, "totalCites");

    @SuppressWarnings("unchecked")
    public final static Property<LocalLibraryBrand>[] __ALL_PROPERTIES = new Property[]{
        id,
        brand,
        totalCites
    };

    public final static Property<LocalLibraryBrand> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<LocalLibraryBrand> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<LocalLibraryBrand> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<LocalLibraryBrand>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<LocalLibraryBrand> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LocalLibraryBrand> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the id straight from the object and backs the cursor's getId.
     */
    @Internal
    static final class LocalLibraryBrandIdGetter implements IdGetter<LocalLibraryBrand> {
        @Override
        public long getId(LocalLibraryBrand object) {
            return object.getId();
        }
    }
}
