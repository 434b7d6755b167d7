/*
 * Runnable that initializes the region database through the RegionManager singleton and then
 * stores the initDatabase preference as true.
 */
package com.tech.mangotab;

import com.tech.mangotab.region.RegionManager;
import com.tech.mangotab.util.PreferenceUtils;

class InitDatabaseTask implements Runnable {

    InitDatabaseTask(MangoTabApplication mangotabapplication) {
        app = mangotabapplication;
    }

    public void run() {
        RegionManager.getInstance(app.getApplicationContext()).initDatabase();
        // Written only after initDatabase returns, so the flag is not set if that call throws.
        PreferenceUtils.putBoolean(app.getApplicationContext(), "initDatabase", true);
    }

    final MangoTabApplication app;
}
