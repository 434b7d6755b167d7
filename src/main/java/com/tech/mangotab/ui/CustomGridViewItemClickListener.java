/*
 * Keeps one checked cell in the grid: clicking a cell other than selectedButton checks it, records
 * its position as selectedIndex, unchecks the old selectedButton and stores the new one. The
 * grid's own item listener then runs on every click, even a repeat click on the selected cell.
 */
package com.tech.mangotab.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;

class CustomGridViewItemClickListener implements AdapterView.OnItemClickListener {
    final CustomGridView gridView;

    CustomGridViewItemClickListener(CustomGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        RadioButton buttonView = (RadioButton) view;
        if (buttonView != gridView.selectedButton) {
            buttonView.setChecked(true);
            gridView.selectedIndex = position;
            if (gridView.selectedButton != null) {
                gridView.selectedButton.setChecked(false);
            }
            gridView.selectedButton = buttonView;
        }
        if (gridView.itemClickListener != null) {
            gridView.itemClickListener.onItemClick(adapterView, view, position, id);
        }
    }
}
