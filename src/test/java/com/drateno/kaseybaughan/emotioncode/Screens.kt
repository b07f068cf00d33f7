package com.drateno.kaseybaughan.emotioncode

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts an activity as the device would, through to a laid-out, resumed screen. */
fun <T : Activity> start(activityClass: Class<T>, intent: Intent? = null): T {
    val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
    idle()
    return activity
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The intent of the screen that the last tap started. */
fun Activity.nextStarted(): Intent = shadowOf(this).nextStartedActivity
