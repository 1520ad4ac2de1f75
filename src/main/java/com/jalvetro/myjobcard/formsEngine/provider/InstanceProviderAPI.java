/*
 * Holds the instance content provider's authority and, in InstanceColumns, the content URI of its
 * instances; neither class can be instantiated.
 */
package com.jalvetro.myjobcard.formsEngine.provider;

import android.net.Uri;

/**
 * Names of the filled-form (instance) content provider.
 */
public final class InstanceProviderAPI {

    public static final String AUTHORITY = "com.jalvetro.myjobcard.formsEngine.provider.instances";

    private InstanceProviderAPI() {
    }

    public static final class InstanceColumns {

        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/instances");

        private InstanceColumns() {
        }
    }
}
