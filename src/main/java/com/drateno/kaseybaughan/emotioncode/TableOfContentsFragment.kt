/*
 * Shows the book's table of contents. It loads the book through theBook, binds it to the list with
 * TableOfContentsAdapter, and opens ReadBookActivity at the tapped row's position. The adapter
 * maps rows one to one onto book.chapters, section headers included, so the list index passed on
 * is also the chapter index.
 */
package com.drateno.kaseybaughan.emotioncode

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

class TableOfContentsFragment : Fragment() {

    private var adapter: TableOfContentsAdapter? = null

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater!!.inflate(R.layout.fragment_table_of_contents, container, false)

        val book: Book = theBook(context)

        // adapter for the book chapter headers
        adapter = TableOfContentsAdapter(context, book)

        // Link adapter to listView
        val bookPartsListView = rootView.findViewById<ListView>(R.id.bookPartsListView)
        bookPartsListView.adapter = adapter

        // display chapter when clicked
        rootView.findViewById<ListView>(R.id.bookPartsListView).setOnItemClickListener{ _ , _, position, _ ->
            viewBook(position)
        }

        return rootView
    }

    fun viewBook(position: Int){
        val intent = ReadBookActivity.getStartActivityIntent(this.context, position)
        startActivity(intent)
    }

    companion object {
        fun newInstance(): TableOfContentsFragment = TableOfContentsFragment()
    }
}
