/*
 * Resolves an a_2, calls its a with an ErrorResponses over this scope, and returns build()'s
 * result.
 */
package app.di

import hd.e_2.a_2
import org.koin.core.scope.Scope

class OkHttpClientDefinition : Function2<Scope, jk.a_2, Any>
{
    override fun invoke(p1: Scope, p2: jk.a_2): Any {

        return p1.get<a_2>()
            .a(ErrorResponses(p1))
            .build()
    }
}
