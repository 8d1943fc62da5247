/*
 * Abstract data-binding holder for the blog article list item layout, with typed references to ten
 * of its views and a titleData LiveData for a subclass to bind. The static inflate and bind
 * factories pass the work to ViewDataBinding with the adapter_item_widget_blog_article layout,
 * which builds the concrete binding for that layout, and cast the result to this type. Subclasses
 * must implement setTitleData, and getTitleData returns whatever was last stored in mTitleData.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;

import com.quaranix.esa.engage.android.R;
import com.google.android.material.textview.MaterialTextView;

public abstract class BlogArticleWidgetBinding extends ViewDataBinding {

	@NonNull
	public final AppCompatImageView blogArticleImage;

	@NonNull
	public final ConstraintLayout blogArticleItemLayout;

	@NonNull
	public final MaterialTextView blogArticlePublishedDate;

	@NonNull
	public final MaterialTextView blogArticleReadMore;

	@NonNull
	public final MaterialTextView blogArticleSenderName;

	@NonNull
	public final MaterialTextView blogArticleSource;

	@NonNull
	public final MaterialTextView blogArticleTeaserText;

	@NonNull
	public final MaterialTextView blogArticleTitle;

	@NonNull
	public final ConstraintLayout blogParentView;

	@NonNull
	public final MaterialTextView blogArticleCounter;

	/**
	 * Assigning this public field directly registers nothing and marks nothing dirty. setTitleData
	 * in the subclass both stores it and schedules a rebind.
	 */
	public LiveData<String> mTitleData;

	/**
	 * The views arrive already located and cast by the concrete subclass. _localFieldCount is the
	 * number of observable slots that subclass tracks.
	 */
	public BlogArticleWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
			AppCompatImageView blogArticleImage, ConstraintLayout blogArticleItemLayout,
			MaterialTextView blogArticlePublishedDate, MaterialTextView blogArticleReadMore,
			MaterialTextView blogArticleSenderName, MaterialTextView blogArticleSource,
			MaterialTextView blogArticleTeaserText, MaterialTextView blogArticleTitle,
			ConstraintLayout blogParentView, MaterialTextView blogArticleCounter) {
		super(_bindingComponent, _root, _localFieldCount);
		this.blogArticleImage = blogArticleImage;
		this.blogArticleItemLayout = blogArticleItemLayout;
		this.blogArticlePublishedDate = blogArticlePublishedDate;
		this.blogArticleReadMore = blogArticleReadMore;
		this.blogArticleSenderName = blogArticleSenderName;
		this.blogArticleSource = blogArticleSource;
		this.blogArticleTeaserText = blogArticleTeaserText;
		this.blogArticleTitle = blogArticleTitle;
		this.blogParentView = blogParentView;
		this.blogArticleCounter = blogArticleCounter;
	}

	/**
	 * Implementations store the LiveData in mTitleData and bind its value into the layout; null is
	 * allowed.
	 */
	public abstract void setTitleData(@Nullable LiveData<String> titleData);

	@NonNull
	public static BlogArticleWidgetBinding inflate(@NonNull LayoutInflater inflater,
	                                               @Nullable ViewGroup root,
	                                               boolean attachToRoot) {
		// the default component is read but not passed on
		DataBindingComponent component = DataBindingUtil.getDefaultComponent();
		// The cast holds only when the binding built for this layout extends this class. root may
		// be null when attachToRoot is false.
		return (BlogArticleWidgetBinding) ViewDataBinding.inflateInternal(inflater,
			R.layout.adapter_item_widget_blog_article, root, attachToRoot, null);
	}

	public static BlogArticleWidgetBinding bind(@NonNull View view) {
		// the default component is read but not passed on
		DataBindingComponent component = DataBindingUtil.getDefaultComponent();
		// view has to be the root of a tree inflated from adapter_item_widget_blog_article for the
		// cast to succeed.
		return ((BlogArticleWidgetBinding) ViewDataBinding.bind(null, view,
			R.layout.adapter_item_widget_blog_article));
	}

	@Nullable
	public LiveData<String> getTitleData() {
		// Returns null until setTitleData has been called with a value.
		return mTitleData;
	}
}
