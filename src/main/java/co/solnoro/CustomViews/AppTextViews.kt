/*
 * Gives text views a typeface loaded from the app's assets by weight name; each of the three
 * subclasses fixes one weight, and @JvmOverloads lets layouts inflate them through the (context,
 * attrs) constructor.
 */
package co.solnoro.CustomViews

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/** A TextView in one weight of the app's font, assets/fonts/Poppins-<weight>.ttf. */
open class AppTextView(context: Context, attrs: AttributeSet?, weight: String) : AppCompatTextView(context, attrs) {
    init {
        // Loads the font file anew each time a view is constructed.
        typeface = Typeface.createFromAsset(context.assets, "fonts/Poppins-$weight.ttf")
    }
}

class AppTextViewRegular @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppTextView(context, attrs, "Regular")

class AppTextViewMedium @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppTextView(context, attrs, "Medium")

class AppTextViewSemiBold @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppTextView(context, attrs, "SemiBold")
