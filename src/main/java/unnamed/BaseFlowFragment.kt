package unnamed

/**
 * A fragment that hosts a step of a sign-up or sign-in flow in a web page. When the page asks to
 * close (SignUpPartnerWebController.JsBridge.onClosePage), the host hears of it and then finishes.
 */
interface BaseFlowFragment {
    fun onFlowClosed()
    fun finishWithSuccess()
}
