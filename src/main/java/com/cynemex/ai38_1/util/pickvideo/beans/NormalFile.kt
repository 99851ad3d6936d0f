/*
 * Carries a picked file's path between activities as a Parcelable with a single string field.
 */
package com.cynemex.ai38_1.util.pickvideo.beans

import android.os.Parcel
import android.os.Parcelable

/** A picked file. */
class NormalFile(val path: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(path)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NormalFile> {
            // Reads back the one string writeToParcel wrote, so both sides must change together.
            override fun createFromParcel(source: Parcel) = NormalFile(source.readString())

            override fun newArray(size: Int) = arrayOfNulls<NormalFile>(size)
        }
    }
}
