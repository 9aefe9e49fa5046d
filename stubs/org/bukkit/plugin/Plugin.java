// Stand-in for the Bukkit API: a plugin that listeners are registered for.
package org.bukkit.plugin;

public interface Plugin {
}
