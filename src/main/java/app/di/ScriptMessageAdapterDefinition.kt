package app.di

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * Moshi builds the adapter by reflection or codegen for LoginEvent each time this runs.
 */
val ScriptMessageAdapterDefinition: org.koin.core.definition.Definition<JsonAdapter<app.json.LoginEvent>> = { get<Moshi>().adapter(app.json.LoginEvent::class.java) }
