/*
 * Extension helpers for the UI layer: they convert date strings into locale patterns, control
 * visibility and fade animations, show and hide the keyboard, copy to the clipboard, set toolbar
 * scroll flags, add menu items and link mentions and phone numbers in text. The only shared state
 * is the set of top-level Joda formatters, which are built once from the default locale and read
 * by formatDate. In linkifyText the order of steps matters: links are added first, and the later
 * rebuild reads the URLSpans those calls left behind. postAfterItemAnimations takes its delay from
 * getItemAnimatorDuration.
 */
package app.ui3

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Process
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.Patterns
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.quaranix.esa.engage.android.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.otaliastudios.autocomplete.Autocomplete
import com.otaliastudios.autocomplete.AutocompleteCallback
import com.otaliastudios.autocomplete.AutocompletePresenter
import com.otaliastudios.autocomplete.CharPolicy as MentionCharPolicy
import com.otaliastudios.autocomplete.CharPolicy as MentionTokenizer

import app.core.dpToPxInt
import app.channel.ui.ViewBlockRunnable
import app.model.Contact
import app.di.ActionDispatcher
import app.feature.password.StringResultListener

import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

/**
 * Input pattern for month-day strings; formatDate falls back to it when the full year-month-day
 * parse fails.
 */
val monthDayFormat = DateTimeFormat.forPattern("MM-dd")
/**
 * Input pattern that formatDate tries first; a match produces output in the long, year-bearing
 * locale format.
 */
val yearMonthDayFormat = DateTimeFormat.forPattern("yyyy-MM-dd")

// Long date pattern of the default locale, and the same pattern without the year
private val longPattern = DateTimeFormat.patternForStyle("L-", Locale.getDefault())
/**
 * Removes every year letter, then trims the separators left at the ends; a pattern such as "MMMM
 * d, yyyy" becomes "MMMM d, " and then "MMMM d".
 */
private val shortPattern = longPattern
        .replace("y", "")
        .replace("Y", "")
        .trim(' ', '/', '-', '.', ',')

/**
 * Top-level vals are initialised once, so these formatters keep the locale that was default at
 * that moment and do not follow later locale changes.
 */
val longDateFormat: DateTimeFormatter = DateTimeFormat.forPattern(longPattern)
val shortDateFormat: DateTimeFormatter = DateTimeFormat.forPattern(shortPattern)

fun View.postViewDelayed(delayMillis: Long, block: (View) -> Unit) {
    // The view and the block are passed to ViewBlockRunnable, which is posted on this view's
    // message queue to run after delayMillis.
    postDelayed(ViewBlockRunnable(block, this), delayMillis)
}

/**
 * Each call without itemId gets a fresh generated id; menu insertion is delegated to addItem, with
 * init wrapped in a SearchItemInitAction.
 */
fun Menu.addSearchItem(itemId: Int = View.generateViewId(),
                       @StringRes titleId: Int = R.string.shared_search,
                       init: (MenuItem) -> Unit = {}): MenuItem {
    return addItem(
            id = itemId, titleResId = titleId, init = SearchItemInitAction(init))
}

/**
 * Listens to the clicking of any of the referenced views
 */
fun Group.setGroupClickListener(clickListener: View.OnClickListener?) {
    // Ids are resolved from the root view, so referenced views anywhere in the hierarchy are
    // found; ids with no view are skipped, and passing null clears the listeners.
    referencedIds.forEach {
        rootView.findViewById<View>(it)?.setOnClickListener(clickListener)
    }
}

/**
 * Sets an individual data directory suffix based on the name of the current process,
 * unless the process is the app's main process.
 */
