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

    public final Match find(Object target, SearchParams searchParams) {
        Match searchPath;
        long currentTimeMillis = System.currentTimeMillis();
        SearchConfig searchConfig = searchParams.config;
        searchConfig.type = target.getClass();
        PathState pathState = (PathState) this.cache.get(searchConfig);
        if (pathState != null) {
            // Replay the cached field path before falling back to a full search
            try {
                Object current = target;
                PathNode pathNode = null;
                for (Field field : (List<Field>) pathState.lists.get(0)) {
                    Object next = (!WeakReference.class.isAssignableFrom(field.getType()) ? field.get(current) : ((WeakReference) field.get(current)).get());
                    pathNode = new PathNode(field, current, pathNode);
                    current = next;
                }
                searchPath = searchPath(pathNode, pathState, 1);
            } catch (Exception e) {
                Logger2.logError(
                        this.TAG,
                        this.TAG,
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
                            target,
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
                    target + StringFog.decrypt(
                            "",
                            ""
                    )
            );
            this.cache.remove(searchConfig);
        }
        SearchContext searchContext = new SearchContext(searchParams);
        Match searchFields = searchFields(target, searchContext, 0, null);
        if (searchFields != null) {
            logResult(
                    searchFields,
                    target,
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
                target,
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

    public final void logResult(Match match, Object target, String message) {
        if (match != null) {
            Logger2.logInfo(
                    this.TAG,
                    MessageBuilder.build(
                                    "",
                                    "",
                                    new StringBuilder().append(target),
                                    message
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
                    target + StringFog.decrypt(
                            "",
                            ""
                    ) + message
            );
        }
    }

    public final Match searchFields(Object target, SearchContext searchContext, int depth, PathNode match) {
        Field[] declaredFields;
        if (depth == searchContext.params.config.maxDepth || target == null || searchContext.visited.contains(target) || (depth > 0 && (target instanceof Activity))) {
            return null;
        }
        searchContext.visited.add(target);
        try {
            FieldFilter fieldFilter = searchContext.params.fieldFilter;
            if (fieldFilter != null) {
                FieldCache fieldCache = CacheCleaner.getInstance().fieldCache;
                declaredFields = FieldCache.getFields(target.getClass(), true, -1, fieldFilter.names);
            } else {
                Class<?> cls = target.getClass();
                int superclassLimit = SearchParams.withinDepth(depth, searchContext.params.config.superclassDepth) ? searchContext.params.config.superclassCount : 0;
                Field[] fields = cls.getDeclaredFields(); // Get fields on specific class
                for (int level = 0; cls != null && level != superclassLimit; level++) {
                    cls = cls.getSuperclass();
                    if (cls != null) {
                        Field[] superclassFields = cls.getDeclaredFields();
                        int length = fields.length;
                        int length2 = superclassFields.length;
                        Field[] fieldArr = new Field[length + length2];
                        System.arraycopy(fields, 0, fieldArr, 0, length);
                        System.arraycopy(superclassFields, 0, fieldArr, length, length2);
                        fields = fieldArr;
                    }
                }
                declaredFields = fields;
            }
            PathState pathState = searchContext.path;
            for (Field field : declaredFields) {
                field.setAccessible(true);
                List list = (List) pathState.lists.get(pathState.depth);
                list.add(field);
                Match visit = visit(new PathNode(field, target, match), searchContext, depth);
                if (visit != null && !searchContext.collectAll) {
                    return visit;
                }
                list.remove(field);
            }
        } catch (Throwable t) {
            Logger2.logError(
                    this.TAG,
                    this.TAG,
                    StringFog.decrypt(
                            "",
                            ""
                    ),
                    t,
                    null,
                    false
            );
        }
        return null;
    }

    public final Match searchPath(Match match, PathState pathState, int depth) {
        if (depth < pathState.lists.size()) {
            List<Field> list = (List<Field>) pathState.lists.get(depth);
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
            for (Object child : childrenOf) {
                try {
                    PathNode pathNode;
                    if (value != null) {
                        if (value instanceof Collection) {
                            pathNode = new PathNode((Collection) value, child, (PathNode) match);
                        } else if (value instanceof Map) {
                            pathNode = new PathNode((Map) value, child, (PathNode) match);
                        } else if (value.getClass().isArray()) {
                            pathNode = new PathNode(childrenOf(value, false, false, true), child, (PathNode) match);
                        } else {
                            pathNode = null;
                        }
                    } else {
                        pathNode = null;
                    }
                    for (Field field : list) {
                        Object owner = child;
                        child = (!WeakReference.class.isAssignableFrom(field.getType()) ? field.get(owner) : ((WeakReference) field.get(owner)).get());
                        pathNode = new PathNode(field, owner, pathNode);
                    }
                    if (pathNode != null) {
                        return searchPath(pathNode, pathState, depth + 1);
                    }
                } catch (Exception unused) {
                }
            }
            return null;
        }
        return match;
    }

    public final Match visit(PathNode pathNode, SearchContext searchContext, int depth) {
        Match match = null;
        Object value = pathNode.getValue();
        if (searchContext.visited.contains(value) || searchContext.rejected.contains(value)) {
            return null;
        }
        if (SearchParams.withinDepth(depth, searchContext.params.config.matchDepth)) {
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
            if (reference.get() != null && SearchParams.withinDepth(depth, searchContext.params.config.refDepth)) {
                Object referent = reference.get();
                if (referent != null && ReflectionUtils.isAllowedClass(referent.getClass(), searchContext.params.config.allowedClasses)) {
                    return searchFields(reference.get(), searchContext, depth + 1, pathNode);
                }
            }
        }
        if (value != null && ReflectionUtils.isAllowedClass(value.getClass(), searchContext.params.config.allowedClasses)) {
            match = searchFields(value, searchContext, depth + 1, pathNode);
        } else {
            if (searchContext.params.config.markVisited && value != null) {
                searchContext.visited.add(value);
            }
            List<Object> childrenOf = childrenOf(
                    value,
                    SearchParams.withinDepth(depth, searchContext.params.config.collectionDepth),
                    SearchParams.withinDepth(depth, searchContext.params.config.mapDepth),
                    SearchParams.withinDepth(depth, searchContext.params.config.arrayDepth)
            );
            PathState pathState = searchContext.path;
            if (childrenOf != null) {
                for (Object child : childrenOf) {
                    PathNode pathNode2;
                    if (value != null) {
                        if (value instanceof Collection) {
                            pathNode2 = new PathNode((Collection) value, child, pathNode);
                        } else if (value instanceof Map) {
                            pathNode2 = new PathNode((Map) value, child, pathNode);
                        } else if (value.getClass().isArray()) {
                            pathNode2 = new PathNode(childrenOf(value, false, false, true), child, pathNode);
                        } else {
                            pathNode2 = null;
                        }
                    } else {
                        pathNode2 = null;
                    }
                    pathState.depth++;
                    pathState.lists.add(pathState.depth, new ArrayList());
                    match = visit(pathNode2, searchContext, depth);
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

    public static ArrayList childrenOf(Object value, boolean includeCollections, boolean includeMaps, boolean includeArrays) {
        if (value != null) {
            if ((value instanceof Collection) && includeCollections) {
                return new ArrayList((Collection) value);
            } else if (value.getClass().isArray() && includeArrays) {
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < Array.getLength(value); i++) {
                    arrayList.add(Array.get(value, i));
                }
                return arrayList;
            } else if ((value instanceof Map) && includeMaps) {
                ArrayList arrayList = new ArrayList(((Map) value).values());
                arrayList.addAll(((Map) value).keySet());
                return arrayList;
            }
        }
        return null;
    }

    public static String findStringFieldMatching(Object target, Class<?> cls, String regex) {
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
                    String value = (String) field.get(target);
                    if (value != null && Pattern.compile(regex)
                            .matcher(value)
                            .matches()) {
                        return value;
                    }
                } catch (Exception unused) {
                }
            }
            cls = cls.getSuperclass();
        }
        return null;
    }
}
