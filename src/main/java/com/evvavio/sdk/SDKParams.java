package com.evvavio.sdk;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The developer settings of assets/developer_config.properties, read by YHSDK.init.
 */
public class SDKParams {

	private final Map<String, String> configs = new HashMap<String, String>();

	public SDKParams(Properties properties) {
		for (String key : properties.stringPropertyNames()) {
			// Values are trimmed, so a trailing space in the file does not break getInt or
			// getBoolean.
			configs.put(key, properties.getProperty(key).trim());
		}
	}

	public String getString(String key) {
		return configs.get(key);
	}

	/** 0 when the key is absent or not a number. */
	public int getInt(String key) {
		try {
			return Integer.parseInt(configs.get(key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public boolean getBoolean(String key) {
		// An absent key gives false, because parseBoolean of null is false.
		return Boolean.parseBoolean(configs.get(key));
	}
}
