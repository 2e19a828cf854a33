package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

public final class OptionsBinder extends BaseInvoker implements CommandHandler {
    public static final String CLASS_LIST_KEY = StringFog.decrypt("", "");
    public static final String BOOLEAN_KEY = StringFog.decrypt("", "");
    public static final String INT_KEY = StringFog.decrypt("", "");
    public static final String CLASS_KEY = StringFog.decrypt("", "");
    public final FieldSpec state = new FieldSpec();

    @Override
    public final Object invoke(AdEventTracker tracker, String name, ArrayList args, Callback context, VariableScope locals) {
        try {
            int c = -1;
            switch (name.hashCode()) {
                case -1347544616:
                    if (name.equals(BOOLEAN_KEY)) {
                        c = 2;
                        break;
                    }
                    break;
                case -923635536:
                    if (name.equals(CLASS_KEY)) {
                        c = 0;
                        break;
                    }
                    break;
                case -216533736:
                    if (name.equals(INT_KEY)) {
                        c = 1;
                        break;
                    }
                    break;
                case 94094958:
                    if (name.equals(StringFog.decrypt("", ""))) {
                        c = 8;
                        break;
                    }
                    break;
                case 108404047:
                    if (name.equals(StringFog.decrypt("", ""))) {
                        c = 7;
                        break;
                    }
                    break;
                case 387034026:
                    if (name.equals(StringFog.decrypt("", ""))) {
                        c = 5;
                        break;
                    }
                    break;
                case 391966482:
                    if (name.equals(StringFog.decrypt("", ""))) {
                        c = 3;
                        break;
                    }
                    break;
                case 1067445448:
                    if (name.equals(CLASS_LIST_KEY)) {
                        c = 6;
                        break;
                    }
                    break;
                case 1423210564:
                    if (name.equals(StringFog.decrypt("", ""))) {
                        c = 4;
                        break;
                    }
                    break;
            }
            switch (c) {
                case 0:
                    this.state.targetClass = (Class) ArgUtils.getArg(args, 0, Class.class);
                    return this;
                case 1:
                    this.state.number = ((Integer) ArgUtils.getArg(args, 0, Integer.class)).intValue();
                    return this;
                case 2:
                    this.state.flag = ((Boolean) ArgUtils.getArg(args, 0, Boolean.class)).booleanValue();
                    return this;
                case 3:
                    this.state.modifiers |= ((Integer) ArgUtils.getArg(args, 0, Integer.class)).intValue();
                    return this;
                case 4:
                    this.state.extraFlags |= ((Integer) ArgUtils.getArg(args, 0, Integer.class)).intValue();
                    return this;
                case 5:
                    boolean enabled = ((Boolean) ArgUtils.getArg(args, 0, Boolean.class)).booleanValue();
                    int index = args.size() > 1 ? ((Integer) ArgUtils.getArg(args, 1, Integer.class)).intValue() : -1;
                    this.state.enabled = enabled;
                    this.state.index = index;
                    return this;
                case 6:
                    this.state.classes.add((Class) ArgUtils.getArg(args, 0, Class.class));
                    return this;
                case 7:
                    this.state.reset();
                    return this;
                case 8:
                    return this.state;
                default:
                    new BridgeInvoker(tracker, locals, StringFog.decrypt("", ""), name).dispatch(tracker.getDebugName());
                    break;
            }
        } catch (Exception e) {
            ErrorLogger.log(tracker.getDebugName(), LogFormatter.format("yA==\n", "78KzBXwpuzc=\n", MessageBuilder.build("", "", new StringBuilder(), name)), e, null);
        }
        return null;
    }
}
