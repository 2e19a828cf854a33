package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ReflectionHelper2 extends ArgUtils {

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    public static Field findFieldsByTypePrefix(final ArrayList args) {
        final Class cls = (Class) ArgUtils.getArg(args, 0, Class.class);
        final String at = (String) ArgUtils.getArg(args, 1, String.class);

        FieldCache fieldCache = CacheCleaner.getInstance().fieldCache;
        synchronized (FieldCache.class) {
            if (fieldCache.fieldList == null) {
                fieldCache.fieldList = new ArrayList();
            }
            fieldCache.fieldList.clear();

            ArrayList arrayList = fieldCache.fieldList;
            Field[] fields = null;
            try {
                fields = cls.getDeclaredFields();
            } catch (Error e) {
                fields = cls.getFields();
            }
            for (Field field : fields) {
                String name = field.getType().getName();
                if (name.toLowerCase().startsWith(at.toLowerCase())) {
                    field.setAccessible(true);
                    arrayList.add(field);
                }
            }
            return !fieldCache.fieldList.isEmpty() ? (Field) fieldCache.fieldList.get(0) : null;
        }
    }

    public static Field findField(final ArrayList args) {
        if (args.get(0) instanceof Class) {
            final Class cls = (Class) ArgUtils.getArg(args, 0, Class.class);
            if (args.get(1) instanceof Class) {
                final Class cls2 = (Class) ArgUtils.getArg(args, 1, Class.class);
                return CacheCleaner.getInstance().fieldCache.lookup(cls, cls2);
            } else {
                final FieldSpec fieldSpec = (FieldSpec) ArgUtils.getArg(args, 1, FieldSpec.class);
                return CacheCleaner.getInstance().fieldCache.lookup(cls, fieldSpec);
            }
        } else {
            final Object arg0 = ArgUtils.getArg(args, 0, Object.class);
            final Class cls = (Class) ArgUtils.getArg(args, 1, Class.class);
            return CacheCleaner.getInstance().fieldCache.lookup(arg0.getClass(), cls);
        }
    }

    public static List getFieldValues(final ArrayList args) {
        boolean b = false;
        if (args.get(0) instanceof Class) {
            if (args.size() > 1) {
                final Class cls = (Class) ArgUtils.getArg(args, 0, Class.class);
                final FieldSpec fieldSpec = (FieldSpec) ArgUtils.getArg(args, 1, FieldSpec.class);
                FieldCache fieldCache = CacheCleaner.getInstance().fieldCache;
                final ArrayList list = new ArrayList();
                fieldCache.collectFields(cls, fieldSpec, list);
                return list;
            }
            return new ArrayList();
        } else {
            final Object arg0 = ArgUtils.getArg(args, 0, Object.class);
            if (args.size() > 1) {
                b = (boolean) ArgUtils.getArg(args, 1, Boolean.class);
            }
            FieldCache fieldCache2 = CacheCleaner.getInstance().fieldCache;
            return Arrays.asList(FieldCache.getMembers(arg0.getClass(), b, -1, null));
        }
    }

    public static Field getField(final ArrayList args) {
        final Class cls = (Class) ArgUtils.getArg(args, 0, Class.class);
        final FieldSpec fieldSpec = (FieldSpec) ArgUtils.getArg(args, 1, FieldSpec.class);
        return CacheCleaner.getInstance().fieldCache.lookup(cls, fieldSpec);
    }

    public static Enabler newCache() {
        FieldCache fieldCache = CacheCleaner.getInstance().fieldCache;
        return new Enabler();
    }

}
