/*
 * Declares no members; everything comes from the StreamModel it extends.
 */
package com.zenrero.lib.playback.model;

public class StreamModel extends com.player.sdk.live.model.StreamModel {
}
