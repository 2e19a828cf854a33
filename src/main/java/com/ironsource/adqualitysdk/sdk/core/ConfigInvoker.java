package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.List;

public final class ConfigInvoker extends BaseInvoker implements CommandHandler {
    public static final String addClassKey;
    public static final String setClassKey;
    public static final String setListKey;
    public static final String paramCountKey;
    public static final String targetClassKey;
    public static final String setFlagKey;

    public final MethodFilter state;

    static {
        addClassKey = StringFog.decrypt("", "");
        setClassKey = StringFog.decrypt("", "");
        setListKey = StringFog.decrypt("", "");
        paramCountKey = StringFog.decrypt("", "");
        targetClassKey = StringFog.decrypt("", "");
        setFlagKey = StringFog.decrypt("", "");
    }

    public ConfigInvoker() {
        this.state = new MethodFilter();
    }

    @Override
    public final Object invoke(final AdEventTracker tracker, final String s, final ArrayList list, final Callback callback, final VariableScope scope) {
        try {
            char c = 65535;
            switch (s.hashCode()) {
                case -2020212392:
                    if (s.equals(setClassKey)) {
                        c=8;
                        break;
                    }
                    break;
                case -600792781:
                    if (s.equals(paramCountKey)) {
                        c=3;
                        break;
                    }
                    break;
                case 94094958:
                    if (s.equals(StringFog.decrypt("", ""))) {
                        c=10;
                        break;
                    }
                    break;
                case 108404047:
                    if (s.equals(StringFog.decrypt("", ""))) {
                        c=9;
                        break;
                    }
                    break;
                case 132643084:
                    if (s.equals(ConfigInvoker.addClassKey)) {
                        c=2;
                        break;
                    }
                    break;
                case 200590504:
                    if (s.equals(ConfigInvoker.setListKey)) {
                        c=4;
                        break;
                    }
                    break;
                case 387034026:
                    if (s.equals(StringFog.decrypt("", ""))) {
                        c=7;
                        break;
                    }
                    break;
                case 391966482:
                    if (s.equals(StringFog.decrypt("", ""))) {
                        c=5;
                        break;
                    }
                    break;
                case 393987200:
                    if (s.equals(targetClassKey)) {
                        c=0;
                        break;
                    }
                    break;
                case 1423210564:
                    if (s.equals(StringFog.decrypt("", ""))) {
                        c=6;
                        break;
                    }
                    break;
                case 1773646829:
                    if (s.equals(ConfigInvoker.setFlagKey)) {
                        c=1;
                        break;
                    }
                    break;
            }
            switch (c) {
                case 0:
                    this.state.targetClass = (Class) ArgUtils.getArg(list, 0, Class.class);
                    return this;
                case 1:
                    this.state.names = (List) ArgUtils.getArg(list, 0, List.class);
                    return this;
                case 2:
                    this.state.limit = (Integer) ArgUtils.getArg(list, 0, Integer.class);
                    return this;
                case 3:
                    this.state.paramCount = (Integer) ArgUtils.getArg(list, 0, Integer.class);
                    return this;
                case 4:
                    this.state.includeInherited = (Boolean) ArgUtils.getArg(list, 0, Boolean.class);
                    return this;
                case 5:
                    this.state.modifiers = (Integer) ArgUtils.getArg(list, 0, Integer.class) | this.state.modifiers;
                    return this;
                case 6:
                    this.state.excludedFlags = (Integer) ArgUtils.getArg(list, 0, Integer.class) | this.state.excludedFlags;
                    return this;
                case 7:
                    final boolean b = (Boolean) ArgUtils.getArg(list, 0, Boolean.class);
                    int n = -1;
                    if (list.size() > 1) {
                        n = (Integer) ArgUtils.getArg(list, 1, Integer.class);
                    }
                    this.state.exactMatch = b;
                    this.state.index = n;
                    return this;
                case 8:
                    this.state.classes.add((Class) ArgUtils.getArg(list, 0, Class.class));
                    return this;
                case 9:
                    this.state.reset();
                    return this;
                case 10:
                    return this.state;
                default:
                    final ErrorCallback error = new ErrorCallback(tracker, scope, StringFog.decrypt("", ""), s);
                    error.invoke(tracker.getDebugName());
                    break;
            }
        } catch (Exception ex) {
            ErrorLogger.log(tracker.getDebugName(), LogFormatter.format("9A==\n", "00zDUEKfUQM=\n", MessageBuilder.build("", "", new StringBuilder(), s)), ex, null);
        }
        return null;
    }
}
