// Stand-in for the Bukkit API: the base of a plugin's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	private File dataFolder;

	/**
	 * Called by the server before onEnable.
	 */
	public final void init(File dataFolder){
		this.dataFolder = dataFolder;
	}

	public void onEnable(){
	}

	public File getDataFolder(){
		return dataFolder;
	}

	/**
	 * Copies a resource of the plugin's jar into its data folder.
	 */
	public void saveResource(String resourcePath, boolean replace){
		File out = new File(dataFolder, resourcePath);
		if(out.exists() && !replace) {
			// Bukkit's saveResource logs a warning before keeping an existing file; this stub
			// returns silently.
			return;
		}
		out.getParentFile().mkdirs();
		try(InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
			Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
