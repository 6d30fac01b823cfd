/*
 * Describes the CommunityLampLibFixture entity to the store: 25 properties with their positions,
 * ids and types, the key property, the entity name and id, and the cursor factory and id getter.
 * CommunityLampLibFixtureCursor takes property ids and the id getter from here, and the EntityInfo
 * getters only return the static fields. One property, channelModes, is a List in the entity but
 * is declared with String as its stored type. It names DMXChannelModeListConverter, the same
 * converter the cursor applies before writing. Static fields initialize in order, so the instance
 * comes before the properties and the array after them.
 */
package com.britezo.cine.model;

import com.britezo.cine.model.convert.DMXChannelModeListConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

/**
 * Properties for entity "CommunityLampLibFixture". Can be used for QueryBuilder and for referencing DB names.
 */
public final class CommunityLampLibFixture_ implements EntityInfo<CommunityLampLibFixture> {

    /**
     * This is declared first because every property captures it while the class initializes.
     */
    public static final CommunityLampLibFixture_ __INSTANCE = new CommunityLampLibFixture_();

    /**
     * The trailing true marks id as the key property, matching __ID_PROPERTY and the id getter.
     */
    public static final Property<CommunityLampLibFixture> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<CommunityLampLibFixture> communityId = new Property<>(__INSTANCE, 1, 2, String.class, "communityId");

    public static final Property<CommunityLampLibFixture> createDate = new Property<>(__INSTANCE, 2, 3, long.class, "createDate");

    public static final Property<CommunityLampLibFixture> modifyDate = new Property<>(__INSTANCE, 3, 4, long.class, "modifyDate");

    public static final Property<CommunityLampLibFixture> companyId = new Property<>(__INSTANCE, 4, 5, long.class, "companyId");

    public static final Property<CommunityLampLibFixture> companyName = new Property<>(__INSTANCE, 5, 6, String.class, "companyName");

    public static final Property<CommunityLampLibFixture> mode = new Property<>(__INSTANCE, 6, 7, String.class, "mode");

    public static final Property<CommunityLampLibFixture> modeCount = new Property<>(__INSTANCE, 7, 8, int.class, "modeCount");

    public static final Property<CommunityLampLibFixture> fixtureName = new Property<>(__INSTANCE, 8, 9, String.class, "fixtureName");

    public static final Property<CommunityLampLibFixture> imgUrl = new Property<>(__INSTANCE, 9, 10, String.class, "imgUrl");

    public static final Property<CommunityLampLibFixture> libraryId = new Property<>(__INSTANCE, 10, 11, String.class, "libraryId");

    public static final Property<CommunityLampLibFixture> fixtureType = new Property<>(__INSTANCE, 11, 12, int.class, "fixtureType");

    public static final Property<CommunityLampLibFixture> updateTimestamp = new Property<>(__INSTANCE, 12, 13, long.class, "updateTimestamp");

    public static final Property<CommunityLampLibFixture> source = new Property<>(__INSTANCE, 13, 14, int.class, "source");

    public static final Property<CommunityLampLibFixture> publishCode = new Property<>(__INSTANCE, 14, 15, int.class, "publishCode");

    public static final Property<CommunityLampLibFixture> downloadCount = new Property<>(__INSTANCE, 15, 16, int.class, "downloadCount");

    public static final Property<CommunityLampLibFixture> operation = new Property<>(__INSTANCE, 16, 17, String.class, "operation");

    public static final Property<CommunityLampLibFixture> failedMessage = new Property<>(__INSTANCE, 17, 18, String.class, "failedMessage");

    public static final Property<CommunityLampLibFixture> publishTime = new Property<>(__INSTANCE, 18, 19, String.class, "publishTime");

    public static final Property<CommunityLampLibFixture> publisher = new Property<>(__INSTANCE, 19, 20, String.class, "publisher");

    public static final Property<CommunityLampLibFixture> isDownloaded = new Property<>(__INSTANCE, 20, 21, boolean.class, "isDownloaded");

    public static final Property<CommunityLampLibFixture> fixtureProfileId = new Property<>(__INSTANCE, 21, 22, String.class, "fixtureProfileId");

    /**
     * This property sits at position 22 but has property id 24. From here on, ids and positions
     * diverge: property id 23 belongs to channelModes at position 24.
     */
    public static final Property<CommunityLampLibFixture> active = new Property<>(__INSTANCE, 22, 24, boolean.class, "active");

    public static final Property<CommunityLampLibFixture> updatedTime = new Property<>(__INSTANCE, 23, 25, String.class, "updatedTime");

    /**
     * Beyond the usual arguments, false means this is not the key, followed by the stored name,
     * the converter class and the entity-side type List. The cursor converts the list to the
     * stored value and writes nothing when the list is null.
     */
    public static final Property<CommunityLampLibFixture> channelModes = new Property<>(__INSTANCE, 24, 23, String.class, "channelModes", false, "channelModes", DMXChannelModeListConverter.class, List.class);

    /**
     * The entries run from position 0 to 24 in order. channelModes is last because its position is
     * 24, even though its property id 23 is lower than those of active and updatedTime.
     */
    @SuppressWarnings("unchecked")
    public static final Property<CommunityLampLibFixture>[] __ALL_PROPERTIES = new Property[]{
        id, communityId, createDate, modifyDate, companyId, companyName, mode, modeCount, fixtureName, imgUrl, libraryId,
        fixtureType, updateTimestamp, source, publishCode, downloadCount, operation, failedMessage, publishTime, publisher,
        isDownloaded, fixtureProfileId, active, updatedTime, channelModes
    };

    public static final Property<CommunityLampLibFixture> __ID_PROPERTY = id;

    public static final int __ENTITY_ID = 15;

    public static final String __DB_NAME = "CommunityLampLibFixture";

    public static final String __ENTITY_NAME = "CommunityLampLibFixture";

    public static final Class<CommunityLampLibFixture> __ENTITY_CLASS = CommunityLampLibFixture.class;

    public static final CursorFactory<CommunityLampLibFixture> __CURSOR_FACTORY = new CommunityLampLibFixtureCursor.Factory();

    /**
     * It is package-private so the cursor in this package can share it as ID_GETTER.
     */
    static final CommunityLampLibFixtureIdGetter __ID_GETTER = new CommunityLampLibFixtureIdGetter();

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<CommunityLampLibFixture> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<CommunityLampLibFixture>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<CommunityLampLibFixture> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<CommunityLampLibFixture> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CommunityLampLibFixture> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * It reads the key through getId. The cursor uses this getter for its own getId, while put
     * reads entity.getId() directly when completing a record.
     */
    static final class CommunityLampLibFixtureIdGetter implements IdGetter<CommunityLampLibFixture> {
        @Override
        public long getId(CommunityLampLibFixture object) {
            return object.getId();
        }
    }
}
