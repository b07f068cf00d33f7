/*
 * Shows one chapter of the book in a WebView. newInstance stores the chapter in the fragment's
 * argument Bundle, and onCreateView reads it back and loads that chapter's HTML page.
 */
package com.drateno.kaseybaughan.emotioncode

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

class ReadChapterFragment : Fragment() {
    companion object {
        private const val CHAPTER = "chapter"
        /**
         * Build the fragment through this method, because onCreateView reads the chapter only from
         * the arguments set here.
         */
        fun newInstance(chapter: Book.Chapter) : ReadChapterFragment {
            val fragment = ReadChapterFragment()
            val args = Bundle()
            args.putParcelable(CHAPTER, chapter)
            fragment.arguments = args
            return fragment
        }
    }

    private var chapter: Book.Chapter? = null

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater!!.inflate(R.layout.fragment_read_chapter, container, false)
        chapter = arguments.getParcelable(CHAPTER)
        with(rootView.findViewById<WebView>(R.id.webview)) {
            // With a WebViewClient set, links inside the page open in this WebView instead of
            // being passed to an outside browser.
            webViewClient = WebViewClient()
            // The URL is the html_book_path string, then the chapter's fileURL, then ".html".
            loadUrl(context.resources.getString(R.string.html_book_path) + chapter!!.fileURL + ".html")
            }
        return rootView
        }
}
