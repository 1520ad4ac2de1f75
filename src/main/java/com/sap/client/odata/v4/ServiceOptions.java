package com.sap.client.odata.v4;

import com.sap.client.odata.v4.csdl.CsdlFetcher;

/**
 * Class holding optional service settings.
 */
public class ServiceOptions 
{
    /**
     * Every field is read and written only under the lock on this. Each single get or set is
     * atomic, but reading several options in a row is not, so a concurrent setter can change the
     * set midway.
     */
    private String avoidInPaths_;
    private boolean cacheMetadata_;
    private boolean checkQueries_;
    private boolean checkResults_;
    private boolean checkVersion_;
    /**
     * clientID, csdlFetcher and the three metadata fields are not set by the constructor, so they
     * start as null.
     */
    private String clientID_;
    private boolean createReturnsContent_;
    private CsdlFetcher csdlFetcher_;
    private int csdlOptions_;
    private int dataFormat_;
    private int dataVersion_;
    private boolean databaseOnly_;
    private boolean fixMissingEmptyLists_;
    private boolean fixMissingNullValues_;
    /**
     * Each instance gets its own empty DataSchemaList. The getter hands out this list itself, so
     * edits made through it are seen by every later reader and are not covered by the lock on this
     * object.
     */
    private DataSchemaList includeSchemas_;
    private boolean logErrors_;
    private boolean logWarnings_;
    private String metadataFile_;
    private String metadataText_;
    private String metadataURL_;
    private String pingAccept_;
    private String pingMethod_;
    private String pingResource_;
    private String requiresToken_;
    private boolean requiresType_;
    private boolean supportsAlias_;
    private boolean supportsBatch_;
    private boolean supportsBind_;
    private boolean supportsDelta_;
    private boolean supportsPatch_;
    private boolean supportsNext_;
    private boolean supportsUnbind_;
    private boolean updateReturnsContent_;

