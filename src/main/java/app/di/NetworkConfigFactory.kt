package app.di

import app.network.interceptors.ConditionalLoggingInterceptor
import org.koin.core.scope.Scope
import okhttp3.logging.HttpLoggingInterceptor

import org.koin.core.parameter.ParametersHolder

/**
 * A Kotlin lambda function of the type (Scope, ParametersHolder) -> ConditionalLoggingInterceptor,
 * used to create a ConditionalLoggingInterceptor around an HttpLoggingInterceptor with level NONE.
 */
val NetworkConfigFactory: Function2<Scope, ParametersHolder, ConditionalLoggingInterceptor> =
    { _, _ ->
        val loggingInterceptor = HttpLoggingInterceptor(RecordConverter.MESSAGE_LOGGER)
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        ConditionalLoggingInterceptor(loggingInterceptor)
    }
