package app.di

import org.koin.core.scope.Scope

class SerializerRegistrationModule(val scope: Scope) : hd.a_2() {
  override fun d(builder: hd.l_2.b_2) {
    // Maps ej.u_2 nodes to NewlineAppender.
    val `it` = NewlineAppender
    (builder as hd.o_2.a_2).a.put(ej.u_2::class.java, `it`)
  }

  override fun g(builder: hd.j_2.a_2) {
    val spansBuilder = builder as hd.k_2.a_2
    // The integer picks the span kind for each node type; keep each index paired with its node
    // class.
    spansBuilder.a.put(ej.f_2::class.java, ScopedSpanFactory(scope, 0))
    spansBuilder.a.put(ej.v_2::class.java, ScopedSpanFactory(scope, 1))
    spansBuilder.a.put(ej.w_2::class.java, ScopedSpanFactory(scope, 2))
    spansBuilder.a.put(ej.e_2::class.java, ScopedSpanFactory(scope, 3))
  }
}
