/*
 * A Koin definition that reads the key_id argument from the likes sheet fragment, or null when
 * absent.
 */
package app.feature.likes

import org.koin.core.definition.Definition

internal val keyId: Definition<String?> = {
    (get<LikesBottomSheetDialogFragment>().arguments?.getString("key_id"))
}
