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

import kotlin.collections.CollectionsKt__IterablesKt;
import kotlin.collections.CollectionsKt___CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import app.core.CommonUtilsKt;
import app.repository2.Resource;
import app.search.model.GlobalSearchGroupedUiModel;
import app.search.model.GlobalSearchType;
import app.search.model.SearchResult;
import app.ui.observers.CallbackObserver;

import app.ui.decoration.ContactsConfig;
import util.DateUtils;

/** Observer for the global search screen; {@code kind} selects which value it handles. */
public final class SearchStateObserver implements Observer {
  /**
   * Values 0 to 3 pick the search term, the grouped search resource, the result list and the
   * search type; any other value handles a PagedList.
   */
  public final int kind;
  public final GlobalSearchFragment fragment;

  public SearchStateObserver(GlobalSearchFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

    @Override
    public final void onChanged(Object obj) {
        int i = 0;
        switch (this.kind) {
            case 0:
                GlobalSearchFragment this$0 = this.fragment;
                String str = (String) obj;
                KProperty[] properties = GlobalSearchFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // A null or empty term starts no search, so clearing the field leaves the last
                // results in place.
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
                KProperty[] properties2 = GlobalSearchFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // Called before the resource is inspected, so it runs for every state, including
                // Loading and Error.
                this$02.observeResults(false);
                if (resource instanceof Resource.Success) {
                    this$02.getBinding8().progressBar.setVisibility(8);
                    boolean hasType = false;
                    boolean anyHasType = false;
                    // Stops at the first group that carries a result type; the loop only needs to
                    // know whether any group does.
                    for (GlobalSearchGroupedUiModel global: (Iterable<GlobalSearchGroupedUiModel>) ((Resource.Success) resource).value) {
                        if (global.globalSearchResultType != null) {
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
                        Iterable groups = (Iterable) ((Resource.Success) resource).value;
                        // requireNoNulls below throws if any group lacks a result type, even
                        // though only one group was checked to have one.
                        ArrayList resultTypes = new ArrayList<>(CollectionsKt__IterablesKt.collectionSizeOrDefault(groups, 10));
                        for (GlobalSearchGroupedUiModel group : (Iterable<GlobalSearchGroupedUiModel>) groups) {
                            resultTypes.add(group.globalSearchResultType);
                        }
                        fragment.getViewModel().singleEvents.observe(fragment.getViewLifecycleOwner(), new CallbackObserver(fragment, CollectionsKt___CollectionsKt.requireNoNulls(resultTypes)));
                        this$02.setProgressVisible(true);
                        this$02.setContentVisible(true);
                        return;
                    }
                    // No group carries a result type, so the response is treated as a
                    // suggestions-only response.
                    this$02.setProgressVisible(false);
                    try {
                        Iterator it = ((Iterable) ((Resource.Success) resource).value).iterator();
                        Boolean hasNext;
                        Object group;
                        // Finds the first group whose result list holds a SuggestionItem; a group
                        // with a null list counts as no match. If none matches, the
                        // NoSuchElementException thrown here is caught below.
                        do {
                            if (it.hasNext()) {
                                group = it.next();
                                List list = ((GlobalSearchGroupedUiModel) group).result;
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
                                        } while (!(((SearchResult) resultIterator.next()) instanceof SearchResult.SuggestionItem));
                                        containsSuggestion = true;
                                    }
                                    hasNext = containsSuggestion;
                                } else {
                                    hasNext = null;
                                }
                            } else {
                                throw new NoSuchElementException("Collection contains no element matching the predicate.");
                            }
                        } while (!CommonUtilsKt.booleanOrFalse(hasNext));
                        List<String> arrayList = null;
                        List list2 = ((GlobalSearchGroupedUiModel) group).result;
                        if (list2 != null) {
                            arrayList = new ArrayList<>(CollectionsKt__IterablesKt.collectionSizeOrDefault(list2, 10));
                            Iterator suggestionIterator = list2.iterator();
                            while (suggestionIterator.hasNext()) {
                                // Every entry in the chosen group is cast to SuggestionItem; a
                                // mixed list throws ClassCastException, which the catch below
                                // turns into an empty suggestion view.
                                arrayList.add(((SearchResult.SuggestionItem) suggestionIterator.next()).text);
                            }
                        }
                        this$02.showSuggestions(true, arrayList);
                        return;
                    } catch (Exception e) {
                        // Any failure above, including no matching group, still shows the
                        // suggestions area, only with a null list.
                        this$02.showSuggestions(true, null);
                        return;
                    }
                }
                if (resource instanceof Resource.Loading) {
                    this$02.getBinding8().progressBar.setVisibility(0);
                    // Hides suggestions while loading; the final 2 is the defaults mask for the
                    // list argument.
                    GlobalSearchFragment.showSuggestions$default(this$02, false, null, 2);
                    this$02.setContentVisible(false);
                    return;
                }
                if (resource instanceof Resource.Error) {
                    this$02.getBinding8().progressBar.setVisibility(8);
                    GlobalSearchFragment.showSuggestions$default(this$02, false, null, 2);
                    this$02.setContentVisible(false);
                    String string = this$02.getString(R.string.shared_unknown_error);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.shared_unknown_error)");
                    DateUtils.showMessage(this$02, string);
                    return;
                }
                return;
            case 2:
                GlobalSearchFragment this$03 = this.fragment;
                List<? extends SearchResult> results = (List<SearchResult>) obj;
                KProperty[] properties3 = GlobalSearchFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                GlobalSearchAdapter2 value = (GlobalSearchAdapter2) this$03.searchRepository.getValue();
                // The clear, add and notify run under the adapter lock so no other thread holding
                // that lock sees the list half replaced. A null list leaves the adapter empty.
                synchronized (value) {
                    value.results.clear();
                    if (results != null) {
                    value.results.addAll(results);}
                    value.e.b();
                }
                return;
            case 3:
                GlobalSearchFragment this$04 = this.fragment;

