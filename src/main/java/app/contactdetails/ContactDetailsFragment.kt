/*
 * Builds and runs an editable contact profile screen. On view creation it inflates one vertical
 * block per section from the view model: a margin or divider, a header, and one row per field. It
 * records each block and row by key. View model observers then keep the rows current: the contact
 * observer binds values, hints, icons and input types, and the editing observer swaps header
 * buttons, tap overlays and per-type tap actions. The editing observer also saves the collected
 * values when editing ends, and the close observer saves them as well. The view model,
 * translations and details holder are taken from the host activity, so the fragment must be hosted
 * by a ContactDetailsActivity.
 */
package app.contactdetails

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.channel.ui.ClickActionListener
import app.i18n.ContactLabelTranslations
import app.model.Contact
import app.navigation2.BaseFragment
import app.ui3.formatDate
import app.ui3.longDateFormat
import app.ui3.yearMonthDayFormat as longServerDateFormat
import app.ui3.setAsReadOnlyLink
import app.ui3.shortDateFormat
import app.ui3.monthDayFormat as shortServerDateFormat
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity
import com.quaranix.messenger.android.feature.contactdetails.ContactFieldType
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale

class ContactDetailsFragment : BaseFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Maps each section key to its built block; onViewCreated fills it, and the editing observer
     * walks it to update headers and field rows.
     */
    var sectionViews: MutableMap<String, View> = mutableMapOf()
    /**
     * Maps each field key to its inflated row; the observers and collectFieldValues look rows up
     * here, so a field with no entry is neither bound nor saved.
     */
    var fieldViews: MutableMap<String, View> = mutableMapOf()
    /**
     * Current contact, Contact.EMPTY until the contact observer delivers one; bindField reads
     * field icons from it.
     */
    private var fieldIcons: Contact = Contact.EMPTY

    /**
     * Taken from the host activity on first use; the cast fails if the fragment is not attached to
     * a ContactDetailsActivity.
     */
    val viewModel: ContactDetailsViewModel by lazy {
        (activity as ContactDetailsActivity).viewModel
    }

    /**
     * Supplies the translated field hints used in bindField.
     */
    val stringResolver: ContactLabelTranslations by lazy {
        (activity as ContactDetailsActivity).translations
    }

    /**
     * Supplies the text watchers that bindField attaches per field type.
     */
    private val fieldFactory: ContactDetailsHolder by lazy {
        (activity as ContactDetailsActivity).detailsHolder
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_contact_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looked up through the fragment's view, which is the same view passed in here; all
        // section blocks are added to this container.
        val container = this.view?.findViewById<LinearLayout>(R.id.contactDetailsScrollViewChildContainer)
        // Cleared so that a rebuilt view does not keep keys pointing at rows from an earlier view.
        sectionViews.clear()
        fieldViews.clear()

        // Turns false only once a field row is added, so every section up to and including the
        // first one with fields starts with a margin, and later ones start with a divider;
        // sections with 0, 2 and 1 fields get margin, margin, divider.
        var isFirst = true
        // A null section list leaves the container empty and both maps cleared.
        viewModel.buildSections()?.forEach { section ->
            val sectionLayout = LinearLayout(requireContext())
            sectionLayout.orientation = LinearLayout.VERTICAL
            sectionLayout.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            )

            if (isFirst) {
                sectionLayout.addView(layoutInflater.inflate(R.layout.view_margin_16, container, false))
            } else {
                sectionLayout.addView(layoutInflater.inflate(R.layout.view_divider, container, false))
            }

            sectionLayout.addView(layoutInflater.inflate(R.layout.view_contact_details_section_header, container, false))

            section.details.forEach { field ->

                val fieldView = layoutInflater.inflate(R.layout.view_contact_details_field, container, false)
                fieldViews[field.key] = fieldView
                // Each field's edit text gets its own id derived from the field key
                fieldView.findViewById<EditText>(R.id.contactDetailsFieldEditText).id = field.key.hashCode() or 0x1730000

                fieldView.setOnTouchListener(TouchDelegateForwarder.INSTANCE)
                sectionLayout.addView(fieldView)

                isFirst = false
            }

            // Throws if the layout has no container with this id.
            container!!.addView(sectionLayout)
            sectionViews[section.key] = sectionLayout
        }

        // Runs for each reported editing state and updates every section header and every field
        // row for that state.
        viewModel.isEditing.observe(viewLifecycleOwner) { isEditing ->
            sectionViews.forEach { (sectionKey, section) ->
                val header = section.findViewById<View>(R.id.contactDetailsSectionHeader)
                val title = header?.findViewById<TextView>(R.id.contactDetailsSectionTitle)
                val btnEdit = header?.findViewById<View>(R.id.contactDetailsSectionBtnEdit)
                val btnDone = header?.findViewById<View>(R.id.contactDetailsSectionBtnDone)

                section.findViewById<ImageView>(R.id.contactDetailsSectionIcon)?.setImageResource(
                    if (isEditing) R.drawable.ic_pen_24 else R.drawable.ic_contact_details_24
                )
                // While editing, only the done button toggles editing; outside editing, both the
                // title and the edit button do.
                if (isEditing) {
                    title?.setOnClickListener(null)
                    btnEdit?.visibility = View.GONE
                    btnDone?.visibility = View.VISIBLE
                    btnDone?.setOnClickListener { viewModel.toggleEditing() }
                } else {
                    title?.setOnClickListener { viewModel.toggleEditing() }
                    btnEdit?.setOnClickListener { viewModel.toggleEditing() }
                    btnEdit?.visibility = View.VISIBLE
                    btnDone?.visibility = View.GONE
                    // Runs once per section, and each call collects every field; for sections
                    // whose switches were hidden in an earlier pass, boolean values come from the
                    // edit text rather than the switch.
                    viewModel.saveContact(collectFieldValues())
                }

                // Fields come from the view model by section key, and each row is found in
                // fieldViews by field key; a field without a row is skipped by the null-safe
                // calls.
                viewModel.getSection(sectionKey).details.forEach { field ->

                    val fieldView = fieldViews[field.key]
                    if (isEditing) {
                        // Editable fields take focus and get a visible overlay whose click shows
                        // the reported message in a snackbar; boolean fields also show their
                        // switch, so collectFieldValues reads its checked state.
                        if (field.isEditable) {
                            fieldView?.findViewById<TextInputLayout>(R.id.contactDetailsFieldTextInputLayout)
                                ?.requestFocus()
                            fieldView?.let {
                                enableTapOverlay(it, field) { message ->
                                    Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
                                }
                            }
                            if (field.type == ContactFieldType.BOOLEAN)
                                fieldView?.findViewById<View>(R.id.contactDetailsFieldSwitch)?.visibility = View.VISIBLE
                        } else {
                            fieldView?.findViewById<View>(R.id.contactDetailsFieldTextInputLayout)
                                ?.clearFocus()
                            // Passing true hides the overlay, so read-only fields have no overlay
                            // while editing.
                            fieldView?.let { setTapOverlayVisible(it, true) }
                        }
                    } else {
                        // Outside editing every row shows its overlay, and the tap action attached
                        // below depends on the field type.
                        fieldView?.let { setTapOverlayVisible(it, false) }
                        // Plain, date and picklist rows react on the input layout; phone, email,
                        // link, URL and address rows react on the icon.
                        when (field.type) {
                            ContactFieldType.PLAIN -> fieldView?.findViewById<View>(R.id.contactDetailsFieldTextInputLayout)?.onClick(
                                CopyFieldAction(this@ContactDetailsFragment, field, view)
                            )
                            ContactFieldType.PHONE -> fieldView?.findViewById<View>(R.id.contactDetailsFieldIcon)?.onClick(
                                CallFieldAction(requireActivity(), intentHandler, viewModel)
                            )
                            ContactFieldType.EMAIL -> fieldView?.findViewById<View>(R.id.contactDetailsFieldIcon)?.onClick(
                                EmailFieldAction(intentHandler, field)
                            )
                            ContactFieldType.LINK -> fieldView?.findViewById<View>(R.id.contactDetailsFieldIcon)?.onClick(
                                WebBrowserAction(intentHandler, field)
                            )
                            ContactFieldType.URL -> fieldView?.findViewById<View>(R.id.contactDetailsFieldIcon)?.onClick(
                                CopyLinkAction(this@ContactDetailsFragment, field, view)
                            )
                            ContactFieldType.DATE -> fieldView?.findViewById<View>(R.id.contactDetailsFieldTextInputLayout)?.onClick(
                                CreateEventAction(this@ContactDetailsFragment, field)
                            )
                            // Null options count as zero, so only exactly one option copies the
                            // field directly; zero or several use the list copy action.
                            ContactFieldType.PICKLIST -> when(field.options.orEmpty().size) {
                                1 -> fieldView?.findViewById<View>(R.id.contactDetailsFieldTextInputLayout)?.onClick(
                                    CopyFieldAction(this@ContactDetailsFragment, field, view)
                                )
                                else -> fieldView?.findViewById<View>(R.id.contactDetailsFieldTextInputLayout)?.onClick(
                                    ListCopyFieldAction(this@ContactDetailsFragment, field, view)
                                )
                            }

                            // Hiding the switch makes collectFieldValues read this field from its
                            // edit text.
                            ContactFieldType.BOOLEAN -> fieldView?.findViewById<View>(R.id.contactDetailsFieldSwitch)?.visibility = View.GONE
                            ContactFieldType.ADDRESS -> fieldView?.findViewById<View>(R.id.contactDetailsFieldIcon)?.onClick(
                                MapViewerAction(intentHandler, field)
                            )
                            // the remaining kinds have no tap action
                            else -> {}
                        }
                    }
                }
            }
        }

        // Stores the contact before binding because bindField takes icons from it; a null contact
        // becomes Contact.EMPTY.
        viewModel.contact.observe(viewLifecycleOwner) { contact ->
            fieldIcons = contact ?: Contact.EMPTY

            fieldViews.forEach { (key, view) ->

                val field: DetailsInfo = viewModel.getField(key)

                // Each row is reset first: the switch is hidden, the icon shown and its image
                // cleared, so a field without an icon resource shows none.
                view.findViewById<SwitchCompat>(R.id.contactDetailsFieldSwitch).visibility = View.GONE
                view.findViewById<ImageView>(R.id.contactDetailsFieldIcon).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.contactDetailsFieldIcon).setImageResource(0)

                // Empty values hide the input layout and skip binding, leaving the row's earlier
                // text, hint and listeners in place.
                if (field.value.isEmpty()) {
                    view.findViewById<TextInputLayout>(R.id.contactDetailsFieldTextInputLayout).visibility = View.GONE
                } else {
                    // The input type chosen here is applied only in bindField's fallback branch,
                    // so it affects every type except address, date and boolean.
                    when (field.type) {
                        ContactFieldType.PLAIN -> bindField(field, view, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                        ContactFieldType.EMAIL -> bindField(field, view, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                        ContactFieldType.PHONE -> bindField(field, view, InputType.TYPE_CLASS_PHONE)
                        ContactFieldType.LINK -> bindField(field, view, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI)
                        ContactFieldType.URL -> bindField(field, view, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI)
                        ContactFieldType.BOOLEAN -> bindField(field, view, InputType.TYPE_NULL)
                        ContactFieldType.DATE -> bindField(field, view, InputType.TYPE_NULL)
                        ContactFieldType.ADDRESS -> bindField(field, view, InputType.TYPE_NULL)
                        ContactFieldType.PICKLIST -> bindField(field, view, InputType.TYPE_NULL)
                        else -> bindField(field, view, InputType.TYPE_CLASS_TEXT)
                    }
                }
            }
        }

        // Shows the save hint only while editing is on and there are changes; a null editing value
        // counts as not editing.
        viewModel.hasChanges.observe(viewLifecycleOwner) { hasChanges ->
            if (viewModel.isEditing.value == true && hasChanges)
                Snackbar.make(view, R.string.contact_details_snackbar_save_hint, Snackbar.LENGTH_LONG).show()
        }

        // Acts only when editing is false: values are saved before the event is consumed and the
        // activity finished; while editing, or with a null editing value, the event is left
        // unconsumed.
        viewModel.closeEvent.observe(viewLifecycleOwner) {
            if (viewModel.isEditing.value == false) {
                viewModel.saveContact(collectFieldValues())
                viewModel.closeEvent.consume { activity?.finish() }
            }
        }

    }

    /** Hides the field's tap overlay while [isEditing] is true and shows it otherwise. */
    fun setTapOverlayVisible(view: View, isEditing: Boolean) {
        view.findViewById<View>(R.id.contactDetailsTapOverlay)?.visibility =
            if (isEditing) View.GONE else View.VISIBLE
    }

    /**
     * Shows the row's overlay and routes its clicks through ClickActionListener with the field and
     * the message callback; a row without an overlay is left unchanged.
     */
    fun enableTapOverlay(view: View, field: DetailsInfo, action: (String) -> Unit) {
        view.findViewById<View>(R.id.contactDetailsTapOverlay)?.let { overlay ->
            overlay.visibility = View.VISIBLE
            overlay.setOnClickListener(ClickActionListener(this, field, action))
        }
    }

    /**
     * Builds one key-to-string entry per row in fieldViews. A visible switch gives "true" or
     * "false". Otherwise a non-null edit text tag wins as its string, then the edit text's trimmed
     * text; a row without an edit text gives an empty string.
     */
    fun collectFieldValues(): Map<String, String> {
        return fieldViews.map { view ->
            Pair(view.key, view.value.let { fv ->
                if (fv.findViewById<SwitchCompat>(R.id.contactDetailsFieldSwitch).visibility == View.VISIBLE)
                    return@let fv.findViewById<SwitchCompat>(R.id.contactDetailsFieldSwitch).isChecked.toString()
                else {
                    val editText = fv.findViewById<TextInputLayout>(R.id.contactDetailsFieldTextInputLayout).editText
                    return@let if (editText?.tag != null) editText.tag.toString()
                    else if (editText != null) (
                        if (editText.inputType == InputType.TYPE_CLASS_DATETIME) {
                            if (editText.text.isNullOrEmpty()) ""
                            else try {
                                longServerDateFormat.print(longDateFormat.parseDateTime(editText.text.toString()).toDate().time)
                            } catch (e: Exception) {
                                // Fall back to the short date format
                                shortServerDateFormat.print(shortDateFormat.parseDateTime(editText.text.toString()).toDate().time)
                            }
                        } else editText.text.toString()
                    ).trim()
                    else ""
                }
            })
        }.toMap()
    }

    /**
     * Shows the row's input layout, sets its hint from the translations and fills it by field
     * type, then sets the field's icon when the contact has one for the key.
     */
    fun bindField(field: DetailsInfo, view: View, inputType: Int) {
        view.findViewById<TextInputLayout>(R.id.contactDetailsFieldTextInputLayout).let { inputLayout ->

            inputLayout.visibility = View.VISIBLE
            // Uppercasing with Locale.US keeps translation keys the same across device locales; a
            // key of phone looks up USER.PHONE.
            inputLayout.hint = stringResolver.translate("USER.${field.key.uppercase(Locale.US)}")

            when (field.type) {
                // Address and date text both go through formatDate and differ only in the flag
                // passed to setAsReadOnlyLink; neither branch sets the input type.
                ContactFieldType.ADDRESS -> {
                    inputLayout.editText?.setAsReadOnlyLink(false)
                    inputLayout.editText?.setText(field.value.formatDate())
                }
                ContactFieldType.DATE -> {
                    inputLayout.editText?.setAsReadOnlyLink(true)
                    inputLayout.editText?.setText(field.value.formatDate())
                }
                // The switch is checked only when the value reads as true, ignoring case, and the
                // edit text mirrors it with the switch's on or off text; a row without a switch is
                // left unfilled.
                ContactFieldType.BOOLEAN ->
                    view.findViewById<SwitchCompat>(R.id.contactDetailsFieldSwitch)?.let { switch ->

                        switch.isChecked = field.value.toBoolean()
                        inputLayout.editText?.setText(if (switch.isChecked) switch.textOn else switch.textOff)
                        switch.setOnCheckedChangeListener(SwitchTextListener(inputLayout, switch))
                    }
                else -> {
                    // A watcher from the details holder, chosen by field type, is added on every
                    // bind, and only this branch applies the passed input type.
                    inputLayout.editText?.setText(field.value)
                    with (fieldFactory) {
                        inputLayout.editText?.addTextChangedListener(createTextWatcher(field.type, inputLayout))
                    }
                    inputLayout.editText?.inputType = inputType
                }
            }

            // A null icon resource leaves the image that the contact observer cleared.
            fieldIcons.getIconResource(field.key)?.let { icon ->
                view.findViewById<ImageView>(R.id.contactDetailsFieldIcon)?.setImageResource(icon)
            }
        }
    }


    /** The contact whose profile the tab shows; Contact.EMPTY until it is loaded. */
    var contact: Contact
        get() = fieldIcons
        set(value) {
            // Only replaces the stored contact; rows are not rebound until the contact observer
            // runs again.
            fieldIcons = value
        }
}
