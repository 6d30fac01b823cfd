/*
 * Describes the FixtureBrandRecord entity to ObjectBox: its names, entity id 16, eight properties,
 * id getter and cursor factory. The store reaches these through the EntityInfo methods, and
 * FixtureBrandRecordCursor reads each property's id when it writes an object.
 */
package com.britezo.cine.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class FixtureBrandRecord_ implements EntityInfo<FixtureBrandRecord> {

    public static final String __DB_NAME = "FixtureBrandRecord";

    public static final int __ENTITY_ID = 16;

    public static final String __ENTITY_NAME = "FixtureBrandRecord";

    public static final Class<FixtureBrandRecord> __ENTITY_CLASS = FixtureBrandRecord.class;

    /**
     * The store uses this factory to create a FixtureBrandRecordCursor for a transaction.
     */
    public static final CursorFactory<FixtureBrandRecord> __CURSOR_FACTORY = new FixtureBrandRecordCursor.Factory();

    @Internal
    static final FixtureBrandRecordIdGetter __ID_GETTER = new FixtureBrandRecordIdGetter();

    /**
     * Declared ahead of the Property fields, because static fields initialize in textual order and
     * every Property is built with this instance.
     */
    public final static FixtureBrandRecord_ __INSTANCE = new FixtureBrandRecord_();

    /**
     * The id property has position 0 and property id 1; the boolean marks it as the id, with
     * column name id.
     */
    public final static Property<FixtureBrandRecord> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<FixtureBrandRecord> companyId = new Property<>(__INSTANCE, 1, 2, long.class, "companyId");

    /**
     * orderNum and source are ints here, yet the cursor writes them through long slots of
     * collect004000.
     */
    public final static Property<FixtureBrandRecord> orderNum = new Property<>(__INSTANCE, 2, 3, int.class, "orderNum");

    public final static Property<FixtureBrandRecord> status = new Property<>(__INSTANCE, 3, 4, String.class, "status");

    public final static Property<FixtureBrandRecord> companyName = new Property<>(__INSTANCE, 4, 5, String.class, "companyName");

    public final static Property<FixtureBrandRecord> source = new Property<>(__INSTANCE, 5, 6, int.class, "source");

    public final static Property<FixtureBrandRecord> createdBy = new Property<>(__INSTANCE, 6, 7, String.class, "createdBy");

    public final static Property<FixtureBrandRecord> created = new Property<>(__INSTANCE, 7, 8, String.class, "created");

    /**
     * The order follows each property's position number, from 0 to 7.
     */
    @SuppressWarnings("unchecked")
    public final static Property<FixtureBrandRecord>[] __ALL_PROPERTIES = new Property[]{
        id,
        companyId,
        orderNum,
        status,
        companyName,
        source,
        createdBy,
        created
    };

    public final static Property<FixtureBrandRecord> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<FixtureBrandRecord> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<FixtureBrandRecord> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<FixtureBrandRecord>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<FixtureBrandRecord> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<FixtureBrandRecord> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class FixtureBrandRecordIdGetter implements IdGetter<FixtureBrandRecord> {
        @Override
        public long getId(FixtureBrandRecord object) {
            return object.getId();
        }
    }
}
