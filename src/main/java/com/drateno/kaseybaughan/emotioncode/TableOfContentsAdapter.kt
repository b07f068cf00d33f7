/*
 * Feeds a ListView one row per book chapter and picks the layout for each row. A chapter without a
 * subtitle is shown as a section header with only its title, and any other chapter is shown as a
 * chapter row with its title and subtitle. Every row is inflated fresh and convertView is never
 * reused.
 */
package com.drateno.kaseybaughan.emotioncode

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

class TableOfContentsAdapter(private val context: Context, private val book: Book) : BaseAdapter() {

    private val mInflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    override fun getCount() = book.chapters.size

    /**
     * This always returns null and getItemId always returns 0, so callers must work from the
     * position alone.
     */
    override fun getItem(position: Int): Any? = null

    override fun getItemId(position: Int) = 0L

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val chapter = book.chapters[position]

        return if (chapter.subtitle == null) {
            val rowView = mInflater.inflate(R.layout.book_section_row, parent, false)

            rowView.findViewById<TextView>(R.id.sectionTitleView).text = chapter.title

            rowView
        } else {
            val rowView = mInflater.inflate(R.layout.book_chapter_row, parent, false)

            rowView.findViewById<TextView>(R.id.titleTextView).text = chapter.title
            rowView.findViewById<TextView>(R.id.subtitleTextView).text = chapter.subtitle

            rowView
        }
    }
}
