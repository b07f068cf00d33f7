// Stand-in for Anko's click listener, which no registry here serves: the block runs on the main
// thread with the clicked view.
package org.jetbrains.anko.sdk25.coroutines

import android.view.View

fun View.onClick(handler: (v: View?) -> Unit) = setOnClickListener { handler(it) }
