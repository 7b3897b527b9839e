package co.solnoro.ModelClasses.post

/** A post of the older API's post reply. */
class Data(var post_content: String? = null)

class PostData
