// Stand-in for the Bukkit API: one block of a World, with a Material and a data byte.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {

	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private byte data;

	public Block(World world, int x, int y, int z){
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType(){
		return type;
	}

	/**
	 * As on a server, a new type starts with data 0.
	 */
	public void setType(Material type){
		this.type = type;
		this.data = 0;
	}

	public void setData(byte data){
		this.data = data;
	}

	public BlockState getState(){
		return new BlockState(data);
	}

	public Location getLocation(){
		return new Location(world, x, y, z);
	}

	public Block getRelative(BlockFace face){
		return world.getBlockAt(x + face.modX, y + face.modY, z + face.modZ);
	}
}
