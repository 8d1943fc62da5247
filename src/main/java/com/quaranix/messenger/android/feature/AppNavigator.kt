/*
 * Turns navigation requests from screens into explicit intents, Custom Tabs launches and dialog
 * transactions, all launched through the one activity given at construction. Most open methods
 * build an intent for a target activity, put the ids and flags it needs as string-keyed extras,
 * and start it. A few use startActivityForResult so a result comes back. Community, page and
 * contact screens are guarded first by FeatureManager flags or by SessionPreferences permissions,
 * and throw a dedicated exception instead of starting anything. The build*Url methods format web
 * addresses from the session domain, and ModelSyncer is used only when a channel opens and when an
 * update is enforced.
 */
package com.quaranix.messenger.android.feature

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import app.navigation2.BaseFragment
import app.navigation2.FeatureManager
import app.feature.fileDetails.FileItem
import app.feature.likes.LikesBottomSheetDialogFragment
import app.logging.Logger2 as Logger
import app.model.Channel
import app.model.News
import app.model.Sender
import app.moreoptions.DocumentMoreOption
import app.chat.storage.SessionPreferences
import app.sync.ModelSyncer

import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.apps.AppTab
import com.quaranix.messenger.android.feature.apps.OtherAppsActivity
import com.quaranix.messenger.android.feature.apps.documents.DocumentsAppActivity
import com.quaranix.messenger.android.feature.apps.wikis.WikiAppActivity
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import com.quaranix.messenger.android.feature.channel.SingleChannelActivity
import com.quaranix.messenger.android.feature.channel.details.single.ChannelSingleDetailsActivity
import com.quaranix.messenger.android.feature.common.EnforceAppUpdateActivity
import com.quaranix.messenger.android.feature.communities.CommunitiesListActivity
import com.quaranix.messenger.android.feature.communities.CommunityDetailsActivity
import com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity
import com.quaranix.messenger.android.feature.fileDetails.FileDetailsActivity
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.home.HomeTab
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsActivity
import com.quaranix.messenger.android.feature.home.timeline.reportitem.ReportItemActivity
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import com.quaranix.messenger.android.feature.onboard.weblogin.WebLoginActivity
import com.quaranix.messenger.android.feature.pagesubscriptiondetail.EvtaRiaDetailActivity
import com.quaranix.messenger.android.feature.photo.PhotoDetailActivity
import com.quaranix.messenger.android.feature.settings.password.SecurityActivity
import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.model.receive.FirebasePayload
import com.quaranix.messenger.android.io.model.receive.NotificationTargetParamsResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.network.exceptions.CantAccessCommunitiesException
import com.quaranix.messenger.android.io.network.exceptions.CantAccessOtherUserProfile
import com.quaranix.messenger.android.io.network.exceptions.CantAccessOwnProfile
import com.quaranix.messenger.android.io.network.exceptions.CantAccessPagesException
import com.quaranix.messenger.android.io.persistence.data.ArticleParams
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.io.persistence.data.ChannelType

import org.koin.core.component.KoinComponent

import java.io.File
import java.net.URLEncoder
import java.util.Locale

/**
 * Every intent uses the held activity as its Context and as the caller of startActivity. Results
 * of startActivityForResult calls made here (request codes 1 and 2, and the one passed to
 * goToSecurity) therefore return to that activity. Request code 3 is the exception and goes to a
 * fragment.
 */
class AppNavigator public constructor(val activity: Activity, val cacheDir: String, val sharedPrefsStorage: SessionPreferences, val modelSyncer: ModelSyncer, val featureManager: FeatureManager) : KoinComponent {

    /**
     * Builds the onboarding intent without starting it. With newTask true (the default), NEW_TASK
     * plus CLEAR_TASK wipes the current task, so back cannot return to the screens that were open.
     * With false it is a plain intent that stacks on the current task.
     */
    fun onBoardingIntent(newTask: Boolean = true) = Intent(activity, OnBoardingActivity::class.java).apply {
        if (newTask) flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }

    /**
     * The extra keys "file" and "hideDownloadButton" must match what FileDetailsActivity reads.
     * Renaming one side alone silently loses the value.
     */
    fun openFileDetails(file: FileItem, hideDownloadButton: Boolean = false) {
        val intent = Intent(activity, FileDetailsActivity::class.java)
        intent.putExtra("file", file)
        intent.putExtra("hideDownloadButton", hideDownloadButton)
        activity.startActivity(intent)
    }

