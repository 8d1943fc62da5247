/*
 * Exposes the ReactionDao that the resolved CoyoMemoryDatabase instance holds.
 */
package app.di

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import app.persistence.dao.ReactionDao

val MessageDaoDefinition: org.koin.core.definition.Definition<ReactionDao> = { get<CoyoMemoryDatabase>().reactionDao }
