/*
 * Hands the base context to LocaleHelper.onAttach with "en" and attaches the result.
 */
package com.drateno.kaseybaughan.emotioncode

import android.app.Application
import android.content.Context

class MainApplication : Application() {
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(LocaleHelper.onAttach(base, "en"))
    }
}
