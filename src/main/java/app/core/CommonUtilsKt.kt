/*
 * Top-level Kotlin helpers for the Android app covering URL and query-string building,
 * HTML-to-text conversion, truncation, date formatting, LiveData combining and debouncing,
 * chat-bubble drawables, dp conversion and image-picker launching. Most functions are independent.
 * formatDateShort and formatRelativeTime both depend on isToday, and formatRelativeTime also uses
 * isYesterday. createCornerDrawable builds on createShapeDrawable, and encodeMap and decodeMap
 * share the ",!," and " -$- " separators. The one piece of module state is iso8601Formatter, which
 * every toIso8601 call reuses.
 */
package app.core

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Editable
import android.text.Html
import android.text.Spanned
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.repository2.TranslationsProvider
import app.ui2.DialogUiModel
import app.ui2.MessageArgs
import app.ui3.BubbleDrawable
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.util.BubblePosition
import com.github.dhaval2404.imagepicker.ImagePicker
import java.net.URI
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.random.Random

/**
 * Prefixes a path starting with "/" with "https://" and the given domain
 *
 * Ex:
 * > "/api/v4/messenger/channels/series".toAbsoluteUrl("cdn.example")
 * "https://cdn.example/api/v4/messenger/channels/series"
 *
 */
fun String.toAbsoluteUrl(domain: String) = if (startsWith("/")) "https://$domain$this" else this

/**
 * Transforms a String Context Ex ( "<b>BoLD</b> day in <em> Da house!</em>" )
 * into an plain text
 *
 * Ex:
 * > "<b>BoLD</b> day in <em> Da house!</em>".htmlToPlainText()
 * "BoLD day in Da house!"
 *
 */
@Suppress("DEPRECATION")
fun String.htmlToPlainText() = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    // From API 24 the mode flag is passed. The else branch uses the older one-argument overload,
    // so both paths return a Spanned whose toString drops the tags.
    Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
} else {
    Html.fromHtml(this)
}).toString()

/**
 * Truncates a CharSequence at the first occurence of a specified Character
 * if this index lays between min and max
 *
 * Ex:
 * > "123,456,789".truncateAtChar(2, 7, ',')
 * "123…"
 *
 * > "123,456,789".truncateAtChar(6, 9, ',')
 * "123,456…"
 *
 * > "123,456,789".truncateAtChar(9, 7, ',')
 * "123,456"
 *
 */
fun CharSequence.truncateAtChar(min: Int = -1, max: Int = -1, delim: Char = ' '): CharSequence {
    // With max = -1 the length test always passes, so the search runs from min to the end. Passing
    // min = -1 returns the input untouched.
    if (min != -1 && length > max) {
        for (index in min until length) {
            if (max == -1 || index < max) {
                if (get(index) == delim) {
                    // A delimiter counts only if it sits at least a quarter of the min..max window
                    // before max. For (0, 8) the window is 8, so a comma at index 7 (8 - 7 = 1 <
                    // 2) makes the whole original text come back untruncated.
                    return if (max == -1 || max - index >= (max - min) * 0.25) {
                        val substring = take(index)
                        when (this) {
                            is String -> (substring as String) + "…"
                            is Editable -> (substring as Editable).append("…")
                            // other CharSequences are returned truncated but without the ellipsis
                            else -> substring
                        }
                    } else {
                        this
                    }
                }
            } else {
                // Reached when the scan passes max without an accepted delimiter. The text is cut
                // to max characters with no ellipsis, as in the (9, 7) example.
                return subSequence(
                    0, minOf(
                        length,
                        max
                    )
                )
            }
        }
        // Only reached when the loop never reached max, for example when min is at or past the
        // end. A set max still caps the length, while max = -1 falls through and returns the text
        // unchanged.
        if (max != -1) {
            return subSequence(0, minOf(length, max))
        }
    }
    return this
}

/**
 * Transforms a yyyy-MM-dd'T:HH:mm:ss' String Context Ex ( "2016-05-30T13:23:45" )
 * into an day of month String date
 *
 * Ex:
 * > "2016-05-30T13:23:45".dayOfMonth()
 * 30
 *
 */
fun String.dayOfMonth(locale: Locale): String {
    // Parsing throws ParseException when the text does not match the pattern. Both parsing and the
    // Calendar use the default time zone, so the day returned is the one written in the string.
    val time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale).parse(this)
    val cal = Calendar.getInstance()
    cal.time = time
    return "${cal.get(Calendar.DAY_OF_MONTH)}"
}

