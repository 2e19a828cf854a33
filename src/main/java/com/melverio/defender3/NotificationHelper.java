/*
 * Schedules and cancels alarm broadcasts to AlarmBroadCastReceiver, and hands events back to a Lua
 * callback. Alarms are identified by requestCode: addAlarmRepeat and cancelAlarm build matching
 * PendingIntents for the same receiver and code, so a cancel finds the alarm that was set. init
 * must supply the context before any other call. addNotificationAuto also needs that context to be
 * a Cocos2dxActivity and uses the handler stored by setNotificationHandler.
 */
package com.melverio.defender3;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import java.util.Calendar;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class NotificationHelper
{
    /**
     * Lua function handle; 0 means none has been set.
     */
    private static int _addNotificationHandler;

    /** 周末折扣推送id */
    private static final int WEEKENDS_DISCOUNT = 1;
    // 体力恢复通知
    private static final int LIVES_RECOVER = 2;

    private static Context _context;
    private static AlarmManager _am;
    private static Calendar _calendar;

    public static void init(Context context)
    {
        _context = context;
    }

    /**
     * firstDelay and period are in seconds. For example, firstDelay 3600 and period 86400 fire one
     * hour from now and then daily. A negative firstDelay schedules nothing, and a period of 0 or
     * less gives a one-shot alarm.
     */
    public static void addAlarmRepeat(String title,
                                      String contentText,
                                      String subText,
                                      int requestCode,
                                      final int firstDelay,
                                      final int period)
    {

        if(firstDelay < 0)
        {
            return;
        }

        try
        {
            _am = (AlarmManager) _context.getSystemService(_context.ALARM_SERVICE);
            _calendar = Calendar.getInstance();
            _calendar.setTimeInMillis(System.currentTimeMillis());
            Intent intent = new Intent(_context, AlarmBroadCastReceiver.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("contenttext", contentText);
            bundle.putString("subtext", subText);
            bundle.putInt("requestCode", requestCode);
            intent.putExtras(bundle);
            // PendingIntent matching ignores extras, so a second call with the same requestCode
            // replaces the earlier alarm. FLAG_UPDATE_CURRENT makes it carry the new title and
            // texts.
            PendingIntent pi = PendingIntent.getBroadcast(_context,
                    requestCode,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            if(period <= 0)
            {
                _am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + firstDelay * 1000, pi);
            }
            else
            {
                _am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + firstDelay * 1000, period * 1000, pi);
            }
            Log.v("闹钟", "requestCode = " + requestCode + " 第一次通知时间为 = " + firstDelay + "秒后; 内容为 " + contentText + " 默认周期为 = " + period + " 当前时间 = " + System.currentTimeMillis());
        }
        catch (Exception ex)
        {
            Log.e("闹钟", "addAlarmRepeat failed, requestCode = " + requestCode, ex);
        }
    }

    /**
     * The intent carries no extras but still matches the one built in addAlarmRepeat for this
     * requestCode, since extras do not count in the match. Errors are logged, not thrown.
     */
    public static void cancelAlarm(int requestCode)
    {
        try
        {
            _am = (AlarmManager) _context.getSystemService(_context.ALARM_SERVICE);
            Intent intent = new Intent(_context, AlarmBroadCastReceiver.class);
            PendingIntent pi = PendingIntent.getBroadcast(_context,
                    requestCode,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            _am.cancel(pi);
        }
        catch (Exception ex)
        {
            Log.e("闹钟", "cancelAlarm failed, requestCode = " + requestCode, ex);
        }
    }
    /**
     * Retaining the function keeps the Lua reference alive until addNotificationAuto releases it.
     * Any exception is swallowed.
     */
    public static void setNotificationHandler(int handler)
    {
        try
        {
            _addNotificationHandler = handler;
            Cocos2dxLuaJavaBridge.retainLuaFunction(handler);
        }
        catch (Exception ex)
        {
        }
    }
    public static void addNotificationAuto(final String itemId)
    {
        try
        {
            // If the context is not a Cocos2dxActivity, the cast throws and is silently caught, so
            // neither the callback nor the process exit happens.
            Cocos2dxActivity activity = (Cocos2dxActivity) _context;
            activity.runOnGLThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // Runs on the GL thread, where the Cocos2d-x Lua bridge is called. Either
                    // branch ends the process; with a handler set, Lua first gets itemId and the
                    // handle is released.
                    if(_addNotificationHandler > 0)
                    {
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(_addNotificationHandler, itemId);
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(_addNotificationHandler);
                        Process.killProcess(Process.myPid());

                    }
                    else
                    {
                        Process.killProcess(Process.myPid());
                    }
                }
            });
        }
        catch (Exception ex)
        {
        }
    }
}
