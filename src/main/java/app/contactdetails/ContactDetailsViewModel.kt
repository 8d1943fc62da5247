/*
 * Keeps the state of the contact details screen by observing the contact from the local database
 * and building the profile sections from the profile-fields JSON in preferences. Edits, image
 * uploads, image removal and direct-channel creation go to the server through RxJava, which
 * reports progress in isSaving and failures to errorHandler. Loading and follow work runs as
 * coroutines in the view model's own scope. Most Rx subscriptions are collected in disposables,
 * which onCleared clears. The completeNameFields and buildChangedFields extensions select the
 * changed entries that saveContact then sends.
 */
package app.contactdetails

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.chat.storage.SessionPreferences as SharedPrefsStorage
import app.core.ContactHelper as ContactUtils
import app.core.ObservableValue
import app.database.dao.ContactRepositoryBase as ContactRepository
import app.errors2.ErrorStateHandler
import app.i18n.ContactLabelTranslations as TranslationProvider
import app.model.Channel as Channel2
import app.model.Contact
import app.navigation2.BaseViewModel
import app.navigation2.FeatureManager
import app.repository.ChannelsRepository
import app.repository.MyContactInteractor as ContactsInteractor
import app.repository.FileUploadRepository as UpdateUserInteractor
import app.repository2.RefreshStateHolder
import app.repository2.TranslationsProvider as TranslationsRepository
import app.sync.DistinctObserver
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.contactdetails.ContactFieldType
import com.quaranix.messenger.android.feature.contactdetails.FollowState
import com.quaranix.messenger.android.io.model.receive.FieldResponse
import com.quaranix.messenger.android.io.model.receive.SectionResponse
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.FileUpload
import io.reactivex.Single
import retrofit2.HttpException
import retrofit2.Response
import app.repository.ImageRequestBodyFactory
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

/**
 * ViewModel for the Contact Details Screen.
 * Uses LiveData to communicate state changes to the UI.
 */
