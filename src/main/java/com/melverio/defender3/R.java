package com.melverio.defender3;

public final class R {
    private R() {}

    public static final class color {

        public static int colorNotification = 2131034186;

        public static int colorPrimary = 2131034187;

        public static int colorPrimaryDark = 2131034188;
        private color() {}
    }

    public static final class drawable {
        public static int ic_launcher_background = 2131165413;

        public static int ic_launcher_foreground = 2131165414;

        public static int ic_notifaction = 2131165415;

        public static int offerwall_icon = 2131165596;

        public static int self = 2131165599;
        private drawable() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_background = 2131623937;
        public static int ic_launcher_foreground = 2131623938;
        private mipmap() {}
    }

    public static final class string {

        public static int app_name = 2131755037;

        public static int applovin_rewarded_ad_unit = 2131755048;

        public static int applovin_sdk_key = 2131755049;

        public static int appsflyer_key = 2131755052;

        public static int billing_not_supported_message = 2131755053;

        public static int billing_not_supported_title = 2131755054;

        public static int com_google_firebase_crashlytics_mapping_file_id = 2131755065;

        public static int com_google_firebase_crashlytics_version_control_info = 2131755066;

        public static int default_web_client_id = 2131755120;

        public static int facebook_client_token = 2131755140;

        public static int fb_app_id = 2131755144;

        public static int fb_login_protocol_scheme = 2131755145;

        public static int firebase_database_url = 2131755147;

        public static int gcm_defaultSenderId = 2131755148;

        public static int google_api_key = 2131755149;

        public static int google_app_id = 2131755150;

        public static int google_crash_reporting_api_key = 2131755151;

        public static int google_storage_bucket = 2131755152;

        public static int help_url = 2131755153;

        public static int learn_more = 2131755167;

        public static int project_id = 2131755238;

        public static int purchase_verify_error_message = 2131755239;

        public static int purchase_verify_error_title = 2131755240;

        public static int purchase_verifying_tip = 2131755241;
        private string() {}
    }

    public static final class xml {

        public static int network_security_config = 2131951621;
        private xml() {}
    }
}
