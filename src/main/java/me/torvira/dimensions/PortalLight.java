/*
 * Reacts to a player placing fire: it looks for a registered custom portal frame around the fire
 * and, if one fits, fills the inside of the frame with stained glass panes. isInPortal reads the
 * portal definitions from Portals.yml and, for each one, runs the isMat* scans. These find the
 * nearest frame block in each direction and store its offset in the shared
 * east/west/north/south/up/down fields. The isFull* checks and placeMat* fills read those fields,
 * so they only hold for the fire and portal last scanned. A fire that matches no portal is passed
 * to Dimensions.DLisFine.
 */
package me.torvira.dimensions;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.Plugin;

public class PortalLight implements Listener {

	public PortalLight(Plugin pl){
		// Registers this object with the plugin manager so that onBlockPlace receives
		// BlockPlaceEvents; every instance built is registered and runs the checks on its own.
		Bukkit.getServer().getPluginManager().registerEvents(this, pl);
	}
	
	// Offsets to the frame found by the last isMat* scans, relative to the lit block
	int east=0, west=0, north=0, south=0, up=0, down=0;
	
	/**
	 * Only placed FIRE blocks are examined. On a match, isInPortal has already replaced the fire
	 * with a pane, so nothing more is done here.
	 */
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e){
		Player p = e.getPlayer();
		Block b = e.getBlockPlaced();
		if(b.getType() == Material.FIRE){
			if(isFine(p, b)) {
			} else {
				// Reached when no registered portal, on either axis, both framed this fire and
				// filled. A failed fill has already called DLisFine from inside a placeMat* walk,
				// so in that case it can run more than once for the same block.
				Dimensions.getInstance().DLisFine(b);
			}
		}
	}

	/**
	 * Fills a portal whose frame runs along X. The two Up walks cover the rows from the fire's row
	 * up to the top frame row, and the two Down walks cover the rows from the fire's row down to
	 * the floor row. Only after all four walks succeed does the fire block itself become a pane of
	 * data fid.
	 */
	public boolean placeEmEastWest(Block fire, Material m, int size, int id, int fid, String al){
		// The && chain stops at the first false walk, but panes placed by the walks that already
		// ran stay in the world. Each walk is capped at 5000 steps.
		if(placeMatEastUp(fire, m, 5000, id, fid, al) && placeMatWestUp(fire, m, 5000, id, fid, al) && placeMatEastDown(fire, m, 5000, id, fid, al)  && placeMatWestDown(fire, m, 5000, id, fid, al)) {
			// Every walk starts one block away from the fire on the fire's row, so the fire block
			// is never visited and is turned into a pane here.
			fire.setType(Material.STAINED_GLASS_PANE);
			fire.setData((byte) fid);
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Same as placeEmEastWest for a frame along the Z axis, using the south and north offsets.
	 */
	public boolean placeEmSouthNorth(Block fire, Material m, int size, int id, int fid, String al){
		if(placeMatSouthUp(fire, m, 5000, id, fid, al) && placeMatNorthUp(fire, m, 5000, id, fid, al) && placeMatSouthDown(fire, m, 5000, id, fid, al)  && placeMatNorthDown(fire, m, 5000, id, fid, al)) {
			fire.setType(Material.STAINED_GLASS_PANE);
			fire.setData((byte) fid);
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Walks east from the fire and fills one row at a time going up. Air or fire becomes a pane of
	 * data fid. A frame block (m with data id, or any m when al is "true") or an existing pane is
	 * kept. Any other block calls DLisFine(fire) and returns false. Meeting an m block ends the
	 * row, and the walk jumps back to the fire's column one row higher.
	 */
	public boolean placeMatEastUp(Block fire, Material m, int size, int id, int fid, String al){
		Location from = fire.getLocation().clone();
		for (int i = 1; i <= size; i++) {
			from.add(1, 0, 0);
			if(from.getBlock().getType().equals(Material.AIR) || from.getBlock().getType().equals(Material.FIRE)){
				from.getBlock().setType(Material.STAINED_GLASS_PANE);
				from.getBlock().setData((byte) fid);
			} else if(from.getBlock().getType() == m && from.getBlock().getState().getRawData() == id || from.getBlock().getType().equals(Material.STAINED_GLASS_PANE)){
			} else {
				// Without the all flag, an m block with another data value is rejected here; with
				// the flag, any m is accepted.
				if(al.equalsIgnoreCase("true")){
					if(from.getBlock().getType() == m){
					} else {
						Dimensions.getInstance().DLisFine(fire);
						return false;
					}
				} else {
					Dimensions.getInstance().DLisFine(fire);
					return false;
				}
			}
			// Both branches compare against the row fire.y+up, since up is 1 in the first. The row
			// test comes after the block test, so on the top row only the block straight above the
			// fire is visited before true is returned.
			if(this.up == 1){
				if(from.getY() == fire.getLocation().getY()+1){
					return true;
				}
			} else {
				if(from.getY() == fire.getLocation().getY()+up){
					return true;
				}
			}
			if(from.getBlock().getType() == m){
				// Worked example with east = 3: the frame is hit at fire.x+3, adding -(3+1) puts
				// from at fire.x-1 one row up, and the next step brings it to fire.x. This assumes
				// each row's frame block sits at fire.x+east.
				from.add(-(east+1), 0, 0);
				from.add(0, 1, 0);
			}
		}
		return false;
	}
	/**
	 * Mirror of placeMatEastUp going west. Each row is reset with -(west-1) because west is
	 * negative.
	 */
	public boolean placeMatWestUp(Block fire, Material m, int size, int id, int fid, String al){
		Location from = fire.getLocation().clone();
		for (int i = 1; i <= size; i++) {
			from.add(-1, 0, 0);
			if(from.getBlock().getType().equals(Material.AIR) || from.getBlock().getType().equals(Material.FIRE)){
				from.getBlock().setType(Material.STAINED_GLASS_PANE);
				from.getBlock().setData((byte) fid);
			} else if(from.getBlock().getType() == m && from.getBlock().getState().getRawData() == id || from.getBlock().getType().equals(Material.STAINED_GLASS_PANE)){
			} else {
				if(al.equalsIgnoreCase("true")){
					if(from.getBlock().getType() == m){
					} else {
						Dimensions.getInstance().DLisFine(fire);
						return false;
					}
				} else {
					Dimensions.getInstance().DLisFine(fire);
					return false;
				}
			}
			if(this.up == 1){
				if(from.getY() == fire.getLocation().getY()+1){
					return true;
				}
			} else {
				if(from.getY() == fire.getLocation().getY()+up){
					return true;
				}
			}
			if(from.getBlock().getType() == m){
				// With west = -2 the frame is at fire.x-2; adding 3 moves from to fire.x+1 one row
				// up, and the next -1 step lands on fire.x.
				from.add(-(west-1), 0, 0);
				from.add(0, 1, 0);
			}
		}
		return false;
	}
	/**
	 * Like placeMatEastUp, but each finished row steps down, and the walk ends on the floor row
	 * fire.y+down found by isMatDown.
	 */
	public boolean placeMatEastDown(Block fire, Material m, int size, int id, int fid, String al){
		Location from = fire.getLocation().clone();
		for (int i = 1; i <= size; i++) {
			from.add(1, 0, 0);
			if(from.getBlock().getType().equals(Material.AIR) || from.getBlock().getType().equals(Material.FIRE)){
				from.getBlock().setType(Material.STAINED_GLASS_PANE);
				from.getBlock().setData((byte) fid);
			} else if(from.getBlock().getType() == m && from.getBlock().getState().getRawData() == id || from.getBlock().getType().equals(Material.STAINED_GLASS_PANE)){
			} else {
				if(al.equalsIgnoreCase("true")){
					if(from.getBlock().getType() == m){
					} else {
						Dimensions.getInstance().DLisFine(fire);
						return false;
					}
				} else {
					Dimensions.getInstance().DLisFine(fire);
					return false;
				}
			}
			// isMatDown stores a negative offset (-1 when the floor is right under the fire), so
			// the row reached here is fire.y+down.
			if(this.down == 1){
				if(from.getY() == fire.getLocation().getY()+1){
					return true;
				}
			} else {
				if(from.getY() == fire.getLocation().getY()+down){
					return true;
				}
			}
			if(from.getBlock().getType() == m){
				from.add(-(east+1), 0, 0);
				from.add(0, -1, 0);
			}
		}
		return false;
	}
	/**
	 * Westward, downward counterpart; rows are reset with -(west-1) as in placeMatWestUp.
	 */
	public boolean placeMatWestDown(Block fire, Material m, int size, int id, int fid, String al){
		Location from = fire.getLocation().clone();
		for (int i = 1; i <= size; i++) {
			from.add(-1, 0, 0);
			if(from.getBlock().getType().equals(Material.AIR) || from.getBlock().getType().equals(Material.FIRE)){
				from.getBlock().setType(Material.STAINED_GLASS_PANE);
				from.getBlock().setData((byte) fid);
			} else if (from.getBlock().getType() == m && from.getBlock().getState().getRawData() == id || from.getBlock().getType().equals(Material.STAINED_GLASS_PANE)){
			} else {
				if(al.equalsIgnoreCase("true")){
					if(from.getBlock().getType() == m){
					} else {
						Dimensions.getInstance().DLisFine(fire);
						return false;
					}
				} else {
					Dimensions.getInstance().DLisFine(fire);
					return false;
				}
			}
			if(this.down == 1){
				if(from.getY() == fire.getLocation().getY()+1){
					return true;
				}
			} else {
				if(from.getY() == fire.getLocation().getY()+down){
					return true;
				}
			}
			if(from.getBlock().getType() == m){
				from.add(-(west-1), 0, 0);
				from.add(0, -1, 0);
			}
		}
		return false;
	}
	
	/**
	 * Z-axis version of placeMatEastUp: walks toward +Z, resets each row with -(south+1) back to
	 * the fire's Z, and ends on row fire.y+up.
	 */
	public boolean placeMatSouthUp(Block fire, Material m, int size, int id, int fid, String al){
		Location from = fire.getLocation().clone();
		for (int i = 1; i <= size; i++) {
			from.add(0, 0, 1);
			if(from.getBlock().getType().equals(Material.AIR) || from.getBlock().getType().equals(Material.FIRE)){
				from.getBlock().setType(Material.STAINED_GLASS_PANE);
				from.getBlock().setData((byte) fid);
			} else if (from.getBlock().getType() == m && from.getBlock().getState().getRawData() == id || from.getBlock().getType().equals(Material.STAINED_GLASS_PANE)){
			} else { 
				if(al.equalsIgnoreCase("true")){
					if(from.getBlock().getType() == m){
					} else {
						Dimensions.getInstance().DLisFine(fire);
						return false;
					}
				} else {
					Dimensions.getInstance().DLisFine(fire);
					return false;
				}
			}
			if(this.up == 1){
				if(from.getY() == fire.getLocation().getY()+1){
					return true;
				}
			} else {
				if(from.getY() == fire.getLocation().getY()+up){
					return true;
				}
			}
			if(from.getBlock().getType() == m){
				from.add(0, 0, -(south+1));
				from.add(0, 1, 0);
			}
		}
		return false;
	}
	/**
	 * Walks toward -Z. north is negative, so -(north-1) moves one block past the fire's Z, and the
	 * next step lands on it.
	 */
	public boolean placeMatNorthUp(Block fire, Material m, int size, int id, int fid, String al){
		Location from = fire.getLocation().clone();
		for (int i = 1; i <= size; i++) {
			from.add(0, 0, -1);
			if(from.getBlock().getType().equals(Material.AIR) || from.getBlock().getType().equals(Material.FIRE)){
				from.getBlock().setType(Material.STAINED_GLASS_PANE);
				from.getBlock().setData((byte) fid);
			} else if (from.getBlock().getType() == m && from.getBlock().getState().getRawData() == id || from.getBlock().getType().equals(Material.STAINED_GLASS_PANE)){
			} else {
				if(al.equalsIgnoreCase("true")){
					if(from.getBlock().getType() == m){
					} else {
						Dimensions.getInstance().DLisFine(fire);
						return false;
					}
				} else {
					Dimensions.getInstance().DLisFine(fire);
					return false;
				}
			}
			if(this.up == 1){
				if(from.getY() == fire.getLocation().getY()+1){
					return true;
				}
			} else {
				if(from.getY() == fire.getLocation().getY()+up){
					return true;
				}
			}
			if(from.getBlock().getType() == m){
				from.add(0, 0, -(north-1));
				from.add(0, 1, 0);
			}
		}
		return false;
	}
	/**
	 * Walks toward +Z and fills rows downward until the floor row fire.y+down.
	 */
	public boolean placeMatSouthDown(Block fire, Material m, int size, int id, int fid, String al){
		Location from = fire.getLocation().clone();
		for (int i = 1; i <= size; i++) {
			from.add(0, 0, 1);
			if(from.getBlock().getType().equals(Material.AIR) || from.getBlock().getType().equals(Material.FIRE)){
				from.getBlock().setType(Material.STAINED_GLASS_PANE);
				from.getBlock().setData((byte) fid);
			} else if (from.getBlock().getType() == m && from.getBlock().getState().getRawData() == id || from.getBlock().getType().equals(Material.STAINED_GLASS_PANE)){
			} else {
				if(al.equalsIgnoreCase("true")){
					if(from.getBlock().getType() == m){
					} else {
						Dimensions.getInstance().DLisFine(fire);
						return false;
					}
				} else {
					Dimensions.getInstance().DLisFine(fire);
					return false;
				}
			}
			if(this.down == 1){
				if(from.getY() == fire.getLocation().getY()+1){
					return true;
				}
			} else {
				if(from.getY() == fire.getLocation().getY()+down){
					return true;
				}
			}
			if(from.getBlock().getType() == m){
				from.add(0, 0, -(south+1));
				from.add(0, -1, 0);
			}
		}
		return false;
	}
	/**
	 * Walks toward -Z and fills rows downward until the floor row fire.y+down.
	 */
	public boolean placeMatNorthDown(Block fire, Material m, int size, int id, int fid, String al){
		Location from = fire.getLocation().clone();
		for (int i = 1; i <= size; i++) {
			from.add(0, 0, -1);
			if(from.getBlock().getType().equals(Material.AIR) || from.getBlock().getType().equals(Material.FIRE)){
				from.getBlock().setType(Material.STAINED_GLASS_PANE);
				from.getBlock().setData((byte) fid);
			} else if (from.getBlock().getType() == m && from.getBlock().getState().getRawData() == id || from.getBlock().getType().equals(Material.STAINED_GLASS_PANE)){
			} else {
				if(al.equalsIgnoreCase("true")){
					if(from.getBlock().getType() == m){
					} else {
						Dimensions.getInstance().DLisFine(fire);
						return false;
					}
				} else {
					Dimensions.getInstance().DLisFine(fire);
					return false;
				}
			}
			if(this.down == 1){
				if(from.getY() == fire.getLocation().getY()+1){
					return true;
				}
			} else {
				if(from.getY() == fire.getLocation().getY()+down){
					return true;
				}
			}
			if(from.getBlock().getType() == m){
				from.add(0, 0, -(north-1));
				from.add(0, -1, 0);
			}
		}
		return false;
	}
	
	/**
	 * Looks straight down, at most size blocks, for the first frame block. With al "true" any data
	 * value of m counts; otherwise the raw data must equal id. On a hit it stores the signed
	 * offset in down; on a miss the field keeps its old value.
	 */
	public boolean isMatDown(Block fire, Material m, int size, int id, int fid, String al){
		Location from = fire.getLocation().clone();
		for (int i = 1; i <= size; i++) {
			from.add(0, -1, 0);
			if(al.equalsIgnoreCase("true")){
				if(from.getBlock().getType() == m){
					// A frame two blocks below the fire stores -2.
					this.down = (int) (from.getY() - fire.getLocation().getY());
					return true;
				}
			} else {
				if(from.getBlock().getType() == m && from.getBlock().getState().getRawData() == id){
					this.down = (int) (from.getY() - fire.getLocation().getY());
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Upward scan; stores a positive offset in up, for example 3 when the frame is three blocks
	 * above the fire.
	 */
	public boolean isMatUp(Block fire, Material m, int size, int id, int fid, String al){
		Location from = fire.getLocation().clone();
		for (int i = 1; i <= size; i++) {
			from.add(0, 1, 0);
			if(al.equalsIgnoreCase("true")){
				if(from.getBlock().getType() == m){
					this.up = (int) (from.getY() - fire.getLocation().getY());
					return true;
				}
			} else {
				if(from.getBlock().getType() == m && from.getBlock().getState().getRawData() == id){
					this.up = (int) (from.getY() - fire.getLocation().getY());
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Scans +X and stores the positive distance in east.
	 */
	public boolean isMatEast(Block fire, Material m, int size, int id, int fid, String al){
		Location from = fire.getLocation().clone();
		for (int i = 1; i <= size; i++) {
			from.add(1, 0, 0);
			if(al.equalsIgnoreCase("true")){
				if(from.getBlock().getType() == m){
					this.east = (int) (from.getX() - fire.getLocation().getX());
					return true;
				}
			} else {
				if(from.getBlock().getType() == m && from.getBlock().getState().getRawData() == id){
					this.east = (int) (from.getX() - fire.getLocation().getX());
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Scans -X and stores a negative offset in west, for example -2.
	 */
	public boolean isMatWest(Block fire, Material m, int size, int id, int fid, String al){
		Location from = fire.getLocation().clone();
		for (int i = 1; i <= size; i++) {
			from.add(-1, 0, 0);
			if(al.equalsIgnoreCase("true")){
				if(from.getBlock().getType() == m){
					this.west = (int) (from.getX() - fire.getLocation().getX());
					return true;
				}
			} else {
				if(from.getBlock().getType() == m && from.getBlock().getState().getRawData() == id){
					this.west = (int) (from.getX() - fire.getLocation().getX());
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Scans +Z and stores a positive offset in south.
	 */
	public boolean isMatSouth(Block fire, Material m, int size, int id, int fid, String al){
		Location from = fire.getLocation().clone();
		for (int i = 1; i <= size; i++) {
			from.add(0, 0, 1);
			if(al.equalsIgnoreCase("true")){
				if(from.getBlock().getType() == m){
					this.south = (int) (from.getZ() - fire.getLocation().getZ());
					return true;
				}
			} else {
				if(from.getBlock().getType() == m && from.getBlock().getState().getRawData() == id){
					this.south = (int) (from.getZ() - fire.getLocation().getZ());
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Scans -Z and stores a negative offset in north.
	 */
	public boolean isMatNorth(Block fire, Material m, int size, int id, int fid, String al){
		Location from = fire.getLocation().clone();
		for (int i = 1; i <= size; i++) {
			from.add(0, 0, -1);
			if(al.equalsIgnoreCase("true")){
				if(from.getBlock().getType() == m){
					this.north = (int) (from.getZ() - fire.getLocation().getZ());
					return true;
				}
			} else {
				if(from.getBlock().getType() == m && from.getBlock().getState().getRawData() == id){
					this.north = (int) (from.getZ() - fire.getLocation().getZ());
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Checks the floor row eastward, counting frame blocks in eastf. A match adds one and succeeds
	 * when the count reaches east. A non-match succeeds if the count is exactly east-1; otherwise
	 * it subtracts one and goes on. Traced with east = 3: matches give 1, 2, 3 and true. Two
	 * matches and then a gap also give true at the gap. A gap at the first block drops the count
	 * to -1, and scanning goes on up to size blocks.
	 */
	public boolean isFullFloorEast(Block fire, Material m, int size, int id, int fid, String al){
		int eastf = 0;
		Location from = fire.getLocation().clone();
		// Relies on down from isMatDown; adding it moves from onto the floor row.
		from.add(0, this.down, 0);
		for (int i = 1; i <= size; i++) {
			from.add(1, 0, 0);
			if(al.equalsIgnoreCase("true")){
				if(from.getBlock().getType() == m){
					eastf++;
					if(eastf == this.east){
						eastf--;
						from.add(-1, 0, 0);
						return true;
					}
				} else {
					// With east = 1 the first block passes either way, since a non-match meets
					// eastf == 0 == east-1.
					if(eastf == this.east-1){
						eastf--;
						from.add(-1, 0, 0);
						return true;
					}
					eastf--;
				}
			} else {
				if(from.getBlock().getType() == m && from.getBlock().getState().getRawData() == id){
					eastf++;
					if(eastf == this.east){
						eastf--;
						from.add(-1, 0, 0);
						return true;
					}
				} else {
					if(eastf == this.east-1){
						eastf--;
						from.add(-1, 0, 0);
						return true;
					}
					eastf--;
				}
			}
		}
		return false;
	}
	/**
	 * Same counting rule as isFullFloorEast, along +Z and measured against south.
	 */
	public boolean isFullFloorSouth(Block fire, Material m, int size, int id, int fid, String al){
		int eastf = 0;
		Location from = fire.getLocation().clone();
		from.add(0, this.down, 0);
		for (int i = 1; i <= size; i++) {
			from.add(0, 0, 1);
			if(al.equalsIgnoreCase("true")){
				if(from.getBlock().getType() == m){
					eastf++;
					if(eastf == this.south){
						eastf--;
						from.add(0, 0, -1);
						return true;
					}
				} else {
					if(eastf == this.south-1){
						eastf--;
						from.add(0, 0, -1);
						return true;
					}
					eastf--;
				}
			} else {
				if(from.getBlock().getType() == m && from.getBlock().getState().getRawData() == id){
					eastf++;
					if(eastf == this.south){
						eastf--;
						from.add(0, 0, -1);
						return true;
					}
				} else {
					if(eastf == this.south-1){
						eastf--;
						from.add(0, 0, -1);
						return true;
					}
					eastf--;
				}
			}
		}
		return false;
	}
	/**
	 * Westward floor check. west is negative, so the count runs down. With west = -2, matches give
	 * -1, then -2, and true; a non-match succeeds when the count is west+1, here -1.
	 */
	public boolean isFullFloorWest(Block fire, Material m, int size, int id, int fid, String al){
		int eastf = 0;
		Location from = fire.getLocation().clone();
		from.add(0, this.down, 0);
		for (int i = 1; i <= size; i++) {
			from.add(-1, 0, 0);
			if(al.equalsIgnoreCase("true")){
				if(from.getBlock().getType() == m){
					eastf--;
					if(eastf == this.west){
						eastf++;
						from.add(1, 0, 0);
						return true;
					}
				} else {
					if(eastf == this.west+1){
						eastf++;
						from.add(1, 0, 0);
						return true;
					}
					eastf++;
				}
			} else {
				if(from.getBlock().getType() == m && from.getBlock().getState().getRawData() == id){
					eastf--;
					if(eastf == this.west){
						eastf++;
						from.add(1, 0, 0);
						return true;
					}
				} else {
					if(eastf == this.west+1){
						eastf++;
						from.add(1, 0, 0);
						return true;
					}
					eastf++;
				}
			}
		}
		return false;
	}
	/**
	 * Floor check toward -Z against the negative north offset, counting down as in
	 * isFullFloorWest.
	 */
	public boolean isFullFloorNorth(Block fire, Material m, int size, int id, int fid, String al){
		int eastf = 0;
		Location from = fire.getLocation().clone();
		from.add(0, this.down, 0);
		for (int i = 1; i <= size; i++) {
			from.add(0, 0, -1);
			if(al.equalsIgnoreCase("true")){
				if(from.getBlock().getType() == m){
					eastf--;
					if(eastf == this.north){
						eastf++;
						from.add(0, 0, 1);
						return true;
					}
				} else {
					if(eastf == this.north+1){
						eastf++;
						from.add(0, 0, 1);
						return true;
					}
					eastf++;
				}
			} else {
				if(from.getBlock().getType() == m && from.getBlock().getState().getRawData() == id){
					eastf--;
					if(eastf == this.north){
						eastf++;
						from.add(0, 0, 1);
						return true;
					}
				} else {
					if(eastf == this.north+1){
						eastf++;
						from.add(0, 0, 1);
						return true;
					}
					eastf++;
				}
			}
		}
		return false;
	}
	
	/**
	 * Checks the top row (fire.y+up) westward, with the same counting as isFullFloorWest.
	 */
	public boolean isFullTopWest(Block fire, Material m, int size, int id, int fid, String al){
		int eastf = 0;
		Location from = fire.getLocation().clone();
		from.add(0, this.up, 0);
		for (int i = 1; i <= size; i++) {
			from.add(-1, 0, 0);
			if(al.equalsIgnoreCase("true")){
				if(from.getBlock().getType() == m){
					eastf--;
					if(eastf == this.west){
						eastf++;
						from.add(1, 0, 0);
						return true;
					}
				} else {
					if(eastf == this.west+1){
						eastf++;
						from.add(1, 0, 0);
						return true;
					}
					eastf++;
				}
			} else {
				if(from.getBlock().getType() == m && from.getBlock().getState().getRawData() == id){
					eastf--;
					if(eastf == this.west){
						eastf++;
						from.add(1, 0, 0);
						return true;
					}
				} else {
					if(eastf == this.west+1){
						eastf++;
						from.add(1, 0, 0);
						return true;
					}
					eastf++;
				}
			}
		}
		return false;
	}
	/**
	 * Top-row check toward -Z against north.
	 */
	public boolean isFullTopNorth(Block fire, Material m, int size, int id, int fid, String al){
		int eastf = 0;
		Location from = fire.getLocation().clone();
		from.add(0, this.up, 0);
		for (int i = 1; i <= size; i++) {
			from.add(0, 0, -1);
			if(al.equalsIgnoreCase("true")){
				if(from.getBlock().getType() == m){
					eastf--;
					if(eastf == this.north){
						eastf++;
						from.add(0, 0, 1);
						return true;
					}
				} else {
					if(eastf == this.north+1){
						eastf++;
						from.add(0, 0, 1);
						return true;
					}
					eastf++;
				}
			} else {
				if(from.getBlock().getType() == m && from.getBlock().getState().getRawData() == id){
					eastf--;
					if(eastf == this.north){
						eastf++;
						from.add(0, 0, 1);
						return true;
					}
				} else {
					if(eastf == this.north+1){
						eastf++;
						from.add(0, 0, 1);
						return true;
					}
					eastf++;
				}
			}
		}
		return false;
	}
	/**
	 * Top-row check eastward against east, counting up as in isFullFloorEast.
	 */
	public boolean isFullTopEast(Block fire, Material m, int size, int id, int fid, String al){
		int eastf = 0;
		Location from = fire.getLocation().clone();
		from.add(0, this.up, 0);
		for (int i = 1; i <= size; i++) {
			from.add(1, 0, 0);
			if(al.equalsIgnoreCase("true")){
				if(from.getBlock().getType() == m){
					eastf++;
					if(eastf == this.east){
						eastf--;
						from.add(-1, 0, 0);
						return true;
					}
				} else {
					if(eastf == this.east-1){
						eastf--;
						from.add(-1, 0, 0);
						return true;
					}
					eastf--;
				}
			} else {
				if(from.getBlock().getType() == m && from.getBlock().getState().getRawData() == id){
					eastf++;
					if(eastf == this.east){
						eastf--;
						from.add(-1, 0, 0);
						return true;
					}
				} else {
					if(eastf == this.east-1){
						eastf--;
						from.add(-1, 0, 0);
						return true;
					}
					eastf--;
				}
			}
		}
		return false;
	}
	/**
	 * Top-row check toward +Z against south.
	 */
	public boolean isFullTopSouth(Block fire, Material m, int size, int id, int fid, String al){
		int eastf = 0;
		Location from = fire.getLocation().clone();
		from.add(0, this.up, 0);
		for (int i = 1; i <= size; i++) {
			from.add(0, 0, 1);
			if(al.equalsIgnoreCase("true")){
				if(from.getBlock().getType() == m){
					eastf++;
					if(eastf == this.south){
						eastf--;
						from.add(0, 0, -1);
						return true;
					}
				} else {
					if(eastf == this.south-1){
						eastf--;
						from.add(0, 0, -1);
						return true;
					}
					eastf--;
				}
			} else {
				if(from.getBlock().getType() == m && from.getBlock().getState().getRawData() == id){
					eastf++;
					if(eastf == this.south){
						eastf--;
						from.add(0, 0, -1);
						return true;
					}
				} else {
					if(eastf == this.south-1){
						eastf--;
						from.add(0, 0, -1);
						return true;
					}
					eastf--;
				}
			}
		}
		return false;
	}

	/**
	 * Checks the east side of the frame. Starting in the east frame column at the fire's height,
	 * it climbs and counts frame blocks against up, with the same rule as the floor checks. Only
	 * blocks from fire.y+1 upward are looked at, so the part of the column below the fire's row is
	 * not checked here. With up = 3, matches at +1, +2 and +3 give true.
	 */
	public boolean isFullWallEast(Block fire, Material m, int size, int id, int fid, String al){
		int eastf = 0;
		Location from = fire.getLocation().clone();
		from.add(this.east, 0, 0);
		for (int i = 1; i <= size; i++) {
			from.add(0, 1, 0);
			if(al.equalsIgnoreCase("true")){
				if(from.getBlock().getType() == m){
					eastf++;
					if(eastf == this.up){
						eastf--;
						from.add(0, -1, 0);
						return true;
					}
				} else {
					if(eastf == this.up-1){
						eastf--;
						from.add(0, -1, 0);
						return true;
					}
					eastf--;
				}
			} else {
				if(from.getBlock().getType() == m && from.getBlock().getState().getRawData() == id){
					eastf++;
					if(eastf == this.up){
						eastf--;
						from.add(0, -1, 0);
						return true;
					}
				} else {
					if(eastf == this.up-1){
						eastf--;
						from.add(0, -1, 0);
						return true;
					}
					eastf--;
				}
			}
		}
		return false;
	}
	/**
	 * South side column at fire.z+south, climbed and counted against up.
	 */
	public boolean isFullWallSouth(Block fire, Material m, int size, int id, int fid, String al){
		int eastf = 0;
		Location from = fire.getLocation().clone();
		from.add(0, 0, this.south);
		for (int i = 1; i <= size; i++) {
			from.add(0, 1, 0);
			if(al.equalsIgnoreCase("true")){
				if(from.getBlock().getType() == m){
					eastf++;
					if(eastf == this.up){
						eastf--;
						from.add(0, -1, 0);
						return true;
					}
				} else {
					if(eastf == this.up-1){
						eastf--;
						from.add(0, -1, 0);
						return true;
					}
					eastf--;
				}
			} else {
				if(from.getBlock().getType() == m && from.getBlock().getState().getRawData() == id){
					eastf++;
					if(eastf == this.up){
						eastf--;
						from.add(0, -1, 0);
						return true;
					}
				} else {
					if(eastf == this.up-1){
						eastf--;
						from.add(0, -1, 0);
						return true;
					}
					eastf--;
				}
			}
		}
		return false;
	}
	/**
	 * West side column; west is negative, so adding it moves from onto the west frame.
	 */
	public boolean isFullWallWest(Block fire, Material m, int size, int id, int fid, String al){
		int eastf = 0;
		Location from = fire.getLocation().clone();
		from.add(this.west, 0, 0);
		for (int i = 1; i <= size; i++) {
			from.add(0, 1, 0);
			if(al.equalsIgnoreCase("true")){
				if(from.getBlock().getType() == m){
					eastf++;
					if(eastf == this.up){
						eastf--;
						from.add(0, -1, 0);
						return true;
					}
				} else {
					if(eastf == this.up-1){
						eastf--;
						from.add(0, -1, 0);
						return true;
					}
					eastf--;
				}
			} else {
				if(from.getBlock().getType() == m && from.getBlock().getState().getRawData() == id){
					eastf++;
					if(eastf == this.up){
						eastf--;
						from.add(0, -1, 0);
						return true;
					}
				} else {
					if(eastf == this.up-1){
						eastf--;
						from.add(0, -1, 0);
						return true;
					}
					eastf--;
				}
			}
		}
		return false;
	}
	/**
	 * North side column at fire.z+north, climbed and counted against up.
	 */
	public boolean isFullWallNorth(Block fire, Material m, int size, int id, int fid, String al){
		int eastf = 0;
		Location from = fire.getLocation().clone();
		from.add(0, 0, this.north);
		for (int i = 1; i <= size; i++) {
			from.add(0, 1, 0);
			if(al.equalsIgnoreCase("true")){
				if(from.getBlock().getType() == m){
					eastf++;
					if(eastf == this.up){
						eastf--;
						from.add(0, -1, 0);
						return true;
					}
				} else {
					if(eastf == this.up-1){
						eastf--;
						from.add(0, -1, 0);
						return true;
					}
					eastf--;
				}
			} else {
				if(from.getBlock().getType() == m && from.getBlock().getState().getRawData() == id){
					eastf++;
					if(eastf == this.up){
						eastf--;
						from.add(0, -1, 0);
						return true;
					}
				} else {
					if(eastf == this.up-1){
						eastf--;
						from.add(0, -1, 0);
						return true;
					}
					eastf--;
				}
			}
		}
		return false;
	}
	
	/**
	 * Delegates to isInPortal.
	 */
	public boolean isFine(Player p, Block bl){
		if(isInPortal(p, bl)){
		return true;
		} else {
		return false;
		}
	}
	
	/**
	 * Tries every registered portal, first along the X axis, then along the Z axis. Returns true
	 * on the first portal whose frame surrounds the fire, whose Enable is "true", whose inside is
	 * at least MinWidth by MinHeight and whose fill succeeds.
	 */
	public boolean isInPortal(Player p, Block fire){
		// The file is read from disk on every fire placement, so edits to Portals.yml apply to the
		// next fire.
		File po = new File("plugins/Dimensions/Portals.yml");
		YamlConfiguration pf = YamlConfiguration.loadConfiguration(po);
		for(String name : pf.getStringList("RegisteredPortals")){
			// Block must be "material;data": bl[0] goes to Material.matchMaterial, and bl[1] picks
			// the data rule below. A value without ';' leaves bl with one element, so reading
			// bl[1] throws.
			String bl[] = pf.getString("CustomPortals.Portal." + name + ".Block").split(";");
			String mat = bl[0];
			// Frame gives the data value of every pane placed. MaxPortalRadius is a shared setting
			// that limits how far each isMat* and isFull* scan goes.
			int fid = Integer.parseInt(pf.getString("CustomPortals.Portal." + name + ".Frame"));
			int rad = Integer.parseInt(pf.getString("CustomPortals.MaxPortalRadius"));
			String al = "false";
			int id = 0;
			// A number sets the required data value. "all", in any case, sets al to "true" so that
			// any data value of the material counts. Any other text falls back to data 0.
			if(isInt(bl[1])){
				id = Integer.parseInt(bl[1]);
			} else if (bl[1].equalsIgnoreCase("all")){
				al = "true";
			} else {
				id = 0;
			}
			int minw = Integer.parseInt(pf.getString("CustomPortals.Portal." + name + ".MinWidth"));
			int minh = Integer.parseInt(pf.getString("CustomPortals.Portal." + name + ".MinHeight"));
			// The isMat* scans come first in the chain because the isFull* checks read the offsets
			// they store. Enable is tested last, so the scans run and overwrite the fields even
			// for disabled portals.
			if (isMatDown(fire, Material.matchMaterial(mat), rad, id, fid, al)
					&& isMatUp(fire, Material.matchMaterial(mat), rad, id, fid, al)
					&& isMatWest(fire, Material.matchMaterial(mat), rad, id, fid, al)
					&& isMatEast(fire, Material.matchMaterial(mat), rad, id, fid, al)
					&& isFullFloorEast(fire, Material.matchMaterial(mat), rad, id, fid, al)
					&& isFullFloorWest(fire, Material.matchMaterial(mat), rad, id, fid, al)
					&& isFullWallEast(fire, Material.matchMaterial(mat), rad, id, fid, al)
					&& isFullWallWest(fire, Material.matchMaterial(mat), rad, id, fid, al)
					&& isFullTopEast(fire, Material.matchMaterial(mat), rad, id, fid, al)
					&& isFullTopWest(fire, Material.matchMaterial(mat), rad, id, fid, al)
					&& pf.getString("CustomPortals.Portal." + name + ".Enable").equalsIgnoreCase("true")) {
				// Worked example: east = 3, west = -2, up = 4, down = -1 gives 3 + 1 = 4 wide and
				// 4 + 0 = 4 high. That is the inside between frames at fire.x-2 and fire.x+3, and
				// between fire.y-1 and fire.y+4.
				int eastf = this.east;
				int westf = Math.abs(this.west)-1;
				int upf = this.up;
				int downf = Math.abs(this.down)-1;
				// Only an inside of at least MinWidth by MinHeight is filled.
				if(eastf+westf >= minw && upf+downf >= minh && placeEmEastWest(fire, Material.matchMaterial(mat), rad, id, fid, al)){
					// A filled X-axis portal ends the search, so the Z-axis test and any later
					// portals are skipped.
					return true;
				} 
			}
			// Reached when the X-axis test failed or its fill did not succeed. isMatDown and
			// isMatUp run again, and the south and north scans take the place of the east/west
			// pair.
			if(isMatDown(fire, Material.matchMaterial(mat), rad, id, fid, al)
					&& isMatUp(fire, Material.matchMaterial(mat), rad, id, fid, al)
					&& isMatSouth(fire, Material.matchMaterial(mat), rad, id, fid, al)
					&& isMatNorth(fire, Material.matchMaterial(mat), rad, id, fid, al)
					&& isFullFloorNorth(fire, Material.matchMaterial(mat), rad, id, fid, al)
					&& isFullFloorSouth(fire, Material.matchMaterial(mat), rad, id, fid, al)
					&& isFullWallNorth(fire, Material.matchMaterial(mat), rad, id, fid, al)
					&& isFullWallSouth(fire, Material.matchMaterial(mat), rad, id, fid, al)
					&& isFullTopNorth(fire, Material.matchMaterial(mat), rad, id, fid, al)
					&& isFullTopSouth(fire, Material.matchMaterial(mat), rad, id, fid, al)
					&& pf.getString("CustomPortals.Portal." + name + ".Enable").equalsIgnoreCase("true")) {
				// north is negative like west, so the same size formula holds: the inside width is
				// |north| - 1 + south.
				int northf = Math.abs(this.north)-1;
				int southf = this.south;
				int upf = this.up;
				int downf = Math.abs(this.down)-1;
				// For a Z-axis portal, MinWidth is compared with the inside extent along Z.
				if(northf+southf >= minw && upf+downf >= minh && placeEmSouthNorth(fire, Material.matchMaterial(mat), rad, id, fid, al)){
					return true;
				} 
			}
		}
		// No portal matched on either axis, so onBlockPlace passes the fire to DLisFine.
		return false;
	}
	
	/**
	 * Reports whether s parses as a decimal int. Surrounding spaces, a null, or a value outside
	 * the int range give false.
	 */
	public boolean isInt(String s) {
		try {
			Integer.parseInt(s);
			return true;
		} catch (NumberFormatException nfe) {
			return false;
		}
	}

	
}
