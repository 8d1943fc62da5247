/*
 * Shows a contact's profile screen, with a collapsing header for the avatar and cover, a follow
 * button and a feeds sheet placed in a fragment container, all driven by LiveData on
 * ContactDetailsViewModel. In onCreate, most click listeners only set view-model values, and the
 * observers registered there turn those values and the loaded contact into view changes. The feeds
 * sheet reports back through NewsFragmentListener and AppsItemClickListener, which hide or restore
 * the collapsing toolbar and decide whether the edit menu item shows. The fields currentUser,
 * editMenuItem and userProfileSelected connect the observers with the menu callbacks. The
 * isEditing value controls the back button, the edit/save item and header scrolling together.
 */
package com.quaranix.messenger.android.feature.contactdetails

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import app.chat.storage.NewsItem
import app.contactdetails.ContactDetailsHolder
import app.contactdetails.ContactDetailsViewModel
import app.contactdetails.ContactDetailsWindowInsetsListener
import app.contactdetails.LoadingLiveData
import app.contactdetails.MenuIconColorObserver
import app.contactdetails.NoInsetsListener
import app.contactdetails.ShowCallContactSheet
import app.contactdetails.ContactDetailsClickListener
import app.contactdetails.ContactDetailsObserver
import app.contactdetails.FollowOrUnfollowAction
import app.intent.IntentHandler
import com.quaranix.messenger.android.feature.AppNavigator
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.core.UserSession
import app.databinding.ActivityContactDetailsBinding
import app.errors2.ErrorStateHandler
import app.feed.AppsItemClickListener
import app.feed.FeedsContainerFragment
import app.feed.NewsFragmentListener
import app.i18n.ContactLabelTranslations
import app.image.AvatarImageLoader
import app.model.Contact
import app.navigation2.FeatureManager
import app.sync.ModelSyncer
import app.sync.observeDistinctForever
import app.ui3.setCollapsingScrollable
import app.utils.DimensionUtils
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.apps.AppTab
import com.google.android.material.chip.Chip
import com.google.android.material.snackbar.Snackbar
import app.util.viewBinding
import common.ui.activity.BaseActivity
import java.net.URI
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContactDetailsActivity : BaseActivity(R.layout.activity_contact_details), NewsFragmentListener,
    AppsItemClickListener {
    /**
     * Bound to the layout passed to the BaseActivity constructor, so it is only usable once
     * setContentView has run in super.onCreate.
     */
    val binding: ActivityContactDetailsBinding by viewBinding(ActivityContactDetailsBinding::bind)
    private val userSession: UserSession by inject()
    private val modelSyncer: ModelSyncer by inject()
    val avatarImageLoader: AvatarImageLoader by inject()
    private val labelTranslations: ContactLabelTranslations by inject()
    private val contactDetailsHolder: ContactDetailsHolder by inject()
    val errorStateHandler: ErrorStateHandler by inject()
    val featureManager: FeatureManager by inject()
    private val sharedAvatar: URI by inject()
    val viewModel: ContactDetailsViewModel by viewModel()
    /**
     * Holds Contact.EMPTY until the first non-null contact arrives, so followButtonVisibility and
     * followOrUnfollow use the empty contact's id before then.
     */
    var currentUser: Contact = Contact.EMPTY
    var iconSizePx = 0
    /**
     * Stays null until feedsFragment is assigned, and every call through it uses ?., so those
     * calls do nothing before the sheet exists.
     */
    var detailsSheet: FeedsContainerFragment? = null
    /**
     * Only set in onPrepareOptionsMenu, so onAppClicked and tintMenuIcons have no effect on the
     * item before the menu is first prepared.
     */
    private var editMenuItem: MenuItem? = null
    private var pendingRefresh = false
    private var userProfileSelected = false
    private val isLoading: MutableLiveData<Boolean> = LoadingLiveData

    /**
     * Opening a news item hides the collapsing header and stops it scrolling, and onFeedUpdated
     * undoes both when the feed list returns.
     */
    override fun onNewsItemSelected(newsItem: NewsItem) {
        detailsSheet?.openNewsDetails(newsItem)
        binding.collapsingToolbar.apply {
            visibility = View.GONE
            setCollapsingScrollable(false)
        }
    }

    override fun onLoadingStateChanged(loading: Boolean) {

    }

    /**
     * Only the "user_profile" tab can show the edit item, and only on one's own profile. The flag
     * is kept so onPrepareOptionsMenu can apply the same rule again later.
     */
    override fun onAppClicked(appKeyName: AppTab) {
        if (appKeyName.key == "user_profile") {
            editMenuItem?.isVisible = viewModel.isSelfContact
            userProfileSelected = true

        } else {
            userProfileSelected = false
            editMenuItem?.isVisible = false
        }
    }

    override fun onFeedUpdated() {
        detailsSheet?.showFeedsFragment()
        binding.collapsingToolbar.apply {
            visibility = View.VISIBLE
            setCollapsingScrollable(true)
        }
    }


    /**
     * Only RESULT_OK results are handled. For both request codes, the encoded path of the returned
     * URI is what reaches the view model, and a missing intent or URI leaves it untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                101 -> data?.data.let { uri ->
                    val value = uri?.encodedPath
                    with(viewModel) {
                        if (value != null) {
                            updateContactAvatar(value)
                        }
                    }
                }

                // The encoded path of the returned URI goes to updateContactHeader as its
                // argument.
                102 -> data?.data.let { uri ->
                    val displayName = uri?.encodedPath

                    with(viewModel) {
                        if (displayName != null) {
                            updateContactHeader(displayName)
                        }
                    }
                }

            }
        }

    }

    /**
     * While editing, back does not leave the screen. It only sets hasChanges, and observers of
     * that value decide what follows.
     */
    override fun onBackPressed() {
        if (viewModel.isEditing.value == true) {
            viewModel.hasChanges.value = true
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(viewModel) {
            // Interactions are only tracked for other users' profiles
            if (contactIdOrSlug != settings.selfContactId && contactIdOrSlug != settings.selfContactSlug) {
                // Tracking runs in a coroutine on dbDispatcher, so onCreate continues without
                // waiting for it.
                launch(dbDispatcher) { trackInteractionWithCustomIntervals() }
            }
        }
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        iconSizePx = DimensionUtils.dpToPx(this, 24)
        // Insets are handled once by the coordinator's listener, while the app bar, collapsing
        // toolbar and content layout get NoInsetsListener.
        binding.coordinator.setOnApplyWindowInsetsListener(ContactDetailsWindowInsetsListener(this, binding))
        binding.appBar.setOnApplyWindowInsetsListener(NoInsetsListener)
        binding.collapsingToolbar.setOnApplyWindowInsetsListener(NoInsetsListener)
        binding.contentLayout.setOnApplyWindowInsetsListener(NoInsetsListener)
        binding.avatarView.avatarViewInitialsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f)
        // Each tap only sets the flag, and the observers below open the sheet. Setting the flag
        // from anywhere else opens the sheet too.
        binding.avatarView.avatarViewImage.setOnClickListener { viewModel.isDeletingAvatar.value = true }
        binding.headerImage.setOnClickListener { viewModel.isDeletingHeaderImage.value = true }
        // A tap on the own avatar or cover opens the sheet to change or remove that image.
        viewModel.isDeletingAvatar.observe(this) { if (it == true) ContactDetailsClickListener(this, 3).onClick(binding.avatarView.root) }
        // A direct channel created from this profile is opened.
        viewModel.formState.observe(this, ContactDetailsObserver(this, 4))
        viewModel.isDeletingHeaderImage.observe(this) { if (it == true) ContactDetailsClickListener(this, 4).onClick(binding.headerImage) }
        // requestLayout is posted, so the bottom sheet lays itself out again on a later frame and
        // not during the click.
        binding.bottomSheet.setOnClickListener {
            with(binding.bottomSheet) {
                post { requestLayout() }
            }
        }
        // The choice between follow and unfollow is read from viewModel.isFollowing at tap time,
        // and contactIdOrSlug is passed whether it holds an id or a slug.
        binding.actionButton.setOnClickListener { if (viewModel.isFollowing) {
                viewModel.unfollowUser(contactId = viewModel.contactIdOrSlug)
            }
            else {
                viewModel.followUser(contactId = viewModel.contactIdOrSlug)
            }
        }
        // These three views carry the call, message and mail labels (see the binding's executeBindings).
        binding.nameText.setOnClickListener(ContactDetailsClickListener(this, 5))
        binding.emailText.setOnClickListener(ContactDetailsClickListener(this, 0))
        binding.jobTitleText.setOnClickListener(ContactDetailsClickListener(this, 7))

        with(viewModel) {
            // This observer keeps currentUser updated, which followButtonVisibility relies on.
            // Null emissions leave the last contact in place.
            contact.observe(this@ContactDetailsActivity) { contact ->
                contact ?: return@observe
                currentUser = contact
                avatarUrl.value = contact.avatar
                coverUrl.value = contact.cover
            }

            isFollowingUser.observe(this@ContactDetailsActivity) {

                // For ME, the button is shown only if followButtonVisibility allows it, which
                // depends on currentUser being set. UNKNOWN leaves the button as it is.
                when (it) {
                    FollowState.FOLLOWING -> {
                        binding.actionButton.isSelected = true
                        binding.actionButton.contentDescription = getString(R.string.unfollow)
                    }
                    FollowState.NOT_FOLLOWING -> {
                        binding.actionButton.isSelected = false
                        binding.actionButton.contentDescription = getString(R.string.follow)
                    }
                    FollowState.ME -> {
                        binding.actionButton.visibility = followButtonVisibility
                    }
                    FollowState.UNKNOWN -> {
                    }
                }
            }
            // Every emission shows a snackbar; isSaving holds no value until a save starts.
            isSaving.observe(this@ContactDetailsActivity) { isShownProgress ->
                if (isShownProgress) {
                    Snackbar.make(binding.bottomSheet, R.string.saving, Snackbar.LENGTH_LONG).show()
                } else {
                    Snackbar.make(binding.bottomSheet, R.string.saved, Snackbar.LENGTH_LONG).show()
                }
            }

            // onTabSelected runs only while the container is visible and the contact's id equals
            // contactIdOrSlug. For example, a screen opened by slug never matches here.
            contact.observe(this@ContactDetailsActivity) { contact ->
                contact ?: return@observe
                if (binding.fragmentContainer.visibility == View.VISIBLE) {
                    if (contact.id == viewModel.contactIdOrSlug) {
                        detailsSheet?.onTabSelected()
                    }
                }
            }
            // The loaded contact brings its feeds sheet (activity and profile tabs) into the container.
            contact.observe(this@ContactDetailsActivity, ContactDetailsObserver(this@ContactDetailsActivity, 2))

            // The overlay's visibility follows state.isLoading on every emission.
            contactDetailsState.observe(this@ContactDetailsActivity) { state ->
                binding.loadingOverlay.isVisible = state.isLoading

            }

            // The text only decides whether the sheet opens. The sheet is built from the activity
            // alone, and an empty or blank number opens nothing.
            binding.phoneText.setOnClickListener {
                showActionDialog(binding.phoneText.text.toString())
            }

            // The file at the path is decoded on the main thread. If BitmapFactory cannot decode
            // it, it returns null and the image is cleared.
            newAvatarUri.observe(this@ContactDetailsActivity) { path ->
                binding.avatarView.avatarViewImage.setImageBitmap(BitmapFactory.decodeFile(path))
            }

            newHeaderUri.observe(this@ContactDetailsActivity) { path ->
                binding.headerImage.setImageBitmap(BitmapFactory.decodeFile(path))
            }

            // Only fields whose label is typed CHECKBOX are applied. For example, value "true"
            // checks a checkbox, while "True" or "1" leaves it unchecked; for an option view, the
            // chip whose content description equals the value gets the "selected" tag.
            pendingField.observe(this@ContactDetailsActivity) { field ->
                if (contactFormLabels.get()?.get(field.label) == ContactFieldType.CHECKBOX) {
                    binding.formContainer.dynamicContainer.children.find { it.tag == field.label }?.let {
                        when (it) {
                            is ContactFormCheckbox -> {
                                it.checkBox.isChecked = field.value == "true"
                            }
                            is ContactFormOption -> {
                                it.chips.children.find { child -> (child as Chip).contentDescription == field.value }?.tag = "selected"
                            }
                        }
                    }
                }
            }

            // A non-blank injected URI opens the screen straight in edit mode.
            sharedAvatar.toString().let {
                if (it.isNotBlank()) {
                    contact.value.let { isEditing.value = true }
                }
            }

            // Editing keeps the header fixed. Otherwise it scrolls only while the content layout
            // is visible.
            isEditing.observe(this@ContactDetailsActivity) {
                if (it == true) {
                    binding.collapsingToolbar.setCollapsingScrollable(false)
                } else {
                    binding.collapsingToolbar.setCollapsingScrollable(scrollable = binding.contentLayout.visibility == View.VISIBLE)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_contact_edit, menu)
        return true
    }

    /**
     * One item serves as both edit and save. While editing it sets closeEvent, otherwise it starts
     * edit mode, and either way the tap is consumed. Other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuContactEditSave) {
            if (viewModel.isEditing.value == true) {
                viewModel.closeEvent.value = true
            } else {
                viewModel.contact.value.let { viewModel.isEditing.value = true }
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Caches the item for later visibility and tint changes, and applies the same rule
     * onAppClicked uses: shown only when the profile tab is selected on one's own profile.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        editMenuItem = menu?.findItem(R.id.menuContactEditSave)
        setMenuIconColor(R.color.white)
        editMenuItem?.isVisible = userProfileSelected && viewModel.isSelfContact
        return true
    }

    /**
     * Recomputed on every read. It is VISIBLE only when the loaded contact is not the signed-in
     * user and the "FOLLOW_USER" feature is on.
     */
    val followButtonVisibility get() = if (currentUser.id != settings.userId && viewModel.hasFeature("FOLLOW_USER")) {
            View.VISIBLE
        } else {
            View.GONE
        }


    /**
     * Adds a MenuIconColorObserver on iconColorState each time it is called.
     */
    fun setMenuIconColor(color: Int) {
        try {
            viewModel.iconColorState.observe(
                this, MenuIconColorObserver(
                    context = this, color
                )
            )
        } catch (e: IndexOutOfBoundsException) {
        }
    }

    /**
     * Name, email and job title are edited in the profile's edit mode, open only on one's own
     * profile.
     */
    fun showInputDialog(requestCode: Int) {
        // Any other request code, or another user's profile, leaves edit mode off.
        if (requestCode == RequestCodes.ACTION_EDIT_UPDATE && viewModel.isSelfContact) {
            viewModel.isEditing.value = true
        }
    }

    /**
     * Offers to call the given number through the call sheet of the contact.
     */
    fun showActionDialog(phone: String) {
        if (phone.isNotBlank()) {
            ShowCallContactSheet(this).run()
        }
    }

    /**
     * Tints the icons of the toolbar's menu with the given colour resource.
     */
    fun tintMenuIcons(@ColorRes color: Int) {
        // mutate keeps the tint on this menu icon from reaching other drawables that share its
        // state. It does nothing while the menu is not yet prepared.
        val tint = ContextCompat.getColor(this, color)
        editMenuItem?.icon?.mutate()?.setTint(tint)
    }

    /** Sends mails and shares texts through the apps the user picks. */
    val emailSender: Lazy<IntentHandler> = lazy { IntentHandler(this) }

    /**
     * The call sheet is built from the activity, and no number is passed in.
     */
    fun showCallContactSheet() {
        ShowCallContactSheet(this).run()
    }

    /**
     * Uses currentUser's id, not contactIdOrSlug, so a call made before the contact loads acts on
     * the empty contact's id.
     */
    suspend fun followOrUnfollow() {
        FollowOrUnfollowAction(viewModel, currentUser.id).run()
    }

    /** The profile labels, for the profile tab. */
    val translations: ContactLabelTranslations
        get() = labelTranslations

    /** Context and view model of the profile tab. */
    val detailsHolder: ContactDetailsHolder
        get() = contactDetailsHolder

    /** The feeds sheet of the profile (the same fragment as [detailsSheet]). */
    var feedsFragment: FeedsContainerFragment?
        get() = detailsSheet
        set(value) {
            // The setter writes detailsSheet, so the news and feed callbacks act on whatever
            // fragment is assigned here.
            detailsSheet = value
        }
}

/**
 * The profile form, whose field views the profile tab puts into the fragment container.
 */
private val ActivityContactDetailsBinding.formContainer: ContactForm
    get() = ContactForm(fragmentContainer)
