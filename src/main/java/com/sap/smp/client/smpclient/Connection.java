/*
 * Wraps one entity of the Connection type from SmpClientMetadata as a typed Java object over the
 * generic EntityValue storage. Each getter reads the matching static Property through getDataValue
 * and converts the stored data value into a plain Java type. Each setter converts a Java value
 * back and stores it with setDataValue, so reads and writes meet in the same per-property slot
 * held by the base class. The static Property fields are resolved by name from the entity type's
 * metadata when the class initializes, and the property accessors depend on them. Two properties
 * hold lists of related entities and go through typed list wrappers and setEntityList instead of
 * scalar conversions.
 */
package com.sap.smp.client.smpclient;

import com.sap.client.odata.v4.BooleanValue;
import com.sap.client.odata.v4.EntityKey;
import com.sap.client.odata.v4.EntityValue;
import com.sap.client.odata.v4.EntityValueList;
import com.sap.client.odata.v4.IntValue;
import com.sap.client.odata.v4.LocalDateTime;
import com.sap.client.odata.v4.Property;
import com.sap.client.odata.v4.StringValue;

/**
 * Instances report themselves as proxies, and the copy and getOld methods return Connection rather
 * than the base type, so callers keep the typed accessors on derived entities.
 */
public class Connection extends EntityValue {

  /**
   * Same as Connection(true); what the flag changes is decided by the base EntityValue
   * constructor, not here.
   */
  public Connection() {
      this(true);
  }

  /**
   * Binds the new instance to the Connection entity type metadata, which is where the Property
   * fields below are also looked up. The flag reaches the base class unchanged.
   */
  public Connection(final boolean initProperties) {
      super(initProperties, SmpClientMetadata.EntityTypes.Connection);
  }

  /**
   * Overrides the base answer so that instances of this subclass identify themselves as proxies
   * over the generic entity.
   */
  @Override
  public boolean isProxy() {
      return true;
  }

  /**
   * Duplicates the entity through the base copyEntity and casts the result back to Connection with
   * the package's cast helper, so the duplicate exposes the same typed getters and setters.
   */
  public Connection copy() {
      return Any_as_com_sap_smp_client_smpclient_Connection.cast(copyEntity());
  }

  /**
   * Boolean properties are stored as BooleanValue and read back through toNullable into a boxed
   * Boolean. Because the return type is boxed, a caller that unboxes a null result into a
   * primitive boolean gets a NullPointerException.
   */
  public Boolean getAndroidGcmPushEnabled() {
      return BooleanValue.toNullable(getDataValue(AndroidGcmPushEnabled));
  }

  /**
   * Optional string properties follow the same pattern through StringValue.toNullable; the other
   * string getters below differ only in the Property field they read.
   */
  public String getAndroidGcmRegistrationId() {
      return StringValue.toNullable(getDataValue(AndroidGcmRegistrationId));
  }

  public String getAndroidGcmSenderId() {
      return StringValue.toNullable(getDataValue(AndroidGcmSenderId));
  }

  public String getApnsDeviceToken() {
      return StringValue.toNullable(getDataValue(ApnsDeviceToken));
  }

  public Boolean getApnsPushEnable() {
      return BooleanValue.toNullable(getDataValue(ApnsPushEnable));
  }

  /**
   * The only getter here that uses unwrap instead of toNullable, matching its setter, the only
   * string setter that uses StringValue.of instead of ofNullable. The same property name is what
   * key() places into an EntityKey.
   */
  public String getApplicationConnectionId() {
      return StringValue.unwrap(getDataValue(ApplicationConnectionId));
  }

  public String getApplicationVersion() {
      return StringValue.toNullable(getDataValue(ApplicationVersion));
  }

  /**
   * Integer properties go through IntValue.toNullable and come back as a boxed Integer, so callers
   * should check for null before auto-unboxing into int, which would throw.
   */
  public Integer getBlackberryBESListenerPort() {
      return IntValue.toNullable(getDataValue(BlackberryBESListenerPort));
  }

  public String getBlackberryDevicePin() {
      return StringValue.toNullable(getDataValue(BlackberryDevicePin));
  }

  public Integer getBlackberryListenerType() {
      return IntValue.toNullable(getDataValue(BlackberryListenerType));
  }

  public String getBlackberryPushAppID() {
      return StringValue.toNullable(getDataValue(BlackberryPushAppID));
  }

  public String getBlackberryPushBaseURL() {
      return StringValue.toNullable(getDataValue(BlackberryPushBaseURL));
  }

