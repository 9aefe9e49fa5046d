// Stand-in for the Bukkit API: the materials that the plugin, its default Portals.yml and its tests use.
package org.bukkit;

public enum Material {
	AIR, FIRE, STAINED_GLASS_PANE, OBSIDIAN, WOOL, STONE;

	/**
	 * The material of that name, ignoring case, or null for an unknown name.
	 */
	public static Material matchMaterial(String name){
		// Bukkit's matchMaterial also turns spaces into underscores; this stub does not.
		try {
			return valueOf(name.toUpperCase());
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
