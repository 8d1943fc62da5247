/*
 * Wraps the wiki bottom sheet's action button and child-article list under their LinearLayout
 * root; inflate creates wiki_bottom_sheet, adds it to the parent when asked, and then calls bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quaranix.esa.engage.android.R;

/**
 * Plain view binding for the wiki child-articles bottom sheet (layout wiki_bottom_sheet): its
 * action button and the list of child articles.
 */
public final class WikiBottomSheetBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View actionButton;

  @NonNull
  public final RecyclerView recyclerView;

  private WikiBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull View actionButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WikiBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wiki_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WikiBottomSheetBinding bind(@NonNull View rootView) {
    // findViewById searches the whole subtree, including the root itself, so the two views may sit
    // at any depth; both are looked up before either is checked.
    View actionButton = rootView.findViewById(R.id.wikiBottomSheetActionButton);
    RecyclerView recyclerView = rootView.findViewById(R.id.wikiBottomSheetRecyclerView);
    // A single check covers both views, so the exception does not say which of the two was
    // missing.
    if (actionButton == null || recyclerView == null) {
      throw new NullPointerException("Missing required view in wiki_bottom_sheet: "
          + rootView.getResources().getResourceName(rootView.getId()));
    }
    // The cast requires the root to be the layout's LinearLayout.
    return new WikiBottomSheetBinding((LinearLayout) rootView, actionButton, recyclerView);
  }
}
