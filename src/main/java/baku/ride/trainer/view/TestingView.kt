/*
 * Callback contract whose implementer receives test list entries, one MyTestingModel per call, or
 * a bare error signal with no details.
 */
package baku.ride.trainer.view

import baku.ride.trainer.model.MyTestingModel

interface TestingView {
    fun testListItem(item: MyTestingModel)

    fun testListError()
}