class ContactDetailsViewModel(
        val contactIdOrSlug: String,
        val errorHandler: ErrorStateHandler,
        private val channelsRepository: ChannelsRepository,
        private val mainScheduler: io.reactivex.Scheduler,
        val apiScheduler: io.reactivex.Scheduler,
        val dbDispatcher: CoroutineContext,
        private val apiDispatcher: CoroutineContext,
        val contactRepository: ContactRepository,
        private val contactUtils: ContactUtils,
        val sharedPrefsStorage: SharedPrefsStorage,
        private val translationProvider: TranslationProvider,
        val featureManager: FeatureManager,
        val updateUserInteractor: UpdateUserInteractor,
        private val sectionResponseAdapter: JsonAdapter<List<SectionResponse>>,
        val contactsInteractor: ContactsInteractor,
        val invalidationTracker: RefreshStateHolder,
        translationsRepository: TranslationsRepository
) : BaseViewModel(translationsRepository), CoroutineScope {

    /**
     * Holds the subscriptions from uploadImage, saveContact and updateImage so that onCleared can
     * dispose of them.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * The + puts job in place of viewModelScope's own Job, so coroutines launched here use
     * viewModelScope's dispatcher but run as children of job. The getter is read at each launch,
     * so job is already initialised by then even though it is declared below.
     */
    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext + job

    private var job: CompletableJob = Job()

    /**
     * Stays UNKNOWN until fetchContactDetails sets ME or calls updateFollowState.
     */
    val contactDetailsState: MutableLiveData<FollowState> =
            MutableLiveData<FollowState>().apply { value = FollowState.UNKNOWN }

    /**
     * Observes the contact row by id or slug and passes each value through DistinctObserver.
     * distinctUntilChanged drops a value equal to the one before, and switchMap hands each new
     * contact out in a fresh MutableLiveData. The value is null until the DAO emits, which is why
     * the methods below read contact.value with a fallback.
     */
    val contact: LiveData<Contact> = run {
        val data = contactRepository.contactDao.observeContact(contactIdOrSlug)
        val distinct = MediatorLiveData<Contact>()
        distinct.addSource(data, DistinctObserver(distinct as MutableLiveData<Any>))
        distinct.distinctUntilChanged().switchMap { it ->
            MutableLiveData(it as Contact)
        }
    }
    /**
     * isAvatarChanged compares this with the contact's avatar, and a start value of null counts a
     * contact without an avatar as unchanged.
     */
    val lastKnownValue: MutableLiveData<String?> = MutableLiveData<String?>().apply { value = null }
    val pendingValue: MutableLiveData<String?> = MutableLiveData<String?>().apply { value = null }
    /**
     * Has no initial value, so it is null until the first save, true while a request runs and
     * false after either result.
     */
    val isSaving: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val isEditing = MutableLiveData<Boolean>().apply { value = false }
    val hasChanges = MutableLiveData<Boolean>().apply { value = false }
    val closeEvent: ObservableValue<Boolean> = ObservableValue()
    /**
     * Receives the direct channel from fetchContact, converted with the current user's id.
     */
    val formState = MutableLiveData<Channel2>()

    /**
     * Asks channelsRepository for the direct channel with the given contact and handles the result
     * on mainScheduler. Success publishes the channel in formState and sets closeEvent, while a
     * failure goes to errorHandler.
     */
    fun fetchContact(contact: Contact) {
        // The saving flag is set here, and both callbacks below reset it.
        isSaving.value = true
        channelsRepository.createDirectChannel(contact)
                .observeOn(mainScheduler)
                .subscribe(
                        { next ->
                            isSaving.value = false
                            // formState is set before closeEvent, so an observer of closeEvent can
                            // already read the channel.
                            formState.value = next.toChannel(sharedPrefsStorage.userId)
                            closeEvent.value = true
                        },
                        { error ->
                            isSaving.value = false
                            errorHandler.onError(error)
                        }
                )
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * True only when the global permissions hold MANAGE_USER and the shown contact is the current
     * user; an unloaded contact passes a null id to isCurrentUser.
     */
    fun canManageUser(): Boolean {
        return sharedPrefsStorage
                .globalPermissions.contains("MANAGE_USER") &&
                contactUtils.isCurrentUser(contact.value?.id)
    }

    /**
     * profileFields is the raw profile-fields JSON text, so this is a substring test that is true
     * for key text appearing anywhere in it.
     */
    fun hasStoredKey(key: String): Boolean {
        return sharedPrefsStorage.profileFields.contains(key)
    }


    private val statusCode = MutableLiveData<Int>()

    /**
     * Treats a missing attribute as the empty string. With no stored phone, the entry "phone" to
     * "" counts as unchanged, while "phone" to "123" counts as changed.
     */
    private val inputFieldChanged: (Map.Entry<String, String>) -> Boolean = { it ->
        val v = (contact.value?.getAttribute(it.key) ?: "") != it.value
        v
    }


    /**
     * Keeps only the firstName, lastName and email entries that differ from the contact, then
     * completes the name pair so the name request carries both parts.
     */
    fun Map<String, String>.completeNameFields(): Map<String, String> {
        var froms: MutableMap<String, String> = this
                .filterKeys { k -> k in listOf("firstName", "lastName", "email") }
                .filter { inputFieldChanged(it) }
                .toMutableMap()
        // Example: for contact Ann Li, input firstName "Bo" with lastName "Li" leaves only
        // firstName changed, so lastName "Li" is copied back from the contact.
        if (froms.containsKey("firstName") && !froms.containsKey("lastName")) {
            froms["lastName"] = contact.value?.lastName ?: ""
        }
        if (!froms.containsKey("firstName") && froms.containsKey("lastName")) {
            froms["firstName"] = contact.value?.firstName ?: ""
        }
        return froms
    }

    /**
     * Keeps the entries whose keys are fields of some section in the profile-fields JSON and whose
     * values differ from the contact. Blank JSON or a null parse gives an empty map, and a key
     * that is no listed field never reaches the result.
     */
    fun Map<String, String>.buildChangedFields(): Map<String, String> {
        val fromJson = sharedPrefsStorage.profileFields.takeIf { it.isNotBlank() }?.let { sectionResponseAdapter.fromJson(it) }
        // Each field name is paired with the input value, which is null when the input lacks that
        // name; those pairs are dropped before the cast, and toMap keeps one entry per name.
        return (fromJson?.map { section ->
            section.fields.map { field ->
                field.name to (this)[field.name]
            }
        }?.flatten()?.filter { it.second != null }?.toMap() as Map<String, String>?)
                ?.toMutableMap()
                ?.filter { inputFieldChanged(it) }
                ?.toMutableMap()?.toMap()
                ?: mapOf()
    }

    // data binding / button labels


    val saveOrEditLabel: LiveData<String> = isEditing.switchMap { it ->
        if (isEditing.value == true)
            // On each change of isEditing this switches to the save label while editing and to the
            // edit label otherwise; it reads isEditing.value, which equals the emitted value here.
            translation(R.string.shared_save)
        else
            translation(R.string.shared_edit)
    }


// profile fields data /////////////////////////////////////////////////////////////////////////////////////////////////////

    fun buildSections(): List<ContactSection>? {

        // Sections with no fields are dropped, sections are sorted by sortOrder and their fields
        // by order, and each field is filled from the contact. Blank JSON or any exception gives
        // an empty list; the result is null only when the adapter returns null.
        val profileFields = sharedPrefsStorage.profileFields
        val fromJson = try {
            if (profileFields.isNotBlank())
                sectionResponseAdapter.fromJson(profileFields)
                        ?.filter { it.fields.isNotEmpty() }
                        ?.sortedWith(SectionSortComparator())
                        ?.map { ps ->

                            val fields: MutableList<DetailsInfo> = mutableListOf()

                            // the contact section always starts with the email field
                            if (ps.name == "contact") {
                                // The email field is put first in the contact section, always
                                // visible and immutable, whatever the JSON lists.
                                val email = contact.value?.email ?: ""
                                fields.add(DetailsInfo(
                                        key = "email",
                                        label = "email",
                                        value = email,
                                        icon = contact.value?.getIconResource("email"),
                                        type = ContactFieldType.EMAIL,
                                        visible = true,
                                        immutable = true,
                                        options = emptyMap()))
                            }
                            // add additional fields
                            ps.fields.sortedWith(FieldSortComparator()).map { f ->
                                val value = contact.value?.getAttribute(f.name) ?: ""
                                fields.add(
                                        DetailsInfo(
                                                key = f.name,
                                                label = translationProvider.translate(f.name),
                                                value = value,
                                                icon = contact.value?.getIconResource(f.name),
                                                type = try {
                                                    // A type string that names no ContactFieldType makes
                                                    // valueOf throw. The exception is caught here, so
                                                    // the field shows as TEXT instead of emptying all
                                                    // sections.
                                                    ContactFieldType.valueOf(f.type)
                                                } catch (e: Exception) {
                                                    ContactFieldType.TEXT
                                                },
                                                // shown when it has a value or while editing
                                                visible = value.isNotBlank() || (isEditing.value == true),
                                                immutable = f.immutable == true,
                                                options = f.options))
                            }
                            ContactSection(
                                    key = ps.name,
                                    name = translationProvider.translate(ps.name),
                                    details = fields)
                        }
            else listOf()
        } catch (exception: Exception) {
            // Any other failure, such as JSON the adapter cannot parse, is logged and yields no
            // sections.
            Timber.e(exception)
            listOf<ContactSection>()
        }
        return fromJson
    }

    /**
     * Keeps only digits and plus signs, so "+49 (30) 123-4" becomes "+49301234" and null gives "".
     */
    fun sanitizePhone(value: String?) = value?.replace("[^0-9+]".toRegex(), "") ?: ""

    /**
     * The page's id or slug must be the stored user's, and canManageUser must hold as well.
     */
    fun isSelfContact(): Boolean {
        return (contactIdOrSlug == contactUtils.storage.userId ||
                contactIdOrSlug == contactUtils.storage.slug) && canManageUser()
    }

    /**
     * Also true when the contact is not loaded yet but lastKnownValue holds a value, because null
     * differs from it.
     */
    fun isAvatarChanged(): Boolean {
        return contact.value?.avatar != lastKnownValue.value
    }

    /**
     * Each label is a LiveData from getLiveString, reached through translation.
     */
    val externalLabel = translation(R.string.contact_external)
    val messageButtonLabel = translation(R.string.contact_message_button)
    val callButtonLabel = translation(R.string.contact_call_button)
    val mailButtonLabel = translation(R.string.contact_mail_button)

    /**
     * Sorts ascending by order; sortedWith is stable, so fields with equal orders keep their JSON
     * order.
     */
    class FieldSortComparator : Comparator<FieldResponse> {
        override fun compare(a: FieldResponse, b: FieldResponse): Int =
                compareValues(a.order, b.order)
    }

    /**
     * Sorts sections ascending by sortOrder in the same way.
     */
    class SectionSortComparator : Comparator<SectionResponse> {
        override fun compare(a: SectionResponse, b: SectionResponse): Int =
                compareValues(a.sortOrder, b.sortOrder)
    }


    private fun translation(@StringRes res: Int): LiveData<String> = getLiveString(res)

    // state of the profile screen ////////////////////////////////////////////////////////////////

    @get:JvmName("isSelfContactValue")
    val isSelfContact: Boolean
        get() = isSelfContact()

    /** The own contact's id and slug. */
    val settings = SelfContact()

    /**
     * Reads the preferences on every access, so the id and slug follow a change of the stored user
     * without a new instance.
     */
    inner class SelfContact {
        val selfContactId: String
            get() = sharedPrefsStorage.userId
        val selfContactSlug: String?
            get() = sharedPrefsStorage.slug
    }

    /**
     * Gives the same context as dbDispatcher under another name.
     */
    val dispatcher: CoroutineContext
        get() = dbDispatcher

    /**
     * Refers to LoadingLiveData itself instead of a new instance, so every holder of it shares one
     * loading flag.
     */
    val isLoading: MutableLiveData<Boolean> = LoadingLiveData
    val errorMessage = MutableLiveData<Int>()

    /** The follow state of the shown contact; FollowState.ME on one's own profile. */
    val isFollowingUser: LiveData<FollowState>
        get() = contactDetailsState

    /**
     * False for UNKNOWN, ME and every other state than FOLLOWING.
     */
    val isFollowing: Boolean
        get() = contactDetailsState.value == FollowState.FOLLOWING

    /** Taps on the avatar or the cover ask to change or remove that image. */
    val isDeletingAvatar = MutableLiveData<Boolean>()
    val isDeletingHeaderImage = MutableLiveData<Boolean>()

    /** The current avatar and cover URLs; null once removed. */
    val avatarUrl = MutableLiveData<String?>()
    val coverUrl = MutableLiveData<String?>()

    /** Local files of a newly picked avatar and cover, shown until the server has them. */
    val newAvatarUri = MutableLiveData<String>()
    val newHeaderUri = MutableLiveData<String>()

    /** The colour resource of the toolbar's menu icons. */
    val iconColorState = MutableLiveData<Int>()

    /**
     * A feature counts as available when its name is among the global permissions.
     */
    fun hasFeature(feature: String): Boolean = sharedPrefsStorage.globalPermissions.contains(feature)

    /**
     * Loads the contact from the server into the database (the screen observes it there), then
     * its follow state.
     */
    suspend fun fetchContactDetails() {
        // Uses postValue because this suspend function may run off the main thread; the later
        // writes use value inside withContext(Dispatchers.Main).
        isLoading.postValue(true)
        // Null when nothing was loaded, in which case only the loading flag is cleared below.
        val loaded = contactRepository.fetchBySlugOrId(contactIdOrSlug)
        withContext(Dispatchers.Main) {
            if (loaded != null) {
                avatarUrl.value = loaded.avatar
                coverUrl.value = loaded.cover
                // On one's own profile the state becomes ME and updateFollowState is not called;
                // for anyone else it gets the loaded contact.
                if (contactUtils.isCurrentUser(loaded.id)) {
                    contactDetailsState.value = FollowState.ME
                } else {
                    updateFollowState(loaded)
                }
            }
            // Runs whether or not a contact came back, so the loading flag is reset in both cases.
            isLoading.value = false
        }
    }

    /**
     * Counts a visit of another user's profile: the contact is fetched fresh from the server.
     */
    suspend fun trackInteractionWithCustomIntervals() {
        // Delegates entirely to fetchContactDetails, so it also sets the loading flag, avatar,
        // cover and follow state.
        fetchContactDetails()
    }

    fun followUser(contactId: String) {
        // Launched in this view model's scope, so the action runs on viewModelScope's dispatcher
        // as a child of job.
        launch { FollowOrUnfollowAction(this@ContactDetailsViewModel, contactId).run() }
    }

    fun unfollowUser(contactId: String) {
        launch { FollowOrUnfollowAction(this@ContactDetailsViewModel, contactId).run() }
    }

    /** Opens (creating it when needed) the direct channel with the contact of the given id. */
    fun createChannel(contactId: String) {
        // Does nothing when no contact is loaded or when its id differs from contactId.
        contact.value?.takeIf { it.id == contactId }?.let { fetchContact(it) }
    }

    fun updateContactAvatar(path: String) {
        // The local path is published before the upload starts, so the picked image can show at
        // once.
        newAvatarUri.value = path
        uploadImage(path, ImageRequestBodyFactory.ImageType.AVATAR)
    }

    fun updateContactHeader(path: String) {
        newHeaderUri.value = path
        uploadImage(path, ImageRequestBodyFactory.ImageType.COVER)
    }

    private fun uploadImage(path: String, type: ImageRequestBodyFactory.ImageType) {
        isSaving.value = true
        // The upload's id is the type's name, AVATAR or COVER, and created is the current time in
        // milliseconds.
        val upload = FileUpload(id = type.name, localUri = path, created = System.currentTimeMillis(), sendOriginalFile = true)
        // The upload runs on apiScheduler and its result returns on mainScheduler, where isSaving
        // is reset on success and on failure alike.
        disposables.add(
            updateUserInteractor.uploadImage(sharedPrefsStorage.userId, upload, type)
                .subscribeOn(apiScheduler)
                .observeOn(mainScheduler)
                .subscribe({ isSaving.value = false }, { error ->
                    isSaving.value = false
                    errorHandler.onError(error)
                })
        )
    }

    // editing of the own profile ///////////////////////////////////////////////////////////////////

    fun toggleEditing() {
        // A null flag counts as false, so the first toggle turns editing on.
        isEditing.value = isEditing.value != true
    }

    /**
     * Rebuilds all sections on each call and throws NoSuchElementException when no section has the
     * key; getField does the same across all fields.
     */
    fun getSection(key: String): ContactSection = buildSections().orEmpty().first { it.key == key }

    fun getField(key: String): DetailsInfo =
        buildSections().orEmpty().flatMap { it.details }.first { it.key == key }

    /**
     * Sends what changed in the profile form: the name, the email and the other profile fields,
     * each to its own endpoint; the contact is loaded again afterwards.
     */
    fun saveContact(values: Map<String, String>) {
        // The screen's first read mode comes before the contact fills the form: all empty is no edit.
        if (values.values.all { it.isEmpty() }) return
        // Holds only the changed name and email entries, with the name pair completed.
        val names = values.completeNameFields()
        // Holds only the changed profile fields that the JSON lists.
        val fields = values.buildChangedFields()
        // When nothing differs from the stored contact, no request is sent and isSaving is left
        // untouched.
        if (names.isEmpty() && fields.isEmpty()) return
        val userId = sharedPrefsStorage.userId
        val api = contactsInteractor.coyoApiInterface
        val requests = mutableListOf<Single<out Response<*>>>()
        // A blank first name skips the name request. Example: if only lastName changes to "Lee"
        // for contact Ann, firstName "Ann" is filled in and the PUT sends both parts.
        if (!names["firstName"].isNullOrBlank()) {
            requests += api.updateUserByPut(userId, "name", mapOf("firstName" to names["firstName"].orEmpty(), "lastName" to names["lastName"].orEmpty()))
        }
        // Sends the email request only for a changed, non-blank address.
        names["email"]?.takeIf { it.isNotBlank() }?.let { requests += api.updateUserByPost(userId, "email", mapOf("email" to it)) }
        if (fields.isNotEmpty()) {
            requests += api.updateUserByPost(userId, "profile/fields", fields)
        }
        // Single.concat starts each request only after the one before finishes, in the order name,
        // email, fields. map turns a response outside 2xx into HttpException, which ends the
        // chain, so later requests are not sent. If every changed entry is blank the list is
        // empty, the chain completes at once and only the reload runs.
        isSaving.value = true
        disposables.add(
            Single.concat(requests)
                .map { response -> if (!response.isSuccessful) throw HttpException(response) else response }
                .ignoreElements()
                .subscribeOn(apiScheduler)
                .observeOn(mainScheduler)
                .subscribe({
                    isSaving.value = false
                    // After every request succeeds, the contact is reloaded on dbDispatcher in
                    // this view model's scope.
                    launch(dbDispatcher) { contactRepository.fetchBySlugOrId(contactIdOrSlug) }
                }, { error ->
                    isSaving.value = false
                    errorHandler.onError(error)
                })
        )
    }

    /**
     * The member extension above also compiles to completeNameFields(Map), so this overload needs
     * another JVM name to avoid a clashing signature.
     */
    @JvmName("completeNameFieldsOf")
    fun completeNameFields(values: Map<String, String>): Map<String, String> = values.completeNameFields()

    /**
     * Needs its own JVM name to avoid a signature clash, for the same reason as
     * completeNameFieldsOf.
     */
    @JvmName("buildChangedFieldsOf")
    fun buildChangedFields(values: Map<String, String>): Map<String, String> = values.buildChangedFields()

    /** Edits not yet in any form field: a flagged change or a new avatar. */
    fun hasUnsavedChanges(): Boolean = hasChanges.value == true || isAvatarChanged()

    /**
     * Sends a changed avatar (kind 0) or cover (any other kind): a local file is uploaded, an
     * empty value removes the image.
     */
    fun updateImage(kind: Int, value: String?) {
        // Kind 0 maps to AVATAR and every other kind maps to COVER.
        val type = if (kind == 0) ImageRequestBodyFactory.ImageType.AVATAR else ImageRequestBodyFactory.ImageType.COVER
        if (value.isNullOrBlank()) {
            // Removal sends the type name in lowercase, "avatar" or "cover", using Locale.US so
            // the result does not depend on the device locale. It sets no saving flag and does
            // nothing on success.
            disposables.add(
                contactsInteractor.coyoApiInterface.deleteAvatarOrCover(sharedPrefsStorage.userId, type.name.lowercase(java.util.Locale.US))
                    .subscribeOn(apiScheduler)
                    .observeOn(mainScheduler)
                    .subscribe({}, { error -> errorHandler.onError(error) })
            )
        } else {
            // A non-blank value is taken as a local path and uploaded like a newly picked image.
            uploadImage(value, type)
        }
    }

    /** A value to write back into the profile form's field of the same label. */
    val pendingField = MutableLiveData<DetailsInfo>()

    /** The kind of each profile form field, by label. */
    val contactFormLabels = java.util.concurrent.atomic.AtomicReference<Map<String, ContactFieldType>>(emptyMap())
}
