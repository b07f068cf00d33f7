/*
 * Checks the chart tab and the screens behind it. The list's header and six rows are compared with
 * per-cell string arrays, alternating shades and text colours. A tap on a row's column opens a
 * cell screen, and a tap on an emotion there opens its description, each screen started from the
 * intent the previous tap recorded. A last test round-trips a cell through a Parcel.
 */
package com.drateno.kaseybaughan.emotioncode

import android.graphics.drawable.ColorDrawable
import android.os.Parcel
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ListView
import android.widget.TextView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChartTest {
    /**
     * The order is the five column-A attributes and then the five column-B ones, matching the
     * A-then-B joined arrays the row test compares against.
     */
    private val attributeIds = intArrayOf(
            R.id.columnOneFirstAttribute, R.id.columnOneSecondAttribute, R.id.columnOneThirdAttribute,
            R.id.columnOneFourthAttribute, R.id.columnOneFifthAttribute, R.id.columnTwoFirstAttribute,
            R.id.columnTwoSecondAttribute, R.id.columnTwoThirdAttribute, R.id.columnTwoFourthAttribute,
            R.id.columnTwoFifthAttribute)

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The cast throws if a background is not a ColorDrawable, so every colour check here also
     * requires a solid-colour background.
     */
    private fun View.backgroundColor() = (background as ColorDrawable).color

    private fun chartList(): ListView = start(MainTabActivity::class.java).findViewById(R.id.chartListView)

    @Test
    fun chartShowsHeaderAndSixRowsInAlternatingShades() {
        val list = chartList()
        val res = list.resources
        val dark = ContextCompat.getColor(list.context, R.color.mainDark)
        val light = ContextCompat.getColor(list.context, R.color.mainLight)

        // Adapter position 0 is the header and positions 1 to 6 are the rows.
        assertEquals(7, list.adapter.count)
        val header = list.adapter.getView(0, null, list)
        assertEquals("Column A", header.text(R.id.columnATextView))
        assertEquals("Column B", header.text(R.id.columnBTextView))
        for (row in 1..6) {
            val view = list.adapter.getView(row, null, list)
            assertEquals("Row $row", view.text(R.id.numberTextView))
            // Names are built per row, so row 3 reads cell_a3_emotion_names and
            // cell_b3_emotion_names; a missing name gives identifier 0, and getStringArray then
            // throws.
            val names = res.getStringArray(res.getIdentifier("cell_a${row}_emotion_names", "array", list.context.packageName)) +
                    res.getStringArray(res.getIdentifier("cell_b${row}_emotion_names", "array", list.context.packageName))
            assertArrayEquals(names, attributeIds.map { view.text(it) }.toTypedArray())
            // Odd rows take the dark shade with white text and even rows the light shade with
            // black text, so row 1 is dark and row 2 light.
            val shade = if (row % 2 == 1) dark else light
            assertEquals(shade, view.findViewById<View>(R.id.firstBackgroundLayout).backgroundColor())
            assertEquals(shade, view.findViewById<View>(R.id.secondBackgroundLayout).backgroundColor())
            assertEquals(ContextCompat.getColor(list.context, if (row % 2 == 1) R.color.white else R.color.black),
                    view.findViewById<TextView>(R.id.columnTwoFifthAttribute).currentTextColor)
        }
        // getChildAt counts laid-out children, and child 1 is the first data row, after the
        // header.
        assertEquals("Brain", list.getChildAt(1).text(R.id.organTextView))
    }

    @Test
    fun tappingAColumnOpensItsCellInTheRowsShade() {
        val list = chartList()
        // In row 1 the second background layout is column B, so the cell title reads "Column B Row
        // 1" and its names keep the row's dark shade.
        list.getChildAt(1).findViewById<View>(R.id.secondBackgroundLayout).performClick()

        val cell = start(ChartCellDetailActivity::class.java, (list.context as MainTabActivity).nextStarted())
        assertEquals("Column B Row 1", cell.title)
        val names = listOf(R.id.firstAttributeNameTextView, R.id.secondAttributeNameTextView, R.id.thirdAttributeNameTextView,
                R.id.fourthAttributeNameTextView, R.id.fifthAttributeNameTextView).map { cell.findViewById<TextView>(it) }
        assertEquals(listOf("Worry", "Doubt", "Shame", "Guilt", "Regret"), names.map { it.text.toString() })
        names.forEach { assertEquals(ContextCompat.getColor(cell, R.color.mainDark), it.backgroundColor()) }
    }

    @Test
    fun tappingAnEmotionOpensItsDescription() {
        val list = chartList()
        list.getChildAt(1).findViewById<View>(R.id.firstBackgroundLayout).performClick()
        val cell = start(ChartCellDetailActivity::class.java, (list.context as MainTabActivity).nextStarted())
        // This is the third name in the column-A cell for row 1, and its description screen keeps
        // the dark shade behind white text.
        cell.findViewById<View>(R.id.thirdAttributeNameTextView).performClick()

        val emotion = start(EmotionDetailActivity::class.java, cell.nextStarted())
        assertEquals("Hope", emotion.title)
        val description = emotion.findViewById<TextView>(R.id.descriptionTextView)
        assertEquals("Expecting that things can turn out well.", description.text.toString())
        assertEquals(ContextCompat.getColor(emotion, R.color.white), description.currentTextColor)
        assertEquals(ContextCompat.getColor(emotion, R.color.mainDark),
                emotion.findViewById<View>(R.id.descriptionBackgroundLayout).backgroundColor())
    }

    @Test
    fun cellSurvivesTheParcelWithItsEmotions() {
        // Five names and five descriptions pair by index, and the copy must keep both orders.
        val cell = makeCell("B", 4, arrayOf("n1", "n2", "n3", "n4", "n5"), arrayOf("d1", "d2", "d3", "d4", "d5"))
        val parcel = Parcel.obtain()
        cell.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)

        val copy = ChartCell.CREATOR.createFromParcel(parcel)
        assertEquals("B", copy.column)
        assertEquals(4, copy.number)
        assertEquals(listOf("n1", "n2", "n3", "n4", "n5"), copy.emotions.map { it.name })
        assertEquals(listOf("d1", "d2", "d3", "d4", "d5"), copy.emotions.map { it.description })
    }
}
