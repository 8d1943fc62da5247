/*
 * Shows a group channel's details and lets the user rename it. It binds the shared details view
 * model to the layout and feeds members into the injected adapter. It keeps a copy of the observed
 * channel for admin checks and for the add-member action. Typing a name different from the current
 * one reveals an action button. Submitting through that button or the keyboard's Done key checks
 * the length, then updates the name and closes the screen.
 */
package com.quaranix.messenger.android.feature.channel.details.group

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import app.feature.password.ChannelDetailsExtendedViewModel
import app.feature.password.ChannelDetailsViewModel
import app.feature.password.WikiWidgetHost
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.channel.details.ChannelMembersAdapter
import app.util.viewBinding
import app.databinding.ChannelGroupDetailsBindingBase as ActivityChannelGroupDetailsBinding
import app.ui3.hideKeyboard
import app.paging.ViewState as PagedListState
import app.model.Channel
import app.model.ChannelMemberItem
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.chat.storage.SessionPreferences
import app.validation.InputValidator

class ChannelGroupDetailsActivity : WikiWidgetHost<ChannelDetailsViewModel>(R.layout.activity_channel_group_details) {

    private val groupNameValidator: InputValidator by inject()
    private val sharedPrefsStorage: SessionPreferences by inject()
    /**
     * The adapter comes from Koin rather than being built here. getAdapter returns this same
     * instance.
     */
    override val membersAdapter: ChannelMembersAdapter by inject()
    /**
     * This starts as an empty channel until the observer in observeViewModel replaces it. Until
     * then the menu check and add-member navigation use the empty value.
     */
    private var channel = Channel.empty()

    override val viewModel: ChannelDetailsViewModel by viewModel()
    /**
     * The lazy cast runs on first use. It throws if the resolved view model is not the extended
     * type.
     */
    private val groupViewModel: ChannelDetailsExtendedViewModel by lazy { viewModel as ChannelDetailsExtendedViewModel }
    private val binding: ActivityChannelGroupDetailsBinding by viewBinding(ActivityChannelGroupDetailsBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.run {
            viewModel = this@ChannelGroupDetailsActivity.viewModel
            lifecycleOwner = this@ChannelGroupDetailsActivity
            recyclerView.layoutManager = LinearLayoutManager(this@ChannelGroupDetailsActivity)
            recyclerView.adapter = membersAdapter

            setSupportActionBar(findViewById<Toolbar>(R.id.detail_screen_toolbar))
            // The title is cleared so that only toolbarTitle, fed by channelDetailsTitle, shows
            // the name.
            supportActionBar?.setTitle(null)

            this@ChannelGroupDetailsActivity.viewModel.channelDetailsTitle.observe(this@ChannelGroupDetailsActivity, Observer {
                toolbarTitle.text = it
            })

            findViewById<ImageButton>(R.id.detail_screen_toolbar_back).setOnClickListener {
                finish()
            }

            // The filter caps typed input at 255 characters. The validator checks the length again
            // in submitGroupName.
            channelGroupDetailsActivityTextInput.filters = arrayOf(InputFilter.LengthFilter(255))
            channelGroupDetailsActivityTextInput.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitGroupName()
                    true
                } else {
                    false
                }
            }
            channelGroupDetailsActivityTextInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // The button appears only while the text differs from the current group name. It
                // is enabled and tinted with the action colour only when the text is not blank.
                // For example, with the name "Team", typing "Team2" shows it enabled, clearing the
                // field shows it disabled, and typing "Team" again hides it.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s?.toString() != groupViewModel.groupName) {
                        actionButton.visibility = View.VISIBLE
                        actionButton.apply {
                            isEnabled = !s.isNullOrBlank()
                            backgroundTintList = ContextCompat.getColorStateList(context, if (isEnabled) R.color.action_color else R.color.action_disabled_color)
                        }
                    }
                    if (s?.toString() == groupViewModel.groupName) {
                        actionButton.visibility = View.GONE
                    }
                }
            })
            actionButton.setOnClickListener {
                submitGroupName()
            }
            channelGroupDetailsActivityDestructiveLabel.setOnClickListener { confirmLeaveOrArchive(true) }

            // The first tap swaps the title for the input. A tap while the input is visible and
            // focused tints the input background with the accent colour.
            titleView.setOnClickListener {
                if (channelGroupDetailsActivityTextInput.visibility == View.VISIBLE && channelGroupDetailsActivityTextInput.hasFocus()) {
                    channelGroupDetailsActivityTextInput.background.colorFilter = BlendModeColorFilter(ContextCompat.getColor(this@ChannelGroupDetailsActivity, R.color.accent_color), BlendMode.SRC_ATOP)
                } else if (channelGroupDetailsActivityTextInput.visibility != View.VISIBLE) {
                    titleView.visibility = View.GONE
                    channelGroupDetailsActivityTextInput.visibility = View.VISIBLE
                }
            }
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.group_details_menu, menu)
        return true
    }

    /**
     * The result is true only when the stored user id is non-blank and listed in the channel
     * admins. A null admin list gives false.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val userId = sharedPrefsStorage.getUserId()
        return channel.admins?.contains(userId)?.takeIf {
            !userId.isBlank()
        } ?: false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.groupDetailsMenuAddMember -> {
                // The current list is passed without the signed-in user. A null list becomes an
                // empty one.
                navigator.goToManageGroupChannelContacts(channel, getAdapter().currentList?.filter { it.member.id != sharedPrefsStorage.getUserId() }.orEmpty().map { it.member })
                true
            }
            else ->
                super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()

        // The keyboard is hidden only when the screen is closing, not on every pause.
        if (isFinishing) binding.channelGroupDetailsActivityTextInput.hideKeyboard()
    }

    override fun submitMembers(members: PagedList<ChannelMemberItem>) {
        super.submitMembers(members)

        // members.size is used both as the plural quantity and as the format argument.
        viewModel.getQuantityString(R.plurals.messaging_channel_members_count, members.size, members.size).observe(this, Observer {
            binding.membersCountLabel.text = it
        })
    }

    fun getAdapter(): ChannelMembersAdapter {
        return membersAdapter
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // This copy is what onPrepareOptionsMenu and the add-member action read.
        viewModel.channel.observe(this, Observer {
            channel = it
        })
    }

    /**
     * No channel header is bound from the paged state on this screen.
     */
    override fun bindChannelHeader(pagdListState: PagedListState) {
    }

    fun submitGroupName() {
        // The method returns quietly when the layout has no edit text. Otherwise a valid length
        // saves the name and closes the screen, and an invalid one shows the view model's
        // max-length error.
        val text = binding.nameInputLayout.editText?.text ?: return
        if (groupNameValidator.isLengthValid(text)) {
            groupViewModel.updateGroupName(text.toString())
            finish()
        } else {
            viewModel.maxLengthErrorLabel.observe(this@ChannelGroupDetailsActivity, Observer {
                binding.nameInputLayout.error = it
            })
        }
    }

}
