// Stand-in for the Bukkit API: the player behind an event.
package org.bukkit.entity;

public interface Player {
}
