package com.ironsource.adqualitysdk.sdk.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.TextView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.WeakHashMap;

import org.json.JSONObject;

public final class OverlayManager {

    public static final String LOG_TAG = StringFog.decrypt("", "");
    public static OverlayManager instance;

    public OverlayListener listener;

    public final WeakHashMap<OverlayView, Object> overlays = new WeakHashMap<>();

    public DeviceInfo2 state = new DeviceInfo2(-1, -1, -1L, -1L);

    public final synchronized void release() {
        if (listener != null) {
            for (final ViewGroup view : overlays.keySet()) {
                final ViewParent viewGroup = view.getParent();
                if (viewGroup instanceof ViewGroup) {
                    ((ViewGroup) viewGroup).removeView(view);
                }
            }
            overlays.clear();
            ListenerRegistry.getInstance().unregister(listener);
            listener = null;
        }
    }

    public final synchronized void register() {
        if (listener == null) {
            listener = new OverlayListener(this);
            ListenerRegistry.getInstance().register(listener);
        }
    }

    public final synchronized DeviceInfo2 getState() {
        return state;
    }

    public static void attachOverlay(final OverlayManager manager, final ViewGroup viewGroup, final OverlayCallback callback) {
        if (viewGroup != null) {
            try {
                // containers holding only text views are skipped
                if (viewGroup.getChildCount() != 0) {
                    boolean onlyTextViews = true;
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        if (!(viewGroup.getChildAt(i) instanceof TextView)) {
                            onlyTextViews = false;
                            break;
                        }
                    }
                    if (onlyTextViews) {
                        return;
                    }
                }
            } catch (final Throwable e) {
                Logger2.logError(
                    LOG_TAG,
                    LOG_TAG,
                    StringFog.decrypt("", ""),
                    e,
                    null,
                    false
                );
            }
            final SettingsStore settings = (Settings) SettingsProvider.getSettings();
            final JSONObject data;
            synchronized (settings) {
                data = settings.data;
            }
            if (data.optBoolean(StringFog.decrypt("", ""), false)) {
                final ViewGroup.LayoutParams root = viewGroup.getLayoutParams();
                if (root instanceof WindowManager.LayoutParams) {
                    final WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root;
                    final int type = lp.type;
                    if ((lp.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0
                        || type == WindowManager.LayoutParams.TYPE_TOAST
                        || type == WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                        || type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                        return;
                    }
                }
            }

            final Activity activity = ViewUtils.findActivity(viewGroup);
            if (ActivityConfigs.getInstance().isDefault(activity)) {
                if (viewGroup.findViewById(160766228) == null) {
                    manager.addOverlay(viewGroup, callback);
                }
            } else if (ActivityConfigs.getInstance().isFallback(activity)) {
                OverlayVisibilityCallback fallback = new OverlayVisibilityCallback(manager);
                Handler attachHandler = new Handler(Looper.getMainLooper());
                attachHandler.post(new OverlayAttachTask(manager, viewGroup, fallback, callback));
            }
        }
    }

    public static void dispatchTouch(final OverlayManager manager, final MotionEvent event) {
        try {
            final MotionEvent clonedMotionEvent = MotionEvent.obtain(event);
            ThreadDispatcher.runOffMain(new TouchEventTask(manager, clonedMotionEvent));
        } catch (Throwable e) {
            ErrorLogger2.logException(LOG_TAG, StringFog.decrypt("", ""), e, false);
        }
    }

    public static synchronized OverlayManager getInstance() {
        if (instance == null) {
            instance = new OverlayManager();
        }
        return instance;
    }

    public final void addOverlay(final ViewGroup viewGroup, final OverlayCallback callback) {
        final boolean hardwareLayer = SettingsProvider.getSettings().isHardwareLayer();
        final OverlayView overlay = new OverlayView(this, viewGroup.getContext(), hardwareLayer);

        // keep invisible until it is shown
        overlay.setAlpha(0f);

        // track for removal in release()
        synchronized (this) {
            overlays.put(overlay, new Object());
        }

        overlay.setId(160766228);

        Handler showHandler = new Handler(Looper.getMainLooper());
        showHandler.post(new OverlayShowTask(viewGroup, overlay, callback));
    }
}
