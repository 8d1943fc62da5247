/*
 * Runnable that applies the captured flag, through toVisibility, to the domain input's title text.
 */
package app.feature.channel

import app.ui3.toVisibility
import app.databinding.DomainInputBinding

internal class ProgressVisibilityUpdater(
    private val binding: DomainInputBinding,
    private val visible: Boolean
) : Runnable {
    override fun run() {
        binding.titleText.visibility = visible.toVisibility()
    }
}
