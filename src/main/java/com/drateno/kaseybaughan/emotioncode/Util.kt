/*
 * Helpers for converting units, formatting playback time and handling the app language setting.
 * The language is stored in the default SharedPreferences under "lang" as its display text.
 * getSupportedLang turns either that text or a locale code back into the enum, so values written
 * by saveLang are read back by currentAppLanguage.
 */
package com.drateno.kaseybaughan.emotioncode

import android.content.Context
import android.content.res.Resources
import android.preference.PreferenceManager
import android.util.TypedValue

import java.util.Locale

/**
 * The result is truncated toward zero; for example, 10 dp at density 1.5 gives 15 px.
 */
fun Int.dp2px(resources: Resources): Int {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), resources.displayMetrics).toInt()
}

/**
 * Formats milliseconds as minutes:seconds with the seconds zero-padded; for example, 125000
 * becomes 125 s and then "2:05". Minutes are not capped at 59.
 */
fun Int.getMilliSecondstoMinAndSeconds(): String {
    var stringSeconds = (this.getMilliSecondsToSeconds() % 60).toString()
    if (this.getMilliSecondsToSeconds() %60 < 10) {
        stringSeconds = "0" + stringSeconds
    }
    return (this.getMilliSecondsToSeconds()/60).toString() + ":" + stringSeconds
}

fun Int.getMilliSecondsToSeconds() : Int {
    return this/1000
}

fun setLanguage(context: Context, language: SupportedLang) {
    LocaleHelper.setLocale(context, language.getLocaleString())
    // save language to SharedPrefs
    saveLang(language, context)
}

fun getCurrentSystemLanguage(): SupportedLang {
    return Locale.getDefault().displayLanguage.getSupportedLang()
}

fun SupportedLang.getText() : String {
    return when(this) {
        SupportedLang.ENGLISH -> "english"
        SupportedLang.SPANISH -> "español"
    }
}

fun SupportedLang.getLocaleString() : String {
    return when(this) {
        SupportedLang.ENGLISH -> "en"
        SupportedLang.SPANISH -> "es"
    }
}

/**
 * Matching is exact, so any string that is not recognised, including a capitalised name, falls
 * back to ENGLISH. For example, "es" and "español" both give SPANISH.
 */
fun String.getSupportedLang() : SupportedLang {
    return when(this) {
        SupportedLang.ENGLISH.getText() -> SupportedLang.ENGLISH
        SupportedLang.ENGLISH.getLocaleString() -> SupportedLang.ENGLISH
        SupportedLang.SPANISH.getText() -> SupportedLang.SPANISH
        SupportedLang.SPANISH.getLocaleString() -> SupportedLang.SPANISH
        else -> SupportedLang.ENGLISH
    }
}

fun currentAppLanguage(context: Context): SupportedLang {
    val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    val currentLang = prefs.getString("lang", "nil")

    return when (currentLang) {
        "nil" -> {
            System.out.print("no language set")
            getCurrentSystemLanguage()
        }
        else -> {
            currentLang.getSupportedLang()
        }
    }
}

fun saveLang(language: SupportedLang, context: Context) {
    val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    val editor = prefs.edit()
    editor.putString("lang", language.getText())
    // commit writes synchronously, so the value is stored before setLanguage returns.
    editor.commit()
}
