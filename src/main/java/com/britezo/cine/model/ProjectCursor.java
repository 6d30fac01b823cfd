/*
 * Writes Project objects into the store for ObjectBox. The nested Factory builds a cursor from a
 * transaction and native handle. put() packs the entity's fields into one native call, stores the
 * returned id back on the object, attaches the store and then saves the scenes list.
 */
package com.britezo.cine.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * CURSOR class: low-level database operations for a persisted entity.
 * Experts only: usually, ObjectBox users use Box only.
 */
public final class ProjectCursor extends Cursor<Project> {

    static final class Factory implements CursorFactory<Project> {
        @Override
        public Cursor<Project> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ProjectCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final Project_.ProjectIdGetter ID_GETTER = Project_.__ID_GETTER;

    private final static int createDateId = Project_.createDate.id;
    private final static int modifyDateId = Project_.modifyDate.id;
    private final static int nameId = Project_.name.id;
    private final static int isDemoId = Project_.isDemo.id;

    public ProjectCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, Project_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public long getId(Project entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(Project entity) {
        String name = entity.getName();
        int __id4 = name != null ? nameId : 0;

        // Fields travel as property-id and value pairs, and slots with id 0 carry nothing. That is
        // how a null name is left unwritten, and isDemo is passed as 1 or 0 in a numeric slot.
        long __assignedId = collect313311(cursor, entity.getId(), 3, __id4, name, 0, null, 0, null, 0, null, createDateId, entity.getCreateDate(), modifyDateId, entity.getModifyDate(), isDemoId, entity.isDemo() ? 1L : 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setId(__assignedId);

        attachEntity(entity);

        // 处理一对多关系
        checkApplyToManyToDb(entity.scenes, Scene.class);
        return __assignedId;
    }

    private void attachEntity(Project entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
