/** Stand-in for ObjectBox's native library (not served for arm64): the in-memory store the shadows in ObjectBoxShadows work on. */
package com.britezo.cine.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.converter.PropertyConverter;
import io.objectbox.exception.NonUniqueResultException;
import io.objectbox.exception.UniqueViolationException;
import io.objectbox.model.Model;
import io.objectbox.model.ModelEntity;
import io.objectbox.model.ModelProperty;
import io.objectbox.model.ModelRelation;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Rows are kept per store as maps of property id to stored value (the id included); a write transaction works on its
 * own copy of the entity tables and relations it changes and publishes them on commit, read transactions see the
 * state committed when they began or were renewed. Native handles are keys of {@link #handles}.
 */
final class ObjectBoxStandIn {
    private ObjectBoxStandIn() {
    }

    // PropertyFlags and QueryBuilder order flags
    private static final int FLAG_ID = 1, FLAG_UNIQUE = 32;
    /**
     * The order flags are tested in Query.compare.
     */
    private static final int ORDER_DESCENDING = 1, ORDER_CASE_SENSITIVE = 2, ORDER_NULLS_LAST = 8, ORDER_NULLS_ZERO = 16;

    /**
     * Stores, transactions, cursors, builders, queries and conditions all live here under long
     * handles; the concurrent map allows registering and lookup from transactions on different
     * threads.
     */
    private static final Map<Long, Object> handles = new ConcurrentHashMap<>();
    /**
     * Counting starts at 1, so 0 is never issued as a handle.
     */
    private static final AtomicLong lastHandle = new AtomicLong();

    static long register(Object o) {
        long handle = lastHandle.incrementAndGet();
        handles.put(handle, o);
        return handle;
    }

    @SuppressWarnings("unchecked")
    static <T> T get(long handle) {
        // A released or never-issued handle throws instead of giving null; the unchecked cast
        // fails only where the caller uses the object.
        Object o = handles.get(handle);
        if (o == null) throw new IllegalStateException("Unknown ObjectBox handle " + handle);
        return (T) o;
    }

    static void release(long handle) {
        // Removing a handle that is not present does nothing.
        handles.remove(handle);
    }

    // ---- model -------------------------------------------------------------------------------------------------

    static final class EntityModel {
        /**
         * The entity's model id, and the id of its property flagged FLAG_ID.
         */
        int id, idProperty;
        String name;
        /**
         * Property names to ids and back, both filled from the model.
         */
        final Map<String, Integer> propertyIds = new HashMap<>();
        final Map<Integer, String> propertyNames = new HashMap<>();
        final Map<Integer, String> toOneFields = new HashMap<>(); // relation property id -> ToOne field (virtual target)
        /**
         * Ids of properties flagged FLAG_UNIQUE, checked on every put.
         */
        final Set<Integer> unique = new HashSet<>();
    }

    static final class Store {
        final Map<String, EntityModel> entitiesByName = new HashMap<>();
        /**
         * The same EntityModel objects, keyed by model id.
         */
        final Map<Integer, EntityModel> entities = new HashMap<>();
        final Map<Integer, int[]> relations = new HashMap<>(); // relation id -> {source entity id, target entity id}
        /**
         * One permit allows one write transaction at a time per store.
         */
        final Semaphore writer = new Semaphore(1);
        /**
         * volatile, so a commit made on one thread is seen by transactions begun later on another
         * thread.
         */
        volatile Data committed = new Data();

        Store(byte[] modelBytes) {
            // Reads the FlatBuffers model that BoxStore passes in.
            Model model = Model.getRootAsModel(ByteBuffer.wrap(modelBytes));
            for (int e = 0; e < model.entitiesLength(); e++) {
                ModelEntity me = model.entities(e);
                EntityModel em = new EntityModel();
                // Model ids are narrowed to int, the type the shadows pass around.
                em.id = (int) me.id().id();
                em.name = me.name();
                for (int p = 0; p < me.propertiesLength(); p++) {
                    ModelProperty mp = me.properties(p);
                    int pid = (int) mp.id().id();
                    em.propertyIds.put(mp.name(), pid);
                    em.propertyNames.put(pid, mp.name());
                    if ((mp.flags() & FLAG_ID) != 0) em.idProperty = pid;
                    if ((mp.flags() & FLAG_UNIQUE) != 0) em.unique.add(pid);
                    // A property with a virtual target is a to-one relation, and the target names
                    // the ToOne field on the entity class.
                    if (mp.virtualTarget() != null) em.toOneFields.put(pid, mp.virtualTarget());
                }
                for (int r = 0; r < me.relationsLength(); r++) {
                    ModelRelation mr = me.relations(r);
                    // Standalone relations declared on this entity, with this entity as the
                    // source.
                    relations.put((int) mr.id().id(), new int[]{em.id, (int) mr.targetEntityId().id()});
                }
                entitiesByName.put(em.name, em);
                entities.put(em.id, em);
            }
        }

        EntityModel entity(String name) {
            EntityModel em = entitiesByName.get(name);
            if (em == null) throw new IllegalArgumentException("Entity not in the model: " + name);
            return em;
        }
    }

    /** One state of the store's contents. Tables and relation maps are shared between states until a write copies them. */
    static final class Data {
        /**
         * The shared empty table returned for entities that have no rows; writableRows copies it
         * into a new TreeMap before any put, so it stays empty.
         */
        static final TreeMap<Long, Map<Integer, Object>> NO_ROWS = new TreeMap<>();
        final Map<Integer, TreeMap<Long, Map<Integer, Object>>> rows = new HashMap<>();
        final Map<Integer, Long> sequences = new HashMap<>();
        final Map<Integer, TreeMap<Long, TreeSet<Long>>> links = new HashMap<>(); // relation id -> source id -> target ids

        /**
         * A shallow copy: tables, sequences and relation maps stay shared with the source until Tx
         * copies each one on its first write.
         */
        Data copy() {
            Data d = new Data();
            d.rows.putAll(rows);
            d.sequences.putAll(sequences);
            d.links.putAll(links);
            return d;
        }

        TreeMap<Long, Map<Integer, Object>> rows(int entityId) {
            return rows.getOrDefault(entityId, NO_ROWS);
        }

        TreeMap<Long, TreeSet<Long>> links(int relationId) {
            // The fresh empty map is not stored, so Tx.writableLinks puts its own copy into links
            // before any change.
            return links.getOrDefault(relationId, new TreeMap<>());
        }
    }

    // ---- transactions ------------------------------------------------------------------------------------------

    static final class Tx {
        final Store store;
        final boolean write;
        /**
         * Set to the thread that begins the transaction.
         */
        final Thread owner = Thread.currentThread();
        Data data;
        boolean active = true, recycled;
        /**
         * Tables and relations this transaction has already copied, so each is copied at most
         * once.
         */
        final Set<Integer> ownTables = new HashSet<>(), ownLinks = new HashSet<>();
        /**
         * A sorted set, so commit reports entity ids in ascending order.
         */
        final TreeSet<Integer> changed = new TreeSet<>();

        Tx(Store store, boolean write) {
            this.store = store;
            this.write = write;
            // Blocks while another write transaction holds the permit, and ignores interrupts
            // while waiting.
            if (write) store.writer.acquireUninterruptibly();
            // A write works on its own Data copy, while a read keeps the committed Data as it is.
            data = write ? store.committed.copy() : store.committed;
        }

        TreeMap<Long, Map<Integer, Object>> writableRows(int entityId) {
            if (!write) throw new IllegalStateException("Cannot put in a read transaction");
            // The first write to an entity copies its table, so the committed state and open reads
            // keep the old one; for example, three puts into one entity copy its table once.
            if (ownTables.add(entityId)) data.rows.put(entityId, new TreeMap<>(data.rows(entityId)));
            changed.add(entityId);
            return data.rows.get(entityId);
        }

        TreeMap<Long, TreeSet<Long>> writableLinks(int relationId) {
            // The target sets are copied as well, because modifyRelations and delete change them
            // in place.
            if (ownLinks.add(relationId)) {
                TreeMap<Long, TreeSet<Long>> copy = new TreeMap<>();
                data.links(relationId).forEach((source, targets) -> copy.put(source, new TreeSet<>(targets)));
                data.links.put(relationId, copy);
            }
            return data.links.get(relationId);
        }

        int[] commit() {
            // A read transaction, or one already ended, cannot commit.
            if (!write || !active) throw new IllegalStateException("Transaction is not an active write transaction");
            // Publishing replaces the whole state at once, and reads begun earlier keep their
            // Data.
            store.committed = data;
            end();
            return changed.isEmpty() ? null : changed.stream().mapToInt(Integer::intValue).toArray();
        }

        void end() {
            // The active check makes a second end on the same write leave the permit alone.
            if (write && active) store.writer.release();
            active = false;
        }

        void renew() {
            data = store.committed;
            active = true;
            recycled = false;
        }
    }

    // ---- cursors: puts, gets, removes, relations ---------------------------------------------------------------

    static final class Cur {
        final Tx tx;
        final EntityModel em;
        EntityInfo<?> info;
        Object boxStore;
        /**
         * Key of the row returned last, where nativeNextEntity continues.
         */
        long position;
        /**
         * The record being built across collect calls until a call with flag 2 stores it.
         */
        Map<Integer, Object> record;
        /**
         * One converter instance per converter class, made on first use.
         */
        final Map<Class<?>, PropertyConverter<Object, Object>> converters = new HashMap<>();

        Cur(Tx tx, EntityModel em) {
            this.tx = tx;
            this.em = em;
        }

        TreeMap<Long, Map<Integer, Object>> rows() {
            return tx.data.rows(em.id);
        }

        /** One collect call: flag 1 opens a record, flag 2 stores it under key (0: the next id) and returns its id. */
        long collect(long key, int flags, Object... idValuePairs) {
            // Calls without flag 1 add their pairs to the record opened earlier.
            if ((flags & 1) != 0) record = new HashMap<>();
            for (int i = 0; i < idValuePairs.length; i += 2) {
                int pid = (Integer) idValuePairs[i];
                Object value = idValuePairs[i + 1];
                // Pairs with id 0 or a null value are skipped, so a null property is not stored at
                // all.
                if (pid == 0 || value == null) continue;
                // Floats and doubles are stored as Double and other numbers as Long; coerce turns
                // them back into the field's type.
                if (value instanceof Float || value instanceof Double) value = ((Number) value).doubleValue();
                else if (value instanceof Number) value = ((Number) value).longValue();
                record.put(pid, value);
            }
            // Without flag 2 the record stays open and 0 is returned.
            if ((flags & 2) == 0) return 0;
            TreeMap<Long, Map<Integer, Object>> rows = tx.writableRows(em.id);
            long seq = tx.data.sequences.getOrDefault(em.id, 0L);
            // Key 0 takes the next sequence value: with sequence 4, key 0 gives id 5, while key 9
            // gives id 9 and raises the sequence to 9.
            long id = key != 0 ? key : seq + 1;
            for (int pid : em.unique) {
                Object value = record.get(pid);
                if (value == null) continue;
                for (Map.Entry<Long, Map<Integer, Object>> row : rows.entrySet()) {
                    // The row with the same id is skipped, so putting a row again with its own
                    // unique value is allowed.
                    if (row.getKey() != id && value.equals(row.getValue().get(pid))) {
                        // The record is dropped before the throw, so the next collect has to open
                        // a new one.
                        record = null;
                        throw new UniqueViolationException("Unique constraint for " + em.name + "." + em.propertyNames.get(pid)
                                + " would be violated by putting value " + value);
                    }
                }
            }
            // The id is also written into the row under the id property, so entities built from
            // the row carry their id.
            record.put(em.idProperty, id);
            rows.put(id, record);
            // Math.max keeps the sequence from going back when an explicit key is lower than it.
            tx.data.sequences.put(em.id, Math.max(seq, id));
            record = null;
            return id;
        }

        boolean delete(long id) {
            // An absent id returns false without copying the table.
            if (!rows().containsKey(id)) return false;
            tx.writableRows(em.id).remove(id);
            // Every relation with this entity at either end loses the id: as a source its link set
            // is removed, and as a target it is taken out of each set.
            for (Map.Entry<Integer, int[]> relation : tx.store.relations.entrySet()) {
                int[] ends = relation.getValue();
                if (ends[0] != em.id && ends[1] != em.id) continue;
                TreeMap<Long, TreeSet<Long>> links = tx.writableLinks(relation.getKey());
                if (ends[0] == em.id) links.remove(id);
                if (ends[1] == em.id) links.values().forEach(targets -> targets.remove(id));
            }
            return true;
        }

        void deleteAll() {
            // The keys are copied first, because each delete changes the table.
            for (Long id : new ArrayList<>(rows().keySet())) delete(id);
        }

        void modifyRelations(int relationId, long source, long[] targets, boolean remove) {
            TreeMap<Long, TreeSet<Long>> links = tx.writableLinks(relationId);
            // A new source gets an empty set first, and a set left empty after removals is
            // dropped.
            TreeSet<Long> set = links.computeIfAbsent(source, s -> new TreeSet<>());
            for (long target : targets) {
                if (remove) set.remove(target);
                else set.add(target);
            }
            if (set.isEmpty()) links.remove(source);
            // The source entity is marked changed so that commit reports it.
            tx.changed.add(em.id);
        }

        /** Rows of this cursor's entity linked to key by a standalone relation (backlink: rows that link to key). */
        List<Object> relationEntities(int relationId, long key, boolean backlink) {
            List<Object> result = new ArrayList<>();
            TreeMap<Long, TreeSet<Long>> links = tx.data.links(relationId);
            if (!backlink) {
                // Targets of key; addEntity leaves out ids that have no row in this cursor's
                // table.
                for (long id : links.getOrDefault(key, new TreeSet<>())) addEntity(result, id);
            } else {
                // For a backlink, every source whose target set holds key.
                links.forEach((source, targets) -> {
                    if (targets.contains(key)) addEntity(result, source);
                });
            }
            return result;
        }

        /** Rows of this cursor's entity whose to-one property propertyId points at key. */
        List<Object> backlinkEntities(int propertyId, long key) {
            List<Object> result = new ArrayList<>();
            // A full scan of this entity's rows; rows without the property are skipped.
            rows().forEach((id, row) -> {
                Object target = row.get(propertyId);
                if (target != null && (Long) target == key) result.add(entity(row));
            });
            return result;
        }

        private void addEntity(List<Object> result, long id) {
            Map<Integer, Object> row = rows().get(id);
            if (row != null) result.add(entity(row));
        }

        Object entity(Map.Entry<Long, Map<Integer, Object>> entry) {
            if (entry == null) return null;
            // Moves the position so nativeNextEntity continues after this row.
            position = entry.getKey();
            return entity(entry.getValue());
        }

        /** Builds the entity object from a row: fields by name, converters applied, to-one ids into their ToOne. */
        @SuppressWarnings("unchecked")
        Object entity(Map<Integer, Object> row) {
            Class<?> cls = info.getEntityClass();
            // newInstance may allocate without running a constructor, so field initializers may
            // not have run.
            Object entity = newInstance(cls);
            try {
                for (Property<?> p : info.getAllProperties()) {
                    Object value = row.get(p.id);
                    String toOne = em.toOneFields.get(p.id);
                    if (toOne != null) {
                        // When the ToOne field is null, as after allocation without a constructor,
                        // the target id is not set.
                        Object relation = field(cls, toOne).get(entity);
                        if (value != null && relation != null) ((io.objectbox.relation.ToOne<Object>) relation).setTargetId((Long) value);
                        continue;
                    }
                    Field field = field(cls, p.name);
                    // Converted properties go through the converter even when no value is stored,
                    // so the converter can receive null.
                    if (p.converterClass != null) {
                        PropertyConverter<Object, Object> converter = converters.get(p.converterClass);
                        if (converter == null) {
                            Constructor<?> c = p.converterClass.getDeclaredConstructor();
                            c.setAccessible(true);
                            converter = (PropertyConverter<Object, Object>) c.newInstance();
                            converters.put(p.converterClass, converter);
                        }
                        // coerce uses p.type, the stored property type, before the converter runs.
                        field.set(entity, converter.convertToEntityProperty(coerce(value, p.type)));
                    } else if (value != null) {
                        // Reached only when a value is stored; otherwise the field keeps what the
                        // constructor set.
                        field.set(entity, coerce(value, field.getType()));
                    }
                }
                // __boxStore is set only when the class declares it and
                // nativeSetBoxStoreForEntities has supplied a store.
                Field boxStoreField = fieldOrNull(cls, "__boxStore");
                if (boxStoreField != null && boxStore != null) boxStoreField.set(entity, boxStore);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not build " + cls.getName(), e);
            }
            return entity;
        }
    }

    /**
     * Cache of fields by class and name.
     */
    private static final Map<Class<?>, Map<String, Field>> fields = new ConcurrentHashMap<>();
    private static sun.misc.Unsafe unsafe;

    static Object newInstance(Class<?> cls) {
        try {
            // The no-arg constructor is used, private ones included.
            Constructor<?> c = cls.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (NoSuchMethodException e) {
            try {
                // Without a no-arg constructor the object is allocated through sun.misc.Unsafe,
                // which runs no constructor, so fields start at null, 0 or false.
                if (unsafe == null) {
                    Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
                    f.setAccessible(true);
                    unsafe = (sun.misc.Unsafe) f.get(null);
                }
                return unsafe.allocateInstance(cls);
            } catch (ReflectiveOperationException e2) {
                throw new RuntimeException("Could not allocate " + cls.getName(), e2);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not create " + cls.getName(), e);
        }
    }

    static Field fieldOrNull(Class<?> cls, String name) {
        // Walks from the class up through its superclasses, and the first declared match wins;
        // computeIfAbsent stores nothing when the function returns null, so a missing field is
        // searched for again on each call.
        return fields.computeIfAbsent(cls, c -> new ConcurrentHashMap<>()).computeIfAbsent(name, n -> {
            for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
                try {
                    Field f = c.getDeclaredField(n);
                    f.setAccessible(true);
                    return f;
                } catch (NoSuchFieldException ignored) {
                }
            }
            return null;
        });
    }

    static Field field(Class<?> cls, String name) {
        Field f = fieldOrNull(cls, name);
        if (f == null) throw new IllegalStateException("No field " + name + " in " + cls.getName());
        return f;
    }

    /** A stored value (Long, Double, String) as the given Java type. */
    static Object coerce(Object value, Class<?> type) {
        // Strings, byte arrays and null come back unchanged.
        if (!(value instanceof Number)) return value;
        Number n = (Number) value;
        // For example, a stored Long 1 becomes true for a boolean field and a Double 0.5 becomes
        // 0.5f for a float field; any type not listed gets the value unchanged.
        if (type == long.class || type == Long.class) return n.longValue();
        if (type == int.class || type == Integer.class) return n.intValue();
        if (type == short.class || type == Short.class) return n.shortValue();
        if (type == byte.class || type == Byte.class) return n.byteValue();
        if (type == char.class || type == Character.class) return (char) n.longValue();
        if (type == boolean.class || type == Boolean.class) return n.longValue() != 0;
        if (type == float.class || type == Float.class) return n.floatValue();
        if (type == double.class || type == Double.class) return n.doubleValue();
        return value;
    }

    // ---- queries -----------------------------------------------------------------------------------------------

    interface Condition {
        /**
         * The Data is passed in so that link conditions can look up rows of other entities.
         */
        boolean matches(Data data, Map<Integer, Object> row);
    }

    static final class Builder {
        final Store store;
        final EntityModel em;
        final List<Condition> conditions = new ArrayList<>();
        final List<int[]> orders = new ArrayList<>();
        /**
         * Every handle registered for this builder's conditions and links, all released in
         * destroy.
         */
        final List<Long> conditionHandles = new ArrayList<>();
        final List<Builder> links = new ArrayList<>();

        Builder(Store store, EntityModel em) {
            this.store = store;
            this.em = em;
        }

        long add(Condition c) {
            conditions.add(c);
            // Each condition gets a handle, because nativeCombine refers to conditions by handle.
            long handle = register(c);
            conditionHandles.add(handle);
            return handle;
        }

        /** Replaces the two conditions by their and/or. */
        long combine(long first, long second, boolean or) {
            Condition a = get(first), b = get(second);
            // The two parts leave the list so they are not also applied on their own; their
            // handles stay registered until destroy.
            conditions.remove(a);
            conditions.remove(b);
            return add(or ? (d, row) -> a.matches(d, row) || b.matches(d, row) : (d, row) -> a.matches(d, row) && b.matches(d, row));
        }

        /** A to-one link: rows whose relation property points at a target row that matches the returned builder. */
        Builder link(int targetEntityId, int propertyId) {
            Builder target = new Builder(store, store.entities.get(targetEntityId));
            links.add(target);
            // The target builder's conditions are read each time a row is tested, so conditions
            // added to it after this call still count.
            add((d, row) -> {
                Object id = row.get(propertyId);
                // A row whose property is absent, or points at no existing target row, fails.
                Map<Integer, Object> targetRow = id == null ? null : d.rows(targetEntityId).get((Long) id);
                return targetRow != null && target.all(d, targetRow);
            });
            return target;
        }

        boolean all(Data d, Map<Integer, Object> row) {
            // A builder with no conditions matches every row.
            for (Condition c : conditions) if (!c.matches(d, row)) return false;
            return true;
        }

        /** Sub-builders of links are never destroyed from Java: their handles go with their parent's. */
        void destroy() {
            conditionHandles.forEach(ObjectBoxStandIn::release);
            links.forEach(Builder::destroy);
        }
    }

    static Condition string(int pid, java.util.function.Predicate<String> test) {
        // A missing or non-string value fails every string test, the negated ones included.
        return (d, row) -> row.get(pid) instanceof String && test.test((String) row.get(pid));
    }

    static Condition number(int pid, java.util.function.LongPredicate test) {
        return (d, row) -> row.get(pid) instanceof Number && test.test(((Number) row.get(pid)).longValue());
    }

    static String fold(String s, boolean caseSensitive) {
        // Locale.ROOT keeps lower-casing the same whatever the default locale is.
        return caseSensitive ? s : s.toLowerCase(Locale.ROOT);
    }

    static final class Query {
        final EntityModel em;
        final List<Condition> conditions;
        final Comparator<Map<Integer, Object>> order;

        Query(Builder b) {
            em = b.em;
            // Copied so that later builder changes do not alter the query.
            conditions = new ArrayList<>(b.conditions);
            // Starts with every pair equal, so with no orders the sort keeps id order.
            Comparator<Map<Integer, Object>> order = (x, y) -> 0;
            // Each order breaks the ties left by the ones before it.
            for (int[] o : b.orders) order = order.thenComparing((x, y) -> compare(x.get(o[0]), y.get(o[0]), o[1]));
            this.order = order;
        }

        List<Map<Integer, Object>> rows(Cur cursor) {
            List<Map<Integer, Object>> result = new ArrayList<>();
            // Rows come from the TreeMap in ascending id order.
            for (Map<Integer, Object> row : cursor.tx.data.rows(em.id).values()) {
                boolean match = true;
                // Once a condition fails, && skips the remaining ones for that row.
                for (Condition c : conditions) match = match && c.matches(cursor.tx.data, row);
                if (match) result.add(row);
            }
            result.sort(order); // stable: ties stay in id order
            return result;
        }

        List<Object> find(Cur cursor, long offset, long limit) {
            List<Map<Integer, Object>> rows = rows(cursor);
            // An offset past the end gives an empty list, and limit 0 means no limit; for example,
            // 5 rows with offset 3 and limit 5 give rows 3 and 4.
            int from = (int) Math.min(offset, rows.size());
            int to = limit > 0 ? (int) Math.min(rows.size(), from + limit) : rows.size();
            List<Object> result = new ArrayList<>();
            for (Map<Integer, Object> row : rows.subList(from, to)) result.add(cursor.entity(row));
            return result;
        }

        Object findUnique(Cur cursor) {
            List<Map<Integer, Object>> rows = rows(cursor);
            // More than one match throws, and no match gives null.
            if (rows.size() > 1) throw new NonUniqueResultException("Query does not have a unique result (more than one result): " + rows.size());
            return rows.isEmpty() ? null : cursor.entity(rows.get(0));
        }

        /** Nulls first unless NULLS_LAST (or as 0 with NULLS_ZERO); strings case-insensitive unless CASE_SENSITIVE. */
        private static int compare(Object x, Object y, int flags) {
            // With NULLS_ZERO a missing value sorts as 0.
            if ((flags & ORDER_NULLS_ZERO) != 0) {
                if (x == null) x = 0L;
                if (y == null) y = 0L;
            }
            if (x == null || y == null) {
                // Nulls sort before values, or after them with NULLS_LAST; DESCENDING does not
                // change this because this branch returns first.
                int r = x == y ? 0 : x == null ? -1 : 1;
                return (flags & ORDER_NULLS_LAST) != 0 ? -r : r;
            }
            int r;
            if (x instanceof String) {
                r = (flags & ORDER_CASE_SENSITIVE) != 0 ? ((String) x).compareTo((String) y)
                        : String.CASE_INSENSITIVE_ORDER.compare((String) x, (String) y);
            } else if (x instanceof Double || y instanceof Double) {
                r = Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
            } else {
                r = Long.compare(((Number) x).longValue(), ((Number) y).longValue());
            }
            return (flags & ORDER_DESCENDING) != 0 ? -r : r;
        }
    }
}
