/*
 * Process-wide singleton that checks and requests runtime permissions; the list holds only
 * WRITE_EXTERNAL_STORAGE. requestPermissions records the activity and asks only for permissions
 * not yet granted. permissionGranted relies on that recorded activity and returns false until one
 * is set. checkPermissionGranted also replaces the recorded activity. The result callback changes
 * no state.
 */
package com.melverio.defender3;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

public class PermissionManager
{
    private Activity _activity;

    /**
     * The holder class loads only on the first getInstance call, so the JVM's class initialization
     * creates the instance lazily and once.
     */
    private static class PermissionManagerHolder
    {
        public static final PermissionManager INSTANCE = new PermissionManager();
    }

    public static PermissionManager getInstance()
    {
        return PermissionManagerHolder.INSTANCE;
    }


    /**
     * Request code passed to Activity.requestPermissions and returned to the result callback.
     */
    private static final int PERMISSION_START = 1001;

    private String[] _permissionsNeeded = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * When every permission is already granted, no dialog is shown and no result callback follows.
     */
    public void requestPermissions(Activity activity)
    {
        _activity = activity;
        String[] unauthorizedArray = checkPermissionsNotGranted(_permissionsNeeded);
        if(unauthorizedArray.length > 0)
        {
            activity.requestPermissions(unauthorizedArray, PERMISSION_START);
        }
    }

    /**
     * Keeps the input order and returns an empty array when nothing is missing.
     */
    private String[] checkPermissionsNotGranted(String[] permissions)
    {
        ArrayList<String> unauthorizedList = new ArrayList<String>();
        for(int i = 0; i < permissions.length; ++i)
        {
            if(!permissionGranted(permissions[i]))
            {
                unauthorizedList.add(permissions[i]);
            }
        }
        String[] unauthorizedArray = new String[unauthorizedList.size()];
        unauthorizedArray = unauthorizedList.toArray(unauthorizedArray);
        return unauthorizedArray;
    }

    /**
     * permissions and grantResults are parallel arrays read at the same index.
     */
    public void onRequsetPermissiosResult(int requestCode,
                                          String[] permissions,
                                          int[] grantResults)
    {
        for(int i = 0; i < permissions.length; ++i)
        {
            if("android.permission.WRITE_EXTERNAL_STORAGE".equals(permissions[i]))
            {
                if(grantResults[i] == PackageManager.PERMISSION_GRANTED)
                {

                }
                else
                {
                }
            }
            else if("android.permission.WRITE_EXTERNAL_STORAGE".equals(permissions[i]))
            {
                if(grantResults[i] == PackageManager.PERMISSION_GRANTED)
                {
                }
                else
                {
                }
            }
        }
    }

    /**
     * A false result can also mean no activity has been recorded yet, not only a denial.
     */
    public boolean permissionGranted(String request)
    {
        if(_activity == null)
        {
            return false;
        }
        return _activity.checkSelfPermission(request) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean checkPermissionGranted(Activity activity, String permission)
    {
        _activity = activity;
        if(_activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Gives ActivityCompat's answer for whether an explanation should be shown before asking for
     * the permission again.
     */
    public boolean shouldShowRequestPermissionRationale(Activity activity, String permission)
    {
        if( ActivityCompat.shouldShowRequestPermissionRationale(activity,permission))
        {
            return true;
        }
        else
        {
            return false;
        }

    }


}
