package globalsearch;

import androidx.lifecycle.LiveData;

import app.core.SingleLiveEvent;

/**
 * Registers a {@link LiveData} source on the given {@link SingleLiveEvent} so that each value it
 * emits updates one field of {@link GlobalSearchViewModel.GlobalSearchTranslations}.
 */

  public final class SearchBindings {

    /**
     * kind selects which field of uiModel the source's strings are written to; see
     * UiModelFieldObserver for the mapping. The mediator only forwards values while it has an
     * active observer.
     */
    public static void observeAndBind(GlobalSearchViewModel viewModel, GlobalSearchViewModel.GlobalSearchTranslations uiModel, int kind, SingleLiveEvent mediator, LiveData fetchTermTranslation) {
        mediator.addSource(
                (LiveData) fetchTermTranslation,
                new UiModelFieldObserver(viewModel, uiModel, kind));
    }
}
