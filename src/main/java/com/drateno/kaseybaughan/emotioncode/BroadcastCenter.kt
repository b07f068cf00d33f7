package com.drateno.kaseybaughan.emotioncode

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.content.LocalBroadcastManager

/**
 * This file is to provide a flexible way to make communication between
 * two or more components (e.g. a service and an activity) easier.
 * You can see all possible "channels" listed in the enum in this
 * package called "Channel"

 * In each of the components to be a part of the communication system, you can
 * post to and/or subscribe to a channel. Right now, services can only post to
 * a channel (not subscribe).
 *
 */

val Channel.filterName: String
    get() = when (this) {
        Channel.AUDIO_START_PLAYING -> "audio_started_playing"
        Channel.AUDIO_COMPLETED -> "audio_completed"
    }

/**
 * Returns the registered receiver, which the subscriber hands to unsubscribe when it is destroyed.
 */
fun Activity.subscribe(channel: Channel, callback: (Context?, Intent?) -> Unit): BroadcastReceiver {
    val receiver = object: BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            callback(context, intent)
        }
    }
    LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter(channel.filterName))
    return receiver
}

fun Activity.unsubscribe(receiver: BroadcastReceiver) {
    LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
}

fun Activity.post(channel: Channel){
    val intent = Intent(channel.filterName)
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
}

/**
 * Uses the constructor's context rather than the service itself to reach LocalBroadcastManager.
 */
fun AudioService.post(channel: Channel){
    val intent = Intent(channel.filterName)
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
}
