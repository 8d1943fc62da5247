/*
 * Reacts to one of four LiveData values on a contact details fragment, chosen by kind. An
 * edit-mode toggle restyles every section and field view. A new contact rebinds section titles and
 * field values. A cancel request either asks before discarding or leaves edit mode, and a save
 * request checks the form and sends profile updates. The edit-mode and contact branches walk the
 * sections from viewModel.buildSections() and look up views in the fragment's sectionViews and
 * fieldViews maps by section name and field key, skipping any entry without a view. The save path
 * joins up to three API calls into one Single and hands its outcome to handlers built on the view
 * model.
 */
package app.contactdetails

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.contactdetails.ContactFieldType
import com.quaranix.messenger.android.io.model.receive.ContactResponse
import com.quaranix.messenger.android.io.model.send.UpdateUserRequest
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Single
import io.reactivex.functions.Function3
import retrofit2.Response
import app.utils.DimensionUtils
import app.core.resolveColorAttr
import app.util.RecyclerViewUtils
import app.model.Contact
import app.ui3.hideKeyboard
import app.observer.ContactClickListener
import app.ui3.DiscardChangesListener
import java.util.Locale
import java.util.concurrent.TimeUnit

// kind selects which LiveData this observer is bound to: edit mode, contact, cancel or save
class ContactDetailsObserver2(
    val fragment: (ContactDetailsFragment),
    val kind: (Int)
) : Observer<Any?> {
    /**
     * The value is cast per kind: Contact or null for 1, and Boolean for 0, 2 and every other
     * kind, where a null or mismatched value throws.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val isInEditMode = (value as Boolean)
                // Sections are rebuilt on each change; a null result leaves every view as it was.
                val sections = fragment.viewModel.buildSections()
                if (sections != null) {
                    for (section in sections) {
                        val sectionView = fragment.sectionViews[section.name]
                        if (sectionView != null) {
                            // In edit mode a section stays visible even when all its fields are
                            // blank, so empty groups can be filled in; outside edit mode it shows
                            // only if at least one field's attribute on fragment.contact is
                            // non-blank.
                            val hasVisibleField = section.fields.any { (!fragment.contact.getAttribute(it.key).isNullOrBlank()) }
                            val sectionVisible = isInEditMode || hasVisibleField
                            sectionView.visibility = if (sectionVisible) View.VISIBLE else View.GONE
                        }

                        for (field in section.fields) {
                            val fieldView = fragment.fieldViews[field.key]
                            if (fieldView != null) {
                                // Example: in edit mode a blank editable field shows and a blank
                                // read-only field is hidden, while a field with a non-blank
                                // attribute shows in both modes.
                                val fieldVisible = (isInEditMode && !field.readOnly) || !fragment.contact.getAttribute(field.key).isNullOrBlank()
                                fieldView.visibility = if (fieldVisible) View.VISIBLE else View.GONE

                                when (field.type) {
                                    ContactFieldType.OPTIONS -> {
                                        val textInputLayout = fieldView.findViewById<TextInputLayout>(R.id.contactDetailsFieldTextInputLayout)
                                        val context = fieldView.context
                                        // Editable fields in edit mode get the n25 box color;
                                        // read-only fields and view mode use background_white.
                                        val backgroundColorRes = if (isInEditMode && !field.readOnly) R.color.n25 else R.color.background_white
                                        val resolvedColor = context.resolveColorAttr(backgroundColorRes)
                                        textInputLayout.setBoxBackgroundColor(resolvedColor)
                                        val layoutParams = textInputLayout.layoutParams as LinearLayout.LayoutParams
                                        // Editable fields in edit mode get zero vertical margins;
                                        // otherwise the top margin is dpToPx of 1 and the bottom
                                        // of -1, with left and right kept as they were.
                                        if (isInEditMode && !field.readOnly) {
                                            layoutParams.setMargins(layoutParams.leftMargin, 0, layoutParams.rightMargin, 0)
                                        } else {
                                            val leftMargin = layoutParams.leftMargin
                                            val topMargin = DimensionUtils.dpToPx(fieldView.context, 1)
                                            val rightMargin = layoutParams.rightMargin
                                            val bottomMargin = DimensionUtils.dpToPx(fieldView.context, -1)
                                            layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
                                        }
                                        // Reassigning layoutParams makes the view apply the
                                        // changed margins.
                                        textInputLayout.layoutParams = layoutParams
                                        val editText = textInputLayout.editText
                                        if (editText != null) {
                                            // Option text is never typed in directly; input goes
                                            // only through the tap overlay.
                                            editText.isEnabled = false
                                        }

                                        if (isInEditMode) {
                                            val overlay = fieldView.findViewById<View>(R.id.contactDetailsTapOverlay)
                                            // The listener is attached only in edit mode and
                                            // receives the field, its view, the fragment and the
                                            // text input layout.
                                            overlay.setOnClickListener(ContactOptionClickListener(field, fieldView, fragment, textInputLayout))
                                        }
                                    }

                                    else -> {
                                        val textInputLayout = fieldView.findViewById<TextInputLayout>(R.id.contactDetailsFieldTextInputLayout)
                                        val context = textInputLayout.context
                                        val backgroundColorRes = if (isInEditMode && !field.readOnly) R.color.n25 else R.color.background_white
                                        val resolvedColor = context.resolveColorAttr(backgroundColorRes)
                                        textInputLayout.setBoxBackgroundColor(resolvedColor)
                                        val layoutParams = textInputLayout.layoutParams as LinearLayout.LayoutParams
                                        if (isInEditMode && !field.readOnly) {
                                            layoutParams.setMargins(layoutParams.leftMargin, 0, layoutParams.rightMargin, 0)
                                        } else {
                                            val leftMargin = layoutParams.leftMargin
                                            val topMargin = DimensionUtils.dpToPx(textInputLayout.context, 1)
                                            val rightMargin = layoutParams.rightMargin
                                            val bottomMargin = DimensionUtils.dpToPx(textInputLayout.context, -1)
                                            layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
                                        }
                                        textInputLayout.layoutParams = layoutParams
                                        // Checkbox fields are never text-editable; in edit mode an
                                        // editable checkbox gets the switch below instead.
                                        val isEditable = isInEditMode && !field.readOnly && field.type != ContactFieldType.CHECKBOX
                                        val editText = textInputLayout.editText
                                        if (editText != null) {
                                            editText.isEnabled = isEditable
                                            // For type ordinals 3 and 4 only isEnabled changes and
                                            // focusability is left as it was; all other types
                                            // track isEditable.
                                            when (field.type.ordinal) {
                                                3, 4 -> {
                                                }

                                                else -> {
                                                    editText.isFocusable = isEditable
                                                    editText.isFocusableInTouchMode = isEditable
                                                }
                                            }
                                        }

                                        // The end icon mode is 2 only for editable fields in edit
                                        // mode and 0 otherwise; the ic_close drawable is set in
                                        // both cases.
                                        val endIconMode = if (isInEditMode && isEditable) 2 else 0
                                        textInputLayout.endIconMode = endIconMode
                                        val drawable = textInputLayout.context.getDrawable( R.drawable.ic_close)
                                        textInputLayout.endIconDrawable = drawable
                                        val switch = fieldView.findViewById<SwitchCompat>(R.id.contactDetailsFieldSwitch)
                                        val switchVisibility = if (isInEditMode && !field.readOnly && field.type == ContactFieldType.CHECKBOX) View.VISIBLE else View.GONE
                                        switch.visibility = switchVisibility
                                    }
                                }

                                // Outside edit mode the tap action depends on the type ordinal: 6
                                // opens the value through OpenUrlAction, 7 and 8 get
                                // CopyFieldAction and ShareFieldAction, and the rest pass false to
                                // setTapOverlayVisible.
                                if (!isInEditMode) {
                                    when (field.type.ordinal) {
                                        6 -> fragment.enableTapOverlay(
                                            fieldView,
                                            field,
                                            OpenUrlAction(
                                                fragment
                                            )
                                        )
                                        7 -> fragment.enableTapOverlay(
                                            fieldView,
                                            field,
                                            CopyFieldAction(
                                                fragment,
                                                field,
                                                fieldView
                                            )
                                        )
                                        8 -> fragment.enableTapOverlay(
                                            fieldView,
                                            field,
                                            ShareFieldAction(
                                                fragment,
                                                fieldView
                                            )
                                        )
                                        else -> fragment.setTapOverlayVisible(fieldView, isInEditMode)
                                    }
                                } else if (field.type != ContactFieldType.OPTIONS) {
                                    fragment.setTapOverlayVisible(fieldView, isInEditMode)
                                } else {
                                    val overlay = fieldView.findViewById<View>(R.id.contactDetailsTapOverlay)
                                    overlay.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }
            }

            1 -> {
                // A null contact becomes Contact.EMPTY, and it is stored on the fragment before
                // sections are rebuilt so the blank checks below read the new contact.
                val contact = (value as Contact?) ?: Contact.EMPTY
                fragment.contact = contact
                val sections = fragment.viewModel.buildSections()
                if (sections != null) {
                    for (section in sections) {
                        val sectionView = fragment.sectionViews[section.name]
                        if (sectionView != null) {
                            val titleView = sectionView.findViewById<TextView>(R.id.contactDetailsSectionTitle)
                            if (titleView != null) {
                                // Example: a section named "address" looks up
                                // MODULE.PROFILE.GROUP.ADDRESS; Locale.US keeps the upper-casing
                                // independent of the device locale.
                                titleView.text = fragment.stringResolver.translate("MODULE.PROFILE.GROUP.${section.name.uppercase(Locale.US)}")
                            }

                            // Unlike kind 0, the edit state is read from viewModel.isEditing, so a
                            // contact arriving during editing keeps empty sections visible.
                            val sectionVisible = fragment.viewModel.isEditing.value == true ||
                                section.fields.any { (!fragment.contact.getAttribute(it.key).isNullOrBlank()) }
                            sectionView.visibility = if (sectionVisible) View.VISIBLE else View.GONE
                        }

                        for (field in section.fields) {
                            val fieldView = fragment.fieldViews[field.key]
                            if (fieldView != null) {
                                // Here field visibility comes from field.visible rather than the
                                // edit state; a later edit-mode toggle overrides it.
                                fieldView.visibility = if (field.visible) View.VISIBLE else View.GONE

                                // Each type ordinal calls bindField with its own integer argument,
                                // and unlisted ordinals use 1; ordinal 1 also routes overlay taps
                                // to ContactClickListener.
                                when (field.type.ordinal) {
                                    1 -> {
                                        fragment.bindField(field, fieldView, 1)
                                        val overlay = fieldView.findViewById<View>(R.id.contactDetailsTapOverlay)
                                        overlay.setOnClickListener(ContactClickListener(field, fragment))
                                    }

                                    2 -> fragment.bindField(field, fieldView, 131073)
                                    5 -> {
                                        val textInputLayout = fieldView.findViewById<TextInputLayout>(R.id.contactDetailsFieldTextInputLayout)
                                        textInputLayout.visibility = View.VISIBLE
                                        val editText = textInputLayout.editText
                                        if (editText != null) {
                                            // The whole key is upper-cased, so key "gender" with
                                            // value "female" looks up USER.VALUES.GENDER.FEMALE; a
                                            // missing translation or an unloaded map passes null
                                            // to setText.
                                            val translationKey = "USER.VALUES.${field.key}.${field.value}".uppercase(Locale.US)
                                            editText.setText(fragment.stringResolver.translations.value?.get(translationKey))
                                        }
                                        // The tag keeps the raw value beside the translated text
                                        // on screen.
                                        textInputLayout.editText?.tag = field.value
                                        textInputLayout.hint = fragment.stringResolver.translate("USER.${field.key}".uppercase(Locale.US))
                                        // A missing icon resource or icon view ends work on this
                                        // field through continue, leaving it without an icon.
                                        val iconRes = fragment.contact.getIconResource(field.key) ?: continue
                                        val iconView = fieldView.findViewById<ImageView>(R.id.contactDetailsFieldIcon) ?: continue
                                        iconView.setImageResource(iconRes)
                                    }
                                    6 -> fragment.bindField(field, fieldView, 208)
                                    7 -> fragment.bindField(field, fieldView, 32)
                                    8 -> fragment.bindField(field, fieldView, 3)
                                    else -> fragment.bindField(field, fieldView, 1)
                                }
                            }
                        }
                    }
                }
            }

            2 -> {
                val cancel = (value as Boolean)
                val isEditing = fragment.viewModel.isEditing
                // Cancel requests outside edit mode, or with a false value, are ignored.
                if (isEditing.value == true) {
                    if (cancel) {
                        val viewModel = fragment.viewModel
                        val values = fragment.collectFieldValues()
                        // A name change, a changed profile field or a pending unsaved change each
                        // trigger the confirmation dialog, whose positive button hands discarding
                        // to DiscardChangesListener.
                        if (viewModel.completeNameFields(values).isNotEmpty() ||
                            viewModel.buildChangedFields(values).isNotEmpty() ||
                            viewModel.hasUnsavedChanges()
                        ) {
                            val builder = AlertDialog.Builder(fragment.requireContext())
                            builder.setTitle(R.string.contact_discard_changes_confirmation_title)
                            builder.setMessage(R.string.contact_discard_changes_confirmation_subtitle)
                            builder.setPositiveButton(R.string.shared_discard, DiscardChangesListener(fragment))
                            builder.setNegativeButton(
                                android.R.string.cancel,
                                EmptyClickListener.INSTANCE
                            )
                            builder.show()
                        } else {
                            // With nothing to lose, edit mode ends at once: the keyboard is
                            // hidden, and isEditing and hasChanges are set synchronously through
                            // value.
                            fragment.view?.hideKeyboard()
                            val mutableLiveData = viewModel.isEditing
                            mutableLiveData.value = false
                            val mutableLiveData2 = viewModel.hasChanges
                            mutableLiveData2.value = false
                        }
                    }
                }
            }

            else -> {
                value as Boolean
                // A field whose layout shows an error stops the save and takes focus; the first
                // such field in the map's iteration order wins, and isSaving is not set in that
                // case.
                for (key in fragment.fieldViews.keys) {
                    val fieldView = fragment.fieldViews[key]
                    if (fieldView != null) {
                        val textInputLayout = fieldView.findViewById<TextInputLayout>(R.id.contactDetailsFieldTextInputLayout)
                        if (textInputLayout != null && textInputLayout.isErrorEnabled) {
                            textInputLayout.requestFocus()
                            return
                        }
                    }
                }

                val viewModel = fragment.viewModel
                val values = fragment.collectFieldValues()
                val isSaving = viewModel.isSaving
                // postValue delivers on the main thread after this method returns, so observers
                // see isSaving change only later.
                isSaving.postValue(true)
                val hasChanges = viewModel.hasUnsavedChanges()
                val value = viewModel.contact.value
                // The website counts as changed when the contact's website differs from
                // pendingValue; two nulls compare equal.
                val isWebsiteChanged = value?.website != viewModel.pendingValue.value
                // lastKnownValue and pendingValue are read now, before any request runs, and
                // handed to the two ModelSyncer instances.
                val lastKnownValue = viewModel.lastKnownValue.value
                val pendingValue = viewModel.pendingValue.value
                val changedFields = viewModel.buildChangedFields(values)
                val completeNames = viewModel.completeNameFields(values)

                // Example: with only a pending website edit, the Single is just(Unit), so no API
                // call runs, yet the handlers below still fire.
                if (changedFields.isNotEmpty() || completeNames.isNotEmpty() || hasChanges || isWebsiteChanged) {
                    // Keys missing from completeNames leave the matching name or email part null.
                    val updateRequest = UpdateUserRequest(
                        completeNames["firstName"],
                        completeNames["lastName"],
                        completeNames["email"],
                        changedFields
                    )

                    val disposables = viewModel.disposables
                    val observable = if (completeNames.isEmpty() && changedFields.isEmpty()) {
                        Single.just(Unit)
                    } else {
                        val userId = viewModel.sharedPrefsStorage.userId
                        // The name call is skipped whenever firstName is blank, even if lastName
                        // is present; when it runs, a missing lastName is sent as an empty string.
                        val updateProfileFieldsObservable = if (updateRequest.firstName.isNullOrBlank()) {
                            Single.just(Response.success(ContactResponse()))
                        } else {
                            viewModel.contactsInteractor.coyoApiInterface.updateUserByPut(
                                userId,
                                "name",
                                mapOf(
                                    "firstName" to updateRequest.firstName,
                                    "lastName" to updateRequest.lastName.orEmpty()
                                )
                            )
                        }
                        // The email and profile-field calls delay their success by one second, so
                        // the zipped result waits at least that long whenever either of them runs.
                        val updateEmailObservable = if (updateRequest.email.isNullOrBlank()) {
                            Single.just(Response.success<Void>(null))
                        } else {
                            val coyoApi = viewModel.contactsInteractor.coyoApiInterface
                            val emailMap = mapOf("email" to updateRequest.email)
                            coyoApi.updateUserByPost(
                                userId,
                                "email",
                                emailMap
                            ).delay(1L, TimeUnit.SECONDS)
                        }
                        val updateFieldsObservable = if (updateRequest.properties.isEmpty()) {
                            Single.just(Response.success<Void>(null))
                        } else {
                            viewModel.contactsInteractor.coyoApiInterface.updateUserByPost(
                                userId,
                                "profile/fields",
                                updateRequest.properties as Map<String, String>
                            ).delay(1L, TimeUnit.SECONDS)
                        }
                        // only the name update's response is passed on
                        Single.zip(
                            updateFieldsObservable,
                            updateEmailObservable,
                            updateProfileFieldsObservable,
                            Function3 { _, _, nameResponse -> nameResponse }
                        )
                    }

                    val doFinally = ModelSyncer(viewModel, hasChanges, lastKnownValue, 0)
                    val doFinally2 = ModelSyncer(viewModel, isWebsiteChanged, pendingValue, 1)
                    val consumer = CommentsViewModel(viewModel)
                    val consumer2 = CommunityActionListener(viewModel, 0)
                    val consumer3 = CommunityActionListener(viewModel, 1)
                    // doFinally handlers run on success, error or disposal, doAfterSuccess runs
                    // CommentsViewModel after the success consumer, and an error from any of the
                    // three zipped calls reaches the error consumer.
                    val disposable = observable
                        .doFinally(doFinally)
                        .doFinally(doFinally2)
                        .doAfterSuccess(consumer)
                        .subscribe(consumer2, consumer3)
                    // Adding the subscription to viewModel.disposables means clearing that
                    // container disposes the call, which still triggers the doFinally handlers.
                    disposables.add(disposable)
                } else {
                    // With nothing to save, edit mode ends directly and isSaving is posted back to
                    // false.
                    viewModel.isEditing.value = false
                    viewModel.isSaving.postValue(false)
                }
            }
        }
    }
}
