/*
 * Keeps the four settings in two places, the persisted SharedData store and the in-memory
 * StaticData.settings. readSettings copies the store into memory. setSettings writes one key to
 * the store and, once settings have been read, into the memory copy too.
 */
package baku.ride.trainer.presenter

import android.content.Context
import baku.ride.trainer.model.SettingsModel
import baku.ride.trainer.model.SharedData
import baku.ride.trainer.model.StaticData
import baku.ride.trainer.view.SettingsView

/**
 * The saved settings; each is stored in SharedData under its field's name.
 */
private val settingFields = listOf(SettingsModel::font_size, SettingsModel::interface_theme,
        SettingsModel::player_theme, SettingsModel::vibration_type)

/**
 * Reads the saved settings into StaticData.settings. A key never saved keeps SettingsModel's default.
 */
internal fun readSettings(context: Context): SettingsModel {
    val shared = SharedData(context)
    val settings = SettingsModel()
    for (field in settingFields) {
        val value = shared.getSharedData(field.name)
        // An empty stored value counts as never saved, so the field keeps its default.
        if (value.isNotEmpty()) field.set(settings, value)
    }
    StaticData.settings = settings
    return settings
}

class SettingsPresenter(private val context: Context, private val view: SettingsView) {

    fun getSettings() {
        val settings = try {
            readSettings(context)
        } catch (e: Exception) {
            view.errorDesc(e.toString())
            return
        }
        view.successGetSettings(settings)
    }

    fun setSettings(key: String, value: String) {
        SharedData(context).setSharedData(key, value)
        // Before readSettings has run there is no memory copy to update, but the value is still
        // saved.
        val settings = StaticData.settings ?: return
        // A key matching no field name is saved but changes nothing in memory.
        settingFields.find { it.name == key }?.set(settings, value)
    }
}
