/*
 * Declares an empty class whose companion object is also empty.
 */
package com.drateno.kaseybaughan.emotioncode

class IntentExtraNames {
    companion object
}
