/*
 * Loads one sender by id and reports it to a flow collector as a Resource: Loading first, then one
 * Success or Error. The call runs inside ConnectivityChecker.retry.
 */
package app.repository2

import app.model.Sender
import app.sync.ConnectivityChecker
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.CancellationException

internal class FetchSenderDetailsFlow(
    private val repository: FileDetailsRepository,
    private val senderId: String
) : suspend (FlowCollector<Resource<Sender>>) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<Resource<Sender>>) {
        collector.emit(Resource.Loading(null))
        try {
            ConnectivityChecker.retry{
                val response = repository.apiInterface.getSenderById(senderId)
                // A failed HTTP status gives its message; success with a null body gives a fixed
                // no data error.
                val resource: Resource<Sender> = when {
                    !response.isSuccessful -> Resource.Error(response.message())
                    response.body() != null -> Resource.Success(response.body()!!.toSender())
                    else -> Resource.Error("no data", null)
                }
                collector.emit(resource)
            }
        } catch (ex: Exception) {
            if (ex !is CancellationException){
                repository.errorHandler5.handle(ex)
                // Collectors also get an Error after a thrown exception, with an empty message
                // when none is available.
                collector.emit(Resource.Error(ex.localizedMessage ?: "", null))
            }
        }
    }
}
