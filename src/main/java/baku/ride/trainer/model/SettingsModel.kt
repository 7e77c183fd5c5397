/*
 * Holds four settings as strings, each defaulting to "1".
 */
package baku.ride.trainer.model

data class SettingsModel(
	var font_size: String = "1",
	var interface_theme: String = "1",
	var player_theme: String = "1",
	var vibration_type: String = "1"
)
