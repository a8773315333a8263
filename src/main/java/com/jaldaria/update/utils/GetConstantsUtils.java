/*
 * Reads the app key string from the app's own manifest meta-data under Constants.APPKEY, and
 * returns null instead of throwing when the lookup fails.
 */
package com.jaldaria.update.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.jaldaria.update.utils.data.Constants;

public class GetConstantsUtils {
    private static final String TAG="GetConstantsUtils" ;
    private static GetConstantsUtils mGetConstantsUtils ;
    private GetConstantsUtils()
    {}
    /**
     * Builds the instance on the first call and returns that same instance afterwards; it holds no
     * state.
     */
    public static GetConstantsUtils getIntance()
    {
        if(null==mGetConstantsUtils)
            mGetConstantsUtils=new GetConstantsUtils() ;
        return mGetConstantsUtils ;
    }
    public String applicationKey(Context context)
    {
        String appKey=null ;

        try
        {
            // GET_META_DATA is needed, or appInfo.metaData is not filled in at all.
            ApplicationInfo appInfo=context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA) ;

            // A missing meta-data bundle throws NullPointerException here, caught below, so
            // callers get null; a missing JALDARIA_APPKEY entry also yields null.
            appKey=appInfo.metaData.getString(Constants.APPKEY) ;
        }
        catch(final Exception e)
        {
            // Failures are logged only in debug mode, so otherwise the null return is the only
            // sign of them.
            if(UpdateUtils.isDebug())
                Log.d(TAG, "Get App key Exception:"+(null==e?"Error":e.getMessage())) ;
        }

        return appKey ;
    }

}
