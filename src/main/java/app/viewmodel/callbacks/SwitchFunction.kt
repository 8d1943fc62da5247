package app.viewmodel.callbacks

import androidx.arch.core.util.Function
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.sqlite.db.SupportSQLiteDatabase
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.contactdetails.FollowState as ContactDetailsState
import com.quaranix.messenger.android.feature.pagesubscriptiondetail.EvtaRiaDetailViewModel
import com.quaranix.messenger.android.feature.search.SearchDomain
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import com.quaranix.messenger.android.io.persistence.data.Page
import app.contactdetails.ContactDetailsViewModel
// The imports in /* */ below name classes of the unconstructed kinds 3 to 6 that exist nowhere in
// the tree; those kinds now throw.
/*
import contacts.LoadContactJob
import contacts.LoadContactStateJob
*/
import globalsearch.GlobalSearchViewModel
/*
import globalsearch.SearchResultGroupComparator
*/
import kotlinx.coroutines.launch
import app.channel.attachments.ChannelMediaViewModel
import app.core.extractMentions
/*
import model.AppNotification
*/
import app.model.Contact
/*
import model.Upload
import notifications.NotificationItem
*/
import notifications.NotificationsViewModel
import app.channel.ui.ItemOption
import app.channel.ui.OptionsBottomSheet
import app.repository.PageRepository
import app.repository.AppPagingSourceFactory as PageSearchDataSourceFactory
import app.repository2.ChatChannelMediaAttachmentFactory
import app.repository2.AttachmentRepository
import app.repository2.CommunityPagingFactory as CommunitySearchDataSourceFactory
import app.repository2.Resource
import app.search.SearchViewModel as SearchResultsViewModel
/*
import searchresult.SearchResultGroup
import searchresult.SearchResultType
*/
import app.timeline.TimelineViewModel
import app.timeline.subscribeForLikes
import app.chat.storage.TimelineListItem as TimelineUiItem
/*
import upload.UploadViewModel
*/

// Single-argument function shared by several transformations; [kind] selects which one runs on [capture].
class SwitchFunction private constructor(val kind: Int, val capture: Any?) : Function<Any?, Any?> {

    constructor(fragmentManager: FragmentManager) : this(1, fragmentManager)

    constructor(viewModel: NotificationsViewModel) : this(6, viewModel)

    constructor(viewModel: ChannelMediaViewModel) : this(2, viewModel)

    constructor(viewModel: TimelineViewModel) : this(7, viewModel)

    constructor(viewModel: EvtaRiaDetailViewModel) : this(8, viewModel)

    constructor(viewModel: ContactDetailsViewModel) : this(3, viewModel)

    constructor(customProperties: Map<*, *>?) : this(10, customProperties)

    constructor(viewModel: SearchResultsViewModel) : this(9, viewModel)

    constructor(viewModel: GlobalSearchViewModel) : this(4, viewModel)

    // Kind 5: upload.UploadViewModel exists nowhere in the tree, so nothing can pass one; the
    // parameter is typed Any.
    constructor(viewModel: Any) : this(5, viewModel)

