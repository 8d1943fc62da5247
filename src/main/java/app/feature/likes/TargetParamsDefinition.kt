package app.feature.likes

import app.model.LikeTarget
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

/**
 * Both ids must be bound as named strings or creation fails.
 */
internal val targetParams: Definition<LikeTarget> = {
    LikeTarget(
        targetId = get<String>(named("targetId")),
        targetType = get<String>(named("targetType"))
    )
}
