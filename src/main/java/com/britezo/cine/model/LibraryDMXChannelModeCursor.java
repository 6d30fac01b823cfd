/*
 * Writes LibraryDMXChannelMode objects into an ObjectBox store in a single collect call. The mode
 * id string and the channel mode are sent together with the entity id; DMXChannelModeConverter
 * turns the channel mode into a string first. The id the store returns is set back on the entity.
 */
package com.britezo.cine.model;

import com.britezo.cine.model.convert.DMXChannelModeConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class LibraryDMXChannelModeCursor extends Cursor<LibraryDMXChannelMode> {

	private static final LibraryDMXChannelMode_.LibraryDMXChannelModeIdGetter ID_GETTER = LibraryDMXChannelMode_.__ID_GETTER;
	private static final int __ID_modeId = LibraryDMXChannelMode_.modeId.id;
	private static final int __ID_channelMode = LibraryDMXChannelMode_.channelMode.id;

	public LibraryDMXChannelModeCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, LibraryDMXChannelMode_.__INSTANCE, boxStore);
	}

	/**
	 * Instance field initializers run before the constructor body, so the converter is ready for
	 * put even though it is declared after the constructor.
	 */
	private final DMXChannelModeConverter channelModeConverter = new DMXChannelModeConverter();

	@Override
	public long getId(LibraryDMXChannelMode entity) {
		return ID_GETTER.getId(entity);
	}

	@Override
	public long put(LibraryDMXChannelMode entity) {
		int id = 0;
		String modeId = entity.getModeId();
		if (modeId != null) {
			id = __ID_modeId;
		}
		DMXChannelMode channelMode = entity.channelMode;
		int id2 = 0;
		String channelMode_converted = null;
		if (channelMode != null) {
			id2 = __ID_channelMode;
			channelMode_converted = channelModeConverter.convertToDatabaseValue(channelMode);
		}

		// Flag 3 marks the call as both first and last, so one call writes the whole object; an
		// entity id of 0 gets a new id.
		long id3 = collect313311(this.cursor, entity.getId(),
				3, id, modeId, id2, channelMode_converted,
				0, null, 0, null, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		entity.setId(id3);
		return id3;
	}

	static final class Factory implements CursorFactory<LibraryDMXChannelMode> {
		public Cursor<LibraryDMXChannelMode> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new LibraryDMXChannelModeCursor(tx, cursor, boxStore);
		}
	}
}
