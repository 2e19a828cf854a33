package com.ironsource.adqualitysdk.sdk.core;

import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Handlers that read their arguments from an argument list.
 */
public final class WebBridgeHandlers extends ArgUtils {
    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    public static void dispatchEvent(ArrayList data) {
        AdEvent adEvent = (AdEvent) getArg(data, 0, AdEvent.class);
        EventManager2 manager = EventManager2.getInstance();
        ThreadDispatcher.runOffMain(new EventDispatchTask(manager, adEvent));
    }

    public static void setupWebViewTracker(ArrayList data) {
        WebViewTracker tracker = (WebViewTracker) getArg(data, 0, WebViewTracker.class);
        tracker.setupClient();
    }

    public static void checkTrackedWebView(ArrayList data) {
        WebViewTracker tracker = (WebViewTracker) getArg(data, 0, WebViewTracker.class);
        TrackedWebView trackedWebView = tracker.trackedWebView;
        new WebViewTrackerTask(tracker);
        WebView view = (WebView) trackedWebView.webViewRef.get();
        if (view != null) {
            try {
                WebViewClients.getWebChromeClient(view);
            } catch (Exception e) {
                ErrorLogger2.logException(TrackedWebView.TAG, StringFog.decrypt("", ""), e, false);
            }
        }
    }

    public static void wrapTouchListener(ArrayList data) {
        View view = (View) getArg(data, 0, View.class);
        TouchCallback callback = (TouchCallback) getArg(data, 1, TouchCallback.class);
        boolean forward = getBooleanArg(data, 2);

        if (forward) {
            View.OnTouchListener original = ListenerReflection.getOnTouchListener(view);
            if (!(original instanceof TouchListenerWrapper)) {
                view.setOnTouchListener(new TouchListenerWrapper(original, callback));
            }
        } else {
            OnTouchDispatchListener forwarder = new OnTouchDispatchListener(callback);
            View.OnTouchListener original = ListenerReflection.getOnTouchListener(view);
            if (!(original instanceof TouchListenerWrapper)) {
                view.setOnTouchListener(new TouchListenerWrapper(original, forwarder));
            }
        }
    }

    public static void wrapSeekCompleteListener(ArrayList data) {
        MediaPlayer player = (MediaPlayer) getArg(data, 0, MediaPlayer.class);
        SeekCompleteCallback callback = (SeekCompleteCallback) getArg(data, 1, SeekCompleteCallback.class);
        boolean forward = getBooleanArg(data, 2);

        if (forward) {
            ListenerReflection.wrapSeekCompleteListener(player, callback);
        } else {
            OnSeekCompleteDispatchListener forwarder = new OnSeekCompleteDispatchListener(callback);
            ListenerReflection.wrapSeekCompleteListener(player, forwarder);
        }
    }

    public final MethodHandler createMethodHandler(AdEventTracker tracker, VariableScope scope, ArrayList data) {
        TreeNode node = (TreeNode) getArg(data, 0, TreeNode.class);
        List args = getListArg(data, 1);
        return new MethodHandler(this, node, scope, tracker, args);
    }

    public final StateHandler createStateHandler(AdEventTracker tracker, VariableScope scope, ArrayList data) {
        TreeNode node = (TreeNode) getArg(data, 0, TreeNode.class);
        List args = getListArg(data, 1);
        return new StateHandler(this, node, scope, tracker, args);
    }

    public final DelegateHandler createDelegateHandler(AdEventTracker tracker, VariableScope scope, ArrayList data) {
        TreeNode node = (TreeNode) getArg(data, 0, TreeNode.class);
        TreeNode listenerNode = (TreeNode) getArg(data, 1, TreeNode.class);
        List args = getListArg(data, 2);
        boolean returnSelf = getBooleanArg(data, 3);
        return new DelegateHandler(this, node, listenerNode, args, returnSelf, scope, tracker);
    }

    public final CallbackHandler2 createCallbackHandler(AdEventTracker tracker, VariableScope scope, ArrayList data) {
        TreeNode node = (TreeNode) getArg(data, 0, TreeNode.class);
        List args = getListArg(data, 1);
        return new CallbackHandler2(this, node, scope, tracker, args);
    }

    public final EventHandler createEventHandler(AdEventTracker tracker, VariableScope scope, ArrayList data) {
        TreeNode node = (TreeNode) getArg(data, 0, TreeNode.class);
        List args = getListArg(data, 1);
        return new EventHandler(this, node, scope, tracker, args);
    }

