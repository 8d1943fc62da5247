package app.di

import app.script.ScriptMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * Moshi builds the adapter by reflection or codegen for ScriptMessage each time this runs.
 */
val ScriptMessageAdapterDefinition: org.koin.core.definition.Definition<JsonAdapter<app.script.ScriptMessage>> = { get<Moshi>().adapter(app.script.ScriptMessage::class.java) }
