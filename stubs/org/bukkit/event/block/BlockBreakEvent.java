// Stand-in for the Bukkit API: a player breaks a block, which stays in the world until the event is done.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class BlockBreakEvent extends Event implements Cancellable {

	private final Block block;
	private boolean cancelled;

	/**
	 * Takes no player, unlike Bukkit's constructor, which also takes the breaking player.
	 */
	public BlockBreakEvent(Block block){
		this.block = block;
	}

	public Block getBlock(){
		return block;
	}

	public boolean isCancelled(){
		return cancelled;
	}

	public void setCancelled(boolean cancel){
		cancelled = cancel;
	}
}
