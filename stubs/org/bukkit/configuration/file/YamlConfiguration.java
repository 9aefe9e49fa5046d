// Stand-in for the Bukkit API: a YAML file read through SnakeYAML, looked up by dotted paths.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {

	private Object root;

	/**
	 * A missing file gives an empty configuration.
	 */
	public static YamlConfiguration loadConfiguration(File file){
		YamlConfiguration config = new YamlConfiguration();
		try(InputStream in = new FileInputStream(file)) {
			config.root = new Yaml().load(in);
		} catch (IOException e) {
			// no file yet: nothing is configured
		}
		return config;
	}

	private Object get(String path){
		Object node = root;
		for(String key : path.split("\\.")) {
			if(!(node instanceof Map)) {
				return null;
			}
			node = ((Map<?, ?>) node).get(key);
		}
		return node;
	}

	/**
	 * The value as text, numbers and booleans too, or null when absent.
	 */
	public String getString(String path){
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/**
	 * The list's items as text, empty when absent.
	 */
	public List<String> getStringList(String path){
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if(value instanceof List) {
			for(Object item : (List<?>) value) {
				// Every item is kept as text, null and nested maps too; Bukkit's getStringList
				// keeps only strings and primitive wrappers.
				list.add(String.valueOf(item));
			}
		}
		return list;
	}
}
