/*
 * Holds a task record: a mutable integer key, a uuid and an optional payload.
 */
package com.obleno.core.analytics.internal.model

data class AWSPinpointTask(
    var key: Int = 0,
    val uuid: String,
    val payload: String?
)
