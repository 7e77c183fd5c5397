package baku.ride.trainer.api

/**
 * Spinner labels of the settings screen. A label's position is the code that is saved for it.
 */
class Constants {
    companion object {
        val interface_font_size = arrayOf("Small font", "Medium font", "Large font")
        val interface_color_theme = arrayOf("Black theme", "Light theme", "Grey theme")
        val interface_player_theme = arrayOf("Minimal player", "Chromeless player", "Default player")
        val interface_vibration = arrayOf("No vibration", "Short vibration", "Long vibration")
    }
}
