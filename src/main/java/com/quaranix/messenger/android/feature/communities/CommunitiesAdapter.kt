/*
 * Paged adapter that shows CommunityItem rows in CommunityViewHolder instances, all built with the
 * same image loader, list type and translations provider. Each holder gets its click listeners
 * once, when it is created, and binding then only pushes the current item into it. Stable ids come
 * from the community id, so rows keep their identity across page updates.
 */
package com.quaranix.messenger.android.feature.communities

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.paging.BaseViewHolder
import app.paging.TypeReference
import app.communities.CommunityActionClickListener
import app.communities.CommunityActionListener
import app.communities.CommunityItem
import app.communities.CommunityViewHolder
import app.databinding.CommunityItemBinding
import app.image.AvatarImageLoader
import app.repository2.TranslationsProvider
import app.ui3.setDebouncedClickListener
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType
import com.quaranix.messenger.android.util.BasePagedListAdapter

class CommunitiesAdapter(
    lifecycleOwner: LifecycleOwner,
    @JvmField
    val itemClickedHandler: CommunityActionListener,
    private val imageLoader: AvatarImageLoader,
    private val communityLocalType: CommunityLocalType,
    private val translationsRepository: TranslationsProvider
) : BasePagedListAdapter<CommunityItem, RecyclerView.ViewHolder>(DIFF_CALLBACK, lifecycleOwner) {

    /**
     * With stable ids on, getItemId must return the same value for the same community on every
     * call.
     */
    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // A null placeholder item or a null id hashes to 0, so all such rows share id 0.
        return getItem(position)?.community?.communityId.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as BaseViewHolder<*, CommunityItem?>).bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val binding = CommunityItemBinding.inflate(inflater, parent, false).apply {
            // Data-binding expressions in the row only observe LiveData once the binding has a
            // lifecycle owner.
            lifecycleOwner = this@CommunitiesAdapter.lifecycleOwner
        }

        val holder = CommunityViewHolder(binding, imageLoader, communityLocalType, translationsRepository)

        // set all click listeners once per holder creation; the index tells each listener its action
        binding.root.setDebouncedClickListener(CommunityActionClickListener(holder, this, 5))
        // Only the root tap is debounced; the buttons below use plain listeners, so repeated taps
        // on them each fire.
        binding.msgBtn.setOnClickListener(CommunityActionClickListener(holder, this, 1))
        binding.settingsBtn.setOnClickListener(CommunityActionClickListener(holder, this, 2))
        binding.joinBtn.setOnClickListener(CommunityActionClickListener(holder, this, 3))
        binding.shareCommunity.setOnClickListener(CommunityActionClickListener(holder, this, 4))
        binding.leaveBtn.setOnClickListener(CommunityActionClickListener(holder, this, 0))

        return holder
    }


    companion object {
        /**
         * It lives in the companion because the superclass constructor call cannot reach instance
         * members.
         */
        val DIFF_CALLBACK = object : TypeReference<CommunityItem>() {

        }
    }
}
