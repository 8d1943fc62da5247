package app.timeline

import android.view.View
import android.widget.TextView

import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.timeline.TimelineAdapter
import com.quaranix.messenger.android.feature.search.SearchAdapter
import com.quaranix.messenger.android.feature.settings.password.PasswordFragment
import com.quaranix.messenger.android.io.model.receive.AuthProvider
import com.quaranix.messenger.android.io.model.receive.ImageUrls
import com.quaranix.messenger.android.io.model.receive.LanguagesResponse
import com.quaranix.messenger.android.io.model.send.ChangePasswordRequest
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import com.quaranix.messenger.android.io.persistence.data.FilterDefaultIds
import com.quaranix.messenger.android.io.persistence.data.Page
import com.quaranix.messenger.android.io.persistence.data.SearchFilter
import com.quaranix.messenger.android.io.persistence.data.TeaserSlide
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import com.google.android.material.button.MaterialButton

import java.util.UUID

import io.reactivex.Single
import io.reactivex.internal.functions.Functions

import app.databinding.DomainInputBinding
import app.databinding.ChangePasswordBinding
import app.databinding.OnBoardingLoginBinding

import app.feature.channel.AuthProviderViewHolder
import app.feature.channel.AuthViewModelAction
import app.feature.channel.AuthViewModelFunction
import app.feature.channel.ChangePasswordFragment
import app.feature.channel.DomainFragment
import app.feature.channel.LoginFragment
import app.feature.channel.MessageUpdateHandler
import app.feature.channel.ProgressVisibilityHandler
import app.feature.channel.ErrorMessageUpdater
// The imports in /* */ name classes that exist nowhere in the tree: the unconstructed kinds 18 and 26
// used them (they now throw), and kind 25 now uses CallbackObserver, observeResourceStates and MessageArgs.
/*
import app.auth.AuthRepositoryAction
*/
/*
import app.common.UiExtensions
*/
import app.feature.likes.LikesRequest as ContactRow
import app.feature.likes.LikeItemViewHolder as ContactViewHolder
import app.chat.storage.TimelineListItem as TimelineItem
/*
import app.files.FileAdapter
*/
import app.handlers.ChangePasswordResultHandler
/*
import app.handlers.LoginResultHandler
*/
import app.settings.LanguageViewHolder
/*
import app.mapper.FileDetailsMapper
*/
/*
import app.mapping.ResponseMappers
*/
import app.search.SearchFilterAdapter
import app.search.SearchFilterRepository
// The reset-app confirmation is shown and answered by CallbackObserver (its MaterialButton/PasswordFragment kind).
import app.ui.observers.CallbackObserver as ResetAppObserver
import app.teaser.TeaserSlideViewHolder
/*
import app.text.TextResource
*/
import app.timeline2.SharedWikiPostFragment as ArticleItemView
import app.timeline2.SharedPostDetailsFragment as GalleryItemView
import app.timeline2.TimelineDetailFragment as ImagesItemView
import app.timeline2.TimelineSharedEventFragment as PostItemView
import app.timeline2.TimelineSharedPageFragment as SharedPostItemView
import app.timeline2.TimelineDetailsViewModel as TimelineRow
import app.model.Sender as ChatUser
import app.model.Contact as User
import app.util.ViewUtils
import app.ui3.fadeOut
import app.core.toAbsoluteUrl
import app.timeline.TimelineSharedViewHolder as PostViewHolder
import app.timeline.TimelineItemViewHolder3 as ImagePostViewHolder
import app.timeline.TimelineItemViewHolder as GalleryPostViewHolder
import app.timeline.TimelineItemViewHolder2 as TimelineViewHolder
import com.quaranix.messenger.android.io.persistence.data.Attachment
import app.widget.click.ButtonWidgetViewHolder
import app.widget.click.ImageWidgetHolder
import app.core.observeResourceStates
import app.repository2.TranslationsProvider
import app.ui2.MessageArgs
import org.koin.android.ext.android.get

/**
 * Click listener shared by several views: [type] selects the action, [first] and [second] hold what it works on.
 */