  public Boolean getBlackberryPushEnabled() {
      return BooleanValue.toNullable(getDataValue(BlackberryPushEnabled));
  }

  public Integer getBlackberryPushListenerPort() {
      return IntValue.toNullable(getDataValue(BlackberryPushListenerPort));
  }

  /**
   * Casts the stored list with castRequired, unlike the castOptional used for CreatedAt, and wraps
   * it into the typed CapabilityList with share. The paired setter goes the other way, turning the
   * typed list back into a plain EntityValueList.
   */
  public CapabilityList getCapability() {
      return CapabilityList.share(EntityValueList.castRequired(getDataValue(Capability)));
  }

  public Boolean getCollectClientUsageReports() {
      return BooleanValue.toNullable(getDataValue(CollectClientUsageReports));
  }

  public String getConnectionLogLevel() {
      return StringValue.toNullable(getDataValue(ConnectionLogLevel));
  }

  /**
   * Date-time values are already data values, so no conversion class is involved: castOptional
   * narrows whatever is stored to LocalDateTime, and the setter stores its argument as given.
   */
  public LocalDateTime getCreatedAt() {
      return LocalDateTime.castOptional(getDataValue(CreatedAt));
  }

  public String getCustomCustom1() {
      return StringValue.toNullable(getDataValue(CustomCustom1));
  }

  public String getCustomCustom2() {
      return StringValue.toNullable(getDataValue(CustomCustom2));
  }

  public String getCustomCustom3() {
      return StringValue.toNullable(getDataValue(CustomCustom3));
  }

  public String getCustomCustom4() {
      return StringValue.toNullable(getDataValue(CustomCustom4));
  }

  public String getCustomizationBundleId() {
      return StringValue.toNullable(getDataValue(CustomizationBundleId));
  }

  public String getDeviceIMSI() {
      return StringValue.toNullable(getDataValue(DeviceIMSI));
  }

  public String getDeviceModel() {
      return StringValue.toNullable(getDataValue(DeviceModel));
  }

  public String getDevicePhoneNumber() {
      return StringValue.toNullable(getDataValue(DevicePhoneNumber));
  }

  public String getDeviceSubType() {
      return StringValue.toNullable(getDataValue(DeviceSubType));
  }

  public String getDeviceType() {
      return StringValue.toNullable(getDataValue(DeviceType));
  }

  public String getE2ETraceLevel() {
      return StringValue.toNullable(getDataValue(E2ETraceLevel));
  }

  /**
   * The ETag is held as an ordinary optional string property of this entity, read and written
   * through the ETag Property field like the other strings.
   */
  public String getETag() {
      return StringValue.toNullable(getDataValue(ETag));
  }

  public String getEmail() {
      return StringValue.toNullable(getDataValue(Email));
  }

  public Boolean getEnableAppSpecificClientUsageKeys() {
      return BooleanValue.toNullable(getDataValue(EnableAppSpecificClientUsageKeys));
  }

  /**
   * Same list pattern as getCapability, with castRequired on the stored list and share into a
   * FeatureVectorPolicyList.
   */
  public FeatureVectorPolicyList getFeatureVectorPolicy() {
      return FeatureVectorPolicyList.share(EntityValueList.castRequired(getDataValue(FeatureVectorPolicy)));
  }

  public Boolean getFeatureVectorPolicyAllEnabled() {
      return BooleanValue.toNullable(getDataValue(FeatureVectorPolicyAllEnabled));
  }

  public String getFormFactor() {
      return StringValue.toNullable(getDataValue(FormFactor));
  }

  public Boolean getInAppMessaging() {
      return BooleanValue.toNullable(getDataValue(InAppMessaging));
  }

  public String getLastKnownLocation() {
      return StringValue.toNullable(getDataValue(LastKnownLocation));
  }

  /**
   * Returned as a boxed Integer; no unit or range is checked here, so any value the entity holds
   * comes back unchanged.
   */
  public Integer getLogEntryExpiry() {
      return IntValue.toNullable(getDataValue(LogEntryExpiry));
  }

  public Integer getMaxConnectionWaitTimeForClientUsage() {
      return IntValue.toNullable(getDataValue(MaxConnectionWaitTimeForClientUsage));
  }

  public String getMpnsChannelURI() {
      return StringValue.toNullable(getDataValue(MpnsChannelURI));
  }

  public Boolean getMpnsPushEnable() {
      return BooleanValue.toNullable(getDataValue(MpnsPushEnable));
  }

  /**
   * Returns the base class's old entity cast to Connection, so an earlier state can be read with
   * the same typed getters as the current one. Which state counts as old is decided by
   * EntityValue.
   */
  public Connection getOld() {
      return Any_as_com_sap_smp_client_smpclient_Connection.cast(getOldEntity());
  }

