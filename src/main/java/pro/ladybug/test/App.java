/*
 * Saves the application context statically in onCreate, so code without a Context can fetch it.
 */
package pro.ladybug.test;

import android.app.Application;
import android.content.Context;

public class App extends Application {

    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }

    /**
     * Null until onCreate has run.
     */
    public static Context getContext() {
        return mContext;
    }
}
