/*
 * Shows a book's chapters in a swipeable pager, with a playback bar that drives an AudioService
 * for chapters that have audio. Swipes and the prev/next menu items move the pager, and each
 * chapter change runs updateChapter. That call retitles the screen, stops any audio and then shows
 * or hides the bar. Play, pause and stop set the control buttons' visibility themselves, and
 * broadcast subscriptions re-render the bar when the service reports a start or a completion.
 * While prepared audio plays, a one-second timer refreshes the remaining-time label, and stopAudio
 * cancels it.
 */
package com.drateno.kaseybaughan.emotioncode

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.view.ViewPager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout

import com.joanzapata.iconify.IconDrawable
import com.joanzapata.iconify.Iconify
import com.joanzapata.iconify.fonts.FontAwesomeIcons
import com.joanzapata.iconify.fonts.FontAwesomeModule
import com.joanzapata.iconify.fonts.MaterialModule

import java.util.Date
import java.util.Timer

import kotlin.concurrent.timer

import kotlinx.android.synthetic.main.activity_read_book.*

class ReadBookActivity : BaseActivity(), ViewPager.OnPageChangeListener {
    // Created on first use with this activity as its context; the onStartCommand call at the end
    // of onCreate forces that creation.
    private val audioService by lazy { AudioService(this) }
    private var timer: Timer? = null
    // Holds every subscription made in onCreate so onDestroy can unsubscribe each one.
    private val receivers = mutableListOf<BroadcastReceiver>()

