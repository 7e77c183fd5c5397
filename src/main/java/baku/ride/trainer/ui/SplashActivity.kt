package baku.ride.trainer.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import baku.ride.trainer.model.SettingsModel
import baku.ride.trainer.presenter.SplashPresenter
import baku.ride.trainer.view.SplashView

/**
 * The launcher: loads the saved settings, then opens the main screen and closes.
 */
class SplashActivity : Activity(), SplashView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SplashPresenter(this, this).getSettings()
    }

    override fun successGetSettings(settings: SettingsModel) {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
