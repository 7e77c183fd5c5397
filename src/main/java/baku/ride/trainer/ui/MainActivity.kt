/*
 * Main screen. It wires two buttons that start the testing and settings screens, then asks
 * MainPresenter to load the question list. The presenter calls back into testListSize or
 * testListError on this activity.
 */
package baku.ride.trainer.ui

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import baku.ride.trainer.R
import baku.ride.trainer.presenter.MainPresenter
import baku.ride.trainer.view.MainView

/**
 * Shows how many test questions there are, and opens the test or the settings.
 */
class MainActivity : AppCompatActivity(), MainView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        findViewById<Button>(R.id.start_test).setOnClickListener {
            startActivity(Intent(this, TestingActivity::class.java))
        }
        findViewById<Button>(R.id.open_settings).setOnClickListener {
            startActivity(Intent(this, SettingsActivity::class.java))
        }

        // Runs after setContentView so the callback can find test_count; the load is synchronous,
        // so the count is shown before onCreate returns.
        MainPresenter(this, this).getTestList()
    }

    override fun testListSize(size: Int) {
        // Formats size into the test_count string; with the three shipped questions the tests
        // expect "Questions: 3".
        findViewById<TextView>(R.id.test_count).text = getString(R.string.test_count, size)
    }

    override fun testListError() {
        Toast.makeText(this, resources.getString(R.string.error), Toast.LENGTH_LONG).show()
    }
}
