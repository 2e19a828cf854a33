package com.ironsource.adqualitysdk.sdk.core;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ObjectDumper {

    public final List<String> values;
    public final HashSet<Object> visited = new HashSet<>();
    public final HashSet<String> longStrings = new HashSet<>();
    public final int maxDepth;
    public int depth = 0;

    public ObjectDumper(List<String> values, int maxDepth) {
        this.values = values;
        this.maxDepth = maxDepth;
    }

    public static boolean isEmpty2(Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof String) {
            return ((String)object).isEmpty();
        }
        if (object instanceof Number) {
            return 0 == ((Number)object).doubleValue();
        }
        if (object instanceof Boolean) {
            return !((Boolean)object).booleanValue();
        }
        if (object instanceof Collection<?>) {
            return ((Collection<?>)object).isEmpty();
        }
        if (object instanceof Map<?,?>) {
            return ((Map<?, ?>)object).isEmpty();
        }
        if (object.getClass().isArray() && Array.getLength(object) == 0) {
            return true;
        }
        return false;
    }

    public final String dumpCollection(Collection<?> col) {
        StringBuilder sb = new StringBuilder(StringFog.decrypt("", ""));
        boolean first = true;

        for (Object e : col) {
            if (isEmpty2(e)) {
                continue;
            }
            if (!first) {
                sb.append(StringFog.decrypt("", ""));
            }
            sb.append(dump(e));
            first = false;
        }

        return sb.append(StringFog.decrypt("", "")).toString();
    }

    public final String dumpMap(Map<?, ?> map) {
        StringBuilder sb = new StringBuilder(StringFog.decrypt("", ""));
        boolean first = true;

        for (Map.Entry<?, ?> e : map.entrySet()) {
            if (isEmpty2(e.getValue())) {
                continue;
            }
            if (!first) {
                sb.append(StringFog.decrypt("", ""));
            }
            sb.append(quote(String.valueOf(e.getKey()))).append(StringFog.decrypt("", ""));
            sb.append(dump(e.getValue()));
            first = false;
        }

        return sb.append(StringFog.decrypt("", "")).toString();
    }

    public static String quote(String s) {
        return LogFormatter.format("Ew==\n", "MWlGofohbqM=\n",
                new StringBuilder().append(StringFog.decrypt("", ""))
                .append(s.replace(StringFog.decrypt("", ""),
                        StringFog.decrypt("", ""))
                .replace(StringFog.decrypt("", ""), StringFog.decrypt("", ""))
                .replace("\n", StringFog.decrypt("", ""))
                .replace("\r", StringFog.decrypt("", ""))
                .replace("\t", StringFog.decrypt("", ""))));
    }

    public final String dump(Object object) {
        if (object instanceof WeakReference<?>) {
            object = ((WeakReference<?>)object).get();
        } else if (object instanceof AtomicReference<?>) {
            object = ((AtomicReference<?>)object).get();
        }

        if (object == null) {
            return StringFog.decrypt("", "");
        }

        if (object instanceof String) {
            String value = (String)object;
            if (value.length() > 30) {
                if (longStrings.contains(value)) {
                    return StringFog.decrypt("", "");
                }
                longStrings.add(value);
            }
            return quote(value);
        }

        if (object instanceof Number || object instanceof Boolean) {
            return String.valueOf(object);
        }

        if (object instanceof Character) {
            return quote(String.valueOf(object));
        }

        if (object instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray)object;

            ArrayList<Object> arrayList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                Object element = jsonArray.opt(i);
                if (element != null) {
                    arrayList.add(element);
                }
            }

            return dumpCollection(arrayList);
        }

        if (object instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject)object;

            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> iter = jsonObject.keys();iter.hasNext();) {
                String key = iter.next();
                map.put(key, jsonObject.opt(key));
            }

            return dumpMap(map);
        }

        if (object instanceof Map<?, ?>) {
            return dumpMap((Map<?, ?>)object);
        }

        if (object instanceof Collection<?>) {
            return dumpCollection((Collection<?>)object);
        }

        if (object.getClass().isArray()) {
            ArrayList<Object> arrayList = new ArrayList<>();
            for (int i = 0; i < Array.getLength(object); i++) {
                arrayList.add(Array.get(object, i));
            }

            return dumpCollection(arrayList);
        }

        if (object instanceof Bundle) {
            Bundle b = (Bundle)object;

            Map<String, Object> m = new HashMap<>();
            for (String k : b.keySet()) {
                m.put(k, b.get(k));
            }

            return LogFormatter.format("yg==\n", "t1TCavfzW9Q=\n",
                    new StringBuilder().append(StringFog.decrypt(
                            "", "")
                    ).append(dumpMap(m)));
        }

        if (object instanceof SharedPreferences) {
            SharedPreferences p = (SharedPreferences)object;

            return LogFormatter.format("jQ==\n", "8D5n4tjPzW8=\n",
                    new StringBuilder().append(StringFog.decrypt(
                            "", "")
                    ).append(dumpMap(p.getAll())));
        }

        if (ReflectionUtils.isAllowedClass(object.getClass(), values)) {
            // Too deep or already dumped: only identify the object
            if (depth > maxDepth || visited.contains(object)) {
                return quote(object.getClass().getSimpleName()
                        + StringFog.decrypt("", "")
                        + Integer.toHexString(object.hashCode()));
            }

            visited.add(object);

            depth++;

            StringBuilder sb = new StringBuilder(StringFog.decrypt("", ""))
                .append(quote(object.getClass().getSimpleName()));

            // Keep toString() only when it is not the default Object form
            String toString = null;
            try {
                toString = object.toString();
                if (!TextUtils.isEmpty(toString)) {
                    String hashCode = Integer.toHexString(object.hashCode());
                    if (toString.equals(object.getClass().getName()
                                    + StringFog.decrypt("", "") + hashCode)
                            || toString.equals(object.getClass().getSimpleName()
                                    + StringFog.decrypt("", "") + hashCode)) {
                        toString = null;
                    }
                }
            } catch (Throwable ignored) {
            }
            if (!TextUtils.isEmpty(toString)) {
                sb.append(StringFog.decrypt("", ""));
                if (toString.length() > 30) {
                    if (longStrings.contains(toString)) {
                        sb.append(StringFog.decrypt("", ""));
                    } else {
                        longStrings.add(toString);
                        sb.append(quote(toString));
                    }
                } else {
                    sb.append(quote(toString));
                }
            }

            try {
                Class<?> cls = object.getClass();
                ArrayList<Field> fields = new ArrayList<>();
                while (cls != null) {
                    if (ReflectionUtils.isAllowedClass(cls, values)) {
                        fields.addAll(Arrays.asList(cls.getDeclaredFields()));
                    } else {
                        break;
                    }
                    cls = cls.getSuperclass();
                }

                Field[] declaredFields = fields.toArray(new Field[0]);

                for (Field f : declaredFields) {
                    if (Modifier.isStatic(f.getModifiers()) && (f.getType().isPrimitive()
                            || f.getType() == String.class)) {
                        continue;
                    }

                    f.setAccessible(true);

                    Object v = f.get(object);

                    if (v instanceof WeakReference<?>) {
                        v = ((WeakReference<?>)v).get();
                    } else if (v instanceof AtomicReference<?>) {
                        v = ((AtomicReference<?>)v).get();
                    }

                    if (isEmpty2(v)) {
                        continue;
                    }

                    sb.append(StringFog.decrypt("", "")).append(f.getName())
                            .append(StringFog.decrypt("", ""))
                            .append(dump(v));
                }
            } catch (Throwable ignored) {
            }

            depth--;

            sb.append(StringFog.decrypt("", ""));

            return sb.toString();
        }

        return quote(object.getClass().getSimpleName()
                + StringFog.decrypt("", "")
                + Integer.toHexString(object.hashCode()));
    }
}