  public Boolean getPasswordPolicyDefaultPasswordAllowed() {
      return BooleanValue.toNullable(getDataValue(PasswordPolicyDefaultPasswordAllowed));
  }

  public Boolean getPasswordPolicyDigitRequired() {
      return BooleanValue.toNullable(getDataValue(PasswordPolicyDigitRequired));
  }

  public Boolean getPasswordPolicyEnabled() {
      return BooleanValue.toNullable(getDataValue(PasswordPolicyEnabled));
  }

  /**
   * Integer policy values are passed through without validation; a negative or zero value is
   * returned exactly as stored.
   */
  public Integer getPasswordPolicyExpiresInNDays() {
      return IntValue.toNullable(getDataValue(PasswordPolicyExpiresInNDays));
  }

  public Boolean getPasswordPolicyFingerprintEnabled() {
      return BooleanValue.toNullable(getDataValue(PasswordPolicyFingerprintEnabled));
  }

  public Integer getPasswordPolicyLockTimeout() {
      return IntValue.toNullable(getDataValue(PasswordPolicyLockTimeout));
  }

  public Boolean getPasswordPolicyLowerRequired() {
      return BooleanValue.toNullable(getDataValue(PasswordPolicyLowerRequired));
  }

  public Integer getPasswordPolicyMinLength() {
      return IntValue.toNullable(getDataValue(PasswordPolicyMinLength));
  }

  public Integer getPasswordPolicyMinUniqueChars() {
      return IntValue.toNullable(getDataValue(PasswordPolicyMinUniqueChars));
  }

  public Integer getPasswordPolicyRetryLimit() {
      return IntValue.toNullable(getDataValue(PasswordPolicyRetryLimit));
  }

  public Boolean getPasswordPolicySpecialRequired() {
      return BooleanValue.toNullable(getDataValue(PasswordPolicySpecialRequired));
  }

  public Boolean getPasswordPolicyUpperRequired() {
      return BooleanValue.toNullable(getDataValue(PasswordPolicyUpperRequired));
  }

  public String getProxyApplicationEndpoint() {
      return StringValue.toNullable(getDataValue(ProxyApplicationEndpoint));
  }

  public String getProxyPushEndpoint() {
      return StringValue.toNullable(getDataValue(ProxyPushEndpoint));
  }

  public Boolean getPublishedToMobilePlace() {
      return BooleanValue.toNullable(getDataValue(PublishedToMobilePlace));
  }

  public String getPushGroup() {
      return StringValue.toNullable(getDataValue(PushGroup));
  }

  public String getTimeZone() {
      return StringValue.toNullable(getDataValue(TimeZone));
  }

  public Boolean getUploadLogs() {
      return BooleanValue.toNullable(getDataValue(UploadLogs));
  }

  public String getUserLocale() {
      return StringValue.toNullable(getDataValue(UserLocale));
  }

  public String getUserName() {
      return StringValue.toNullable(getDataValue(UserName));
  }

  public String getWnsChannelURI() {
      return StringValue.toNullable(getDataValue(WnsChannelURI));
  }

  public Boolean getWnsPushEnable() {
      return BooleanValue.toNullable(getDataValue(WnsPushEnable));
  }

  /**
   * Builds a lookup key from the single key property. For example, key("c1") yields an EntityKey
   * with one entry, ApplicationConnectionId mapped to the string value c1. The property name is a
   * literal here and must stay in step with the name used for the ApplicationConnectionId field
   * below.
   */
  public static EntityKey key(final String applicationConnectionId) {
      return new EntityKey().with("ApplicationConnectionId", StringValue.of(applicationConnectionId));
  }

  /**
   * Adapts a generic EntityValueList to the typed ConnectionList through share, for results that
   * arrive untyped.
   */
  public static ConnectionList list(final EntityValueList delegate) {
      return ConnectionList.share(delegate);
  }

  /**
   * Setters mirror the getters: ofNullable is the conversion for arguments that may be null, which
   * the boxed Boolean parameter allows, and the result is stored in this property's slot with
   * setDataValue.
   */
  public void setAndroidGcmPushEnabled(final Boolean androidGcmPushEnabled) {
      setDataValue(AndroidGcmPushEnabled, BooleanValue.ofNullable(androidGcmPushEnabled));
  }

