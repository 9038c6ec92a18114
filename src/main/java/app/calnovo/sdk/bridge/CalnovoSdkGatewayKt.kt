package app.calnovo.sdk.bridge

import rx.Emitter

/**
 * Every wrapper emits at most one value before completing, so buffering never grows.
 */
internal val BACKPRESSURE_POLICY = Emitter.BackpressureMode.BUFFER
