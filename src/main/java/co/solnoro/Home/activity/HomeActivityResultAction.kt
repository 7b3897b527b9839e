/*
 * Action that does nothing when invoked, for callers that need one.
 */
package co.solnoro.Home.activity

/**
 * No-op action.
 */
object HomeActivityResultAction : () -> Unit {
    private fun doNothing() {}
    override fun invoke() {
        doNothing()
    }
}
