/*
 * Empty runnable, usable wherever a Runnable must be passed.
 */
package co.solnoro.Home.activity

/*
 * No-op runnable.
 */
object HomeSuccessCallBackRunnable2 : Runnable {
    override fun run() {}
}
