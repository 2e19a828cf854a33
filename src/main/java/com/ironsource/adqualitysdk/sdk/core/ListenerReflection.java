package com.ironsource.adqualitysdk.sdk.core;

import android.media.MediaPlayer;
import android.view.View;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ListenerReflection {

    public static final String LOG_TAG = StringFog.decrypt("", "");
    public static final String ON_CLICK_LISTENER_FIELD = StringFog.decrypt("", "");
    public static final String ON_TOUCH_LISTENER_FIELD = StringFog.decrypt("", "");
    public static final String VIEWS_FIELD = StringFog.decrypt("", "");
    public static final String VIEW_LISTENER_INFO_FIELD = StringFog.decrypt("", "");
    public static final String RESERVED_NAME = StringFog.decrypt("", "");
    public static final String CURRENT_ACTIVITY_THREAD_METHOD = StringFog.decrypt("", "");
    public static final String MEDIA_INFO_LISTENER_FIELD = StringFog.decrypt("", "");
    public static final String MEDIA_COMPLETION_LISTENER_FIELD = StringFog.decrypt("", "");
    public static final String MEDIA_PREPARED_LISTENER_FIELD = StringFog.decrypt("", "");
    public static final String MEDIA_SEEK_LISTENER_FIELD = StringFog.decrypt("", "");
    public static final String ALTERNATE_RESERVED_NAME = StringFog.decrypt("", "");

    @SuppressWarnings("unchecked")
    public static View.OnTouchListener getOnTouchListener(final View v) {
        try {
            final Object lInfo = getListenerInfo(v);

            if (lInfo != null) {
                final Class<?> LIClass = lInfo.getClass();
                synchronized (AppConstants.class) {
                    if (onTouchListenerField == null) {
                        onTouchListenerField = getDeclaredFieldSafe(LIClass, ON_TOUCH_LISTENER_FIELD);
                    }
                }
                return (View.OnTouchListener) onTouchListenerField.get(lInfo);
            }
        } catch (final Exception ignored) {
            // do nothing
        }

        return null;
    }

    @SuppressWarnings("unchecked")
    public static View.OnClickListener getOnClickListener(final View v) {
        try {
            final Object lInfo = getListenerInfo(v);

            if (lInfo != null) {
                final Class<?> LIClass = lInfo.getClass();
                synchronized (AppConstants.class) {
                    if (onClickListenerField == null) {
                        onClickListenerField = getDeclaredFieldSafe(LIClass, ON_CLICK_LISTENER_FIELD);
                    }
                }
                return (View.OnClickListener) onClickListenerField.get(lInfo);
            }
        } catch (final Exception ignored) {
            // do nothing
        }

        return null;
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<View> getViewsList() {
        try {
            if (activityThreadClass == null || activityThreadInstance == null) {
                activityThreadClass = Class.forName(StringFog.decrypt("", ""));
                final Method currentActivityThreadMethod = activityThreadClass.getMethod(CURRENT_ACTIVITY_THREAD_METHOD);
                activityThreadInstance = currentActivityThreadMethod.invoke(null);
            }
            final Class<?> ATClass = activityThreadClass;
            final Object ATIns = activityThreadInstance;

            if (viewsListField == null) {
                viewsListField = ATClass.getDeclaredField(VIEWS_FIELD);
                viewsListField.setAccessible(true);
            }
            final Object views = viewsListField.get(ATIns);
            ArrayList<View> viewsList;
            if (views instanceof List) {
                viewsList = new ArrayList<>((List<View>) views);
            } else if (views instanceof View[]) {
                viewsList = new ArrayList<>(Arrays.asList((View[]) views));
            } else {
                viewsList = new ArrayList<>();
            }

            return viewsList;
        } catch (final Throwable e) {
            Logger2.logInfo(LOG_TAG, StringFog.decrypt("", "") + e.getLocalizedMessage());
        }
        return new ArrayList<>();
    }

    public static void wrapInfoListener(final MediaPlayer mp, final InfoListenerCallback infoListenerCallback) {
        try {
            final Field infoListenerField = getDeclaredFieldSafe(MediaPlayer.class, MEDIA_INFO_LISTENER_FIELD);
            final Object listenerValue = infoListenerField.get(mp);

            if (!(listenerValue instanceof InfoListenerWrapper)) {
                infoListenerField.set(mp, new InfoListenerWrapper((MediaPlayer.OnInfoListener) listenerValue, infoListenerCallback));
            }
        } catch (final Exception e) {
            ErrorLogger2.logException(LOG_TAG, StringFog.decrypt("", ""), e, false);
        }
    }

    public static void wrapCompletionListener(final MediaPlayer mp, final CompletionCallback completionCallback) {
        try {
            final Field completionListenerField = getDeclaredFieldSafe(MediaPlayer.class, MEDIA_COMPLETION_LISTENER_FIELD);
            final Object listenerValue = completionListenerField.get(mp);

            if (!(listenerValue instanceof VideoCompletionListener)) {
                completionListenerField.set(mp, new VideoCompletionListener((MediaPlayer.OnCompletionListener) listenerValue, completionCallback));
            }
        } catch (final Exception e) {
            ErrorLogger2.logException(LOG_TAG, StringFog.decrypt("", ""), e, false);
        }
    }

    public static void wrapPreparedListener(final MediaPlayer mp, final MediaPreparedListener preparedListener) {
        try {
            final Field preparedListenerField = getDeclaredFieldSafe(MediaPlayer.class, MEDIA_PREPARED_LISTENER_FIELD);
            final Object listenerValue = preparedListenerField.get(mp);

            if (!(listenerValue instanceof PreparedListenerWrapper)) {
                preparedListenerField.set(mp, new PreparedListenerWrapper((MediaPlayer.OnPreparedListener) listenerValue, preparedListener));
            }
        } catch (final Exception e) {
            ErrorLogger2.logException(LOG_TAG, StringFog.decrypt("", ""), e, false);
        }
    }

    public static void wrapSeekCompleteListener(final MediaPlayer mp, final MediaCompletionListener completionListener) {
        try {
            final Field seekCompleteListenerField = getDeclaredFieldSafe(MediaPlayer.class, MEDIA_SEEK_LISTENER_FIELD);
            final Object listenerValue = seekCompleteListenerField.get(mp);

            if (!(listenerValue instanceof SeekListenerWrapper)) {
                seekCompleteListenerField.set(mp, new SeekListenerWrapper((MediaPlayer.OnSeekCompleteListener) listenerValue, completionListener));
            }
        } catch (final Exception e) {
            ErrorLogger2.logException(LOG_TAG, StringFog.decrypt("", ""), e, false);
        }
    }

    public static Object getListenerInfo(final View v) {
        try {
            synchronized (AppConstants.class) {
                if (listenerInfoField == null) {
                    listenerInfoField = getDeclaredFieldSafe(View.class, VIEW_LISTENER_INFO_FIELD);
                }
            }
            return listenerInfoField.get(v);
        } catch (final Exception ignored) {
            // do nothing
        }

        return null;
    }

    public static Field getDeclaredFieldSafe(final Class<?> clazz, final String fieldName) {
        Field f = null;

        try {
            f = clazz.getDeclaredField(fieldName);
            f.setAccessible(true);
        } catch (final Exception e) {

            ErrorLogger2.logException(LOG_TAG, StringFog.decrypt("", ""), e, false);
        }

        return f;
    }


    public static Class<?> activityThreadClass = null;
    public static Object activityThreadInstance = null;

    public static Field listenerInfoField = null;
    public static Field onClickListenerField = null;
    public static Field onTouchListenerField = null;
    public static Field viewsListField = null;
}
