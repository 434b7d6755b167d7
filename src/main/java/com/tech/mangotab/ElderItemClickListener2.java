/*
 * Handles a tap on one elder row. It records the row's role as the selection, moves the red radio
 * mark from the previously marked icon to this row's icon, sets result code 1111 with the role,
 * then calls finishDelayed with 500.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.tech.mangotab.elder.Elder;

class ElderItemClickListener2 implements View.OnClickListener
{
    final ElderListAdapter2 adapter;
    private final Elder elder;
    private final ImageView icon;

    ElderItemClickListener2(ElderListAdapter2 adapter, Elder elder,
            ImageView icon)
    {
        this.adapter = adapter;
        this.elder = elder;
        this.icon = icon;
    }

    @Override
    public void onClick(View v)
    {
        adapter.activity.selectedElder = elder.getElderRole();
        if (adapter.activity.selectedIcon != null)
            adapter.activity.selectedIcon.setBackgroundColor(Color.WHITE);
        icon.setBackgroundResource(R.drawable.radio_round_red);
        adapter.activity.selectedIcon = icon;
        Intent i = new Intent().putExtra("elder", adapter.activity.selectedElder);
        // The result is set before finishDelayed, so it is already in place when the screen
        // closes.
        adapter.activity.setResult(1111, i);
        adapter.activity.finishDelayed(500L);
    }
}
