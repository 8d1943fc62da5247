/*
 * Reacts to the global search screen's LiveData streams, with the kind field picking the handler.
 * Kind 0 submits a typed term, 1 turns a loading, success or error result into progress, content,
 * suggestion and error-message state, and 2 replaces the search adapter's results. Kind 3 switches
 * between the everything adapter and a per-type paged adapter, creating a kind-4 instance that
 * feeds paged lists to that adapter through the default branch. Only kind 1 keeps state across
 * calls: the callback observer it registers on the view model's singleEvents.
 */
package globalsearch;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.quaranix.esa.engage.android.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import app.core.BooleanExtensionsKt;
import app.repository2.Resource;
import app.search.model.GlobalSearchGroupedUiModel;
import app.search.model.GlobalSearchType;
import app.search.model.SearchResult;
import app.ui.observers.CallbackObserver;

import app.ui.decoration.ContactsConfig;
import ui.ShowMessageKt;

/** Observer for the global search screen; {@code kind} selects which value it handles. */
public final class SearchStateObserver implements Observer {
  /**
   * Fixed at construction; every value outside 0 to 3 reaches the default branch.
   */
  public final int kind;
  public final GlobalSearchFragment fragment;
  /**
   * Set only by kind 1 on a success with typed groups; keeping it lets the next such success
   * detach the previous observer before attaching a new one.
   */
  private CallbackObserver callbackObserver;

