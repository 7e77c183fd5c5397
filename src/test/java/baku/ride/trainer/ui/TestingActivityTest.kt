/*
 * Robolectric tests of the testing screen over a two-item list set before each test: one video
 * item and one image item, each with a right and a wrong answer. They check stepping with next and
 * prev between items, and the error shown when the index runs past the list. They also check how
 * the theme and font-size settings change the layout and title, and that only a wrong answer
 * vibrates, for as long as the vibration setting says.
 */
package baku.ride.trainer.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Vibrator
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import baku.ride.trainer.R
import baku.ride.trainer.model.AnswersModel
import baku.ride.trainer.model.MyTestingModel
import baku.ride.trainer.model.SettingsModel
import baku.ride.trainer.model.StaticData
import com.google.android.youtube.player.YouTubePlayer
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TestingActivityTest {

    /**
     * type doubles as the id and builds the title, so each item's title names its type.
     */
    private fun item(type: String, source: String) = MyTestingModel(type, "$type title", "", source, type,
            arrayListOf(AnswersModel("right", "true"), AnswersModel("wrong", "false")))

    @Before
    fun testList() {
        StaticData.test_list = arrayListOf(item("video", "abc123"), item("image", "file:///android_asset/stop_sign.png"))
        // Each test starts from default settings unless it replaces them after this.
        StaticData.settings = SettingsModel()
        // A device creates the providers that the manifest declares; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    private fun open() = Robolectric.buildActivity(TestingActivity::class.java).setup().get()

    private fun TestingActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Gives, per id in order, whether that view is VISIBLE; GONE and INVISIBLE both count as
     * false.
     */
    private fun TestingActivity.shown(vararg ids: Int) = ids.map { findViewById<View>(it).visibility == View.VISIBLE }

    @Test
    fun stepsThroughVideoAndImageItems() {
        val activity = open()
        assertEquals("video title", activity.text(R.id.testing_title))
        assertEquals("1 / 2", activity.text(R.id.current_test_unit_count))
        // The player keeps the id it was asked to load and the style it was set to; the item's
        // source becomes the id, and with default settings the style is CHROMELESS.
        assertEquals("abc123", activity.youTubePlayer?.videoId)
        assertEquals(YouTubePlayer.PlayerStyle.CHROMELESS, activity.youTubePlayer?.style)

        activity.findViewById<View>(R.id.next).performClick()
        assertEquals("image title", activity.text(R.id.testing_title))
        assertEquals("2 / 2", activity.text(R.id.current_test_unit_count))
        // On the last item the image block replaces the video block, next is hidden and prev
        // shows; stepping back reverses all four.
        assertEquals(listOf(true, false, false, true), activity.shown(R.id.image_block, R.id.youtube_block, R.id.next, R.id.prev))

        activity.findViewById<View>(R.id.prev).performClick()
        assertEquals("video title", activity.text(R.id.testing_title))
        assertEquals(listOf(false, true, true, false), activity.shown(R.id.image_block, R.id.youtube_block, R.id.next, R.id.prev))
    }

    @Test
    fun indexWithNoItemGivesError() {
        // With one item left, clicking next asks for index 1, which getOrNull turns into
        // testListError; the test expects the body hidden and the error toast.
        StaticData.test_list.removeAt(1)
        val activity = open()
        activity.findViewById<View>(R.id.next).performClick()
        assertEquals(listOf(false), activity.shown(R.id.main_test_body))
        assertEquals(activity.getString(R.string.error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun themeAndFontSizeSettingsPickLayoutAndTextSize() {
        StaticData.settings = SettingsModel(font_size = "2", interface_theme = "0")
        val activity = open()
        val title = activity.findViewById<TextView>(R.id.testing_title)
        // Theme "0" gives a black background on the title's grandparent and white title text; font
        // size "2" gives a title text size of 16.
        assertEquals(Color.BLACK, ((title.parent.parent as View).background as ColorDrawable).color)
        assertEquals(Color.WHITE, title.currentTextColor)
        assertEquals(16f, title.textSize)
    }

    @Test
    fun wrongAnswerVibratesAndRightDoesNot() {
        StaticData.settings = SettingsModel(vibration_type = "2")
        val activity = open()
        val rows = activity.findViewById<RecyclerView>(R.id.answers_list)
        // Finds a row by its text among the rows laid out, clicks it and returns its background,
        // whose colour the adapter sets on the click.
        fun tap(answer: String) = (0 until rows.childCount).map { rows.getChildAt(it) as TextView }
                .first { it.text == answer }.apply { performClick() }.background as ColorDrawable
        val vibrator = shadowOf(activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)

        assertEquals(Color.rgb(46, 125, 50), tap("right").color)
        // The right answer turns green without vibrating; the wrong one turns red, and
        // vibration_type "2" makes it vibrate for 500 ms.
        assertFalse(vibrator.isVibrating)
        assertEquals(Color.rgb(198, 40, 40), tap("wrong").color)
        assertEquals(500L, vibrator.milliseconds)
    }
}
