/*
 * Describes one firmware release record: its id, category, name, numeric and display version,
 * paVersion, download location and count, radioId, a nested VersionPoint, file size and creation
 * text. Every field is mutable with an empty or zero default, so a no-argument instance can be
 * built and then filled in field by field. Equality, hashing and toString all cover the full set
 * of twelve properties.
 */
package com.britezo.cine.data

data class FirmwareBean(
    var id: Long = 0,
    var category: String = "",
    var firmwareName: String = "",
    var versionCode: Int = 0,
    var versionName: String = "",
    var paVersion: Int = 0,
    var downloadUrl: String = "",
    var downloadCount: Int = 0,
    var radioId: String = "",
    var versionPoint: VersionPoint = VersionPoint(),
    var fileSize: String = "",
    var created: String = ""
) {
    /**
     * Compares the fields in declaration order and stops at the first difference; versionPoint
     * relies on VersionPoint's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FirmwareBean) return false

        if (id != other.id) return false
        if (category != other.category) return false
        if (firmwareName != other.firmwareName) return false
        if (versionCode != other.versionCode) return false
        if (versionName != other.versionName) return false
        if (paVersion != other.paVersion) return false
        if (downloadUrl != other.downloadUrl) return false
        if (downloadCount != other.downloadCount) return false
        if (radioId != other.radioId) return false
        if (versionPoint != other.versionPoint) return false
        if (fileSize != other.fileSize) return false
        if (created != other.created) return false

        return true
    }

    /**
     * Folds in each field with the 31-multiplier pattern, in the order that equals checks them;
     * Long.hashCode mixes the id's high and low 32 bits. Changing any var changes the hash, so an
     * instance should not be changed while it is a key in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + firmwareName.hashCode()
        result = 31 * result + versionCode.hashCode()
        result = 31 * result + versionName.hashCode()
        result = 31 * result + paVersion.hashCode()
        result = 31 * result + downloadUrl.hashCode()
        result = 31 * result + downloadCount.hashCode()
        result = 31 * result + radioId.hashCode()
        result = 31 * result + versionPoint.hashCode()
        result = 31 * result + fileSize.hashCode()
        result = 31 * result + created.hashCode()
        return result
    }

    override fun toString(): String {
        return "FirmwareBean(id=$id, category=$category, firmwareName=$firmwareName, versionCode=$versionCode, versionName=$versionName, paVersion=$paVersion, downloadUrl=$downloadUrl, downloadCount=$downloadCount, radioId=$radioId, versionPoint=$versionPoint, fileSize=$fileSize, created=$created)"
    }
}
