package com.weldabex.cloudcheck.smartifi.resources;

/**
 * ResourceManager; holds the IResourceProvider that the app installs at its start.
 */
public class ResourceManager {

	private static IResourceProvider sResourceProvider;

	public static void setResourceProvider(IResourceProvider resourceProvider) {
		sResourceProvider = resourceProvider;
	}

	public static IResourceProvider getResourceProvider() {
		return sResourceProvider;
	}
}
