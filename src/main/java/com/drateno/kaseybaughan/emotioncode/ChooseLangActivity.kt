/*
 * Lists every SupportedLang value. On a tap it applies that language, opens the main tabbed screen
 * and closes itself.
 */
package com.drateno.kaseybaughan.emotioncode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import kotlinx.android.synthetic.main.activity_choose_lang.*

class ChooseLangActivity : AppCompatActivity() {

    private lateinit var adapter: ChooseLangAdapter

    companion object {
        fun getStartActivityIntent(context: Context): Intent {
            return Intent(context, ChooseLangActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_lang)

        title = resources.getString(R.string.choose_language_title)

        adapter = ChooseLangAdapter(this, SupportedLang.values())
        langListView.adapter = adapter
        // The click position indexes SupportedLang.values() directly. This lines up because the
        // adapter was given the same array in the same order.
        langListView.setOnItemClickListener { _, _, position, _ ->
            val lang = SupportedLang.values()[position]
            changeLang(lang)
        }
    }

    // finish() runs after the main screen starts, so this picker leaves the back stack and Back
    // does not return to it.
    private fun changeLang(lang: SupportedLang) {
        setLanguage(this, lang)
        startActivity(MainTabActivity.getStartActivityIntent(this))
        finish()
    }
}
