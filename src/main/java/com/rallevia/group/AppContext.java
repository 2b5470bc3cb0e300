/*
 * Sets up process-wide pieces at start: Fresco image loading, a greenDAO session over the msg.db
 * file and a count of started activities. The session and the application instance live in static
 * fields, so getDaoInstant and getInstance return null until onCreate has run. The counter lets
 * getIsForeground tell whether any activity of the app is currently started.
 */
package com.rallevia.group;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rallevia.group.db.DaoMaster;
import com.rallevia.group.db.DaoSession;

/**
 * describe:Application，初始化 Fresco 与数据库
 */
public class AppContext extends Application {
    /**
     * 最近一张由 MainAdapter.setShowImg 取到的图片宽高
     */
    public static int width;
    public static int height;

    private static AppContext instance;
    private static DaoSession daoSession;
    private int startedActivities;

    public static AppContext getInstance() {
        return instance;
    }

    public static DaoSession getDaoInstant() {
        return daoSession;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fresco.initialize(this);
        // OpenHelper creates the tables when the file is new; getWritableDb opens the database on
        // the main thread during startup.
        daoSession = new DaoMaster(new DaoMaster.OpenHelper(this, "msg.db").getWritableDb()).newSession();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Start and stop callbacks come in pairs for each activity, so the count equals
                // the activities between onStart and onStop, for example two during a handoff
                // before the first one stops.
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * 是否有本应用的界面在前台
     */
    public boolean getIsForeground() {
        return startedActivities > 0;
    }

    public static void loadPicture(SimpleDraweeView view, String url) {
        view.setImageURI(url);
    }
}
