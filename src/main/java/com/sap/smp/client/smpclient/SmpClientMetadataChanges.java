/*
 * Rebinds the client's static OData metadata handles to a freshly loaded CSDL document. merge
 * marks the document for generated proxies, stores it in SmpClientMetadata.document, and then
 * merge1 replaces each cached entity type, entity set and property handle with the object of the
 * same name looked up in that document, skipping any handle that currently reports isRemoved.
 * Entity types are rebound before properties, because each property lookup goes through the entity
 * type field that was just reassigned. Factory registration through SmpClientFactory.registerAll
 * comes last, after every reassignment has run.
 */
package com.sap.smp.client.smpclient;

import com.sap.client.odata.v4.core.Ignore;
import com.sap.client.odata.v4.csdl.CsdlDocument;

/**
 * Holds only static methods and, being abstract, cannot be instantiated; all of its effect is
 * through the static fields it writes on SmpClientMetadata and on Capability, Connection, Endpoint
 * and FeatureVectorPolicy.
 */
abstract class SmpClientMetadataChanges {

    /**
     * Entry point for a merge, whose steps run in a fixed order that later steps depend on.
     * Calling it again with another document repeats every reassignment, so the static handles end
     * up pointing into whichever document was merged last, except those whose handles report
     * removal, which keep the object they already held.
     */
    public static void merge(com.sap.client.odata.v4.csdl.CsdlDocument document)
    {
        // Set before the document is stored or queried, so it is already in place when any lookup
        // below runs.
        document.setGeneratedProxies(true);
        // Stored first, so until merge1 finishes, this shared document field and the individual
        // handles can refer to different documents.
        SmpClientMetadata.document = document;

        // Must finish before registration below, since this is the step that points the static
        // handles at objects from this document.
        merge1(document);
        // Called only after merge1 returns, once every handle that was not removed has been
        // rebound.
        SmpClientFactory.registerAll();
    }

