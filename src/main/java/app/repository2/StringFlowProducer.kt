package app.repository2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

class StringFlowProducer(
  private val repository: TranslationsRepositoryImpl,
  private val resourceId: Int,
  private val formatArgs: Array<out Any>,
) {

  suspend fun produceString(scope: ProducerScope<String>) {
    // The arguments are copied here so later changes to the caller's array cannot alter the
    // formatted text.
    val args = formatArgs.clone()

    val callback: (String) -> Unit = {
      scope.trySend(it)
    }

    // A zero resource id yields an empty string; anything else is resolved off the main thread
    if(resourceId == 0) {
      callback("")
    } else {
      CoroutineScope(Dispatchers.IO).launch {
        getSingleString(repository, resourceId, callback, args)
      }
    }

    // Keeps the producer open until the collector cancels, so a value sent later from the IO
    // coroutine still arrives.
    scope.awaitClose {  }

  }

}
