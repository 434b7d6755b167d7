/*
 * Opens SensorRecordsActivity for the sensor view that was clicked, passing an index derived from
 * the view's id.
 */
package com.tech.mangotab;

import android.view.View;

class SensorClickListener implements android.view.View.OnClickListener {

    SensorClickListener(SensorFragment sensorfragment) {
        fragment = sensorfragment;
    }

    public void onClick(View view) {
        int i = 0;
        // sensorView2 through sensorView6 map to 1 through 5, and any other id keeps 0; for
        // example, a click on sensorView4 opens index 3.
        switch (view.getId()) {

            case R.id.sensorView2:
                i =1;
                break;
            case R.id.sensorView3:
                 i =2;
                break;
            case R.id.sensorView4:
                i =3;
                break;
            case R.id.sensorView5:
                i =4;
                break;
            case R.id.sensorView6:
                i =5;
                break;
            default:
                break;
        }
        SensorRecordsActivity.start(fragment.getHostContext(), i);
    }

    final SensorFragment fragment;
}