    fun openSecurityUnlock(initialUnlock: Boolean, payload: FirebasePayload?) {
        val intent = Intent(activity, SecurityActivity::class.java)
        // key_go_to_unlock is always true here. When payload is null, key_notification_payload is
        // left out entirely rather than stored as null.
        intent.putExtra("key_go_to_unlock", true)
        intent.putExtra("key_initial_unlock", initialUnlock)
        payload?.let {
            intent.putExtra("key_notification_payload", it)
        }
        activity.startActivity(intent)
    }

    /**
     * Opens the group name screen for the chosen members and the name typed so far; the name comes
     * back as the result of request code 1.
     */
    fun navigateToGroupName(contacts: List<app.model.Contact>, groupName: String) {
        val intent = Intent(activity, com.quaranix.messenger.android.feature.createchannel.groupname.GroupNameActivity::class.java)
        // The list is copied into an ArrayList because putParcelableArrayListExtra accepts only
        // that type. The contacts travel as Parcelables.
        intent.putParcelableArrayListExtra("contacts", ArrayList(contacts))
        intent.putExtra("groupName", groupName)
        activity.startActivityForResult(intent, 1)
    }

    /**
     * Opens the security screen for a result; with setPassword it asks for a new app passcode.
     */
    fun goToSecurity(setPassword: Boolean, requestCode: Int) {
        val intent = Intent(activity, SecurityActivity::class.java)
        intent.putExtra("key_set_initial_password", setPassword)
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * Opens the security settings; with forceUnlock the passcode is asked for first.
     */
    fun navigateToSecurity(forceUnlock: Boolean) {
        val intent = Intent(activity, SecurityActivity::class.java)
        intent.putExtra("key_force_unlock", forceUnlock)
        activity.startActivity(intent)
    }

    /**
     * Opens the passcode screen in the given PasswordFragment state: SET_PASSWORD sets a new
     * passcode, DISABLE_PASSWORD asks for the current one to turn the lock off.
     */
    fun openPasscode(passwordState: String) {
        val intent = Intent(activity, SecurityActivity::class.java)
        // Only the exact string "SET_PASSWORD" selects key_set_initial_password. Any other state,
        // including an unknown one, sets key_force_unlock. For example,
        // openPasscode("DISABLE_PASSWORD") sends key_force_unlock=true and
        // key_password_state="DISABLE_PASSWORD".
        if (passwordState == "SET_PASSWORD") intent.putExtra("key_set_initial_password", true)
        else intent.putExtra("key_force_unlock", true)
        intent.putExtra("key_password_state", passwordState)
        activity.startActivity(intent)
    }

    /**
     * Wraps the file in a one-element gallery list. The Attachment gets the file path as localUri
     * and has dirty set, then the list goes through the same path as remote images.
     */
    fun openLocalImage(image: File, name: String?) {
        val imageList = mutableListOf<Attachment>()
        imageList.add(Attachment("", null, "", name = name, localUri = image.path).apply { dirty = true })
        openPhotoGallery(imageList)
    }

    /**
     * The remote counterpart of openLocalImage: the single Attachment carries a downloadUrl and no
     * localUri.
     */
    fun openRemoteImage(downloadUrl: String, name: String?) {
        val imageList = mutableListOf<Attachment>()
        imageList.add(Attachment("", null, "", null, name, downloadUrl = downloadUrl))
        openPhotoGallery(imageList)
    }

    fun openPhotoGallery(imageList: List<Attachment>) {
        val intent = Intent(activity, PhotoDetailActivity::class.java)
        val bundle = Bundle()
        // The list is copied into an ArrayList because putSerializable needs a Serializable
        // container. The Attachments inside must serialize too, or writing the extras fails when
        // the activity starts.
        bundle.putSerializable("imageList", ArrayList(imageList))
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    fun openAppStore() {
        // The package name is formatted into both the market and the web store URL, so either one
        // targets this app's own listing.
        val appPackageName = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.market_url, appPackageName))))
        } catch (anfe: ActivityNotFoundException) {
            // No store app installed, fall back to the web store page
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.playstore_url, appPackageName))))
        }
    }

    fun openPrivacyPolicy() {
        val url = activity.getString(R.string.privacy_policy_url)
        openUrlInBrowser(url)
    }

    fun openReportItem(itemId: String) {
        val intent = Intent(activity, ReportItemActivity::class.java).apply {
            putExtra("timelineItemId", itemId)
        }
        activity.startActivity(intent)
    }

    @SuppressLint("CheckResult")
    fun openSenderTarget(sender: Sender) {
        // Dispatches on the sender's typeName. Users open by id, pages by id and workspaces by
        // slug; any other type name does nothing. The called methods can throw
        // CantAccessOtherUserProfile, CantAccessOwnProfile, CantAccessPagesException or
        // CantAccessCommunitiesException, and those propagate out of here.
        when (sender.typeName) {
            "user" -> {
                openContactDetails(sender.id)
            }
            "page" -> {
                openEvtaRiaDetail(sender.id)
            }
            "workspace" -> {
                openCommunityDetails(sender.slug)
            }
        }
    }

    /** Opens the sender's screen, as [openSenderTarget] does (the name the detail screens and widgets call). */
    fun openSender(sender: Sender) = openSenderTarget(sender)

    /**
     * Opens the member picker of a group channel, with its current members (other than the user)
     * preselected.
     */
    fun goToManageGroupChannelContacts(channel: Channel, contacts: List<app.model.Contact>) {
        val intent = Intent(activity, com.quaranix.messenger.android.feature.channel.details.group.ManageGroupChannelContactsActivity::class.java)
        // The channel's id and name come from the Channel itself. The contacts list supplies only
        // the preselected members.
        intent.putExtra("channelId", channel.id)
        intent.putExtra("groupName", channel.name)
        intent.putParcelableArrayListExtra("contacts", ArrayList(contacts))
        activity.startActivity(intent)
    }

    /**
     * recreateHomeActivity is only forwarded as an extra. Unlike openChannel, no home screen is
     * stacked below the details screen here.
     */
    fun openChannelDetails(channelId: String, recreateHomeActivity: Boolean) {
        val intent = Intent(activity, ChannelSingleDetailsActivity::class.java)
        intent.putExtra("channelId", channelId)
        intent.putExtra("recreateHomeActivity", recreateHomeActivity)
        activity.startActivity(intent)
    }

    fun openTimelineItem(timelineItemId: String) {
        val intent = Intent(activity, TimelineDetailsActivity::class.java).apply {
            putExtra("timelineItemId", timelineItemId)
        }
        activity.startActivity(intent)
    }

    fun openWebLogin(loginUrl: String?) {
        val intent = Intent(activity, WebLoginActivity::class.java)
        // A null or blank URL, such as "  ", leaves extra_login_url out completely, so the login
        // screen never receives an empty address.
        if (loginUrl != null && loginUrl.isNotBlank()) {
            intent.putExtra("extra_login_url", loginUrl)
        }
        activity.startActivity(intent)
    }

    fun openWikiArticle(wikiArticleId: String, wikiAppId: String, senderId: String) {
        val intent = Intent(activity, WikiAppActivity::class.java)
        // The article id travels under the key "wikiAppClickedWikiId", while the app and sender
        // ids keep their own names.
        intent.putExtra("wikiAppClickedWikiId", wikiArticleId)
        intent.putExtra("wikiAppId", wikiAppId)
        intent.putExtra("senderId", senderId)
        activity.startActivity(intent)
    }

    fun openUrlInBrowser(url: String) {
        // Uri.parse does not validate the string. Any failure to start, including no app handling
        // the URI, is logged and swallowed, so callers get no signal that nothing opened.
        try {
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(this)
            }
        } catch (e: Exception) {
            Logger.error("Could not be opened in browser")
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun openUrlInCustomTab(url: String) {
        // The toolbar is tinted with colorPrimaryDark. Failures are logged with the same message
        // as openUrlInBrowser, and the URL is not retried in a plain browser.
        try {
            CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark))
                .build()
                .launchUrl(activity, Uri.parse(url))
        } catch (e: Exception) {
            Logger.error("Could not be opened in browser")
        }
    }

    fun openLikesDialogForFragment(fragment: Fragment, targetType: TargetTypeEnum, id: String) {
        // The fragment's child manager ties the dialog to that fragment's lifecycle.
        // showLikesDialogForActivity uses the activity-level manager instead.
        val fragmentManager = fragment.childFragmentManager
        showLikesDialog(fragmentManager, targetType, id)
    }

    fun showLikesDialog(fragmentManager: FragmentManager, targetType: TargetTypeEnum, id: String) {
        // The enum's value string, not its name, becomes key_type for the bottom sheet.
        val typeKey = targetType.value
        val dialog = LikesBottomSheetDialogFragment().apply {
            arguments = Bundle().apply {
                putString("key_type", typeKey)
                putString("key_id", id)
            }
        }
        // Each call adds a new dialog under the tag "LikesDialogFragment", without looking for one
        // already shown. commit() runs asynchronously and throws IllegalStateException if called
        // after the host saved its state.
        fragmentManager.beginTransaction().add(dialog, "LikesDialogFragment").commit()
    }

    fun showLikesDialogForActivity(activity: AppCompatActivity, targetType: TargetTypeEnum, id: String) {
        val fragmentManager = activity.supportFragmentManager
        showLikesDialog(fragmentManager, targetType, id)
    }

    fun buildBlogUrl(data: NotificationTargetParamsResponse?): String {
        val domain = sharedPrefsStorage.domain
        val senderType = data?.senderType
        val senderId = data?.senderId
        val blogId = data?.appId
        val blogPostId = data?.id
        // The sender type is pluralized by appending "s". For example, senderType "user", senderId
        // "u1", appId "b2" and id "p3" give the path /users/u1/apps/blog/b2/view/p3 under the
        // session domain.
        return "https://$domain/${senderType}s/$senderId/apps/blog/$blogId/view/$blogPostId"
    }

    fun buildDocumentUrl(documentMoreOption: DocumentMoreOption): String {
        val domain = sharedPrefsStorage.domain
        val senderId = documentMoreOption.senderId
        val fileId = documentMoreOption.fileId
        val fileName = documentMoreOption.fileName
        // URLEncoder applies form encoding, so "Q1 report.pdf" becomes "Q1+report.pdf", with the
        // space turned into "+". The sender and file ids are inserted unencoded.
        val fileNameEncoded = if (fileName == null) null else
            URLEncoder.encode(fileName, "UTF-8")
        return "https://$domain/files/$senderId/$fileId/$fileNameEncoded"
    }

    fun buildEventUrl(eventId: String?): String {
        val domain = sharedPrefsStorage.domain
        // The event id is inserted as given, with no encoding.
        return "https://$domain/events/$eventId"
    }

    fun buildFileUrl(data: NotificationTargetParamsResponse): String {
        val domain = sharedPrefsStorage.domain
        val appId = data.senderId
        val fileId = data.id
        // The segment after /files/ is data.senderId, followed by the file id. This is the same
        // shape as buildDocumentUrl without the file name.
        return "https://$domain/files/$appId/$fileId"
    }

    fun buildTimelineItemUrl(data: NotificationTargetParamsResponse): String {
        val domain = sharedPrefsStorage.domain
        val timelineItemId = data.id
        return "https://$domain/timeline/item/$timelineItemId"
    }

    fun buildWikiListUrl(data: NotificationTargetParamsResponse?): String {
        val domain = sharedPrefsStorage.domain
        val senderType = data?.senderType
        val senderId = data?.senderId
        val appId = data?.appId
        val wikiArticleId = data?.id
        // Produces the same path as both buildWikiArticleUrl overloads. For example, senderType
        // "page", senderId "p1", appId "w1" and id "a9" give /pages/p1/apps/wiki/w1/list/view/a9.
        return "https://$domain/${senderType}s/$senderId/apps/wiki/$appId/list/view/$wikiArticleId"
    }

    /** The web address of the wiki article a notification points at. */
    fun buildWikiArticleUrl(params: NotificationTargetParamsResponse?): String {
        val domain = sharedPrefsStorage.domain
        return "https://$domain/${params?.senderType}s/${params?.senderId}/apps/wiki/${params?.appId}/list/view/${params?.id}"
    }

    /**
     * Same wiki path as the notification overload, but read from ArticleParams.
     */
    fun buildWikiArticleUrl(params: ArticleParams?): String {
        val domain = sharedPrefsStorage.domain
        val senderType = params?.senderType
        val senderId = params?.senderId
        val appId = params?.appId
        val wikiArticleId = params?.id
        return "https://$domain/${senderType}s/$senderId/apps/wiki/$appId/list/view/$wikiArticleId"
    }

    fun homeIntent(tab: HomeTab): Intent {
        val intent = Intent(activity, HomeActivity::class.java)
        // CLEAR_TOP plus SINGLE_TOP means that if HomeActivity is already in the task, the screens
        // above it are finished and the existing instance gets the intent through onNewIntent
        // instead of being recreated.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // The tab is sent as its ordinal, so the receiver must map it back using the same HomeTab
        // order.
        intent.putExtra("key_tab_to_select", tab.ordinal)
        return intent
    }

    @SuppressLint("CheckResult")
    fun openChannel(channel: Channel, recreateHomeActivity: Boolean) {
        // The channel sync starts before the screen opens and is not awaited. Its return value is
        // unused, which is what the CheckResult suppression covers.
        modelSyncer.syncChannel(channel.id)
        val intent = Intent(
            activity,
            if (channel.type == ChannelType.SINGLE) SingleChannelActivity::class.java else GroupChannelActivity::class.java
        )
        intent.putExtra("channelId", channel.id)
        intent.putExtra("recreateHomeActivity", recreateHomeActivity)
        if (recreateHomeActivity) {
            // Put the home screen below the channel so back navigation lands there
            activity.startActivities(arrayOf(homeIntent(HomeTab.CHANNELS), intent))
        } else {
            activity.startActivity(intent)
        }
    }

    fun openCommunitiesList(showInviteList: Boolean) {
        val intent = Intent(activity, CommunitiesListActivity::class.java).putExtra("showInviteList", showInviteList)
        activity.startActivity(intent)
    }

    fun openCommunityDetails(communityIdOrSlug: String) {
        // Throws before any intent is built, so with communities disabled nothing starts.
        // openSenderTarget lets this exception through to its caller.
        if (!featureManager.isCommunitiesEnabled()) {
            throw CantAccessCommunitiesException()
        }
        val intent = Intent(activity, CommunityDetailsActivity::class.java)
        intent.putExtra("communityIdOrSlug", communityIdOrSlug)
        activity.startActivity(intent)
    }

    fun openContactDetails(slugOrUserId: String, recreateHomeActivity: Boolean = true) {
        // An id counts as the user's own if it equals either the stored userId or the stored slug.
        // Another user's profile needs ACCESS_OTHER_USER_PROFILE, and the user's own profile needs
        // ACCESS_OWN_USER_PROFILE. For example, a foreign id without the first permission throws
        // CantAccessOtherUserProfile.
        if (slugOrUserId != sharedPrefsStorage.userId && slugOrUserId != sharedPrefsStorage.slug) {
            if (!sharedPrefsStorage.globalPermissions.contains("ACCESS_OTHER_USER_PROFILE")) {
                throw CantAccessOtherUserProfile()
            }
        } else if (!sharedPrefsStorage.globalPermissions.contains("ACCESS_OWN_USER_PROFILE")) {
            throw CantAccessOwnProfile()
        }
        val intent = Intent(activity, ContactDetailsActivity::class.java)
        intent.putExtra("contactId", slugOrUserId)
        intent.putExtra("recreateHomeActivity", recreateHomeActivity)
        activity.startActivity(intent)
    }

    /**
     * Opens a contact's details without the profile permission checks of openContactDetails.
     */
    fun openContactDetailsUnchecked(slugOrUserId: String, recreateHomeActivity: Boolean = true) {
        // Uses the same extras as openContactDetails, so the receiving screen cannot tell the two
        // paths apart.
        val intent = Intent(activity, ContactDetailsActivity::class.java)
        intent.putExtra("contactId", slugOrUserId)
        intent.putExtra("recreateHomeActivity", recreateHomeActivity)
        activity.startActivity(intent)
    }

    @SuppressLint("CheckResult")
    fun openUserProfile(slugOrUserId: String) {
        // Passes true, which is the same as openContactDetails' default, so the permission checks
        // and their exceptions apply here too.
        openContactDetails(slugOrUserId, true)
    }

    fun openCreateTimelineItem(fragment: BaseFragment, recipientIdOrSlug: String, senderName: String?, initialAction: String?, timelineType: String?) {
        val intent = Intent(activity, CreateTimelineItemActivity::class.java)
        intent.putExtra("senderId", recipientIdOrSlug)
        intent.putExtra("senderName", senderName)
        intent.putExtra("key_initial_action", initialAction)
        intent.putExtra("timelineType", timelineType)
        // Started from the fragment, so the result for request code 3 goes to that fragment's
        // onActivityResult. The activity serves only as the intent's Context.
        fragment.startActivityForResult(intent, 3)
    }

    fun openDocumentsApp(rootFolderId: String?, senderId: String, folderName: String?) {
        val intent = Intent(activity, DocumentsAppActivity::class.java)
        // rootFolderId and folderName may be null. putExtra then stores the keys with null values
        // instead of omitting them.
        intent.putExtra("rootFolderId", rootFolderId)
        intent.putExtra("senderId", senderId)
        intent.putExtra("documentAppFolderName", folderName)
        activity.startActivity(intent)
    }

    fun openEnforceAppUpdate() {
        modelSyncer.resetSync()
        val intent = Intent(activity, EnforceAppUpdateActivity::class.java)
        // NEW_TASK with CLEAR_TASK, as in onBoardingIntent and openHome. Sync is
        // stopped first so no background work keeps running behind the update screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
    }

    fun openHome() {
        // Starts HomeActivity in a fresh, cleared task with no tab extra, unlike homeIntent, which
        // keeps the task and selects a tab.
        val intent = Intent(activity, HomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
    }

    fun openImprint(locale: Locale) {
        // Only the German language code yields "de"; every other language falls back to "en". For
        // example, Locale.FRANCE gives "en". The result is formatted into imprint_url.
        val language = if (locale.language != "de") "en" else "de"
        val url = activity.resources.getString(R.string.imprint_url, language)
        openUrlInBrowser(url)
    }

    fun openNews(news: News) {
        // Goes through homeIntent, so an already running HomeActivity receives the news item on
        // its FEEDS tab with fromExternal set.
        val intent = homeIntent(HomeTab.FEEDS)
        intent.putExtra("newsItem", news)
        intent.putExtra("fromExternal", true)
        activity.startActivity(intent)
    }

    fun openNewsFromNotification(news: News) {
        // Builds exactly the same intent as openNews.
        val intent = homeIntent(HomeTab.FEEDS)
        intent.putExtra("newsItem", news)
        intent.putExtra("fromExternal", true)
        activity.startActivity(intent)
    }

    fun openOnBoarding() {
        val intent = onBoardingIntent()
        activity.startActivity(intent)
    }

    /** Opens the onboarding screen, as [openOnBoarding] does (the name the Java settings and menu observers call). */
    fun openOnBoardingScreen() = openOnBoarding()

    /** Opens the app's start: the launcher screen, which routes to app lock, onboarding or home. */
    fun openStartScreen() {
        val intent = Intent(activity, com.quaranix.messenger.android.feature.main.MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
    }

    fun restartOnBoarding() {
        // Starts the same NEW_TASK and CLEAR_TASK onboarding intent as openOnBoarding.
        val intent = onBoardingIntent()
        activity.startActivity(intent)
    }

    fun openOtherApps(app: AppResponse) {
        val intent = Intent(activity, OtherAppsActivity::class.java)
        intent.putExtra("senderId", app.senderId)
        intent.putExtra("senderName", app.displayName)
        val key = app.key
        // Picks the AppTab whose key equals the app's key. If no key matches, selectedFeedTab is
        // stored as a null extra.
        val selectedTab = AppTab.values().firstOrNull { it.key == key }
        intent.putExtra("selectedFeedTab", selectedTab)
        intent.putExtra("appId", app.id)
        intent.putExtra("rootFolderId", app.rootFolderId)
        activity.startActivity(intent)
    }

    fun openEvtaRiaDetail(pageItemId: String) {
        // Throws CantAccessPagesException when pages are disabled. Otherwise the page screen
        // starts for a result under request code 2, which returns to the held activity.
        if (!featureManager.isPagesEnabled()) {
            throw CantAccessPagesException()
        }
        val intent = Intent(activity, EvtaRiaDetailActivity::class.java)
        intent.putExtra("pageItemId", pageItemId)
        activity.startActivityForResult(intent, 2)
    }
}
