// Stand-in for the Hotline SDK, a hosted support-chat service that can't be had here: it keeps the
// config and user it is given and logs the screens it is asked for. No server, no screens.
package com.freshdesk.hotline

import android.content.Context
import android.util.Log

class HotlineConfig(val appId: String, val appKey: String)

class HotlineUser {
    var name: String? = null
}

class Hotline private constructor() {
    var config: HotlineConfig? = null
        private set
    var user = HotlineUser()
        private set

    fun init(config: HotlineConfig) {
        this.config = config
    }

    fun updateUser(user: HotlineUser) {
        this.user = user
    }

    companion object {
        private const val TAG = "Hotline"
        private val instance = Hotline()

        fun getInstance(context: Context): Hotline = instance

        fun showFAQs(context: Context) {
            Log.i(TAG, "showFAQs for ${instance.config?.appId}")
        }

        fun showConversations(context: Context) {
            Log.i(TAG, "showConversations as ${instance.user.name}")
        }
    }
}
