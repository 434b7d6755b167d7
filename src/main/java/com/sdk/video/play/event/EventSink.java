/*
 * Adds no members; re-exposes the live-event sink type in this package.
 */
package com.sdk.video.play.event;

public interface EventSink extends com.player.sdk.live.event.EventSink {
}
