package co.solnoro.structure

import android.view.View

/** How groups open: MULTIPLE lets several stay open at once. */
enum class NestType { MULTIPLE }

/** Where a row stands in the tree: its depth, its index among its siblings, and its group state. */
class ItemInfo(val level: Int, val idxInLevel: Int, val isExpanded: Boolean, val isExpandable: Boolean)

/** Taps on the rows of a MultiLevelListView; a group's tap comes after the group has opened or closed. */
interface OnItemClickListener {
    fun onItemClicked(parent: MultiLevelListView, view: View, item: Any, itemInfo: ItemInfo)
    fun onGroupItemClicked(parent: MultiLevelListView, view: View, item: Any, itemInfo: ItemInfo)
}