fun WebView.setWebViewDataDirectory() {
    // Per-process data directory suffixes exist only from API 28; on older versions the method
    // does nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        var processName: String? = null
        try {
            val activity =
                    context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // The running process is identified by matching its pid against the app's running
            // processes; if no entry matches, processName stays null and no suffix is set.
            processName = activity.runningAppProcesses
                    .firstOrNull { it.pid == Process.myPid() }
                    ?.processName
            if (processName != null) {
                // Only processes other than the main one, whose name equals the package name, get
                // a suffix named after the process, so each secondary process keeps its WebView
                // data apart. The platform requires this call before any WebView is used in the
                // process.
                if (context.packageName != processName) {
                    WebView.setDataDirectorySuffix(processName)
                }
            }
        } catch (e: Exception) {
            // Any failure, such as a missing service or a suffix already set, is logged and
            // swallowed, so WebView setup continues with the default directory.
            timber.log.Timber.e("Unable to set data directory for webview")
        }
    }
}

/**
 * Arguments are in dp and go through dpToPxInt. The cast throws if the parent is not a
 * FrameLayout, and assigning layoutParams back makes the view relayout with the new margins.
 */
fun View.setFrameMargins(left: Int, top: Int, right: Int, bottom: Int) {
    (layoutParams as FrameLayout.LayoutParams).apply {
        setMargins(dpToPxInt(left), dpToPxInt(top), dpToPxInt(right), dpToPxInt(bottom))
    }.also { layoutParams = it }
}

fun View.setLinearMargins(left: Int, top: Int, right: Int, bottom: Int) {
    // Creates fresh params (full width, wrapped height), so weight, gravity or size set earlier on
    // the view are discarded along with the old margins.
    val linearLayout = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply {
                setMargins(dpToPxInt(left), dpToPxInt(top), dpToPxInt(right), dpToPxInt(bottom))
            }
    layoutParams = linearLayout
}

/**
 * Sets the given click listener wrapped in a [DebouncedClickListener].
 */
fun View.setDebouncedClickListener(clickListener: View.OnClickListener?) {
    setOnClickListener(DebouncedClickListener(clickListener))
}

/**
 * Animate shaking a view left/right
 */
fun View.shake() {
    // Keyframes swing 25 px each way, then 15 and 6, and end at 0, so the view returns to its
    // original offset after 180 ms.
    val animation = ObjectAnimator.ofFloat(this, "translationX", 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f).setDuration(180)
    animation.start()
}

