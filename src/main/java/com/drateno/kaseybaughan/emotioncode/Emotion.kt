/*
 * Name and description pair that can be passed in an Intent as a Parcelable.
 */
package com.drateno.kaseybaughan.emotioncode

import android.os.Parcel
import android.os.Parcelable

class Emotion(val name: String, val description: String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Emotion> = object : Parcelable.Creator<Emotion> {
            override fun createFromParcel(source: Parcel): Emotion = Emotion(source)
            override fun newArray(size: Int): Array<Emotion?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads the fields in the order writeToParcel writes them, name then description. Changing one
     * order without the other swaps the values.
     */
    constructor(source: Parcel) : this(source.readString(), source.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(description)
    }

    override fun describeContents() = 0
}
