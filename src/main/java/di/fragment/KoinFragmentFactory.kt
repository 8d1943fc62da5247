/*
 * A FragmentFactory that asks Koin for the fragment class named by className, from the given scope
 * if there is one and otherwise from the global Koin container. If neither defines that class, it
 * falls back to the default reflective instantiate.
 */
package di.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import org.koin.core.Koin
import koin.KoinOwner
import org.koin.core.scope.Scope

class KoinFragmentFactory(
    val scope: Scope? = null
) : FragmentFactory(), KoinOwner {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val clazz = Class.forName(className).kotlin
        val instance = if (scope != null) {
            scope.getOrNull<Fragment>(clazz, null, null)
        } else {
            getKoin().getOrNull<Fragment>(clazz, null, null)
        }
        return (instance ?: super.instantiate(classLoader, className)) as Fragment
    }

    override fun getKoin(): Koin = super.getKoin()
}
