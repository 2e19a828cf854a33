package com.ironsource.adqualitysdk.sdk.core;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParamsHandler extends ArgUtils implements CommandHandler {

    public static final String DEFAULT_ACTION = StringFog.decrypt("", "");

    public static final String ACTION_PRIMARY_SET = StringFog.decrypt("", "");
    public static final String ACTION_PRIMARY_GET = StringFog.decrypt("", "");

    public static final String ACTION_FOUR_SET = StringFog.decrypt("", "");
    public static final String ACTION_FOUR_GET = StringFog.decrypt("", "");

    public static final String ACTION_SECONDARY_SET = StringFog.decrypt("", "");
    public static final String ACTION_SECONDARY_GET = StringFog.decrypt("", "");

    public static final String ACTION_TERTIARY_SET = StringFog.decrypt("", "");
    public static final String ACTION_TERTIARY_GET = StringFog.decrypt("", "");

    public static final String ACTION_FIVE_SET = StringFog.decrypt("", "");
    public static final String ACTION_FIVE_GET = StringFog.decrypt("", "");

    public static final String ACTION_SIX_SET = StringFog.decrypt("", "");
    public static final String ACTION_SIX_GET = StringFog.decrypt("", "");

    public static final String ACTION_SEVEN_SET = StringFog.decrypt("", "");
    public static final String ACTION_SEVEN_GET = StringFog.decrypt("", "");

    public static final String ACTION_EIGHT_SET = StringFog.decrypt("", "");
    public static final String ACTION_EIGHT_GET = StringFog.decrypt("", "");

    public static final String ACTION_NINE_SET = StringFog.decrypt("", "");
    public static final String ACTION_NINE_GET = StringFog.decrypt("", "");

    public static final String ACTION_TEN_SET = StringFog.decrypt("", "");
    public static final String ACTION_TEN_GET = StringFog.decrypt("", "");

    public static final String ACTION_ELEVEN_SET = StringFog.decrypt("", "");
    public static final String ACTION_ELEVEN_GET = StringFog.decrypt("", "");

    public static final String ACTION_TWELVE_SET = StringFog.decrypt("", "");
    public static final String ACTION_TWELVE_GET = StringFog.decrypt("", "");

    public static final String ACTION_TO_JSON = StringFog.decrypt("", "");

    public String primaryValue;
    public String tertiaryValue;
    public String secondaryValue;
    public String valueFour;
    public String valueFive;
    public String valueSix;
    public String valueSeven;
    public String valueEight;
    public String valueNine;
    public String valueTen;
    public String valueEleven;
    public String valueTwelve;

    // Only part of the stored values is written to the JSON.
    public final JSONObject toJson() {
        JSONObject json = IronSourceNetworkBridge.jsonObjectInit();
        try {
            json.putOpt(JsonKeys.KEY_PRIMARY, this.primaryValue);
            json.putOpt(JsonKeys.KEY_FOUR, this.valueFour);
            json.putOpt(JsonKeys.KEY_SECONDARY, this.secondaryValue);
            json.putOpt(JsonKeys.KEY_FIVE, this.valueFive);
            json.putOpt(JsonKeys.KEY_SIX, this.valueSix);
            json.putOpt(JsonKeys.KEY_SEVEN, this.valueSeven);
            json.putOpt(JsonKeys.KEY_EIGHT, this.valueEight);
            json.putOpt(JsonKeys.KEY_NINE, this.valueNine);
            json.putOpt(JsonKeys.KEY_TEN, this.valueTen);
        } catch (JSONException ignored) {}
        return json;
    }

    // Setter actions store the first argument, getter actions return the stored value;
    // any other action is passed on to a BridgeInvoker.
    @Override
    public final Object invoke(AdEventTracker tracker, String action, ArrayList args,
                               Callback callback, VariableScope scope) {
        try {
            if (action.equals(ACTION_PRIMARY_SET)) {
                this.primaryValue = (String) getArg(args, 0, String.class);

            } else if (action.equals(ACTION_PRIMARY_GET)) {
                return this.primaryValue;

            } else if (action.equals(ACTION_SECONDARY_SET)) {
                this.secondaryValue = (String) getArg(args, 0, String.class);

            } else if (action.equals(ACTION_SECONDARY_GET)) {
                return this.secondaryValue;

            } else if (action.equals(ACTION_TERTIARY_SET)) {
                this.tertiaryValue = (String) getArg(args, 0, String.class);

            } else if (action.equals(ACTION_TERTIARY_GET)) {
                return this.tertiaryValue;

            } else if (action.equals(ACTION_FOUR_SET)) {
                this.valueFour = (String) getArg(args, 0, String.class);

            } else if (action.equals(ACTION_FOUR_GET)) {
                return this.valueFour;

            } else if (action.equals(ACTION_FIVE_SET)) {
                this.valueFive = (String) getArg(args, 0, String.class);

            } else if (action.equals(ACTION_FIVE_GET)) {
                return this.valueFive;

            } else if (action.equals(ACTION_SIX_SET)) {
                this.valueSix = (String) getArg(args, 0, String.class);

            } else if (action.equals(ACTION_SIX_GET)) {
                return this.valueSix;

            } else if (action.equals(ACTION_SEVEN_SET)) {
                this.valueSeven = (String) getArg(args, 0, String.class);

            } else if (action.equals(ACTION_SEVEN_GET)) {
                return this.valueSeven;

            } else if (action.equals(ACTION_EIGHT_SET)) {
                this.valueEight = (String) getArg(args, 0, String.class);

            } else if (action.equals(ACTION_EIGHT_GET)) {
                return this.valueEight;

            } else if (action.equals(ACTION_NINE_SET)) {
                this.valueNine = (String) getArg(args, 0, String.class);

            } else if (action.equals(ACTION_NINE_GET)) {
                return this.valueNine;

            } else if (action.equals(ACTION_TEN_SET)) {
                this.valueTen = (String) getArg(args, 0, String.class);

            } else if (action.equals(ACTION_TEN_GET)) {
                return this.valueTen;

            } else if (action.equals(ACTION_ELEVEN_SET)) {
                this.valueEleven = (String) getArg(args, 0, String.class);

            } else if (action.equals(ACTION_ELEVEN_GET)) {
                return this.valueEleven;

            } else if (action.equals(ACTION_TWELVE_SET)) {
                this.valueTwelve = (String) getArg(args, 0, String.class);

            } else if (action.equals(ACTION_TWELVE_GET)) {
                return this.valueTwelve;

            } else if (action.equals(ACTION_TO_JSON)) {
                return toJson();

            } else {
                new BridgeInvoker(tracker, scope, DEFAULT_ACTION, action).execute(tracker.getDebugName());
            }
        } catch (Exception e) {
            ErrorLogger.log(tracker.getDebugName(), LogFormatter.format("kg==\n", "tdQKRhgbIfA=\n", MessageBuilder.build("", "", new StringBuilder(), action)), e, null);
        }
        return null;
    }
}
