/*
 * Builds each list row for the emotion chart from a ChartData array. Header entries fill two
 * column titles. Every other entry is cast to ChartRow and fills a number, an organ and two
 * columns of five emotion names each. Styling alternates by list position: odd positions are dark
 * with white text, and even positions are light with black text. Tapping either column's
 * background layout calls goToChartDetail, which starts the detail activity for that column's
 * ChartCell with a scale-up transition from the tapped view.
 */
package com.drateno.kaseybaughan.emotioncode

import android.content.Context
import android.graphics.Bitmap
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.jetbrains.anko.textColor

/*
    Adapter for the emotion chart
 */

class ChartAdapter(private val context: Context, private val chartData: Array<ChartData>) : BaseAdapter() {

    /**
     * Created on first access, so the inflater is only built from the adapter's context once
     * getView first runs.
     */
    private val mInflater: LayoutInflater by lazy { LayoutInflater.from(this.context) }

    override fun getCount() = chartData.size

    /**
     * Every position reports id 0, and getItem returns null, so list callbacks that rely on item
     * ids or items get no row-specific data.
     */
    override fun getItemId(position: Int) = 0L

    override fun getItem(position: Int): Any? = null

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val rowData = chartData[position]
        // Header rows get their own layout, but their positions still count toward the odd/even
        // alternation of the rows that follow.
        return if (rowData is ChartHeader) {
            val chartHeaderView = mInflater.inflate(R.layout.chart_header_cell, parent, false)
            val columnATextView = chartHeaderView.findViewById<TextView>(R.id.columnATextView)
            columnATextView.text = rowData.letterOneTitle(this.context)
            val columnBTextView = chartHeaderView.findViewById<TextView>(R.id.columnBTextView)
            columnBTextView.text = rowData.letterTwoTitle(this.context)
            chartHeaderView
        } else {
            // A new view is inflated on each call and convertView is not used, so no text, color
            // or click listener carries over from an earlier row.
            val cellView = mInflater.inflate(R.layout.chart_cell, parent, false)
            val numberTextView = cellView.findViewById<TextView>(R.id.numberTextView)
            val organTextView = cellView.findViewById<TextView>(R.id.organTextView)
            val firstAttrib = cellView.findViewById<TextView>(R.id.columnOneFirstAttribute)
            val secondAttrib = cellView.findViewById<TextView>(R.id.columnOneSecondAttribute)
            val thirdAttrib = cellView.findViewById<TextView>(R.id.columnOneThirdAttribute)
            val fourthAttrib = cellView.findViewById<TextView>(R.id.columnOneFourthAttribute)
            val fifthAttrib = cellView.findViewById<TextView>(R.id.columnOneFifthAttribute)
            val sixthAttrib = cellView.findViewById<TextView>(R.id.columnTwoFirstAttribute)
            val seventhAttrib = cellView.findViewById<TextView>(R.id.columnTwoSecondAttribute)
            val eighthAttrib = cellView.findViewById<TextView>(R.id.columnTwoThirdAttribute)
            val ninthAttrib = cellView.findViewById<TextView>(R.id.columnTwoFourthAttribute)
            val tenthAttrib = cellView.findViewById<TextView>(R.id.columnTwoFifthAttribute)
            // Any entry that is not a ChartHeader must be a ChartRow, otherwise this cast throws
            // ClassCastException.
            val rowCell = rowData as ChartRow

            numberTextView.text = rowCell.rowTitle(this.context)
            organTextView.text = rowCell.organ
            // Each ChartCell must hold at least five emotions: indices 0 to 4 fill the five slots
            // of its column, and a shorter array throws ArrayIndexOutOfBoundsException.
            firstAttrib.text = rowCell.firstChartAttribs.emotions[0].name
            secondAttrib.text = rowCell.firstChartAttribs.emotions[1].name
            thirdAttrib.text = rowCell.firstChartAttribs.emotions[2].name
            fourthAttrib.text = rowCell.firstChartAttribs.emotions[3].name
            fifthAttrib.text = rowCell.firstChartAttribs.emotions[4].name
            sixthAttrib.text = rowCell.secondChartAttribs.emotions[0].name
            seventhAttrib.text = rowCell.secondChartAttribs.emotions[1].name
            eighthAttrib.text = rowCell.secondChartAttribs.emotions[2].name
            ninthAttrib.text = rowCell.secondChartAttribs.emotions[3].name
            tenthAttrib.text = rowCell.secondChartAttribs.emotions[4].name

            // Odd positions use the alternate style. Position 3 gives 3 % 2 = 1, which is true, so
            // the row is dark with white text. Position 2 gives 0, which is false, so the row is
            // light with black text.
            val mainAltIndicator: Boolean = position%2 > 0
            val textColorRes = if (mainAltIndicator) R.color.white else R.color.black
            val textColor = ContextCompat.getColor(context, textColorRes)
            // These are the same ten attribute views found above; only their text color is set
            // here.
            cellView.findViewById<TextView>(R.id.columnOneFirstAttribute).textColor = textColor
            cellView.findViewById<TextView>(R.id.columnOneSecondAttribute).textColor = textColor
            cellView.findViewById<TextView>(R.id.columnOneThirdAttribute).textColor = textColor
            cellView.findViewById<TextView>(R.id.columnOneFourthAttribute).textColor = textColor
            cellView.findViewById<TextView>(R.id.columnOneFifthAttribute).textColor = textColor
            cellView.findViewById<TextView>(R.id.columnTwoFirstAttribute).textColor = textColor
            cellView.findViewById<TextView>(R.id.columnTwoSecondAttribute).textColor = textColor
            cellView.findViewById<TextView>(R.id.columnTwoThirdAttribute).textColor = textColor
            cellView.findViewById<TextView>(R.id.columnTwoFourthAttribute).textColor = textColor
            cellView.findViewById<TextView>(R.id.columnTwoFifthAttribute).textColor = textColor

            // Both column layouts get one background color, chosen by the same parity flag as the
            // text color.
            val cellBackgroundColor = if (mainAltIndicator) ContextCompat.getColor(context, R.color.mainDark) else ContextCompat.getColor(context, R.color.mainLight)
            cellView.findViewById<LinearLayout>(R.id.firstBackgroundLayout).backgroundColor = cellBackgroundColor
            cellView.findViewById<LinearLayout>(R.id.secondBackgroundLayout).backgroundColor = cellBackgroundColor

            // Passes this column's cell, the row's parity flag as isDarkColorAlt and the tapped
            // layout as the animation origin. The !! throws if the listener receives a null view.
            cellView.findViewById<LinearLayout>(R.id.firstBackgroundLayout).onClick {
                goToChartDetail(rowCell.firstChartAttribs, mainAltIndicator, it!!)
            }

            // Same as the first column, but opens secondChartAttribs.
            cellView.findViewById<LinearLayout>(R.id.secondBackgroundLayout).onClick {
                goToChartDetail(rowCell.secondChartAttribs, mainAltIndicator, it!!)
            }
            cellView
        }
    }

    /**
     * Starts ChartCellDetailActivity for one cell with a thumbnail scale-up transition that grows
     * from the tapped view's bounds.
     */
    fun goToChartDetail(chartCell: ChartCell, isDarkColorAlt: Boolean, view: View) {
        val detailIntent = ChartCellDetailActivity.getStartActivityIntent(context, chartCell, isDarkColorAlt)
        // The thumbnail is a new blank bitmap sized to the view. createBitmap throws
        // IllegalArgumentException if the view has zero width or height.
        val myBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // Offsets 0, 0 place the thumbnail at the view's top-left corner.
        val bundle = android.app.ActivityOptions.makeThumbnailScaleUpAnimation(view, myBitmap, 0, 0).toBundle()
        context.startActivity(detailIntent, bundle)
    }
}