/**
 * Observers for a status changes then dispatches them when all actives items have loaded and are ready to be sent
 *
 * @param tArgs is MessageArgs instance
 * @param mArgs is MessageArgs instance
 * @param tbArgs is MessageArgs instance
 * @param mbArgs is MessageArgs instance
 *
 * A null arg marks that part of the dialog as not required
 */
fun TranslationsProvider.observeResourceStates(
        tArgs: MessageArgs?,
        mArgs: MessageArgs?,
        tbArgs: MessageArgs?,
        mbArgs: MessageArgs?): LiveData<DialogUiModel> = object : MediatorLiveData<DialogUiModel>() {

    // The CanBeNull flags are fixed here and never change. dispatchIfReady consults them for parts
    // that are allowed to stay unset.
    var m = DialogUiModel().copy(
            titleCanBeNull = (tArgs?.code
                    ?: 0 <= 0),
            messageCanBeNull = (mArgs?.code ?: 0 <= 0),
            positiveButtonCanBeNull = (tbArgs?.code ?: 0 <= 0),
            negativeButtonCanBeNull = (mbArgs?.code ?: 0 <= 0))

    init {
        // Each supplied arg subscribes to its live string. Every emission copies the text into m
        // and retries dispatch, so a later translation update republishes the whole model.
        // MediatorLiveData only forwards source emissions while it has active observers.
        tArgs?.let { addSource(getLiveString(it.code, *it.formatArgs())) { string -> m = m.copy(title = string); dispatchIfReady() } }
        mArgs?.let { addSource(getLiveString(it.code, *it.formatArgs())) { string -> m = m.copy(message = string); dispatchIfReady() } }
        tbArgs?.let { addSource(getLiveString(it.code, *it.formatArgs())) { string -> m = m.copy(positiveButtonText = string); dispatchIfReady() } }
        mbArgs?.let { addSource(getLiveString(it.code, *it.formatArgs())) { string -> m = m.copy(negativeButtonText = string); dispatchIfReady() } }
    }

    // A part passes when its arg was given and its text is non-empty, or when its flag allows it
    // to be missing. All four parts must pass before value is set, so a null arg with a false flag
    // keeps the model from ever being published.
    fun dispatchIfReady() {
        // iterate all optional args and if it is included, check that it has a String
        if ((tArgs != null && m.title.isNotEmpty()) || m.titleCanBeNull) {
            if ((mArgs != null && m.message.isNotEmpty()) || m.messageCanBeNull) {
                if ((tbArgs != null && m.positiveButtonText.isNotEmpty()) || m.positiveButtonCanBeNull) {
                    if ((mbArgs != null && m.negativeButtonText.isNotEmpty()) || m.negativeButtonCanBeNull) {
                        value = m
                    }
                }
            }
        }
    }
}

/**
 * Transforms a yyyy-MM-dd'T:HH:mm:ss' String Context Ex ( "2016-05-30T13:23:45" )
 * into an capitalized MMM i.e. JUN or MAY
 *
 * Ex:
 * > "2016-05-30T13:23:45".monthAbbreviation()
 * MAY
 *
 */
fun String.monthAbbreviation(locale: Locale): String {
    val parse = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale).parse(this)
    return parse?.run {
        // "LLL" is the stand-alone month form, formatted in US English whatever locale was used
        // for parsing and then upper-cased. "2016-05-30T13:23:45" therefore gives "MAY". A null
        // parse result gives "".
        SimpleDateFormat("LLL", Locale.US).format(this).uppercase(Locale.US)
    }.orEmpty()
}

/**
 * Formats the Date to short representation.
 *
 * Today will show as a shortened time format, Example: 2:39 PM
 * Before today will show as a shortened date format, Example: 16. Feb. 18
 */
fun formatDateShort(dateToConvert: Long): String {
    val timeFormatter = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
    val dateFormatter = SimpleDateFormat("d. MMM. yy", Locale.getDefault())

    // The double-dot replacement covers locales whose short month already ends in a period. For
    // example, "16. Feb.. 18" becomes "16. Feb. 18".
    return if (dateToConvert.isToday()) timeFormatter.format(dateToConvert) else
        dateFormatter.format(Date(dateToConvert)).replace("..", ".")
}

/**
 * Formats the Date to a relative representation.
 *
 */