                GlobalSearchType searchType = (GlobalSearchType)obj;
                KProperty[] properties4 = GlobalSearchFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // A missing term becomes "" so the length check and the repository call below
                // never receive null.
                String searchTerm = this$04.getViewModel().searchTerm.getValue();
                if (searchTerm == null) {
                    searchTerm = "";
                }

                RecyclerView recyclerView = this$04.getBinding8().recyclerView;
                ContactsConfig removedDecoration = (ContactsConfig) this$04.chipBackground.getValue();
                // The decoration is removed first so that switching type repeatedly never adds it
                // twice.
                recyclerView.g0(removedDecoration);

                if (searchType == GlobalSearchType.EVERYTHING) {
                    RecyclerView recyclerView2 = this$04.getBinding8().recyclerView;
                    // Setting the adapter to null first forces the RecyclerView to drop views
                    // bound by the previous adapter.
                    recyclerView2.setAdapter(null);
                    recyclerView2.setAdapter((GlobalSearchAdapter2) this$04.searchRepository.getValue());
                    // The EVERYTHING search is resubmitted only for a non-empty term.
                    if (searchTerm.length() > 0) {
                        i = 1;
                    }
                    if (i != 0) {
                        this$04.getViewModel().submitSearch(searchTerm);
                        return;
                    }
                    return;
                }
                RecyclerView recyclerView3 = this$04.getBinding8().recyclerView;
                recyclerView3.setAdapter(null);
                ContactsConfig addedDecoration = (ContactsConfig) this$04.chipBackground.getValue();
                // Type-specific lists get the decoration added back after the removal above, so it
                // is present exactly once.
                recyclerView3.g(addedDecoration);
                recyclerView3.setAdapter((GlobalSearchAdapter) this$04.recentRepository.getValue());
                GlobalSearchViewModel viewModel2 = this$04.getViewModel();
                Intrinsics.checkNotNullExpressionValue(searchType, "searchType");
                Objects.requireNonNull(viewModel2);
                Intrinsics.checkNotNullParameter(searchTerm, "searchTerm");
                Intrinsics.checkNotNullParameter(searchType, "type");
                LiveData search = viewModel2.globalSearchRepository.search(searchType, searchTerm);
                LifecycleOwner viewLifecycleOwner = this$04.getViewLifecycleOwner();
                // The new observer uses kind 4, which falls into the default branch and feeds the
                // PagedList to the type-specific adapter. Each switch to a non-EVERYTHING type
                // registers another observer on the view lifecycle.
                search.observe(viewLifecycleOwner, new SearchStateObserver(this$04, 4));
                return;
            default:
                GlobalSearchFragment this$05 = this.fragment;
                PagedList pagedList = (PagedList) obj;
                KProperty[] properties5 = GlobalSearchFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                ((GlobalSearchAdapter) this$05.recentRepository.getValue()).o.d(pagedList, null);
                // The progress bar is hidden once a page list arrives, whether or not it holds
                // items.
                this$05.getBinding8().progressBar.setVisibility(8);
                return;
        }

    }
}
