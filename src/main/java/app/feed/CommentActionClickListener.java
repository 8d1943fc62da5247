/*
 * Handles clicks on the actions of one comment row for a CommentViewHolder and its
 * CommentListItem, with kind selecting the action. Kind 0 builds an EditCommentBottomSheet whose
 * own listener is this class at kind 3, and hands it to y1 with the holder fragment's child
 * FragmentManager. Kind 1 opens the likes dialog for the comment, kind 2 reports the comment as
 * selected, and kind 3 forwards the comment id as a URL click. Kinds 2 and 3 cast the holder's
 * fragment to SelectionListener or UrlClickListener, so that fragment must implement the matching
 * interface or the click throws ClassCastException.
 */
package app.feed;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.navigation2.BaseFragment;
import com.quaranix.messenger.android.feature.AppNavigator;
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum;
import if_.Intrinsics;

public final class CommentActionClickListener implements View.OnClickListener {
    public final int kind;
    public final CommentViewHolder viewHolder;
    public final CommentListItem comment;

    public CommentActionClickListener(CommentViewHolder commentViewHolder, CommentListItem commentListItem, int i) {
        this.kind = i;
        this.viewHolder = commentViewHolder;
        this.comment = commentListItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Stays null unless the holder's fragment is a BaseFragment; when it stays null, kind 1
        // does nothing.
        BaseFragment baseFragment = null;
        switch (this.kind) {
            case 0: {
                CommentViewHolder viewHolder = this.viewHolder;
                CommentListItem comment = this.comment;
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                Intrinsics.checkNotNullParameter(comment, "$comment");
                // The sheet gets a new listener of kind 3 for the same holder and comment, so a
                // click handled in the sheet runs the default branch below.
                DialogFragment editCommentBottomSheet = new EditCommentBottomSheet(new CommentActionClickListener(viewHolder, comment, 3));
                FragmentManager childFragmentManager = viewHolder.fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "fragment.childFragmentManager");
                Intrinsics.checkNotNullParameter(childFragmentManager, "fragmentManager");
                editCommentBottomSheet.y1(childFragmentManager, "EditCommentBottomSheetFragment");
                return;
            }
            case 1: {
                CommentViewHolder viewHolder = this.viewHolder;
                CommentListItem comment = this.comment;
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                Fragment fragment = viewHolder.fragment;
                // A fragment that is not a BaseFragment, or one whose AppNavigator is null, gets
                // no likes dialog and raises no error.
                if (fragment instanceof BaseFragment) {
                    baseFragment = (BaseFragment) fragment;
                }
                if (baseFragment != null) {
                    AppNavigator appNavigator = baseFragment.getAppNavigator();
                    if (appNavigator != null) {
                        appNavigator.showLikesDialogForFragment(viewHolder.fragment, TargetTypeEnum.COMMENT, comment.comment.id);
                        return;
                    }
                    return;
                }
                return;
            }
            case 2: {
                CommentViewHolder viewHolder = this.viewHolder;
                CommentListItem comment = this.comment;
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                ((SelectionListener) viewHolder.fragment).onSelected(comment);
                return;
            }
            default: {
                CommentViewHolder viewHolder = this.viewHolder;
                CommentListItem comment = this.comment;
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                Intrinsics.checkNotNullParameter(comment, "$comment");
                ((UrlClickListener) viewHolder.fragment).onUrlClicked(comment.comment.id);
                return;
            }
        }
    }
}
