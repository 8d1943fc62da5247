package app.timeline

import androidx.lifecycle.g0_2

/**
 * Each call returns a new holder that already contains 0, so consumers never observe an empty
 * counter.
 */
object CounterLiveDataFactory : Function2<mk.b_2, jk.a_2, g0_2<Int>> {
    override fun invoke(single: mk.b_2, it: jk.a_2): g0_2<Int> {
        return g0_2<Int>().apply { m(0) }
    }
}
