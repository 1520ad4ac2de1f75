/*
 * Builds a new subscription row for SubscriptionCollection. The constructor fills every field and
 * sets Create mode, the entity type and the resource path, so saving it adds a row rather than
 * updating one. The fields have no setters.
 */
package com.jalvetro.myjobcard.types.appsettings;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.BaseEntity;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;

/**
 * A push subscription of this device (its application connection id) for a user and a collection,
 * created in SubscriptionCollection of the user store.
 */
public class PushSubscription extends BaseEntity {

    private String subscriptionId;
    private String user;
    private String deliveryAddress;
    private String collection;

    public PushSubscription(String user, String appConnectionId, String collection) {
        // The id is the local-id prefix plus a request timestamp, made on the device.
        this.subscriptionId = ConfigManager.LOCAL_ID + Common.getReqTimeStamp(12);
        this.user = user;
        // The application connection id becomes the delivery address.
        this.deliveryAddress = appConnectionId;
        this.collection = collection;
        setMode(AppSettings.EntityMode.Create);
        setEntitySetName("SubscriptionCollection");
        setEntityType(ConfigManager.APP_SETTINGS_SERVICE_NAME + ".Subscription");
        setEntityResourcePath("SubscriptionCollection");
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getUser() {
        return user;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getCollection() {
        return collection;
    }
}
