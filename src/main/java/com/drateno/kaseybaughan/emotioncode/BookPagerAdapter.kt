package com.drateno.kaseybaughan.emotioncode

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

/**
 * This class will create the Fragments that this Activity can
 * populate.

 * There will be one fragment for each chapter of the book.
 */
class BookPagerAdapter(
        fm: FragmentManager, private val context: Context
) : FragmentStatePagerAdapter(fm) {

    /**
     * The count is read once at construction; getItem and getPageTitle look the chapters up again
     * on each call.
     */
    private val PAGE_COUNT = theBook(context).chapters.size

    override fun getCount(): Int {
        return PAGE_COUNT
    }

    override fun getItem(position: Int): Fragment {
        // Position must be below the chapter count or the array index throws.
        return ReadChapterFragment.newInstance(theBook(context).chapters[position])
    }

    override fun getPageTitle(position: Int): CharSequence {
        return theBook(context).chapters[position].title
    }

    companion object
    {
        fun newInstance(supportFragmentManager: FragmentManager, context: Context): BookPagerAdapter
        {
            return BookPagerAdapter(supportFragmentManager, context)
        }
    }
}
