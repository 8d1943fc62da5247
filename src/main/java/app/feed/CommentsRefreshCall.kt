package app.feed

import app.repository.CommentsInteractor
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum

/**
 * getComments as the comment screens name its arguments: the comments of the targets in the place
 * of use (usagePlace, the sender); force drops the stored comments of the targets first, so the
 * list is reloaded instead of served from what is stored.
 */
internal suspend fun CommentsInteractor.getComments(
    targetType: TargetTypeEnum,
    usagePlace: String,
    targetIds: List<String>,
    force: Boolean
) = getComments(targetType, usagePlace, targetIds, replaceExisting = force)
