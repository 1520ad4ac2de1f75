/*
 * DataSession subclass that holds cookies, headers and login credentials for use across threads.
 * The cookie and header stores are created once in concurrent form and handed out as they are. The
 * credentials reference is read and written under a lock on this.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.http.HttpCookies;
import com.sap.client.odata.v4.http.HttpHeaders;

class SharedSession extends DataSession
{
  private LoginCredentials sharedCredentials_;
  private HttpCookies sharedCookies_;
  private HttpHeaders sharedHeaders_;

  /**
   * concurrent() is applied here, and these two fields are never reassigned afterwards, so their
   * getters take no lock.
   */
  public SharedSession()
  {
    this.sharedCookies_ = new HttpCookies().concurrent();
    this.sharedHeaders_ = new HttpHeaders().concurrent();
  }

  public HttpCookies getHttpCookies() { return this.getSharedCookies(); }
  
  public HttpHeaders getHttpHeaders() { return this.getSharedHeaders(); }
  
  public LoginCredentials getLoginCredentials() { return this.getSharedCredentials(); }

  private HttpCookies getSharedCookies() { return this.sharedCookies_; }

  private LoginCredentials getSharedCredentials()
  { 
    synchronized (this) { return this.sharedCredentials_; }
  }

  private HttpHeaders getSharedHeaders() { return this.sharedHeaders_; }

  public void setLoginCredentials(LoginCredentials value) 
  {
    this.setSharedCredentials(value);
  }
  
  private void setSharedCredentials(LoginCredentials value)
  {
    synchronized (this) { this.sharedCredentials_ = value; }
  }
}
