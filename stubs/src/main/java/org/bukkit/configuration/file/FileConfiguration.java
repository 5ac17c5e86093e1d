// Stand-in for the Bukkit API, which the package registry does not serve: the members iWarp calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;

/** Values under dotted paths ("warps.spawn.x"), each section a map of its children. */
public abstract class FileConfiguration {

	protected Map<String, Object> root = new LinkedHashMap<>();

	/** Sets the value, making the sections on its path; null removes the key with its section. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for(int i = 0; i < keys.length - 1; i++) {
			Object child = section.get(keys[i]);
			if(!(child instanceof Map)) {
				if(value == null) return;
				child = new LinkedHashMap<String, Object>();
				section.put(keys[i], child);
			}
			section = (Map<String, Object>) child;
		}
		if(value == null) section.remove(keys[keys.length - 1]);
		else section.put(keys[keys.length - 1], value);
	}

	private Object get(String path) {
		Object value = root;
		for(String key : path.split("\\.")) {
			if(!(value instanceof Map)) return null;
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean isConfigurationSection(String path) {
		return get(path) instanceof Map;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		if(!(value instanceof Map)) return null;
		return deep -> {
			if(deep) throw new UnsupportedOperationException("deep keys");
			Set<String> keys = new LinkedHashSet<>();
			for(Object key : ((Map<?, ?>) value).keySet()) keys.add(key.toString());
			return keys;
		};
	}

	public abstract void save(File file) throws IOException;
}
