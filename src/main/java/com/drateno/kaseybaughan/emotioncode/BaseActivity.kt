package com.drateno.kaseybaughan.emotioncode

import android.content.Context
import android.support.v7.app.AppCompatActivity

/**
 * Overriding all activities to handle the user's language
 */

open class BaseActivity: AppCompatActivity() {
    /**
     * Wraps the context before it is attached so every subclass gets the locale LocaleHelper
     * chooses.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }
}
