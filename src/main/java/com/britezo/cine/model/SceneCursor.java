/*
 * Writes Scene objects into ObjectBox storage through a native cursor. put first stores an unsaved
 * linked Project so that its id is known. It then passes the scene's properties to one native
 * record in three collect calls, converting the list, config and connection values with the
 * converter fields. Once the scene has its id, it applies pending changes to the five to-many
 * lists.
 */
package com.britezo.cine.model;

import com.britezo.cine.data.ConnectWay;
import com.britezo.cine.model.convert.ACNNodeConverter;
import com.britezo.cine.model.convert.ArtNetNodeConverter;
import com.britezo.cine.model.convert.ConnectConfigConverter;
import com.britezo.cine.model.convert.ConnectWayConverter;
import com.britezo.cine.model.convert.PanelStateConverter;
import com.britezo.cine.ui.homepage.effectediting.preset.ScenePresetManager;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * Cursor for DB entity "Scene".
 */
public final class SceneCursor extends Cursor<Scene> {
  private static final Scene_.SceneIdGetter ID_GETTER = Scene_.__ID_GETTER;

  /**
   * Model property ids are read once from Scene_. Each collect call pairs one of them with a
   * value, or passes 0 instead to leave that slot out.
   */
  private final static int __ID_createDate = Scene_.createDate.id;
  private final static int __ID_modifyDate = Scene_.modifyDate.id;
  private final static int __ID_name = Scene_.name.id;
  private final static int __ID_isDemo = Scene_.isDemo.id;
  private final static int __ID_fixtureNum = Scene_.fixtureNum.id;
  private final static int __ID_connectWay = Scene_.connectWay.id;
  private final static int __ID_maxFixtureNo = Scene_.maxFixtureNo.id;
  private final static int __ID_jsonUUID = Scene_.jsonUUID.id;
  private final static int __ID_presetPanelState = Scene_.presetPanelState.id;
  private final static int __ID_artNetNodes = Scene_.artNetNodes.id;
  private final static int __ID_sACNNodes = Scene_.sACNNodes.id;
  private final static int __ID_connectConfig = Scene_.connectConfig.id;
  private final static int __ID_projectId = Scene_.projectId.id;

  /**
   * There is one converter per custom-typed property, held per cursor instance and called only for
   * non-null values.
   */
  private final ConnectWayConverter connectWayConverter = new ConnectWayConverter();

  private final PanelStateConverter presetPanelStateConverter = new PanelStateConverter();

  private final ArtNetNodeConverter artNetNodesConverter = new ArtNetNodeConverter();

  private final ACNNodeConverter sACNNodesConverter = new ACNNodeConverter();

  private final ConnectConfigConverter connectConfigConverter = new ConnectConfigConverter();

  public SceneCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, Scene_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(Scene entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(Scene entity) {
    ToOne<Project> project = entity.project;
    // Only a target that still needs writing, such as a new Project with id 0, is put here, so the
    // scene row can store its id in projectId. The relation cursor is closed even if that put
    // throws.
    if (project != null && project.internalRequiresPutTarget()) {
      Cursor<Project> targetCursor = getRelationTargetCursor(Project.class);
      try {
        project.internalPutTarget(targetCursor);
      } finally {
      targetCursor.close();
      }
    }

    String name = entity.getName();
    // A null value sets the slot id to 0, so the property is left out instead of being converted.
    int __id_name = name != null ? __ID_name : 0;
    String jsonUUID = entity.getJsonUUID();
    int __id_jsonUUID = jsonUUID != null ? __ID_jsonUUID : 0;
    List<ArtNetNode> artNetNodes = entity.artNetNodes;
    int __id_artNetNodes = artNetNodes != null ? __ID_artNetNodes : 0;
    List<ACNNode> sACNNodes = entity.getSACNNodes();
    int __id_sACNNodes = sACNNodes != null ? __ID_sACNNodes : 0;

    // Flag 1 opens a new native record. Id 0 is passed because the record is not finished yet.
    collect400000(cursor, 0, 1, __id_name, name, __id_jsonUUID, jsonUUID, __id_artNetNodes, __id_artNetNodes != 0 ? artNetNodesConverter.convertToDatabaseValue(artNetNodes) : null, __id_sACNNodes, __id_sACNNodes != 0 ? sACNNodesConverter.convertToDatabaseValue(sACNNodes) : null);

    ConnectConfig connectConfig = entity.getConnectConfig();
    int __id_connectConfig = connectConfig != null ? __ID_connectConfig : 0;
    ConnectWay connectWay = entity.getConnectWay();
    int __id_connectWay = connectWay != null ? __ID_connectWay : 0;

    // Fills the scalar fields, including the project's target id. connectConfig's converted value
    // uses the first object slot, and connectWay's uses an int slot that falls back to 0 when it
    // is null.
    collect313311(this.cursor, 0, 0, __id_connectConfig, __id_connectConfig != 0 ? connectConfigConverter.convertToDatabaseValue(connectConfig) : null, 0, null, 0, null, 0, null, __ID_createDate, entity.getCreateDate(), __ID_modifyDate, entity.getModifyDate(), __ID_projectId, entity.project.getTargetId(), __ID_fixtureNum, entity.getFixtureNum(), __id_connectWay, __id_connectWay != 0 ? connectWayConverter.convertToDatabaseValue(connectWay) : 0, __ID_maxFixtureNo, entity.getMaxFixtureNo(), 0, 0, 0, 0);

    ScenePresetManager.PanelState presetPanelState = entity.getPresetPanelState();
    int __id_presetPanelState = presetPanelState != null ? __ID_presetPanelState : 0;

    // Flag 2 completes the record. With the scene's current id the native side overwrites that
    // record, and with id 0 it assigns and returns a new id.
    long __insertedId = collect004000(this.cursor, entity.getId(), 2, __id_presetPanelState, __id_presetPanelState != 0 ? presetPanelStateConverter.convertToDatabaseValue(presetPanelState) : 0, __ID_isDemo, entity.isDemo() ? 1 : 0, 0, 0, 0, 0);
    // The id is written back before the relations are applied, since the to-many links need the
    // owning scene's id.
    entity.setId(__insertedId);
    attachEntity(entity);
    
    // apply to-many relations
    checkApplyToManyToDb(entity.fixtures, SceneFixture.class);
    checkApplyToManyToDb(entity.fixtureGroups, SceneFixtureGroup.class);
    checkApplyToManyToDb(entity.samplePoints, CameraMappingSamplePoint.class);
    checkApplyToManyToDb(entity.scenePresets, ScenePreset.class);
    checkApplyToManyToDb(entity.sceneRecords, DmxRecordInfo.class);
    return __insertedId;
  }
  private void attachEntity(Scene entity) {
    // Gives the entity the store reference that its lazy relations use to load their targets.
    entity.__boxStore = boxStoreForEntities;
  }

  /**
   * Lets the store create a SceneCursor for a given transaction and native cursor handle.
   */
  static final class Factory implements CursorFactory<Scene> {
    @Override
    public Cursor<Scene> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new SceneCursor(tx, cursor, boxStore);
    }
  }
}
