/*
 * Writes SceneLibraryDMXChannelMode objects through ObjectBox's native cursor. put first saves a
 * pending LibraryDMXChannelMode target. It then sends the scene id, the target id and the used
 * fixture count in one native call, writes the returned id back and attaches the store to the
 * entity. The Factory lets SceneLibraryDMXChannelMode_.__CURSOR_FACTORY create instances for a
 * transaction.
 */
package com.britezo.cine.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class SceneLibraryDMXChannelModeCursor extends Cursor<SceneLibraryDMXChannelMode> {
    private final static SceneLibraryDMXChannelMode_.SceneLibraryDMXChannelModeIdGetter ID_GETTER = SceneLibraryDMXChannelMode_.__ID_GETTER;

    /**
     * Model property ids taken from the meta class (2, 4 and 3); they form the id half of each
     * pair handed to the native call.
     */
    private final static int __ID_sceneId = SceneLibraryDMXChannelMode_.sceneId.id;
    private final static int __ID_usedFixtureNum = SceneLibraryDMXChannelMode_.usedFixtureNum.id;
    private final static int __ID_libraryDMXChannelModeId = SceneLibraryDMXChannelMode_.libraryDMXChannelModeId.id;


    public SceneLibraryDMXChannelModeCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SceneLibraryDMXChannelMode_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SceneLibraryDMXChannelMode entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(SceneLibraryDMXChannelMode entity) {
        ToOne<LibraryDMXChannelMode> libraryDMXChannelMode = entity.libraryDMXChannelMode;
        // A target that still needs saving is put first, so that getTargetId below returns its
        // assigned id. The target cursor is closed in finally even if that put throws.
        if (libraryDMXChannelMode != null && libraryDMXChannelMode.internalRequiresPutTarget()) {
            Cursor<LibraryDMXChannelMode> targetCursor = getRelationTargetCursor(LibraryDMXChannelMode.class);
            try {
                libraryDMXChannelMode.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        // Only three (property id, value) pairs carry data; every other slot is padded with a 0 id
        // and a null or 0 value.
        long __assignedId = collect313311(cursor, entity.getId(), 3, 0,null, 0, null, 0, null, 0, null,
            __ID_sceneId, entity.getSceneId(), __ID_libraryDMXChannelModeId, entity.libraryDMXChannelMode.getTargetId(), __ID_usedFixtureNum, entity.getUsedFixtureNum(), 0, 0, 0,0, 0, 0, 0, 0, 0, 0);
        // Writes the returned id back so a newly inserted entity knows its key.
        entity.setId(__assignedId);

        attachEntity(entity);
        return __assignedId;
    }

    /**
     * Stores the cursor's boxStoreForEntities on the entity, for later relation access.
     */
    private void attachEntity(SceneLibraryDMXChannelMode entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<SceneLibraryDMXChannelMode> {
        @Override
        public Cursor<SceneLibraryDMXChannelMode> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SceneLibraryDMXChannelModeCursor(tx, cursor, boxStore);
        }
    }
}
