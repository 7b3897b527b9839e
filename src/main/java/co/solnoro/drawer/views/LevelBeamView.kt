package co.solnoro.drawer.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The depth marker of a tree row; the category rows keep a field for it and show none. */
class LevelBeamView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
