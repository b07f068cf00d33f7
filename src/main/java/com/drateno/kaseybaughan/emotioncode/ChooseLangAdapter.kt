/*
 * Backs the language list with one row per SupportedLang. Each row shows the language's
 * capitalized text, and a check icon appears only on the language that currentAppLanguage reports
 * for the context.
 */
package com.drateno.kaseybaughan.emotioncode

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.joanzapata.iconify.widget.IconTextView

class ChooseLangAdapter(private val context: Context, private val languages: Array<SupportedLang>) : BaseAdapter() {

    /**
     * Created on first use, so constructing the adapter does not touch the inflater.
     */
    private val mInflater: LayoutInflater by lazy { LayoutInflater.from(context) }

    override fun getCount(): Int {
        return languages.size
    }

    override fun getItem(position: Int): Any? {
        return languages[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val lang = getItem(position) as SupportedLang
        // A recycled row is reused as it is. Its text and icon visibility are both set below every
        // time, so nothing from another position carries over.
        val rowView = convertView ?: mInflater.inflate(R.layout.row_language, parent, false)
        rowView.findViewById<TextView>(R.id.languageTextView).text = lang.getText().capitalize()
        rowView.findViewById<IconTextView>(R.id.checkIcon).visibility = if (currentAppLanguage(context) == lang) View.VISIBLE else View.GONE
        return rowView
    }
}
