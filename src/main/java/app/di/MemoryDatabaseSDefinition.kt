package app.di

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import jk.a_2
import mk.b_2

/**
 * Exposes the memory database's getKDao result, so this DAO shares that database instance.
 */
private val MemoryDatabaseSDefinition = { scope: b_2, _: a_2 ->
    scope.c<CoyoMemoryDatabase>(CoyoMemoryDatabase::class, null, null).getKDao()
}
