package com.drateno.kaseybaughan.emotioncode

/**
 * Declares no members, so any type can implement it with no added code.
 */
interface ChartData
