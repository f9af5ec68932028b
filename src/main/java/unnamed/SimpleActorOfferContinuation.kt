/*
 * Drains a channel for a counted offer. simpleActorOffer keeps taking one message, passing it to
 * the consumer and decrementing the ticket's AtomicInteger until that counter reaches zero.
 * receive claims cells by incrementing a shared index and maps each index to a segment and cell.
 * It then either returns an element at once or suspends through a registration that retries on
 * fresh indices.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.ensureActive

internal suspend fun simpleActorOffer(ticket: i38<Any?>) {
    // the offered message must already have been counted
    check((ticket.d.a as AtomicInteger).get() > 0)
    // With a count of 2, two messages are handled. If an increment arrives during the first
    // message, the count goes 2, 3, 2, 1, 0 and a third message is taken.
    while (true) {
        ticket.a.coroutineContext.ensureActive()
        val consumer = ticket.b
        val msg = receive(ticket.c)
        consumer(msg)
        // release
        if ((ticket.d.a as AtomicInteger).decrementAndGet() == 0) {
            break
        }
    }
}

/** Takes the next element from [channel], suspending while none is available. */
private suspend fun receive(channel: j70): Any? {
    val receivers = j70.z
    var segment = j70.D.get(channel) as gp0
    while (!channel.z()) {
        val index = receivers.getAndIncrement(channel)
        // Indices fill segments in order. If o70.b is 4, index 10 gives segmentId 2 and cell 2.
        val segmentId = index / o70.b
        val cell = (index % o70.b).toInt()
        if (segment.x != segmentId) {
            // A null from channel.p restarts the loop, which claims a fresh index.
            segment = channel.p(segmentId, segment) ?: continue
        }
        // This first attempt passes no continuation, so an o70.m result, which the suspending path
        // accepts, counts as a failure here.
        val result = channel.J(segment, cell, index, null)
        if (result === o70.m) {
            throw IllegalStateException("unexpected")
        }
        if (result !== o70.o) {
            if (result !== o70.n) {
                segment.a()
                return result
            }
            // no sender waiting: suspend until an element arrives
            val onUndelivered = channel.w
            // Whatever cont.p() returns becomes the result. It is returned directly unless it is
            // the suspension marker.
            return suspendCoroutineUninterceptedOrReturn { uCont ->
                val cont = obb.d(uCont.intercepted())
                val context = cont.z
                try {
                    run register@{
                        var cellResult = channel.J(segment, cell, index, cont)
                        if (cellResult === o70.m) {
                            cont.a(segment, cell)
                            return@register
                        }
                        if (cellResult === o70.o) {
                            // segment.a() runs for a skipped cell only when its index is below
                            // channel.v(), the same rule as the outer loop.
                            if (index < channel.v()) {
                                segment.a()
                            }
                            var retrySegment = j70.D.get(channel) as gp0
                            while (true) {
                                if (channel.z()) {
                                    cont.resumeWith(Result.failure(channel.r()))
                                    return@register
                                }
                                val retryIndex = receivers.getAndIncrement(channel)
                                val retrySegmentId = retryIndex / o70.b
                                val retryCell = (retryIndex % o70.b).toInt()
                                val current = if (retrySegment.x != retrySegmentId) {
                                    channel.p(retrySegmentId, retrySegment) ?: continue
                                } else {
                                    retrySegment
                                }
                                cellResult = channel.J(current, retryCell, retryIndex, cont)
                                if (cellResult === o70.m) {
                                    cont.a(current, retryCell)
                                    return@register
                                }
                                if (cellResult === o70.o) {
                                    if (retryIndex < channel.v()) {
                                        current.a()
                                    }
                                    retrySegment = current
                                    continue
                                }
                                if (cellResult === o70.n) {
                                    throw IllegalStateException("unexpected")
                                }
                                current.a()
                                break
                            }
                        } else {
                            segment.a()
                        }
                        // A handler is built only when onUndelivered is non-null. It carries the
                        // received value and the continuation's context.
                        val handler = if (onUndelivered != null) l26(onUndelivered, cellResult, context) else null
                        cont.s(handler, cellResult)
                    }
                } catch (e: Throwable) {
                    // Runs cont.A() before any registration failure propagates.
                    cont.A()
                    throw e
                }
                cont.p()
            }
        }
        if (index < channel.v()) {
            segment.a()
        }
    }
    // Reached once channel.z() is true before any cell yields a value.
    val e = channel.r()
    rf8.a
    throw e
}
