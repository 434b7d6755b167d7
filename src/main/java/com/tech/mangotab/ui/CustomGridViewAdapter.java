/*
 * Supplies one RadioButton cell per entry in the grid's data list, styled as a centered
 * single-line text tile whose checked look comes from its background selector. Recycled cells keep
 * their styling, and only their text and checked state are set on each bind. The cell at the
 * grid's selectedIndex is checked and stored as selectedButton, which the item click listener
 * later unchecks when another cell is picked.
 */
package com.tech.mangotab.ui;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.tech.mangotab.R;

class CustomGridViewAdapter extends BaseAdapter {
    final CustomGridView gridView;

    CustomGridViewAdapter(CustomGridView gridView) {
        this.gridView = gridView;
    }


    @Override
    public int getCount() {
        return gridView.dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return gridView.dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RadioButton buttonView;
        if (convertView == null) {
            buttonView = new RadioButton(gridView.context);
            buttonView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.MATCH_PARENT));
            buttonView.setSingleLine();
            buttonView.setEllipsize(TextUtils.TruncateAt.END);
            buttonView.setTextColor(gridView.context.getResources().getColor(R.color.commen_text_color));
            buttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    gridView.context.getResources().getDimension(R.dimen.choice_text_size));
            buttonView.setBackgroundResource(R.drawable.radio_button_selector);
            // A transparent button drawable hides the radio circle, leaving only the background to
            // show the checked state.
            buttonView.setButtonDrawable(android.R.color.transparent);
            buttonView.setGravity(Gravity.CENTER);
            // With click and focus turned off, touches fall through to the grid's item click
            // handling.
            buttonView.setClickable(false);
            buttonView.setFocusable(false);
            buttonView.setTypeface(gridView.typeface);
        } else {
            buttonView = (RadioButton) convertView;
        }
        buttonView.setText(gridView.dataList.get(position));
        if (position == gridView.selectedIndex) {
            buttonView.setChecked(true);
            gridView.selectedButton = buttonView;
        } else {
            // A recycled view may still be checked from its earlier position.
            buttonView.setChecked(false);
        }
        return buttonView;
    }
}
