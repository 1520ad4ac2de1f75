package com.sap.smp.client.android.federation;

public final class R {
    private R() {
    }

    public static final class string {
        /**
         * The title to be shown on permissions approve screen.
         */
        public static final int federation_permission_label = 2131820972;

        /**
         * The description to be shown on permissions approve screen.
         */
        public static final int federation_permission_description = 2131820971;

        /**
         * String for error notification about incorrect SSO Pin.
         */
        public static final int error_incorrect_sso_pin = 2131820944;

        /**
         * String for error notification about fail to retrieve certificate
         * from authentication server.
         */
        public static final int error_could_not_retrieve_certificate;

        /**
         * jdeferred library string.
         */
        public static final int jdeferred = 2131821064;

        static {
            error_could_not_retrieve_certificate = 2131820942;
        }

        private string() {
        }
    }
}
