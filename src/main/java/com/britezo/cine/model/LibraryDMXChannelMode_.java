/*
 * Describes the LibraryDMXChannelMode entity to ObjectBox: its names, entity id 9, the id, modeId
 * and channelMode properties, the id getter and the cursor factory. The store reads these through
 * the EntityInfo methods, and LibraryDMXChannelModeCursor uses the property ids when writing.
 */
package com.britezo.cine.model;

import com.britezo.cine.model.convert.DMXChannelModeConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class LibraryDMXChannelMode_ implements EntityInfo<LibraryDMXChannelMode> {

	public static final String __DB_NAME = "LibraryDMXChannelMode";

	public static final int __ENTITY_ID = 9;

	public static final String __ENTITY_NAME = "LibraryDMXChannelMode";

	public static final Class<LibraryDMXChannelMode> __ENTITY_CLASS = LibraryDMXChannelMode.class;

	public static final CursorFactory<LibraryDMXChannelMode> __CURSOR_FACTORY = new LibraryDMXChannelModeCursor.Factory();

	@Internal
	static final LibraryDMXChannelModeIdGetter __ID_GETTER = new LibraryDMXChannelModeIdGetter();

	/**
	 * Must stay above the Property fields, which receive it during static initialization in
	 * textual order.
	 */
	public final static LibraryDMXChannelMode_ __INSTANCE = new LibraryDMXChannelMode_();

	public final static Property<LibraryDMXChannelMode> id = new Property<LibraryDMXChannelMode>(__INSTANCE, 0, 1, long.class, "id", true, "id");

	/**
	 * Property ids need not follow positions: modeId sits at position 1 with id 7, and channelMode
	 * at position 2 with id 3.
	 */
	public final static Property<LibraryDMXChannelMode> modeId = new Property<>(__INSTANCE, 1, 7, String.class, "modeId");

	/**
	 * The entity holds a DMXChannelMode, but the store keeps a string produced by
	 * DMXChannelModeConverter.
	 */
	public final static Property<LibraryDMXChannelMode> channelMode = new Property<>(__INSTANCE, 2,
					3, String.class, "channelMode",
					false, "channelMode", DMXChannelModeConverter.class, DMXChannelMode.class);

	@SuppressWarnings("unchecked")
	public final static Property<LibraryDMXChannelMode>[] __ALL_PROPERTIES = new Property[]{
			id,
			modeId,
			channelMode
	};

	public final static Property<LibraryDMXChannelMode> __ID_PROPERTY = id;

	@Override
	public String getEntityName() {
		return __ENTITY_NAME;
	}

	@Override
	public Class<LibraryDMXChannelMode> getEntityClass() {
		return __ENTITY_CLASS;
	}

	@Override
	public String getDbName() {
		return __DB_NAME;
	}

	@Override
	public Property<LibraryDMXChannelMode> getIdProperty() {
		return __ID_PROPERTY;
	}

	@Override
	public Property<LibraryDMXChannelMode>[] getAllProperties() {
		return __ALL_PROPERTIES;
	}

	@Override
	public IdGetter<LibraryDMXChannelMode> getIdGetter() {
		return __ID_GETTER;
	}

	@Override
	public CursorFactory<LibraryDMXChannelMode> getCursorFactory() {
		return __CURSOR_FACTORY;
	}

	@Override
	public int getEntityId() {
		return __ENTITY_ID;
	}

	@Internal
	static final class LibraryDMXChannelModeIdGetter implements IdGetter<LibraryDMXChannelMode> {
		/**
		 * Used by the cursor's getId; reads the id straight from the object.
		 */
		public long getId(LibraryDMXChannelMode object) {
			return object.getId();
		}
	}

}
