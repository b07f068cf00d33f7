/*
 * The two app languages; Util.kt maps each one to a display name and a locale code.
 */
package com.drateno.kaseybaughan.emotioncode

enum class SupportedLang {
    ENGLISH, SPANISH
}
