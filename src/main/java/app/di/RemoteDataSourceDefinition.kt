package app.di

import app.repository.ImageRequestBodyFactory
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.util.FileCompressor
import kotlin.jvm.internal.Lambda

object RemoteDataSourceDefinition : Lambda<Any>(2), Function2<mk.b_2, jk.a_2, Any> {
  override fun invoke(p1: mk.b_2, p2: jk.a_2): Any {
    // Request bodies depend on the API interface and FileCompressor, both resolved unqualified
    // from the scope.
    return ImageRequestBodyFactory(p1.c(CoyoApiInterface::class, null, null) as CoyoApiInterface,
        p1.c(FileCompressor::class, null, null) as FileCompressor)
  }
}
