package app.observer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AdapterItemAllAppsBinding
import app.repository2.TranslationsProvider
import com.quaranix.messenger.android.io.model.receive.AppResponse

/**
 * The apps of a sender, in the order the list holds them (grouped by their group); tapping one
 * hands it to the listener.
 */
class AppsAdapter(
    private val listener: AppClickListener,
    private val translations: TranslationsProvider
) : RecyclerView.Adapter<AppsAdapter.ViewHolder>() {

    private val appItems = mutableListOf<AppResponse>()

    @get:JvmName("items")
    val items: List<AppResponse>
        get() = appItems

    /**
     * The list itself, for callers that add to it and then notify.
     */
    fun getItems(): MutableList<AppResponse> = appItems

    class ViewHolder(val binding: AdapterItemAllAppsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(AdapterItemAllAppsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = appItems.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val app = appItems[position]
        holder.binding.appName.text = app.displayName
        holder.binding.root.setOnClickListener { listener.onAppClick(app) }
    }
}
