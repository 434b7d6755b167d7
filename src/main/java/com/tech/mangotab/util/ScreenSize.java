/*
 * Plain mutable holder for a screen width and height in pixels.
 */
package com.tech.mangotab.util;

public class ScreenSize {
  public int width;
  public int height;
}
