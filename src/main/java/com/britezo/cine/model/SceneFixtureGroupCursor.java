/*
 * Writes SceneFixtureGroup objects to ObjectBox storage in the same order as the other cursors. It
 * stores a pending parent Scene, sends the properties to a native record in two collect calls,
 * writes the returned id back, and then applies the fixturesOfGroup to-many list. dmxChannelValues
 * is the only property that goes through a converter.
 */
package com.britezo.cine.model;

import com.britezo.cine.model.convert.DmxChannelValueConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * Cursor for DB entity "SceneFixtureGroup".
 */
public final class SceneFixtureGroupCursor extends Cursor<SceneFixtureGroup> {
  private static final SceneFixtureGroup_.SceneFixtureGroupIdGetter ID_GETTER = SceneFixtureGroup_.__ID_GETTER;

  private final static int __ID_name = SceneFixtureGroup_.name.id;
  private final static int __ID_bgColor = SceneFixtureGroup_.bgColor.id;
  private final static int __ID_isSelected = SceneFixtureGroup_.isSelected.id;
  private final static int __ID_libraryId = SceneFixtureGroup_.libraryId.id;
  private final static int __ID_modeName = SceneFixtureGroup_.modeName.id;
  private final static int __ID_libraryDMXChannelModeId = SceneFixtureGroup_.libraryDMXChannelModeId.id;
  private final static int __ID_dmxChannelValues = SceneFixtureGroup_.dmxChannelValues.id;
  private final static int __ID_sceneOfGroupId = SceneFixtureGroup_.sceneOfGroupId.id;

  private final DmxChannelValueConverter dmxChannelValuesConverter = new DmxChannelValueConverter();

  public SceneFixtureGroupCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, SceneFixtureGroup_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(SceneFixtureGroup entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(SceneFixtureGroup entity) {
    ToOne<Scene> sceneOfGroup = entity.sceneOfGroup;
    // A new or changed parent scene is put first, so that sceneOfGroupId gets a real id. The
    // target cursor is released in finally.
    if (sceneOfGroup != null && sceneOfGroup.internalRequiresPutTarget()) {
      Cursor<Scene> targetCursor = getRelationTargetCursor(Scene.class);
      try {
        sceneOfGroup.internalPutTarget(targetCursor);
      } finally {
      targetCursor.close();
      }
    }

    String name = entity.getName();
    int __id_name = name != null ? __ID_name : 0;
    String bgColor = entity.getBgColor();
    int __id_bgColor = bgColor != null ? __ID_bgColor : 0;
    String libraryId = entity.getLibraryId();
    int __id_libraryId = libraryId != null ? __ID_libraryId : 0;
    String modeName = entity.getModeName();
    int __id_modeName = modeName != null ? __ID_modeName : 0;

    // Flag 1 opens the record with the four string properties. Null strings get slot id 0 and are
    // left out.
    collect400000(cursor, 0, 1, __id_name, name, __id_bgColor, bgColor, __id_libraryId, libraryId, __id_modeName, modeName);

    List<DmxChannelValue> dmxChannelValues = entity.dmxChannelValues;
    int __id_dmxChannelValues = dmxChannelValues != null ? __ID_dmxChannelValues : 0;

    // Completes the record in a single call with flag 2 and returns the stored or newly assigned
    // id. The converted channel list goes in the first object slot, and isSelected is stored as 1
    // or 0.
    long __insertedId = collect313311(cursor, entity.getId(), 2, __id_dmxChannelValues, __id_dmxChannelValues != 0 ? dmxChannelValuesConverter.convertToDatabaseValue(dmxChannelValues) : null, 0, null, 0, null, 0, null, __ID_libraryDMXChannelModeId, entity.getLibraryDMXChannelModeId(), __ID_sceneOfGroupId, entity.sceneOfGroup.getTargetId(), __ID_isSelected, entity.isSelected() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    // Written back before fixturesOfGroup is applied, since those links need the group's id.
    entity.setId(__insertedId);
    attachEntity(entity);

    // apply to-many relations
    checkApplyToManyToDb(entity.fixturesOfGroup, SceneFixture.class);
    return __insertedId;
  }
  private void attachEntity(SceneFixtureGroup entity) {
    // Gives the group the store reference that its lazy relations load through.
    entity.__boxStore = boxStoreForEntities;
  }

  /**
   * Builds a SceneFixtureGroupCursor for the store on a given transaction and native handle.
   */
  static final class Factory implements CursorFactory<SceneFixtureGroup> {
    @Override
    public Cursor<SceneFixtureGroup> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new SceneFixtureGroupCursor(tx, cursor, boxStore);
    }
  }
}
