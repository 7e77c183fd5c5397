/*
 * Callback contract whose implementer receives either a test list's size as an Int or a bare error
 * signal with no details.
 */
package baku.ride.trainer.view

interface MainView {
    fun testListSize(size: Int)

    fun testListError()
}
