package com.lecloud.common.cde;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.letv.pp.service.CdeService;
import com.letv.pp.util.CdeHelper;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** Tests' help with the SDK's process-wide CDE and its asynchronous answers. */
public class CdeTests {
    /** Drops LeCloud's and CdeHelper's instances, which another test's application may have made. */
    public static void reset() throws Exception {
        for (Class<?> type : new Class<?>[]{LeCloud.class, CdeHelper.class}) {
            for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                if (field.getType() == type || field.getType() == CDEHelper.class) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /**
     * Robolectric does not create bound services: the service is made as the system would, and the next bindService
     * gets its binder. Binding starts the service's upgrade check and then its engine.
     */
    public static CdeService bind(Application app) {
        CdeService service = Robolectric.buildService(CdeService.class).create().get();
        IBinder binder = service.onBind(new Intent(app, CdeService.class).putExtra("cde_param", "app_id=10&term_id=1"));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CdeService.class), binder);
        return service;
    }

    /** Runs the main looper until the condition holds (5 s at most); returns whether it does. */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }
}
