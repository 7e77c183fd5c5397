/*
 * Robolectric tests of the settings screen. Values saved in SharedData before launch choose each
 * spinner's starting position. Picking an item saves its position both to SharedData and to
 * StaticData.settings. A stored value of the wrong type ends in an error toast, with no spinners
 * filled.
 */
package baku.ride.trainer.ui

import android.content.Context
import android.os.Looper
import android.widget.Spinner
import baku.ride.trainer.R
import baku.ride.trainer.model.SharedData
import baku.ride.trainer.model.StaticData
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    private val shared = SharedData(RuntimeEnvironment.getApplication())

    private fun open() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    /**
     * False both when no fragment is tagged "Loading" and when one exists but is no longer added.
     */
    private fun loaderShown(activity: SettingsActivity) =
            activity.fragmentManager.findFragmentByTag("Loading")?.isAdded ?: false

    @Test
    fun spinnersOpenOnSavedValuesAndSaveChoices() {
        shared.setSharedData("font_size", "2")
        shared.setSharedData("interface_theme", "0")
        shared.setSharedData("player_theme", "2")

        val activity = open()
        val spinners = listOf(R.id.font_size, R.id.interface_theme, R.id.player_style, R.id.vibration_type)
                .map { activity.findViewById<Spinner>(it) }

        assertEquals("Settings", activity.supportActionBar?.title)
        assertFalse(loaderShown(activity))
        // vibration_type was never saved: SettingsModel's default.
        assertEquals(listOf(2, 0, 2, 1), spinners.map { it.selectedItemPosition })

        spinners[2].setSelection(0)
        // Runs pending main-looper work so the selection listener has fired before the saved value
        // is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("0", shared.getSharedData("player_theme"))
        assertEquals("0", StaticData.settings?.player_theme)
    }

    @Test
    fun unreadableSettingReachesErrorDesc() {
        // Stores an int where a text setting is expected so that reading fails. The test checks
        // that the failure surfaces as a toast, that the loader is gone and that the first spinner
        // gets no adapter.
        RuntimeEnvironment.getApplication().getSharedPreferences("SharedData", Context.MODE_PRIVATE)
                .edit().putInt("font_size", 2).commit()

        val activity = open()

        assertNotNull(ShadowToast.getTextOfLatestToast())
        assertFalse(loaderShown(activity))
        assertNull(activity.findViewById<Spinner>(R.id.font_size).adapter)
    }
}