  /**
   * String setters all use StringValue.ofNullable except the connection id, so a null argument is
   * handed to the nullable conversion rather than rejected here.
   */
  public void setAndroidGcmRegistrationId(final String androidGcmRegistrationId) {
      setDataValue(AndroidGcmRegistrationId, StringValue.ofNullable(androidGcmRegistrationId));
  }

  public void setAndroidGcmSenderId(final String androidGcmSenderId) {
      setDataValue(AndroidGcmSenderId, StringValue.ofNullable(androidGcmSenderId));
  }

  public void setApnsDeviceToken(final String apnsDeviceToken) {
      setDataValue(ApnsDeviceToken, StringValue.ofNullable(apnsDeviceToken));
  }

  public void setApnsPushEnable(final Boolean apnsPushEnable) {
      setDataValue(ApnsPushEnable, BooleanValue.ofNullable(apnsPushEnable));
  }

  /**
   * Uses StringValue.of rather than ofNullable, unlike every other string setter in this class,
   * pairing with unwrap in getApplicationConnectionId.
   */
  public void setApplicationConnectionId(final String applicationConnectionId) {
      setDataValue(ApplicationConnectionId, StringValue.of(applicationConnectionId));
  }

  public void setApplicationVersion(final String applicationVersion) {
      setDataValue(ApplicationVersion, StringValue.ofNullable(applicationVersion));
  }

  /**
   * Integer setters wrap the boxed argument with IntValue.ofNullable; no range check is made, so
   * any int, including zero or a negative port, is stored as given.
   */
  public void setBlackberryBESListenerPort(final Integer blackberryBESListenerPort) {
      setDataValue(BlackberryBESListenerPort, IntValue.ofNullable(blackberryBESListenerPort));
  }

  public void setBlackberryDevicePin(final String blackberryDevicePin) {
      setDataValue(BlackberryDevicePin, StringValue.ofNullable(blackberryDevicePin));
  }

  public void setBlackberryListenerType(final Integer blackberryListenerType) {
      setDataValue(BlackberryListenerType, IntValue.ofNullable(blackberryListenerType));
  }

  public void setBlackberryPushAppID(final String blackberryPushAppID) {
      setDataValue(BlackberryPushAppID, StringValue.ofNullable(blackberryPushAppID));
  }

  public void setBlackberryPushBaseURL(final String blackberryPushBaseURL) {
      setDataValue(BlackberryPushBaseURL, StringValue.ofNullable(blackberryPushBaseURL));
  }

  public void setBlackberryPushEnabled(final Boolean blackberryPushEnabled) {
      setDataValue(BlackberryPushEnabled, BooleanValue.ofNullable(blackberryPushEnabled));
  }

  public void setBlackberryPushListenerPort(final Integer blackberryPushListenerPort) {
      setDataValue(BlackberryPushListenerPort, IntValue.ofNullable(blackberryPushListenerPort));
  }

  /**
   * List properties are written through setEntityList on the Property, with this entity as the
   * target, instead of through setDataValue like the scalars. The typed CapabilityList is turned
   * back into a plain EntityValueList with share first.
   */
  public void setCapability(final CapabilityList capability) {
      Capability.setEntityList(this, EntityValueList.share(capability));
  }

  public void setCollectClientUsageReports(final Boolean collectClientUsageReports) {
      setDataValue(CollectClientUsageReports, BooleanValue.ofNullable(collectClientUsageReports));
  }

  public void setConnectionLogLevel(final String connectionLogLevel) {
      setDataValue(ConnectionLogLevel, StringValue.ofNullable(connectionLogLevel));
  }

  /**
   * Stores the LocalDateTime without a wrapping step, since it is already the data value type that
   * getCreatedAt narrows back with castOptional.
   */
  public void setCreatedAt(final LocalDateTime createdAt) {
      setDataValue(CreatedAt, createdAt);
  }

  public void setCustomCustom1(final String customCustom1) {
      setDataValue(CustomCustom1, StringValue.ofNullable(customCustom1));
  }

  public void setCustomCustom2(final String customCustom2) {
      setDataValue(CustomCustom2, StringValue.ofNullable(customCustom2));
  }

  public void setCustomCustom3(final String customCustom3) {
      setDataValue(CustomCustom3, StringValue.ofNullable(customCustom3));
  }

  public void setCustomCustom4(final String customCustom4) {
      setDataValue(CustomCustom4, StringValue.ofNullable(customCustom4));
  }

  public void setCustomizationBundleId(final String customizationBundleId) {
      setDataValue(CustomizationBundleId, StringValue.ofNullable(customizationBundleId));
  }

  public void setDeviceIMSI(final String deviceIMSI) {
      setDataValue(DeviceIMSI, StringValue.ofNullable(deviceIMSI));
  }

