/*
 * Stand-in for the Facebook SDK's app event names and parameters (the SDK is not in this tree; its server is FacebookServer).
 */
package com.facebook.appevents;

public class AppEventsConstants {
    public static final String EVENT_NAME_ACHIEVEMENT_UNLOCKED = "fb_achievement_unlocked";
    public static final String EVENT_NAME_COMPLETED_REGISTRATION = "fb_completed_registration";
    public static final String EVENT_NAME_VIEWED_CONTENT = "fb_viewed_content";
    public static final String EVENT_NAME_ACHIEVED_LEVEL = "fb_achieved_level";
    public static final String EVENT_NAME_SPENT_CREDITS = "fb_spent_credits";
    public static final String EVENT_NAME_COMPLETED_TUTORIAL = "fb_completed_tutorial";
    public static final String EVENT_PARAM_DESCRIPTION = "fb_description";
    public static final String EVENT_PARAM_REGISTRATION_METHOD = "fb_registration_method";
    public static final String EVENT_PARAM_CONTENT_TYPE = "fb_content_type";
    public static final String EVENT_PARAM_CONTENT_ID = "fb_content_id";
    public static final String EVENT_PARAM_CURRENCY = "fb_currency";
    public static final String EVENT_PARAM_LEVEL = "fb_level";
}
