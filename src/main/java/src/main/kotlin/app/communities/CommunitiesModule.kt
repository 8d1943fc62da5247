package app.communities

val module = com.serjltt.moshi.adapters.c_2.e { moduleDsl: ik.a_2 ->
    // Scope bound to CommunityInfoFragment holding its view model definition
    val scopeQualifier = kk.c_2(CommunityInfoFragment::class)
    // Definitions here only resolve inside a CommunityInfoFragment scope.
    val scopeDsl = androidx.appcompat.widget.v_2(scopeQualifier, moduleDsl.f)
    // Neither created eagerly nor overriding an existing definition.
    val options = fk.d_2(false, false)
    val definition = fk.a_2(
        scopeDsl.m as kk.a_2,
        CommunityViewModel::class,
        null,
        SenderInfoViewModelDefinition,
        fk.c_2.Factory,
        emptyList(),
        options
    )
    sd.d_2.d(scopeDsl.n as HashSet<fk.a_2<*>>, definition)
    x8.k5_2.h(definition)
    // The scope qualifier is registered with the module so the scope can be opened.
    moduleDsl.e.add(scopeQualifier)
}
