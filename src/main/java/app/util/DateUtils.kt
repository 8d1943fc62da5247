/*
 * Standalone extension helpers: float interpolation and distance, a teaser image path, cached Room
 * dispatchers, a stored view model scope, model mappers, short toasts, view binding delegate
 * factories, and conversions into JsValue trees with script function dispatch. State lives on the
 * receivers: the dispatchers sit in the database's backingFieldMap and the scope sits under a
 * fixed key on the view model.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.g_2
import androidx.lifecycle.q0_2
import androidx.room.RoomDatabase
import androidx.viewbinding.ViewBinding

import app.analytics.JsBoolean
import app.analytics.JsFunction
import app.analytics.JsNamedList
import app.analytics.JsNumber
import app.analytics.JsObject
import app.analytics.JsScope
import app.analytics.JsString
import app.analytics.JsValue
import app.feature.fileDetails.FileItem
import app.scripting.ScriptContext

import com.quaranix.messenger.android.io.model.receive.CommunityItemResponse
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import com.quaranix.messenger.android.io.persistence.data.TeaserImage
import com.google.android.gms.internal.measurement.c_2
import com.google.android.gms.internal.measurement.e1_2
import com.google.android.gms.internal.measurement.t0_2
import com.garranor.viewbindingdelegate.impl.ActivityViewBindingDelegate
import com.garranor.viewbindingdelegate.impl.FragmentViewBindingDelegate

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Interval

import kotlin.math.hypot

/**
 * t = 0 gives this and t = 1 gives b; for example 2f.lerp(10f, 0.25f) = 0.75 * 2 + 0.25 * 10 = 4.
 */
fun Float.lerp(b: Float, t: Float) = (1 - t) * this + t * b

fun distance(
    x1: Float, y1: Float,
    x2: Float, y2: Float,
): Float {
    return hypot(x2 - x1, y2 - y1)
}

/**
 * Returns an image url (image size: L) for the [TeaserImage].
 */
fun TeaserImage.toImageUrl(): String {
    // The path is relative: senderId 7 and fileId 42 give /web/senders/7/documents/42?type=L.
    return "/web/senders/$senderId/documents/$fileId?type=L"
}

/**
 * The first read wraps the query executor and stores the dispatcher in backingFieldMap, so later
 * reads reuse it; the transaction dispatcher below uses its own key.
 */
val RoomDatabase.queryDispatcher: CoroutineDispatcher
    get() = backingFieldMap.getOrPut("QueryDispatcher") {
        queryExecutor.asCoroutineDispatcher()
    } as CoroutineDispatcher

val RoomDatabase.transactionDispatcher: CoroutineDispatcher
    get() = backingFieldMap.getOrPut("TransactionDispatcher") {
        transactionExecutor.asCoroutineDispatcher()
    } as CoroutineDispatcher
val q0_2.viewModelScope: CoroutineScope
    /**
     * [CoroutineScope] kept as a tag of this view model, bound to [Dispatchers.Main].
     */
    get() {
        // A scope already stored under the job key is reused; otherwise a SupervisorJob scope on
        // Dispatchers.Main.immediate is wrapped in g_2 and handed to c under that key.
        val scope = a("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY") as CoroutineScope?
        if (scope != null) {
            return scope
        }
        return c(
            "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY",
            g_2(SupervisorJob() + Dispatchers.Main.immediate),
        )
    }


fun DateTime.isWithinDays(datetime: DateTime): Boolean =
    Interval(u(), Days.m).c(if (datetime == null) System.currentTimeMillis() else datetime.B())

/**
 * A null name becomes an empty string, and a fixed false fills the slot after topApps.
 */
fun CommunityItemResponse.toCommunity(): Community = Community(
    id,
    slug,
    typeName,
    created,
    displayNameInitials,
    displayName,
    color,
    modified,
    publishDate,
    name.orEmpty(),
    description,
    usedLanguage,
    defaultLanguage,
    published,
    categories,
    imageUrls,
    visibility,
    membershipStatus,
    public,
    appNavigation,
    topApps,
    false,
    memberCount,
    permissions,
    localType
)

