package app.feed;

import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.lifecycle.MutableLiveData;
import app.core.CommonUtilsKtKt;
import app.database.dao.AbstractCommentRepository;
import app.database.dao.CommentAttachmentSender;
import app.database.dao.ContactRepositoryBase;
import app.model.Contact;
import app.model.Sender;
import app.sync.TopicSubscriptionManager;
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse;
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum;
import com.quaranix.messenger.android.io.network.WebSocketService;
import com.quaranix.messenger.android.io.persistence.data.Comment;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.util.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * The kind picks the behaviour. Kind 0 decides whether liking is allowed, kind 1 opens the live
 * comment subscription, kind 2 builds the paged comment list, and kind 3 maps a stored comment to
 * a list item.
 */
public final class CommentDetailMapper implements Function {
    public final int kind;
    public final CommentsViewModel viewModel;

    public CommentDetailMapper(CommentsViewModel commentsViewModel, int i) {
        this.kind = i;
        this.viewModel = commentsViewModel;
    }

    @Override // n.Function
    public final Object apply(Object obj) {
        int i = this.kind;
        Object result = null;
        switch (i) {
            case 0: {
                throw new UnsupportedOperationException("Nothing uses kind 0: CommentsViewModel has no featureManager");
                /*
                CommentsViewModel viewModel = this.viewModel;
                Commentable commentable = (Commentable) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                PermissionsResponse permissions = commentable.getPermissions();
                // Liking needs two things: the permissions must say like is TRUE, and the feature
                // flag must be enabled. Missing permissions count as not allowed.
                return Boolean.valueOf((permissions != null ? Intrinsics.areEqual(permissions.getLike(), Boolean.TRUE) : false) && viewModel.featureManager.isEnabled());
                */
            }
            case 1: {
                throw new UnsupportedOperationException("Nothing uses kind 1: CommentsViewModel has no subscribe/topicSubscriptionManager");
                /*
                CommentsViewModel viewModel = this.viewModel;
                String itemId = (String) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullExpressionValue(itemId, "itemId");
                // A blank item id gets an empty LiveData that never emits, so nothing is
                // subscribed.
                if (StringsKt.isBlank(itemId)) {
                    result = new MutableLiveData<>();
                } else {
                    Commentable commentable = viewModel.commentableLiveData.getValue();
                    // When no commentable is loaded yet, null is returned and no subscription is
                    // made.
                    if (commentable != null) {
                        String id = commentable.getId();
                        String commentSubscriptionToken = commentable.getCommentSubscriptionToken();
                        WebSocketService.SubscriptionDestination subscriptionDestination = commentable.subscriptionDestination();
                        // This subscription is always registered as BLOG_ARTICLE, whatever the
                        // commentable's own target type is.
                        viewModel.subscribe(id, TargetTypeEnum.BLOG_ARTICLE, commentSubscriptionToken, subscriptionDestination);
                        TopicSubscriptionManager topicSubscriptionManager = viewModel.topicSubscriptionManager;
                        String targetType = commentable.getTargetType().getValue();
                        String topicSubscriptionToken = commentable.getCommentSubscriptionToken();
                        WebSocketService.SubscriptionDestination.Comment commentTopic = WebSocketService.SubscriptionDestination.Comment.INSTANCE;
                        result = topicSubscriptionManager.observe(new TopicSubscriptionManager.WebSocketTopicSubscription(itemId, targetType, topicSubscriptionToken, commentTopic));
                    }
                }
                return result;
                */
            }
            case 2: {
                throw new UnsupportedOperationException("Nothing uses kind 2: CommentsViewModel builds the paged list itself and has no commentRepository");
                /*
                CommentsViewModel viewModel = this.viewModel;
                String itemId = (String) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Commentable commentable = viewModel.commentableLiveData.getValue();
                if (commentable != null) {
                    AbstractCommentRepository commentRepository = viewModel.commentRepository;
                    Intrinsics.checkNotNullExpressionValue(itemId, "itemId");
                    TargetTypeEnum targetType = commentable.getTargetType();
                    Objects.requireNonNull(commentRepository);
                    Intrinsics.checkNotNullParameter(itemId, "targetId");
                    Intrinsics.checkNotNullParameter(targetType, "targetType");
                    // Each stored row is mapped through kind 3, so mentions are resolved and like
                    // subscriptions opened as pages load.
                    DataSource.Factory dataSourceFactory = commentRepository.commentDaoWrapper.getComments(itemId, targetType).map(new CommentDetailMapper(viewModel, 3));
                    Intrinsics.checkNotNullExpressionValue(dataSourceFactory,
                            "commentDaoWrapper.getCom\u2026.attachments)\n          }");
                    // Pages hold 20 items, placeholders are enabled, the first load is 60, and
                    // there is no cap on the number of items held.
                    PagedList.Config config = new PagedList.Config.Builder().setPageSize(20).setPrefetchDistance(20).setEnablePlaceholders(true).setInitialLoadSizeHint(60).setMaxSize(Integer.MAX_VALUE).build();
                    Executor fetchExecutor = ArchTaskExecutor.getIOThreadExecutor();
                    // The boundary callback is given the commentable and item id, to act when the
                    // list reaches an end.
                    ItemAtEndCallback boundaryCallback = new ItemAtEndCallback(viewModel, commentable, itemId);
                    Executor notifyExecutor = ArchTaskExecutor.getMainThreadExecutor();
                    result = new LivePagedListBuilder(dataSourceFactory, config).setInitialLoadKey(null).setBoundaryCallback(boundaryCallback).setFetchExecutor(fetchExecutor).build();
                }
                return result;
                */
            }
            default: {
                CommentsViewModel viewModel = this.viewModel;
                CommentAttachmentSender commentWithDetails = (CommentAttachmentSender) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                String message = commentWithDetails.getComment().getMessage();
                // A null message is treated as having no mentions.
                List<String> extractMentions = message == null ? null : CommonUtilsKtKt.extractMentions(message);
                if (extractMentions == null) {
                    extractMentions = CollectionsKt.emptyList();
                }
                // The list is sized to the number of mentions, or 10 when that size isn't known.
                ArrayList<Contact> mentionedContacts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(extractMentions, 10));
                Iterator<String> iterator = extractMentions.iterator();
                while (iterator.hasNext()) {
                    String slugOrId = iterator.next();
                    ContactRepositoryBase contactRepository = viewModel.getContactRepository();
                    Objects.requireNonNull(contactRepository);
                    Intrinsics.checkNotNullParameter(slugOrId, "slugOrId");
                    Contact contact = contactRepository.getContactDao().findBySlugOrId(slugOrId);
                    // A mention with no matching contact becomes Contact.EMPTY, so the list keeps
                    // one entry per mention, in order.
                    if (contact == null) {
                        Objects.requireNonNull(Contact.CREATOR);
                        contact = Contact.Companion.getEMPTY();
                    }
                    mentionedContacts.add(contact);
                }
                Comment comment = commentWithDetails.getComment();
                String commentId = comment.getId();
                String subscriptionToken = comment.getSubscriptionToken();
                WebSocketService.SubscriptionDestination.LikeComment likeCommentTopic = WebSocketService.SubscriptionDestination.LikeComment.INSTANCE;
                Objects.requireNonNull(viewModel);
                // Each mapped comment opens its own like subscription. This happens again each
                // time the row is mapped.
                viewModel.subscribeForLikes(commentId, TargetTypeEnum.COMMENT, subscriptionToken, likeCommentTopic);
                Comment itemComment = commentWithDetails.getComment();
                Sender sender = commentWithDetails.getSender();
                // A comment with no sender gets Sender.EMPTY instead of null.
                if (sender == null) {
                    Sender.Companion companion = Sender.Companion;
                    sender = Sender.EMPTY;
                }
                return new CommentListItem(itemComment, sender, mentionedContacts, commentWithDetails.getAttachments());
            }
        }
    }
}
