/*
 * Stand-in for the Cocos2d-x Lua bridge, whose Lua side is not in this tree: it counts the
 * references Java keeps to each Lua function id and logs every call with its argument.
 */
package org.cocos2dx.lib;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Cocos2dxLuaJavaBridge {
    private static final String TAG = "Cocos2dxLuaJavaBridge";
    private static final Map<Integer, Integer> sReferences = new HashMap<>();

    public static synchronized int retainLuaFunction(int functionId) {
        int count = sReferences.getOrDefault(functionId, 0) + 1;
        sReferences.put(functionId, count);
        Log.i(TAG, "retainLuaFunction(" + functionId + ") references=" + count);
        return count;
    }

    public static synchronized int callLuaFunctionWithString(int functionId, String value) {
        if (!sReferences.containsKey(functionId)) {
            Log.w(TAG, "callLuaFunctionWithString(" + functionId + ", " + value + ") on a function not retained");
            return -1;
        }
        Log.i(TAG, "callLuaFunctionWithString(" + functionId + ", " + value + ")");
        return 0;
    }

    public static synchronized int releaseLuaFunction(int functionId) {
        int count = sReferences.getOrDefault(functionId, 0) - 1;
        if (count > 0) {
            sReferences.put(functionId, count);
        } else {
            sReferences.remove(functionId);
            count = 0;
        }
        Log.i(TAG, "releaseLuaFunction(" + functionId + ") references=" + count);
        return count;
    }
}
