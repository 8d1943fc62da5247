/*
 * Provides a Moshi adapter for List<SectionResponse>. Types.newParameterizedType keeps the element
 * type, which List::class.java alone would lose to erasure.
 */
package app.di

import com.quaranix.messenger.android.io.model.receive.SectionResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

val SectionListAdapterDefinition: org.koin.core.definition.Definition<JsonAdapter<List<com.quaranix.messenger.android.io.model.receive.SectionResponse>>> = { get<Moshi>().adapter(Types.newParameterizedType(List::class.java, com.quaranix.messenger.android.io.model.receive.SectionResponse::class.java)) }