  public void setDeviceModel(final String deviceModel) {
      setDataValue(DeviceModel, StringValue.ofNullable(deviceModel));
  }

  public void setDevicePhoneNumber(final String devicePhoneNumber) {
      setDataValue(DevicePhoneNumber, StringValue.ofNullable(devicePhoneNumber));
  }

  public void setDeviceSubType(final String deviceSubType) {
      setDataValue(DeviceSubType, StringValue.ofNullable(deviceSubType));
  }

  public void setDeviceType(final String deviceType) {
      setDataValue(DeviceType, StringValue.ofNullable(deviceType));
  }

  public void setE2ETraceLevel(final String e2ETraceLevel) {
      setDataValue(E2ETraceLevel, StringValue.ofNullable(e2ETraceLevel));
  }

  /**
   * The ETag goes through the same nullable string conversion as any other property; nothing here
   * ties it to request handling.
   */
  public void setETag(final String eTag) {
      setDataValue(ETag, StringValue.ofNullable(eTag));
  }

  public void setEmail(final String email) {
      setDataValue(Email, StringValue.ofNullable(email));
  }

  public void setEnableAppSpecificClientUsageKeys(final Boolean enableAppSpecificClientUsageKeys) {
      setDataValue(EnableAppSpecificClientUsageKeys, BooleanValue.ofNullable(enableAppSpecificClientUsageKeys));
  }

  /**
   * Same list pattern as setCapability: share turns the typed list into an EntityValueList, and
   * the Property writes it onto this entity with setEntityList.
   */
  public void setFeatureVectorPolicy(final FeatureVectorPolicyList featureVectorPolicy) {
      FeatureVectorPolicy.setEntityList(this, EntityValueList.share(featureVectorPolicy));
  }

  public void setFeatureVectorPolicyAllEnabled(final Boolean featureVectorPolicyAllEnabled) {
      setDataValue(FeatureVectorPolicyAllEnabled, BooleanValue.ofNullable(featureVectorPolicyAllEnabled));
  }

  public void setFormFactor(final String formFactor) {
      setDataValue(FormFactor, StringValue.ofNullable(formFactor));
  }

  public void setInAppMessaging(final Boolean inAppMessaging) {
      setDataValue(InAppMessaging, BooleanValue.ofNullable(inAppMessaging));
  }

  public void setLastKnownLocation(final String lastKnownLocation) {
      setDataValue(LastKnownLocation, StringValue.ofNullable(lastKnownLocation));
  }

  /**
   * Boxed Integer passed through IntValue.ofNullable, so null is accepted at the call; no range or
   * unit is enforced here.
   */
  public void setLogEntryExpiry(final Integer logEntryExpiry) {
      setDataValue(LogEntryExpiry, IntValue.ofNullable(logEntryExpiry));
  }

  public void setMaxConnectionWaitTimeForClientUsage(final Integer maxConnectionWaitTimeForClientUsage) {
      setDataValue(MaxConnectionWaitTimeForClientUsage, IntValue.ofNullable(maxConnectionWaitTimeForClientUsage));
  }

  public void setMpnsChannelURI(final String mpnsChannelURI) {
      setDataValue(MpnsChannelURI, StringValue.ofNullable(mpnsChannelURI));
  }

  public void setMpnsPushEnable(final Boolean mpnsPushEnable) {
      setDataValue(MpnsPushEnable, BooleanValue.ofNullable(mpnsPushEnable));
  }

  public void setPasswordPolicyDefaultPasswordAllowed(final Boolean passwordPolicyDefaultPasswordAllowed) {
      setDataValue(PasswordPolicyDefaultPasswordAllowed, BooleanValue.ofNullable(passwordPolicyDefaultPasswordAllowed));
  }

  public void setPasswordPolicyDigitRequired(final Boolean passwordPolicyDigitRequired) {
      setDataValue(PasswordPolicyDigitRequired, BooleanValue.ofNullable(passwordPolicyDigitRequired));
  }

  public void setPasswordPolicyEnabled(final Boolean passwordPolicyEnabled) {
      setDataValue(PasswordPolicyEnabled, BooleanValue.ofNullable(passwordPolicyEnabled));
  }

  /**
   * Like the other password policy setters, stores the value without checking it against the
   * related settings, such as the enabled flag.
   */
  public void setPasswordPolicyExpiresInNDays(final Integer passwordPolicyExpiresInNDays) {
      setDataValue(PasswordPolicyExpiresInNDays, IntValue.ofNullable(passwordPolicyExpiresInNDays));
  }

