/*
 * Binds the wiki details screen layout to typed fields. inflate builds the view tree from
 * fragment_wiki_details and hands its root to bind. bind looks up 24 child views by id in a fixed
 * order, wraps the two avatar includes in ViewAvatarBinding instances, and throws on the first id
 * it cannot find. The constructor copies the views into public final fields. Each avatar binding
 * is published under two names that refer to the same object, so either name reaches the same
 * included views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public final class WikiDetailsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Comes from the view with id articleErrorViewContainer; the field name drops "View".
   */
  @NonNull
  public final LinearLayout articleErrorContainer;

  @NonNull
  public final NestedScrollView articleFragmentContainer;

  @NonNull
  public final WebView articleWebView;

  @NonNull
  public final ConstraintLayout authorLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * Wraps the avatar layout included under pageCommunityAvatarInclude, and the same object is also
   * exposed as pageCommunityAvatar.
   */
  @NonNull
  public final ViewAvatarBinding pageCommunityAvatarInclude;

  @NonNull
  public final Group pageCommunityGroup;

  @NonNull
  public final TextView pageCommunityPrivacyText;

  @NonNull
  public final TextView pageOrCommunityName;

  @NonNull
  public final ViewAvatarBinding senderAvatarInclude;

  /** The two avatar includes, under the names the wiki screen reads them by. */
  @NonNull
  public final ViewAvatarBinding senderAvatar;

  /**
   * Assigned from pageCommunityAvatarInclude in the constructor, so it and that field always hold
   * one binding, not two copies.
   */
  @NonNull
  public final ViewAvatarBinding pageCommunityAvatar;

  @NonNull
  public final TextView senderName;

  @NonNull
  public final MaterialTextView showMore;

  @NonNull
  public final ConstraintLayout subArticlesLayout;

  @NonNull
  public final RecyclerView subArticlesRecyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView wikiArticleTitle;

  @NonNull
  public final TextView wikiUpdateDate;

  /**
   * Parameters follow the order in which bind looks the views up, with rootV between headerLayout
   * and the first include; bind passes the root view as both rootView and rootV.
   */
  public WikiDetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout articleErrorContainer,
      @NonNull NestedScrollView articleFragmentContainer, @NonNull WebView articleWebView,
      @NonNull TextView authorLabel, @NonNull ConstraintLayout authorLayout,
      @NonNull FrameLayout fragmentContainer, @NonNull ConstraintLayout headerLayout,
      @NonNull CoordinatorLayout rootV, @NonNull ViewAvatarBinding pageCommunityAvatarInclude,
      @NonNull Group pageCommunityGroup, @NonNull TextView pageCommunityPrivacyText,
      @NonNull TextView pageOrCommunityName, @NonNull ViewAvatarBinding senderAvatarInclude,
      @NonNull TextView senderName, @NonNull MaterialTextView showMore,
      @NonNull TextView subArticlesLabel, @NonNull ConstraintLayout subArticlesLayout,
      @NonNull RecyclerView subArticlesRecyclerView, @NonNull View subArticlesSeparate,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvTryAgain,
      @NonNull TextView wikiArticleTitle, @NonNull FrameLayout wikiDetailsLayout,
      @NonNull TextView wikiUpdateDate) {
    this.rootView = rootView;
    this.articleErrorContainer = articleErrorContainer;
    this.articleFragmentContainer = articleFragmentContainer;
    this.articleWebView = articleWebView;
    this.authorLayout = authorLayout;
    this.fragmentContainer = fragmentContainer;
    this.headerLayout = headerLayout;
    this.pageCommunityAvatarInclude = pageCommunityAvatarInclude;
    this.pageCommunityGroup = pageCommunityGroup;
    this.pageCommunityPrivacyText = pageCommunityPrivacyText;
    this.pageOrCommunityName = pageOrCommunityName;
    this.senderAvatarInclude = senderAvatarInclude;
    // senderAvatar and pageCommunityAvatar receive the very objects just stored in the Include
    // fields, so anything set through one name shows through the other.
    this.senderAvatar = senderAvatarInclude;
    this.pageCommunityAvatar = pageCommunityAvatarInclude;
    this.senderName = senderName;
    this.showMore = showMore;
    this.subArticlesLayout = subArticlesLayout;
    this.subArticlesRecyclerView = subArticlesRecyclerView;
    this.toolbar = toolbar;
    this.wikiArticleTitle = wikiArticleTitle;
    this.wikiUpdateDate = wikiUpdateDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WikiDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView gives the view layout params from
    // parent while adding it only once; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wiki_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WikiDetailsBinding bind(@NonNull View rootView) {
    // id holds the id of the latest lookup, so a break leaves it naming the missing view for the
    // message at the end.
    int id;
    // Every null lookup jumps past the return to the throw, and the lookups run in the same order
    // as the constructor's parameters.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The layout id is articleErrorViewContainer, although the field and the constructor
      // parameter are named articleErrorContainer.
      id = R.id.articleErrorViewContainer;
      LinearLayout articleErrorContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (articleErrorContainer == null) {
        break missingId;
      }

      id = R.id.articleFragmentContainer;
      NestedScrollView articleFragmentContainer = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (articleFragmentContainer == null) {
        break missingId;
      }

      id = R.id.articleWebView;
      WebView articleWebView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (articleWebView == null) {
        break missingId;
      }

      id = R.id.authorLabel;
      TextView authorLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (authorLabel == null) {
        break missingId;
      }

      id = R.id.authorLayout;
      ConstraintLayout authorLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (authorLayout == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a CoordinatorLayout
      // fails here with ClassCastException even when every later view exists.
      CoordinatorLayout rootV = (CoordinatorLayout) rootView;

      id = R.id.pageCommunityAvatarInclude;
      // The include root is fetched as a plain View and is wrapped only after the null check.
      View pageCommunityAvatarInclude = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pageCommunityAvatarInclude == null) {
        break missingId;
      }
      // Wrapping happens inside the labeled block, so it runs only once the include root is known
      // to be non-null.
      ViewAvatarBinding binding_pageCommunityAvatarInclude = ViewAvatarBinding.bind(pageCommunityAvatarInclude);

      id = R.id.pageCommunityGroup;
      Group pageCommunityGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pageCommunityGroup == null) {
        break missingId;
      }

      id = R.id.pageCommunityPrivacyText;
      TextView pageCommunityPrivacyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pageCommunityPrivacyText == null) {
        break missingId;
      }

      id = R.id.pageOrCommunityName;
      TextView pageOrCommunityName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pageOrCommunityName == null) {
        break missingId;
      }

      id = R.id.senderAvatarInclude;
      View senderAvatarInclude = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (senderAvatarInclude == null) {
        break missingId;
      }
      // Same pattern as the page community avatar: find the include root, check it, then wrap it.
      ViewAvatarBinding binding_senderAvatarInclude = ViewAvatarBinding.bind(senderAvatarInclude);

      id = R.id.senderName;
      TextView senderName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (senderName == null) {
        break missingId;
      }

      id = R.id.showMore;
      MaterialTextView showMore = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      id = R.id.subArticlesLabel;
      TextView subArticlesLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subArticlesLabel == null) {
        break missingId;
      }

      id = R.id.subArticlesLayout;
      ConstraintLayout subArticlesLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subArticlesLayout == null) {
        break missingId;
      }

      id = R.id.subArticlesRecyclerView;
      RecyclerView subArticlesRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subArticlesRecyclerView == null) {
        break missingId;
      }

      id = R.id.subArticlesSeparate;
      View subArticlesSeparate = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subArticlesSeparate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTryAgain;
      TextView tvTryAgain = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTryAgain == null) {
        break missingId;
      }

      id = R.id.wikiArticleTitle;
      TextView wikiArticleTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (wikiArticleTitle == null) {
        break missingId;
      }

      id = R.id.wikiDetailsLayout;
      FrameLayout wikiDetailsLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (wikiDetailsLayout == null) {
        break missingId;
      }

      id = R.id.wikiUpdateDate;
      TextView wikiUpdateDate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (wikiUpdateDate == null) {
        break missingId;
      }

      // rootView is cast again and passed first, while rootV carries the same object from earlier,
      // so two constructor slots receive one view.
      return new WikiDetailsBinding((CoordinatorLayout) rootView, appBar, articleErrorContainer,
          articleFragmentContainer, articleWebView, authorLabel, authorLayout, fragmentContainer,
          headerLayout, rootV, binding_pageCommunityAvatarInclude, pageCommunityGroup,
          pageCommunityPrivacyText, pageOrCommunityName, binding_senderAvatarInclude, senderName,
          showMore, subArticlesLabel, subArticlesLayout, subArticlesRecyclerView,
          subArticlesSeparate, toolbar, tvTryAgain, wikiArticleTitle, wikiDetailsLayout,
          wikiUpdateDate);
    }
    // Example: if the layout has no tvTryAgain view, the first 20 lookups succeed, id holds the
    // tvTryAgain id, and getResourceName turns it into the package:type/entry name appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
