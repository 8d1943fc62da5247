/*
 * Small helpers for geometry, Room coroutine dispatchers, date checks, model mapping, toasts and
 * view binding, called from the rest of the app. The functions share no state with each other. The
 * only state is the pair of dispatchers each RoomDatabase keeps in its backing field map. The
 * toast helpers use Toast.LENGTH_SHORT, and showFragmentToast goes through the fragment's
 * activity.
 */
@file:JvmName("DateUtilsKt")

package app.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope as lifecycleViewModelScope
import androidx.room.RoomDatabase
import androidx.viewbinding.ViewBinding
import app.feature.fileDetails.FileItem
import com.garranor.viewbindingdelegate.impl.ActivityViewBindingDelegate
import com.garranor.viewbindingdelegate.impl.FragmentViewBindingDelegate
import com.quaranix.messenger.android.io.model.receive.CommunityItemResponse
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import com.quaranix.messenger.android.io.persistence.data.TeaserImage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Interval
import kotlin.math.hypot

/*
 * The app's own helpers of app/util/DateUtils.kt, which stays out of the build: its other half is
 * a copy of measurement-library internals (a JS-sandbox value converter naming
 * com.google.android.gms.internal.measurement classes that no served version has).
 */

fun Float.lerp(b: Float, t: Float) = (1 - t) * this + t * b

/**
 * Linear interpolation from this to b, e.g. 2f.lerp(6f, 0.25f) = 0.75·2 + 0.25·6 = 3; a t outside
 * 0..1 extrapolates.
 */
fun distance(
    x1: Float,
    y1: Float,
    x2: Float,
    y2: Float
): Float {
    // Euclidean distance through hypot, e.g. (0,0) to (3,4) gives 5.
    return hypot(x2 - x1, y2 - y1)
}

/**
 * Returns an image url (image size: L) for the [TeaserImage].
 */
fun TeaserImage.toImageUrl(): String {
    // A path without host, so the caller has to put it after the server's base URL.
    return "/web/senders/$senderId/documents/$fileId?type=L"
}

/**
 * Made on first read and cached in the database's backing field map under this key, so later reads
 * reuse the same dispatcher.
 */
val RoomDatabase.queryDispatcher: CoroutineDispatcher
    get() = backingFieldMap.getOrPut("QueryDispatcher") {
        queryExecutor.asCoroutineDispatcher()
    } as CoroutineDispatcher

/**
 * Cached the same way as queryDispatcher, under its own key, and backed by the transaction
 * executor.
 */
val RoomDatabase.transactionDispatcher: CoroutineDispatcher
    get() = backingFieldMap.getOrPut("TransactionDispatcher") {
        transactionExecutor.asCoroutineDispatcher()
    } as CoroutineDispatcher

/**
 * [CoroutineScope] kept as a tag of this view model, bound to Dispatchers.Main.immediate with a
 * SupervisorJob (lifecycle-viewmodel-ktx's own viewModelScope).
 */
val ViewModel.viewModelScope: CoroutineScope
    get() = lifecycleViewModelScope

/**
 * True when datetime lies in the half-open day starting at this, e.g. 10:00 covers 09:59 the next
 * day but not 10:00.
 */
fun DateTime.isWithinDays(datetime: DateTime): Boolean =
    Interval(this, Days.ONE).contains(datetime.millis)

/**
 * A missing name becomes an empty string.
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
 * The fourth FileItem field is left null.
 */
fun FileDetails.toFileDetails(): FileItem = FileItem(
    id,
    parentId,
    senderId,
    null,
)

/**
 * Returns null when the fragment has no activity, so no toast is shown; otherwise it returns Unit.
 */
fun Fragment.showFragmentToast(text: CharSequence): Unit? {
    val applicationContext = activity ?: return null
    return applicationContext.showActivityText(text)
}

/**
 * text is a string resource id.
 */
fun Activity?.showActivityToast(text: Int) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun Activity?.showActivityText(text: CharSequence) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun Context?.showContextToast(text: Int) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

/**
 * The delegate binds the activity's view with bind.
 */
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
