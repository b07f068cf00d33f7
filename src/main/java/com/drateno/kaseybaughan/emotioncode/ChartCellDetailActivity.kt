/*
 * Shows one chart cell's emotions. onCreate reads the cell and a dark-theme flag from the intent
 * that getStartActivityIntent builds, sets the screen title, and then loadEmotions fills five text
 * views with the first five emotion names in theme colours. Tapping one of those views calls
 * viewEmotion, which opens the emotion detail screen and passes the same flag on. The flag lives
 * in a field, so it must be read before loadEmotions runs, and it stays set for later taps.
 */
package com.drateno.kaseybaughan.emotioncode

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import kotlinx.android.synthetic.main.activity_chart_cell_detail.*
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.jetbrains.anko.textColor

class ChartCellDetailActivity : BaseActivity() {
    private var chartCell: ChartCell? = null
    private var isDark = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chart_cell_detail)

        // This is null when the intent has no parcelable under this key, and then the !! on the
        // next line throws.
        chartCell = intent.getParcelableExtra<ChartCell>(CHART_CELL)
        title = chartCell!!.title(this)
        // This must be set before loadEmotions runs, because true picks white text on mainDark and
        // false picks black text on mainLight.
        isDark = intent.getBooleanExtra(IS_DARK, false)
        loadEmotions(chartCell!!)
    }

    /**
     * Needs at least five emotions: indexes 0 to 4 are read, so a shorter list throws
     * IndexOutOfBoundsException, and any entries past the fifth are not shown. Each click handler
     * reads from the chartCell passed in here.
     */
    fun loadEmotions(chartCell: ChartCell) {
        val textColor = ContextCompat.getColor(this, if (isDark) R.color.white else R.color.black)
        val backgroundColor = ContextCompat.getColor(this, if (isDark) R.color.mainDark else R.color.mainLight)
        firstAttributeNameTextView.text = chartCell.emotions[0].name
        firstAttributeNameTextView.textColor = textColor
        firstAttributeNameTextView.backgroundColor = backgroundColor
        firstAttributeNameTextView.onClick {
            viewEmotion(chartCell.emotions[0], firstAttributeNameTextView)
        }
        secondAttributeNameTextView.text = chartCell.emotions[1].name
        secondAttributeNameTextView.textColor = textColor
        secondAttributeNameTextView.backgroundColor = backgroundColor
        secondAttributeNameTextView.onClick {
            viewEmotion(chartCell.emotions[1], secondAttributeNameTextView)
        }
        thirdAttributeNameTextView.text = chartCell.emotions[2].name
        thirdAttributeNameTextView.textColor = textColor
        thirdAttributeNameTextView.backgroundColor = backgroundColor
        thirdAttributeNameTextView.onClick {
            viewEmotion(chartCell.emotions[2], thirdAttributeNameTextView)
        }
        fourthAttributeNameTextView.text = chartCell.emotions[3].name
        fourthAttributeNameTextView.textColor = textColor
        fourthAttributeNameTextView.backgroundColor = backgroundColor
        fourthAttributeNameTextView.onClick {
            viewEmotion(chartCell.emotions[3], fourthAttributeNameTextView)
        }
        fifthAttributeNameTextView.text = chartCell.emotions[4].name
        fifthAttributeNameTextView.textColor = textColor
        fifthAttributeNameTextView.backgroundColor = backgroundColor
        fifthAttributeNameTextView.onClick {
            viewEmotion(chartCell.emotions[4], fifthAttributeNameTextView)
        }
    }

    /**
     * Sends isDark on so the next screen keeps the theme; the blank bitmap matches the tapped
     * view's size, and the 0, 0 offsets start the animation at that view's top-left corner.
     */
    fun viewEmotion(emotion: Emotion, view: View) {
        // Opens the emotion detail screen with a scale-up transition from the tapped view
        startActivity(
                EmotionDetailActivity.getStartActivityIntent(this, emotion, isDark),
                ActivityOptions
                        .makeThumbnailScaleUpAnimation(
                                view,
                                Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888),
                                0,
                                0
                        ).toBundle()
        )
    }

    companion object {
        /**
         * getStartActivityIntent writes with these keys and onCreate reads with them, so the two
         * must stay matched.
         */
        private var CHART_CELL = "chartCell"
        private var IS_DARK = "isDark"

        fun getStartActivityIntent(context: Context, chartCell: ChartCell, isDark: Boolean): Intent {
            val intent = Intent(context, ChartCellDetailActivity::class.java)
            intent.putExtra(CHART_CELL, chartCell)
            intent.putExtra(IS_DARK, isDark)
            return intent
        }
    }
}
