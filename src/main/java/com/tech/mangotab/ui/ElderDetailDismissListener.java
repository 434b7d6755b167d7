/*
 * Callback that AddMemberCallback calls after a member is added successfully.
 */
package com.tech.mangotab.ui;

public abstract interface ElderDetailDismissListener
{
  public abstract void actionDone();
}
