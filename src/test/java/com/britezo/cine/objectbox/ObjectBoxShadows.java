/** Stand-in for ObjectBox's native library (not served for arm64): shadows of the native methods the app's paths reach. */
package com.britezo.cine.objectbox;

import com.britezo.cine.objectbox.ObjectBoxStandIn.Builder;
import com.britezo.cine.objectbox.ObjectBoxStandIn.Cur;
import com.britezo.cine.objectbox.ObjectBoxStandIn.Store;
import com.britezo.cine.objectbox.ObjectBoxStandIn.Tx;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.converter.PropertyConverter;
import io.objectbox.internal.NativeLibraryLoader;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static com.britezo.cine.objectbox.ObjectBoxStandIn.fold;
import static com.britezo.cine.objectbox.ObjectBoxStandIn.get;
import static com.britezo.cine.objectbox.ObjectBoxStandIn.number;
import static com.britezo.cine.objectbox.ObjectBoxStandIn.register;
import static com.britezo.cine.objectbox.ObjectBoxStandIn.release;
import static com.britezo.cine.objectbox.ObjectBoxStandIn.string;

/** The shadows CineTestRunner adds when it uses the stand-in. */
public final class ObjectBoxShadows {
    private ObjectBoxShadows() {
    }

    /**
     * Robolectric installs these shadows together; their native methods work on objects kept in
     * ObjectBoxStandIn under long handles.
     */
    public static final Class<?>[] ALL = {ShadowNativeLibraryLoader.class, ShadowBoxStore.class, ShadowTransaction.class,
            ShadowCursor.class, ShadowQueryBuilder.class, ShadowQuery.class};

    /** Nothing to load. */
    @Implements(value = NativeLibraryLoader.class, isInAndroidSdk = false)
    public static class ShadowNativeLibraryLoader {
        /**
         * The static initializer is replaced by an empty one, so loading NativeLibraryLoader loads
         * nothing.
         */
        @Implementation
        protected static void __staticInitializer__() {
        }
    }

    @Implements(value = BoxStore.class, isInAndroidSdk = false)
    public static class ShadowBoxStore {
        @Implementation
        protected static long nativeCreateWithFlatOptions(byte[] options, byte[] model) {
            // Store parses the FlatBuffers model bytes, and the returned handle is what BoxStore
            // keeps as its store pointer.
            return register(new Store(model));
        }

        @Implementation
        protected static int nativeRegisterEntityClass(long store, String entityName, Class<?> entityClass) {
            // Returns the entity id read from the model; an unknown name throws
            // IllegalArgumentException.
            return ObjectBoxStandIn.<Store>get(store).entity(entityName).id;
        }

        /** Converters are read from each Property (converterClass) when entities are built. */
        @Implementation
        protected static void nativeRegisterCustomType(long store, int entityId, int propertyId, String propertyName,
                Class<? extends PropertyConverter> converterClass, Class<?> customType) {
        }

        @Implementation
        protected static long nativeBeginTx(long store) {
            // Tx's constructor takes the store's single writer permit, so a second write blocks
            // until this one commits or ends.
            return register(new Tx(get(store), true));
        }

        @Implementation
        protected static long nativeBeginReadTx(long store) {
            // A read transaction shares the last committed state without copying it.
            return register(new Tx(get(store), false));
        }

        @Implementation
        protected static void nativeDelete(long store) {
            // Releasing the handle drops the Store together with all its data.
            release(store);
        }
    }

    @Implements(value = Transaction.class, isInAndroidSdk = false)
    public static class ShadowTransaction {
        @Implementation
        protected boolean nativeIsReadOnly(long tx) {
            return !ObjectBoxStandIn.<Tx>get(tx).write;
        }

        @Implementation
        protected int[] nativeCommit(long tx) {
            // Publishes the transaction's state and returns the ids of changed entities, or null
            // when nothing changed.
            return ObjectBoxStandIn.<Tx>get(tx).commit();
        }

        @Implementation
        protected void nativeAbort(long tx) {
            // Ending without a commit drops the private copy and frees the writer permit.
            ObjectBoxStandIn.<Tx>get(tx).end();
        }

        @Implementation
        protected void nativeDestroy(long tx) {
            // end runs before release, as releasing alone would leave a write's permit taken.
            ObjectBoxStandIn.<Tx>get(tx).end();
            release(tx);
        }

