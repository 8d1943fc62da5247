/*
 * Holds the views of the news article detail screen: the header, the author and page or community
 * rows with two included avatar bindings, the article web view, an error panel with retry text,
 * and a comments sheet. bind resolves each required child by id in a fixed order and throws on the
 * first one missing, then passes everything to the constructor. The constructor stores most of
 * them and then looks up a further set of views by id itself, and binds the social components from
 * the same root. Some arguments, such as the app bar and the scroll container, are checked for
 * presence in bind but not kept in any field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.quaranix.messenger.android.views.InputBox;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class NewsDetailsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout articleErrorViewContainer;

  @NonNull
  public final AppCompatImageView articleTeaserImage;

  @NonNull
  public final TextView articleTeaserText;

  @NonNull
  public final TextView articleTitle;

  @NonNull
  public final TextView articleUpdateDate;

  @NonNull
  public final WebView articleWebView;

  @NonNull
  public final ConstraintLayout authorLayout;

  @NonNull
  public final FrameLayout detailsLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * Each avatar include is kept as its own ViewAvatarBinding rather than as the raw view, so its
   * inner views are reached through that binding.
   */
  @NonNull
  public final ViewAvatarBinding pageCommunityAvatarInclude;

  @NonNull
  public final Group pageCommunityGroup;

  @NonNull
  public final TextView pageOrCommunityName;

  @NonNull
  public final ViewAvatarBinding senderAvatarInclude;

  @NonNull
  public final TextView senderName;

  @NonNull
  public final View teaserDivider;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvTryAgain;

  /** The article's web view, under the name the news details screen uses. */
  @NonNull
  public final WebView webView;

  /**
   * Found by id in the constructor, not in bind, so bind never reports it as missing.
   */
  @NonNull
  public final ProgressBar progressBar;

  /** The comments sheet (a bottom sheet of the root coordinator). */
  @NonNull
  public final ConstraintLayout socialComponentsContainer;

  /** The comment input of the comments fragment inside the sheet. */
  public final InputBox inputBox;

  /**
   * Looked up the same way as progressBar, after the required views.
   */
  @NonNull
  public final View scrollToBottomOverlay;

  /**
   * Bound from the whole root rather than from one child view.
   */
  @NonNull
  public final NewsSocialComponentsBinding socialComponents;

  /**
   * Arguments come in the order bind resolves them; appBar, articleFragmentContainer, authorLabel,
   * pageCommunity and pageCommunityPrivacyText are accepted but not stored.
   */
  public NewsDetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout articleErrorViewContainer,
      @NonNull NestedScrollView articleFragmentContainer,
      @NonNull AppCompatImageView articleTeaserImage, @NonNull TextView articleTeaserText,
      @NonNull TextView articleTitle, @NonNull TextView articleUpdateDate,
      @NonNull WebView articleWebView, @NonNull TextView authorLabel,
      @NonNull ConstraintLayout authorLayout, @NonNull FrameLayout detailsLayout,
      @NonNull FrameLayout fragmentContainer, @NonNull ConstraintLayout headerLayout,
      @NonNull CoordinatorLayout pageCommunity,
      @NonNull ViewAvatarBinding pageCommunityAvatarInclude, @NonNull Group pageCommunityGroup,
      @NonNull TextView pageCommunityPrivacyText, @NonNull TextView pageOrCommunityName,
      @NonNull ViewAvatarBinding senderAvatarInclude, @NonNull TextView senderName,
      @NonNull View teaserDivider, @NonNull MaterialToolbar toolbar, @NonNull TextView tvTryAgain) {
    this.rootView = rootView;
    this.articleErrorViewContainer = articleErrorViewContainer;
    this.articleTeaserImage = articleTeaserImage;
    this.articleTeaserText = articleTeaserText;
    this.articleTitle = articleTitle;
    this.articleUpdateDate = articleUpdateDate;
    this.articleWebView = articleWebView;
    this.authorLayout = authorLayout;
    this.detailsLayout = detailsLayout;
    this.fragmentContainer = fragmentContainer;
    this.headerLayout = headerLayout;
    this.pageCommunityAvatarInclude = pageCommunityAvatarInclude;
    this.pageCommunityGroup = pageCommunityGroup;
    this.pageOrCommunityName = pageOrCommunityName;
    this.senderAvatarInclude = senderAvatarInclude;
    this.senderName = senderName;
    this.teaserDivider = teaserDivider;
    this.toolbar = toolbar;
    this.tvTryAgain = tvTryAgain;
    // The news screen's own views are looked up here, so the generated argument list stays as it is.
    this.webView = articleWebView;
    // findChildViewById searches below the root's children, so these views can sit at any depth
    // under the root but cannot be the root itself.
    this.progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
    this.socialComponentsContainer = ViewBindings.findChildViewById(rootView, R.id.socialComponentsContainer);
    this.inputBox = ViewBindings.findChildViewById(rootView, R.id.inputBox);
    this.scrollToBottomOverlay = ViewBindings.findChildViewById(rootView, R.id.scrollToBottomOverlay);
    // Runs last, after every field above is set, and receives the root rather than a child view.
    this.socialComponents = NewsSocialComponentsBinding.bind(rootView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the next step adds the view when asked to.
    View root = inflater.inflate(R.layout.fragment_news_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a failed lookup it still names the missing view for the
    // message after the block.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.articleErrorViewContainer;
      LinearLayout articleErrorViewContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (articleErrorViewContainer == null) {
        break missingId;
      }

      id = R.id.articleFragmentContainer;
      NestedScrollView articleFragmentContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (articleFragmentContainer == null) {
        break missingId;
      }

      id = R.id.articleTeaserImage;
      AppCompatImageView articleTeaserImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (articleTeaserImage == null) {
        break missingId;
      }

      id = R.id.articleTeaserText;
      TextView articleTeaserText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (articleTeaserText == null) {
        break missingId;
      }

      id = R.id.articleTitle;
      TextView articleTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.articleUpdateDate;
      TextView articleUpdateDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (articleUpdateDate == null) {
        break missingId;
      }

      id = R.id.articleWebView;
      WebView articleWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (articleWebView == null) {
        break missingId;
      }

      id = R.id.authorLabel;
      TextView authorLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (authorLabel == null) {
        break missingId;
      }

      id = R.id.authorLayout;
      ConstraintLayout authorLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (authorLayout == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      FrameLayout detailsLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so this step cannot fail; it makes the
      // constructor's first argument and its pageCommunity argument the same object.
      CoordinatorLayout pageCommunity = (CoordinatorLayout) rootView;

      id = R.id.pageCommunityAvatarInclude;
      // The include is first found as a plain View, and only after the null check is it wrapped in
      // a ViewAvatarBinding, which then resolves the views inside the included layout.
      View pageCommunityAvatarInclude = ViewBindings.findChildViewById(rootView, id);
      if (pageCommunityAvatarInclude == null) {
        break missingId;
      }
      ViewAvatarBinding binding_pageCommunityAvatarInclude = ViewAvatarBinding.bind(pageCommunityAvatarInclude);

      id = R.id.pageCommunityGroup;
      Group pageCommunityGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (pageCommunityGroup == null) {
        break missingId;
      }

      id = R.id.pageCommunityPrivacyText;
      TextView pageCommunityPrivacyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pageCommunityPrivacyText == null) {
        break missingId;
      }

      id = R.id.pageOrCommunityName;
      TextView pageOrCommunityName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pageOrCommunityName == null) {
        break missingId;
      }

      id = R.id.senderAvatarInclude;
      View senderAvatarInclude = ViewBindings.findChildViewById(rootView, id);
      if (senderAvatarInclude == null) {
        break missingId;
      }
      ViewAvatarBinding binding_senderAvatarInclude = ViewAvatarBinding.bind(senderAvatarInclude);

      id = R.id.senderName;
      TextView senderName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (senderName == null) {
        break missingId;
      }

      id = R.id.teaserDivider;
      // Kept as a plain View with no cast, so the divider can be any view type.
      View teaserDivider = ViewBindings.findChildViewById(rootView, id);
      if (teaserDivider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTryAgain;
      TextView tvTryAgain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTryAgain == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed; each include is passed as its binding
      // object rather than as a view.
      return new NewsDetailsBinding((CoordinatorLayout) rootView, appBar, articleErrorViewContainer,
          articleFragmentContainer, articleTeaserImage, articleTeaserText, articleTitle,
          articleUpdateDate, articleWebView, authorLabel, authorLayout, detailsLayout,
          fragmentContainer, headerLayout, pageCommunity, binding_pageCommunityAvatarInclude,
          pageCommunityGroup, pageCommunityPrivacyText, pageOrCommunityName,
          binding_senderAvatarInclude, senderName, teaserDivider, toolbar, tvTryAgain);
    }
    // getResourceName gives the package-qualified name of the first missing id, which becomes the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
