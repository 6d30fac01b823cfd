/*
 * Writes ScenePreset entities into the ObjectBox store. put first stores a pending Scene target of
 * the sceneOfPresets relation. It then sends the fields in two native calls keyed by property ids
 * cached from ScenePreset_, writes the returned id back onto the entity and attaches the store to
 * it. List and FxType fields pass through per-cursor converters and are written as strings or an
 * int. ScenePreset_ hands the nested Factory to ObjectBox, which uses it to build this cursor
 * within a transaction.
 */
package com.britezo.cine.model;

import com.britezo.cine.data.DimGradientFxParam;
import com.britezo.cine.data.FxType;
import com.britezo.cine.data.StrobeParam;
import com.britezo.cine.data.SystemFxParam;
import com.britezo.cine.model.convert.DimGradientParamListConverter;
import com.britezo.cine.model.convert.FxTypeConverter;
import com.britezo.cine.model.convert.PresetFixturesConverter;
import com.britezo.cine.model.convert.StrobeParamListConverter;
import com.britezo.cine.model.convert.SystemFxParamListConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.List;

public final class ScenePresetCursor extends Cursor<ScenePreset> {

    /**
     * Each converter turns one field's in-memory value into the string or int that put writes:
     * presetFxType becomes an int and the four lists become strings.
     */
    private final FxTypeConverter presetFxTypeConverter = new FxTypeConverter();
    private final PresetFixturesConverter presetFixturesConverter = new PresetFixturesConverter();
    private final SystemFxParamListConverter fxProgramListConverter = new SystemFxParamListConverter();
    private final StrobeParamListConverter strobeParamListConverter = new StrobeParamListConverter();
    private final DimGradientParamListConverter extFxParamListConverter = new DimGradientParamListConverter();

    private static final ScenePreset_.ScenePresetIdGetter ID_GETTER = ScenePreset_.__ID_GETTER;

    /**
     * Property ids cached from ScenePreset_ so put can pass them straight to the native calls.
     */
    private static final int __ID_name = ScenePreset_.name.id;
    private static final int __ID_hexColor = ScenePreset_.hexColor.id;
    private static final int __ID_fadeTime = ScenePreset_.fadeTime.id;
    private static final int __ID_onlySaveSelectedFixture = ScenePreset_.onlySaveSelectedFixture.id;
    private static final int __ID_isSelected = ScenePreset_.isSelected.id;
    private static final int __ID_progress = ScenePreset_.progress.id;
    private static final int __ID_order = ScenePreset_.order.id;
    private static final int __ID_presetFxType = ScenePreset_.presetFxType.id;
    private static final int __ID_presetFixtures = ScenePreset_.presetFixtures.id;
    private static final int __ID_fxProgramList = ScenePreset_.fxProgramList.id;
    private static final int __ID_strobeParamList = ScenePreset_.strobeParamList.id;
    private static final int __ID_extFxParamList = ScenePreset_.extFxParamList.id;
    private static final int __ID_sceneOfPresetsId = ScenePreset_.sceneOfPresetsId.id;

    public ScenePresetCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ScenePreset_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ScenePreset entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(ScenePreset entity) {
        // A new or changed Scene target is stored first so that getTargetId in the second call
        // returns its id. The target cursor is closed in finally even if that put throws.
        ToOne<Scene> sceneOfPresets = entity.sceneOfPresets;
        if (sceneOfPresets != null && sceneOfPresets.internalRequiresPutTarget()) {
            Cursor<Scene> targetCursor = getRelationTargetCursor(Scene.class);
            try {
                sceneOfPresets.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }


        String name = entity.getName();
        // A property id of 0 leaves a slot unused, so a null field is left out of the write
        // instead of being stored.
        int __id1 = name != null ? __ID_name : 0;
        String hexColor = entity.getHexColor();
        int __id2 = hexColor != null ? __ID_hexColor : 0;

        List<PresetFixture> presetFixtures = entity.getPresetFixtures();
        int __id6 = presetFixtures != null ? __ID_presetFixtures : 0;

        List<SystemFxParam> fxProgramList = entity.getFxProgramList();
        int __id9 = fxProgramList != null ? __ID_fxProgramList : 0;


        // Flag 1 starts the put before any id is known and carries the four string slots, two of
        // them converted lists. The record is only complete after the second call.
        collect400000(this.cursor, 0, 1,
                __id1, name,
                __id2, hexColor,
                __id6, __id6 != 0 ? presetFixturesConverter.convertToDatabaseValue(presetFixtures) : null,
                __id9, __id9 != 0 ? fxProgramListConverter.convertToDatabaseValue(fxProgramList) : null
        );
        List<StrobeParam> strobeParamList = entity.getStrobeParamList();
        int __id14 = strobeParamList != null ? __ID_strobeParamList : 0;

        List<DimGradientFxParam> extFxParamList = entity.getExtFxParamList();
        int __id15 = extFxParamList != null ? __ID_extFxParamList : 0;

        FxType presetFxType = entity.getPresetFxType();
        int __id13 = presetFxType != null ? __ID_presetFxType : 0;

        // Flag 2 finishes the put under entity.getId() and returns the assigned id, which is a new
        // one when getId() was 0. Slot order is three strings, a byte array, three longs, three
        // ints, a float and a double. The scene id, fadeTime and order take the longs;
        // presetFxType and the two booleans (as 1 or 0) take the ints; progress takes the float.
        long __assignedId = collect313311(this.cursor, entity.getId(), 2,
                __id14, __id14 != 0 ? strobeParamListConverter.convertToDatabaseValue(strobeParamList) : null,
                __id15, __id15 != 0 ? extFxParamListConverter.convertToDatabaseValue(extFxParamList) : null,
                0, null,
                0, null,
                __ID_sceneOfPresetsId, entity.sceneOfPresets.getTargetId(),
                __ID_fadeTime, entity.getFadeTime(),
                __ID_order, entity.getOrder(),
                __id13, __id13 != 0 ? presetFxTypeConverter.convertToDatabaseValue(presetFxType) : 0,
                __ID_onlySaveSelectedFixture, entity.getOnlySaveSelectedFixture() ? 1 : 0,
                __ID_isSelected, entity.isSelected() ? 1 : 0,
                __ID_progress, entity.getProgress(),
                0, 0.0
        );

        // Storing the id lets a later put update this record instead of inserting another.
        entity.setId(__assignedId);

        attachEntity(entity);
        return __assignedId;
    }

    /**
     * Gives the entity this cursor's store so its relations can load their targets after the put.
     */
    private void attachEntity(ScenePreset entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Returned by ScenePreset_.__CURSOR_FACTORY; ObjectBox passes in the transaction and the
     * native cursor handle.
     */
    static final class Factory implements CursorFactory<ScenePreset> {
        @Override
        public Cursor<ScenePreset> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ScenePresetCursor(tx, cursor, boxStore);
        }
    }
}
