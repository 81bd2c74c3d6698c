package com.weldabex.cloudcheck.smartifi.resources;

import java.util.List;

/**
 * IResourceProvider; provides localized strings and the list of available languages
 */
public interface IResourceProvider
{

    /**
     * Returns the localized string for a known resource identifier.
     */
    String getString(ResourceConstants id);

    List<String> getAvaliablesLanguage();

    /**
     * Overload for lookups by a raw string key instead of a constant.
     */
    String getString(String key);
}
