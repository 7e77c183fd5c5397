/*
 * Stores and reads string values by key in a private preferences file named SharedData.
 */
package baku.ride.trainer.model

import android.content.Context
import android.content.SharedPreferences

class SharedData(private var context: Context) {
	private var shr: SharedPreferences? = context.getSharedPreferences("SharedData", Context.MODE_PRIVATE)

	fun setSharedData(key: String, value: String){
		shr?.edit()?.putString(key, value)?.apply()
	}

	/**
	 * A key that was never stored reads back as an empty string.
	 */
	fun getSharedData(key: String): String = shr?.getString(key, "")!!
}
