/*
 * Holds the phone or email, entered code and captcha key for a captcha check, and implements
 * Parcelable so it can pass between Android components.
 */
package com.britezo.cine.http

import android.os.Parcel
import android.os.Parcelable

data class CheckCaptchaRequest(
    val phone: String? = null,
    val email: String? = null,
    val code: String? = null,
    val captchaKey: String? = null,
): Parcelable {
    /**
     * Reads the strings in exactly the order writeToParcel writes them; reordering either side
     * silently swaps field values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phone)
        parcel.writeString(email)
        parcel.writeString(code)
        parcel.writeString(captchaKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CheckCaptchaRequest> {
        override fun createFromParcel(parcel: Parcel): CheckCaptchaRequest {
            return CheckCaptchaRequest(parcel)
        }

        override fun newArray(size: Int): Array<CheckCaptchaRequest?> {
            return arrayOfNulls(size)
        }
    }
}