    /**
     * Each block follows one pattern: ask the current handle isRemoved, and only if it answers
     * false, replace it with the object of that name from the document. A removed handle is left
     * as it was and is not looked up again in this pass. Names are passed exactly as written:
     * entity types use the namespace-qualified form such as applications.Capability, while entity
     * sets use the bare name such as Capabilities.
     */
    private static void merge1(CsdlDocument document)
    {
        // The return value is discarded; only the call itself is made with the document.
        Ignore.valueOf_any(document);
        // Entity types come first because every property block further down calls getProperty on
        // these four fields; moving a property block above its entity type block would query the
        // handle left over from the previous merge.
        if (!SmpClientMetadata.EntityTypes.Capability.isRemoved()) {
            SmpClientMetadata.EntityTypes.Capability = document.getEntityType("applications.Capability");
        }
        if (!SmpClientMetadata.EntityTypes.Connection.isRemoved()) {
            SmpClientMetadata.EntityTypes.Connection = document.getEntityType("applications.Connection");
        }
        if (!SmpClientMetadata.EntityTypes.Endpoint.isRemoved()) {
            SmpClientMetadata.EntityTypes.Endpoint = document.getEntityType("applications.Endpoint");
        }
        if (!SmpClientMetadata.EntityTypes.FeatureVectorPolicy.isRemoved()) {
            SmpClientMetadata.EntityTypes.FeatureVectorPolicy = document.getEntityType("applications.FeatureVectorPolicy");
        }
        // Entity sets are resolved independently of the entity types, and no later block in this
        // method reads them, so their position in the sequence does not affect the other lookups.
        if (!SmpClientMetadata.EntitySets.Capabilities.isRemoved()) {
            SmpClientMetadata.EntitySets.Capabilities = document.getEntitySet("Capabilities");
        }
        if (!SmpClientMetadata.EntitySets.Connections.isRemoved()) {
            SmpClientMetadata.EntitySets.Connections = document.getEntitySet("Connections");
        }
        if (!SmpClientMetadata.EntitySets.Endpoints.isRemoved()) {
            SmpClientMetadata.EntitySets.Endpoints = document.getEntitySet("Endpoints");
        }
        if (!SmpClientMetadata.EntitySets.FeatureVectorPolicies.isRemoved()) {
            SmpClientMetadata.EntitySets.FeatureVectorPolicies = document.getEntitySet("FeatureVectorPolicies");
        }
        // Worked case: if the Capability entity type handle was not removed, the earlier block has
        // already replaced it, so this getProperty call reads Category from the newly merged type.
        // If that entity type handle had reported removal, it would have kept its previous object,
        // and this lookup, provided Category itself is not removed, would read from that retained
        // type instead.
        if (!Capability.Category.isRemoved()) {
            Capability.Category = SmpClientMetadata.EntityTypes.Capability.getProperty("Category");
        }
        if (!Capability.ApplicationConnectionId.isRemoved()) {
            Capability.ApplicationConnectionId = SmpClientMetadata.EntityTypes.Capability.getProperty("ApplicationConnectionId");
        }
        if (!Capability.CapabilityValue.isRemoved()) {
            Capability.CapabilityValue = SmpClientMetadata.EntityTypes.Capability.getProperty("CapabilityValue");
        }
        if (!Capability.CapabilityName.isRemoved()) {
            Capability.CapabilityName = SmpClientMetadata.EntityTypes.Capability.getProperty("CapabilityName");
        }
        // The Connection blocks, through to the final Email, Capability and FeatureVectorPolicy
        // lookups, all read from SmpClientMetadata.EntityTypes.Connection, so each depends on the
        // Connection entity type block near the top having already run.
        if (!Connection.ETag.isRemoved()) {
            Connection.ETag = SmpClientMetadata.EntityTypes.Connection.getProperty("ETag");
        }
        if (!Connection.ApplicationConnectionId.isRemoved()) {
            Connection.ApplicationConnectionId = SmpClientMetadata.EntityTypes.Connection.getProperty("ApplicationConnectionId");
        }
        if (!Connection.UserName.isRemoved()) {
            Connection.UserName = SmpClientMetadata.EntityTypes.Connection.getProperty("UserName");
        }
        if (!Connection.AndroidGcmPushEnabled.isRemoved()) {
            Connection.AndroidGcmPushEnabled = SmpClientMetadata.EntityTypes.Connection.getProperty("AndroidGcmPushEnabled");
        }
        if (!Connection.AndroidGcmRegistrationId.isRemoved()) {
            Connection.AndroidGcmRegistrationId = SmpClientMetadata.EntityTypes.Connection.getProperty("AndroidGcmRegistrationId");
        }
        if (!Connection.AndroidGcmSenderId.isRemoved()) {
            Connection.AndroidGcmSenderId = SmpClientMetadata.EntityTypes.Connection.getProperty("AndroidGcmSenderId");
        }
        if (!Connection.ApnsPushEnable.isRemoved()) {
            Connection.ApnsPushEnable = SmpClientMetadata.EntityTypes.Connection.getProperty("ApnsPushEnable");
        }
        if (!Connection.ApnsDeviceToken.isRemoved()) {
            Connection.ApnsDeviceToken = SmpClientMetadata.EntityTypes.Connection.getProperty("ApnsDeviceToken");
        }
        if (!Connection.ApplicationVersion.isRemoved()) {
            Connection.ApplicationVersion = SmpClientMetadata.EntityTypes.Connection.getProperty("ApplicationVersion");
        }
        if (!Connection.BlackberryPushEnabled.isRemoved()) {
            Connection.BlackberryPushEnabled = SmpClientMetadata.EntityTypes.Connection.getProperty("BlackberryPushEnabled");
        }
        if (!Connection.BlackberryDevicePin.isRemoved()) {
            Connection.BlackberryDevicePin = SmpClientMetadata.EntityTypes.Connection.getProperty("BlackberryDevicePin");
        }
        if (!Connection.BlackberryBESListenerPort.isRemoved()) {
            Connection.BlackberryBESListenerPort = SmpClientMetadata.EntityTypes.Connection.getProperty("BlackberryBESListenerPort");
        }
        if (!Connection.BlackberryPushAppID.isRemoved()) {
            Connection.BlackberryPushAppID = SmpClientMetadata.EntityTypes.Connection.getProperty("BlackberryPushAppID");
        }
        if (!Connection.BlackberryPushBaseURL.isRemoved()) {
            Connection.BlackberryPushBaseURL = SmpClientMetadata.EntityTypes.Connection.getProperty("BlackberryPushBaseURL");
        }
        if (!Connection.BlackberryPushListenerPort.isRemoved()) {
            Connection.BlackberryPushListenerPort = SmpClientMetadata.EntityTypes.Connection.getProperty("BlackberryPushListenerPort");
        }
        if (!Connection.BlackberryListenerType.isRemoved()) {
            Connection.BlackberryListenerType = SmpClientMetadata.EntityTypes.Connection.getProperty("BlackberryListenerType");
        }
        if (!Connection.CollectClientUsageReports.isRemoved()) {
            Connection.CollectClientUsageReports = SmpClientMetadata.EntityTypes.Connection.getProperty("CollectClientUsageReports");
        }
        if (!Connection.ConnectionLogLevel.isRemoved()) {
            Connection.ConnectionLogLevel = SmpClientMetadata.EntityTypes.Connection.getProperty("ConnectionLogLevel");
        }
        if (!Connection.CustomizationBundleId.isRemoved()) {
            Connection.CustomizationBundleId = SmpClientMetadata.EntityTypes.Connection.getProperty("CustomizationBundleId");
        }
        // The four CustomCustom handles are looked up one at a time like every other property;
        // each checks its own isRemoved flag, so a removed one does not cause the others to be
        // skipped.
        if (!Connection.CustomCustom1.isRemoved()) {
            Connection.CustomCustom1 = SmpClientMetadata.EntityTypes.Connection.getProperty("CustomCustom1");
        }
        if (!Connection.CustomCustom2.isRemoved()) {
            Connection.CustomCustom2 = SmpClientMetadata.EntityTypes.Connection.getProperty("CustomCustom2");
        }
        if (!Connection.CustomCustom3.isRemoved()) {
            Connection.CustomCustom3 = SmpClientMetadata.EntityTypes.Connection.getProperty("CustomCustom3");
        }
        if (!Connection.CustomCustom4.isRemoved()) {
            Connection.CustomCustom4 = SmpClientMetadata.EntityTypes.Connection.getProperty("CustomCustom4");
        }
        if (!Connection.DeviceModel.isRemoved()) {
            Connection.DeviceModel = SmpClientMetadata.EntityTypes.Connection.getProperty("DeviceModel");
        }
        if (!Connection.DeviceType.isRemoved()) {
            Connection.DeviceType = SmpClientMetadata.EntityTypes.Connection.getProperty("DeviceType");
        }
        if (!Connection.DeviceSubType.isRemoved()) {
            Connection.DeviceSubType = SmpClientMetadata.EntityTypes.Connection.getProperty("DeviceSubType");
        }
        if (!Connection.DevicePhoneNumber.isRemoved()) {
            Connection.DevicePhoneNumber = SmpClientMetadata.EntityTypes.Connection.getProperty("DevicePhoneNumber");
        }
        if (!Connection.DeviceIMSI.isRemoved()) {
            Connection.DeviceIMSI = SmpClientMetadata.EntityTypes.Connection.getProperty("DeviceIMSI");
        }
        if (!Connection.E2ETraceLevel.isRemoved()) {
            Connection.E2ETraceLevel = SmpClientMetadata.EntityTypes.Connection.getProperty("E2ETraceLevel");
        }
        if (!Connection.EnableAppSpecificClientUsageKeys.isRemoved()) {
            Connection.EnableAppSpecificClientUsageKeys = SmpClientMetadata.EntityTypes.Connection.getProperty("EnableAppSpecificClientUsageKeys");
        }
        if (!Connection.FeatureVectorPolicyAllEnabled.isRemoved()) {
            Connection.FeatureVectorPolicyAllEnabled = SmpClientMetadata.EntityTypes.Connection.getProperty("FeatureVectorPolicyAllEnabled");
        }
        if (!Connection.FormFactor.isRemoved()) {
            Connection.FormFactor = SmpClientMetadata.EntityTypes.Connection.getProperty("FormFactor");
        }
        if (!Connection.LogEntryExpiry.isRemoved()) {
            Connection.LogEntryExpiry = SmpClientMetadata.EntityTypes.Connection.getProperty("LogEntryExpiry");
        }
        if (!Connection.MaxConnectionWaitTimeForClientUsage.isRemoved()) {
            Connection.MaxConnectionWaitTimeForClientUsage = SmpClientMetadata.EntityTypes.Connection.getProperty("MaxConnectionWaitTimeForClientUsage");
        }
        if (!Connection.MpnsChannelURI.isRemoved()) {
            Connection.MpnsChannelURI = SmpClientMetadata.EntityTypes.Connection.getProperty("MpnsChannelURI");
        }
        if (!Connection.MpnsPushEnable.isRemoved()) {
            Connection.MpnsPushEnable = SmpClientMetadata.EntityTypes.Connection.getProperty("MpnsPushEnable");
        }
        // The PasswordPolicy group is twelve independent guarded lookups; their order among
        // themselves does not matter, since none of them reads a handle that another one writes.
        if (!Connection.PasswordPolicyEnabled.isRemoved()) {
            Connection.PasswordPolicyEnabled = SmpClientMetadata.EntityTypes.Connection.getProperty("PasswordPolicyEnabled");
        }
        if (!Connection.PasswordPolicyDefaultPasswordAllowed.isRemoved()) {
            Connection.PasswordPolicyDefaultPasswordAllowed = SmpClientMetadata.EntityTypes.Connection.getProperty("PasswordPolicyDefaultPasswordAllowed");
        }
        if (!Connection.PasswordPolicyMinLength.isRemoved()) {
            Connection.PasswordPolicyMinLength = SmpClientMetadata.EntityTypes.Connection.getProperty("PasswordPolicyMinLength");
        }
        if (!Connection.PasswordPolicyDigitRequired.isRemoved()) {
            Connection.PasswordPolicyDigitRequired = SmpClientMetadata.EntityTypes.Connection.getProperty("PasswordPolicyDigitRequired");
        }
        if (!Connection.PasswordPolicyUpperRequired.isRemoved()) {
            Connection.PasswordPolicyUpperRequired = SmpClientMetadata.EntityTypes.Connection.getProperty("PasswordPolicyUpperRequired");
        }
        if (!Connection.PasswordPolicyLowerRequired.isRemoved()) {
            Connection.PasswordPolicyLowerRequired = SmpClientMetadata.EntityTypes.Connection.getProperty("PasswordPolicyLowerRequired");
        }
        if (!Connection.PasswordPolicySpecialRequired.isRemoved()) {
            Connection.PasswordPolicySpecialRequired = SmpClientMetadata.EntityTypes.Connection.getProperty("PasswordPolicySpecialRequired");
        }
        if (!Connection.PasswordPolicyExpiresInNDays.isRemoved()) {
            Connection.PasswordPolicyExpiresInNDays = SmpClientMetadata.EntityTypes.Connection.getProperty("PasswordPolicyExpiresInNDays");
        }
        if (!Connection.PasswordPolicyMinUniqueChars.isRemoved()) {
            Connection.PasswordPolicyMinUniqueChars = SmpClientMetadata.EntityTypes.Connection.getProperty("PasswordPolicyMinUniqueChars");
        }
        if (!Connection.PasswordPolicyLockTimeout.isRemoved()) {
            Connection.PasswordPolicyLockTimeout = SmpClientMetadata.EntityTypes.Connection.getProperty("PasswordPolicyLockTimeout");
        }
        if (!Connection.PasswordPolicyRetryLimit.isRemoved()) {
            Connection.PasswordPolicyRetryLimit = SmpClientMetadata.EntityTypes.Connection.getProperty("PasswordPolicyRetryLimit");
        }
        if (!Connection.PasswordPolicyFingerprintEnabled.isRemoved()) {
            Connection.PasswordPolicyFingerprintEnabled = SmpClientMetadata.EntityTypes.Connection.getProperty("PasswordPolicyFingerprintEnabled");
        }
        if (!Connection.ProxyApplicationEndpoint.isRemoved()) {
            Connection.ProxyApplicationEndpoint = SmpClientMetadata.EntityTypes.Connection.getProperty("ProxyApplicationEndpoint");
        }
        if (!Connection.ProxyPushEndpoint.isRemoved()) {
            Connection.ProxyPushEndpoint = SmpClientMetadata.EntityTypes.Connection.getProperty("ProxyPushEndpoint");
        }
        if (!Connection.PublishedToMobilePlace.isRemoved()) {
            Connection.PublishedToMobilePlace = SmpClientMetadata.EntityTypes.Connection.getProperty("PublishedToMobilePlace");
        }
        if (!Connection.UploadLogs.isRemoved()) {
            Connection.UploadLogs = SmpClientMetadata.EntityTypes.Connection.getProperty("UploadLogs");
        }
        if (!Connection.WnsChannelURI.isRemoved()) {
            Connection.WnsChannelURI = SmpClientMetadata.EntityTypes.Connection.getProperty("WnsChannelURI");
        }
        if (!Connection.WnsPushEnable.isRemoved()) {
            Connection.WnsPushEnable = SmpClientMetadata.EntityTypes.Connection.getProperty("WnsPushEnable");
        }
        if (!Connection.InAppMessaging.isRemoved()) {
            Connection.InAppMessaging = SmpClientMetadata.EntityTypes.Connection.getProperty("InAppMessaging");
        }
        if (!Connection.UserLocale.isRemoved()) {
            Connection.UserLocale = SmpClientMetadata.EntityTypes.Connection.getProperty("UserLocale");
        }
        if (!Connection.TimeZone.isRemoved()) {
            Connection.TimeZone = SmpClientMetadata.EntityTypes.Connection.getProperty("TimeZone");
        }
        if (!Connection.LastKnownLocation.isRemoved()) {
            Connection.LastKnownLocation = SmpClientMetadata.EntityTypes.Connection.getProperty("LastKnownLocation");
        }
        if (!Connection.CreatedAt.isRemoved()) {
            Connection.CreatedAt = SmpClientMetadata.EntityTypes.Connection.getProperty("CreatedAt");
        }
        if (!Connection.PushGroup.isRemoved()) {
            Connection.PushGroup = SmpClientMetadata.EntityTypes.Connection.getProperty("PushGroup");
        }
        if (!Connection.Email.isRemoved()) {
            Connection.Email = SmpClientMetadata.EntityTypes.Connection.getProperty("Email");
        }
        // This Capability is a property handle on Connection, separate from the Capability entity
        // type and entity set handles rebound earlier; it is looked up by the name Capability
        // within the Connection type.
        if (!Connection.Capability.isRemoved()) {
            Connection.Capability = SmpClientMetadata.EntityTypes.Connection.getProperty("Capability");
        }
        // Likewise, this is the Connection property named FeatureVectorPolicy, not the
        // FeatureVectorPolicy entity type handle read by the blocks after Endpoint.
        if (!Connection.FeatureVectorPolicy.isRemoved()) {
            Connection.FeatureVectorPolicy = SmpClientMetadata.EntityTypes.Connection.getProperty("FeatureVectorPolicy");
        }
        // Endpoint's three property handles read from the Endpoint entity type rebound at the top,
        // using the same guarded form.
        if (!Endpoint.RemoteURL.isRemoved()) {
            Endpoint.RemoteURL = SmpClientMetadata.EntityTypes.Endpoint.getProperty("RemoteURL");
        }
        if (!Endpoint.EndpointName.isRemoved()) {
            Endpoint.EndpointName = SmpClientMetadata.EntityTypes.Endpoint.getProperty("EndpointName");
        }
        if (!Endpoint.AnonymousAccess.isRemoved()) {
            Endpoint.AnonymousAccess = SmpClientMetadata.EntityTypes.Endpoint.getProperty("AnonymousAccess");
        }
        // These blocks read from SmpClientMetadata.EntityTypes.FeatureVectorPolicy, the entity
        // type handle rebound near the top, not from Connection.FeatureVectorPolicy assigned
        // above.
        if (!FeatureVectorPolicy.Description.isRemoved()) {
            FeatureVectorPolicy.Description = SmpClientMetadata.EntityTypes.FeatureVectorPolicy.getProperty("Description");
        }
        if (!FeatureVectorPolicy.PluginName.isRemoved()) {
            FeatureVectorPolicy.PluginName = SmpClientMetadata.EntityTypes.FeatureVectorPolicy.getProperty("PluginName");
        }
        if (!FeatureVectorPolicy.Version.isRemoved()) {
            FeatureVectorPolicy.Version = SmpClientMetadata.EntityTypes.FeatureVectorPolicy.getProperty("Version");
        }
        if (!FeatureVectorPolicy.DisplayName.isRemoved()) {
            FeatureVectorPolicy.DisplayName = SmpClientMetadata.EntityTypes.FeatureVectorPolicy.getProperty("DisplayName");
        }
        if (!FeatureVectorPolicy.JSModule.isRemoved()) {
            FeatureVectorPolicy.JSModule = SmpClientMetadata.EntityTypes.FeatureVectorPolicy.getProperty("JSModule");
        }
        if (!FeatureVectorPolicy.Whitelist.isRemoved()) {
            FeatureVectorPolicy.Whitelist = SmpClientMetadata.EntityTypes.FeatureVectorPolicy.getProperty("Whitelist");
        }
        if (!FeatureVectorPolicy.Id.isRemoved()) {
            FeatureVectorPolicy.Id = SmpClientMetadata.EntityTypes.FeatureVectorPolicy.getProperty("Id");
        }
        // Last rebinding in the pass; when it returns, merge proceeds to
        // SmpClientFactory.registerAll.
        if (!FeatureVectorPolicy.Name.isRemoved()) {
            FeatureVectorPolicy.Name = SmpClientMetadata.EntityTypes.FeatureVectorPolicy.getProperty("Name");
        }
    }

}
