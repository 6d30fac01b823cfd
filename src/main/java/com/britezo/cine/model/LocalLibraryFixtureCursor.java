/*
 * Writes LocalLibraryFixture objects into an ObjectBox store through a native cursor that belongs
 * to a transaction. Property ids come from the LocalLibraryFixture_ metadata class. put sends the
 * entity's fields in two native collect calls: first the four plain strings, then the converted
 * channel-mode list with the numeric fields, which finishes the record and yields its id. The
 * nested Factory is how the store builds this cursor.
 */
package com.britezo.cine.model;

import com.britezo.cine.model.convert.DMXChannelModeListConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

public final class LocalLibraryFixtureCursor extends Cursor<LocalLibraryFixture> {

  private static final LocalLibraryFixture_.LocalLibraryFixtureIdGetter ID_GETTER = LocalLibraryFixture_.__ID_GETTER;

  private static final int __ID_createDate = LocalLibraryFixture_.createDate.id;

  private static final int __ID_modifyDate = LocalLibraryFixture_.modifyDate.id;

  private static final int __ID_model = LocalLibraryFixture_.model.id;

  private static final int __ID_brand = LocalLibraryFixture_.brand.id;

  private static final int __ID_imgUrl = LocalLibraryFixture_.imgUrl.id;

  private static final int __ID_libraryId = LocalLibraryFixture_.libraryId.id;

  private static final int __ID_fixtureType = LocalLibraryFixture_.fixtureType.id;

  private static final int __ID_updateTimestamp = LocalLibraryFixture_.updateTimestamp.id;

  private static final int __ID_source = LocalLibraryFixture_.source.id;

  private static final int __ID_channelModes = LocalLibraryFixture_.channelModes.id;

  /**
   * One converter per cursor turns the channel-mode list into the String value stored under the
   * channelModes property.
   */
  private final DMXChannelModeListConverter channelModesConverter = new DMXChannelModeListConverter();

  public LocalLibraryFixtureCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
    super(tx, rawCursor, LocalLibraryFixture_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(LocalLibraryFixture entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(LocalLibraryFixture entity) {
    String model = entity.getModel();
    // A property id of 0 marks a slot as unused, so a null string is left out of the record
    // instead of being written.
    int __id4 = model != null ? __ID_model : 0;
    String brand = entity.getBrand();
    int __id5 = brand != null ? __ID_brand : 0;
    String imgUrl = entity.getImgUrl();
    int __id6 = imgUrl != null ? __ID_imgUrl : 0;
    String libraryId = entity.getLibraryId();
    int __id7 = libraryId != null ? __ID_libraryId : 0;

    // PUT_FLAG_FIRST opens a put that spans several calls, with 0 as the key, and the record is
    // only finished by the call carrying PUT_FLAG_COMPLETE.
    collect400000(cursor, 0, PUT_FLAG_FIRST,
        __id4, model, __id5, brand, __id6, imgUrl, __id7, libraryId);

    List<DMXChannelMode> channelModes = entity.channelModes;
    int __id9 = channelModes != null ? __ID_channelModes : 0;
    // A null list stays null and is skipped through id 0. Otherwise the converter's String form is
    // stored.
    String __str9 = channelModes != null ? channelModesConverter.convertToDatabaseValue(channelModes) : null;

    // Zero ids and nulls pad the unused string, byte-array, int, float and double slots of this
    // signature. The entity's own id is the key, and the call returns the id the record was stored
    // under.
    long __insertedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
        __id9, __str9, 0, null, 0, null, 0, null,
        __ID_createDate, entity.getCreateDate(), __ID_modifyDate, entity.getModifyDate(), __ID_updateTimestamp, entity.getUpdateTimestamp(), __ID_fixtureType, entity.getFixtureType(), __ID_source, entity.getSource(), 0, 0, 0, 0, 0, 0);
    // Writing the id back means an entity put with id 0 carries its newly assigned id afterwards.
    entity.setId(__insertedId);
    return __insertedId;
  }

  /**
   * Reached through LocalLibraryFixture_.__CURSOR_FACTORY, so the store can wrap each raw native
   * cursor handle in this typed cursor.
   */
  static final class Factory implements CursorFactory<LocalLibraryFixture> {
    @Override
    public Cursor<LocalLibraryFixture> createCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
      return new LocalLibraryFixtureCursor(tx, rawCursor, boxStore);
    }
  }
}
