/*
 * Builds the body of a flow that loads the widgets matching query through the repository's
 * widgetDao, converts each one to a WidgetEntry with prepareWidgetUiModel, and emits the finished
 * list once. invokeSuspend is a resumable state machine: label records where it stopped, and
 * collector and the spill fields keep the repository, list, iterator and collector across each
 * suspension. invoke and create both make a fresh instance holding the collector, so each run
 * starts at label 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package widget.repository

import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.FlowCollector
import app.persistence.dao.TagDao
import app.model.Widget
import app.widgets.WidgetEntry

internal class GetWidgetsFlowLambda(
    @JvmField val repository: WidgetRepositoryImpl,
    @JvmField val query: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<FlowCollector<Any?>, Continuation<Unit>?, Any?> {
    @JvmField var firstSpill: Any? = null
    @JvmField var secondSpill: Any? = null
    @JvmField var thirdSpill: Any? = null
    @JvmField var fourthSpill: Any? = null
    @JvmField var label: Int = 0
    /**
     * Holds the FlowCollector before the loop, then the repository during the loop; it is nulled
     * before emitting.
     */
    @JvmField var collector: Any? = null

    override fun invoke(flowCollector: FlowCollector<Any?>, continuation: Continuation<Unit>?): Any? {
        val lambda = GetWidgetsFlowLambda(repository, query, continuation as Continuation<Any?>?)
        lambda.collector = flowCollector
        return lambda.invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val repo: WidgetRepositoryImpl
        val flowCollector: FlowCollector<Any?>
        val iterator: Iterator<*>
        val destination: MutableCollection<WidgetEntry>
        // Labels: 0 start, 1 after loading the raw widgets, 2 after preparing one widget, 3 after emitting
        when (label) {
            // Label 1 lands here too, so the list setup below runs whether listWidgets returned at
            // once or resumed later.
            0, 1 -> {
                val loaded: Any?
                if (label == 0) {
                    result.getOrThrow()
                    flowCollector = collector as FlowCollector<Any?>
                    val widgetDao: TagDao = repository.widgetDao
                    collector = flowCollector
                    label = 1
                    // Label is set to 1 before the call, so if listWidgets suspends, resumption
                    // enters the 0, 1 branch and takes the list from result.
                    loaded = widgetDao.listWidgets(query, this)
                    if (loaded === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    flowCollector = collector as FlowCollector<Any?>
                    loaded = result.getOrThrow()
                }
                val rawWidgets = loaded as List<Widget>
                repo = repository
                // rawWidgets is a List, so the capacity equals its size, for example 4 widgets
                // give 4. The 10 applies only to an iterable that is not a collection.
                destination = ArrayList<WidgetEntry>(rawWidgets.collectionSizeOrDefault(10))
                iterator = rawWidgets.iterator()
            }
            2 -> {
                val target = fourthSpill as MutableCollection<WidgetEntry>
                flowCollector = thirdSpill as FlowCollector<Any?>
                iterator = secondSpill as Iterator<*>
                destination = firstSpill as MutableCollection<WidgetEntry>
                repo = collector as WidgetRepositoryImpl
                // Adds the entry that prepareWidgetUiModel produced after suspending, then falls
                // into the loop for the next widget.
                target.add(result.getOrThrow() as WidgetEntry)
            }
            3 -> {
                result.getOrThrow()
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // An empty widget list skips the loop and emits an empty list.
        while (iterator.hasNext()) {
            val raw = iterator.next() as Widget
            // Every local the loop needs is saved before the call, because a suspension returns
            // out of this method and label 2 restores them from these fields.
            collector = repo
            firstSpill = destination
            secondSpill = iterator
            thirdSpill = flowCollector
            fourthSpill = destination
            label = 2
            val prepared = repo.prepareWidgetUiModel(raw, this)
            if (prepared === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            // Reached only when prepareWidgetUiModel returned without suspending.
            destination.add(prepared as WidgetEntry)
        }

        val list = destination as List<WidgetEntry>
        collector = null
        firstSpill = null
        secondSpill = null
        thirdSpill = null
        fourthSpill = null
        label = 3
        // Emit with this lambda as the continuation to resume at label 3
        if (suspend { flowCollector.emit(list) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        return Unit
    }

    /**
     * Makes a fresh instance for a new start. The value argument becomes the collector read at
     * label 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = GetWidgetsFlowLambda(repository, query, completion as Continuation<Any?>)
        lambda.collector = value
        return lambda as Continuation<Unit>
    }
}
