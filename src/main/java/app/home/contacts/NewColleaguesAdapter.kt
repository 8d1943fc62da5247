/*
 * A paged adapter that receives PagedLists through setData. Each row inflates the small contact
 * layout, shows the colleague's display name and hands the avatar and initials views to the avatar
 * loader. A tap passes the colleague's contact to the fragment's onItemSelected. DIFF lets the
 * paging machinery match rows by colleague id and rebind only rows whose data changed.
 */
package app.home.contacts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.image.AvatarImageLoader
import app.model.ColleagueSuggestion
import com.quaranix.esa.engage.android.R

/**
 * The "new colleagues" row above the contact list: avatar and name of each colleague who joined
 * recently; tapping one opens the colleague's profile.
 */
class NewColleaguesAdapter(
    private val avatarImageLoader: AvatarImageLoader,
    private val fragment: HomeContactsListFragment
) : PagedListAdapter<ColleagueSuggestion, NewColleaguesAdapter.ViewHolder>(DIFF) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.avatar_view_image)
        val initials: TextView = view.findViewById(R.id.avatar_view_initials_text)
        val name: TextView = view.findViewById(R.id.itemContactSmallName)
    }

    /**
     * Submitting null clears the list that is shown.
     */
    fun setData(colleagues: PagedList<ColleagueSuggestion>?) = submitList(colleagues)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_contact_small, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position whose page has not loaded yet gives null, and the row is left unbound until
        // its item arrives.
        val colleague = getItem(position) ?: return
        // contactItem builds a new Contact on each read, so it is read once here and shared by the
        // lines below.
        val contact = colleague.contactItem.contact
        holder.name.text = contact.displayName
        avatarImageLoader.setContactAvatar(contact, holder.avatar, holder.initials)
        holder.itemView.setOnClickListener { fragment.onItemSelected(contact) }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<ColleagueSuggestion>() {
            // The same colleague id means the same row even if the name or avatar changed;
            // areContentsTheSame then decides whether it is redrawn.
            override fun areItemsTheSame(oldItem: ColleagueSuggestion, newItem: ColleagueSuggestion) =
                oldItem.colleague.id == newItem.colleague.id

            // Compares the whole suggestion with data class equality.
            override fun areContentsTheSame(oldItem: ColleagueSuggestion, newItem: ColleagueSuggestion) =
                oldItem == newItem
        }
    }
}
