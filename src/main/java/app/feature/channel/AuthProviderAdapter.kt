/*
 * Shows one sign-in button per authentication provider. The screen assigns the providers list, and
 * the adapter reads it for the count and for each bind. Each bind sets a translated label, sends
 * taps with the bound provider to the shared listener, and styles the button by matching the
 * provider's slug. The holders carry the listener and translations, so binding needs nothing else.
 */
package app.feature.channel

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle.findLifecycleOwner
import app.repository2.TranslationsProvider
import app.ui3.setCompoundDrawableSized
import com.quaranix.esa.engage.android.R
import app.databinding.AdapterItemAuthProviderBinding
import com.quaranix.messenger.android.io.model.receive.AuthProvider

class AuthProviderAdapter(
    private val onAuthProviderClick: AuthProviderListener,
    private val translationsRepository: TranslationsProvider
) : RecyclerView.Adapter<AuthProviderViewHolder>() {

    /**
     * Plain property with no custom setter, so a new list appears only after the caller notifies
     * the adapter of the change.
     */
    var providers: List<AuthProvider> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthProviderViewHolder {
        val binding = AdapterItemAuthProviderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        // Data binding needs a lifecycle owner to observe LiveData expressions in the row layout.
        binding.lifecycleOwner = parent.findLifecycleOwner()

        return AuthProviderViewHolder(binding, onAuthProviderClick, translationsRepository)
    }

    override fun getItemCount() = providers.size

    override fun onBindViewHolder(holder: AuthProviderViewHolder, position: Int) {
        val item = providers[position]
        // Formats the translated label with the provider name and runs the bindings now rather
        // than on the next frame, so a recycled row shows the new label at once.
        holder.binding.setText(holder.translations.getLiveString(R.string.auth_login_via, item.name))
        holder.binding.executePendingBindings()

        // The listener is replaced on every bind and captures this position's provider, so a
        // recycled holder never reports the item it showed before.
        holder.button.setOnClickListener { _ -> holder.onAuthProviderClick.onAuthProviderSelected(item) }

        // Slug checks are substring matches taken in order, so "google-office" gets the first
        // style. Only the exact slug "google" or one containing "gsuite" or "g-suite" gets the
        // second style, so "google-workspace" falls through to the white-text-only case.
        item.slug.let { slug ->
            when {
                slug.contains("microsoft") || slug.contains("office") || slug.contains("365") ->
                    holder.button.apply {
                        backgroundTintList = ColorStateList(arrayOf(
                            intArrayOf(android.R.attr.state_pressed),
                            intArrayOf(android.R.attr.state_enabled)),
                            intArrayOf(
                                ContextCompat.getColor(context, R.color.microsoft365pressed),
                                ContextCompat.getColor(context, R.color.microsoft365)))

                        setTextColor(holder.button.context.getColor(R.color.main_text_color))
                        setCompoundDrawableSized(R.drawable.ic_microsoft_logo, R.dimen.onboard_auth_button_size)
                    }

                slug.contains("gsuite") || slug.contains("g-suite") || slug == "google" ->
                    holder.button.apply {
                        backgroundTintList = ColorStateList(arrayOf(
                            intArrayOf(android.R.attr.state_pressed),
                            intArrayOf(android.R.attr.state_enabled)),
                            intArrayOf(
                                ContextCompat.getColor(context, R.color.google_auth_pressed),
                                ContextCompat.getColor(context, R.color.google_auth_normal)))

                        setTextColor(holder.button.context.getColor(R.color.white))
                        setCompoundDrawableSized(R.drawable.ic_google_logo, R.dimen.onboard_auth_button_size)
                    }

                else -> holder.button.setTextColor(holder.button.context.getColor(R.color.white))
            }
        }
    }
}