        @Implementation
        protected void nativeRecycle(long tx) {
            // The handle stays registered, so nativeRenew can use the same transaction again.
            Tx t = get(tx);
            t.end();
            t.recycled = true;
        }

        @Implementation
        protected void nativeRenew(long tx) {
            // Renewing switches the transaction to the state committed last.
            ObjectBoxStandIn.<Tx>get(tx).renew();
        }

        @Implementation
        protected boolean nativeIsActive(long tx) {
            return ObjectBoxStandIn.<Tx>get(tx).active;
        }

        @Implementation
        protected boolean nativeIsRecycled(long tx) {
            return ObjectBoxStandIn.<Tx>get(tx).recycled;
        }

        @Implementation
        protected boolean nativeIsOwnerThread(long tx) {
            // Compares with the thread that built the Tx.
            return ObjectBoxStandIn.<Tx>get(tx).owner == Thread.currentThread();
        }

        @Implementation
        protected long nativeCreateCursor(long tx, String entityName, Class<?> entityClass) {
            // The cursor reads through its transaction's data; an unknown entity name throws.
            Tx t = get(tx);
            return register(new Cur(t, t.store.entity(entityName)));
        }
    }

    @Implements(value = Cursor.class, isInAndroidSdk = false)
    public static class ShadowCursor {
        @RealObject
        private Cursor<?> realCursor;

        /** Called from Cursor's constructor: the entity info and the store to attach to the entities built. */
        @Implementation
        protected void nativeSetBoxStoreForEntities(long cursor, Object boxStore) {
            // Cur.entity needs both values before it builds any entity.
            Cur c = get(cursor);
            c.info = realCursor.getEntityInfo();
            c.boxStore = boxStore;
        }

        @Implementation
        protected int nativePropertyId(long cursor, String propertyName) {
            // Unknown names give 0, and Cur.collect skips any pair whose id is 0.
            return ObjectBoxStandIn.<Cur>get(cursor).em.propertyIds.getOrDefault(propertyName, 0);
        }

        @Implementation
        protected long nativeGetCursorFor(long cursor, int entityId) {
            // A second cursor on the same transaction, for another entity given by model id.
            Cur c = get(cursor);
            return register(new Cur(c.tx, c.tx.store.entities.get(entityId)));
        }

        @Implementation
        protected void nativeDestroy(long cursor) {
            release(cursor);
        }

        @Implementation
        protected long nativeRenew(long cursor) {
            // The same handle serves again, because a Cur reads its transaction's data on every
            // call and so follows the renewed state.
            return cursor;
        }

        @Implementation
        protected static Object nativeGetEntity(long cursor, long key) {
            // A missing key gives null; a hit moves the position, so nativeNextEntity continues
            // after it.
            Cur c = get(cursor);
            Map<Integer, Object> row = c.rows().get(key);
            if (row == null) return null;
            c.position = key;
            return c.entity(row);
        }

        @Implementation
        protected static Object nativeFirstEntity(long cursor) {
            Cur c = get(cursor);
            // firstEntry is null on an empty table, and entity(entry) returns null for it.
            return c.entity(c.rows().firstEntry());
        }

        @Implementation
        protected static Object nativeNextEntity(long cursor) {
            Cur c = get(cursor);
            // higherEntry takes the next larger key, so iteration runs in ascending id order.
            return c.entity(c.rows().higherEntry(c.position));
        }

        @Implementation
        protected long nativeCount(long cursor, long maxCount) {
            int size = ObjectBoxStandIn.<Cur>get(cursor).rows().size();
            // A maxCount of 0 means no cap; for example, 5 rows with maxCount 3 give 3.
            return maxCount > 0 ? Math.min(size, maxCount) : size;
        }

        @Implementation
        protected static boolean nativeDeleteEntity(long cursor, long key) {
            // Returns false when the key has no row.
            return ObjectBoxStandIn.<Cur>get(cursor).delete(key);
        }

        @Implementation
        protected void nativeDeleteAll(long cursor) {
            ObjectBoxStandIn.<Cur>get(cursor).deleteAll();
        }

