package app.di

import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import kotlin.jvm.internal.Lambda

object DatabaseDefinition : Lambda<Any>(2), Function2<mk.b_2, jk.a_2, Any> {
    /**
     * Hands out the DAO, so the CoyoDatabase itself must be resolvable in the scope.
     */
    override fun invoke(scope: mk.b_2, params: jk.a_2): Any =
            (scope.c(CoyoDatabase::class, null, null) as CoyoDatabase).getEFourthDao()
}
