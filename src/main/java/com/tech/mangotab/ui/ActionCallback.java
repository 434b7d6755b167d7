/*
 * Single no-argument callback signalling that some action has finished.
 */
package com.tech.mangotab.ui;

public abstract interface ActionCallback
{
  public abstract void actionDone();
}
