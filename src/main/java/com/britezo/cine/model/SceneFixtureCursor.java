/*
 * Writes SceneFixture objects to ObjectBox storage. put saves a pending parent Scene first. It
 * then sends the fixture's nineteen properties to one native record over four collect calls, with
 * the dmxChannelValues list going through DmxChannelValueConverter. After the id is known, it
 * applies changes to the groupOfFixture to-many list.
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
 * Cursor for DB entity "SceneFixture".
 */
public final class SceneFixtureCursor extends Cursor<SceneFixture> {
  private static final SceneFixture_.SceneFixtureIdGetter ID_GETTER = SceneFixture_.__ID_GETTER;

  private final static int __ID_name = SceneFixture_.name.id;
  private final static int __ID_bgColor = SceneFixture_.bgColor.id;
  private final static int __ID_no = SceneFixture_.no.id;
  private final static int __ID_model = SceneFixture_.model.id;
  private final static int __ID_fixtureType = SceneFixture_.fixtureType.id;
  private final static int __ID_brand = SceneFixture_.brand.id;
  private final static int __ID_imgUrl = SceneFixture_.imgUrl.id;
  private final static int __ID_line = SceneFixture_.line.id;
  private final static int __ID_startChannel = SceneFixture_.startChannel.id;
  private final static int __ID_libraryId = SceneFixture_.libraryId.id;
  private final static int __ID_libraryType = SceneFixture_.libraryType.id;
  private final static int __ID_layoutPos = SceneFixture_.layoutPos.id;
  private final static int __ID_lightColor = SceneFixture_.lightColor.id;
  private final static int __ID_isSelected = SceneFixture_.isSelected.id;
  private final static int __ID_modeName = SceneFixture_.modeName.id;
  private final static int __ID_modeDmxChannelCount = SceneFixture_.modeDmxChannelCount.id;
  private final static int __ID_libraryDMXChannelModeId = SceneFixture_.libraryDMXChannelModeId.id;
  private final static int __ID_dmxChannelValues = SceneFixture_.dmxChannelValues.id;
  private final static int __ID_sceneOfFixtureId = SceneFixture_.sceneOfFixtureId.id;

  private final DmxChannelValueConverter dmxChannelValuesConverter = new DmxChannelValueConverter();

  public SceneFixtureCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, SceneFixture_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(SceneFixture entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(SceneFixture entity) {
    ToOne<Scene> sceneOfFixture = entity.sceneOfFixture;
    // Stores the parent Scene only when it is new or changed, so that sceneOfFixtureId below holds
    // a real id. The scene cursor is closed in finally.
    if (sceneOfFixture != null && sceneOfFixture.internalRequiresPutTarget()) {
      Cursor<Scene> targetCursor = getRelationTargetCursor(Scene.class);
      try {
        sceneOfFixture.internalPutTarget(targetCursor);
      } finally {
      targetCursor.close();
      }
    }

    String name = entity.getName();
    int __id_name = name != null ? __ID_name : 0;
    String bgColor = entity.getBgColor();
    int __id_bgColor = bgColor != null ? __ID_bgColor : 0;
    String model = entity.getModel();
    int __id_model = model != null ? __ID_model : 0;
    String brand = entity.getBrand();
    int __id_brand = brand != null ? __ID_brand : 0;

    // Flag 1 starts the record with the first four strings. A null string gets slot id 0 and is
    // skipped.
    collect400000(cursor, 0, 1, __id_name, name, __id_bgColor, bgColor, __id_model, model, __id_brand, brand);

    String imgUrl = entity.getImgUrl();
    int __id_imgUrl = imgUrl != null ? __ID_imgUrl : 0;
    String libraryId = entity.getLibraryId();
    int __id_libraryId = libraryId != null ? __ID_libraryId : 0;
    String modeName = entity.getModeName();
    int __id_modeName = modeName != null ? __ID_modeName : 0;
    List<DmxChannelValue> dmxChannelValues = entity.dmxChannelValues;
    int __id_dmxChannelValues = dmxChannelValues != null ? __ID_dmxChannelValues : 0;

    // This second batch of object values uses flag 0, so it neither starts nor finishes the
    // record. The channel-value list is converted only when it is non-null.
    collect400000(cursor, 0, 0, __id_imgUrl, imgUrl, __id_libraryId, libraryId, __id_modeName, modeName, __id_dmxChannelValues, __id_dmxChannelValues != 0 ? dmxChannelValuesConverter.convertToDatabaseValue(dmxChannelValues) : null);

    // Numeric fields. The parent link is stored as the plain target id read from the ToOne.
    collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_libraryDMXChannelModeId, entity.getLibraryDMXChannelModeId(), __ID_sceneOfFixtureId, entity.sceneOfFixture.getTargetId(), __ID_no, entity.getNo(), __ID_fixtureType, entity.getFixtureType(), __ID_line, entity.getLine(), __ID_startChannel, entity.getStartChannel(), 0, 0, 0, 0);

    // Flag 2 closes the record and returns its id, which is newly assigned when the fixture's id
    // was 0. isSelected is stored as 1 or 0.
    long __insertedId = collect313311(cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null, __ID_libraryType, entity.getLibraryType(), __ID_layoutPos, entity.getLayoutPos(), __ID_lightColor, entity.getLightColor(), __ID_modeDmxChannelCount, entity.getModeDmxChannelCount(), __ID_isSelected, entity.isSelected() ? 1 : 0, 0, 0, 0, 0, 0, 0);
    // Set before groupOfFixture is applied, since those relation rows reference this id.
    entity.setId(__insertedId);
    attachEntity(entity);

    // apply to-many relations
    checkApplyToManyToDb(entity.groupOfFixture, SceneFixtureGroup.class);
    return __insertedId;
  }
  private void attachEntity(SceneFixture entity) {
    // Lets lazy relation loading on this fixture reach the store.
    entity.__boxStore = boxStoreForEntities;
  }

  /**
   * Builds a SceneFixtureCursor for the store on a given transaction and native handle.
   */
  static final class Factory implements CursorFactory<SceneFixture> {
    @Override
    public Cursor<SceneFixture> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new SceneFixtureCursor(tx, cursor, boxStore);
    }
  }
}
