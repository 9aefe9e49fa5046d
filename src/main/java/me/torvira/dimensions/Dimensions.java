/*
 * Holds the enabled plugin in a static field and passes two calls on to its listeners: DLisFine
 * goes to DestroyLight.isFine and isInt goes to PortalLight.isInt.
 */
package me.torvira.dimensions;

import java.io.File;

import org.bukkit.block.Block;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's main class. On enable it writes the default Portals.yml where none is there yet
 * and creates the two listeners, which register themselves.
 */
public class Dimensions extends JavaPlugin {

	/**
	 * Set by onEnable, so getInstance returns null before then; the two forwarding methods throw a
	 * NullPointerException until both listeners exist.
	 */
	private static Dimensions instance;
	private PortalLight portalLight;
	private DestroyLight destroyLight;

	public static Dimensions getInstance(){
		return instance;
	}

	@Override
	public void onEnable(){
		instance = this;
		if(!new File(getDataFolder(), "Portals.yml").exists()){
			saveResource("Portals.yml", false);
		}
		portalLight = new PortalLight(this);
		destroyLight = new DestroyLight(this);
	}

	/**
	 * Clears the inside of the frame around b, as breaking a pane there would. PortalLight calls it
	 * with the fire block when a lighting is refused or fails.
	 */
	public void DLisFine(Block b){
		destroyLight.isFine(b);
	}

	public boolean isInt(String s){
		return portalLight.isInt(s);
	}
}
