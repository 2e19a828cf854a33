package com.ironsource.adqualitysdk.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class ViewUtils {
    public static final Rect tempRect;

    static {
        StringFog.decrypt("", "");
        tempRect = new Rect();
    }

    public static void collectMatchingViews(View boundary, Class clazz, String filter, boolean singleOnly,
            boolean shouldCheckCount, List idFilter, List excludedViews, ArrayList out) {
        if (boundary instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) boundary;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (matchesFilter(child, clazz, filter, idFilter, excludedViews)) {
                    out.add(child);
                    if (singleOnly) {
                        return;
                    }
                    if (shouldCheckCount) {
                        collectMatchingViews(child, clazz, filter, singleOnly, shouldCheckCount, idFilter, excludedViews, out);
                    }
                } else {
                    collectMatchingViews(child, clazz, filter, singleOnly, shouldCheckCount, idFilter, excludedViews, out);
                    if (out != null && out.size() > 0 && singleOnly) {
                        return;
                    }
                }
            }
        }
    }

    public static void collectFromActivity(Activity activity, Class clazz, int boundaryId, String filter,
            boolean singleOnly, boolean shouldCheckCount, List idFilter, List excludedViews, ArrayList out) {
        if (boundaryId != -1) {
            View boundary = activity.findViewById(boundaryId);
            if (clazz.isInstance(boundary)) {
                out.add(boundary);
                if (singleOnly) {
                    return;
                }
            }
            collectMatchingViews(boundary, clazz, filter, singleOnly, shouldCheckCount, idFilter, excludedViews, out);
            if (out.size() > 0 && singleOnly) {
                return;
            }
        }
        View content = activity.findViewById(android.R.id.content);
        if (content != null) {
            collectFromParents(content, clazz, filter, singleOnly, shouldCheckCount, idFilter, excludedViews, out);
        }
    }

    public static void collectFromParents(View view, Class clazz, String filter, boolean singleOnly,
            boolean shouldCheckCount, List idFilter, List excludedViews, ArrayList out) {
        if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
            collectFromParents((View) view.getParent(), clazz, filter, singleOnly, shouldCheckCount, idFilter, excludedViews, out);
        } else {
            collectMatchingViews(view, clazz, filter, singleOnly, shouldCheckCount, idFilter, excludedViews, out);
        }
    }

    public static boolean matchesFilter(View view, Class clazz, String filter, List idFilter, List excludedViews) {
        return clazz.isInstance(view) 
                && (idFilter == null || idFilter.isEmpty() || idFilter.contains(view.getId())) 
                && (excludedViews == null || !excludedViews.contains(view.getClass().getName())) 
                && (filter == null || view.getClass().getName().startsWith(filter));
    }

    public static ArrayList removeReleasedViews(ArrayList trackedViews, ArrayList views) {
        ArrayList<View> releasedViews = new ArrayList<>();

        Set viewSet = Collections.newSetFromMap(new IdentityHashMap<>());
        viewSet.addAll(views);

        Iterator iterator = trackedViews.iterator();
        while (iterator.hasNext()) {
            WeakReference ref = (WeakReference) iterator.next();
            View view = (View) ref.get();
            if (view == null || !viewSet.contains(view)) {
                iterator.remove();
                if (view != null) {
                    releasedViews.add(view);
                }
            }
        }

        return releasedViews;
    }

    public static Activity findActivity(View view) {
        if (view == null) {
            return null;
        }

        View current = view;
        while (current.getId() != android.R.id.content && (current.getParent() instanceof View)) {
            current = (View) current.getParent();
        }

        Context context = current.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }

        if (context instanceof Activity) {
            return (Activity) context;
        }

        View contentView = view.findViewById(android.R.id.content);
        if (contentView != null && contentView.getContext() instanceof Activity) {
            return (Activity) contentView.getContext();
        }

        return null;
    }
}
