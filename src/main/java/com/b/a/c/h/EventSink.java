package com.b.a.c.h;

/**
 * 播放事件：what 为事件码，args 依事件而定（如 90：0、清晰度集合、视频名）
 */
public interface EventSink {
    void onEvent(int what, Object... args);
}