  public void setPasswordPolicyFingerprintEnabled(final Boolean passwordPolicyFingerprintEnabled) {
      setDataValue(PasswordPolicyFingerprintEnabled, BooleanValue.ofNullable(passwordPolicyFingerprintEnabled));
  }

  public void setPasswordPolicyLockTimeout(final Integer passwordPolicyLockTimeout) {
      setDataValue(PasswordPolicyLockTimeout, IntValue.ofNullable(passwordPolicyLockTimeout));
  }

  public void setPasswordPolicyLowerRequired(final Boolean passwordPolicyLowerRequired) {
      setDataValue(PasswordPolicyLowerRequired, BooleanValue.ofNullable(passwordPolicyLowerRequired));
  }

  public void setPasswordPolicyMinLength(final Integer passwordPolicyMinLength) {
      setDataValue(PasswordPolicyMinLength, IntValue.ofNullable(passwordPolicyMinLength));
  }

  public void setPasswordPolicyMinUniqueChars(final Integer passwordPolicyMinUniqueChars) {
      setDataValue(PasswordPolicyMinUniqueChars, IntValue.ofNullable(passwordPolicyMinUniqueChars));
  }

  public void setPasswordPolicyRetryLimit(final Integer passwordPolicyRetryLimit) {
      setDataValue(PasswordPolicyRetryLimit, IntValue.ofNullable(passwordPolicyRetryLimit));
  }

  public void setPasswordPolicySpecialRequired(final Boolean passwordPolicySpecialRequired) {
      setDataValue(PasswordPolicySpecialRequired, BooleanValue.ofNullable(passwordPolicySpecialRequired));
  }

  public void setPasswordPolicyUpperRequired(final Boolean passwordPolicyUpperRequired) {
      setDataValue(PasswordPolicyUpperRequired, BooleanValue.ofNullable(passwordPolicyUpperRequired));
  }

  /**
   * Endpoint strings are stored as plain strings; no URL format check is made before setDataValue.
   */
  public void setProxyApplicationEndpoint(final String proxyApplicationEndpoint) {
      setDataValue(ProxyApplicationEndpoint, StringValue.ofNullable(proxyApplicationEndpoint));
  }

  public void setProxyPushEndpoint(final String proxyPushEndpoint) {
      setDataValue(ProxyPushEndpoint, StringValue.ofNullable(proxyPushEndpoint));
  }

  public void setPublishedToMobilePlace(final Boolean publishedToMobilePlace) {
      setDataValue(PublishedToMobilePlace, BooleanValue.ofNullable(publishedToMobilePlace));
  }

  public void setPushGroup(final String pushGroup) {
      setDataValue(PushGroup, StringValue.ofNullable(pushGroup));
  }

  public void setTimeZone(final String timeZone) {
      setDataValue(TimeZone, StringValue.ofNullable(timeZone));
  }

  public void setUploadLogs(final Boolean uploadLogs) {
      setDataValue(UploadLogs, BooleanValue.ofNullable(uploadLogs));
  }

  public void setUserLocale(final String userLocale) {
      setDataValue(UserLocale, StringValue.ofNullable(userLocale));
  }

  public void setUserName(final String userName) {
      setDataValue(UserName, StringValue.ofNullable(userName));
  }

  public void setWnsChannelURI(final String wnsChannelURI) {
      setDataValue(WnsChannelURI, StringValue.ofNullable(wnsChannelURI));
  }

  /**
   * The last scalar setter; every setter in this class writes exactly one Property field and
   * touches no other state.
   */
  public void setWnsPushEnable(final Boolean wnsPushEnable) {
      setDataValue(WnsPushEnable, BooleanValue.ofNullable(wnsPushEnable));
  }

