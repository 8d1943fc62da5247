package app.core

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

/** Plain form of [Context.resolveColorAttr]: the colour [colorAttr] of [context]. */
@ColorInt
@JvmName("resolveColorAttrOf")
fun resolveColorAttr(context: Context, @ColorRes colorAttr: Int): Int = context.resolveColorAttr(colorAttr)
