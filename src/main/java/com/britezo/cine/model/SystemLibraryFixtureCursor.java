/*
 * Writes SystemLibraryFixture objects into the store through ObjectBox's native collect calls. put
 * reads every field from the entity and sends the four plain strings in a first call. A completing
 * call then sends the converted channel-mode list, the numbers and the flag, and its returned id
 * is copied back into the entity. Property ids are cached from SystemLibraryFixture_ when the
 * class loads.
 */
package com.britezo.cine.model;

import com.britezo.cine.model.convert.DMXChannelModeListConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

/**
 * Cursor implementation for "SystemLibraryFixture". Note that this implementation is not returned by CursorFactory,
 * instead its static inner class is.
 */
@SuppressWarnings("ALL")
public final class SystemLibraryFixtureCursor extends Cursor<SystemLibraryFixture> {
    // @formatter:off
    private static final SystemLibraryFixture_.SystemLibraryFixtureIdGetter ID_GETTER = SystemLibraryFixture_.__ID_GETTER;
    /**
     * Each cursor has its own converter, which turns the channelModes list into the String stored
     * in the database.
     */
    private final DMXChannelModeListConverter channelModesConverter = new DMXChannelModeListConverter();

    private final static int __ID_model = SystemLibraryFixture_.model.id;
    private final static int __ID_brand = SystemLibraryFixture_.brand.id;
    private final static int __ID_imgUrl = SystemLibraryFixture_.imgUrl.id;
    private final static int __ID_libraryId = SystemLibraryFixture_.libraryId.id;
    private final static int __ID_fixtureType = SystemLibraryFixture_.fixtureType.id;
    /**
     * Holds the property id, not the ordinal: SystemLibraryFixture_ gives updateTimestamp id 9, so
     * 9 is sent here.
     */
    private final static int __ID_updateTimestamp = SystemLibraryFixture_.updateTimestamp.id;
    private final static int __ID_source = SystemLibraryFixture_.source.id;
    private final static int __ID_active = SystemLibraryFixture_.active.id;
    private final static int __ID_channelModes = SystemLibraryFixture_.channelModes.id;

    public SystemLibraryFixtureCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
        super(tx, cursorHandle, SystemLibraryFixture_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SystemLibraryFixture entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(SystemLibraryFixture entity) {
        String model = entity.getModel();
        // A zero id tells the collect call to skip the slot, so a null model is left unwritten
        // instead of stored.
        int __id_model = model != null ? __ID_model : 0;
        String brand = entity.getBrand();
        int __id_brand = brand != null ? __ID_brand : 0;
        String imgUrl = entity.getImgUrl();
        int __id_imgUrl = imgUrl != null ? __ID_imgUrl : 0;
        String libraryId = entity.getLibraryId();
        int __id_libraryId = libraryId != null ? __ID_libraryId : 0;

        // Opens the record with id 0L and PUT_FLAG_FIRST; the PUT_FLAG_COMPLETE call below must
        // follow to finish it.
        collect400000(cursor, 0L, PUT_FLAG_FIRST,
                __id_model, model, __id_brand, brand, __id_imgUrl, imgUrl, __id_libraryId, libraryId);

        List<DMXChannelMode> channelModes = entity.channelModes;
        int __id_channelModes = channelModes != null ? __ID_channelModes : 0;
        // The converter runs only for a non-null list; a null list sends id 0 with a null string.
        String __str_channelModes = __id_channelModes != 0 ? channelModesConverter.convertToDatabaseValue(channelModes) : null;

        // Unused string and number slots are padded with id 0, and active is stored as 1 or 0. The
        // returned value is the id the store assigned or kept.
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id_channelModes, __str_channelModes, 0, null, 0, null, 0, null,
                __ID_updateTimestamp, entity.getUpdateTimestamp(),
                __ID_fixtureType, entity.getFixtureType(),
                __ID_source, entity.getSource(),
                __ID_active, entity.getActive() ? 1 : 0,
                0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        // Writes the id back so that a new entity, which arrived with id 0, now carries its stored
        // id.
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<SystemLibraryFixture> {
        @Override
        public Cursor<SystemLibraryFixture> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new SystemLibraryFixtureCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