fun formatRelativeTime(dateToConvert: Long, resources: Resources, currentTime: Calendar = Calendar.getInstance()): String {
    val timeFormatter = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
    val dateFormatter = DateFormat.getDateInstance(DateFormat.FULL, Locale.getDefault())

    // isToday and isYesterday read the real clock, so currentTime only feeds the hour and minute
    // difference below.
    return when {
        dateToConvert.isToday() -> {
            val diff = currentTime.timeInMillis - dateToConvert
            when {
                // A diff of 150000 ms is 0 hours but 2 minutes, which selects the minutes-ago
                // plural with quantity 2. A timestamp later today gives a negative diff, which
                // fails both tests and yields "just now".
                TimeUnit.MILLISECONDS.toHours(diff) > 0 -> {
                    resources.getString(R.string.shared_date_time_format_today, timeFormatter.format(dateToConvert))
                }

                TimeUnit.MILLISECONDS.toMinutes(diff) > 0 -> {
                    val diffMinutes = TimeUnit.MILLISECONDS.toMinutes(diff)

                    resources.getQuantityString(R.plurals.date_time_format_minutes_ago, diffMinutes.toInt(), diffMinutes)
                }

                else -> resources.getString(R.string.shared_just_now)
            }
        }

        dateToConvert.isYesterday() -> {
            resources.getString(R.string.shared_date_time_format_yesterday, timeFormatter.format(dateToConvert))
        }

        else -> dateFormatter.format(Date(dateToConvert))
    }
}

/**
 * Uses the default time zone. 30 May 2016 becomes "20160530".
 */
fun Long.formatDateCompact(): String {
    val cal = Calendar.getInstance().apply { timeInMillis = this@formatDateCompact }
    val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
    return dateFormat.format(cal.time)
}

/**
 * Shared by every toIso8601 call. The zone is fixed to UTC so the literal 'Z' is accurate, and 0L
 * formats as "1970-01-01T00:00:00.000Z".
 */
@SuppressLint("SimpleDateFormat")
private val iso8601Formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }

/**
 * DateFormat.format accepts the Long as a Number of epoch milliseconds.
 */
fun Long.toIso8601() = iso8601Formatter.format(this)!!

/**
 * URI.create throws IllegalArgumentException if the Uri text is not a valid java.net.URI.
 */
fun Uri.toJavaUri(): URI = URI.create(this.toString())

/**
 * duration is in milliseconds. From API 26 a one-shot effect at the default amplitude is used.
 */
fun Context.vibrate(duration: Long = 100L) {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        //deprecated in API 26
        vibrator.vibrate(duration)
    }
}

/**
 * Each value becomes key=value, and "&" is added only when the builder already holds text. So ""
 * with type [a, b] gives "type=a&type=b". A null list returns the receiver unchanged.
 */
fun String.appendMultiValueParam(key: String, values: List<String>?): String {
    return StringBuilder(this).apply {
        values?.forEach { serviceTypeId ->
            if (isNotEmpty()) append("&")
            append(key + "=" + serviceTypeId)
        }
    }.toString()
}

fun String.appendQueryParam(key: String, value: Any?): String =
        StringBuilder(this).apply {
            // "?" is used unless the string already contains one. "/path" with page 2 gives
            // "/path?page=2", and a null value is written as "null".
            if (contains("?")) append("&$key=$value") else append("?$key=$value")
        }.toString()

fun String.Companion.encodeMap(map: Map<String, Any>?): String? {
    return map?.filter {
        val value = it.value
        // Only String values that are non-blank and not the literal "null" survive, so mapOf("a"
        // to "1", "b" to 2) encodes to "a -$- 1". A null map gives null, and an all-filtered map
        // gives "".
        if (value is String && !value.isBlank() && value != "null") {
            true
        } else {
            false
        }
    }?.toList()?.joinToString(separator = ",!,", transform = { pair -> "${pair.first} -$- ${pair.second}" })
}

fun String.Companion.decodeMap(encoded: String?): Map<String, String>? {
    // Reverses encodeMap. An empty string splits into one blank entry, so it decodes to an empty
    // map.
    val map = encoded?.split(",!,")
    return map?.fold(mutableMapOf<String, String>(), { acc, keyPair ->
        // a blank entry ends the decoding
        if (keyPair.isNullOrBlank()) return acc
        val split = keyPair.split(" -$- ")
        // An entry without " -$- " has no split[1] and throws IndexOutOfBoundsException.
        acc[split[0]] = split[1]
        acc
    })
}

