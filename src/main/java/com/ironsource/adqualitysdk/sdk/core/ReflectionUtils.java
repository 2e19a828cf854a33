package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ReflectionUtils {
    public static final String TAG = StringFog.decrypt("", "");
    public static final ConcurrentHashMap<MethodKey, Method> methodCache = new ConcurrentHashMap<>();

    public static Method findMethod(Object target, String name, List<Object> args) {
        List<Class<?>> paramTypes = new ArrayList<>();
        for (Object arg : args) {
            if (arg != null) {
                paramTypes.add(arg.getClass());
            } else {
                paramTypes.add(Object.class);
            }
        }

        MethodKey key = new MethodKey(target, name, paramTypes);
        Method cachedMethod = methodCache.get(key);
        if (cachedMethod != null) {
            Class<?>[] cachedParamTypes = cachedMethod.getParameterTypes();
            if (matchesParameters(cachedParamTypes, args)) {
                return cachedMethod;
            } else {
                String msg = StringFog.decrypt("", "") + key;
                ErrorLogger.log(TAG, msg, null, null);
            }
        }

        Method method;
        if (target instanceof Class) {
            method = findMethodInClass((Class<?>) target, name, args, true);
            if (method == null) {
                method = findMethodInClass(Class.class.getClass(), name, args, false);
            }
        } else {
            method = findMethodInClass(target.getClass(), name, args, false);
        }

        if (method != null) {
            methodCache.put(key, method);
        }

        return method;
    }

    public static Method findMethodInClass(Class<?> clazz, String name, List<Object> args, boolean isStatic) {
        Method[] methods = clazz.getMethods();
        for (Method m : methods) {
            if (m.getName().equals(name)
                    && m.getParameterTypes().length == args.size()
                    && Modifier.isStatic(m.getModifiers()) == isStatic
                    && matchesParameters(m.getParameterTypes(), args)) {
                return m;
            }
        }
        return null;
    }

    // Primitive parameters also accept boxed arguments of the same or a narrower type.
    public static boolean matchesParameters(Class<?>[] params, List<Object> args) {
        for (int i = 0; i < params.length; i++) {
            Object arg = args.get(i);
            if (arg == null && !Object.class.isAssignableFrom(params[i])) {
                return false;
            }
            if (arg != null) {
                Class paramType = params[i];
                Class argType = arg.getClass();

                if (paramType.isAssignableFrom(byte.class) && argType.isAssignableFrom(Byte.class) ||
                        paramType.isAssignableFrom(short.class) && argType.isAssignableFrom(Short.class) ||
                        paramType.isAssignableFrom(short.class) && argType.isAssignableFrom(Byte.class) ||
                        paramType.isAssignableFrom(int.class) && argType.isAssignableFrom(Integer.class) ||
                        paramType.isAssignableFrom(int.class) && argType.isAssignableFrom(Short.class) ||
                        paramType.isAssignableFrom(int.class) && argType.isAssignableFrom(Byte.class) ||
                        paramType.isAssignableFrom(long.class) && argType.isAssignableFrom(Long.class) ||
                        paramType.isAssignableFrom(long.class) && argType.isAssignableFrom(Integer.class) ||
                        paramType.isAssignableFrom(long.class) && argType.isAssignableFrom(Short.class) ||
                        paramType.isAssignableFrom(long.class) && argType.isAssignableFrom(Byte.class) ||
                        paramType.isAssignableFrom(float.class) && argType.isAssignableFrom(Float.class) ||
                        paramType.isAssignableFrom(float.class) && argType.isAssignableFrom(Long.class) ||
                        paramType.isAssignableFrom(float.class) && argType.isAssignableFrom(Integer.class) ||
                        paramType.isAssignableFrom(float.class) && argType.isAssignableFrom(Short.class) ||
                        paramType.isAssignableFrom(float.class) && argType.isAssignableFrom(Byte.class) ||
                        paramType.isAssignableFrom(double.class) && argType.isAssignableFrom(Double.class) ||
                        paramType.isAssignableFrom(double.class) && argType.isAssignableFrom(Float.class) ||
                        paramType.isAssignableFrom(double.class) && argType.isAssignableFrom(Long.class) ||
                        paramType.isAssignableFrom(double.class) && argType.isAssignableFrom(Integer.class) ||
                        paramType.isAssignableFrom(double.class) && argType.isAssignableFrom(Short.class) ||
                        paramType.isAssignableFrom(double.class) && argType.isAssignableFrom(Byte.class) ||
                        paramType.isAssignableFrom(boolean.class) && argType.isAssignableFrom(Boolean.class) ||
                        paramType.isAssignableFrom(argType)) {
                    continue;
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    public static Method findMethodByTypes(Object target, String name, ArrayList<Class<?>> types) {
        try {
            Class[] typeArray = new Class[types.size()];
            for (int i = 0; i < types.size(); i++) {
                typeArray[i] = types.get(i);
            }

            Method method;
            if (target instanceof Class) {
                try {
                    method = ((Class) target).getMethod(name, typeArray);
                } catch (NoSuchMethodException e) {
                    method = Class.class.getMethod(name, typeArray);
                }
            } else {
                method = target.getClass().getMethod(name, typeArray);
            }

            return method;
        } catch (NoSuchMethodException e) {
            String msg = MessageBuilder.build("", "", new StringBuilder(), name)
                    .append(StringFog.decrypt("", "")).append(target).toString();
            ErrorLogger.log(TAG, msg, e, null);
            return null;
        }
    }

    public static boolean isAllowedClass(Class clazz, List<String> allowedPrefixes) {
        if (allowedPrefixes == null || allowedPrefixes.isEmpty()) {
            return true;
        }

        for (String prefix : allowedPrefixes) {
            if (prefix.equals("") && (clazz.getPackage() == null || clazz.getPackage().getName().equals(""))) {
                return true;
            }
            if (!prefix.equals("") && clazz.getName().startsWith(prefix)) {
                return true;
            }
        }

        if (!ReflectionUtils.class.getName().startsWith(StringFog.decrypt("", ""))) {
            return ReflectionUtils.class.getPackage() == null && clazz.getPackage() == null
                    || ReflectionUtils.class.getPackage() != null && ReflectionUtils.class.getPackage().equals(clazz.getPackage());
        }
        return false;
    }
}
