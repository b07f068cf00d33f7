/*
 * Models the book as an array of chapters and makes each Chapter Parcelable, so it can be passed
 * as a single value and rebuilt later. The parcel constructor reads the four strings in the same
 * order that writeToParcel writes them. A top-level extension turns a chapter's audio name into a
 * full mp3 URL.
 */
package com.drateno.kaseybaughan.emotioncode

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

class Book(val chapters: Array<Chapter>) {

    class Chapter(
            val title: String,
            val subtitle: String?,
            val fileURL: String,
            val audioURL: String?
    ): Parcelable {
        /**
         * The order must match writeToParcel. Title and fileURL are asserted non-null, so a parcel
         * holding null there throws on read.
         */
        constructor(source: Parcel): this(
                source.readString()!!,
                source.readString(),
                source.readString()!!,
                source.readString()
        )

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(title)
            writeString(subtitle)
            writeString(fileURL)
            writeString(audioURL)

        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Book.Chapter> =
                    object : Parcelable.Creator<Book.Chapter> {
                override fun createFromParcel(source: Parcel): Book.Chapter =
                        Book.Chapter(source)
                override fun newArray(size: Int): Array<Book.Chapter?> = arrayOfNulls(size)
            }
        }
    }
}

/**
 * For an audioURL of "ch1", this returns the audio_book_url resource followed by "/ch1.mp3". A
 * null audioURL gives null.
 */
fun Book.Chapter.fullAudioURL(context: Context): String? {
    return when (audioURL){
        null -> null
        else -> context.resources.getString(R.string.audio_book_url).plus("/").plus(audioURL).plus(
                ".mp3")
    }
}