/**
 * Only id, parentId and senderId carry over; the fourth argument is null.
 */
fun FileDetails.toFileDetails(): FileItem = FileItem(
    id,
    parentId,
    senderId,
    null,
)

/**
 * Returns null and shows nothing when the fragment has no activity, as when it is detached.
 */
fun Fragment.showFragmentToast(text: CharSequence): Unit? {
    val applicationContext = activity ?: return null
    return applicationContext.showActivityText(text)
}

fun Activity?.showActivityToast(text: Int) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun Activity?.showActivityText(text: CharSequence) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun Context?.showContextToast(text: Int) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun <T : ViewBinding> Activity.viewBinding(bind: (View) -> T): ActivityViewBindingDelegate<T> =
    ActivityViewBindingDelegate(viewBindingBind = bind)

/**
 * Create [FragmentViewBindingDelegate].
 * Simply use `binding by fragmentViewBinding(FirstLayoutBinding::bind)`.
 */
fun <T : ViewBinding> Fragment.fragmentViewBinding(
    bind: (View) -> T,
    callback: ((T) -> Unit)? = null,
): FragmentViewBindingDelegate<T> = FragmentViewBindingDelegate(this, bind, null, callback)

/**
 * A null entity maps to UNDEFINED, and B() picks the type code. Codes 3 and 4 carry a null payload
 * when z() or y() is false, code 5 converts children recursively, and unknown codes throw.
 */
fun t0_2?.entityToValue(): JsValue =
    if (this == null) {
        JsValue.UNDEFINED
    } else when (B()) {
        2 -> if (A()) JsString(v()) else JsValue.NONE
        3 -> JsNumber(if (z()) s() else null)
        4 -> JsBoolean(if (y()) x() else null)
        5 -> JsNamedList(u(), w().map { it.entityToValue() })
        else -> throw IllegalArgumentException("Unknown type found. Cannot convert entity")
    }

fun JsScope.callFunction(
    function: JsValue,
    context: ScriptContext,
    arguments: List<JsValue>,
): JsValue {
    function as JsString
    return when {
        // Own properties are checked first, so a property named hasOwnProperty shadows the
        // fallback below; a property that is not a function throws.
        hasProperty(function.value) -> {
            val func = getProperty(function.value)

            if (func !is JsFunction) {
                throw IllegalArgumentException(String.format("%s is not a function", function.value))
            }

            func.call(context, arguments)
        }
        "hasOwnProperty" == function.value -> {
            e1_2.p("hasOwnProperty", 1, arguments)
            // Reports whether this scope has a property named by the evaluated first argument.
            if (hasProperty(context.evaluate(arguments[0]).asString())) {
                JsValue.TRUE
            } else {
                JsValue.FALSE
            }
        }
        else -> throw IllegalArgumentException(String.format("Object has no function %s", function.value))
    }
}

/**
 * Long and Int widen to Double, so 9007199254740993L becomes 9007199254740992.0; Float is not
 * matched and throws.
 */
fun Any?.objectToValue(): JsValue = when (this) {
    null -> JsValue.NULL
    is String -> JsString(this)
    is Double -> JsNumber(this)
    is Long -> JsNumber(toDouble())
    is Int -> JsNumber(toDouble())
    is Boolean -> JsBoolean(this)
    is Map<*, *> -> JsObject().apply {
        for (k in this@objectToValue.keys) {
            // Values are converted before the key check, so an unconvertible value under a null
            // key still throws; other keys are stored under toString().
            val v = this@objectToValue[k].objectToValue()
            if (k != null) {
                put(if (k is String) k else k.toString(), v)
            }
        }
    }
    is List<*> -> c_2().apply {
        // Elements are converted in order, recursing into nested maps and lists.
        for (v in this@objectToValue) {
            u(o(), v.objectToValue())
        }
    }
    else -> throw IllegalArgumentException("Invalid value type")
}
