/*
 * Shows four user preferences as dropdowns and saves each change through SettingsPresenter.
 * onCreate shows a loader that cannot be cancelled, then asks the presenter for the stored
 * settings. The presenter answers through the SettingsView callbacks: successGetSettings fills the
 * spinners and errorDesc shows the message, and both close the loader. After that, every spinner
 * choice reaches onItemSelected, which maps the spinner id to a settings key and passes the
 * position as text.
 */
package baku.ride.trainer.ui

import android.app.DialogFragment
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import baku.ride.trainer.R
import baku.ride.trainer.api.Constants
import baku.ride.trainer.model.SettingsModel
import baku.ride.trainer.presenter.SettingsPresenter
import baku.ride.trainer.view.SettingsView

class SettingsActivity : AppCompatActivity(), SettingsView, AdapterView.OnItemSelectedListener {

    // Variables
    private var loader: DialogFragment? = null
    var presenter: SettingsPresenter? = null
    var first_start : Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)


        if(supportActionBar != null){
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        supportActionBar?.title = resources.getString(R.string.settings)

        // The loader is shown before the settings request, so whichever callback answers has a
        // dialog to dismiss.
        loaderMaker()


        // Simple initialization
        presenter= SettingsPresenter(this,this)

        presenter?.getSettings()


    }

    // Success get settings
    override fun successGetSettings(settings: SettingsModel) {

        //Font size
        val f_spinner    : AppCompatSpinner        = findViewById(R.id.font_size)
        // Each stored value is a position index kept as a string, so "2" selects the third entry
        // of the matching Constants list; a value that is not a number makes toInt throw.
        val f_adapter    : ArrayAdapter<String>    = ArrayAdapter(this, android.R.layout.simple_spinner_item, Constants.interface_font_size)
        f_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        f_spinner.adapter=f_adapter
        findViewById<AppCompatSpinner>(R.id.font_size).setSelection(settings.font_size.toInt())
        // The listener is attached after setSelection, and all four spinners share this activity
        // as listener, told apart by view id in onItemSelected.
        f_spinner.onItemSelectedListener = this

        // Interface theme
        val i_spinner    : AppCompatSpinner        = findViewById(R.id.interface_theme)
        val i_adapter    : ArrayAdapter<String>    = ArrayAdapter(this, android.R.layout.simple_spinner_item, Constants.interface_color_theme)
        i_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        i_spinner.adapter=i_adapter
        findViewById<AppCompatSpinner>(R.id.interface_theme).setSelection(settings.interface_theme.toInt())
        i_spinner.onItemSelectedListener = this

        // Player style
        val p_spinner    : AppCompatSpinner        = findViewById(R.id.player_style)
        val p_adapter    : ArrayAdapter<String>    = ArrayAdapter(this, android.R.layout.simple_spinner_item, Constants.interface_player_theme)
        p_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        p_spinner.adapter=p_adapter
        findViewById<AppCompatSpinner>(R.id.player_style).setSelection(settings.player_theme.toInt())
        p_spinner.onItemSelectedListener = this

        // Vibration type
        val v_spinner    : AppCompatSpinner        = findViewById(R.id.vibration_type)
        val v_adapter    : ArrayAdapter<String>    = ArrayAdapter(this, android.R.layout.simple_spinner_item, Constants.interface_vibration)
        v_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        v_spinner.adapter=v_adapter
        findViewById<AppCompatSpinner>(R.id.vibration_type).setSelection(settings.vibration_type.toInt())
        v_spinner.onItemSelectedListener = this


        // The dialog closes only after all four spinners are filled, so the user never touches
        // half-built controls.
        loaderCancel()

    }

    /**
     * The loader must also close on failure, because it is not cancelable and would otherwise stay
     * over the screen.
     */
    override fun errorDesc(error: String) {
        loaderCancel()

        Toast.makeText(this,error, Toast.LENGTH_LONG).show()
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        // Key names match the SettingsModel fields read in successGetSettings. The value is the
        // position as text, so choosing the third font size stores "2", the form TestingActivity
        // compares against.
        when(parent?.id){
            R.id.font_size ->          {
                presenter?.setSettings("font_size",position.toString())
            }
            R.id.interface_theme ->    {
                presenter?.setSettings("interface_theme",position.toString())
            }
            R.id.player_style ->       {
                presenter?.setSettings("player_theme",position.toString())
            }
            R.id.vibration_type ->       {
                presenter?.setSettings("vibration_type",position.toString())
            }


        }

    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }


    /**
     * Uses the framework fragmentManager, which matches the android.app.DialogFragment type of
     * loader, and turns off back-press dismissal.
     */
    private fun loaderMaker(){
        loader = LoadingFragment();
        loader?.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomDialog)
        loader?.isCancelable = false
        loader?.show(fragmentManager, "Loading")
    }

    private fun loaderCancel(){
        loader?.dismiss()
    }

    /**
     * The Up arrow enabled in onCreate closes this screen.
     */
    override fun onSupportNavigateUp(): Boolean {

        finish()


        return super.onSupportNavigateUp()
    }

}
