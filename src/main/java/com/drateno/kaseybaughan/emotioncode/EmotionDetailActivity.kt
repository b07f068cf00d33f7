/*
 * Detail screen for one Emotion. It reads the emotion and a dark flag from its starting Intent,
 * uses the name as its title and shows the description, with colors chosen by the flag.
 */
package com.drateno.kaseybaughan.emotioncode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import kotlinx.android.synthetic.main.activity_attribute_detail.*
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textColor

class EmotionDetailActivity : BaseActivity() {

    private var emotion: Emotion? = null
    private var isDark: Boolean = false

    companion object {
        private var ATTRIBUTE = "chartCell"
        private var IS_DARK = "isDark"

        /**
         * Builds the Intent with the same keys that onCreate reads back.
         */
        fun getStartActivityIntent(context: Context, emotion: Emotion, isDark: Boolean): Intent {
            val intent = Intent(context, EmotionDetailActivity::class.java)
            intent.putExtra(ATTRIBUTE, emotion)
            intent.putExtra(IS_DARK, isDark)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attribute_detail)

        emotion = intent.getParcelableExtra(ATTRIBUTE)
        // If the flag is missing it defaults to false, which gives the light background with black
        // text.
        isDark = intent.getBooleanExtra(IS_DARK, false)

        title = emotion!!.name
        // Dark pairs the mainDark background with white text; light pairs mainLight with black.
        descriptionBackgroundLayout.backgroundColor = ContextCompat.getColor(this, if (isDark) R.color.mainDark else R.color.mainLight)
        descriptionTextView.textColor = ContextCompat.getColor(this, if (isDark) R.color.white else R.color.black)
        descriptionTextView.text = emotion!!.description
    }
}
