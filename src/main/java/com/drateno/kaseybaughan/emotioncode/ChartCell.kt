/*
 * Makes a chart column cell, with its column label, number and emotion array, Parcelable so it can
 * be flattened into a Parcel and rebuilt through CREATOR.
 */
package com.drateno.kaseybaughan.emotioncode

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

class ChartCell(val column: String, val number: Int, val emotions: Array<Emotion>): Parcelable {

    /**
     * Reads the fields in the exact order writeToParcel writes them: string, int, then the Emotion
     * array. Changing one order without the other corrupts the rebuilt cell.
     */
    constructor(source: Parcel): this(source.readString(), source.readInt(), source.createTypedArray(Emotion.CREATOR))

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(column)
        dest.writeInt(number)
        dest.writeTypedArray(emotions, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChartCell> = object : Parcelable.Creator<ChartCell> {
            override fun createFromParcel(source: Parcel): ChartCell = ChartCell(source)
            override fun newArray(size: Int): Array<ChartCell?> = arrayOfNulls(size)
        }
    }
}