    public final ListenerHandler createListenerHandler(AdEventTracker tracker, VariableScope scope, ArrayList data) {
        TreeNode node = (TreeNode) getArg(data, 0, TreeNode.class);
        List args = getListArg(data, 1);
        return new ListenerHandler(this, node, scope, tracker, args);
    }

    public final ViewHandler createViewHandler(AdEventTracker tracker, VariableScope scope, ArrayList data) {
        TreeNode node = (TreeNode) getArg(data, 0, TreeNode.class);
        List args = getListArg(data, 1);
        return new ViewHandler(this, node, scope, tracker, args);
    }

    public static void wrapPreparedListener(ArrayList data) {
        MediaPlayer player = (MediaPlayer) getArg(data, 0, MediaPlayer.class);
        PreparedCallback callback = (PreparedCallback) getArg(data, 1, PreparedCallback.class);
        boolean forward = getBooleanArg(data, 2);

        if (forward) {
            ListenerReflection.wrapPreparedListener(player, callback);
        } else {
            OnPreparedDispatchListener forwarder = new OnPreparedDispatchListener(callback);
            ListenerReflection.wrapPreparedListener(player, forwarder);
        }
    }

    public static void wrapInfoListener(ArrayList data) {
        MediaPlayer player = (MediaPlayer) getArg(data, 0, MediaPlayer.class);
        InfoCallback callback = (InfoCallback) getArg(data, 1, InfoCallback.class);
        boolean forward = getBooleanArg(data, 2);

        if (forward) {
            ListenerReflection.wrapInfoListener(player, callback);
        } else {
            OnInfoDispatchListener forwarder = new OnInfoDispatchListener(callback);
            ListenerReflection.wrapInfoListener(player, forwarder);
        }
    }

    public static void postEvent(ArrayList data) {
        AdEvent adEvent = (AdEvent) getArg(data, 0, AdEvent.class);
        EventManager2 manager = EventManager2.getInstance();
        ThreadDispatcher.runOffMain(new EventPostTask(manager, adEvent));
    }

    public static View.OnTouchListener getOnTouchListener(ArrayList data) {
        View view = (View) getArg(data, 0, View.class);
        View.OnTouchListener original = ListenerReflection.getOnTouchListener(view);
        return original;
    }

    public static View.OnClickListener getOnClickListener(ArrayList data) {
        View view = (View) getArg(data, 0, View.class);
        View.OnClickListener original = ListenerReflection.getOnClickListener(view);
        return original;
    }

    public static BridgeMethodHandler createBridgeMethodHandler(AdEventTracker tracker, VariableScope scope, ArrayList data) {
        TreeNode node = (TreeNode) getArg(data, 0, TreeNode.class);
        ArrayList args = new ArrayList<>();
        if (data.size() > 1) {
            args.addAll((List) getArg(data, 1, List.class));
        }

        if (node != null) {
            return new BridgeMethodHandler(args, node, scope, tracker);
        }
        return null;
    }

    public static ArrayList concatArgs(WebBridgeHandlers handlers, List list, Object[] elements) {
        ArrayList result = new ArrayList(Arrays.asList(elements));
        if (list != null) {
            result.addAll(list);
        }
        return result;
    }

    public static void wrapErrorListener(ArrayList data) {
        MediaPlayer player = (MediaPlayer) getArg(data, 0, MediaPlayer.class);
        ErrorCallback listener = (ErrorCallback) getArg(data, 1, ErrorCallback.class);
        boolean forward = getBooleanArg(data, 2);

        if (forward) {
            ListenerReflection.wrapErrorListener(player, listener);
        } else {
            OnErrorDispatchListener forwarder = new OnErrorDispatchListener(listener);
            ListenerReflection.wrapErrorListener(player, forwarder);
        }
    }

    public static WebViewClient getWebViewClient(ArrayList data) {
        WebView wv = (WebView) getArg(data, 0, WebView.class);
        WebViewClient client = WebViewClients.getWebViewClient(wv);
        return client;
    }

    public static WebChromeClient getWebChromeClient(ArrayList data) {
        WebView wv = (WebView) getArg(data, 0, WebView.class);
        WebChromeClient client = WebViewClients.getWebChromeClient(wv);
        return client;
    }