    /**
     * The kind set by the constructor decides how input and capture are cast; a kind that does not
     * match their runtime types throws ClassCastException.
     */
    override fun apply(input: Any?): Any? {
        when(kind) {
            // Kind 0 has no public constructor here; it runs the captured SQL on the database and
            // returns null.
            0 -> {
                val sql = capture as String
                val db = input as SupportSQLiteDatabase
                db.execSQL(sql)
                return null
            }
            1 -> {
                val fragmentManager = capture as FragmentManager
                val optionItems = input as List<ItemOption>?
                var contact: OptionsBottomSheet? = null
                // A null or empty option list shows no sheet and returns null.
                if (optionItems != null && !optionItems.isEmpty()) {
                    val sheet = OptionsBottomSheet()
                    contact = sheet
                    sheet.options = optionItems.toTypedArray().toList()
                    // The simple class name is used as the fragment tag, so each sheet shown gets
                    // the same tag.
                    sheet.show(fragmentManager, OptionsBottomSheet::class.java.simpleName)
                }
                return contact
            }
            2 -> {
                val repo = capture as ChannelMediaViewModel
                val channelId = input as String
                val mediaRepository = repo.attachmentRepository
                // A new paged list is built for every channel id, so switching channels drops the
                // previous paging source.
                return LivePagedListBuilder(
                    ChatChannelMediaAttachmentFactory(mediaRepository, channelId),
                    AttachmentRepository.pagingConfig
                ).build()
            }
            3 -> {
                // Nothing constructs kind 3; contacts.LoadContactJob/LoadContactStateJob and the contact
                // labels it reads exist nowhere, so it throws and its former body stays below as a comment.
                throw UnsupportedOperationException("contacts.LoadContactJob and LoadContactStateJob do not exist")
                /*
                val viewModel = capture as ContactDetailsViewModel
                val _contact = input as Contact?
                if(_contact == null) {
                    viewModel.launch(viewModel.apiDispatcher, block = LoadContactJob(viewModel, null))
                }
                var contactLiveData: LiveData<Any?>? = null
                if (_contact != null) {
                    // Comparing with the stored user id marks the own profile as ME and skips
                    // loading the contact state.
                    if (_contact.id == viewModel.sharedPrefsStorage.getUserId()) {
                        viewModel.contactDetailsState.setValue(ContactDetailsState.ME)
                    } else {
                        viewModel.launch(block = LoadContactStateJob(viewModel, _contact, null))
                    }

                    val editingLabel = _contact.editingLabel
                    if (editingLabel != null) {
                        viewModel.isEditing.setValue(editingLabel)
                    }
                    val changesLabel = _contact.changesLabel
                    if (changesLabel != null) {
                        viewModel.hasChanges.setValue(changesLabel)
                    }

                    val translationProvider = viewModel.translationProvider
                    // A missing property map becomes empty, so the key translation and the copy
                    // below always see a map.
                    val customProperties = _contact.customProperties ?: emptyMap()
                    // Replaces each custom property key by its translation, if there is one.
                    val normalizedCustomProperties = (
                        translationProvider.translations as LiveData<Any?>).map(
                        SwitchFunction(customProperties)::apply
                    )

                    // Each translation update re-emits the contact copied with the translated
                    // properties.
                    contactLiveData = normalizedCustomProperties.map(
                        CapturingFunction(_contact, viewModel)::apply

                    )
                }
                return contactLiveData
                */
            }
            4 -> {
                // Nothing constructs kind 4; searchresult.SearchResultGroup/SearchResultType and
                // globalsearch.SearchResultGroupComparator exist nowhere, so it throws.
                throw UnsupportedOperationException("searchresult.SearchResultGroup and SearchResultType do not exist")
                /*
                val result = capture as GlobalSearchViewModel
                val searchResults = input as Resource<*>
                // A null content returns null rather than an empty list.
                val groups = searchResults.data as List<SearchResultGroup>?
                var items: ArrayList<Any?>? = null
                if (groups != null) {
                    items = ArrayList()
                    // Groups are ordered by the comparator before sections are added, so section
                    // order does not follow the server order.
                    for (group in groups.sortedWith(SearchResultGroupComparator())) {
                        when (group.type) {
                            SearchResultType.PAGE -> items.addAll(
                                result.buildSection(R.string.global_search_chip_pages, group.count, group.results ?: emptyList(), group.type)
                            )
                            SearchResultType.COMMUNITY -> items.addAll(
                                result.buildSection(R.string.global_search_chip_communities, group.count, group.results ?: emptyList(), group.type)
                            )
                            SearchResultType.POST -> items.addAll(
                                result.buildSection(R.string.global_search_chip_posts, group.count, group.results ?: emptyList(), group.type)
                            )
                            SearchResultType.BLOG -> items.addAll(
                                result.buildSection(R.string.global_search_chip_blogs, group.count, group.results ?: emptyList(), group.type)
                            )
                            SearchResultType.WIKI -> items.addAll(
                                result.buildSection(R.string.global_search_chip_wikis, group.count, group.results ?: emptyList(), group.type)
                            )
                            SearchResultType.FILE -> items.addAll(
                                result.buildSection(R.string.global_search_chip_files, group.count, group.results ?: emptyList(), group.type)
                            )
                            else -> {}
                        }
                    }
                }
                return items
                */
            }
            5 -> {
                // Nothing constructs kind 5; upload.UploadViewModel and model.Upload exist nowhere, so it throws.
                throw UnsupportedOperationException("upload.UploadViewModel and model.Upload do not exist")
                /*
                val viewModel = capture as UploadViewModel
                val serverIds = input as ArrayList<Upload>
                val attachmentDao = viewModel.attachmentStore.dao
                // Sized to the upload count, since each upload contributes exactly one id.
                val paths = ArrayList<String>(serverIds.size)
                for (attachment in serverIds) {
                    paths.add(attachment.id)
                }
                return attachmentDao.getByIds(paths)
                */
            }
            6 -> {
                // Nothing constructs kind 6; model.AppNotification and notifications.NotificationItem exist
                // nowhere, so it throws.
                throw UnsupportedOperationException("model.AppNotification and notifications.NotificationItem do not exist")
                /*
                val operation = capture as NotificationsViewModel
                val channelId = input as AppNotification?
                var targetIdOrSlug: List<String>? = null
                if (channelId != null) {
                    val message = channelId.message
                    if (message != null) {
                        targetIdOrSlug = message.extractMentions()
                    }
                }
                if (targetIdOrSlug == null) {
                    targetIdOrSlug = emptyList()
                }
                // A null result from the DAO is treated as no mentioned users.
                val uiModels = operation.userStore.dao.getBySlugsOrIds(targetIdOrSlug) ?: emptyList()
                // A null notification reaches this line with an empty mention list and then throws
                // on the non-null assertion.
                return NotificationItem(channelId!!, uiModels)
                */
            }
            7 -> {
                val operation2 = capture as TimelineViewModel
                val model = input as TimelineUiItem
                val rest = model.timelineItem.data?.message
                val data = model.timelineItem.relevantShareResponse?.data
                val dataSources = data?.message
                // A missing content or share becomes the text "null" in this string, which is then
                // scanned for mentions.
                val result = rest + " " + dataSources
                val identifiers = result.extractMentions()

                val users = ArrayList<Contact>(identifiers.size)
                for (identifier in identifiers) {
                    var result = operation2.contactRepository.contactDao.getContact(identifier)
                    if (result == null) {
                        // Unknown mentions get Contact.EMPTY, so the mentions list keeps one entry
                        // per parsed identifier, in order.
                        result = Contact.EMPTY
                    }
                    users.add(result)
                }
                model.mentions = users
                // The mentions are set before the job is launched, so the job sees them.
                operation2.viewModelScope.launch { subscribeForLikes(model, operation2) }
                if (model.timelineItem.itemType == TimelineItemType.POST) {
                    operation2.subscribeForTimelineUpdates(model)
                }
                return model
            }
            8 -> {
                val viewModel = capture as EvtaRiaDetailViewModel
                val response = input as Resource<*>?
                var canFollow = false
                if (response != null) {
                    val page = response.data as Page?
                    // Following needs the permission, a page not yet subscribed and at least one non-blank follow option.
                    if (page != null &&
                        viewModel.featureManager.accountFeatures.getFeatures().contains("FOLLOW_PAGE") &&
                        !page.subscribed
                    ) {
                        val followOptions = page.followOptions
                        if (followOptions != null && followOptions.any { !it.isBlank() }) {
                            canFollow = true
                        }
                    }
                }
                // Any null response, page or option list yields false.
                return canFollow
            }
            9 -> {
                val aLiveData = capture as SearchResultsViewModel
                val searchText = input as String
                // Both domains use the page search paging config.
                return when (aLiveData.searchDomain) {
                    SearchDomain.PAGE -> {
                        val handler = aLiveData.errorHandler
                        val pageIds = aLiveData.getSelectedFilterIds()
                        val aDataSourceFactory = PageSearchDataSourceFactory(searchText,
                                                    aLiveData.searchRepository.pageRepository,
                                                    pageIds,
                                                    handler)

                        LivePagedListBuilder(
                            aDataSourceFactory,
                            PageRepository.pagingConfig
                        ).build()
                    }
                    SearchDomain.COMMUNITY -> {
                        val handler = aLiveData.errorHandler
                        val communityIdsOrSlugs = aLiveData.getSelectedFilterIds()
                        val aDataSourceFactory = CommunitySearchDataSourceFactory(searchText,
                                                    aLiveData.searchRepository.communityRepository,
                                                    communityIdsOrSlugs,
                                                    handler)
                        LivePagedListBuilder(
                            aDataSourceFactory,
                            PageRepository.pagingConfig
                        ).build()
                    }
                }
            }
            else -> {
                val customProperties = capture as Map<*, *>?
                val translationMap = input as Map<*, *>?
                return customProperties?.mapKeys { (key, _) -> translationMap!![key] as String? ?: key as String }
            }
        }
    }
}
