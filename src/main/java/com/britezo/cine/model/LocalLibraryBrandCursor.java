/*
 * Writes LocalLibraryBrand objects into an ObjectBox store: put sends the brand string and the
 * totalCites count in one collect call and copies the returned id onto the entity.
 */
package com.britezo.cine.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class LocalLibraryBrandCursor extends Cursor<LocalLibraryBrand> {
    private static final LocalLibraryBrand_.LocalLibraryBrandIdGetter ID_GETTER = LocalLibraryBrand_.__ID_GETTER;

    private static final int __ID_brand = LocalLibraryBrand_.brand.id;
    private static final int __ID_totalCites = LocalLibraryBrand_.totalCites.id;

    public LocalLibraryBrandCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LocalLibraryBrand_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(LocalLibraryBrand entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(LocalLibraryBrand entity) {
        int __id2 = 0;
        String brand = entity.getBrand();
        // A null brand gives property id 0, so that slot is skipped.
        __id2 = brand != null ? __ID_brand : 0;

        // Flag 3 makes this one call both first and last. totalCites goes in the first long slot,
        // and an entity id of 0 gets a new id.
        long __assignedId = collect313311(cursor, entity.getId(), 3, __id2, brand, 0, null, 0, null, 0, null, __ID_totalCites, entity.getTotalCites(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        entity.setId(__assignedId);

        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<LocalLibraryBrand> {
        @Override
        public Cursor<LocalLibraryBrand> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LocalLibraryBrandCursor(tx, cursor, boxStore);
        }
    }
}
