/*
 * Header entry for the chart list, holding two column letters that default to A and B.
 */
package com.drateno.kaseybaughan.emotioncode

class ChartHeader(val letterOne: String = "A", val letterTwo: String = "B") : ChartData
