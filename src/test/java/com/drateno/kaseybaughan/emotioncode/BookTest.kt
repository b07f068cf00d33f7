/*
 * Exercises the book tab and the reader screen. Helpers open the main screen, switch its pager to
 * the book page, tap a contents row and start the reader from the intent that tap recorded. Tests
 * check the list rows, the loaded page, titles and prev/next limits, and the audio bar's buttons
 * and countdown under a shadow media player. Smaller checks cover time formatting, audio addresses
 * and parcelling.
 */
package com.drateno.kaseybaughan.emotioncode

import android.os.Parcel
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BookTest {
    /**
     * Pager page 1 is the book list; idle() runs the pending layout so the list view exists before
     * it is looked up.
     */
    private fun bookList(): ListView {
        val main = start(MainTabActivity::class.java)
        main.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        idle()
        return main.findViewById(R.id.bookPartsListView)
    }

    /**
     * The click only records an intent on the main activity, so the reader is started from that
     * intent and position decides which part opens.
     */
    private fun openPart(position: Int): ReadBookActivity {
        val list = bookList()
        list.performItemClick(list.getChildAt(position), position, 0)
        return start(ReadBookActivity::class.java, (list.context as MainTabActivity).nextStarted())
    }

    private fun ReadBookActivity.audioBar() = findViewById<View>(R.id.audioLayout).visibility

    /**
     * Passes only when the visible controls, filtered in this fixed order, equal the given ids
     * exactly, so ids passed out of order fail.
     */
    private fun ReadBookActivity.shows(vararg ids: Int) =
            listOf(R.id.playButton, R.id.pauseButton, R.id.replay10Button, R.id.forward10Button, R.id.timeRemainingTextView)
                    .filter { findViewById<View>(it).visibility == View.VISIBLE } == ids.toList()

    /** The time left once the timer's ticks show the expected text, or after three seconds. */
    private fun ReadBookActivity.timeLeft(expected: String): String {
        val timeLeft = findViewById<TextView>(R.id.timeRemainingTextView)
        // Polls up to 30 times, 100 ms apart, because the countdown is set from timer ticks and
        // only shows once the main looper runs.
        for (i in 1..30) {
            idle()
            if (timeLeft.text.toString() == expected) break
            Thread.sleep(100)
        }
        return timeLeft.text.toString()
    }

    /** Timer threads still running once those that were cancelled have had time to end. */
    private fun timers() = Thread.getAllStackTraces().keys.filter { it.name.startsWith("Timer-") }.onEach { it.join(200) }.count { it.isAlive }

    @Test
    fun tableOfContentsListsSectionsAndTwoLineChapters() {
        val list = bookList()

        assertEquals(7, list.adapter.count)
        val rows = (0 until 7).map { list.adapter.getView(it, null, list) }
        assertEquals(listOf("Title page", "Dedication", "A note to the reader", "Acknowledgements", null, null, "About the author"),
                rows.map { it.findViewById<TextView>(R.id.sectionTitleView)?.text?.toString() })
        assertEquals("Chapter 2", rows[5].findViewById<TextView>(R.id.titleTextView).text.toString())
        assertEquals("Reading the chart", rows[5].findViewById<TextView>(R.id.subtitleTextView).text.toString())
    }

    @Test
    fun tappingAPartOpensItsPageWithTheAudioBar() {
        val reader = openPart(4)

        assertEquals("Chapter 1", reader.title)
        val pager = reader.findViewById<ViewPager>(R.id.bookViewPager)
        val page = pager.adapter!!.instantiateItem(pager, pager.currentItem) as Fragment
        assertEquals("file:///android_asset/book/chapter_1.html",
                shadowOf(page.view!!.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        assertEquals(View.VISIBLE, reader.audioBar())
        // Opening the asset fails with an exception if the file the WebView was pointed at is not
        // packaged.
        reader.assets.open("book/chapter_1.html").close()
    }

    @Test
    fun prevNextAndSwipesMoveThroughThePartsAndHoldAtTheEnds() {
        val reader = openPart(0)
        val pager = reader.findViewById<ViewPager>(R.id.bookViewPager)

        // Prev on the first part leaves the title page, and from index 3 four next taps stop at
        // the last part, index 6, not beyond.
        reader.findViewById<View>(R.id.action_prev).performClick()
        assertEquals("Title page", reader.title)
        reader.findViewById<View>(R.id.action_next).performClick()
        assertEquals("Dedication", reader.title)
        pager.currentItem = 3
        assertEquals("Acknowledgements", reader.title)
        assertEquals(View.GONE, reader.audioBar())
        repeat(4) { reader.findViewById<View>(R.id.action_next).performClick() }
        assertEquals("About the author", reader.title)
        assertEquals(6, pager.currentItem)
    }

    @Test
    fun playPauseSeekAndCompletion() {
        val url = "https://www.app-vendor.example/audio/chapter_1.mp3"
        // The shadow player reports 180 500 ms of audio after a 500 ms preparation delay, so
        // idling 500 ms starts playback and 180 500 ms truncates to -3:00.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(180500, 500))
        // Timer threads are counted before the reader opens, so the last assertion requires
        // playback to leave no extra timer running.
        val timers = timers()
        val reader = openPart(4)
        val looper = shadowOf(reader.mainLooper)

        reader.findViewById<View>(R.id.playButton).performClick()
        looper.idleFor(Duration.ofMillis(500))
        assertTrue(reader.shows(R.id.pauseButton, R.id.replay10Button, R.id.forward10Button, R.id.timeRemainingTextView))
        assertEquals("-3:00", reader.timeLeft("-3:00"))
        // Five more seconds take 180 500 ms down to about 175 500 ms, which truncates to -2:55.
        looper.idleFor(Duration.ofSeconds(5))
        assertEquals("-2:55", reader.timeLeft("-2:55"))

        reader.findViewById<View>(R.id.pauseButton).performClick()
        assertTrue(reader.shows(R.id.playButton, R.id.timeRemainingTextView))
        reader.findViewById<View>(R.id.playButton).performClick()
        reader.findViewById<View>(R.id.forward10Button).performClick()
        assertEquals("-2:45", reader.timeLeft("-2:45"))
        reader.findViewById<View>(R.id.replay10Button).performClick()
        assertEquals("-2:55", reader.timeLeft("-2:55"))

        looper.idleFor(Duration.ofMinutes(3))
        assertTrue(reader.shows(R.id.playButton))
        assertEquals(timers, timers())
    }

    @Test
    fun aRecreatedReaderNoLongerHearsTheAudio() {
        // The reader is built directly for part 4 and then recreated; starting audio through the
        // new instance must leave the old screen showing only its play button.
        val controller = Robolectric.buildActivity(ReadBookActivity::class.java, ReadBookActivity.getStartActivityIntent(RuntimeEnvironment.getApplication(), 4)).setup()
        val old = controller.get()
        controller.recreate()

        controller.get().post(Channel.AUDIO_START_PLAYING)
        idle()
        assertTrue(old.shows(R.id.playButton))
    }

    @Test
    fun timeLeftFormatAndAudioAddress() {
        // Seconds are truncated and minutes are not padded: 9 999 ms gives 0:09, 65 500 ms gives
        // 1:05 and 605 000 ms gives 10:05.
        assertEquals(listOf("0:00", "0:09", "1:05", "10:05"), listOf(0, 9999, 65500, 605000).map { it.getMilliSecondstoMinAndSeconds() })
        val context = RuntimeEnvironment.getApplication()
        assertEquals("https://www.app-vendor.example/audio/ch1.mp3", Book.Chapter("t", null, "f", "ch1").fullAudioURL(context))
        assertNull(Book.Chapter("t", null, "f", null).fullAudioURL(context))
        assertEquals("https://www.app-vendor.example/audio/dedication.mp3", theBook(context).chapters[1].fullAudioURL(context))
    }

    @Test
    fun chapterSurvivesTheParcel() {
        // Rewinding to position 0 before reading back is needed; the null subtitle must survive as
        // null.
        val parcel = Parcel.obtain()
        Book.Chapter("Title", null, "file", "audio").writeToParcel(parcel, 0)
        parcel.setDataPosition(0)

        val copy = Book.Chapter.CREATOR.createFromParcel(parcel)
        assertEquals(listOf("Title", null, "file", "audio"), listOf(copy.title, copy.subtitle, copy.fileURL, copy.audioURL))
    }
}
