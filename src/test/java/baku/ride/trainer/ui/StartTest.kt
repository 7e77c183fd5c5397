/*
 * Robolectric tests of start-up and the main screen against the question list shipped in assets.
 * The splash screen reads settings, finishes and starts the main screen, which shows the count.
 * The main buttons start the testing and settings activities, and StaticData.getTestingTypes
 * counts items by exact, case-sensitive type. Unreadable assets make MainPresenter report an error
 * instead of a size.
 */
package baku.ride.trainer.ui

import android.content.ContextWrapper
import android.content.res.Resources
import android.widget.Button
import android.widget.TextView
import baku.ride.trainer.R
import baku.ride.trainer.model.SharedData
import baku.ride.trainer.model.StaticData
import baku.ride.trainer.presenter.MainPresenter
import baku.ride.trainer.view.MainView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as its launcher does: the splash screen loads the saved settings and opens the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun startLoadsSettingsAndShowsTestCount() {
        SharedData(RuntimeEnvironment.getApplication()).setSharedData("interface_theme", "0")

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        // The saved "0" wins over the default, while font_size, never saved in this test, keeps
        // the default "1".
        assertEquals("0", StaticData.settings?.interface_theme)
        assertEquals("1", StaticData.settings?.font_size)
        assertTrue(splash.isFinishing)
        // Builds the main screen from the very intent the splash started, so the real hand-off is
        // followed.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        assertEquals("Questions: 3", main.findViewById<TextView>(R.id.test_count).text.toString())
    }

    @Test
    fun mainButtonsOpenTestingAndSettings() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        main.findViewById<Button>(R.id.start_test).performClick()
        assertEquals(TestingActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        main.findViewById<Button>(R.id.open_settings).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun testingTypesCountTheShippedListByExactType() {
        Robolectric.buildActivity(MainActivity::class.java).setup()

        // The shipped list holds two "video" items and one "image" item; "Video" matches none, so
        // the type comparison is case-sensitive.
        assertEquals(2, StaticData.getTestingTypes("video"))
        assertEquals(1, StaticData.getTestingTypes("image"))
        assertEquals(0, StaticData.getTestingTypes("Video"))
    }

    @Test
    fun missingTestListReportsError() {
        val noAssets = object : ContextWrapper(RuntimeEnvironment.getApplication()) {
            // These assets lack tests.json, so opening it throws IOException and the presenter
            // must take the error path; testListSize calls fail, which proves the success path was
            // not taken.
            override fun getAssets() = Resources.getSystem().assets
        }
        var error = false

        MainPresenter(noAssets, object : MainView {
            override fun testListSize(size: Int) = fail()
            override fun testListError() { error = true }
        }).getTestList()

        assertTrue(error)
    }
}
