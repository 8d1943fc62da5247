package app.di

import com.quaranix.messenger.android.io.persistence.CoyoMemoryDatabase
import kotlin.jvm.internal.Lambda

object MemoryDatabaseDefinition : Lambda<Any>(2), Function2<mk.b_2, jk.a_2, Any> {
    override fun invoke(scope: mk.b_2, params: jk.a_2): Any =
            (scope.c(CoyoMemoryDatabase::class, null, null) as CoyoMemoryDatabase).getZDaoMemory()
}
