/*
 * Writes DmxRecordInfo objects into an ObjectBox store. put first saves a pending Scene target of
 * the scene relation. It then sends the strings and timestamps in an opening collect call, and the
 * scene id in a closing call that yields the stored id. Property ids come from DmxRecordInfo_.
 */
package com.britezo.cine.model;

import com.britezo.cine.model.convert.DmxRecordInfoLineConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.List;

public final class DmxRecordInfoCursor extends Cursor<DmxRecordInfo> {


    public DmxRecordInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DmxRecordInfo_.__INSTANCE, boxStore);
    }

    private static final DmxRecordInfo_.DmxRecordInfoIdGetter ID_GETTER = DmxRecordInfo_.__ID_GETTER;
	/**
	 * Turns the line list into a string; it is called only when the list is non-null.
	 */
	private final DmxRecordInfoLineConverter lineConverter = new DmxRecordInfoLineConverter();
    private static final int __ID_name = DmxRecordInfo_.name.id;
    private static final int __ID_time = DmxRecordInfo_.time.id;
    private static final int __ID_fileName = DmxRecordInfo_.fileName.id;
    private static final int __ID_lines = DmxRecordInfo_.lines.id;
    private static final int __ID_createDate = DmxRecordInfo_.createDate.id;
    private static final int __ID_modifyDate = DmxRecordInfo_.modifyDate.id;
    private static final int __ID_sceneId = DmxRecordInfo_.sceneId.id;

    @Override
    public long getId(DmxRecordInfo entity) {
        return ID_GETTER.getId(entity);
    }

    @SuppressWarnings("unchecked")
	@Override
    public long put(DmxRecordInfo entity) {
        ToOne<Scene> scene = entity.scene;
        // Saving a new Scene first gives it an id before sceneId is read below; the Scene cursor
        // is closed even if that put fails.
        if (scene != null && scene.internalRequiresPutTarget()) {
            Cursor<Scene> targetCursor = getRelationTargetCursor(Scene.class);
            try {
                scene.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        int __id2 = 0;

		String name = entity.getName();
		// A property id of 0 makes collect skip the slot, so a null name is not written.
		__id2 = name != null ? __ID_name : 0;

		String fileName = entity.getFileName();
		int __id4 = fileName != null ? __ID_fileName : 0;

		List<Integer> lines = entity.getLines();
		int __id5 = lines != null ? __ID_lines : 0;

		String lines_converted = __id5 != 0 ? lineConverter.convertToDatabaseValue(lines) : null;

        // Opening call: flag 1 with key 0, three string slots and three long slots; the remaining
        // pairs are zero.
        collect313311(cursor, 0, 1, __id2, name, __id4, fileName, __id5, lines_converted, 0, null, __ID_time, entity.getTime(), __ID_createDate, entity.getCreateDate(), __ID_modifyDate, entity.getModifyDate(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

		// Closing call: flag 2 with the entity id and the Scene target id; an id of 0 gets a new
		// id from the store, which is set back on the entity.
		long __assignedId = collect313311(cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null, __ID_sceneId, entity.scene.getTargetId(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);

        attachEntity(entity);

        return __assignedId;
    }

    private void attachEntity(DmxRecordInfo entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<DmxRecordInfo> {
        public Cursor<DmxRecordInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DmxRecordInfoCursor(tx, cursor, boxStore);
        }
    }
}
