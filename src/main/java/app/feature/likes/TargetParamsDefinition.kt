/*
 * A Koin definition that builds a LikeTarget from the strings registered under the targetId and
 * targetType qualifiers.
 */
package app.feature.likes

import app.model.LikeTarget
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

internal val targetParams: Definition<LikeTarget> = {
    LikeTarget(
        id = get<String>(named("targetId")),
        type = get<String>(named("targetType"))
    )
}
