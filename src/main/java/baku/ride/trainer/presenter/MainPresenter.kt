/*
 * Parses the question list bundled in the app's assets into question and answer models, then
 * reports to the view. On success the new list replaces StaticData.test_list and the view gets its
 * size. On a read or parse failure the view gets testListError, and the shared list is left as it
 * was.
 */
package baku.ride.trainer.presenter

import android.content.Context
import baku.ride.trainer.model.AnswersModel
import baku.ride.trainer.model.MyTestingModel
import baku.ride.trainer.model.StaticData
import baku.ride.trainer.view.MainView
import org.json.JSONArray
import org.json.JSONException
import java.io.IOException

class MainPresenter(private val context: Context, private val view: MainView) {

    /**
     * Loads the test list that ships with the app (assets/tests.json) into StaticData.test_list.
     */
    fun getTestList() {
        val list = ArrayList<MyTestingModel>()
        try {
            // use closes the asset reader even when reading throws; an empty or malformed file
            // makes JSONArray throw JSONException, which takes the error path.
            val json = JSONArray(context.assets.open("tests.json").bufferedReader().use { it.readText() })
            for (i in 0 until json.length()) {
                val item = json.getJSONObject(i)
                val answers = ArrayList<AnswersModel>()
                val jsonAnswers = item.getJSONArray("answers")
                for (j in 0 until jsonAnswers.length()) {
                    val answer = jsonAnswers.getJSONObject(j)
                    // getString throws for a missing key, so one incomplete answer or question
                    // fails the whole load rather than being skipped.
                    answers.add(AnswersModel(answer.getString("answer"), answer.getString("type")))
                }
                list.add(MyTestingModel(item.getString("id"), item.getString("title"), item.getString("description"),
                        item.getString("source"), item.getString("type"), answers))
            }
        } catch (e: IOException) {
            view.testListError()
            return
        } catch (e: JSONException) {
            view.testListError()
            return
        }
        // Assigned only after every item has parsed, so a failure never leaves a half-filled list.
        StaticData.test_list = list
        view.testListSize(list.size)
    }
}
