/*
 * Holds one error's code, message, target, language and inner details, plus a nested
 * ErrorResponseList of further errors, so responses can form a tree. code and message start as
 * empty strings and details as a new empty list. target, innerDetails and language stay null until
 * set.
 */
package com.sap.client.odata.v4;

public class ErrorResponse {
  private String code = "";
  private String message = "";
  private ErrorResponseList details = new ErrorResponseList();
  private String target;
  private String innerDetails;
  private String language;
  public String getCode() {
    return code;
  }
  public ErrorResponseList getDetails() {
    return details;
  }
  public String getInnerDetails() {
    return innerDetails;
  }
  public String getLanguage() {
    return language;
  }
  public String getMessage() {
    return message;
  }
  public String getTarget() {
    return target;
  }
  public void setCode(final String value) {
    code = value;
  }
  public void setDetails(final ErrorResponseList value) {
    details = value;
  }
  public void setInnerDetails(final String value) {
    innerDetails = value;
  }
  public void setLanguage(final String value) {
    language = value;
  }
  public void setMessage(final String value) {
    message = value;
  }
  public void setTarget(final String value) {
    target = value;
  }
}
