/*
 * Creates a ThreadPoolExecutor with one core thread and at most three, whose idle extras end after
 * thirty seconds, using SyncerThreadFactory.
 */
package app.di

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

val BackgroundExecutorDefinition: org.koin.core.definition.Definition<ThreadPoolExecutor> = { ThreadPoolExecutor(1, 3, 30, TimeUnit.SECONDS, LinkedBlockingQueue(), SyncerThreadFactory()) }
