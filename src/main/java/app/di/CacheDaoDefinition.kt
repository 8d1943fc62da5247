/*
 * Exposes the PageDao that the resolved CoyoMemoryDatabase instance holds.
 */
package app.di

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import app.persistence.dao.PageDao

val CacheDaoDefinition: org.koin.core.definition.Definition<PageDao> = { get<CoyoMemoryDatabase>().pageDao }
