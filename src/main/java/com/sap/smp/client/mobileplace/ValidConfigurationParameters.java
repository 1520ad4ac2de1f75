/*
 * Builds a connection configuration from a JSON object: host, port, protocol, relay path and farm
 * id as strings, plus an auth array whose entries become AuthConfig objects. For each auth entry,
 * authTypeMapping uses the type string to pick an AuthType, each holding one parser instance, with
 * the generic parser as fallback. The SAML2 and OAuth2 parsers copy known keys into typed configs
 * and check them. On the first key they do not know, they drop that work and return a
 * GenericConfig with the raw JSON instead. All parsing happens in the constructor, and the getters
 * only return what it stored.
 */
package com.sap.smp.client.mobileplace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ValidConfigurationParameters implements
        IValidConfigurationParameters {
    private static final long serialVersionUID = -2358908141954367720L;

    /**
     * Names of the two required keys in each auth array entry; they are used through toString, so
     * the constant names must match the JSON keys exactly.
     */
    private enum AuthJSONKeys {
        type, config
    }

    /**
     * Constant names double as the accepted top-level JSON keys; valueOf maps a key to its
     * constant, so spelling and case must match.
     */
    private enum MainJSONKeys {
        host, port, protocol, relaypath, farmid, auth
    }

    /**
     * Binds each kind of auth entry to the parser that turns its config object into an AuthConfig.
     */
    private enum AuthType {
        OAUTH2(new Oauth2ConfigParser()), SAML2(new Saml2ConfigParser()), GENERIC(
                new GenericConfigParser());

        private final ConfigParser parser;

        private AuthType(ConfigParser parser) {
            this.parser = parser;
        }

        public AuthConfig parse(String type, JSONObject jsonObject)
                throws JSONException {
            return parser.parse(type, jsonObject);
        }
    }

    private String host;
    private String port;
    private String protocol;
    private String relayPath;
    private String farmId;

    /**
     * Filled in the order of the auth array; getAuthConfigs returns this list itself, not a copy.
     */
    private List<AuthConfig> authConfigs = new ArrayList<AuthConfig>();

    /**
     * Reads each top-level key once. A key outside MainJSONKeys makes valueOf throw
     * IllegalArgumentException. A value of the wrong JSON type makes the getters throw
     * JSONException. Either way the constructor fails and no object is returned.
     */
    ValidConfigurationParameters(JSONObject jsonObject) throws JSONException {
        JSONArray allJSONKeys = jsonObject.names();
        for (int i = 0; i < allJSONKeys.length(); i++) {
            MainJSONKeys key = MainJSONKeys.valueOf(allJSONKeys
                    .getString(i).toString());

            switch (key) {
            case host:
                host = jsonObject.getString(key.toString());
                break;
            case port:
                // getString converts a numeric value to text, so a port given as 443 is stored as
                // "443".
                port = jsonObject.getString(key.toString());
                break;
            case protocol:
                protocol = jsonObject.getString(key.toString());
                break;
            case relaypath:
                relayPath = jsonObject.getString(key.toString());
                break;
            case farmid:
                farmId = jsonObject.getString(key.toString());
                break;
            case auth:
                JSONArray authJSONArray = jsonObject
                        .getJSONArray(key.toString());
                for (int j = 0; j < authJSONArray.length(); j++) {
                    JSONObject authJSONObject = authJSONArray.getJSONObject(j);

                    // Both keys are checked before either is read, so an entry lacking one fails
                    // with IllegalStateException rather than JSONException.
                    if (!authJSONObject.has(AuthJSONKeys.type.toString()))
                        throw new IllegalStateException(
                                "Missing 'type' key in authconfig");
                    if (!authJSONObject.has(AuthJSONKeys.config.toString()))
                        throw new IllegalStateException(
                                "Missing 'config' key in authconfig");

                    String type = authJSONObject.getString(AuthJSONKeys.type
                            .toString());
                    // Example: type "oauth2" selects the OAuth2 parser, "saml2.web.post" the SAML2
                    // parser, and any other string the generic parser. The type string is passed
                    // on so a generic result still records it.
                    authConfigs.add(getAuthType(type).parse(type,
                            authJSONObject.getJSONObject(AuthJSONKeys.config
                                    .toString())));
                }
                break;
            }
        }
    }

    /* (non-Javadoc)
     * @see com.sap.smp.client.mobileplace.IValidConfigurationParameters#getHost()
     */
    @Override
    public String getHost() {
        return host;
    }

    /* (non-Javadoc)
     * @see com.sap.smp.client.mobileplace.IValidConfigurationParameters#getPort()
     */
    @Override
    public String getPort() {
        return port;
    }

    /* (non-Javadoc)
     * @see com.sap.smp.client.mobileplace.IValidConfigurationParameters#getProtocol()
     */
    @Override
    public String getProtocol() {
        return protocol;
    }

    /* (non-Javadoc)
     * @see com.sap.smp.client.mobileplace.IValidConfigurationParameters#getAuthConfigs()
     */
    @Override
    public List<AuthConfig> getAuthConfigs() {
        return authConfigs;
    }

    /**
     * Exact, case-sensitive type strings for the typed parsers; any type absent here is handled by
     * GENERIC in getAuthType.
     */
    private static final Map<String, AuthType> authTypeMapping = new HashMap<String, AuthType>() {
        private static final long serialVersionUID = 1776586931932303297L;

        {
            put("oauth2", AuthType.OAUTH2);
            put("saml2.web.post", AuthType.SAML2);
        }
    };

    /**
     * Never returns null: an unmapped type maps to GENERIC.
     */
    private AuthType getAuthType(String type) {
        AuthType t = authTypeMapping.get(type);
        if (t == null)
            t = AuthType.GENERIC;
        return t;
    }

    /* (non-Javadoc)
     * @see com.sap.smp.client.mobileplace.IValidConfigurationParameters#getRelayPath()
     */
    @Override
    public String getRelayPath() {
        return relayPath;
    }

    /* (non-Javadoc)
     * @see com.sap.smp.client.mobileplace.IValidConfigurationParameters#getFarmId()
     */
    @Override
    public String getFarmId() {
        return farmId;
    }

    /**
     * Keeps the whole config object unchanged together with its type string, without checking its
     * contents.
     */
    private static class GenericConfigParser implements ConfigParser {
        public AuthConfig parse(String type, JSONObject jsonObject) {
            GenericConfig genericConfig = new GenericConfig();
            genericConfig.setAuthType(type);
            genericConfig.setConfigJSON(jsonObject);
            return genericConfig;
        }
    }

    /**
     * Maps the three saml2.web.post config keys onto a Saml2Config and requires all three to be
     * present.
     */
    private static class Saml2ConfigParser implements ConfigParser {

        private enum AuthConfigKeys {
            SAML2_AUTHCHALLENGEHEADER_NAME, SAML2_FINISH_ENDPOINT_URI, SAML2_FINISH_ENDPOINT_REDIRECTPARAM
        }

        private static final Map<String, AuthConfigKeys> keyMappings = new HashMap<String, AuthConfigKeys>() {
            private static final long serialVersionUID = -5839030282292244756L;

            {
                put("saml2.web.post.authchallengeheader.name",
                        AuthConfigKeys.SAML2_AUTHCHALLENGEHEADER_NAME);
                put("saml2.web.post.finish.endpoint.uri",
                        AuthConfigKeys.SAML2_FINISH_ENDPOINT_URI);
                put("saml2.web.post.finish.endpoint.redirectparam",
                        AuthConfigKeys.SAML2_FINISH_ENDPOINT_REDIRECTPARAM);
            }
        };

        public AuthConfig parse(String type, JSONObject jsonObject)
                throws JSONException {
            Saml2Config config = new Saml2Config();
            // Example: a config with the header name, finish URI and redirect param plus one extra
            // key yields a GenericConfig holding the full original JSON, not a Saml2Config.
            JSONArray allJSONKeys = jsonObject.names();
            for (int i = 0; i < allJSONKeys.length(); i++) {
                AuthConfigKeys key;
                try {
                    // A null lookup is turned into IllegalArgumentException so the catch below
                    // handles every unknown key in one place; the partly filled Saml2Config is
                    // discarded.
                    key = keyMappings.get(allJSONKeys.getString(i));
                    if (key == null)
                        throw new IllegalArgumentException(allJSONKeys.getString(i));
                } catch (IllegalArgumentException iae) {
                    GenericConfig genericConfig = new GenericConfig();
                    genericConfig.setAuthType(type);
                    genericConfig.setConfigJSON(jsonObject);
                    return genericConfig;
                }
                switch (key) {
                case SAML2_AUTHCHALLENGEHEADER_NAME:
                    config.setAuthHeaderName(jsonObject.getString(allJSONKeys
                            .getString(i)));
                    break;
                case SAML2_FINISH_ENDPOINT_URI:
                    config.setFinishEndpointUri(jsonObject.getString(allJSONKeys
                            .getString(i)));
                    break;
                case SAML2_FINISH_ENDPOINT_REDIRECTPARAM:
                    config.setFinishEndpointRedirectParam(jsonObject.getString(allJSONKeys
                            .getString(i)));
                    break;
                }
            }
            // Reached only when every key was known; throws IllegalStateException if any of the
            // three settings is absent.
            config.checkParameters();
            return config;
        }
    }

    /**
     * Common shape of the three parsers: type is the entry's type string and jsonObject is its
     * config object.
     */
    private interface ConfigParser {
        AuthConfig parse(String type, JSONObject jsonObject)
                throws JSONException;
    }

    /**
     * Maps the five oauth2.* config keys onto an OAuth2Config, and falls back to a generic config
     * on any other key in the same way as the SAML2 parser.
     */
    private static class Oauth2ConfigParser implements ConfigParser {

        private enum AuthConfigKeys {
            oauth2_authorizationEndpoint, oauth2_clientID, oauth2_grantType, oauth2_scopes, oauth2_tokenEndpoint
        }

        private static final Map<String, AuthConfigKeys> keyMappings = new HashMap<String, AuthConfigKeys>() {
            private static final long serialVersionUID = -6066228896539746279L;

            {
                put("oauth2.authorizationEndpoint",
                        AuthConfigKeys.oauth2_authorizationEndpoint);
                put("oauth2.clientID", AuthConfigKeys.oauth2_clientID);
                put("oauth2.grantType", AuthConfigKeys.oauth2_grantType);
                put("oauth2.scopes", AuthConfigKeys.oauth2_scopes);
                put("oauth2.tokenEndpoint", AuthConfigKeys.oauth2_tokenEndpoint);
            }
        };

        public AuthConfig parse(String type, JSONObject jsonObject)
                throws JSONException {
            OAuth2Config config = new OAuth2Config();
            JSONArray allJSONKeys = jsonObject.names();
            for (int i = 0; i < allJSONKeys.length(); i++) {
                AuthConfigKeys key;
                try {
                    key = keyMappings.get(allJSONKeys.getString(i));
                    if (key == null)
                        throw new IllegalArgumentException(allJSONKeys.getString(i));
                } catch (IllegalArgumentException iae) {
                    GenericConfig genericConfig = new GenericConfig();
                    genericConfig.setAuthType(type);
                    genericConfig.setConfigJSON(jsonObject);
                    return genericConfig;
                }
                switch (key) {
                case oauth2_authorizationEndpoint:
                    config.setAuthorizationEndpont(jsonObject
                            .getString(allJSONKeys.getString(i)));
                    break;
                case oauth2_clientID:
                    config.setClientID(jsonObject.getString(allJSONKeys
                            .getString(i)));
                    break;
                case oauth2_grantType:
                    config.setGrantType(jsonObject.getString(allJSONKeys
                            .getString(i)));
                    break;
                case oauth2_scopes:
                    // Scopes must be a JSON array; each element is read as a string and copied in
                    // order into a new list, so ["read","write"] becomes a two-element list.
                    JSONArray scopesJSONArray = jsonObject
                            .getJSONArray(allJSONKeys.getString(i));
                    List<String> scopeList = new ArrayList<String>();
                    for (int t = 0; t < scopesJSONArray.length(); t++) {
                        scopeList.add(scopesJSONArray.getString(t));
                    }
                    config.setScopes(scopeList);
                    break;
                case oauth2_tokenEndpoint:
                    config.setTokenEndpoint(jsonObject.getString(allJSONKeys
                            .getString(i)));
                    break;
                }
            }
            // Runs only after every key was recognised; OAuth2Config.checkParameters decides what
            // counts as complete.
            config.checkParameters();
            return config;
        }
    }

}