fun View.showKeyboard() {
    // Focus is requested first so that the input method attaches to this view; SHOW_IMPLICIT lets
    // the system decline if the user did not explicitly ask for input.
    requestFocus()
    val mgr = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    mgr.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Applies a span on the first occurrence of the given text.
 *
 * @param target the text to be styled
 * @param apply sets up the span and its flags
 */
inline fun SpannableString.applySpan(target: String, apply: (ValueHolder) -> Unit) {
    // The caller's lambda fills the holder with the span object (value) and its flags (state).
    // Only the first match of target is styled, so target must occur in the text.
    val valHold = ValueHolder()
    apply(valHold)
    val start = indexOf(target)
    val end = start + target.length
    setSpan(valHold.value, start, end, valHold.state)
}

fun Boolean?.toVisibility(): Int {
    // Both null and false map to GONE, so an unknown state hides the view rather than keeping its
    // space.
    return if (this == true) View.VISIBLE else View.GONE
}

fun View.setVisibleIfNotEmpty(text: String?) {
    // Null and "" both hide the view with GONE; a whitespace-only string counts as content and
    // shows it.
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

fun View.setVisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun Menu.addContextItem(context: Context,
                        itemId: Int = View.generateViewId(),
                        @StringRes titleId: Int = R.string.shared_search,
                        init: (MenuItem) -> Unit = {}): MenuItem {
    // Mirrors addSearchItem but wraps init in ItemInitAction with the given context; the default
    // title is the same search string.
    return addItem(
            id = itemId, titleResId = titleId, init = ItemInitAction(context, init))
}

fun EditText.setAsReadOnlyLink(isFuture: Boolean) {
    val typedValue = TypedValue()
    // The theme's selectable background is resolved to a resource id and used as the foreground,
    // giving the field touch feedback while it behaves like a link.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
    foreground = ContextCompat.getDrawable(context, typedValue.resourceId)
    isLongClickable = false
    // With long-click and focus off, the field cannot take keyboard input or show a text
    // selection; the date picker is the only way to change the text.
    isFocusable = false
    inputType = InputType.TYPE_CLASS_DATETIME

    setOnClickListener {
        // A new DatePickerClickListener, given isFuture and this field, is built for each click
        // and receives the clicked view.
        DatePickerClickListener(isFuture, this).onClick(it)
    }
}

/**
 * The drawable is mutated before the tint, so other drawables that share its constant state keep
 * their colour.
 */
fun Drawable.tintDrawable(@ColorRes colorId: Int, context: Context) {
    this.mutate().setTint(ContextCompat.getColor(context, colorId))
}

fun ImageButton.tintImageButton(@ColorRes colorId: Int, context: Context) {
    // MULTIPLY scales each pixel of the image by the colour, so dark areas stay dark and white
    // areas take the full tint.
    setColorFilter(ContextCompat.getColor(context, colorId), PorterDuff.Mode.MULTIPLY)
}

fun Context.copyToClipboard(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The clip label is a formatted string that embeds the app name; only text is placed on the
    // clipboard.
    val clip = ClipData.newPlainText(
            getString(
                    R.string.shared_copy_to_clipboard_format_label,
                    getString(R.string.app_name)),
            text)
    clipboard.setPrimaryClip(clip)
}

inline fun EditText.setupAutocomplete(
    presenter: AutocompletePresenter<Contact>,
    crossinline onPopupShown: () -> Unit) {
    val callback = object : AutocompleteCallback<Contact> {
        override fun onPopupItemClicked(text: Editable?, item: Contact?): Boolean {
            var modified = false
            // Finds the range of the query being typed after the trigger character; when none
            // exists, the text is left alone and false is returned.
            MentionCharPolicy.getQueryRange(text as Spannable)?.let { range ->
                text.replace(range[0], range[1], (item?.slug ?: "") + " ")
                modified = true
            }
            return modified
        }

        override fun onPopupVisibilityChanged(visible: Boolean) {
            if (visible) onPopupShown()
        }
    }
    // Builds a popup with elevation 6 and a white background. Typed input is tokenized by
    // CharPolicy, and the presenter supplies the contacts.
    Autocomplete.on<Contact>(this)
        .with(6f)
        .with(MentionTokenizer())
        .with(presenter)
        .with(callback)
        .with(ColorDrawable(Color.WHITE))
        .build()
}

/**
 * Sets the scroll flags of this toolbar when it is placed in an AppBarLayout.
 */
fun Toolbar.setToolbarScrollable(scrollable: Boolean) {
    val appBar = layoutParams
    // Scroll flags apply only when the toolbar is a direct child of an AppBarLayout; otherwise the
    // call does nothing.
    if (appBar is AppBarLayout.LayoutParams) {
        // Scroll plus enter-always lets the toolbar scroll away and come back as soon as the user
        // scrolls in the opposite direction.
        val flag = if (scrollable) AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        else AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
        appBar.scrollFlags = flag
    }
}

fun CollapsingToolbarLayout.setCollapsingScrollable(scrollable: Boolean) {
    val appBar = layoutParams
    if (appBar is AppBarLayout.LayoutParams) {
        // Scroll, exit-until-collapsed and snap make the layout shrink to its collapsed height and
        // settle fully open or collapsed when scrolling stops.
        val flag = if (scrollable) AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
        else AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
        appBar.scrollFlags = flag
    }
}

fun View.fadeIn(duration: Long = 400L) {
    // Any view Animation still attached is cancelled and cleared before the visibility check, so
    // an earlier one cannot override the new state.
    animation?.cancel()
    clearAnimation()
    if (this.visibility == View.VISIBLE && this.alpha == 1.0f) {
        return // already visible
    }
    // Alpha is reset to 0 before the view is made visible, so the fade starts from transparent
    // with no single-frame flash.
    alpha = 0f
    visibility = View.VISIBLE
    // Animate the view to full opacity
    animate().alpha(1f).setDuration(duration).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            visibility = View.VISIBLE
        }
    })
}

