package co.solnoro.Home.activity

/*
 * Creates a drawer items loader; it is not started here.
 */
class HomeOnResumeRunnable(val activity: HomeActivity) : Runnable {
    /**
     * Running this changes no activity state and reads no database.
     */
    override fun run() {
        HomeOnResumeDrawerRunnable(this)
    }
}
