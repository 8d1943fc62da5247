/*
 * Holds one provider row's binding, click listener and translations provider. The adapter reads
 * these to set the label, the style and the click handling when it binds the row's MaterialButton.
 */
package app.feature.channel

import androidx.recyclerview.widget.RecyclerView
import app.repository2.TranslationsProvider
import app.databinding.AdapterItemAuthProviderBinding
import com.google.android.material.button.MaterialButton

class AuthProviderViewHolder(
    view: AdapterItemAuthProviderBinding,
    val onAuthProviderClick: AuthProviderListener,
    translationsRepository: TranslationsProvider
) : RecyclerView.ViewHolder(view.getRoot()) {

    val binding: AdapterItemAuthProviderBinding = view
    val translations: TranslationsProvider = translationsRepository
    val button: MaterialButton = view.button
    companion object {
        const val VIEW_TYPE = 0
    }
}
