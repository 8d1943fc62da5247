/*
 * Screen where the user names a new group channel while the chosen members are listed below.
 * onCreate wires the views, a RecyclerView of selected contacts, and a text watcher that enables
 * the create button only for a non-blank name. Clicks, the keyboard's editor action and view model
 * updates go to small helper objects that call back into this activity; integer codes tell them
 * which button or LiveData they serve. Back returns the typed name as an OK result, while creating
 * passes the name and the view model's contacts to createGroup.
 */
package com.quaranix.messenger.android.feature.createchannel.groupname

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import common.ui.activity.BaseActivity
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.contactlist.group.SelectedContactsAdapter
import feature.createchannel.ClickListener
import feature.createchannel.CreateChannelViewModel
import feature.createchannel.GroupNameObserver
import extensions.showKeyboard
import app.channel.details.EditorActionListener
import kotlin.LazyThreadSafetyMode
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import app.ui.ToastShower
import app.validation.InputValidator

class GroupNameActivity : BaseActivity() {

    /**
     * Each getter calls findViewById on every access, so none of them works before setContentView
     * in onCreate.
     */
    private val detail_screen_toolbar: Toolbar get() = findViewById(R.id.detail_screen_toolbar)
    private val detail_screen_toolbar_title: TextView get() = findViewById(R.id.detail_screen_toolbar_title)
    private val detail_screen_toolbar_back: ImageButton get() = findViewById(R.id.detail_screen_toolbar_back)
    private val recyclerViewGroupNameActivity: RecyclerView get() = findViewById(R.id.recyclerViewGroupNameActivity)
    private val fBtnCreateGroupChannel: FloatingActionButton get() = findViewById(R.id.fBtnCreateGroupChannel)
    val editTextGroupName: TextInputEditText get() = findViewById(R.id.editTextGroupName)

    val channelService: ToastShower by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<ToastShower>() }
    /**
     * The adapter, label and layout manager come from the scope lazily, on first use.
     */
    private val selectedContactsAdapter: SelectedContactsAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<SelectedContactsAdapter>() }
    private val groupNameLabel: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<String>(named("GroupName")) }
    val preferenceStore: InputValidator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<InputValidator>() }
    /**
     * This is a Koin view model, so its state survives configuration changes of this activity.
     */
    val viewModel: CreateChannelViewModel by viewModel()
    private val selectedContactsLayoutManager: LinearLayoutManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<LinearLayoutManager>(named("SelectedContactsLayoutManager")) }

    /**
     * Back does not cancel: it finishes with RESULT_OK and the current name, which is empty if
     * nothing was typed.
     */
    override fun onBackPressed() {
        finishWithGroupName()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_group_name)
        setSupportActionBar(detail_screen_toolbar)
        supportActionBar?.title = null
        detail_screen_toolbar_title.setText(R.string.messaging_create_group_channel)

        recyclerViewGroupNameActivity.layoutManager = selectedContactsLayoutManager
        recyclerViewGroupNameActivity.adapter = selectedContactsAdapter

        // The watcher below fires only on text changes, so the starting state is set here.
        fBtnCreateGroupChannel.isEnabled = false

        // The same ClickListener type serves both buttons; the code 0 or 1 tells them apart.
        fBtnCreateGroupChannel.setOnClickListener(ClickListener(this, 0))

        detail_screen_toolbar_back.setOnClickListener(ClickListener(this, 1))

        // Input longer than 255 characters, whether typed or pasted, is cut off by the filter.
        editTextGroupName.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(255)))
        // Moves the cursor to the end of any existing text. The !! throws if the field has no
        // Editable.
        editTextGroupName.setSelection(editTextGroupName.text!!.length)
        editTextGroupName.setOnEditorActionListener(EditorActionListener(this))

        editTextGroupName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                // A name of only spaces, such as "   ", counts as blank and keeps the button
                // disabled. The tint changes along with isEnabled so the look matches the state.
                if (charSequence == null || charSequence.isBlank()) {
                    fBtnCreateGroupChannel.isEnabled = false
                    fBtnCreateGroupChannel.backgroundTintList = ContextCompat.getColorStateList(this@GroupNameActivity, R.color.action_disabled_color)
                } else {
                    fBtnCreateGroupChannel.isEnabled = true
                    fBtnCreateGroupChannel.backgroundTintList = ContextCompat.getColorStateList(this@GroupNameActivity, R.color.action_color)
                }
            }
        })

        showKeyboard(editTextGroupName)

        // Code 0 observes state and code 1 observes the paged contacts list, both tied to this
        // activity's lifecycle.
        viewModel.state.observe(this, GroupNameObserver(this, 0))
        viewModel.contactsPagedList.observe(this, GroupNameObserver(this, 1))
    }

    /**
     * The name is passed untrimmed, together with the view model's current contacts.
     */
    fun createGroup() {
        viewModel.createGroup(
                editTextGroupName.text.toString(),
                viewModel.contacts
        )
    }

    /**
     * The caller reads the name from the "groupName" extra of the result intent.
     */
    fun finishWithGroupName() {
        val resultIntent = Intent()
        resultIntent.putExtra("groupName", editTextGroupName.text.toString())
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    companion object {

        const val UNSET = 0

    }

}
