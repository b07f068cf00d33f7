/*
 * Builds display titles by joining the localized column or row word with a letter or number, one
 * space apart; ChartData declares no members.
 */
package com.drateno.kaseybaughan.emotioncode

import android.content.Context

interface ChartData

fun ChartHeader.letterOneTitle(context: Context): String {
    return context.resources.getString(R.string.chart_column) + " $letterOne"
}

fun ChartHeader.letterTwoTitle(context: Context): String {
    return context.resources.getString(R.string.chart_column) + " $letterTwo"
}

fun ChartRow.rowTitle(context: Context): String {
    return context.resources.getString(R.string.chart_row) + " $number"
}

/**
 * Joins four parts in order: column word, column, row word, number.
 */
fun ChartCell.title(context: Context): String {
    return context.resources.getString(R.string.chart_column) + " $column " + context.resources.getString(R.string.chart_row) + " $number"
}
