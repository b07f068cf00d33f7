/*
 * Chart list entry pairing a row number and organ with two ChartCell values.
 */
package com.drateno.kaseybaughan.emotioncode

class ChartRow(val number: Int, val organ: String, val firstChartAttribs: ChartCell, val secondChartAttribs: ChartCell) : ChartData
