/*
 * Binds LiveData values from the home view models to the HomeActivity UI through one Observer
 * class whose fixed integer kind selects how each value is cast and applied. The kinds cover the
 * notifications status and icon, the toolbar avatar, visibility of three bottom navigation items,
 * the loading dialog, the start step, error state handling and maintenance. Kind 9 creates a
 * kind-10 observer for the maintenance message, which shows it through the global search view
 * model with HomeDismissAction as its dismiss callback. Any kind outside 0 to 10 copies the value
 * to the clipboard.
 */
package app.home

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import app.ui3.copyToClipboard
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.home.HomeStartStep
import com.quaranix.messenger.android.feature.terms.AcceptTermsActivity
import com.quaranix.messenger.android.io.model.receive.MaintenanceResponse
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.observer.ContactClickListener
import app.errors2.ErrorState
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.launch
import app.model.Contact
import app.clicks.SnackbarCustomization
import app.ui3.ViewUtils
import app.ui3.monthDayFormat

class HomeObserver(val activity: HomeActivity, val _kind: Int) : Observer<Any?> {

    /**
     * Each branch casts the value to the type its source emits, so registering an instance on the
     * wrong LiveData throws ClassCastException.
     */
    override fun onChanged(value: Any?) {
        when (_kind) {
            0 -> {
                // A null value fails this non-null cast, and only true asks the view model for the
                // notifications status.
                val visible = value as Boolean
                if (visible) {
                    val viewModel = activity.homeViewModel
                    viewModel.notifyNotificationsStatus()
                }
            }
            1 ->
                activity.feedsContainerFragment?.let {
                    val hasUnseen = value as Boolean
                    // Skipped entirely while the feeds container fragment or its menu item is
                    // absent.
                    it.notificationsMenuItem?.setIcon(if (hasUnseen) R.drawable.ic_notifications_filled else R.drawable.ic_notifications_normal)
                }
            2 -> {
                // Null and Contact.EMPTY leave the toolbar avatar untouched.
                val contact = value as Contact?
                if (contact != null && contact != Contact.EMPTY) {
                    // Update avatar image
                    val toolbarAvatarContainerView: View? =
                        activity.findViewById(R.id.home_fragment_toolbar_avatar)
                    toolbarAvatarContainerView?.let { container ->
                        val screenTracker = activity.settings
                        // The avatar is shown and made clickable only with the MANAGE_USER global
                        // permission.
                        if (screenTracker.globalPermissions.contains("MANAGE_USER")) {
                            val avatarImageLoader = activity.avatarImageLoader
                            avatarImageLoader.setContactAvatar(
                                contact,
                                container.findViewById(R.id.avatar_view_image),
                                container.findViewById(R.id.avatar_view_initials_text)
                            )
                            container.setOnClickListener(ContactClickListener(activity, contact))
                            container.isClickable = true
                            container.isFocusable = true
                            container.background = ViewUtils.getThemeDrawable(
                                activity,
                                R.attr.selectableItemBackgroundBorderless
                            )
                        } else {
                            // Without the permission the avatar container is removed from the
                            // layout.
                            container.visibility = View.GONE
                        }
                    }
                }
            }
            3 -> {
                val visible = value as Boolean?
                val bottomNavigationView =
                    activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
                val item = bottomNavigationView.menu.findItem(R.id.homeBottomNavigationChannels)
                // The !! makes a null emission throw, so the source must hold a Boolean before it
                // is observed.
                item.setVisible(visible!!)
            }
            4 -> {
                val visible = value as Boolean?
                val bottomNavigationView =
                    activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
                val item = bottomNavigationView.menu.findItem(R.id.homeBottomNavigationColleagues)
                item.setVisible(visible!!)
            }
            5 -> {
                val visible = value as Boolean?
                val bottomNavigationView =
                    activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
                val item = bottomNavigationView.menu.findItem(R.id.homeBottomNavigationFeeds)
                item.setVisible(visible!!)
                // Each true emission reprocesses the activity's current intent, so on this path
                // notification intents are handled once the feeds item is visible.
                if (visible) {
                    activity.handleNotificationIntent(activity.intent)
                }
            }
            6 -> {
                val loading = value as Boolean?
                if (loading != null) {
                    if (loading) {
                        activity.loadingDialogView.show()
                    } else {
                        activity.loadingDialogView.dismiss()
                    }
                }
            }
            7 -> {
                val startStep = value as HomeStartStep?
                if (startStep != null) {
                    // Matching on ordinal ties the branches to the declaration order of
                    // HomeStartStep: ordinal 0 does nothing, 1 opens AcceptTermsActivity from the
                    // activity held by cache, and any other ordinal throws.
                    when (startStep.ordinal) {
                        0 -> {
                            // no op
                        }
                        1 -> {
                            val appNavigator = activity.cache
                            appNavigator.activity.startActivity(
                                Intent(
                                    appNavigator.activity,
                                    AcceptTermsActivity::class.java
                                )
                            )
                        }
                        else -> {
                            throw NoWhenBranchMatchedException()
                        }
                    }
                    // Reads the shared date formatter; the value itself is not used
                    val formatter = monthDayFormat
                }
            }
            8 -> {
                // A null state is passed on to handleState unchanged.
                val state = value as ErrorState?
                activity.requestScheduler.handleState(state)
            }
            9 -> {
                val maintenanceResponse = value as MaintenanceResponse?
                if (maintenanceResponse?.active == true) {
                    // Each active emission registers another kind-10 observer, bound to the
                    // activity's lifecycle.
                    activity.homeViewModel.maintenanceMessage.observe(
                        activity,
                        HomeObserver(activity, 10)
                    )
                } else {
                    activity.globalSearchViewModel.dismiss()
                }
            }
            10 -> {
                // Shown anchored to the bottom navigation with an OK action; dismissing it runs
                // HomeDismissAction, which also clears the home error state.
                val text = value as String
                activity.globalSearchViewModel.show(
                    activity.findViewById(R.id.bottomNavigation),
                    text,
                    SnackbarCustomization(
                        backgroundTint = R.color.n600,
                        actionTextRes = R.string.shared_ok
                    ),
                    HomeDismissAction(activity)
                )
            }
            else -> {
                // Every kind above 10 lands here and expects a non-null String.
                val text = value as String
                activity.copyToClipboard(text)
            }
        }
    }
}
