/*
 * Builds the menu tab as a list of rows that open pages, communities, settings, about and
 * sign-out, with labels fed by LiveData from MenuViewModel. The pages and communities rows appear
 * only when the view model's feature manager enables them, and are otherwise removed from the
 * layout. Each time the view is created or resumed, the host receives onToggled(false) through
 * VisibilityCallback. setupToolbar restyles the HomeActivity toolbar for this screen. Sign-out
 * goes through a confirmation dialog whose texts come from the view model's translations provider.
 */
package app.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.chat.storage.SessionPreferences
import app.home.VisibilityCallback
import app.image.AvatarImageLoader
import app.navigation2.BaseFragment
import app.ui3.fadeIn
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.feature.password.DialogButtonListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quaranix.messenger.android.feature.evtaria.EvtaRiaActivity
import com.quaranix.messenger.android.feature.home.menunavigations.about.AboutActivity
import com.quaranix.messenger.android.feature.settings.SettingsActivity

class MenuNavigationFragment : BaseFragment() {
    /**
     * Set only when the attaching context implements VisibilityCallback; otherwise it stays null
     * and every onToggled call below is skipped.
     */
    private var navigationHost: VisibilityCallback? = null
    private val sharedPrefs: SessionPreferences by inject()
    private val profileRepository: AvatarImageLoader by inject()

    private val viewModel: MenuViewModel by viewModel()


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is VisibilityCallback) {
            navigationHost = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.contactDao.observeContactOrEmpty(viewModel.sharedPrefsStorage.userId)
            .observe(this, Observer { })

        viewModel.loadingState.observe(this, Observer { })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_menu_navigations, container, false)


    override fun onResume() {
        super.onResume()
        // Repeated on every resume, not just on view creation, so the host gets onToggled(false)
        // again whenever the user comes back to this screen.
        navigationHost?.onToggled(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navigationHost?.onToggled(false)

        // Every row shares the same child ids, so findViewById inside apply is the row's own
        // lookup and reaches only that row's image and text.
        view.findViewById<View>(R.id.menuNavigationPages)
            .apply {
                if (viewModel.featureManager.isPagesEnabled()) {
                    findViewById<ImageView>(R.id.menuScreenNavigationItemImage)
                        .setImageResource(R.drawable.ic_pages_without_circle)

                    // Observed with viewLifecycleOwner, so the observer is removed when the view
                    // is destroyed and a recreated view does not stack duplicate observers.
                    viewModel.pagesTitle
                        .observe(viewLifecycleOwner, Observer<String> {
                            findViewById<TextView>(R.id.menuScreenNavigationItemText).text = it
                        })

                    setOnClickListener {
                        startActivity(Intent(requireContext(), EvtaRiaActivity::class.java))
                    }
                } else {
                    // With the feature disabled, the row is GONE, takes no space, and gets no
                    // observer or click listener.
                    setVisibility(View.GONE)
                }
            }

        view.findViewById<View>(R.id.menuNavigationCommunities)
            .apply {
                if (viewModel.featureManager.isCommunitiesEnabled()) {
                    findViewById<ImageView>(R.id.menuScreenNavigationItemImage)
                        .setImageResource(R.drawable.ic_communities_without_circle)

                    viewModel.communitiesTitle
                        .observe(viewLifecycleOwner, Observer<String> {
                            findViewById<TextView>(R.id.menuScreenNavigationItemText).text = it
                        })

                    setOnClickListener {
                        appNavigator.openCommunitiesList(false)
                    }
                } else {
                    setVisibility(View.GONE)
                }
            }

        view.findViewById<View>(R.id.menuNavigationSettings)
            .apply {
                viewModel.settingsTitle
                    .observe(viewLifecycleOwner, Observer<String> {
                        findViewById<TextView>(R.id.menuScreenNavigationItemText).text = it
                    })

                setOnClickListener {
                    startActivity(Intent(requireContext(), SettingsActivity::class.java))
                }
            }

        // The app name is passed to liveString as an extra argument together with the about title
        // resource.
        val appName = getString(R.string.app_name)
        view.findViewById<View>(R.id.menuNavigationAbout)
            .apply {
                viewModel.liveString(R.string.about_title, appName)
                    .observe(viewLifecycleOwner, Observer<String> {
                        findViewById<TextView>(R.id.menuScreenNavigationItemText).text = it
                    })
            }.setOnClickListener {
                startActivity(Intent(requireContext(), AboutActivity::class.java))
            }

        view.findViewById<View>(R.id.menuNavigationSignOut)
            .apply {
                viewModel.signOutTitle
                    .observe(viewLifecycleOwner, Observer<String> {
                        findViewById<TextView>(R.id.menuScreenNavigationItemText).text = it
                    })

                findViewById<TextView>(R.id.menuScreenNavigationItemText)
                    .setTextColor(ContextCompat.getColor(context, R.color.r400))
            }.setOnClickListener {
                // Asks first; the positive button signs out and opens onboarding.
                val texts = viewModel.translationsRepository
                // The negative button has a null listener, so cancelling only dismisses the
                // dialog.
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(texts.getFormattedString(R.string.logout_alert_title))
                    .setMessage(texts.getFormattedString(R.string.logout_alert_subtitle))
                    .setNegativeButton(texts.getFormattedString(R.string.shared_cancel), null)
                    .setPositiveButton(texts.getFormattedString(R.string.menu_sign_out_button), DialogButtonListener(this@MenuNavigationFragment))
                    .show()
            }
    }

    override fun setupToolbar() {
        super.setupToolbar()

        // The toolbar is restyled only when HomeActivity is the host; each lookup is null-safe, so
        // a missing toolbar view is skipped instead of crashing.
        if (activity is HomeActivity) {
            activity?.let { activity ->
                activity.findViewById<TextView?>(R.id.home_fragment_toolbar_title)?.text = viewModel.menuTitle
                activity.findViewById<View?>(R.id.home_fragment_toolbar_avatar)?.visibility = View.GONE
                activity.findViewById<FloatingActionButton?>(R.id.floatActionButton)?.fadeIn(200)
                activity.findViewById<AppBarLayout?>(R.id.home_activity_app_bar_layout)?.apply {
                    // Expands the app bar with animation and makes the menu scroll view the target
                    // whose scrolling lifts the bar.
                    setExpanded(true, true)
                    setLiftOnScrollTargetViewId(R.id.menuNavigationScrollView)
                }
            }
        }
    }


    companion object {
        const val DEFAULT_MODE = 0
    }
}