    public static void wrapClickListener(ArrayList data) {
        View view = (View) getArg(data, 0, View.class);
        ClickCallback baseListener = (ClickCallback) getArg(data, 1, ClickCallback.class);
        boolean forward = getBooleanArg(data, 2);

        if (forward) {
            View.OnClickListener current = ListenerReflection.getOnClickListener(view);
            if (!(current instanceof ClickListenerWrapper)) {
                view.setOnClickListener(new ClickListenerWrapper(current, baseListener));
            }
        } else {
            OnClickDispatchListener forwarder = new OnClickDispatchListener(baseListener);
            View.OnClickListener current = ListenerReflection.getOnClickListener(view);
            if (!(current instanceof ClickListenerWrapper)) {
                view.setOnClickListener(new ClickListenerWrapper(current, forwarder));
            }
        }
    }

    public final JsInterfaceHandler createJsInterfaceHandler(AdEventTracker tracker, VariableScope scope, ArrayList data) {
        TreeNode node = (TreeNode) getArg(data, 0, TreeNode.class);
        List metadata = getListArg(data, 1);
        boolean flag = getBooleanArg(data, 2);
        return new JsInterfaceHandler(this, node, tracker, scope, metadata, flag);
    }

    public final PropertyHandler createPropertyHandler(AdEventTracker tracker, VariableScope scope, ArrayList data) {
        TreeNode node = (TreeNode) getArg(data, 0, TreeNode.class);
        List metadata = getListArg(data, 1);
        boolean flag = getBooleanArg(data, 2);
        return new PropertyHandler(this, node, tracker, scope, metadata, flag);
    }

    public static boolean isCallbackProxy(ArrayList data) {
        Object value = getArg(data, 0, Object.class);
        boolean result = false;
        if (value != null) {
            Class<?> clazz = value.getClass();
            result = Proxy.isProxyClass(clazz);
            result = result && (value instanceof CallbackToken);
        }
        return result;
    }

    public static Object unwrapProxy(ArrayList data) {
        CallbackToken token = (CallbackToken) getArg(data, 0, CallbackToken.class);
        Object result = null;
        if (token != null) {
            result = token.unwrap();
        }
        return result;
    }

    public final Object createProxy(AdEventTracker tracker, ArrayList data) {
        Class<?> listenerClass = (Class) getArg(data, 0, Class.class);
        Object target = getArg(data, 1, Object.class);
        boolean trackErrors = false;
        if (data.size() > 2) {
            trackErrors = ((Boolean) getArg(data, 2, Boolean.class)).booleanValue();
        }
        String nodeName = (data.size() > 3) ? (String) getArg(data, 3, String.class) : listenerClass.getSimpleName();

        ProxyBridge handler = new ProxyBridge(this, nodeName, trackErrors, tracker);
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            Class<?>[] interfaces = new Class[2];
            interfaces[0] = listenerClass;
            interfaces[1] = CallbackToken.class;
            target = Proxy.newProxyInstance(loader, interfaces, new ProxyInvocationHandler(target, handler));
        } catch (Throwable contextError) {
            ErrorLogger2.logException(LogTags.TAG, StringFog.decrypt("", ""), contextError, true);
            // Retry with the listener interface's own class loader; on failure the original target is returned.
            try {
                ClassLoader fallbackLoader = listenerClass.getClassLoader();
                Class<?>[] interfaces = new Class[2];
                interfaces[0] = listenerClass;
                interfaces[1] = CallbackToken.class;
                target = Proxy.newProxyInstance(fallbackLoader, interfaces, new ProxyInvocationHandler(target, handler));
            } catch (Throwable fallbackError) {
                ErrorLogger2.logException(LogTags.TAG, StringFog.decrypt("", ""), fallbackError, true);
            }
        }
        return target;
    }

    public static WebViewTracker getOrCreateTracker(ArrayList data) {
        WebView wv = (WebView) getArg(data, 0, WebView.class);
        String key = StringFog.decrypt("", "");
        WebViewTracker existing = (WebViewTracker) WebViewTracker.trackersByView.get(wv);
        WebViewTracker tracker = existing;
        if (tracker == null) {
            tracker = new WebViewTracker(wv, key);
            WebViewTracker.trackersByView.put(wv, tracker);
        }
        return tracker;
    }

    public static boolean getBooleanArg(ArrayList data, int index) {
        return data.size() > index && ((Boolean) getArg(data, index, Boolean.class)).booleanValue();
    }
}
