/*
 * Sets up the OkGo HTTP client and a greenDAO session on the messenger-db database when the
 * application is created. It keeps itself in a static field so other code can reach the context
 * and the session. Both static accessors return null until onCreate has run.
 */
package com.jaldaria.pahx.messenger.app;

import android.app.Application;
import android.content.Context;

import com.jaldaria.pahx.messenger.greendao.DaoMaster;
import com.jaldaria.pahx.messenger.greendao.DaoSession;
import com.lzy.okgo.OkGo;

public class App extends Application {

    private static App mApplication;
    private DaoSession mDaoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        OkGo.init(this);
        // greenDAO 数据库
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "messenger-db");
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static App getApplication() {
        return mApplication;
    }

    public static Context getContext() {
        return mApplication;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