    /**
     * The constructor runs before the object is shared, so it assigns fields without taking the
     * lock.
     */
    public ServiceOptions()
    {
        // Numeric defaults: data format 2, data version 0. Neither setter checks the range of the
        // value it is given.
        this.dataFormat_ = 2;
        this.dataVersion_ = 0;
    
        // settings that default to true...
        this.checkQueries_ = true;
        this.checkResults_ = true;
        this.checkVersion_ = true;
        this.logErrors_ = true;
        this.logWarnings_ = true;
        this.supportsAlias_ = true;
        this.supportsBatch_ = true;
        this.supportsBind_ = true; 
        this.supportsDelta_ = true;
        this.supportsPatch_ = true;
        this.supportsNext_ = true;
        this.supportsUnbind_ = true;
        this.createReturnsContent_ = true;
        this.updateReturnsContent_ = true;
    
        // settings that default to false...
        this.cacheMetadata_ = false;
        this.databaseOnly_ = false;
        this.fixMissingEmptyLists_ = false;
        this.fixMissingNullValues_ = false;
        this.requiresType_ = false;
    
        // csdlOptions starts at 0 and changes only through setCsdlOptions, which replaces the
        // whole value.
        this.csdlOptions_ = 0;
    
        // settings that default to blank/null...
        this.avoidInPaths_ = null;
    
        // settings that are preset with actual default values..
        this.includeSchemas_ = new DataSchemaList();
        // This is a comma-separated list of MIME types, in the form of an HTTP Accept header
        // value.
        this.pingAccept_ = "application/atomsvc+xml,application/xml,application/json";
        // HEAD checks availability without transferring a response body.
        this.pingMethod_ = "HEAD";
        // The path is relative, so "/" targets the service root itself.
        this.pingResource_ = "/";
        // This is a header name, not a token value; fetch tokens are read from the header with
        // this name.
        this.requiresToken_ = "X-CSRF-Token";

    }
    /**
     * Specifies paths to avoid in queries and change requests.
     */
    public String getAvoidInPaths() { synchronized (this){ return this.avoidInPaths_; }}
    /**
     * Specifies whether the client may use cached metadata resources. 
     * 
     * The default is false.
     */
    public boolean getCacheMetadata()  { synchronized (this){ return this.cacheMetadata_; }}
    /**
     * Gets a value indicating whether the query is evaluated before it is sent 
     * to the server to detect unexpected options at an early time.
     */
    public boolean getCheckQueries()  { synchronized (this){ return this.checkQueries_; }}
    /**
     * Gets a value indicating whether the structure of the returned result is
     * checked if it matches the expected result according to the CSDL model.
     */
    public boolean getCheckResults()  { synchronized (this){ return this.checkResults_; }}
    /**
     * Gets a value indicating whether the data version check is enabled.
     */
    public boolean getCheckVersion()  { synchronized (this){ return this.checkVersion_; }}
    /**
     * Gets an application ID provided with some HTTP requests sent to the
     * service.
     */
    public String getClientID() { synchronized (this){ return this.clientID_; }}
    /**
     * Gets a value indicating whether a returned entity is expected when
     * creating a new entity.
     * 
     * The default is true.
     */
    public boolean getCreateReturnsContent()  { synchronized (this){ return this.createReturnsContent_; }}
    /**
     * Gets a delegate used to fetch CSDL content on loading. 
     */
    public CsdlFetcher getCsdlFetcher() { synchronized (this){ return this.csdlFetcher_; }}
    /**
     * Gets options for fixing well-known problems with the metadata document.
     */
    public int getCsdlOptions() { synchronized (this){ return this.csdlOptions_; }}
    /**
     * Gets the data format used for sending requests to the service. 
     */
    public int getDataFormat()  { synchronized (this){ return this.dataFormat_; }}
    /**
     * Gets the version of the data provided by the service.
     */
    public int getDataVersion()  { synchronized (this){ return this.dataVersion_; }}
    /**
     * Gets the database-only setting.
     */
    public boolean getDatabaseOnly()  { synchronized (this){ return this.databaseOnly_; }}
    /**
     * Gets a value indicating whether the client should fix missing lists when
     * getting an empty result.
     */
    public boolean getFixMissingEmptyLists()  { synchronized (this){ return this.fixMissingEmptyLists_; }}
    /**
     * Gets a value indicating whether the client should fix missing values when
     * getting a null result.
     */
    public boolean getFixMissingNullValues()  { synchronized (this){ return this.fixMissingNullValues_; }}
    /**
     * Gets the schema identifiers that should be included when loading
     * metadata.
     */
    public DataSchemaList getIncludeSchemas()  { synchronized (this){ return this.includeSchemas_; }}
    /**
     * Gets a value indicating whether errors are logged.
     */
    public boolean getLogErrors()  { synchronized (this){ return this.logErrors_; }}
    /**
     * Gets a value indicating whether warnings are logged.
     */
    public boolean getLogWarnings()  { synchronized (this){ return this.logWarnings_; }}
    /**
     * Gets a metadata file to use. 
     */
    public String getMetadataFile()  { synchronized (this){ return this.metadataFile_; }}
    /**
     * Gets the actual metadata text to use. 
     */
    public String getMetadataText()  { synchronized (this){ return this.metadataText_; }}
    /**
     * Gets the URL of the metadata service. 
     */
    public String getMetadataURL()  { synchronized (this){ return this.metadataURL_; }}
    /**
     * Gets a comma-separated list of accepted MIME types sent for checking the
     * service availability.
     */
    public String getPingAccept()  { synchronized (this){ return this.pingAccept_; }}
    /**
     * Gets the method used to check the service availability.
     */
    public String getPingMethod()  { synchronized (this){ return this.pingMethod_; }}
    /**
     * Gets a relative path used for checking that the service is available.
     */
    public String getPingResource()  { synchronized (this){ return this.pingResource_; }}
    /**
     * Specifies a header to read fetch tokens from the service. 
     * 
     * The default is 'X-CSRF-Token'.
     */
    public String getRequiresToken()  { synchronized (this){ return this.requiresToken_; }}
    /**
     * Gets a value indicating whether requests to the service must declare
     * their data format.
     */
    public boolean getRequiresType()  { synchronized (this){ return this.requiresType_; }}
    /**
     * Gets a value indicating whether outgoing batch requests can use aliases
     * as link identifiers. The default is enabled.
     */
    public boolean getSupportsAlias()  { synchronized (this){ return this.supportsAlias_; }}
    /**
     * Gets a value indicating whether batch requests are sent when performing
     * multiple requests at once. 
     * 
     * The default is enabled.
     */
    public boolean getSupportsBatch()  { synchronized (this){ return this.supportsBatch_; }}
    /**
     * Gets a value indicating whether the service supports creating entities
     * and inserting (bind) references at the same time. 
     * 
     * By default, the property is enabled.
     */
    public boolean getSupportsBind()  { synchronized (this){ return this.supportsBind_; }}
    /**
     * Gets a value indicating whether the service supports using delta queries
     * that track changes to the returned data.
     */
    public boolean getSupportsDelta()  { synchronized (this){ return this.supportsDelta_; }}    
    /**
     * Gets a value indicating whether the service supports partial updates by 
     * PATCH. The default is enabled.
     */
    public boolean getSupportsPatch()  { synchronized (this){ return this.supportsPatch_; }}
    /**
     * Gets a value indicating whether the service supports fetching continuation
     * pages.
     */
    public boolean getSupportsNext()  { synchronized (this){ return this.supportsNext_; }}
    /**
     * Gets a value indicating whether the service supports removing 
     * relationships by UNBIND. 
     * 
     * The default is enabled.
     */
    public boolean getSupportsUnbind()  { synchronized (this){ return this.supportsUnbind_; }}
    /**
     * Gets a value indicating whether a returned entity is expected as result 
     * when updating an entity.
     */
    public boolean getUpdateReturnsContent()  { synchronized (this){ return this.updateReturnsContent_; }}
    
