package com.drateno.kaseybaughan.emotioncode

import android.support.design.widget.TabLayout
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The start: opens the manifest's launcher activity, as a device would, and prints what it shows.
 * Kept out of the plain test run (its name matches no test pattern); README names its command.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activityClass = Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, launch).setup().visible().get()
        println("application: ${context.javaClass.simpleName}")
        println("title: ${activity.title}")
        val tabs = activity.findViewById<TabLayout>(R.id.slidingTabs)
        println("tabs: " + (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text }.joinToString(" | "))
        printTexts(activity.window.decorView)
    }

    private fun printTexts(view: View) {
        if (view is TextView && view.isShown && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
