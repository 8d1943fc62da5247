/*
 * A Koin definition that reads the key_type argument from the likes sheet fragment, or null when
 * absent.
 */
package app.feature.likes

import org.koin.core.definition.Definition

internal val keyType: Definition<String?> = {
    (get<LikesBottomSheetDialogFragment>().arguments?.getString("key_type"))
}
