/*
 * Shows a channel's details screen with a vertical list of members from an injected adapter, a
 * toolbar that follows the view model's channelDetailsTitle, and a button labelled for archiving.
 * onCreate wires these after super.onCreate. bindChannelHeader is an override of the host class
 * and starts member observation.
 */
package com.quaranix.messenger.android.feature.channel.details.single

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaranix.esa.engage.android.R
import app.databinding.ActivityChannelDetailsBinding
import com.quaranix.messenger.android.feature.channel.details.ChannelMembersAdapter
import app.util.viewBinding
import app.feature.password.ChannelDetailsViewModel
import app.feature.password.WikiWidgetHost
import app.channel.details2.ChannelSingleDetailsClickListener
import app.observer.ObserverDispatcher
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.paging.ViewState
import util.observeMembers

class ChannelSingleDetailsActivity : WikiWidgetHost<ChannelDetailsViewModel>(R.layout.activity_channel_details) {

    private val binding by viewBinding(ActivityChannelDetailsBinding::bind)
    override val membersAdapter: ChannelMembersAdapter by inject<ChannelMembersAdapter>()
    /**
     * Returns the same injected instance as membersAdapter, so both names refer to one adapter.
     */
    val adapter: ChannelMembersAdapter get() = membersAdapter
    override val viewModel: ChannelDetailsViewModel by viewModel()

    public override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)

        // Makes data-bound expressions in the layout follow this activity's lifecycle.
        binding.lifecycleOwner = this
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = membersAdapter
        }
        setSupportActionBar(binding.toolbar)

        viewModel.channelDetailsTitle.observe(this, ObserverDispatcher(binding))

        // The second argument selects which action the listener runs.
        binding.toolbar.setNavigationOnClickListener(ChannelSingleDetailsClickListener(this, 0))

        binding.membersHeader.text = getString(R.string.messaging_channel_details)
        binding.leaveChannelButton.apply {
            text = getString(R.string.messaging_channel_archive)

            // Passing 1 instead of the toolbar's 0 makes this button run a different action of the
            // same listener class.
            setOnClickListener(ChannelSingleDetailsClickListener(this@ChannelSingleDetailsActivity, 1))
        }
    }

    override fun bindChannelHeader(pagedListState: ViewState) {
        // Each call starts observing viewModel.members through observeMembers, whatever state is
        // passed in.
        viewModel.members.observeMembers()
    }

}
