package com.vellelia.myerp.mid.cache;

/**
 * Stand-in for the platform's server settings: the web application's root, the folder that holds
 * WEB-INF/classes, taken from the serverPath system property.
 */
public class SPM {

	public static String getServerPath() {
		return System.getProperty("serverPath");
	}
}
