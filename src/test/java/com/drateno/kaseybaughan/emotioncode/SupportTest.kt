/*
 * Drives the support tab and the language chooser. Row taps are checked through the support log
 * tag and the next started intent. Choosing Spanish must finish the chooser and bring up a Spanish
 * main screen. The language helpers are also called directly against saved preferences and the JVM
 * default locale.
 */
package com.drateno.kaseybaughan.emotioncode

import android.content.Intent
import android.support.design.widget.TabLayout
import android.view.View
import android.widget.ListView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SupportTest {
    /**
     * Selects the third tab and runs the looper so the support views exist before they are looked
     * up.
     */
    private fun supportTab(): MainTabActivity {
        val main = start(MainTabActivity::class.java)
        main.findViewById<TabLayout>(R.id.slidingTabs).getTabAt(2)!!.select()
        idle()
        return main
    }

    private fun MainTabActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun supportRowsOpenHotlineAndThePolicyAndShowTheLanguage() {
        val main = supportTab()
        main.findViewById<View>(R.id.faqTextView).performClick()
        main.findViewById<View>(R.id.supportTextView).performClick()
        main.findViewById<View>(R.id.privacyPolicyTextView).performClick()

        // Only the first two taps log: the FAQ line carries the configured app id and the
        // conversation line the preset user name, while the policy tap shows up as a view intent.
        assertEquals(listOf("showFAQs for YOUR_HOTLINE_APP_ID", "showConversations as Anonymous Mobile User"),
                ShadowLog.getLogsForTag("Hotline").map { it.msg })
        val policy = main.nextStarted()
        assertEquals(Intent.ACTION_VIEW, policy.action)
        assertEquals("https://www.app-vendor.example/privacy-policy/", policy.dataString)
        assertEquals("English", main.text(R.id.currentLanguageTextView))
    }

    @Test
    fun choosingSpanishReopensTheMainScreenInSpanish() {
        val main = supportTab()
        main.findViewById<View>(R.id.languageLayout).performClick()
        val chooser = start(ChooseLangActivity::class.java, main.nextStarted())
        val list = chooser.findViewById<ListView>(R.id.langListView)
        val rows = (0..1).map { list.getChildAt(it) }
        assertEquals(listOf("English", "Español"), rows.map { it.findViewById<TextView>(R.id.languageTextView).text.toString() })
        assertEquals(listOf(View.VISIBLE, View.GONE), rows.map { it.findViewById<View>(R.id.checkIcon).visibility })

        list.performItemClick(rows[1], 1, 0)
        assertTrue(chooser.isFinishing)
        // supportTab then starts a separate main screen, which can only show Spanish by reading
        // the saved choice.
        start(MainTabActivity::class.java, chooser.nextStarted())
        val next = supportTab()
        assertEquals("Tabla de emociones", next.title)
        val tabs = next.findViewById<TabLayout>(R.id.slidingTabs)
        assertEquals(listOf("Tabla", "Libro", "Soporte"), (0..2).map { tabs.getTabAt(it)!!.text })
        assertEquals("Español", next.text(R.id.currentLanguageTextView))
    }

    @Test
    fun languageIsReadFromTextOrCodeAndAnythingElseIsEnglish() {
        // Lowercase names and codes both map, while a capitalised "Español" and the empty string
        // fall to English, so matching is case-sensitive.
        assertEquals(listOf(SupportedLang.SPANISH, SupportedLang.SPANISH, SupportedLang.ENGLISH, SupportedLang.ENGLISH,
                SupportedLang.ENGLISH, SupportedLang.ENGLISH),
                listOf("español", "es", "english", "en", "Español", "").map { it.getSupportedLang() })
    }

    @Test
    fun savedLanguageWinsOverTheDefault() {
        val context = RuntimeEnvironment.getApplication()
        // With nothing saved, the JVM default decides the current language, yet onAttach still
        // applies its "en" argument.
        Locale.setDefault(Locale("es"))
        assertEquals(SupportedLang.SPANISH, currentAppLanguage(context))
        LocaleHelper.onAttach(context, "en")
        assertEquals("en", context.resources.configuration.locale.language)

        // Once Spanish is saved, it wins over both the English JVM default and the "en" argument,
        // and applying it resets the JVM default to Spanish too.
        saveLang(SupportedLang.SPANISH, context)
        Locale.setDefault(Locale.ENGLISH)
        assertEquals(SupportedLang.SPANISH, currentAppLanguage(context))
        LocaleHelper.onAttach(context, "en")
        assertEquals("es", context.resources.configuration.locale.language)
        assertEquals("es", Locale.getDefault().language)
    }
}
