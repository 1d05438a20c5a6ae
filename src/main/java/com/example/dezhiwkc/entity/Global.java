package com.example.dezhiwkc.entity;

public class Global {
	/**
	 * The server's addresses: this machine by default, where stubs/StubServer.java stands in for it.
	 */
	public static String URL = "http://127.0.0.1:8080/api";
	public static String ALIPAY_SIGN_URL = "http://127.0.0.1:8080/alipaysign";

	public static final String METHOD_ABOUT = "about";
	public static final String METHOD_CHANGEPASSWORD = "changepassword";
	public static final String METHOD_CHANGEGRADE = "changegrade";

	/**
	 * The session; a login sets them.
	 */
	public static String UserID = "";
	public static String PHPSESSID = "";

	public static final float TITLESIZE = 20;
	public static final PersonalInfo PERSONALINFO = new PersonalInfo();
}