        @Implementation
        protected static long collect313311(long cursor, long keyIfComplete, int flags,
                int idStr1, String valueStr1, int idStr2, String valueStr2, int idStr3, String valueStr3,
                int idBA1, byte[] valueBA1, int idLong1, long valueLong1, int idLong2, long valueLong2,
                int idLong3, long valueLong3, int idInt1, int valueInt1, int idInt2, int valueInt2,
                int idInt3, int valueInt3, int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
            // Each collect variant forwards its id and value pairs in declared order; Cur.collect
            // skips any pair whose id is 0 or whose value is null.
            return ObjectBoxStandIn.<Cur>get(cursor).collect(keyIfComplete, flags, idStr1, valueStr1, idStr2, valueStr2,
                    idStr3, valueStr3, idBA1, valueBA1, idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3,
                    idInt1, valueInt1, idInt2, valueInt2, idInt3, valueInt3, idFloat1, valueFloat1, idDouble1, valueDouble1);
        }

        @Implementation
        protected static long collect400000(long cursor, long keyIfComplete, int flags, int id1, String value1,
                int id2, String value2, int id3, String value3, int id4, String value4) {
            return ObjectBoxStandIn.<Cur>get(cursor).collect(keyIfComplete, flags, id1, value1, id2, value2, id3, value3, id4, value4);
        }

        @Implementation
        protected static long collect002033(long cursor, long keyIfComplete, int flags, int idLong1, long valueLong1,
                int idLong2, long valueLong2, int idFloat1, float valueFloat1, int idFloat2, float valueFloat2,
                int idFloat3, float valueFloat3, int idDouble1, double valueDouble1, int idDouble2, double valueDouble2,
                int idDouble3, double valueDouble3) {
            return ObjectBoxStandIn.<Cur>get(cursor).collect(keyIfComplete, flags, idLong1, valueLong1, idLong2, valueLong2,
                    idFloat1, valueFloat1, idFloat2, valueFloat2, idFloat3, valueFloat3, idDouble1, valueDouble1,
                    idDouble2, valueDouble2, idDouble3, valueDouble3);
        }

        @Implementation
        protected static long collect004000(long cursor, long keyIfComplete, int flags, int idLong1, long valueLong1,
                int idLong2, long valueLong2, int idLong3, long valueLong3, int idLong4, long valueLong4) {
            return ObjectBoxStandIn.<Cur>get(cursor).collect(keyIfComplete, flags, idLong1, valueLong1, idLong2, valueLong2,
                    idLong3, valueLong3, idLong4, valueLong4);
        }

        @Implementation
        protected List<Object> nativeGetBacklinkEntities(long cursor, int entityId, int propertyId, long key) {
            // Scans this cursor's entity for rows whose to-one property points at key.
            return ObjectBoxStandIn.<Cur>get(cursor).backlinkEntities(propertyId, key);
        }

        @Implementation
        protected List<Object> nativeGetRelationEntities(long cursor, int sourceEntityId, int relationId, long key, boolean backlink) {
            // Follows a standalone relation forwards, or backwards when backlink is set.
            return ObjectBoxStandIn.<Cur>get(cursor).relationEntities(relationId, key, backlink);
        }

        @Implementation
        protected void nativeModifyRelations(long cursor, int relationId, long key, long[] targetKeys, boolean remove) {
            // Adds the targets to key's link set, or removes them when remove is set.
            ObjectBoxStandIn.<Cur>get(cursor).modifyRelations(relationId, key, targetKeys, remove);
        }
    }

    @Implements(value = QueryBuilder.class, isInAndroidSdk = false)
    public static class ShadowQueryBuilder {
        @Implementation
        protected long nativeCreate(long store, String entityName) {
            // A builder for the named entity; an unknown name throws.
            Store s = get(store);
            return register(new Builder(s, s.entity(entityName)));
        }

        @Implementation
        protected void nativeDestroy(long builder) {
            // Releases every condition and link handle the builder registered, and those of its
            // link sub-builders, before the builder's own.
            ObjectBoxStandIn.<Builder>get(builder).destroy();
            release(builder);
        }

        @Implementation
        protected long nativeBuild(long builder) {
            // Query copies the conditions and orders at build time, so conditions added afterwards
            // do not reach this query.
            return register(new ObjectBoxStandIn.Query(get(builder)));
        }

        /** Only the to-one link (relation property on this entity) is reached by the app. */
        @Implementation
        protected long nativeLink(long builder, long store, int relationOwnerEntityId, int targetEntityId,
                int propertyId, int relationId, boolean backlink) {
            // Only to-one links on this entity are modelled; a link without a property id, or a
            // backlink, throws.
            if (propertyId == 0 || backlink) throw new UnsupportedOperationException("Stand-in links follow to-one relations only");
            Builder parent = get(builder);
            // The link's handle joins the parent's list, so destroying the parent releases it.
            long link = register(parent.link(targetEntityId, propertyId));
            parent.conditionHandles.add(link);
            return link;
        }

