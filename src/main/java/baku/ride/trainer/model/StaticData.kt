/*
 * Keeps the loaded tests and the settings in companion fields shared across the process.
 */
package baku.ride.trainer.model

class StaticData {
    companion object{
        internal var test_list: ArrayList<MyTestingModel> = arrayListOf()
        internal var settings: SettingsModel? = SettingsModel()

        /**
         * Returns how many loaded tests have exactly this type; zero if none.
         */
        fun getTestingTypes(type: String): Int{
            return test_list.count { it.type == type }
        }

    }
}
