/*
 * Shows the selectable languages in a RecyclerView, one row per LanguagesResponse. Each row shows
 * the language text and a checkmark that is visible only for the selected entry.
 * onCreateViewHolder inflates rows as LanguageViewHolder carrying the selection listener.
 * onBindViewHolder fills them and wires clicks through ActionClickListener2 with the holder and
 * its language.
 */
package app.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.timeline.ActionClickListener2
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.model.receive.LanguagesResponse

class LanguageAdapter(
    var languages: List<LanguagesResponse>,
    private val onClickListener: app.settings.LanguageSelectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return languages.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates LanguageViewHolder.
        val holder2 = holder as app.settings.LanguageViewHolder
        val language = languages[position]
        holder2.itemView.findViewById<TextView>(R.id.languageText).text = language.displayedLanguageText
        // Both visibility states are set on every bind because recycled rows keep the previous
        // row's state.
        holder2.itemView.findViewById<ImageView>(R.id.imageChecked).visibility = if (language.selected) View.VISIBLE else View.GONE
        holder2.itemView.setOnClickListener(ActionClickListener2(holder2, language))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_language, parent, false)
        return LanguageViewHolder(view, onClickListener)
    }

}