fun View.fadeOut(duration: Long = 400L, visibility: Int = View.INVISIBLE) {
    animation?.cancel()
    clearAnimation()
    // The parameter shadows the property here: this.visibility is the current state and visibility
    // is the target. If they already match, nothing is animated.
    if (this.visibility == visibility) {
        return // already animated
    }
    alpha = 1f
    // The view is forced visible and opaque first so the fade is seen even if it was GONE, and the
    // target visibility is applied only when the animation ends.
    this.visibility = View.VISIBLE
    // Animate the view to full transparency, then apply the target visibility
    animate().alpha(0f).setDuration(duration).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // Qualified with this@fadeOut because the parameter named visibility would otherwise
            // shadow the view property.
            this@fadeOut.visibility = visibility
        }
    })
}

fun String.formatDate(): String {
    var result: String
    val cal = Calendar.getInstance()
    if (this.isEmpty()) return ""
    try {
        // A year-month-day string is printed with the long locale pattern, a month-day string with
        // the short one, and anything else gives "". Empty input returns "" before any parsing.
        cal.time = yearMonthDayFormat.parseDateTime(this).toDate()
        result = longDateFormat.print(cal.time.time)
    } catch (e: Exception) {
        try {
            cal.time = monthDayFormat.parseDateTime(this).toDate()
            result = shortDateFormat.print(cal.time.time)
        } catch (e: Exception) {
            timber.log.Timber.d("Invalid date format")
            return ""
        }
    }
    return result
}

fun TextView.getFontCompat(context: Context, @FontRes id: Int): Typeface? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        resources.getFont(id)
    } else {
        ResourcesCompat.getFont(context, id)
    }
}

fun RecyclerView.getItemAnimatorDuration(): Long {
    return itemAnimator?.run {
        // Takes the longest of the four item animation durations; with no item animator set, the
        // result is 0.
        listOf(addDuration, changeDuration, moveDuration, removeDuration).maxOrNull() ?: 250
    } ?: 0
}

val TextView.regularTypeface: Typeface?
    get() = getFontCompat(context, R.font.regular)

val Context.screenWidth: Int
    get() = resources.displayMetrics.widthPixels

val View.selectableBorderlessResId: Int
    get() {
        val outValue = TypedValue()
        // Resolves the borderless ripple attribute through the app's R.attr, and the caller gets
        // the resulting drawable resource id.
        context.theme.resolveAttribute(R.attr.selectableItemBackgroundBorderless, outValue, true)
        return outValue.resourceId
    }

fun formatDuration(duration: Int): String {
    val sb = StringBuffer()
    // Whole hours are dropped before minutes and seconds are extracted; for example 3,725,000 ms
    // leaves 125,000, giving 2 min and 5 s, which prints as "02:05".
    var time = duration % (60 * 60 * 1000) //minus hours from duration
    var min = time / (1000 * 60) //get minutes by dividing
    time %= (1000 * 60) //getting the value of current minutes
    var sec = time / 1000 //get seconds
    sb.append(String.format("%02d", min)).append(":")
    sb.append(String.format("%02d", sec))

    return sb.toString()
}

/**
 * Uses the system display density rather than a view's context, and truncates toward zero: 10 dp
 * at density 2.625 gives 26.25, which becomes 26.
 */
fun dpToPx(dp: Int) = (dp * Resources.getSystem().displayMetrics.density).toInt()

fun View.hideKeyboard() {
    val mgr = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The window token identifies the window whose input method should close; flags 0 hides it
    // regardless of how it was shown.
    mgr.hideSoftInputFromWindow(windowToken, 0)
}

fun String?.isContentUri(): Boolean {
    // Matches any string starting with "content", not only a full scheme with "://"; null gives
    // false.
    return this?.startsWith("content") ?: false
}

fun String?.isImageMimeType(): Boolean {
    return this?.startsWith("image/") ?: false
}

fun TextView.setCompoundDrawableSized(@DrawableRes drawableRes: Int, @DimenRes sizeRes: Int) {
    val drawable  = ContextCompat.getDrawable(context, drawableRes)
    val size      = resources.getDimensionPixelSize(sizeRes)
    // Square bounds of the dimension's pixel size are set by hand; setCompoundDrawables uses these
    // bounds as they are. The other three drawable slots are cleared.
    drawable?.setBounds(0, 0, size, size)
    this.setCompoundDrawables(drawable, null, null, null)
}

