/*
 * Boolean callback that runs TextFadeInUpdater for this fragment on its activity's UI thread.
 */
package app.feature.channel

internal class TextFadeInHandler(private val fragment: OnBoardingInitialFragment) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        fragment.requireActivity().runOnUiThread(TextFadeInUpdater(fragment, visible))
    }

}
