/*
 * Writes a CommunityLampLibFixture object into the store with five native collect calls inside one
 * put. Three batches of four nullable strings come first, then a batch with the converted channel
 * mode list and six numbers, then a closing batch with the remaining numbers and booleans that
 * returns the key. The static ints cache property ids from CommunityLampLibFixture_. Each cursor
 * instance owns a converter that turns the list into its stored form, and the nested factory is
 * what CommunityLampLibFixture_ gives the store for making cursors on a transaction.
 */
package com.britezo.cine.model;

import com.britezo.cine.model.convert.DMXChannelModeListConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

/**
 * Cursor for entity "CommunityLampLibFixture". Do not change this class; it is generated.
 */
public final class CommunityLampLibFixtureCursor extends Cursor<CommunityLampLibFixture> {

    private static final CommunityLampLibFixture_.CommunityLampLibFixtureIdGetter ID_GETTER = CommunityLampLibFixture_.__ID_GETTER;

    private final static int __ID_communityId = CommunityLampLibFixture_.communityId.id;
    private final static int __ID_createDate = CommunityLampLibFixture_.createDate.id;
    private final static int __ID_modifyDate = CommunityLampLibFixture_.modifyDate.id;
    private final static int __ID_companyId = CommunityLampLibFixture_.companyId.id;
    private final static int __ID_companyName = CommunityLampLibFixture_.companyName.id;
    private final static int __ID_mode = CommunityLampLibFixture_.mode.id;
    private final static int __ID_modeCount = CommunityLampLibFixture_.modeCount.id;
    private final static int __ID_fixtureName = CommunityLampLibFixture_.fixtureName.id;
    private final static int __ID_imgUrl = CommunityLampLibFixture_.imgUrl.id;
    private final static int __ID_libraryId = CommunityLampLibFixture_.libraryId.id;
    private final static int __ID_fixtureType = CommunityLampLibFixture_.fixtureType.id;
    private final static int __ID_updateTimestamp = CommunityLampLibFixture_.updateTimestamp.id;
    private final static int __ID_source = CommunityLampLibFixture_.source.id;
    private final static int __ID_publishCode = CommunityLampLibFixture_.publishCode.id;
    private final static int __ID_downloadCount = CommunityLampLibFixture_.downloadCount.id;
    private final static int __ID_operation = CommunityLampLibFixture_.operation.id;
    private final static int __ID_failedMessage = CommunityLampLibFixture_.failedMessage.id;
    private final static int __ID_publishTime = CommunityLampLibFixture_.publishTime.id;
    private final static int __ID_publisher = CommunityLampLibFixture_.publisher.id;
    private final static int __ID_isDownloaded = CommunityLampLibFixture_.isDownloaded.id;
    private final static int __ID_fixtureProfileId = CommunityLampLibFixture_.fixtureProfileId.id;
    private final static int __ID_active = CommunityLampLibFixture_.active.id;
    private final static int __ID_updatedTime = CommunityLampLibFixture_.updatedTime.id;
    private final static int __ID_channelModes = CommunityLampLibFixture_.channelModes.id;

    public CommunityLampLibFixtureCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, CommunityLampLibFixture_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(CommunityLampLibFixture entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(CommunityLampLibFixture entity) {
        String communityId = entity.getCommunityId();
        // Each nullable string gets its property id only when it is present. A 0 tells the collect
        // call to skip that slot, so null fields are not written.
        int __id2 = communityId != null ? __ID_communityId : 0;
        String companyName = entity.getCompanyName();
        int __id6 = companyName != null ? __ID_companyName : 0;
        String mode = entity.getMode();
        int __id7 = mode != null ? __ID_mode : 0;
        String fixtureName = entity.getFixtureName();
        int __id9 = fixtureName != null ? __ID_fixtureName : 0;

        // Only this first call carries PUT_FLAG_FIRST. The middle calls pass 0 as flags and the
        // record stays open until PUT_FLAG_COMPLETE.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, communityId, __id6, companyName, __id7, mode, __id9, fixtureName);

        String imgUrl = entity.getImgUrl();
        int __id10 = imgUrl != null ? __ID_imgUrl : 0;
        String libraryId = entity.getLibraryId();
        int __id11 = libraryId != null ? __ID_libraryId : 0;
        String operation = entity.getOperation();
        int __id17 = operation != null ? __ID_operation : 0;
        String failedMessage = entity.getFailedMessage();
        int __id18 = failedMessage != null ? __ID_failedMessage : 0;

        // This is the second batch of four strings for the same open record.
        collect400000(cursor, 0, 0,
                __id10, imgUrl, __id11, libraryId, __id17, operation, __id18, failedMessage);

        String publishTime = entity.getPublishTime();
        int __id19 = publishTime != null ? __ID_publishTime : 0;
        String publisher = entity.getPublisher();
        int __id20 = publisher != null ? __ID_publisher : 0;
        String fixtureProfileId = entity.getFixtureProfileId();
        int __id22 = fixtureProfileId != null ? __ID_fixtureProfileId : 0;
        String updatedTime = entity.getUpdatedTime();
        int __id25 = updatedTime != null ? __ID_updatedTime : 0;

        // This is the third and last string batch. Any new string property needs a slot in one of
        // these batches or in the next call.
        collect400000(cursor, 0, 0,
                __id19, publishTime, __id20, publisher, __id22, fixtureProfileId, __id25, updatedTime);

        // The list is read straight from the field rather than through a getter.
        List<DMXChannelMode> channelModes = entity.channelModes;
        int __id23 = channelModes != null ? __ID_channelModes : 0;

        // The converter runs only when the list is non-null, and its result fills the first string
        // slot. The createDate, modifyDate, companyId, modeCount, fixtureType and source values
        // travel in the same call.
        collect313311(cursor, 0, 0,
                __id23, __id23 != 0 ? channelModesConverter.convertToDatabaseValue(channelModes) : null, 0, null, 0, null, 0, null,
                __ID_createDate, entity.getCreateDate(),
                __ID_modifyDate, entity.getModifyDate(),
                __ID_companyId, entity.getCompanyId(),
                __ID_modeCount, entity.getModeCount(),
                __ID_fixtureType, entity.getFixtureType(),
                __ID_source, entity.getSource(),
                0, 0, 0, 0);
        // This is the closing call. PUT_FLAG_COMPLETE finishes the record under the entity's
        // current id and returns the key the store used, so no collect call may follow it.
        // Booleans go as 1 or 0.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                __ID_updateTimestamp, entity.getUpdateTimestamp(),
                __ID_publishCode, entity.getPublishCode(),
                __ID_downloadCount, entity.getDownloadCount(),
                __ID_isDownloaded, entity.isDownloaded() ? 1 : 0,
                __ID_active, entity.getActive() ? 1 : 0,
                0, 0, 0, 0, 0, 0);
        // The key is stored back so a later put of the same object updates that record.
        entity.setId(__assignedId);

        return __assignedId;
    }


    /**
     * As an instance field, it is created with each cursor before put can run, even though it
     * appears after put.
     */
    private final DMXChannelModeListConverter channelModesConverter = new DMXChannelModeListConverter();


    static final class Factory implements CursorFactory<CommunityLampLibFixture> {
        @Override
        public Cursor<CommunityLampLibFixture> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CommunityLampLibFixtureCursor(tx, cursor, boxStore);
        }
    }
}
