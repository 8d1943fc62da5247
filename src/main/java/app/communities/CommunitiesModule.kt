package app.communities

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.TypeQualifier

val module = org.koin.dsl.module {
    // Scope bound to CommunityInfoFragment holding its view model definition
    // Definitions here only resolve inside a CommunityInfoFragment scope.
    scope(TypeQualifier(CommunityInfoFragment::class)) {
        // Neither created eagerly nor overriding an existing definition.
        viewModel(null, SenderInfoViewModelDefinition)
    }
}