        @Implementation
        protected void nativeOrder(long builder, int propertyId, int flags) {
            // Orders apply in the order added: the first decides, and later ones break ties.
            ObjectBoxStandIn.<Builder>get(builder).orders.add(new int[]{propertyId, flags});
        }

        @Implementation
        protected long nativeCombine(long builder, long condition1, long condition2, boolean combineUsingOr) {
            // Replaces the two given conditions with their combination and returns the new handle.
            return ObjectBoxStandIn.<Builder>get(builder).combine(condition1, condition2, combineUsingOr);
        }

        @Implementation
        protected long nativeNotNull(long builder, int propertyId) {
            // collect never stores null values, so a null property shows up here as an absent key.
            return ObjectBoxStandIn.<Builder>get(builder).add((d, row) -> row.get(propertyId) != null);
        }

        @Implementation
        protected long nativeEqual(long builder, int propertyId, long value) {
            // Row values are read as longs for the comparison; a row without the property, or
            // holding a string, does not match.
            return ObjectBoxStandIn.<Builder>get(builder).add(number(propertyId, v -> v == value));
        }

        @Implementation
        protected long nativeNotEqual(long builder, int propertyId, long value) {
            // Rows without the property fail not-equal as well.
            return ObjectBoxStandIn.<Builder>get(builder).add(number(propertyId, v -> v != value));
        }

        @Implementation
        protected long nativeEqual(long builder, int propertyId, String value, boolean caseSensitive) {
            // Without case sensitivity both sides are lower-cased, so "Scene" equals "scene".
            return ObjectBoxStandIn.<Builder>get(builder).add(string(propertyId, v -> fold(v, caseSensitive).equals(fold(value, caseSensitive))));
        }

        @Implementation
        protected long nativeNotEqual(long builder, int propertyId, String value, boolean caseSensitive) {
            return ObjectBoxStandIn.<Builder>get(builder).add(string(propertyId, v -> !fold(v, caseSensitive).equals(fold(value, caseSensitive))));
        }

        @Implementation
        protected long nativeContains(long builder, int propertyId, String value, boolean caseSensitive) {
            // Substring test on the folded values.
            return ObjectBoxStandIn.<Builder>get(builder).add(string(propertyId, v -> fold(v, caseSensitive).contains(fold(value, caseSensitive))));
        }

        @Implementation
        protected long nativeIn(long builder, int propertyId, String[] values, boolean caseSensitive) {
            // The given values are folded once up front; each row value is folded when it is
            // tested.
            List<String> folded = Arrays.stream(values).map(v -> fold(v, caseSensitive)).collect(Collectors.toList());
            return ObjectBoxStandIn.<Builder>get(builder).add(string(propertyId, v -> folded.contains(fold(v, caseSensitive))));
        }
    }

    @Implements(value = Query.class, isInAndroidSdk = false)
    public static class ShadowQuery {
        @Implementation
        protected List<Object> nativeFind(long query, long cursor, long offset, long limit) {
            // Offset and limit apply after filtering and ordering.
            return ObjectBoxStandIn.<ObjectBoxStandIn.Query>get(query).find(get(cursor), offset, limit);
        }

        @Implementation
        protected Object nativeFindFirst(long query, long cursor) {
            // Uses offset 0 and limit 1; gives null when nothing matches.
            List<Object> first = ObjectBoxStandIn.<ObjectBoxStandIn.Query>get(query).find(get(cursor), 0, 1);
            return first.isEmpty() ? null : first.get(0);
        }

        @Implementation
        protected Object nativeFindUnique(long query, long cursor) {
            // Throws NonUniqueResultException when more than one row matches.
            return ObjectBoxStandIn.<ObjectBoxStandIn.Query>get(query).findUnique(get(cursor));
        }

        @Implementation
        protected long nativeCount(long query, long cursor) {
            // Counts all matching rows, with no cap.
            return ObjectBoxStandIn.<ObjectBoxStandIn.Query>get(query).rows(get(cursor)).size();
        }

        @Implementation
        protected void nativeDestroy(long query) {
            release(query);
        }
    }
}
