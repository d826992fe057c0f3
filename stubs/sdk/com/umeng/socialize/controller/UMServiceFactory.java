package com.umeng.socialize.controller;

import java.util.HashMap;

/**
 * Stand-in for the Umeng share SDK's service factory: one share service per descriptor, kept for
 * the life of the process.
 */
public class UMServiceFactory {

	private static final HashMap<String, UMSocialService> services = new HashMap<String, UMSocialService>();

	public static synchronized UMSocialService getUMSocialService(String descriptor) {
		UMSocialService service = services.get(descriptor);
		if (service == null) {
			service = new UMSocialService();
			services.put(descriptor, service);
		}
		return service;
	}
}
