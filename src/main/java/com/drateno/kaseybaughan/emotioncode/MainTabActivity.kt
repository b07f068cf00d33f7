/*
 * Builds the app's main screen: it registers the FontAwesome icon module, inflates the layout, and
 * sets up the Hotline support SDK with an anonymous user. It then attaches a pager adapter to the
 * view pager and tab strip. Titles and icons are set only after setupWithViewPager, which creates
 * the tabs. Otherwise getTabAt returns null and the safe calls skip silently. The CHART, BOOK and
 * SUPPORT indices pick from both the title array and the icon array.
 */
package com.drateno.kaseybaughan.emotioncode

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import com.freshdesk.hotline.Hotline
import com.freshdesk.hotline.HotlineConfig
import com.joanzapata.iconify.IconDrawable
import com.joanzapata.iconify.Iconify
import com.joanzapata.iconify.fonts.FontAwesomeIcons
import com.joanzapata.iconify.fonts.FontAwesomeModule
import kotlinx.android.synthetic.main.activity_main_tab.*

class MainTabActivity : BaseActivity() {
    private val tabTitles: Array<String> by lazy { resources.getStringArray(R.array.tab_names) }
    // Order must match the index constants, so tabIcon(SUPPORT) picks fa_support.
    private val icons: Array<FontAwesomeIcons> = arrayOf(FontAwesomeIcons.fa_calendar, FontAwesomeIcons.fa_book, FontAwesomeIcons.fa_support)
    private val CHART = 0
    private val BOOK = 1
    private val SUPPORT = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any IconDrawable is built in loadIcons.
        Iconify.with(FontAwesomeModule())
        setContentView(R.layout.activity_main_tab)
        appSetup()
        title = getString(R.string.app_name)
        viewPager.adapter = MainPagerAdapter.newInstance(supportFragmentManager, this)
        slidingTabs.setupWithViewPager(viewPager)
        loadTitles()
        loadIcons()
    }

    companion object {
        fun getStartActivityIntent(context: Context) = Intent(context, MainTabActivity::class.java)
    }

    fun appSetup(){
        val config : HotlineConfig = HotlineConfig("YOUR_HOTLINE_APP_ID",
                "YOUR_HOTLINE_APP_KEY")
        // Init comes first, then the user is fetched, renamed and sent back through updateUser.
        Hotline.getInstance(applicationContext).init(config)
        val hotlineUser = Hotline.getInstance(this).user
        hotlineUser.name = "Anonymous Mobile User"
        Hotline.getInstance(this).updateUser(hotlineUser)
    }

    fun loadIcons() {
        slidingTabs.getTabAt(CHART)?.icon = tabIcon(CHART)
        slidingTabs.getTabAt(BOOK)?.icon = tabIcon(BOOK)
        slidingTabs.getTabAt(SUPPORT)?.icon = tabIcon(SUPPORT)
    }

    fun loadTitles() {
        // tab_names needs at least three entries, in tab order, or this throws.
        slidingTabs.getTabAt(CHART)?.text = tabTitles[CHART]
        slidingTabs.getTabAt(BOOK)?.text = tabTitles[BOOK]
        slidingTabs.getTabAt(SUPPORT)?.text = tabTitles[SUPPORT]
    }

    // Positions above 2 throw, since icons has three entries.
    private fun tabIcon(position: Int): Drawable =
            IconDrawable(this, icons[position]).sizeDp(30).colorRes(R.color.mainDark)
}
