/*
 * Callback contract that hands its implementer either a SettingsModel on success or an error
 * described as a string.
 */
package baku.ride.trainer.view

import baku.ride.trainer.model.SettingsModel

interface SettingsView {
    fun errorDesc(error: String)
    fun successGetSettings(settings: SettingsModel)
}
