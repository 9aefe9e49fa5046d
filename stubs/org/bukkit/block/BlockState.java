// Stand-in for the Bukkit API: a snapshot of a block's data.
package org.bukkit.block;

public class BlockState {

	private final byte data;

	public BlockState(byte data){
		this.data = data;
	}

	public byte getRawData(){
		return data;
	}
}
