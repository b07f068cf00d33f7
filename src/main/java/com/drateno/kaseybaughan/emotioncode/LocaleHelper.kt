/*
 * Applies the app's language to a context. onAttach reads the "lang" preference and maps any saved
 * value through getSupportedLang and getLocaleString, using the given default otherwise. setLocale
 * then writes the result into the resource configuration.
 */
package com.drateno.kaseybaughan.emotioncode

import android.content.Context
import android.preference.PreferenceManager

import java.util.Locale

/**
 * Applies the app's language to a context: the one saveLang saved, or else the given default.
 */
object LocaleHelper {
    fun onAttach(context: Context): Context {
        return onAttach(context, Locale.getDefault().language)
    }

    fun onAttach(context: Context?, defaultLanguage: String): Context {
        val savedLang = PreferenceManager.getDefaultSharedPreferences(context).getString("lang", null)
        return setLocale(context!!, savedLang?.getSupportedLang()?.getLocaleString() ?: defaultLanguage)
    }

    fun setLocale(context: Context, language: String): Context {
        val locale = Locale(language)
        // Setting the JVM default as well means that a later one-argument onAttach, which reads
        // Locale.getDefault(), falls back to this language.
        Locale.setDefault(locale)
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        return context
    }
}
