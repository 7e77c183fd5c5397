/*
 * Callback contract with only a success path, delivering a SettingsModel; it declares no error
 * callback.
 */
package baku.ride.trainer.view

import baku.ride.trainer.model.SettingsModel

interface SplashView {
    fun successGetSettings(settings: SettingsModel)
}
