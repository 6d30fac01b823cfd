/*
 * Writes ColorChip entities through ObjectBox. put reads the entity's getters and sends the values
 * in three collect calls, then stores the ID the store assigns with setIdd. String properties that
 * are null go out with property ID 0, the same as unused slots. Factory creates the cursor for a
 * transaction.
 */
package com.britezo.cine.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for ColorChip.
 *
 * @see ColorChip_
 */
public final class ColorChipCursor extends Cursor<ColorChip> {
    /**
     * Shared ID getter from ColorChip_, used by getId.
     */
    private final static ColorChip_.ColorChipIdGetter ID_GETTER = ColorChip_.__ID_GETTER;


    /**
     * Property IDs cached from ColorChip_ so put does not look them up on every call.
     */
    private final static int __ID_colorNum = ColorChip_.colorNum.id;
    private final static int __ID_color = ColorChip_.color.id;
    private final static int __ID_colorChipId = ColorChip_.colorChipId.id;
    private final static int __ID_colorName = ColorChip_.colorName.id;
    private final static int __ID_isNewColorChip = ColorChip_.isNewColorChip.id;
    private final static int __ID_colorChipVersion = ColorChip_.colorChipVersion.id;
    private final static int __ID_brandSeries = ColorChip_.brandSeries.id;
    private final static int __ID_referenceType = ColorChip_.referenceType.id;
    private final static int __ID_r = ColorChip_.r.id;
    private final static int __ID_g = ColorChip_.g.id;
    private final static int __ID_b = ColorChip_.b.id;
    private final static int __ID_sortNum = ColorChip_.sortNum.id;

    public ColorChipCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ColorChip_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ColorChip entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(ColorChip entity) {
        String colorNum = entity.getColorNum();
        // A null string is paired with property ID 0, the marker the collect calls use for unused
        // slots; if colorNum is null, __id1 becomes 0 and no value goes into that slot.
        int __id1 = colorNum != null ? __ID_colorNum : 0;
        String color = entity.getColor();
        int __id2 = color != null ? __ID_color : 0;
        String colorName = entity.getColorName();
        int __id8 = colorName != null ? __ID_colorName : 0;
        String brandSeries = entity.getBrandSeries();
        int __id11 = brandSeries != null ? __ID_brandSeries : 0;

        // This call opens the put with PUT_FLAG_FIRST and carries the four string properties
        // colorNum, color, colorName and brandSeries.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, colorNum, __id2, color, __id8, colorName,
                __id11, brandSeries);

        String referenceType = entity.getReferenceType();
        int __id17 = referenceType != null ? __ID_referenceType : 0;

        // Sends referenceType, with the same null rule, and the six numeric properties
        // colorChipId, colorChipVersion, r, g, b and sortNum; the last two pairs are unused.
        collect313311(cursor, 0, 0,
                __id17, referenceType, 0, null, 0, null, 0, null,
                __ID_colorChipId, entity.getColorChipId(), __ID_colorChipVersion, entity.getColorChipVersion(), __ID_r, entity.getR(), __ID_g, entity.getG(), __ID_b, entity.getB(), __ID_sortNum, entity.getSortNum(),
                0, 0, 0, 0);

        // The ID comes from getIdd rather than getId; PUT_FLAG_COMPLETE ends the put, and
        // isNewColorChip is stored as 1 or 0.
        long __assignedId = collect004000(cursor, entity.getIdd(), PUT_FLAG_COMPLETE,
                __ID_isNewColorChip, entity.isNewColorChip() ? 1 : 0,
                0, 0, 0, 0, 0, 0);
        // Writes the assigned ID back, so a repeated put of this object targets the same record.
        entity.setIdd(__assignedId);
        return __assignedId;
    }

    /**
     * Builds a ColorChipCursor for the given transaction and native cursor handle.
     */
    static final class Factory implements CursorFactory<ColorChip> {
        @Override
        public Cursor<ColorChip> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ColorChipCursor(tx, cursor, boxStore);
        }
    }
}
