/*
 * Registers Koin definitions inside the ContentAppFragment scope, so each scoped object is shared
 * by everything resolved within one fragment scope, while the view model and adapter definition
 * are rebuilt on each request.
 */
package app.ui.observers

import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.EventBridge
import app.ui.decoration.BottomItemDecoration
import app.ui.decoration.ContactsConfig
import app.ui.viewholder.HomepageWidgetAdapter
import org.koin.core.qualifier.named
import org.koin.dsl.module

val contentAppModule = module {
    scope<ContentAppFragment> {
        // The appId is supplied as a parameter at resolution time, and the last constructor
        // argument is the dispatcher qualified as "ApiDispatcher".
        factory { (appId: String?) ->
            ContentAppViewModel(appId, get(), get(), get(), get(), get(named("ApiDispatcher")))
        }
        // This qualified decoration and the unqualified one below are separate instances, each
        // single within the scope.
        scoped(named("AttachmentSpacing")) { BottomItemDecoration() }
        scoped { EventBridge(get(named("JsonAdapterScriptMessage")), get()) }
        factory { ContentAppAdapterDefinition(this, it) }
        scoped { LinearLayoutManager(get()) }
        scoped { ContactsConfig() }
        scoped { BottomItemDecoration() }
    }
}
