package co.solnoro.Utils

/** HTTP methods, the keys of the older API's replies, WooCommerce order statuses and extras' names. */
object Const {
    const val GET = "GET"
    const val POST = "POST"
    const val SUCCESS = "success"
    const val TRUE = "true"
    const val DATA = "data"
    const val extra = "extra"
    const val FROM_PAYMENT_ACTIVITY = "FROM_PAYMENT_ACTIVITY"

    const val PENDING = "pending"
    const val PROCESSING = "processing"
    const val ONHOLD = "on-hold"
    const val COMPLETED = "completed"
    const val CANCELLED = "cancelled"
    const val REFUNDED = "refunded"
    const val FAILED = "failed"
    const val TRASH = "trash"
    const val ANY = "any"
}