fun Context.createCornerDrawable(side: BubblePosition,
                                 bubbleColor: Int,
                                 strokeColor: Int?,
                                 isMultipleMessages: Boolean): BubbleDrawable {
    // Radii are 18 dp and 6 dp, converted with the system density. Each case picks one of these
    // for each of the four radius arguments, and IN_BETWEEN and SINGLE pass 0 for the last two
    // when isMultipleMessages is true.
    val parentCornerRadius = dpToPxInt(18)
    val childCornerRadius = dpToPxInt(6)
    val resources = resources
    return when (side) {
        BubblePosition.LEFT_START -> createShapeDrawable(resources, bubbleColor, parentCornerRadius.toFloat(), parentCornerRadius.toFloat(), parentCornerRadius.toFloat(), childCornerRadius.toFloat(), strokeColor)
        BubblePosition.LEFT_IN_BETWEEN -> createShapeDrawable(resources, bubbleColor, childCornerRadius.toFloat(), parentCornerRadius.toFloat(), if (isMultipleMessages) 0f else parentCornerRadius.toFloat(), if (isMultipleMessages) 0f else childCornerRadius.toFloat(), strokeColor)
        BubblePosition.LEFT_END -> createShapeDrawable(resources, bubbleColor, childCornerRadius.toFloat(), parentCornerRadius.toFloat(), parentCornerRadius.toFloat(), parentCornerRadius.toFloat(), strokeColor)
        BubblePosition.LEFT_SINGLE -> createShapeDrawable(resources, bubbleColor, parentCornerRadius.toFloat(), parentCornerRadius.toFloat(), if (isMultipleMessages) 0f else parentCornerRadius.toFloat(), if (isMultipleMessages) 0f else parentCornerRadius.toFloat(), strokeColor)
        BubblePosition.RIGHT_START -> createShapeDrawable(resources, bubbleColor, parentCornerRadius.toFloat(), parentCornerRadius.toFloat(), childCornerRadius.toFloat(), parentCornerRadius.toFloat(), strokeColor)
        BubblePosition.RIGHT_IN_BETWEEN -> createShapeDrawable(resources, bubbleColor, parentCornerRadius.toFloat(), childCornerRadius.toFloat(), if (isMultipleMessages) 0f else childCornerRadius.toFloat(), if (isMultipleMessages) 0f else parentCornerRadius.toFloat(), strokeColor)
        BubblePosition.RIGHT_END -> createShapeDrawable(resources, bubbleColor, parentCornerRadius.toFloat(), childCornerRadius.toFloat(), parentCornerRadius.toFloat(), parentCornerRadius.toFloat(), strokeColor)
        BubblePosition.RIGHT_SINGLE -> createShapeDrawable(resources, bubbleColor, parentCornerRadius.toFloat(), parentCornerRadius.toFloat(), if (isMultipleMessages) 0f else parentCornerRadius.toFloat(), if (isMultipleMessages) 0f else parentCornerRadius.toFloat(), strokeColor)
    }
}

/**
 * color must be a color resource id because it is resolved through ResourcesCompat.getColor with
 * no theme. strokeColor, in contrast, is used directly as a color int for a 1 px stroke.
 */
fun createShapeDrawable(resources: Resources, @ColorRes color: Int, cornerRadius1: Float, cornerRadius2: Float, cornerRadius3: Float, cornerRadius4: Float, strokeColor: Int?) = BubbleDrawable(cornerRadius1, cornerRadius2, cornerRadius3, cornerRadius4)
        .apply {
            setShape(GradientDrawable.RECTANGLE)
            setColor(ResourcesCompat.getColor(resources, color, null))
            strokeColor?.let { setStroke(1, it) }
        }

fun <T> LiveData<T>.debounce(delayMs: Long): MediatorLiveData<T> {
    val debouncedLiveData = MediatorLiveData<T>()
    // Callbacks run on the main thread, which is where setting value is allowed.
    val handler = Handler(Looper.getMainLooper())
    // Reads the source's value when the runnable fires, not when it is scheduled. With a 300 ms
    // delay, changes at 0 ms and 100 ms produce a single emission at 400 ms.
    val emitLatest = Runnable { debouncedLiveData.value = this@debounce.value }

    // every change restarts the delay, so only the latest value is emitted
    debouncedLiveData.addSource(this) {
        handler.removeCallbacks(emitLatest)
        handler.postDelayed(emitLatest, delayMs)
    }

    return debouncedLiveData
}

/**
 * Extension function to return the last segment in a [Uri]
 */
fun Uri.lastPathSegment() = toString().substringAfterLast('/')

fun URI.lastPathSegment() = toString().substringAfterLast('/')

/**
 * Only 9-character values starting with "#" change. The two characters after "#" are dropped and
 * "#" is put back, so "#80FF0000" becomes "#FF0000".
 */
fun String.normalizeHexColor() = if (length == 9 && startsWith("#")) substring(3, length).prependIndent("#") else this

/**
 * Draws from 62 characters using kotlin.random.Random. A length of 0 or less gives "".
 */