class ActionClickListener2 private constructor(
    val type: Int,
    val first: Any?,
    val second: Any?
) : View.OnClickListener {

    constructor(holder: ImageWidgetHolder, settings: WidgetSettings.ImageWidgetSettings) : this(29, holder, settings)

    constructor(holder: GalleryPostViewHolder, images: List<*>) : this(7, holder, images)

    constructor(fragment: TimelineFragment, textView: TextView) : this(2, fragment, textView)

    constructor(holder: ImagePostViewHolder, images: List<*>) : this(4, holder, images)

    constructor(holder: TimelineViewHolder, adapter: TimelineAdapter) : this(0, holder, adapter)

    constructor(holder: SearchAdapter.CommunityViewHolder, adapter: SearchAdapter) : this(21, holder, adapter)

    constructor(holder: SearchAdapter.PageViewHolder, adapter: SearchAdapter) : this(20, holder, adapter)

    constructor(fragment: PasswordFragment, button: MaterialButton) : this(25, fragment, button)

    constructor(slide: TeaserSlide, holder: TeaserSlideViewHolder) : this(27, slide, holder)

    constructor(settings: WidgetSettings.ButtonWidgetSettings, holder: ButtonWidgetViewHolder) : this(28, settings, holder)

    constructor(itemView: GalleryItemView, images: List<*>) : this(12, itemView, images)

    constructor(itemView: ArticleItemView, row: TimelineRow.TimelineItemWithMentions) : this(13, itemView, row)

    constructor(itemView: ImagesItemView, images: List<*>) : this(9, itemView, images)

    constructor(itemView: PostItemView, row: TimelineRow.TimelineItemWithMentions) : this(10, itemView, row)

    constructor(itemView: SharedPostItemView, row: TimelineRow.TimelineItemWithMentions) : this(11, itemView, row)

    constructor(holder: ContactViewHolder, row: ContactRow) : this(14, holder, row)

    constructor(holder: ContactViewHolder, user: User) : this(15, holder, user)

    constructor(fragment: ChangePasswordFragment, binding: ChangePasswordBinding) : this(16, fragment, binding)

    constructor(fragment: DomainFragment, binding: DomainInputBinding) : this(17, fragment, binding)

    constructor(fragment: LoginFragment, binding: OnBoardingLoginBinding) : this(18, fragment, binding)

    constructor(holder: AuthProviderViewHolder, authProvider: AuthProvider) : this(19, holder, authProvider)

    constructor(item: TimelineItem?, holder: PostViewHolder) : this(1, item, holder)

    // The third parameter only tells this overload apart from the two-argument one.
    @Suppress("UNUSED_PARAMETER")
    constructor(item: TimelineItem?, holder: PostViewHolder, marker: Any?) : this(8, item, holder)

    constructor(item: TimelineItem?, holder: GalleryPostViewHolder) : this(6, item, holder)

    constructor(item: TimelineItem?, holder: ImagePostViewHolder) : this(3, item, holder)

    // Here the holder is kept in first and the item in second.
    constructor(item: TimelineItem?, holder: TimelineViewHolder) : this(5, holder, item)

    constructor(adapter: SearchFilterRepository, holder: SearchFilterRepository.FilterViewHolder) : this(22, adapter, holder)

    constructor(adapter: SearchFilterAdapter, holder: SearchFilterAdapter.SelectedFilterViewHolder) : this(23, adapter, holder)

    constructor(holder: LanguageViewHolder, language: LanguagesResponse) : this(24, holder, language)

    // Kind 26: app.files.FileAdapter exists nowhere in the tree, so nothing can pass its holder; the
    // parameter is typed Any.
    constructor(holder: Any, item: FileDetails) : this(26, holder, item)

    /**
     * Each branch casts first and second back to the types its constructor stored, so a type code
     * must match the constructor that sets it; a wrong pairing fails only at click time with a
     * ClassCastException.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val holder = first as TimelineViewHolder
                val adapter = second as TimelineAdapter
                val item = holder.item
                // Clicks on a holder with no bound item are ignored.
                if (item != null) {
                    adapter.itemClickEvent.postValue(item)
                }
            }

            1 -> {
                val item = first as TimelineItem?
                val holder = second as PostViewHolder
                if (item != null) {
                    holder.itemClickListener.onItemChanged(item)
                }
            }

            2 -> {
                val fragment = first as TimelineFragment
                val textView = second as TextView
                // The view model is refreshed before the text view is faded out and the timeline
                // reloaded.
                fragment.viewModel.refreshTimeline(true)
                // The text view fades with no delay; 8 is the value of View.GONE.
                textView.fadeOut(0L, 8)
                fragment.scrollToTop()
            }

            3 -> {
                val item = first as TimelineItem?
                val holder = second as ImagePostViewHolder
                if (item != null) {
                    holder.itemClickListener.onItemChanged(item)
                }
            }

            4 -> {
                val holder = first as ImagePostViewHolder
                val images = second as List<*>
                holder.imageClickListener.onShare(images.filterIsInstance<Attachment>())
            }

            5 -> {
                // Code 5 stores the holder in first and the item in second, the reverse of codes
                // 1, 3, 6 and 8, so the casts here are swapped to match.
                val item = second as TimelineItem?
                val holder = first as TimelineViewHolder
                if (item != null) {
                    holder.itemClickListener.onItemChanged(item)
                }
            }

            6 -> {
                val item = first as TimelineItem?
                val holder = second as GalleryPostViewHolder
                if (item != null) {
                    holder.itemClickListener.onItemChanged(item)
                }
            }

            7 -> {
                val holder = first as GalleryPostViewHolder
                val images = second as List<*>
                holder.imageClickListener.onShare(images.filterIsInstance<Attachment>())
            }

            8 -> {
                val item = first as TimelineItem?
                val holder = second as PostViewHolder
                if (item != null) {
                    holder.itemClickListener.onItemChanged(item)
                }
            }

            9 -> {
                val itemView = first as ImagesItemView
                val images = second as List<*>
                itemView.appNavigator.openPhotoGallery(images.filterIsInstance<Attachment>())
            }

            10 -> {
                val itemView = first as PostItemView
                val row = second as TimelineRow.TimelineItemWithMentions
                row.timeline?.let { itemView.listener.onItemClick(it.timelineItem) }
            }

            11 -> {
                val itemView = first as SharedPostItemView
                val row = second as TimelineRow.TimelineItemWithMentions
                row.timeline?.let { itemView.clickListener.onItemClick(it.timelineItem) }
            }

            12 -> {
                val itemView = first as GalleryItemView
                val images = second as List<*>
                itemView.appNavigator.openPhotoGallery(images.filterIsInstance<Attachment>())
            }

            13 -> {
                val itemView = first as ArticleItemView
                val row = second as TimelineRow.TimelineItemWithMentions
                val urlNavigator = itemView
                val navigator = itemView.appNavigator
                // Any missing link along the chain gives null params, which are still passed on to
                // build the article link.
                val params = row.timeline?.timelineItem?.data?.article?.articleTarget?.params
                urlNavigator.onResult(navigator.buildWikiArticleUrl(params))
            }

            14 -> {
                val holder = first as ContactViewHolder
                val row = second as ContactRow
                val listener = holder.userClickListener
                val contact = row.like
                listener.onItemChanged(
                    ChatUser(
                        contact.senderId,
                        contact.senderSlug,
                        contact.created,
                        contact.modified,
                        contact.senderDisplayName,
                        contact.senderInitials,
                        contact.senderColor,
                        contact.isPublic,
                        contact.imageUrls,
                        contact.senderType,
                        contact.externalWorkspaceMember
                    )
                )
            }

            15 -> {
                val holder = first as ContactViewHolder
                val user = second as User
                val listener = holder.userClickListener
                listener.onItemChanged(
                    ChatUser(
                        user.id,
                        user.slug ?: "",
                        0L,
                        0L,
                        user.displayName,
                        user.displayNameInitials,
                        user.color,
                        true,
                        ImageUrls(user.cover, user.avatar),
                        user.typeName,
                        user.externalWorkspaceMember
                    )
                )
            }

            16 -> {
                val fragment = first as ChangePasswordFragment
                val binding = second as ChangePasswordBinding
                // The keyboard is hidden before the fields are read, in all three form cases.
                ViewUtils.hideKeyboard(view)
                val viewModel = fragment.viewModel
                val old = binding.oldPasswordInput.text.toString()
                val new1 = binding.newPasswordInput.text.toString()
                val new2 = binding.confirmNewPasswordInput.text.toString()
                val errorCallback = MessageUpdateHandler(binding, fragment)
                // Pending requests are cleared before validation, so a second tap drops any
                // earlier request still held there before sending a new one.
                viewModel.pendingRequests.clear()
                // The checks run in order and only the first failure is shown: mismatched repeats,
                // then fewer than 8 characters, then a new password equal to the old one. For
                // example, "abc" typed twice reports the length error, not the same-as-old error.
                if (new1 != new2) {
                    errorCallback.invoke(true, R.string.auth_change_password_do_not_match_error)
                } else if (new1.length < 8) {
                    errorCallback.invoke(true, R.string.auth_change_password_min_length_requirement_error)
                } else if (old == new1) {
                    errorCallback.invoke(true, R.string.auth_change_password_generic_error)
                } else {
                    viewModel.isLoading.postValue(true)
                    // Clearing the error message only on the path that sends the request leaves a
                    // validation error visible until the input passes all checks.
                    errorCallback.invoke(false, 0)
                    val disposables = viewModel.disposables
                    val repository = viewModel.authRepository
                    val request = repository.onboardApiInterface.changePassword(
                        viewModel.sharedPrefsStorage.userId,
                        ChangePasswordRequest(old, new1)
                    )
                    // Each step wraps the one before: the change-password request, then its result
                    // handler, then an AuthViewModelFunction step moved onto the view model's
                    // scheduler, then the finishing action. Nothing runs until the observer is
                    // subscribed.
                    val handled = request.flatMap(ChangePasswordResultHandler(viewModel, errorCallback))
                    val scheduled = handled.flatMap(AuthViewModelFunction(viewModel, 0)).observeOn(viewModel.scheduler)
                    val finished = scheduled.doOnSuccess(AuthViewModelAction(viewModel, 0))
                    val observer = finished.subscribe(Functions.emptyConsumer(), AuthViewModelAction(viewModel, 1))
                    // The observer is added to the view model's disposables so the subscription
                    // can be released with the view model rather than outliving the screen.
                    disposables.add(observer)
                }
            }

            17 -> {
                // Nothing constructs kind 17; DomainFragment has no connectToDomain and its binding no domainInput, so it throws and its former body stays below as a comment.
                throw UnsupportedOperationException("ActionClickListener2 kind 17 is not constructed")
                /*
                val fragment = first as DomainFragment
                val binding = second as DomainInputBinding
                ViewUtils.hideKeyboard(view)
                val viewModel = fragment.viewModel
                val domain = binding.domainInput.text.toString()
                // The fragment's cache directory is passed to the domain connection;
                // requireContext throws if the fragment is no longer attached.
                val cacheDir = fragment.requireContext().cacheDir
                viewModel.connectToDomain(domain, cacheDir, ProgressVisibilityHandler(fragment, binding))
                */
            }

            18 -> {
                // Nothing constructs kind 18; the login chain's AuthRepositoryAction, ResponseMappers, LoginResultHandler and view model members exist nowhere, so it throws and its former body stays below as a comment.
                throw UnsupportedOperationException("ActionClickListener2 kind 18 is not constructed")
                /*
                val fragment = first as LoginFragment
                val binding = second as OnBoardingLoginBinding
                ViewUtils.hideKeyboard(view)
                val viewModel = fragment.viewModel
                val userName = binding.usernameInput.text.toString()
                val password = binding.passwordInput.text.toString()
                val errorCallback = ErrorMessageUpdater(binding)
                val preferenceStorage = viewModel.preferenceStorage
                viewModel.useApiContextForUser()
                // The stored api context is set to "web" before the credentials are checked, so it
                // is written even when login is rejected for blank input.
                preferenceStorage.rxPreferences.getString("api_context", "").set("web")
                // The review account is sent to its own domain
                if (userName == "app-review@mail.example") {
                    viewModel.preferenceStorage.saveDomain("review.app.example")
                }
                viewModel.pendingRequests.clear()
                // The previous error is cleared first so the blank-credentials message below is
                // the only one shown when it applies.
                errorCallback.invoke(false, 0)
                // isBlank treats whitespace-only input as empty, so "   " as a password is
                // rejected here without any network call.
                if (userName.isBlank() || password.isBlank()) {
                    errorCallback.invoke(true, R.string.auth_login_invalid_credentials_error)
                } else {
                    viewModel.isLoading.postValue(true)
                    // A fresh random client id is stored on every login attempt that passes the
                    // blank check, replacing any earlier one.
                    val clientId = UUID.randomUUID().toString()
                    viewModel.preferenceStorage.rxPreferences.getString("client_id", "").set(clientId)
                    val disposables = viewModel.disposables
                    viewModel.useApiContextForUser()
                    val csrfRequest = viewModel.authRepository.fetchCsrfToken()
                    val repository = viewModel.authRepository
                    val loginRequest = repository.onboardApiInterface.webLogin(userName.toString(), password.toString())
                    val mappedLogin = loginRequest.flatMap(ResponseMappers.webLoginMapper)
                    val loggedIn = mappedLogin.doOnSuccess(AuthRepositoryAction(repository, 0))
                    // The four sources run in the listed order: a CSRF token, the login with its
                    // mapping and repository action, a second CSRF token fetch, then the user's
                    // own contact. The second token fetch comes after login.
                    // The sources are concatenated, so they are subscribed one after another rather
                    // than in parallel.
                    val concatenated = Single.concat(
                        csrfRequest,
                        loggedIn,
                        viewModel.authRepository.fetchCsrfToken(),
                        viewModel.contactsInteractor.myContact
                    )
                    val completed = concatenated.toList()
                    val mapped = completed.flatMap(AuthViewModelFunction(viewModel, 1))
                    val scheduled = mapped.flatMap(AuthViewModelFunction(viewModel, 2)).observeOn(viewModel.scheduler)
                    val finished = scheduled.doOnSuccess(LoginResultHandler(viewModel, userName))
                    // The result handler is given the username for the success path and the error
                    // callback for the failure path; both sit on the chain before the observer.
                    val observer = finished.subscribe(Functions.emptyConsumer(), LoginResultHandler(viewModel, errorCallback))
                    // As in the password change, the subscription is tracked in the view model's
                    // disposables.
                    disposables.add(observer)
                }
                */
            }

            19 -> {
                // Nothing constructs kind 19; AuthProviderViewHolder has no providerClickListener, so it throws and its former body stays below as a comment.
                throw UnsupportedOperationException("ActionClickListener2 kind 19 is not constructed")
                /*
                val holder = first as AuthProviderViewHolder
                val authProvider = second as AuthProvider
                holder.providerClickListener.onProviderClicked(authProvider)
                */
            }

            20 -> {
                // Nothing constructs kind 20; SearchAdapter.PageViewHolder has no result and SearchAdapter no pageClickListener, so it throws and its former body stays below as a comment.
                throw UnsupportedOperationException("ActionClickListener2 kind 20 is not constructed")
                /*
                val holder = first as SearchAdapter.PageViewHolder
                val searchAdapter = second as SearchAdapter
                // The search result's data is cast to Page; a null result or data makes this cast
                // throw rather than skip the click.
                val page = holder.result?.data as Page
                searchAdapter.pageClickListener.onPageClicked(page)
                */
            }

            21 -> {
                // Nothing constructs kind 21; SearchAdapter.CommunityViewHolder has no result and SearchAdapter no communityClickListener, so it throws and its former body stays below as a comment.
                throw UnsupportedOperationException("ActionClickListener2 kind 21 is not constructed")
                /*
                val holder = first as SearchAdapter.CommunityViewHolder
                val searchAdapter = second as SearchAdapter
                // Same as the page case: a null result or data throws on the cast to Community.
                val community = holder.result?.data as Community
                searchAdapter.communityClickListener.onCommunityClicked(community)
                */
            }

            22 -> {
                val searchFilterRepository = first as SearchFilterRepository
                val holder = second as SearchFilterRepository.FilterViewHolder
                // The filter is looked up by the holder's current adapter position, so the click
                // follows the row's present position rather than the one it was bound at.
                val filter = searchFilterRepository.searchFilters[holder.adapterPosition] as SearchFilter
                // The tapped filter is toggled first, so the branches below see its new selected
                // state.
                filter.selected = !filter.selected
                val id = filter.id
                val all = FilterDefaultIds.ALL
                // Selecting ALL or NA keeps only that filter selected; any other filter updates
                // its own row and then deselects both ALL and NA, so the defaults never stay
                // selected next to a specific filter.
                if (id == all.name || id == FilterDefaultIds.NA.name) {
                    searchFilterRepository.selectOnlyFilterById(filter.id)
                } else {
                    searchFilterRepository.notifyItemChanged(holder.adapterPosition)
                    SearchFilterRepository.deselectFilterById(searchFilterRepository, all.name)
                    SearchFilterRepository.deselectFilterById(searchFilterRepository, FilterDefaultIds.NA.name)
                }
            }

            23 -> {
                val searchFilterAdapter = first as SearchFilterAdapter
                val holder = second as SearchFilterAdapter.SelectedFilterViewHolder
                val listener = searchFilterAdapter.onSearchFiltersItemClick
                // The filter comes from the holder's current adapter position in the adapter's
                // list, as in the repository case.
                listener.onFilterRemoved(searchFilterAdapter.searchFilters[holder.adapterPosition] as SearchFilter)
            }

            24 -> {
                val languageViewHolder = first as LanguageViewHolder
                val language = second as LanguagesResponse
                languageViewHolder.onClickListener.onLanguageSelected(language)
            }

            25 -> {
                val passwordFragment = first as PasswordFragment
                val button = second as MaterialButton
                passwordFragment.get<TranslationsProvider>().observeResourceStates(
                    MessageArgs(R.string.security_reset_app_confirmation_title, null),
                    MessageArgs(R.string.security_reset_app_confirmation_subtitle, null),
                    MessageArgs(R.string.shared_reset, null),
                    MessageArgs(R.string.shared_cancel, null)
                ).observe(passwordFragment.viewLifecycleOwner, ResetAppObserver(button, passwordFragment))
            }

            26 -> {
                // Nothing constructs kind 26; app.files.FileAdapter and app.mapper.FileDetailsMapper exist nowhere, so it throws and its former body stays below as a comment.
                throw UnsupportedOperationException("ActionClickListener2 kind 26 is not constructed")
                /*
                val holder = first as FileAdapter.FileViewHolder
                val item = second as FileDetails
                holder.navigator.openFile(FileDetailsMapper.toFileInfo(item))
                */
            }

            27 -> {
                val teaserSlide = first as TeaserSlide
                val teaserSlideViewHolder = second as TeaserSlideViewHolder
                val url = teaserSlide.url
                // Slides and button widgets without a URL do nothing on click; a URL is resolved
                // against the stored domain before opening.
                if (url != null) {
                    teaserSlideViewHolder.urlNavigator.navigateFromUrl(
                        url.toAbsoluteUrl(teaserSlideViewHolder.sharedPrefsStorage.domain)
                    )
                }
            }

            28 -> {
                val settings = first as WidgetSettings.ButtonWidgetSettings
                val buttonWidgetViewHolder = second as ButtonWidgetViewHolder
                val url = settings.url
                if (url != null) {
                    buttonWidgetViewHolder.urlNavigator.navigateFromUrl(
                        url.toAbsoluteUrl(buttonWidgetViewHolder.domain)
                    )
                }
            }

            else -> {
                // Every type code not matched above falls here, which is only correct for code 29,
                // the image widget constructor.
                val holder = first as ImageWidgetHolder
                val settings = second as WidgetSettings.ImageWidgetSettings
                // The link URL is opened as stored, without being resolved against a domain as in
                // the teaser and button cases.
                holder.urlNavigator.openUrl(settings.url.orEmpty())
            }
        }
    }
}
