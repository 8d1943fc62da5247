/*
 * Exposes the TimelineDao that the resolved CoyoMemoryDatabase instance holds.
 */
package app.di

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import app.persistence.dao.TimelineDao

val StoreDaoDefinition: org.koin.core.definition.Definition<TimelineDao> = { get<CoyoMemoryDatabase>().timelineDao }
