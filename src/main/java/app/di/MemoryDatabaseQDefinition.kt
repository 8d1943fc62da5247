package app.di

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import jk.a_2
import mk.b_2

/**
 * Exposes the memory database's getRDao result.
 */
private val MemoryDatabaseQDefinition =
    { scope: b_2, _: a_2 -> scope.c<CoyoMemoryDatabase>(CoyoMemoryDatabase::class, null, null).getRDao() }
