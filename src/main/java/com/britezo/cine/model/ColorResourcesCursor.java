/*
 * Writes a ColorResources object into the store with two native collect calls inside one put, then
 * stores the assigned key back on the object. The static ints cache each property's id from
 * ColorResources_. The nested factory is what ColorResources_ hands to the store for building
 * cursors on a transaction.
 */
package com.britezo.cine.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "ColorResources". Do not change this class; it is generated.
 */
public final class ColorResourcesCursor extends Cursor<ColorResources> {

    private static final ColorResources_.ColorResourcesIdGetter ID_GETTER = ColorResources_.__ID_GETTER;

    private final static int __ID_accountId = ColorResources_.accountId.id;
    private final static int __ID_createdTimestamp = ColorResources_.createdTimestamp.id;
    private final static int __ID_updatedTimestamp = ColorResources_.updatedTimestamp.id;
    private final static int __ID_resourceId = ColorResources_.resourceId.id;
    private final static int __ID_value = ColorResources_.value.id;
    private final static int __ID_name = ColorResources_.name.id;
    private final static int __ID_resourceType = ColorResources_.resourceType.id;
    private final static int __ID_isDeleted = ColorResources_.isDeleted.id;
    private final static int __ID_hasModifyName = ColorResources_.hasModifyName.id;
    private final static int __ID_type = ColorResources_.type.id;

    public ColorResourcesCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, ColorResources_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ColorResources entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(ColorResources entity) {
        String accountId = entity.getAccountId();
        // A property id of 0 marks a slot as unused. A null string is therefore left out of the
        // record instead of being written.
        int __id1 = accountId != null ? __ID_accountId : 0;
        String value = entity.getValue();
        int __id6 = value != null ? __ID_value : 0;
        String name = entity.getName();
        int __id7 = name != null ? __ID_name : 0;
        String resourceType = entity.getResourceType();
        int __id8 = resourceType != null ? __ID_resourceType : 0;

        // PUT_FLAG_FIRST opens the record. The four nullable strings go in here, and the numbers
        // follow in the closing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, accountId, __id6, value, __id7, name, __id8, resourceType);

        Long resourceId = entity.getResourceId();
        // The same null rule applies to this boxed Long. The next call passes 0 instead of
        // resourceId when it is null, because unboxing a null Long would throw.
        int __id5 = resourceId != null ? __ID_resourceId : 0;


        // PUT_FLAG_COMPLETE ends the record, so this must be the last collect call. Booleans
        // travel as 1 or 0. The entity's current id selects the record, and the call returns the
        // key the store used.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                __ID_createdTimestamp, entity.getCreatedTimestamp(),
                __ID_updatedTimestamp, entity.getUpdatedTimestamp(),
                __id5, __id5 != 0 ? resourceId : 0,
                __ID_type, entity.getType(),
                __ID_isDeleted, entity.isDeleted() ? 1 : 0,
                __ID_hasModifyName, entity.getHasModifyName() ? 1 : 0,
                0, 0, 0, 0);
        // The key is written back so the object carries it and a later put of the same object
        // targets the same record.
        entity.setId(__assignedId);

        return __assignedId;
    }


    static final class Factory implements CursorFactory<ColorResources> {
        @Override
        public Cursor<ColorResources> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ColorResourcesCursor(tx, cursor, boxStore);
        }
    }
}
