/*
 * Starts the main screen and checks its first state: the chart title, three labelled tabs each
 * with an icon, the pager on page 0 and an adapter already on the chart list.
 */
package com.drateno.kaseybaughan.emotioncode

import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.widget.ListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainTabActivityTest {
    @Test
    fun startShowsTitledTabsWithIconsAndTheChart() {
        val activity = start(MainTabActivity::class.java)

        assertEquals("Emotion Chart", activity.title)
        val tabs = activity.findViewById<TabLayout>(R.id.slidingTabs)
        // getTabAt returns null past the last tab, so the !! here also requires at least three
        // tabs.
        assertEquals(listOf("Chart", "Book", "Support"), (0..2).map { tabs.getTabAt(it)!!.text })
        (0..2).forEach { assertNotNull(tabs.getTabAt(it)!!.icon) }
        assertEquals(0, activity.findViewById<ViewPager>(R.id.viewPager).currentItem)
        assertNotNull(activity.findViewById<ListView>(R.id.chartListView).adapter)
    }
}
