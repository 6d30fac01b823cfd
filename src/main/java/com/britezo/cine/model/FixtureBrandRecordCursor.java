/*
 * Writes FixtureBrandRecord objects into an ObjectBox store, using property ids taken from
 * FixtureBrandRecord_. put sends the four string fields in an opening collect call, then
 * companyId, orderNum and source in a closing call with the entity id. It copies the resulting id
 * back onto the entity.
 */
package com.britezo.cine.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class FixtureBrandRecordCursor extends Cursor<FixtureBrandRecord> {
    private static final FixtureBrandRecord_.FixtureBrandRecordIdGetter ID_GETTER = FixtureBrandRecord_.__ID_GETTER;

    private static final int __ID_companyId = FixtureBrandRecord_.companyId.id;
    private static final int __ID_orderNum = FixtureBrandRecord_.orderNum.id;
    private static final int __ID_status = FixtureBrandRecord_.status.id;
    private static final int __ID_companyName = FixtureBrandRecord_.companyName.id;
    private static final int __ID_source = FixtureBrandRecord_.source.id;
    private static final int __ID_createdBy = FixtureBrandRecord_.createdBy.id;
    private static final int __ID_created = FixtureBrandRecord_.created.id;

    public FixtureBrandRecordCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FixtureBrandRecord_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(FixtureBrandRecord entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(FixtureBrandRecord entity) {
        int __id2 = 0;
        String status = entity.getStatus();
        // A null string yields property id 0, which makes collect skip that slot instead of
        // writing it.
        __id2 = status != null ? __ID_status : 0;

        String companyName = entity.getCompanyName();
        int __id4 = companyName != null ? __ID_companyName : 0;

        String createdBy = entity.getCreatedBy();
        int __id5 = createdBy != null ? __ID_createdBy : 0;

        String created = entity.getCreated();
        int __id6 = created != null ? __ID_created : 0;

        // Opening call (flag 1, key 0) with the four strings; collect400000 takes only string
        // pairs.
        collect400000(cursor, 0, 1, __id2, status, __id4, companyName, __id5, createdBy, __id6, created);

        // Closing call (flag 2) with the entity id, one long and two ints. collect004000 takes
        // four long slots, so the int values are widened and the last pair is left empty. An id of
        // 0 gets a new id from the store.
        long __assignedId = collect004000(cursor, entity.getId(), 2, __ID_companyId, entity.getCompanyId(), __ID_orderNum, entity.getOrderNum(), __ID_source, entity.getSource(), 0, 0);

        entity.setId(__assignedId);

        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<FixtureBrandRecord> {
        @Override
        public Cursor<FixtureBrandRecord> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FixtureBrandRecordCursor(tx, cursor, boxStore);
        }
    }
}