  public SearchStateObserver(GlobalSearchFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

    @Override
    public final void onChanged(Object obj) {
        // Used only by kind 3, as a flag for a non-empty search term.
        int i = 0;
        switch (this.kind) {
            case 0:
                GlobalSearchFragment this$0 = this.fragment;
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // A null or empty term is ignored, so clearing the search box starts no search.
                if (!(str == null || str.length() == 0)) {
                    GlobalSearchViewModel viewModel = this$0.getViewModel();
                    Intrinsics.checkNotNullExpressionValue(str, "term");
                    viewModel.submitSearch(str);
                    return;
                }
                return;
            case 1:
                GlobalSearchFragment this$02 = this.fragment;
                Resource resource = (Resource) obj;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // Runs for every resource state, including states that none of the branches below
                // match.
                this$02.observeResults(false);
                if (resource instanceof Resource.Success) {
                    this$02.getBinding().loadProgressBar.setVisibility(8);
                    boolean hasType = false;
                    boolean anyHasType = false;
                    // Stops at the first group with a non-null result type; an empty data list
                    // leaves anyHasType false and falls through to the suggestion path.
                    for (GlobalSearchGroupedUiModel global: (Iterable<GlobalSearchGroupedUiModel>) ((Resource.Success) resource).getData()) {
                        if (global.getGlobalSearchResultType() != null) {
                            hasType = true;
                        } else {
                            hasType = false;
                        }
                        if (hasType) {
                            anyHasType = true;
                            break;
                        }
                    }

                    if (anyHasType) {
                        Iterable groups = (Iterable) ((Resource.Success) resource).getData();
                        // Groups without a result type are skipped, so requireNoNulls below only
                        // sees typed groups.
                        ArrayList resultTypes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(groups, 10));
                        for (GlobalSearchGroupedUiModel group : (Iterable<GlobalSearchGroupedUiModel>) groups) {
                            if (group.getGlobalSearchResultType() != null) {
                                resultTypes.add(group.getGlobalSearchResultType());
                            }
                        }
                        // Removing the previous observer keeps each success from stacking one more
                        // observer on singleEvents, so only the latest list of result types is
                        // used.
                        if (callbackObserver != null) {
                            fragment.getViewModel().singleEvents.removeObserver(callbackObserver);
                        }
                        callbackObserver = new CallbackObserver(fragment, CollectionsKt.requireNoNulls(resultTypes));
                        fragment.getViewModel().singleEvents.observe(fragment.getViewLifecycleOwner(), callbackObserver);
                        this$02.setProgressVisible(true);
                        this$02.setContentVisible(true);
                        return;
                    }
                    // No group has a result type, so the screen looks for suggestions instead.
                    this$02.setProgressVisible(false);
                    try {
                        Iterator it = ((Iterable) ((Resource.Success) resource).getData()).iterator();
                        Boolean hasNext;
                        Object group;
                        // Finds the first group whose result list holds a Suggestion; a null list
                        // gives null, which orFalse treats as no match. For example, groups A with
                        // a null list and B with [Suggestion "x"] stop at B and show ["x"]. With
                        // no match the thrown NoSuchElementException is caught below.
                        do {
                            if (it.hasNext()) {
                                group = it.next();
                                List list = ((GlobalSearchGroupedUiModel) group).getResult();
                                if (list != null) {

                                    boolean containsSuggestion;
                                    contains:
                                    {
                                        Iterator resultIterator = list.iterator();
                                        do {
                                            if (resultIterator.hasNext()) {
                                            } else {
                                                containsSuggestion = false;
                                                break contains;
                                            }
                                        } while (!(((SearchResult) resultIterator.next()) instanceof SearchResult.Suggestion));
                                        containsSuggestion = true;
                                    }
                                    hasNext = containsSuggestion;
                                } else {
                                    hasNext = null;
                                }
                            } else {
                                throw new NoSuchElementException("Collection contains no element matching the predicate.");
                            }
                        } while (!BooleanExtensionsKt.orFalse(hasNext));
                        List<String> arrayList = null;
                        List list2 = ((GlobalSearchGroupedUiModel) group).getResult();
                        if (list2 != null) {
                            // Every entry of the matched group is cast to Suggestion; an entry of
                            // another type throws ClassCastException, which the catch below also
                            // handles.
                            arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list2, 10));
                            Iterator suggestionIterator = list2.iterator();
                            while (suggestionIterator.hasNext()) {
                                arrayList.add(((SearchResult.Suggestion) suggestionIterator.next()).getText());
                            }
                        }
                        this$02.showSuggestions(true, arrayList);
                        return;
                    } catch (Exception e) {
                        // Any failure in the search or mapping, no matching group included, shows
                        // the suggestion area with a null list.
                        this$02.showSuggestions(true, null);
                        return;
                    }
                }
                // Loading and error both clear suggestions with an empty list and hide content;
                // they differ in the progress bar visibility value, and error also shows the
                // shared unknown-error message.
                if (resource instanceof Resource.Loading) {
                    this$02.getBinding().loadProgressBar.setVisibility(0);
                    this$02.showSuggestions(false, java.util.Collections.emptyList());
                    this$02.setContentVisible(false);
                    return;
                }
                if (resource instanceof Resource.Error) {
                    this$02.getBinding().loadProgressBar.setVisibility(8);
                    this$02.showSuggestions(false, java.util.Collections.emptyList());
                    this$02.setContentVisible(false);
                    String string = this$02.getString(R.string.shared_unknown_error);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.shared_unknown_error)");
                    ShowMessageKt.showMessage(this$02, string);
                    return;
                }
                return;
            case 2:
                GlobalSearchFragment this$03 = this.fragment;
                List<? extends SearchResult> results = (List<SearchResult>) obj;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                GlobalSearchAdapter2 value = this$03.getSearchRepository();
                // Clearing, refilling and notifying happen under the adapter's monitor, so code
                // synchronizing on the same adapter never sees the list half replaced; a null list
                // leaves it empty.
                synchronized (value) {
                    value.getResults().clear();
                    if (results != null) {
                    value.getResults().addAll(results);}
                    value.notifyDataSetChanged();
                }
                return;
            case 3:
                GlobalSearchFragment this$04 = this.fragment;

                GlobalSearchType searchType = (GlobalSearchType)obj;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                String searchTerm = this$04.getViewModel().getSearchTerm().getValue();
                // A null term becomes the empty string, so the length check and the repository
                // query below never get null.
                if (searchTerm == null) {
                    searchTerm = "";
                }

                RecyclerView recyclerView = this$04.getBinding().searchRecyclerView;
                ContactsConfig removedDecoration = this$04.getChipBackground();
                // The chip decoration is removed first on every switch; removing an absent one has
                // no effect and only the non-everything branch adds it back, so repeated switches
                // keep at most one copy.
                recyclerView.removeItemDecoration(removedDecoration);

                if (searchType == GlobalSearchType.EVERYTHING) {
                    RecyclerView recyclerView2 = this$04.getBinding().searchRecyclerView;
                    // Detaching first makes the next setAdapter start from a cleared view set even
                    // when the same adapter is set again.
                    recyclerView2.setAdapter(null);
                    recyclerView2.setAdapter(this$04.getSearchRepository());
                    // The everything type reuses the current term: switching back with "cat"
                    // resubmits "cat", while an empty term submits nothing.
                    if (searchTerm.length() > 0) {
                        i = 1;
                    }
                    if (i != 0) {
                        this$04.getViewModel().submitSearch(searchTerm);
                        return;
                    }
                    return;
                }
                RecyclerView recyclerView3 = this$04.getBinding().searchRecyclerView;
                recyclerView3.setAdapter(null);
                ContactsConfig addedDecoration = this$04.getChipBackground();
                recyclerView3.addItemDecoration(addedDecoration);
                recyclerView3.setAdapter(this$04.getRecentRepository());
                GlobalSearchViewModel viewModel2 = this$04.getViewModel();
                Intrinsics.checkNotNullExpressionValue(searchType, "searchType");
                Objects.requireNonNull(viewModel2);
                Intrinsics.checkNotNullParameter(searchTerm, "searchTerm");
                Intrinsics.checkNotNullParameter(searchType, "type");
                // Each non-everything switch starts a repository query for the type and term and
                // observes it with a kind-4 observer tied to the view lifecycle.
                LiveData search = viewModel2.getGlobalSearchRepository().observeItems(searchType, searchTerm);
                LifecycleOwner viewLifecycleOwner = this$04.getViewLifecycleOwner();
                search.observe(viewLifecycleOwner, new SearchStateObserver(this$04, 4));
                return;
            default:
                GlobalSearchFragment this$05 = this.fragment;
                PagedList pagedList = (PagedList) obj;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                // The paged list goes to the recent adapter with no commit callback, then the
                // progress bar gets the same visibility value as in the success branch.
                this$05.getRecentRepository().submitList(pagedList, null);
                this$05.getBinding().loadProgressBar.setVisibility(8);
                return;
        }

    }
}
