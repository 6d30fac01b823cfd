/*
 * Writes SystemLibraryBrand entities into the ObjectBox store with one native call per put, using
 * property ids cached from SystemLibraryBrand_. It then writes the assigned id back onto the
 * entity. The nested Factory builds this cursor for a transaction.
 */
package com.britezo.cine.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class SystemLibraryBrandCursor extends Cursor<SystemLibraryBrand> {

    private static final SystemLibraryBrand_.SystemLibraryBrandIdGetter ID_GETTER = SystemLibraryBrand_.__ID_GETTER;

    /**
     * Cached so put can pass them to the native call without reading SystemLibraryBrand_ each
     * time.
     */
    private static final int __ID_brand = SystemLibraryBrand_.brand.id;
    private static final int __ID_active = SystemLibraryBrand_.active.id;
    private static final int __ID_orderNum = SystemLibraryBrand_.orderNum.id;
    private static final int __ID_companyId = SystemLibraryBrand_.companyId.id;

    public SystemLibraryBrandCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SystemLibraryBrand_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SystemLibraryBrand entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(SystemLibraryBrand entity) {
        String brand = entity.getBrand();
        int __id1 = brand != null ? __ID_brand : 0;

        // Flag 3 starts and completes the put in a single call, returning the assigned id. brand
        // takes the first string slot and is skipped when null because its id becomes 0. orderNum,
        // companyId and active (as 1 or 0) fill the three long slots, and every other slot has id
        // 0 and stays unused.
        long __assignedId = collect313311(this.cursor, entity.getId(), 3, __id1, brand, 0, null, 0, null, 0, null,
                __ID_orderNum, entity.getOrderNum(), __ID_companyId, entity.getCompanyId(), __ID_active, entity.getActive() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        entity.setId(__assignedId);

        return __assignedId;
    }

    static final class Factory implements CursorFactory<SystemLibraryBrand> {
        @Override
        public Cursor<SystemLibraryBrand> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SystemLibraryBrandCursor(tx, cursor, boxStore);
        }
    }
}
