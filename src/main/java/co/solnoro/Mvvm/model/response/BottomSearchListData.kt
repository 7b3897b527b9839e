package co.solnoro.Mvvm.model.response

/** A result of WordPress's search (wp/search): the item's id, plain title and link. */
class BottomSearchListData(var id: Int? = null, var title: String? = null, var url: String? = null)
