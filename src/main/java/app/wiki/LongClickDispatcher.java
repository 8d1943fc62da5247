/*
 * Long-click listener that opens a likes dialog for whatever item a details screen is showing, or
 * hands the click back to a message text view. Each constructor stores its owner and fixes the
 * type that onLongClick switches on, so the cast in each branch matches the object stored. The
 * wiki and news branches go through the screen's AppNavigator with a fragment, while the file and
 * timeline branches call the activity's cache with the activity itself.
 */
package app.wiki;

import android.view.View;

import com.quaranix.messenger.android.feature.AppNavigator;
import com.quaranix.messenger.android.feature.fileDetails.FileDetailsActivity;
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsActivity;
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum;
import com.quaranix.messenger.android.io.persistence.data.FileDetails;
import com.quaranix.messenger.android.io.persistence.data.WikiArticle;

import app.ui3.MessageTextView;

import app.feed.NewsDetailsFragment;

import app.repository2.Resource;

import app.chat.storage.NewsItem;

import app.model.News;

import app.model.TimelineItem;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class LongClickDispatcher implements View.OnLongClickListener {
	// Selects which screen's long-click handling this instance runs.
	public final int type;
	/**
	 * Holds the fragment, activity or view given to the constructor; its class is implied by type.
	 */
	public final Object owner;

	@Override
	public final boolean onLongClick(View view) {
		String articleId;
		String str = "";
		boolean handled = true;
		switch (this.type) {
			case 0:
				WikiDetailsFragment wikiDetailsFragment = (WikiDetailsFragment) this.owner;
				Intrinsics.checkNotNullParameter(wikiDetailsFragment, "this$0");
				AppNavigator navigator = wikiDetailsFragment.getNavigator();
				TargetTypeEnum targetTypeEnum = TargetTypeEnum.WIKI_ARTICLE;
				WikiArticle wikiArticle = wikiDetailsFragment.getArticle();
				// With no article or no article id, the dialog is still opened, with an empty id.
				if (!(wikiArticle == null || (articleId = wikiArticle.getId()) == null)) {
					str = articleId;
				}
				navigator.openLikesDialogForFragment(wikiDetailsFragment, targetTypeEnum, str);
				return true;
			case 1:
				FileDetailsActivity fileDetailsActivity = (FileDetailsActivity) this.owner;
				int defaultFlags = FileDetailsActivity.DEFAULT_FLAGS;
				Intrinsics.checkNotNullParameter(fileDetailsActivity, "this$0");
				Resource<FileDetails> resource = fileDetailsActivity.getViewModel().getFileDetails().getValue();
				if (resource != null) {
					FileDetails data = resource.getData();
					if (data != null) {
						fileDetailsActivity.getCache().showLikesDialogForActivity(fileDetailsActivity, TargetTypeEnum.FILE, data.getId());
						return handled;
					}
				}
				// Returning false when the file details value has no data leaves the long click
				// unconsumed, so the view's other long-click handling can run.
				return false;
			case 2:
				NewsDetailsFragment newsDetailsFragment = (NewsDetailsFragment) this.owner;
				Intrinsics.checkNotNullParameter(newsDetailsFragment, "this$0");
				AppNavigator navigator2 = newsDetailsFragment.getNavigator();
				TargetTypeEnum targetTypeEnum2 = TargetTypeEnum.BLOG_ARTICLE;
				NewsItem newsItem = newsDetailsFragment.sessionHelper;
				News news;
				String newsId;
				// Any missing link among sessionHelper, its news or the news id falls back to the
				// empty string, as in the wiki branch.
				if (!(newsItem == null || (news = newsItem.getNews()) == null || (newsId = news.getId()) == null)) {
					str = newsId;
				}
				navigator2.openLikesDialogForFragment(newsDetailsFragment, targetTypeEnum2, str);
				return handled;
			case 3:
				TimelineDetailsActivity timelineDetailsActivity = (TimelineDetailsActivity) this.owner;
				int flagNone = TimelineDetailsActivity.FLAG_NONE;
				Intrinsics.checkNotNullParameter(timelineDetailsActivity, "this$0");
				TimelineItem.TimelineItemWithAttachment timelineItemWithAttachment = timelineDetailsActivity.getCurrentItem();
				TimelineItem timelineItem;
				if (!(timelineItemWithAttachment == null || (timelineItem = timelineItemWithAttachment.getTimelineItem()) == null)) {
					timelineDetailsActivity.getCache().showLikesDialogForActivity(timelineDetailsActivity, timelineItem.getTargetType(), timelineItem.getRealTargetId());
				}
				// The click counts as consumed even when no timeline item is loaded and no dialog
				// is shown.
				return handled;
			default:
				MessageTextView timelineMessageTextView = (MessageTextView) this.owner;
				int defaultState = MessageTextView.DEFAULT_STATE;
				Intrinsics.checkNotNullParameter(timelineMessageTextView, "this$0");
				// The result is whatever the text view's own long-click handling returns.
				return timelineMessageTextView.performLongClick();
		}
	}

	public LongClickDispatcher(FileDetailsActivity fileDetailsActivity) {
		this.type = 1;
		this.owner = fileDetailsActivity;
	}

	public LongClickDispatcher(TimelineDetailsActivity timelineDetailsActivity) {
		this.type = 3;
		this.owner = timelineDetailsActivity;
	}

	/**
	 * Type 4 has no case label, so this owner reaches the default branch.
	 */
	public LongClickDispatcher(MessageTextView timelineMessageTextView) {
		this.type = 4;
		this.owner = timelineMessageTextView;
	}

	public LongClickDispatcher(WikiDetailsFragment wikiDetailsFragment) {
		this.type = 0;
		this.owner = wikiDetailsFragment;
	}

	public LongClickDispatcher(NewsDetailsFragment newsDetailsFragment) {
		this.type = 2;
		this.owner = newsDetailsFragment;
	}
}
