/*
 * Package-local name for the shared stream info model, with nothing added.
 */
package com.player.sdk.live.model;

public class StreamInfo extends com.sdk.video.play.model.StreamInfo {
}
