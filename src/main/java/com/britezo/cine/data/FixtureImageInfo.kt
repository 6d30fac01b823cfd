/*
 * Pairs an image URL with its loaded Bitmap, and equality, hashing and toString all cover both.
 */
package com.britezo.cine.data

import android.graphics.Bitmap

data class FixtureImageInfo(var imgUrl: String, var bitmap: Bitmap) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FixtureImageInfo) return false

        if (imgUrl != other.imgUrl) return false
        // Android does not override Bitmap.equals, so this matches only the same Bitmap object and
        // not equal pixels.
        if (bitmap != other.bitmap) return false

        return true
    }

    override fun hashCode(): Int {
        var result = imgUrl.hashCode()
        result = 31 * result + bitmap.hashCode()
        return result
    }

    override fun toString(): String {
        return "FixtureImageInfo(imgUrl=$imgUrl, bitmap=$bitmap)"
    }
}
