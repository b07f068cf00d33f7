/*
 * Supplies the three pages of the main pager: chart, table of contents and support. A new fragment
 * is created for each position requested.
 */
package com.drateno.kaseybaughan.emotioncode

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class MainPagerAdapter(fm: FragmentManager, private val context: Context) : FragmentPagerAdapter(fm) {

    private val PAGE_COUNT = 3
    private val CHART = 0
    private val BOOK = 1
    private val SUPPORT = 2

    companion object {
        fun newInstance(supportFragmentManager: FragmentManager, context: Context) = MainPagerAdapter(supportFragmentManager, context)
    }

    override fun getCount(): Int {
        return PAGE_COUNT
    }

    /**
     * Position 0 gives the chart, 1 the table of contents and 2 support. Any other position falls
     * back to a chart fragment.
     */
    override fun getItem(position: Int): Fragment {
        return if (position == CHART) ChartFragment.newInstance()
        else if (position == BOOK) TableOfContentsFragment.newInstance()
        else if (position == SUPPORT) SupportFragment.newInstance()
        else ChartFragment.newInstance()
    }

    /**
     * No page is given a title.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return null
    }
}