fun randomAlphanumeric(length: Int): String {
    val charPool: List<Char> = ('a'..'z') + ('A'..'Z') + ('0'..'9')
    return (1..length)
        .map { Random.nextInt(0, charPool.size) }
        .map(charPool::get)
        .joinToString("")
}

fun String.extractMentions(): List<String> = Pattern
    .compile("(?<![-0-9a-zA-Z])@([-0-9a-zA-Z]+-[-0-9a-zA-Z]+)")
    .matcher(this)
    .let { matcher ->
        buildList {
            while (matcher.find()) matcher.group(1)?.trim()?.let { group -> add(group.toString()) }
        }
    }

/**
 * Resolves a color resource id through ContextCompat, not a theme attribute.
 */
@ColorInt
fun Context.resolveColorAttr(@ColorRes colorAttr: Int) = ContextCompat.getColor(this, colorAttr)

/**
 * Uses the system display metrics rather than a Context, so density 2.0 turns 18 dp into 36 px.
 */
fun dpToPx(dp: Float): Float {
    val density = Resources.getSystem().displayMetrics.density
    return dp * density
}

/**
 * Truncates toward zero. At density 2.625, 6 dp is 15.75 and becomes 15.
 */
fun dpToPxInt(dp: Int): Int {
    val density = Resources.getSystem().displayMetrics.density
    return (dp * density).toInt()
}

/**
 * Computes exactly like dpToPxInt and also truncates, so 15.75 gives 15.
 */
fun dpToPxRounded(dp: Int): Int {
    val density = Resources.getSystem().displayMetrics.density
    return (dp * density).toInt()
}

@Suppress("DEPRECATION")
fun String.htmlToSpanned(): Spanned {
    // Replaces the two-character sequence backslash-n, not a real newline, with a line break tag.
    val replace = replace("\\n", "<br/>")
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(replace, Html.FROM_HTML_MODE_COMPACT)
    } else {
        Html.fromHtml(replace)
    }
}

/**
 * With a zero string supplied and quantity 0, that string is used. Otherwise the plural lookup
 * runs with the same format args.
 */
fun Resources.getPluralOrZeroString(@PluralsRes pluralResId: Int, @StringRes zeroResId: Int?, quantity: Int, vararg formatArgs: Any): String =
    if (zeroResId != null && quantity == 0) {
        getString(zeroResId, *formatArgs)
    } else {
        getQuantityString(pluralResId, quantity, *formatArgs)
    }

fun Resources.getResourceEntryName(@IdRes id: Int) = getResourceName(id).split("/").last()

/**
 * Returns true if the [Long] represents a time in the same day as today
 */
fun Long.isToday(): Boolean {
    // Compares year, month and day in the default calendar and time zone. The time of day is
    // ignored.
    val now = Calendar.getInstance()
    val then = Calendar.getInstance().also {
        it.timeInMillis = this
    }

    return now[Calendar.YEAR] == then[Calendar.YEAR] &&
            now[Calendar.MONTH] == then[Calendar.MONTH] &&
            now[Calendar.DAY_OF_MONTH] == then[Calendar.DAY_OF_MONTH]
}

/**
 * Returns true if the [Long] represents a time in the same day as yesterday
 */
fun Long.isYesterday(): Boolean {
    val now = Calendar.getInstance()
    val then = Calendar.getInstance().also {
        it.timeInMillis = this
    }
    // Calendar.add rolls the month and year over, so on 1 January "yesterday" is 31 December of
    // the previous year.
    now.add(Calendar.DATE, -1)

    return now[Calendar.YEAR] == then[Calendar.YEAR] &&
            now[Calendar.MONTH] == then[Calendar.MONTH] &&
            now[Calendar.DAY_OF_MONTH] == then[Calendar.DAY_OF_MONTH]
}

fun String.ensureHttps() = if (!startsWith("https://")) {
    "https:${if (startsWith("//")) "" else "//"}${removePrefix("http://")}"
} else {
    this
}

/**
 * The picked image's result comes back to this activity under rCode.
 */
fun Activity.openCamera(rCode: Int) {
    ImagePicker.with(this)
        .cameraOnly()
        .compress(1024)
        .start(rCode)
}

fun Activity.openGallery(rCode: Int) {
    ImagePicker.with(this)
        .galleryOnly()
        .compress(1024)
        .start(rCode)
}

/**
 * A null value counts as false.
 */
fun Boolean?.isTrue() = this ?: false

/**
 * Only builds the path string. The directory is not created here.
 */
fun Context.photoCacheDir(): String {
    return "${cacheDir.absolutePath}/photos"
}
