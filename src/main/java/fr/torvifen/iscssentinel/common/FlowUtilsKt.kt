/*
 * Launches a coroutine in the given scope that collects the flow and hands each value to
 * collector. Collection ends when the flow completes or when the scope is cancelled.
 */
@file:JvmName("FlowUtilsKt")

package fr.torvifen.iscssentinel.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

fun <T> bindFlow(flow: Flow<T>, scope: CoroutineScope, collector: (value: T) -> Unit) {
    scope.launch {
        flow.onEach {
            collector(it)
        }.collect()
    }
}

/**
 * The extension and the top-level function have identical JVM signatures, with the receiver as the
 * first parameter, so one of them needs a distinct JVM name.
 */
@JvmName("bindFlowOf")
fun <T> Flow<T>.bindFlow(scope: CoroutineScope, collector: (value: T) -> Unit) = bindFlow(this, scope, collector)
