/*
 * Package-local alias of the generic event sink that adds no methods.
 */
package com.player.sdk.live.event;

public interface EventSink extends com.b.a.c.h.EventSink {
}