    private val currentChapter: Book.Chapter
        get() {
            // Looked up on every read from the pager's current position, so it follows both swipes
            // and menu moves; the pager index is used directly as an index into theBook's chapter
            // list.
            val chapters = theBook(this).chapters
            return chapters[bookViewPager.currentItem]
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Iconify.with(FontAwesomeModule()).with(MaterialModule())

        setContentView(R.layout.activity_read_book)
        title = resources.getString(R.string.read_book_default_title)

        // A start broadcast re-renders the bar, which starts the countdown timer once audio is
        // prepared; completion resets the bar to its idle play state.
        receivers += subscribe(Channel.AUDIO_START_PLAYING) { _, _ -> updateAudioDisplay() }
        receivers += subscribe(Channel.AUDIO_COMPLETED) { _, _ -> stopAudio() }

        playButton.setOnClickListener { playAudio() }
        pauseButton.setOnClickListener { pauseAudio() }
        replay10Button.setOnClickListener { audioService.replayAudio() }
        forward10Button.setOnClickListener { audioService.forwardAudio() }

        val adapter = BookPagerAdapter.newInstance(supportFragmentManager, this)
        bookViewPager.adapter = adapter
        bookViewPager.addOnPageChangeListener(this)
        // Falls back to the first chapter when the intent carries no index extra.
        bookViewPager.currentItem = intent.getIntExtra(VIEW_CHAPTER_INDEX, 0)
        // Called explicitly so the title and audio bar match the opening chapter even if no
        // page-selected callback fires.
        updateChapter()

        // Passes no intent and zero flags and start id, before any play request.
        audioService.onStartCommand(null, 0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops playback, cancels the timer and unsubscribes, so nothing reaches the activity once it
        // is gone.
        stopAudio()
        receivers.forEach { unsubscribe(it) }
    }

    private fun prev() {
        // Clamped at zero, so prev on the first chapter stays on index 0.
        bookViewPager.currentItem = if (bookViewPager.currentItem > 0) bookViewPager.currentItem - 1 else 0
        updateChapter()
    }

    private fun next() {
        bookViewPager.currentItem = if (bookViewPager.currentItem < bookViewPager.adapter.count) bookViewPager.currentItem + 1 else bookViewPager.adapter.count
        updateChapter()
    }

    private fun updateChapter() {
        updateTitle()
        // The audio bar appears only for chapters whose audioURL is non-null.
        showAudioDisplay(currentChapter.audioURL != null)
    }

    private fun updateTitle() {
        title = currentChapter.title
    }

    private fun showAudioDisplay(show: Boolean) {
        // Runs on every chapter change, so audio from the previous chapter stops even when the new
        // one also has audio.
        stopAudio()
        if (show) {
            audioLayout.visibility = View.VISIBLE
            (viewPagerLayout.layoutParams as RelativeLayout.LayoutParams).apply {
                // A 60 dp bottom margin keeps the pager content above the audio bar; the params
                // are reassigned so the change takes effect.
                setMargins(0, 0, 0, 60.dp2px(resources))
                viewPagerLayout.layoutParams = this
            }
        } else {
            audioLayout.visibility = View.GONE
            (viewPagerLayout.layoutParams as RelativeLayout.LayoutParams).apply {
                setMargins(0, 0, 0, 0)
                viewPagerLayout.layoutParams = this
            }
        }
    }

    private fun updateAudioDisplay() {
        // When audio is not yet prepared, the spinner shows while pause stays visible, and
        // pressing pause in that state stops the audio through pauseAudio's else branch.
        if (audioService.audioPrepared) {
            audioBookProgressBar.visibility = View.GONE
            playButton.visibility = View.GONE
            pauseButton.visibility = View.VISIBLE
            replay10Button.visibility = View.VISIBLE
            forward10Button.visibility = View.VISIBLE
            timeRemainingTextView.visibility = View.VISIBLE

            startTimer()
        } else {
            playButton.visibility = View.GONE
            pauseButton.visibility = View.VISIBLE
            audioBookProgressBar.visibility = View.VISIBLE
            timeRemainingTextView.visibility = View.GONE
        }
    }

    private fun pauseAudio() {

        // When nothing is playing yet, for example while audio is still preparing, pause behaves
        // as stop and resets the bar.
        if (audioService.isPlaying()) {
            audioService.pauseAudio()

            playButton.visibility = View.VISIBLE
            pauseButton.visibility = View.GONE
            replay10Button.visibility = View.GONE
            forward10Button.visibility = View.GONE
        } else {
            stopAudio()
        }
    }

    private fun playAudio() {
        audioService.playAudio(currentChapter.fullAudioURL(this))
        // If the service is not prepared yet, this shows the spinner until the start broadcast
        // calls updateAudioDisplay again.
        updateAudioDisplay()
    }

    private fun stopAudio() {
        audioService.stopAudio()

        playButton.visibility = View.VISIBLE
        pauseButton.visibility = View.GONE
        replay10Button.visibility = View.GONE
        forward10Button.visibility = View.GONE

        audioBookProgressBar.visibility = View.GONE
        timeRemainingTextView.visibility = View.GONE

        stopTimer()
    }

    private fun startTimer() {
        // Ticks once per second starting now. stopTimer cancels the thread, and it must run
        // whenever audio stops so ticks end with playback. A running timer is stopped first.
        stopTimer()
        timer = timer(startAt = Date(), period = 1000, action = { updateTimeRemaining() })
    }

    private fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    private fun updateTimeRemaining() {
        // The timer action runs on the timer's own thread, so the view update is posted to the
        // main looper.
        Handler(Looper.getMainLooper()).post {
            if (audioService.isPlaying()) {
                // For example, a duration of 180000 ms at position 45000 ms leaves 135000 ms,
                // which is shown with a leading minus.
                val milliSeconds = audioService.getDuration() - audioService.getCurrentPosition()
                timeRemainingTextView.text = "-" + milliSeconds.getMilliSecondstoMinAndSeconds()
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // Fires when the selected page changes, whether by a swipe or by prev and next setting
        // currentItem.
        updateChapter()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when (item.itemId) {
                R.id.action_prev -> {
                    prev(); true
                }
                R.id.action_next -> {
                    next(); true
                }
                else -> super.onOptionsItemSelected(item)
            }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.book_menu, menu)

        menu.findItem(R.id.action_prev)?.icon = IconDrawable(this, FontAwesomeIcons.fa_angle_left).color(Color.WHITE).actionBarSize()
        menu.findItem(R.id.action_next)?.icon = IconDrawable(this, FontAwesomeIcons.fa_angle_right).color(Color.WHITE).actionBarSize()
        return true
    }

    companion object {
        /**
         * Intent extra key under which getStartActivityIntent stores the chapter index and
         * onCreate reads it.
         */
        private var VIEW_CHAPTER_INDEX = "viewChapterIndex"

        /**
         * With the default index of 0, the activity opens on the first chapter.
         */
        fun getStartActivityIntent(context: Context, viewChapterIndex: Int = 0): Intent {
            val startActivityIntent = Intent(context, ReadBookActivity::class.java)
            startActivityIntent.putExtra(VIEW_CHAPTER_INDEX, viewChapterIndex)
            return startActivityIntent
        }
    }
}
