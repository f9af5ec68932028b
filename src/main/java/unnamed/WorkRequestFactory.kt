/*
 * Lets subclasses build a WorkManager WorkRequest from a list of analytics events.
 */
package unnamed

abstract class WorkRequestFactory {

    abstract fun createRequest(analyticsEventList: ArrayList<*>): androidx.work.WorkRequest
}
