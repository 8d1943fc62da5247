/*
 * Creates a ThreadPoolExecutor with two core threads and at most three, whose idle extras end
 * after thirty seconds, using DbThreadFactory.
 */
package app.di

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

val NetworkExecutorDefinition: org.koin.core.definition.Definition<ThreadPoolExecutor> = { ThreadPoolExecutor(2, 3, 30, TimeUnit.SECONDS, LinkedBlockingQueue(), DbThreadFactory()) }
