package com.sap.client.odata.v4;

/**
 * Custom class for login credentials
 */
class LoginCredentials {

	/**
	 * Factory method to get LoginCredentials for basic authentication.
	 * 
	 * @param user user name
	 * @param password password
	 * @return login credentials
	 */
	public static LoginCredentials getBasic(String user, String password) {
		// create takes the password first and the user second, the reverse of this method's
		// parameters.
		return create(password, user);
	}

	/** password */
	private String password_ = "";

	/** user name */
	private String username_ = "";

	/**
	 * @return password
	 */
	public String getPassword() {
		return password_;
	}

	/**
	 * @return user
	 */
	public String getUsername() {
		return username_;
	}

	/**
	 * @param password password
	 */
	public void setPassword(String password) {
		password_ = password;
	}

	/**
	 * @param user user
	 */
	public void setUsername(String user) {
		username_ = user;
	}

	/**
	 * Parameter order is password, then user; callers must match it.
	 */
	private static LoginCredentials create(String password, String user) {
		LoginCredentials c = new LoginCredentials();
		c.setPassword(password);
		c.setUsername(user);
		return c;
	}

}