@SuppressLint("ClickableViewAccessibility")
fun TextView.linkifyText(contacts: List<Contact>?,
                         actionListener: StringResultListener?,
                         fallbackTouchView: View?) {
    // Link clicks on this text view go to an ActionDispatcher that wraps actionListener; touches
    // are handed to LinkTouchListener together with fallbackTouchView.
    val linkifier = me.saket.bettermovementmethod.BetterLinkMovementMethod.linkify(15, this@linkifyText).apply {
        setOnLinkClickListener(ActionDispatcher(actionListener))
    }

    setOnTouchListener(LinkTouchListener(linkifier, this@linkifyText, fallbackTouchView))

    // Construct a regular expression that filters out all possible user mentions
    val mentionRegex = Pattern.compile("(?<![-0-9a-zA-Z])@([-0-9a-zA-Z]+-[-0-9a-zA-Z]+)")

    contacts?.let {
        Linkify.addLinks(
                this@linkifyText,
                mentionRegex,
                "contact://",
                MentionMatchFilter(contacts),
                null
        )
    }

    // Replace all phone numbers that are not linkified yet
    Linkify.addLinks(
            this@linkifyText,
            Patterns.PHONE,
            "tel:",
            null,
            null
    )

    // Rebuilds the text match by match: the plain text between mentions is copied unchanged, and
    // each linked mention is replaced by a display name carrying the original link and flags.
    if (text is Spannable) {
        val m = mentionRegex.matcher(text)
        val style = SpannableStringBuilder()
        var urlCount = 0
        var start = 0
        while (m.find()) {
            style.append(text.subSequence(start, m.start()))
            start = m.end();

            // Replace user mention with clickable text
            (text as Spannable).getSpans(m.start(), m.end(), URLSpan::class.java).let {
                if (it.isNotEmpty()) {
                    val span = it.first()
                    val spanFlags = (text as Spannable).getSpanFlags(span)
                    // Group 1 never contains "@", so the replace leaves the slug as it is; the
                    // slug is then looked up among the contacts.
                    var userName = m.group(1).replace("@", "")

                    // Replace user slug with her chosen name
                    contacts?.run {
                        // The first contact with the same slug supplies displayName; if there is
                        // no match, or the name is null, the slug itself is shown.
                        contacts.firstOrNull { contact -> contact.slug == userName }?.let { contact ->
                            contact.displayName?.let { preferredName ->
                                userName = preferredName;
                            }
                        }
                    }

                    val paint = TextPaint().apply {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                            underlineThickness = 0f
                    }

                    // Replace slug name with actual contact name
                    style.append(userName)
                    // The three spans cover exactly the name just appended, from length minus name
                    // length to length, and reuse the flags of the URLSpan that Linkify created.
                    style.setSpan(UnderlinelessUrlSpan(span.url),
                            style.length - (userName.length),
                            style.length, spanFlags)
                    style.setSpan(
                            ForegroundColorSpan(
                                    ContextCompat.getColor(
                                            context,
                                            R.color.action_color
                                    )
                            ),
                            style.length - (userName.length),
                            style.length, spanFlags
                    )
                    style.setSpan(URLSpan(span.url).updateDrawState(paint),
                            style.length - (userName.length),
                            style.length, spanFlags)
                    urlCount++
                } else {
                    // No link on this mention: keep its original text
                    style.append("@" + m.group(1))
                }
            }
        }
        // The tail after the last mention is appended; the rebuilt text is assigned only when at
        // least one mention was replaced.
        style.append(text.subSequence(start, text.length))

        if (urlCount > 0) text = style
    }
}

fun RecyclerView.postAfterItemAnimations(block: (RecyclerView) -> Unit) {
    // Waits a quarter of the longest item animation, using Long division; for example 250 ms gives
    // 62 ms, and with no item animator the delay is 0.
    postDelayed(ViewBlockRunnable(block, this), getItemAnimatorDuration() / 4)
}
