/*
 * Marker type that Builder.setCallback accepts; it adds nothing to Callback.
 */
package com.lecloud.common.base.net;

public interface BaseCallback extends Callback {
}
