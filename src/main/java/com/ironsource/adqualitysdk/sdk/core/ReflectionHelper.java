package com.ironsource.adqualitysdk.sdk.core;

import android.app.Activity;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class ReflectionHelper {
    public final String TAG = StringFog.decrypt(
            "",
            ""
    );
    public final HashMap cache = new HashMap();

    public final Match find(Object obj, SearchParams searchParams) {
        Match searchPath;
        long currentTimeMillis = System.currentTimeMillis();
        SearchConfig searchConfig = searchParams.config;
        searchConfig.type = obj.getClass();
        PathState pathState = (PathState) this.cache.get(searchConfig);
        if (pathState != null) {
            // Replay the cached field path before falling back to a full search
            try {
                Object obj2 = obj;
                PathNode pathNode = null;
                for (Field field : (List<Field>) pathState.lists.get(0)) {
                    Object obj4 = (!WeakReference.class.isAssignableFrom(field.getType()) ? field.get(obj2) : ((WeakReference) field.get(obj2)).get());
                    pathNode = new PathNode(field, obj2, pathNode);
                    obj2 = obj4;
                }
                searchPath = searchPath(pathNode, pathState, 1);
            } catch (Exception e) {
                String str = this.TAG;
                Logger2.logError(
                        str,
                        str,
                        StringFog.decrypt(
                                "",
                                ""
                        ),
                        e,
                        null,
                        false
                );
                searchPath = null;
            }
            if (searchPath != null) {
                boolean matches = false;
                try {
                    matches = searchParams.filter.matches(searchPath);
                } catch (Exception e) {
                }
                if (matches) {
                    logResult(
                            searchPath,
                            obj,
                            LogFormatter.format(
                                    "olw=\n",
                                    "zy+G3vT5pf8=\n",
                                    new StringBuilder().append(StringFog.decrypt(
                                                    "",
                                                    ""
                                            ))
                                            .append(System.currentTimeMillis() - currentTimeMillis)
                            )
                    );
                    return searchPath;
                }
            }
            Logger2.logDebug(
                    this.TAG,
                    obj + StringFog.decrypt(
                            "",
                            ""
                    )
            );
            this.cache.remove(searchConfig);
        }
        SearchContext searchContext = new SearchContext(searchParams);
        Match searchFields = searchFields(obj, searchContext, 0, null);
        if (searchFields != null) {
            logResult(
                    searchFields,
                    obj,
                    LogFormatter.format(
                            "4s/kuXBzj97iyejzZnWP\n",
                            "wqCG0xUQ+60=\n",
                            new StringBuilder().append(StringFog.decrypt(
                                            "",
                                            ""
                                    ))
                                    .append(System.currentTimeMillis() - currentTimeMillis)
                                    .append(StringFog.decrypt(
                                            "",
                                            ""
                                    ))
                                    .append(searchContext.visited.size())
                    )
            );
            this.cache.put(searchConfig, searchContext.path);
            return searchFields;
        }
        logResult(
                null,
                obj,
                LogFormatter.format(
                        "JfLkkYo3X5Ul9OjbnDFf\n",
                        "BZ2G++9UK+Y=\n",
                        new StringBuilder().append(StringFog.decrypt(
                                        "",
                                        ""
                                ))
                                .append(System.currentTimeMillis() - currentTimeMillis)
                                .append(StringFog.decrypt(
                                        "",
                                        ""
                                ))
                                .append(searchContext.visited.size())
                )
        );
        return null;
    }

    public final void logResult(Match match, Object obj, String str) {
        if (match != null) {
            Logger2.logInfo(
                    this.TAG,
                    MessageBuilder.build(
                                    "",
                                    "",
                                    new StringBuilder().append(obj),
                                    str
                            )
                            .append(StringFog.decrypt(
                                    "",
                                    ""
                            ))
                            .append(((PathNode) match).getValue()).toString()
            );
        } else {
            Logger2.logInfo(
                    this.TAG,
                    obj + StringFog.decrypt(
                            "",
                            ""
                    ) + str
            );
        }
    }

    public final Match searchFields(Object obj, SearchContext searchContext, int i, PathNode match) {
        Field[] declaredFields;
        if (i == searchContext.params.config.maxDepth || obj == null || searchContext.visited.contains(obj) || (i > 0 && (obj instanceof Activity))) {
            return null;
        }
        searchContext.visited.add(obj);
        try {
            FieldFilter fieldFilter = searchContext.params.fieldFilter;
            if (fieldFilter != null) {
                FieldCache fieldCache = CacheCleaner.getInstance().fieldCache;
                declaredFields = FieldCache.getFields(obj.getClass(), true, -1, fieldFilter.names);
            } else {
                Class<?> cls = obj.getClass();
                int i2 = SearchParams.withinDepth(i, searchContext.params.config.superclassDepth) ? searchContext.params.config.superclassCount : 0;
                Field[] declaredFields2 = cls.getDeclaredFields(); // Get fields on specific class
                for (int i3 = 0; cls != null && i3 != i2; i3++) {
                    cls = cls.getSuperclass();
                    if (cls != null) {
                        Field[] declaredFields3 = cls.getDeclaredFields();
                        String tag = ReflectionUtils.TAG;
                        int length = declaredFields2.length;
                        int length2 = declaredFields3.length;
                        Field[] fieldArr = new Field[length + length2];
                        System.arraycopy(declaredFields2, 0, fieldArr, 0, length);
                        System.arraycopy(declaredFields3, 0, fieldArr, length, length2);
                        declaredFields2 = fieldArr;
                    }
                }
                declaredFields = declaredFields2;
            }
            PathState pathState = searchContext.path;
            for (Field field : declaredFields) {
                field.setAccessible(true);
                List list = (List) pathState.lists.get(pathState.depth);
                list.add(field);
                Match visit = visit(new PathNode(field, obj, match), searchContext, i);
                if (visit != null && !searchContext.collectAll) {
                    return visit;
                }
                list.remove(field);
            }
        } catch (Throwable th) {
            String str = this.TAG;
            Logger2.logError(
                    str,
                    str,
                    StringFog.decrypt(
                            "",
                            ""
                    ),
                    th,
                    null,
                    false
            );
        }
        return null;
    }

    public final Match searchPath(Match match, PathState pathState, int i) {
        if (i < pathState.lists.size()) {
            List<Field> list = (List<Field>) pathState.lists.get(i);
            Object value = ((PathNode) match).getValue();
            List childrenOf = childrenOf(value, true, true, true);
            if (childrenOf == null) {
                Logger2.logDebug(
                        this.TAG,
                        StringFog.decrypt(
                                "",
                                ""
                        ) + value.getClass()
                );
                return null;
            }
            for (Object obj : childrenOf) {
                try {
                    PathNode pathNode;
                    if (value != null) {
                        if (value instanceof Collection) {
                            pathNode = new PathNode((Collection) value, obj, (PathNode) match);
                        } else if (value instanceof Map) {
                            pathNode = new PathNode((Map) value, obj, (PathNode) match);
                        } else if (value.getClass().isArray()) {
                            pathNode = new PathNode(childrenOf(value, false, false, true), obj, (PathNode) match);
                        } else {
                            pathNode = null;
                        }
                    } else {
                        pathNode = null;
                    }
                    for (Field field : list) {
                        Object obj2 = obj;
                        obj = (!WeakReference.class.isAssignableFrom(field.getType()) ? field.get(obj2) : ((WeakReference) field.get(obj2)).get());
                        pathNode = new PathNode(field, obj2, pathNode);
                    }
                    if (pathNode != null) {
                        return searchPath(pathNode, pathState, i + 1);
                    }
                } catch (Exception unused) {
                }
            }
            return null;
        }
        return match;
    }

    public final Match visit(PathNode pathNode, SearchContext searchContext, int i) {
        Match match = null;
        Object value = pathNode.getValue();
        if (searchContext.visited.contains(value) || searchContext.rejected.contains(value)) {
            return null;
        }
        if (SearchParams.withinDepth(i, searchContext.params.config.matchDepth)) {
            boolean matches = false;
            try {
                matches = searchContext.params.filter.matches(pathNode);
            } catch (Exception e) {
            }
            if (matches) {
                if (searchContext.collectAll) {
                    searchContext.matched.add(pathNode);
                    searchContext.rejected.add(value);
                }
                return pathNode;
            }
        }
        if (value instanceof WeakReference) {
            Reference reference = (WeakReference) value;
            if (reference.get() != null && SearchParams.withinDepth(i, searchContext.params.config.refDepth)) {
                Object referent = reference.get();
                if (referent != null && ReflectionUtils.isAllowedClass(referent.getClass(), searchContext.params.config.allowedClasses)) {
                    return searchFields(reference.get(), searchContext, i + 1, pathNode);
                }
            }
        }
        if (value != null && ReflectionUtils.isAllowedClass(value.getClass(), searchContext.params.config.allowedClasses)) {
            match = searchFields(value, searchContext, i + 1, pathNode);
        } else {
            if (searchContext.params.config.markVisited && value != null) {
                searchContext.visited.add(value);
            }
            List<Object> childrenOf = childrenOf(
                    value,
                    SearchParams.withinDepth(i, searchContext.params.config.collectionDepth),
                    SearchParams.withinDepth(i, searchContext.params.config.mapDepth),
                    SearchParams.withinDepth(i, searchContext.params.config.arrayDepth)
            );
            PathState pathState = searchContext.path;
            if (childrenOf != null) {
                for (Object obj : childrenOf) {
                    PathNode pathNode2;
                    if (value != null) {
                        if (value instanceof Collection) {
                            pathNode2 = new PathNode((Collection) value, obj, pathNode);
                        } else if (value instanceof Map) {
                            pathNode2 = new PathNode((Map) value, obj, pathNode);
                        } else if (value.getClass().isArray()) {
                            pathNode2 = new PathNode(childrenOf(value, false, false, true), obj, pathNode);
                        } else {
                            pathNode2 = null;
                        }
                    } else {
                        pathNode2 = null;
                    }
                    pathState.depth++;
                    pathState.lists.add(pathState.depth, new ArrayList());
                    match = visit(pathNode2, searchContext, i);
                    if (match != null && !searchContext.collectAll) {
                        return match;
                    }
                    pathState.lists.remove(pathState.depth);
                    pathState.depth--;
                }
            }
        }
        return match;
    }

    public static ArrayList childrenOf(Object obj, boolean z, boolean z2, boolean z3) {
        if (obj != null) {
            if ((obj instanceof Collection) && z) {
                return new ArrayList((Collection) obj);
            } else if (obj.getClass().isArray() && z3) {
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < Array.getLength(obj); i++) {
                    arrayList.add(Array.get(obj, i));
                }
                return arrayList;
            } else if ((obj instanceof Map) && z2) {
                ArrayList arrayList = new ArrayList(((Map) obj).values());
                arrayList.addAll(((Map) obj).keySet());
                return arrayList;
            }
        }
        return null;
    }

    public static String findStringFieldMatching(Object obj, Class<?> cls, String str) {
        while (cls != null && !cls.equals(Object.class)) {
            ArrayList arrayList = new ArrayList();
            for (Field field : cls.getDeclaredFields()) {
                if (field.getType().equals(String.class)) {
                    arrayList.add(field);
                }
            }
            for (Field field : (Field[]) arrayList.toArray(new Field[0])) {
                field.setAccessible(true);
                try {
                    String str2 = (String) field.get(obj);
                    if (str2 != null && Pattern.compile(str)
                            .matcher(str2)
                            .matches()) {
                        return str2;
                    }
                } catch (Exception unused) {
                }
            }
            cls = cls.getSuperclass();
        }
        return null;
    }
}
