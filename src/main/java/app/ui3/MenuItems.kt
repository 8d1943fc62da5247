package app.ui3

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import java.util.concurrent.atomic.AtomicInteger

/**
 * Counter creation wrapped in a function so it can be passed to lazy.
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun OrderCounterFactory(): AtomicInteger = AtomicInteger(0)

// Shared counter so items keep the order in which they were added
private val nextOrder by lazy(::OrderCounterFactory)

/**
 * A helper method to allow receiving a configuration lambda for a menu item.
 */
fun Menu.addItem(
    id: Int = View.generateViewId(),
    @StringRes titleResId: Int,
    init: MenuItem.() -> Unit = {},
): MenuItem {
    // Group 0 puts every item in one group, so the order value alone decides the sequence.
    val item = add(
        /* groupId */0,
        /* itemId */id,
        /* order */nextOrder.getAndIncrement(),
        /* titleRes */titleResId
    )
    item.init()
    return item
}

/**
 * A helper method to allow receiving a configuration lambda for a menu item.
 */
fun Menu.addColoredItem(
    id: Int = View.generateViewId(),
    title: String,
    @ColorInt color: Int,
    init: MenuItem.() -> Unit = {},
): MenuItem {
    // Taken before building the title; the counter is shared with addItem, so ordering holds
    // across both helpers and all menus.
    val order = nextOrder.getAndIncrement()
    val coloredTitle = SpannableString(title).also {
        // The span covers the whole title, so every character gets the given color.
        it.setSpan(
            ForegroundColorSpan(color),
            0 /* from */,
            it.length /* to */,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    val item = add(
        /* groupId */0,
        /* itemId */id,
        /* order */order,
        /* title */coloredTitle
    )
    item.init()
    return item
}
