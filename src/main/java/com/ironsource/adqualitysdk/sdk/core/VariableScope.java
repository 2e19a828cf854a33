package com.ironsource.adqualitysdk.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.util.AbstractList;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VariableScope {
    public final HashMap variables;
    public final VariableScope parent;
    public final VariableScope root;
    public ArrayList nodes = new ArrayList();
    public final HashSet pendingNodes = new HashSet();
    public TreeNode owner;
    public VariableScope enclosing;
    public AdEventTracker context;
    public int counter = 0;

    public VariableScope(HashMap variables, VariableScope enclosing,
                         boolean isolated) {
        this(variables, enclosing, enclosing != null ? enclosing.owner : null,
                enclosing != null ? enclosing.enclosing : null, isolated);
    }

    public VariableScope() {
        this.variables = new HashMap();
        this.root = this.parent = null;
    }

    public VariableScope(HashMap variables, VariableScope parent, TreeNode owner,
                         VariableScope enclosing, boolean isolated) {
        if (variables != null) {
            this.variables = new HashMap(variables);
        } else {
            this.variables = new HashMap();
        }

        this.parent = parent;
        if (isolated || parent == null) {
            this.root = this;
        } else {
            this.root = parent.root;
        }

        this.owner = owner;
        this.enclosing = enclosing;
        this.context = enclosing != null ? enclosing.context : parent != null ? parent.context : null;
    }

    public final void removeNode(BaseValue node) {
        this.pendingNodes.remove(node);
        int lastIndexOf = this.nodes.lastIndexOf(node);
        if (lastIndexOf >= 0) {
            this.nodes = new ArrayList(this.nodes.subList(0, lastIndexOf));
        }
    }

    public final int countNodes() {
        int count = 0;

        for (BaseValue baseValue : (ArrayList<BaseValue>) this.nodes) {
            count += baseValue.count(this);
        }
        final VariableScope parent = this.parent;
        // parent scopes belonging to the same owner are counted too
        if (parent != null && parent.owner == this.owner) {
            return parent.countNodes() + count;
        }
        return count;
    }

    // Assigns to the nearest scope that already defines the name, else defines it here.
    public final void setVariable(final String name, final Object variable) {
        VariableScope scope = this;

        while (scope != null) {
            if (scope.variables.containsKey(KeyNormalizer.normalize(name))) {
                scope.variables.put(KeyNormalizer.normalize(name), variable);
                return;
            }

            scope = scope.parent;
        }

        this.variables.put(KeyNormalizer.normalize(name), variable);
    }

    public final Object getVariable(final String name) {
        VariableScope scope = this;

        while (scope != null) {
            if (scope.variables.containsKey(KeyNormalizer.normalize(name))) {
                return scope.variables.get(KeyNormalizer.normalize(name));
            }

            scope = scope.parent;
        }

        throw new RuntimeException(LogFormatter.format(
                "UkJUM62RInwcSA==\n",
                "ciw7R433TQk=\n",
                MessageBuilder.build(
                        "",
                        "",
                        new StringBuilder(), name)));
    }

    // Builds the root scope with the classes and constants exposed to scripts.
    public static VariableScope createDefaultScope() {
        final VariableScope scope = new VariableScope();

        scope.setVariable(StringFog.decrypt("", ""), System.class);

        scope.setVariable(StringFog.decrypt("", ""), Object.class);
        scope.setVariable(StringFog.decrypt("", ""), Class.class);
        scope.setVariable(StringFog.decrypt("", ""), Field.class);

        scope.setVariable(StringFog.decrypt("", ""), String.class);
        scope.setVariable(StringFog.decrypt("", ""), CharSequence.class);

        scope.setVariable(StringFog.decrypt("", ""), ByteArrayInputStream.class);
        scope.setVariable(StringFog.decrypt("", ""), GZIPInputStream.class);

        scope.setVariable(StringFog.decrypt("", ""), ByteArrayOutputStream.class);

        scope.setVariable(StringFog.decrypt("", ""), StringWriter.class);
        scope.setVariable(StringFog.decrypt("", ""), InputStreamReader.class);

        scope.setVariable(StringFog.decrypt("", ""), JSONObject.class);
        scope.setVariable(StringFog.decrypt("", ""), JSONArray.class);

        scope.setVariable(StringFog.decrypt("", ""), TextUtils.class);
        scope.setVariable(StringFog.decrypt("", ""), Matcher.class);
        scope.setVariable(StringFog.decrypt("", ""), Pattern.class);
        scope.setVariable(StringFog.decrypt("", ""), Boolean.class);
        scope.setVariable(StringFog.decrypt("", ""), Character.class);
        scope.setVariable(StringFog.decrypt("", ""), Byte.class);
        scope.setVariable(StringFog.decrypt("", ""), Short.class);
        scope.setVariable(StringFog.decrypt("", ""), Integer.class);
        scope.setVariable(StringFog.decrypt("", ""), Long.class);
        scope.setVariable(StringFog.decrypt("", ""), Float.class);
        scope.setVariable(StringFog.decrypt("", ""), Double.class);

        scope.setVariable(StringFog.decrypt("", ""), URI.class);
        scope.setVariable(StringFog.decrypt("", ""), Uri.class);
        scope.setVariable(StringFog.decrypt("", ""), URL.class);
        scope.setVariable(StringFog.decrypt("", ""), UrlQuerySanitizer.class);

        scope.setVariable(StringFog.decrypt("", ""), VideoView.class);
        scope.setVariable(StringFog.decrypt("", ""), MediaPlayer.class);
        scope.setVariable(StringFog.decrypt("", ""), WebView.class);
        scope.setVariable(StringFog.decrypt("", ""), FrameLayout.class);
        scope.setVariable(StringFog.decrypt("", ""), ImageButton.class);
        scope.setVariable(StringFog.decrypt("", ""), URLDecoder.class);
        scope.setVariable(StringFog.decrypt("", ""), ViewGroup.class);
        scope.setVariable(StringFog.decrypt("", ""), ImageView.class);

        scope.setVariable(StringFog.decrypt("", ""), Array.class);
        scope.setVariable(StringFog.decrypt("", ""), Arrays.class);
        scope.setVariable(StringFog.decrypt("", ""), Math.class);
        scope.setVariable(StringFog.decrypt("", ""), ArrayList.class);
        scope.setVariable(StringFog.decrypt("", ""), List.class);
        scope.setVariable(StringFog.decrypt("", ""), HashSet.class);
        scope.setVariable(StringFog.decrypt("", ""), Set.class);
        scope.setVariable(StringFog.decrypt("", ""), HashMap.class);
        scope.setVariable(StringFog.decrypt("", ""), Map.class);

        scope.setVariable(StringFog.decrypt("", ""), WeakHashMap.class);
        scope.setVariable(StringFog.decrypt("", ""), WeakReference.class);
        scope.setVariable(StringFog.decrypt("", ""), ConcurrentHashMap.class);

        scope.setVariable(StringFog.decrypt("", ""), Intent.class);
        scope.setVariable(StringFog.decrypt("", ""), Bundle.class);

        scope.setVariable(StringFog.decrypt("", ""), URLDecoder.class);

        scope.setVariable(StringFog.decrypt("", ""), Collections.class);
        scope.setVariable(StringFog.decrypt("", ""), ExecutorService.class);

        scope.setVariable(StringFog.decrypt("", ""), BroadcastReceiver.class);
        scope.setVariable(StringFog.decrypt("", ""), IntentFilter.class);
        scope.setVariable(StringFog.decrypt("", ""), ParameterizedType.class);


        scope.setVariable(StringFog.decrypt("", ""), Base64.class);
        scope.setVariable(StringFog.decrypt("", ""), View.class);
        scope.setVariable(StringFog.decrypt("", ""), ClassLoader.class);
        scope.setVariable(StringFog.decrypt("", ""), Enum.class);
        scope.setVariable(StringFog.decrypt("", ""), Number.class);
        scope.setVariable(StringFog.decrypt("", ""), Activity.class);
        scope.setVariable(StringFog.decrypt("", ""), StringBuffer.class);
        scope.setVariable(StringFog.decrypt("", ""), StringBuilder.class);
        scope.setVariable(StringFog.decrypt("", ""), Thread.class);
        scope.setVariable(StringFog.decrypt("", ""), Void.class);
        scope.setVariable(StringFog.decrypt("", ""), Type.class);
        scope.setVariable(StringFog.decrypt("", ""), TreeNode.class);
        scope.setVariable(StringFog.decrypt("", ""), Reference.class);
        scope.setVariable(StringFog.decrypt("", ""), AbstractList.class);
        scope.setVariable(StringFog.decrypt("", ""), AbstractMap.class);
        scope.setVariable(StringFog.decrypt("", ""), Handler.class);
        scope.setVariable(StringFog.decrypt("", ""), HandlerThread.class);
        scope.setVariable(StringFog.decrypt("", ""), Log.class);
        scope.setVariable(StringFog.decrypt("", ""), SurfaceView.class);
        scope.setVariable(StringFog.decrypt("", ""), TextureView.class);

        scope.setVariable(StringFog.decrypt("", ""), GestureDetector.class);
        scope.setVariable(StringFog.decrypt("", ""), GestureDetector.SimpleOnGestureListener.class);
        scope.setVariable(StringFog.decrypt("", ""), Context.class);
        scope.setVariable(StringFog.decrypt("", ""), WebChromeClient.class);
        scope.setVariable(StringFog.decrypt("", ""), Dialog.class);
        scope.setVariable(StringFog.decrypt("", ""), Fragment.class);
        scope.setVariable(StringFog.decrypt("", ""), DialogFragment.class);
        scope.setVariable(StringFog.decrypt("", ""), Application.class);
        scope.setVariable(StringFog.decrypt("", ""), Resources.class);
        scope.setVariable(StringFog.decrypt("", ""), IntentSender.class);
        scope.setVariable(StringFog.decrypt("", ""), Pair.class);
        scope.setVariable(StringFog.decrypt("", ""), LinkedList.class);
        scope.setVariable(StringFog.decrypt("", ""), MotionEvent.class);
        scope.setVariable(StringFog.decrypt("", ""), Modifier.class);
        scope.setVariable(StringFog.decrypt("", ""), AtomicBoolean.class);
        scope.setVariable(StringFog.decrypt("", ""), Window.class);
        scope.setVariable(StringFog.decrypt("", ""), AdapterView.class);
        scope.setVariable(StringFog.decrypt("", ""), Adapter.class);
        scope.setVariable(StringFog.decrypt("", ""), ScrollView.class);
        scope.setVariable(StringFog.decrypt("", ""), TextView.class);
        scope.setVariable(StringFog.decrypt("", ""), Button.class);
        scope.setVariable(StringFog.decrypt("", ""), LinearLayout.class);
        scope.setVariable(StringFog.decrypt("", ""), RelativeLayout.class);
        scope.setVariable(StringFog.decrypt("", ""), View.OnClickListener.class);
        scope.setVariable(StringFog.decrypt("", ""), View.OnLayoutChangeListener.class);
        scope.setVariable(StringFog.decrypt("", ""), KeyguardManager.class);
        scope.setVariable(StringFog.decrypt("", ""), AtomicReference.class);
        scope.setVariable(StringFog.decrypt("", ""), PreferenceManager.class);

        scope.setVariable(StringFog.decrypt("", ""), Executor.class);
        scope.setVariable(StringFog.decrypt("", ""), CallbackToken.class);
        scope.setVariable(StringFog.decrypt("", ""), Proxy.class);

        scope.setVariable(StringFog.decrypt("", ""), SharedPreferences.class);
        scope.setVariable(StringFog.decrypt("", ""), BridgeCommand.class);
        scope.setVariable(StringFog.decrypt("", ""), WebViewClient.class);
        scope.setVariable(StringFog.decrypt("", ""), DelegatingWebViewClient.class);
        scope.setVariable(StringFog.decrypt("", ""), SafeWebChromeClient.class);
        scope.setVariable(StringFog.decrypt("", ""), EventCommand.class);
        scope.setVariable(StringFog.decrypt("", ""), AdRequestParams.class);
        scope.setVariable(StringFog.decrypt("", ""), ParamsHandler.class);
        scope.setVariable(StringFog.decrypt("", ""), Bitmap.class);

        scope.setVariable(ArrayTypeFactory.create(2048, scope,
                ArrayTypeFactory.create(1024, scope,
                ArrayTypeFactory.create(512, scope,
                ArrayTypeFactory.create(256, scope,
                ArrayTypeFactory.create(128, scope,
                ArrayTypeFactory.create(64, scope,
                ArrayTypeFactory.create(32, scope,
                ArrayTypeFactory.create(16, scope,
                ArrayTypeFactory.create(8, scope,
                ArrayTypeFactory.create(4, scope,
                ArrayTypeFactory.create(2, scope,
                ArrayTypeFactory.create(1, scope, StringFog.decrypt("", ""),
                "ZVJV6OSHFJd3TUPo9I8FgA==\n", "KB0RoaLOUcU=\n"), "mz8SoOTGj1OJIASm9sqJVZM0\n", "1nBW6aKPygE=\n"),
                "VMgbq5jmuM5G1Aujiua+\n", "GYdf4t6v/Zw=\n"), "ze2vMnQyop7f5KI1czc=\n", "gKLrezJ758w=\n"),
                "et+0wukzL2Jow6nF7DI4f3nZqs7r\n", "N5Dwi696ajA=\n"), "WGu0spC6lmVKcr+3l6eae1A=\n", "FSTw+9bz0zc=\n"),
                "ALciFuKMsfISrDQe6pa95QOs\n", "TfhmX6TF9KA=\n"), "Ucmr8xGfjmVDyK7uHoCO\n", "HIbvulfWyzc=\n"),
                "yY+F8zPWVLjbiY/uMM1Xq8eF\n", "hMDBunWfEeo=\n"), "sWsDouolQTKjZQW4+D5FI6g=\n", "/CRH66xsBGA=\n"),
                "BNgK+E2412AWxBrjQrLG\n", "SZdOsQvxkjI=\n"), "OgtO8661yQ==\n", "WGQhn8vUp0s=\n"), boolean.class);

        scope.setVariable(StringFog.decrypt("", ""), char.class);
        scope.setVariable(StringFog.decrypt("", ""), byte.class);
        scope.setVariable(StringFog.decrypt("", ""), short.class);
        scope.setVariable(StringFog.decrypt("", ""), int.class);
        scope.setVariable(StringFog.decrypt("", ""), long.class);
        scope.setVariable(StringFog.decrypt("", ""), float.class);
        scope.setVariable(StringFog.decrypt("", ""), double.class);
        scope.setVariable(StringFog.decrypt("", ""), void.class);

        String bootstrapName = StringFog.decrypt("", "");
        scope.setVariable(ArrayTypeFactory.create(12, scope,
                ArrayTypeFactory.create(11, scope,
                ArrayTypeFactory.create(10, scope,
                ArrayTypeFactory.create(9, scope,
                ArrayTypeFactory.create(8, scope,
                ArrayTypeFactory.create(7, scope,
                ArrayTypeFactory.create(6, scope,
                ArrayTypeFactory.create(5, scope,
                ArrayTypeFactory.create(4, scope,
                ArrayTypeFactory.create(3, scope,
                ArrayTypeFactory.create(2, scope,
                ArrayTypeFactory.create(1, scope,
                ArrayTypeFactory.create(0, scope,
                ArrayTypeFactory.create(8, scope,
                ArrayTypeFactory.create(4, scope,
                ArrayTypeFactory.create(0, scope,
                ArrayTypeFactory.create(Build.VERSION.SDK_INT, scope, bootstrapName, "a+g+uXMkYyV04zer\n", "PaF77ixyKnY=\n"),
                "1Y+1XoZCH6LKlblLlU4=\n", "g8bwCdkLUfQ=\n"), "j/5gst2USoqc\n", "2bcl5YLTBcQ=\n"),
                "cVTnh6yZ80lqXv2avJbvWHVU/ZGnmPtC\n", "PBuzzuPXrAw=\n"), "USG59GgaWeVKK6PpeBVF9FUho+JyBA==\n",
                "HG7tvSdUBqA=\n"), "u758E7UaryWgtGYOpRWzNL++ZgW3G6Yl\n", "9vEoWvpU8GA=\n"),
                "qMlcbdrLzNGzw0ZwysTQwKzJRnvWxN3XoMo=\n", "5YYIJJWFk5Q=\n"), "tk9VZthu/zitRU97yGHjKbJPT3DYdfQuskRE\n",
                "+wABL5cgoH0=\n"), "H6G9aJkR6TAEq6d1iR71IRuhp36GEP87Bqu7fpIQ4Ts=\n", "Uu7pIdZftnU=\n"),
                "QWeC5kwNtpRabZj7XAKqhUVnmPBTDKCfWG2E8FYT\n", "DCjWrwND6dE=\n"),
                "D3YZx0riR3EUfAPaWu1bYAt2A9FN405xEGYAwVPp\n", "QjlNjgWsGDQ=\n"),
                "uJZ/1krSVHCjnGXLWt1IYbyWZcBW31l6uZU=\n", "9dkrnwWcCzU=\n"),
                "uraSYNT0oA6hvIh9xPu8H762iHbT9akOpaaDZ8//rQ==\n", "9/nGKZu6/0s=\n"),
                "7pDI4dQPyzH1mtL8xADXIOqQ0vfTDsIx8YDZ8NIV\n", "o9+cqJtBlHQ=\n"),
                "IedP7AWBrro67VXxFY6yqyXnVfoImqWrI+ZE9RiKoqw=\n", "bKgbpUrP8f8=\n"),
                "z1XzQZZxFCjUX+lchn4IOctV6Vebah85zVT4WpxzDizRXw==\n", "ghqnCNk/S20=\n"),
                "YIQGN43CUI98jQo3jdhcmGSGCjaX\n", "JdJDedmdG8o=\n"), JsonKeys.KEY_1);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_2);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_3);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_4);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_5);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_6);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_7);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_8);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_9);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_10);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_11);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_12);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_13);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_14);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_15);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_16);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_17);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_18);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_19);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_20);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_21);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_22);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_23);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_24);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_25);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_26);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_27);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_28);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_29);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_30);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_31);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_32);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_33);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_34);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_35);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_36);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_37);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_38);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_39);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_40);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_41);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_42);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_43);
        scope.setVariable(StringFog.decrypt("", ""), JsonKeys.KEY_44);

        scope.setVariable(StringFog.decrypt("", ""), Locale.class);
        scope.setVariable(StringFog.decrypt("", ""), Locale.ROOT);

        return scope;
    }


}
