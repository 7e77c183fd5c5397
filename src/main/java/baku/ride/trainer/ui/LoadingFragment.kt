/*
 * A dialog whose whole content is a progress bar built in code, with no layout file, using the
 * host activity as its context.
 */
package baku.ride.trainer.ui

import android.app.DialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

/**
 * The loader dialog: an indeterminate progress spinner.
 */
class LoadingFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ProgressBar(activity)
    }
}
