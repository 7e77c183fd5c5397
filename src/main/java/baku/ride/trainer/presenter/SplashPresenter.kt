/*
 * Reads the saved settings and passes them straight to the view, with no catch, so a read failure
 * propagates.
 */
package baku.ride.trainer.presenter

import android.content.Context
import baku.ride.trainer.view.SplashView

class SplashPresenter(private val context: Context, private val view: SplashView) {

    fun getSettings() {
        view.successGetSettings(readSettings(context))
    }
}
