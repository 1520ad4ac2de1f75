package com.sap.smp.client.android.cdsprovider_res;

public final class R {

    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ic_launcher = 2131230958;
    }

    public static final class id {
        private id() {
        }

        public static final int webView1 = 2131298323;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_cds = 2131492898;
    }

    public static final class string {
        private string() {
        }

        public static final int cds_provider_name = 2131820827;
        public static final int progress_msg_download_cert = 2131821928;
    }

}
