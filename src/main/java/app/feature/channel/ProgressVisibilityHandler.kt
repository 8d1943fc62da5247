/*
 * Boolean callback that posts a ProgressVisibilityUpdater for the domain input binding onto the
 * fragment's activity UI thread.
 */
package app.feature.channel

import app.databinding.DomainInputBinding

internal class ProgressVisibilityHandler(
    private val fragment: DomainFragment,
    private val binding: DomainInputBinding
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        fragment.requireActivity().runOnUiThread(ProgressVisibilityUpdater(binding, visible))
    }
}
