/*
 * Carries an upload's url and hash and lets them pass through Android parcels, writing and reading
 * the two strings in matching order.
 */
package com.rensanix.ringme.bean.gallery

import android.os.Parcel
import android.os.Parcelable
import unnamed.BindableSource

data class UploadInfo(
    val url: String?,
    val hash: String?
): BindableSource(), Parcelable {
    /**
     * Reads in writeToParcel's order; reading in the other order would exchange url and hash.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(hash)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<UploadInfo> {
        override fun createFromParcel(parcel: Parcel): UploadInfo {
            return UploadInfo(parcel)
        }

        override fun newArray(size: Int): Array<UploadInfo?> {
            return arrayOfNulls(size)
        }
    }

}
