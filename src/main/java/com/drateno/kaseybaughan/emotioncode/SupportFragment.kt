/*
 * Builds the support screen. The FAQ and support rows open the Hotline FAQ and conversation
 * screens, the privacy row opens a web page through an ACTION_VIEW intent, and the language row
 * starts the language chooser activity. The current-language label is filled once, when the view
 * is created, from Locale.getDefault() rather than from the saved preference. onResume reapplies
 * the saved app language each time the fragment comes back to the foreground.
 */
package com.drateno.kaseybaughan.emotioncode

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.freshdesk.hotline.Hotline

import org.jetbrains.anko.sdk25.coroutines.onClick

class SupportFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView: View = inflater!!.inflate(R.layout.fragment_support, container, false)

        rootView.findViewById<TextView>(R.id.faqTextView).onClick { goToFAQ() }

        rootView.findViewById<TextView>(R.id.supportTextView).onClick { goToSupport() }

        rootView.findViewById<TextView>(R.id.privacyPolicyTextView).onClick { goToPrivacyPolicy() }

        // open the language chooser
        rootView.findViewById<RelativeLayout>(R.id.languageLayout).setOnClickListener { view: View? ->
            changeLang()
        }

        // show the name of the current language
        rootView.findViewById<TextView>(R.id.currentLanguageTextView).text = getCurrentSystemLanguage().getText().capitalize()

        return rootView
    }

    override fun onResume() {
        super.onResume()
        // currentAppLanguage falls back to the system language when nothing is saved, and
        // setLanguage writes that result back, so after the first resume a saved preference always
        // exists.
        setLanguage(context, currentAppLanguage(context))
    }

    fun goToFAQ(){
        Hotline.showFAQs(this.activity.applicationContext)
    }

    fun goToSupport(){
        Hotline.showConversations(this.activity.applicationContext)
    }

    fun goToPrivacyPolicy(){
        val i = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app-vendor.example/privacy-policy/"))
        startActivity(i)
    }

    fun changeLang(){
        val intent = ChooseLangActivity.getStartActivityIntent(context)
        startActivity(intent)
    }

    companion object {
        fun newInstance(): SupportFragment = SupportFragment()
    }
}
