/*
 * A service that refuses binding because onBind returns null; it can only be started.
 */
package com.jaldaria.update.utils.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BaseService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
