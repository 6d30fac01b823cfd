/*
 * Describes the LocalLibraryFixture entity to ObjectBox: its names, class and entity id, a
 * Property object for each of its eleven fields, how to read an object's id, and how to create its
 * cursor. Queries and LocalLibraryFixtureCursor address fields through these static Property
 * fields. The EntityInfo methods hand back the shared constants. The cursor factory, id getter and
 * __INSTANCE are single shared objects.
 */
package com.britezo.cine.model;

import com.britezo.cine.model.convert.DMXChannelModeListConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

public final class LocalLibraryFixture_ implements EntityInfo<LocalLibraryFixture> {

  public static final String __DB_NAME = "LocalLibraryFixture";

  public static final int __ENTITY_ID = 5;

  public static final String __ENTITY_NAME = "LocalLibraryFixture";

  public static final Class<LocalLibraryFixture> __ENTITY_CLASS = LocalLibraryFixture.class;

  public static final CursorFactory<LocalLibraryFixture> __CURSOR_FACTORY = new LocalLibraryFixtureCursor.Factory();

  static final LocalLibraryFixtureIdGetter __ID_GETTER = new LocalLibraryFixtureIdGetter();

  /**
   * Static fields initialise in textual order, so this must stay above the Property fields. Each
   * of them takes it as owner and would otherwise receive null.
   */
  public static final LocalLibraryFixture_ __INSTANCE = new LocalLibraryFixture_();

  /**
   * Arguments are owner, ordinal, property id, Java type and name, then for id the flag marking it
   * as the id property and its database name.
   */
  public static final Property<LocalLibraryFixture> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<LocalLibraryFixture> createDate = new Property<>(__INSTANCE, 1, 2, long.class, "createDate");

  public static final Property<LocalLibraryFixture> modifyDate = new Property<>(__INSTANCE, 2, 3, long.class, "modifyDate");

  public static final Property<LocalLibraryFixture> model = new Property<>(__INSTANCE, 3, 4, String.class, "model");

  public static final Property<LocalLibraryFixture> brand = new Property<>(__INSTANCE, 4, 5, String.class, "brand");

  public static final Property<LocalLibraryFixture> imgUrl = new Property<>(__INSTANCE, 5, 6, String.class, "imgUrl");

  public static final Property<LocalLibraryFixture> libraryId = new Property<>(__INSTANCE, 6, 7, String.class, "libraryId");

  public static final Property<LocalLibraryFixture> fixtureType = new Property<>(__INSTANCE, 7, 8, int.class, "fixtureType");

  /**
   * Ordinal and id differ here: updateTimestamp is ordinal 8 but property id 10, and the cursor
   * writes it under id 10.
   */
  public static final Property<LocalLibraryFixture> updateTimestamp = new Property<>(__INSTANCE, 8, 10, long.class, "updateTimestamp");

  public static final Property<LocalLibraryFixture> source = new Property<>(__INSTANCE, 9, 11, int.class, "source");

  /**
   * Stored as a String under property id 9 while listed last at ordinal 10.
   * DMXChannelModeListConverter maps between that String and the entity's List, which is why the
   * cursor converts before writing.
   */
  public static final Property<LocalLibraryFixture> channelModes = new Property<>(__INSTANCE, 10, 9, String.class, "channelModes", false, "channelModes", DMXChannelModeListConverter.class, List.class);

  /**
   * Entries are in ordinal order, so each property's ordinal is its index here, from id at 0 to
   * channelModes at 10.
   */
  @SuppressWarnings("unchecked")
  public static final Property<LocalLibraryFixture>[] __ALL_PROPERTIES = new Property[]{
      id,
      createDate,
      modifyDate,
      model,
      brand,
      imgUrl,
      libraryId,
      fixtureType,
      updateTimestamp,
      source,
      channelModes
  };

  public static final Property<LocalLibraryFixture> __ID_PROPERTY = id;

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public Class<LocalLibraryFixture> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Property<LocalLibraryFixture>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<LocalLibraryFixture> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<LocalLibraryFixture> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<LocalLibraryFixture> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  /**
   * Reads the id through the entity's getter. LocalLibraryFixtureCursor.getId delegates here as
   * well.
   */
  static final class LocalLibraryFixtureIdGetter implements IdGetter<LocalLibraryFixture> {
    @Override
    public long getId(LocalLibraryFixture object) {
      return object.getId();
    }
  }
}