    /**
     * Setters store the value unchecked under the same lock as the getters, so null strings and
     * any int are accepted as given.
     */
    public void setAvoidInPaths(String value)  { synchronized (this){ this.avoidInPaths_ = value; }}
    public void setCacheMetadata(boolean value)  { synchronized (this){ this.cacheMetadata_ = value; }}
    public void setCheckQueries(boolean value)  { synchronized (this){ this.checkQueries_ = value; }}
    public void setCheckResults(boolean value)  { synchronized (this){ this.checkResults_ = value; }}
    public void setCheckVersion(boolean value)  { synchronized (this){ this.checkVersion_ = value; }}
    public void setClientID(String value)  { synchronized (this){ this.clientID_ = value; }} 
    public void setCreateReturnsContent(boolean value)  { synchronized (this){ this.createReturnsContent_ = value; }}
    public void setCsdlFetcher(CsdlFetcher value)  { synchronized (this){ this.csdlFetcher_ = value; }}
    /**
     * This replaces the whole options value; there is no call to add or clear a single option.
     */
    public void setCsdlOptions(int value)  { synchronized (this){ this.csdlOptions_ = value; }}
    public void setDataFormat(int value)  { synchronized (this){ this.dataFormat_ = value; }}
    public void setDataVersion(int value)  { synchronized (this){ this.dataVersion_ = value; }}
    public void setDatabaseOnly(boolean value)  { synchronized (this){ this.databaseOnly_ = value; }}
    public void setFixMissingEmptyLists(boolean value)  { synchronized (this){ this.fixMissingEmptyLists_ = value; }}
    public void setFixMissingNullValues(boolean value)  { synchronized (this){ this.fixMissingNullValues_ = value; }}
    /**
     * The given list is stored as is, null included, and replaces the default empty list.
     */
    public void setIncludeSchemas(DataSchemaList value)  { synchronized (this){ this.includeSchemas_ = value; }}
    public void setLogErrors(boolean value)  { synchronized (this){ this.logErrors_ = value; }}
    public void setLogWarnings(boolean value)  { synchronized (this){ this.logWarnings_ = value; }}
    public void setMetadataFile(String value)  { synchronized (this){ this.metadataFile_ = value; }}
    public void setMetadataText(String value)  { synchronized (this){ this.metadataText_ = value; }}
    public void setMetadataURL(String value)  { synchronized (this){ this.metadataURL_ = value; }}
    public void setPingAccept(String value)  { synchronized (this){ this.pingAccept_= value; }}
    /**
     * Any string is accepted; the default is HEAD.
     */
    public void setPingMethod(String value)  { synchronized (this){ this.pingMethod_ = value; }}
    public void setPingResource(String value)  { synchronized (this){ this.pingResource_ = value; }}
    /**
     * A header name is expected here, as with the default X-CSRF-Token.
     */
    public void setRequiresToken(String value)  { synchronized (this){ this.requiresToken_ = value; }}
    public void setRequiresType(boolean value)  { synchronized (this){ this.requiresType_ = value; }}
    public void setSupportsAlias(boolean value)  { synchronized (this){ this.supportsAlias_ = value; }}
    public void setSupportsBatch(boolean value)  { synchronized (this){ this.supportsBatch_ = value; }}
    public void setSupportsBind(boolean value)  { synchronized (this){ this.supportsBind_ = value; }}
    public void setSupportsDelta(boolean value)  { synchronized (this){ this.supportsDelta_ = value; }} 
    public void setSupportsNext(boolean value)  { synchronized (this){ this.supportsNext_ = value; }} 
    public void setSupportsPatch(boolean value)  { synchronized (this){ this.supportsPatch_ = value; }} 
    public void setSupportsUnbind(boolean value)  { synchronized (this){ this.supportsUnbind_ = value; }} 
    public void setUpdateReturnsContent(boolean value)  { synchronized (this){ this.updateReturnsContent_ = value; }} 
}
