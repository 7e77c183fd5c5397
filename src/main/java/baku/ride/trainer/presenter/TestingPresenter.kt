/*
 * Looks up one question by index; any index outside the list, negatives included, goes to
 * testListError instead of throwing.
 */
package baku.ride.trainer.presenter

import baku.ride.trainer.model.StaticData
import baku.ride.trainer.view.TestingView

class TestingPresenter(private val view: TestingView) {

    fun getTestingListItem(index: Int) {
        val item = StaticData.test_list.getOrNull(index)
        if (item != null) view.testListItem(item) else view.testListError()
    }
}