  /**
   * Property handles are looked up once, while the class initializes, by name in the Connection
   * entity type, and each property getter and setter above reads one of these fields. They are
   * volatile and not final, so a reassignment on one thread becomes visible to later accessor
   * calls on others. A property renamed in the metadata must be renamed in the string here too.
   */
  public static volatile Property ETag = SmpClientMetadata.EntityTypes.Connection.getProperty("ETag");
  /**
   * The name must match the literal used in key(), which builds keys by name rather than through
   * this field.
   */
  public static volatile Property ApplicationConnectionId = SmpClientMetadata.EntityTypes.Connection.getProperty("ApplicationConnectionId");
  public static volatile Property UserName = SmpClientMetadata.EntityTypes.Connection.getProperty("UserName");
  /**
   * Field order differs from accessor order and carries no meaning: static initializers run top to
   * bottom, but no field here reads another.
   */
  public static volatile Property AndroidGcmPushEnabled = SmpClientMetadata.EntityTypes.Connection.getProperty("AndroidGcmPushEnabled");
  public static volatile Property AndroidGcmRegistrationId = SmpClientMetadata.EntityTypes.Connection.getProperty("AndroidGcmRegistrationId");
  public static volatile Property AndroidGcmSenderId = SmpClientMetadata.EntityTypes.Connection.getProperty("AndroidGcmSenderId");
  public static volatile Property ApnsPushEnable = SmpClientMetadata.EntityTypes.Connection.getProperty("ApnsPushEnable");
  public static volatile Property ApnsDeviceToken = SmpClientMetadata.EntityTypes.Connection.getProperty("ApnsDeviceToken");
  public static volatile Property ApplicationVersion = SmpClientMetadata.EntityTypes.Connection.getProperty("ApplicationVersion");
  public static volatile Property BlackberryPushEnabled = SmpClientMetadata.EntityTypes.Connection.getProperty("BlackberryPushEnabled");
  public static volatile Property BlackberryDevicePin = SmpClientMetadata.EntityTypes.Connection.getProperty("BlackberryDevicePin");
  public static volatile Property BlackberryBESListenerPort = SmpClientMetadata.EntityTypes.Connection.getProperty("BlackberryBESListenerPort");
  public static volatile Property BlackberryPushAppID = SmpClientMetadata.EntityTypes.Connection.getProperty("BlackberryPushAppID");
  public static volatile Property BlackberryPushBaseURL = SmpClientMetadata.EntityTypes.Connection.getProperty("BlackberryPushBaseURL");
  public static volatile Property BlackberryPushListenerPort = SmpClientMetadata.EntityTypes.Connection.getProperty("BlackberryPushListenerPort");
  public static volatile Property BlackberryListenerType = SmpClientMetadata.EntityTypes.Connection.getProperty("BlackberryListenerType");
  public static volatile Property CollectClientUsageReports = SmpClientMetadata.EntityTypes.Connection.getProperty("CollectClientUsageReports");
  public static volatile Property ConnectionLogLevel = SmpClientMetadata.EntityTypes.Connection.getProperty("ConnectionLogLevel");
  public static volatile Property CustomizationBundleId = SmpClientMetadata.EntityTypes.Connection.getProperty("CustomizationBundleId");
  public static volatile Property CustomCustom1 = SmpClientMetadata.EntityTypes.Connection.getProperty("CustomCustom1");
  public static volatile Property CustomCustom2 = SmpClientMetadata.EntityTypes.Connection.getProperty("CustomCustom2");
  public static volatile Property CustomCustom3 = SmpClientMetadata.EntityTypes.Connection.getProperty("CustomCustom3");
  public static volatile Property CustomCustom4 = SmpClientMetadata.EntityTypes.Connection.getProperty("CustomCustom4");
  public static volatile Property DeviceModel = SmpClientMetadata.EntityTypes.Connection.getProperty("DeviceModel");
  public static volatile Property DeviceType = SmpClientMetadata.EntityTypes.Connection.getProperty("DeviceType");
  public static volatile Property DeviceSubType = SmpClientMetadata.EntityTypes.Connection.getProperty("DeviceSubType");
  public static volatile Property DevicePhoneNumber = SmpClientMetadata.EntityTypes.Connection.getProperty("DevicePhoneNumber");
  public static volatile Property DeviceIMSI = SmpClientMetadata.EntityTypes.Connection.getProperty("DeviceIMSI");
  public static volatile Property E2ETraceLevel = SmpClientMetadata.EntityTypes.Connection.getProperty("E2ETraceLevel");
  public static volatile Property EnableAppSpecificClientUsageKeys = SmpClientMetadata.EntityTypes.Connection.getProperty("EnableAppSpecificClientUsageKeys");
  public static volatile Property FeatureVectorPolicyAllEnabled = SmpClientMetadata.EntityTypes.Connection.getProperty("FeatureVectorPolicyAllEnabled");
  public static volatile Property FormFactor = SmpClientMetadata.EntityTypes.Connection.getProperty("FormFactor");
  public static volatile Property LogEntryExpiry = SmpClientMetadata.EntityTypes.Connection.getProperty("LogEntryExpiry");
  /**
   * Names are case-sensitive strings passed straight to getProperty, so each must match the
   * metadata exactly.
   */
  public static volatile Property MaxConnectionWaitTimeForClientUsage = SmpClientMetadata.EntityTypes.Connection.getProperty("MaxConnectionWaitTimeForClientUsage");
  public static volatile Property MpnsChannelURI = SmpClientMetadata.EntityTypes.Connection.getProperty("MpnsChannelURI");
  public static volatile Property MpnsPushEnable = SmpClientMetadata.EntityTypes.Connection.getProperty("MpnsPushEnable");
  public static volatile Property PasswordPolicyEnabled = SmpClientMetadata.EntityTypes.Connection.getProperty("PasswordPolicyEnabled");
  public static volatile Property PasswordPolicyDefaultPasswordAllowed = SmpClientMetadata.EntityTypes.Connection.getProperty("PasswordPolicyDefaultPasswordAllowed");
  public static volatile Property PasswordPolicyMinLength = SmpClientMetadata.EntityTypes.Connection.getProperty("PasswordPolicyMinLength");
  public static volatile Property PasswordPolicyDigitRequired = SmpClientMetadata.EntityTypes.Connection.getProperty("PasswordPolicyDigitRequired");
  public static volatile Property PasswordPolicyUpperRequired = SmpClientMetadata.EntityTypes.Connection.getProperty("PasswordPolicyUpperRequired");
  public static volatile Property PasswordPolicyLowerRequired = SmpClientMetadata.EntityTypes.Connection.getProperty("PasswordPolicyLowerRequired");
  public static volatile Property PasswordPolicySpecialRequired = SmpClientMetadata.EntityTypes.Connection.getProperty("PasswordPolicySpecialRequired");
  public static volatile Property PasswordPolicyExpiresInNDays = SmpClientMetadata.EntityTypes.Connection.getProperty("PasswordPolicyExpiresInNDays");
  public static volatile Property PasswordPolicyMinUniqueChars = SmpClientMetadata.EntityTypes.Connection.getProperty("PasswordPolicyMinUniqueChars");
  public static volatile Property PasswordPolicyLockTimeout = SmpClientMetadata.EntityTypes.Connection.getProperty("PasswordPolicyLockTimeout");
  public static volatile Property PasswordPolicyRetryLimit = SmpClientMetadata.EntityTypes.Connection.getProperty("PasswordPolicyRetryLimit");
  public static volatile Property PasswordPolicyFingerprintEnabled = SmpClientMetadata.EntityTypes.Connection.getProperty("PasswordPolicyFingerprintEnabled");
  public static volatile Property ProxyApplicationEndpoint = SmpClientMetadata.EntityTypes.Connection.getProperty("ProxyApplicationEndpoint");
  public static volatile Property ProxyPushEndpoint = SmpClientMetadata.EntityTypes.Connection.getProperty("ProxyPushEndpoint");
  public static volatile Property PublishedToMobilePlace = SmpClientMetadata.EntityTypes.Connection.getProperty("PublishedToMobilePlace");
  public static volatile Property UploadLogs = SmpClientMetadata.EntityTypes.Connection.getProperty("UploadLogs");
  public static volatile Property WnsChannelURI = SmpClientMetadata.EntityTypes.Connection.getProperty("WnsChannelURI");
  public static volatile Property WnsPushEnable = SmpClientMetadata.EntityTypes.Connection.getProperty("WnsPushEnable");
  public static volatile Property InAppMessaging = SmpClientMetadata.EntityTypes.Connection.getProperty("InAppMessaging");
  public static volatile Property UserLocale = SmpClientMetadata.EntityTypes.Connection.getProperty("UserLocale");
  public static volatile Property TimeZone = SmpClientMetadata.EntityTypes.Connection.getProperty("TimeZone");
  public static volatile Property LastKnownLocation = SmpClientMetadata.EntityTypes.Connection.getProperty("LastKnownLocation");
  /**
   * Unlike the other scalar properties, read with castOptional and written without a conversion
   * class.
   */
  public static volatile Property CreatedAt = SmpClientMetadata.EntityTypes.Connection.getProperty("CreatedAt");
  public static volatile Property PushGroup = SmpClientMetadata.EntityTypes.Connection.getProperty("PushGroup");
  public static volatile Property Email = SmpClientMetadata.EntityTypes.Connection.getProperty("Email");
  /**
   * One of the two list properties, used with setEntityList and the castRequired list getter
   * rather than with scalar conversions.
   */
  public static volatile Property Capability = SmpClientMetadata.EntityTypes.Connection.getProperty("Capability");
  /**
   * The second list property, read through FeatureVectorPolicyList.share and written with
   * setEntityList, following the same pattern as Capability.
   */
  public static volatile Property FeatureVectorPolicy = SmpClientMetadata.EntityTypes.Connection.getProperty("FeatureVectorPolicy");
}
