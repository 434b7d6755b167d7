/*
 * Receives the outcome of updating an existing member through ElderManager. Success hides the
 * progress bar, broadcasts the reload intent and toasts a confirmation, without calling the
 * dismiss listener. An error re-enables the save button that updateMember disabled and shows the
 * message.
 */
package com.tech.mangotab.ui;

import android.view.View;
import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;

class EditMemberCallback
  implements ApiCallback
{
  final ElderDetailView detailView;

  EditMemberCallback(ElderDetailView paramElderDetailView)
  {
    this.detailView = paramElderDetailView;
  }

  @Override
  public void onSuccess(Object paramObject)
  {
    onSaveSuccess((String)paramObject);
  }

  public void onSaveSuccess(String paramString)
  {
    this.detailView.progressBar.setVisibility(View.GONE);
    this.detailView.context.sendBroadcast(this.detailView.reloadIntent);
    Toast.makeText(this.detailView.context, "长辈信息修改成功", Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onError(String paramString)
  {
    this.detailView.saveButton.setEnabled(true);
    this.detailView.progressBar.setVisibility(View.GONE);
    Toast.makeText(this.detailView.context, paramString, Toast.LENGTH_SHORT).show();
  }
}
