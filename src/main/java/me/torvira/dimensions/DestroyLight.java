/*
 * Clears a glass-pane portal when one of its panes, or a frame block next to one, is broken.
 * onBlockBreak passes candidate panes to isFine and isInPortal, which read each registered portal
 * from plugins/Dimensions/Portals.yml. The isMat scans then find the frame in each direction, and
 * the isFull checks confirm the floor, walls and top. When those pass, the placeEm and placeMat
 * sweeps turn the interior panes and fire into air. The six offset fields carry scan results to
 * the checks and sweeps, so the scans must run first; the fields keep their values between calls
 * and between portals.
 */
package me.torvira.dimensions;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.Plugin;

/**
 * One object holds the offset fields shared by every scan, check and sweep it runs, so all of them
 * see the frame found by the most recent successful scan.
 */
public class DestroyLight implements Listener {
	
	/**
	 * Registers this object with the server's plugin manager under the given plugin, so
	 * onBlockBreak starts receiving events as soon as the constructor returns.
	 */
	public DestroyLight(Plugin pl) {
		Bukkit.getServer().getPluginManager().registerEvents(this, pl);
	}
	
	/**
	 * Runs on BlockBreakEvent. A broken pane is checked directly as a possible interior block. Any
	 * other block is checked only if one of its six face neighbours is a pane, which keeps the
	 * config load off unrelated breaks. A break that another handler has already cancelled is
	 * left alone.
	 */
	@EventHandler(ignoreCancelled = true)
	public void onBlockBreak(BlockBreakEvent e) {
		Block b = e.getBlock();
		// Any pane is tested, whatever its data value, because isInPortal does not compare the
		// starting pane with fid. The pane is still in the world while the event runs, so the test
		// sees the portal as it stood.
		if(b.getType() == Material.STAINED_GLASS_PANE) {
			isFine(b);
		} else {
			Location nloc = b.getLocation();
			// Only the six face neighbours count; a pane touching b only at an edge or corner does
			// not trigger the portal lookup.
			if(nloc.getBlock().getRelative(BlockFace.DOWN).getType().equals(Material.STAINED_GLASS_PANE) || nloc.getBlock().getRelative(BlockFace.UP).getType().equals(Material.STAINED_GLASS_PANE) || nloc.getBlock().getRelative(BlockFace.EAST).getType().equals(Material.STAINED_GLASS_PANE) || nloc.getBlock().getRelative(BlockFace.WEST).getType().equals(Material.STAINED_GLASS_PANE) || nloc.getBlock().getRelative(BlockFace.SOUTH).getType().equals(Material.STAINED_GLASS_PANE) || nloc.getBlock().getRelative(BlockFace.NORTH).getType().equals(Material.STAINED_GLASS_PANE)) {
				//broken block touches a glass pane
				File po = new File("plugins/Dimensions/Portals.yml");
		    	// The file is parsed again on every qualifying break, so edits to Portals.yml are
		    	// picked up without a reload. A missing RegisteredPortals list gives an empty
		    	// list, and the loop then runs zero times.
		    	YamlConfiguration pf = YamlConfiguration.loadConfiguration(po);
		    	//get all portal names
		    	List<String> names = pf.getStringList("RegisteredPortals");
		    	//check each portal
		    	for(String name:names) {
		    		//get blocks inside and color
		    		String[] bl = pf.getString("CustomPortals.Portal." + name + ".Block").split(";");
		    		// The Block entry is read as material;data. bl[0] is a name for
		    		// Material.matchMaterial, and bl[1] must exist and hold either a number or the
		    		// word all.
		    		String mat = bl[0];
		    		// al is a string flag; "true" means any data value of the material counts, and
		    		// every method it is passed to tests it with equalsIgnoreCase.
		    		String al = "false";
		    		int id = 0;
		    		// Example: "STONE;3" gives id 3 and al "false"; "STONE;all" leaves id at 0
		    		// with al "true"; any other second part, such as "x", falls back to id 0 with
		    		// al "false".
		    		if(Dimensions.getInstance().isInt(bl[1])) {
		    			id = Integer.parseInt(bl[1]);
		    		} else if (bl[1].equalsIgnoreCase("all")) {
		    			al = "true";
		    		} else {
		    			id = 0;
		    		}
		    		// fid comes from the Frame entry and is the data value a neighbouring pane
		    		// must carry to be tested. parseInt throws if the entry is not a plain
		    		// integer, which ends this handler run before the remaining portals are tried.
		    		int fid = Integer.parseInt(pf.getString("CustomPortals.Portal." + name + ".Frame"));
		    		// With al "true" the broken block only has to be the configured material; the
		    		// else branch below also requires its data to equal id.
		    		if(al.equalsIgnoreCase("true")) {
		    			if(b.getType().equals(Material.matchMaterial(mat))) {
		    				// The event is marked cancelled while the neighbouring panes are
		    				// tested and set back to not cancelled at the end of this block, so
		    				// the break itself still goes through.
		    				e.setCancelled(true);
		    				// Each face is tried on its own, so a frame block touching several
		    				// portal panes starts a test from each one, and a pane whose data
		    				// differs from fid is passed over. Because b is still standing during
		    				// the event, the frame around each pane is still complete when it is
		    				// tested.
		    				if(b.getRelative(BlockFace.DOWN).getType().equals(Material.STAINED_GLASS_PANE)) {
		    					if(b.getRelative(BlockFace.DOWN).getState().getRawData() == fid) {
			    					//is down
				    				isFine(b.getRelative(BlockFace.DOWN));
			    				}
		    				}
		    				if(b.getRelative(BlockFace.UP).getType().equals(Material.STAINED_GLASS_PANE)) {
		    					if(b.getRelative(BlockFace.UP).getState().getRawData() == fid) {
			    					//is up
				    				isFine(b.getRelative(BlockFace.UP));
			    				}
		    				}
		    				if(b.getRelative(BlockFace.WEST).getType().equals(Material.STAINED_GLASS_PANE)) {
		    					if(b.getRelative(BlockFace.WEST).getState().getRawData() == fid) {
			    					//is west
				    				isFine(b.getRelative(BlockFace.WEST));
			    				}
		    				}
		    				if(b.getRelative(BlockFace.EAST).getType().equals(Material.STAINED_GLASS_PANE)) {
		    					if(b.getRelative(BlockFace.EAST).getState().getRawData() == fid) {
			    					//is east
				    				isFine(b.getRelative(BlockFace.EAST));
			    				}
		    				}
		    				if(b.getRelative(BlockFace.NORTH).getType().equals(Material.STAINED_GLASS_PANE)) {
		    					if(b.getRelative(BlockFace.NORTH).getState().getRawData() == fid) {
			    					//is north
				    				isFine(b.getRelative(BlockFace.NORTH));
			    				}
		    				}
		    				if(b.getRelative(BlockFace.SOUTH).getType().equals(Material.STAINED_GLASS_PANE)) {
		    					if(b.getRelative(BlockFace.SOUTH).getState().getRawData() == fid) {
			    					//is south
				    				isFine(b.getRelative(BlockFace.SOUTH));
			    				}
		    				}
		    				// Reached after all six faces were tried. The loop then moves to the
		    				// next portal name, so several portals sharing one material can each
		    				// test the same neighbours.
		    				e.setCancelled(false);
		    			}
		    		} else {
		    			// Without al, the broken block needs both the material and the exact data
		    			// id; with Block "STONE;3", a stone block of data 0 is ignored.
		    			if(b.getType().equals(Material.matchMaterial(mat))) {
		    				if(b.getState().getRawData() == id) {
		    					e.setCancelled(true);
		    					// Neighbour panes are matched on fid only; the data id applies to
		    					// the broken frame block, not to the panes.
		    					if(b.getRelative(BlockFace.DOWN).getType().equals(Material.STAINED_GLASS_PANE)) {
				    				if(b.getRelative(BlockFace.DOWN).getState().getRawData() == fid) {
				    					//is down
					    				isFine(b.getRelative(BlockFace.DOWN));
				    				}
			    				}
			    				if(b.getRelative(BlockFace.UP).getType().equals(Material.STAINED_GLASS_PANE)) {
				    				if(b.getRelative(BlockFace.UP).getState().getRawData() == fid) {
				    					//is up
					    				isFine(b.getRelative(BlockFace.UP));
				    				}
			    				}
			    				if(b.getRelative(BlockFace.WEST).getType().equals(Material.STAINED_GLASS_PANE)) {
				    				if(b.getRelative(BlockFace.WEST).getState().getRawData() == fid) {
				    					//is west
					    				isFine(b.getRelative(BlockFace.WEST));
				    				}
			    				}
			    				if(b.getRelative(BlockFace.EAST).getType().equals(Material.STAINED_GLASS_PANE)) {
				    				if(b.getRelative(BlockFace.EAST).getState().getRawData() == fid) {
				    					//is east
					    				isFine(b.getRelative(BlockFace.EAST));
				    				}
			    				}
			    				if(b.getRelative(BlockFace.NORTH).getType().equals(Material.STAINED_GLASS_PANE)) {
				    				if(b.getRelative(BlockFace.NORTH).getState().getRawData() == fid) {
				    					//is north
					    				isFine(b.getRelative(BlockFace.NORTH));
				    				}
			    				}
			    				if(b.getRelative(BlockFace.SOUTH).getType().equals(Material.STAINED_GLASS_PANE)) {
				    				if(b.getRelative(BlockFace.SOUTH).getState().getRawData() == fid) {
				    					//is south
					    				isFine(b.getRelative(BlockFace.SOUTH));
				    				}
			    				}
			    				e.setCancelled(false);
		    				}
		    			}
		    		}
		    	}
			}
		}
	}
	
    /**
     * Signed offsets from the last tested pane to its frame, written by the isMat scans: east,
     * south and up are positive, while west, north and down are negative. For example, a frame
     * block three below the pane sets down to -3. Each starts at 0 and is overwritten only when
     * its scan succeeds, so a failed scan leaves the value from an earlier pane or portal in
     * place.
     */
    int east = 0;
    int west = 0;
    int north = 0;
    int south = 0;
    /**
     * up and down fix the height of the sweeps: the Up sweeps stop on row fire.y + up and the Down
     * sweeps on row fire.y + down.
     */
    int up = 0;
    int down = 0;
    
    /**
     * Clears an interior lying in the east-west plane. Two sweeps rise row by row above the pane
     * and two descend below it, one heading east and one west in each pair, and then the starting
     * block itself becomes air. Each sweep gets the fixed step limit 5000 as its depth. The
     * offsets from isMatUp, isMatDown, isMatEast and isMatWest must already be set.
     */
    public void placeEmEastWest(Block fire, Material mat, int dist, int id, int fid, String al) {
    	placeMatEastUp(fire, mat, 5000, id, fid, al);
    	placeMatWestUp(fire, mat, 5000, id, fid, al);
    	placeMatEastDown(fire, mat, 5000, id, fid, al);
    	placeMatWestDown(fire, mat, 5000, id, fid, al);
    	// Set last: every sweep steps away from the start before clearing anything, so none of
    	// them touches this block on its first row.
    	fire.setType(Material.AIR);
    }
    
    /**
     * Same as placeEmEastWest for an interior in the north-south plane, with south and north
     * giving where each row turns back.
     */
    public void placeEmSouthNorth(Block fire, Material mat, int dist, int id, int fid, String al) {
    	placeMatSouthUp(fire, mat, 5000, id, fid, al);
    	placeMatNorthUp(fire, mat, 5000, id, fid, al);
    	placeMatSouthDown(fire, mat, 5000, id, fid, al);
    	placeMatNorthDown(fire, mat, 5000, id, fid, al);
    	fire.setType(Material.AIR);
    }
	
	/**
	 * Walks east from the pane, clearing glass panes with data fid (any data when al is "true")
	 * and any fire. On meeting a frame block it jumps back to just west of the pane's column and
	 * one row up. Example with east 2, up 3 and the pane at x 0, y 0: it clears x 1, hits the
	 * frame at x 2, moves to x -1, y 1, then clears x 0 and 1 on rows 1 and 2, and returns true on
	 * reaching x 0, y 3.
	 */
	public boolean placeMatEastUp(Block fire, Material material, int depth, int id, int fid, String al) {
        Location location = fire.getLocation().clone();

        for (int blocks = 1; blocks <= depth; blocks++) {
            location.add(1, 0, 0);
            // Only panes and fire are removed; frame blocks and anything else along the path stay,
            // and the walk keeps stepping past them until a row end or the depth limit.
            if(al.equalsIgnoreCase("true")) {
            	if(location.getBlock().getType().equals(Material.STAINED_GLASS_PANE) || location.getBlock().getType().equals(Material.FIRE)) {
            		location.getBlock().setType(Material.AIR);
            	}
            } else {
            	if((location.getBlock().getType().equals(Material.STAINED_GLASS_PANE) && location.getBlock().getState().getRawData() == fid) || location.getBlock().getType().equals(Material.FIRE)) {
            		location.getBlock().setType(Material.AIR);
            	}
           	}
            // The walk ends when it steps onto the top row fire.y + up, after that cell has been
            // offered for clearing.
            if(up == 1) {
                if(location.getY() == fire.getLocation().getY() + 1) {
                	return true;
                }
            } else {
                if(location.getY() == fire.getLocation().getY() + up) {
                	return true;
                }
            }
            // A row ends at a block of the frame material: any data with al "true", otherwise data
            // id.
            if(location.getBlock().getType() == material && (al.equalsIgnoreCase("true") || location.getBlock().getState().getRawData() == id)) {
            	// -(east + 1) takes x from pane.x + east back to pane.x - 1; the +1 at the top of
            	// the next step then starts the new row on the pane's own column.
            	location.add(-(east + 1), 0, 0);
            	location.add(0, 1, 0);
            }
        }
        // false means all depth steps were used without reaching the top row; placeEmEastWest does
        // not look at the result.
        return false;
	}
	
	/**
	 * Mirror of placeMatEastUp heading west. west is negative, so on meeting the frame -(west - 1)
	 * moves x from pane.x + west to pane.x + 1, and the next -1 step starts the row on the pane's
	 * column. Example: west -2 turns x -2 into x 1, then x 0.
	 */
	public boolean placeMatWestUp(Block fire, Material material, int depth, int id, int fid, String al) {
        Location location = fire.getLocation().clone();

        for (int blocks = 1; blocks <= depth; blocks++) {
            location.add(-1, 0, 0);
            if(al.equalsIgnoreCase("true")) {
            	if(location.getBlock().getType().equals(Material.STAINED_GLASS_PANE) || location.getBlock().getType().equals(Material.FIRE)) {
            		location.getBlock().setType(Material.AIR);
            	}
            } else {
            	if((location.getBlock().getType().equals(Material.STAINED_GLASS_PANE) && location.getBlock().getState().getRawData() == fid) || location.getBlock().getType().equals(Material.FIRE)) {
            		location.getBlock().setType(Material.AIR);
            	}
           	}
            // Stops on the same row fire.y + up as the east sweep. The two halves of each row
            // above the pane are cleared by separate walks that overlap on the pane's column.
            if(up == 1) {
                if(location.getY() == fire.getLocation().getY() + 1) {
                	return true;
                }
            } else {
                if(location.getY() == fire.getLocation().getY() + up) {
                	return true;
                }
            }
            if(location.getBlock().getType() == material && (al.equalsIgnoreCase("true") || location.getBlock().getState().getRawData() == id)) {
            	location.add(-(west - 1), 0, 0);
            	location.add(0, 1, 0);
            }
        }
        return false;
	}
	
	/**
	 * Same eastward walk as placeMatEastUp, but each finished row moves one down, ending on the
	 * floor row fire.y + down. With down -2 from isMatDown, the walk clears rows 0 and -1 and
	 * stops when it steps onto row -2.
	 */
	public boolean placeMatEastDown(Block fire, Material material, int depth, int id, int fid, String al) {
        Location location = fire.getLocation().clone();

        for (int blocks = 1; blocks <= depth; blocks++) {
            location.add(1, 0, 0);
            if(al.equalsIgnoreCase("true")) {
            	if(location.getBlock().getType().equals(Material.STAINED_GLASS_PANE) || location.getBlock().getType().equals(Material.FIRE)) {
            		location.getBlock().setType(Material.AIR);
            	}
            } else {
            	if((location.getBlock().getType().equals(Material.STAINED_GLASS_PANE) && location.getBlock().getState().getRawData() == fid) || location.getBlock().getType().equals(Material.FIRE)) {
            		location.getBlock().setType(Material.AIR);
            	}
           	}
            if(down == 1) {
                if(location.getY() == fire.getLocation().getY() + 1) {
                	return true;
                }
            } else {
                if(location.getY() == fire.getLocation().getY() + down) {
                	return true;
                }
            }
            if(location.getBlock().getType() == material && (al.equalsIgnoreCase("true") || location.getBlock().getState().getRawData() == id)) {
            	// Back to pane.x - 1 and one row lower; the next step's +1 puts the walk on the
            	// pane's column of the lower row.
            	location.add(-(east + 1), 0, 0);
            	location.add(0, -1, 0);
            }
        }
        return false;
	}
	
	/**
	 * Westward counterpart of placeMatEastDown: rows run from the pane's column toward the west
	 * frame, and the walk drops one row each time it meets that frame.
	 */
	public boolean placeMatWestDown(Block fire, Material material, int depth, int id, int fid, String al) {
        Location location = fire.getLocation().clone();

        for (int blocks = 1; blocks <= depth; blocks++) {
            location.add(-1, 0, 0);
            if(al.equalsIgnoreCase("true")) {
            	if(location.getBlock().getType().equals(Material.STAINED_GLASS_PANE) || location.getBlock().getType().equals(Material.FIRE)) {
            		location.getBlock().setType(Material.AIR);
            	}
            } else {
            	if((location.getBlock().getType().equals(Material.STAINED_GLASS_PANE) && location.getBlock().getState().getRawData() == fid) || location.getBlock().getType().equals(Material.FIRE)) {
            		location.getBlock().setType(Material.AIR);
            	}
           	}
            if(down == 1) {
                if(location.getY() == fire.getLocation().getY() + 1) {
                	return true;
                }
            } else {
                if(location.getY() == fire.getLocation().getY() + down) {
                	return true;
                }
            }
            if(location.getBlock().getType() == material && (al.equalsIgnoreCase("true") || location.getBlock().getState().getRawData() == id)) {
            	// With west -3, -(west - 1) adds 4, taking x from pane.x - 3 to pane.x + 1, one
            	// step east of the pane's column.
            	location.add(-(west - 1), 0, 0);
            	location.add(0, -1, 0);
            }
        }
        return false;
	}
	
	/**
	 * Same row-by-row clearing as placeMatEastUp along the z axis. Each step adds 1 to z, and
	 * meeting the frame sends z back by south + 1 to pane.z - 1 and moves one row up, ending on
	 * row fire.y + up.
	 */
	public boolean placeMatSouthUp(Block fire, Material material, int depth, int id, int fid, String al) {
        Location location = fire.getLocation().clone();

        for (int blocks = 1; blocks <= depth; blocks++) {
            location.add(0, 0, 1);
            if(al.equalsIgnoreCase("true")) {
            	if(location.getBlock().getType().equals(Material.STAINED_GLASS_PANE) || location.getBlock().getType().equals(Material.FIRE)) {
            		location.getBlock().setType(Material.AIR);
            	}
            } else {
            	if((location.getBlock().getType().equals(Material.STAINED_GLASS_PANE) && location.getBlock().getState().getRawData() == fid) || location.getBlock().getType().equals(Material.FIRE)) {
            		location.getBlock().setType(Material.AIR);
            	}
           	}
            if(up == 1) {
                if(location.getY() == fire.getLocation().getY() + 1) {
                	return true;
                }
            } else {
                if(location.getY() == fire.getLocation().getY() + up) {
                	return true;
                }
            }
            if(location.getBlock().getType() == material && (al.equalsIgnoreCase("true") || location.getBlock().getState().getRawData() == id)) {
            	location.add(0, 0, -(south + 1));
            	location.add(0, 1, 0);
            }
        }
        return false;
	}
	
	/**
	 * Northward version: z falls by 1 each step, and -(north - 1), with north negative, returns z
	 * to pane.z + 1 before the row rises; north -2 turns z -2 into z 1.
	 */
	public boolean placeMatNorthUp(Block fire, Material material, int depth, int id, int fid, String al) {
        Location location = fire.getLocation().clone();

        for (int blocks = 1; blocks <= depth; blocks++) {
            location.add(0, 0, -1);
            if(al.equalsIgnoreCase("true")) {
            	if(location.getBlock().getType().equals(Material.STAINED_GLASS_PANE) || location.getBlock().getType().equals(Material.FIRE)) {
            		location.getBlock().setType(Material.AIR);
            	}
            } else {
            	if((location.getBlock().getType().equals(Material.STAINED_GLASS_PANE) && location.getBlock().getState().getRawData() == fid) || location.getBlock().getType().equals(Material.FIRE)) {
            		location.getBlock().setType(Material.AIR);
            	}
           	}
            if(up == 1) {
                if(location.getY() == fire.getLocation().getY() + 1) {
                	return true;
                }
            } else {
                if(location.getY() == fire.getLocation().getY() + up) {
                	return true;
                }
            }
            if(location.getBlock().getType() == material && (al.equalsIgnoreCase("true") || location.getBlock().getState().getRawData() == id)) {
            	location.add(0, 0, -(north - 1));
            	location.add(0, 1, 0);
            }
        }
        return false;
	}
	
	/**
	 * Southward sweep of the rows below the pane, dropping one row per frame hit and stopping on
	 * row fire.y + down.
	 */
	public boolean placeMatSouthDown(Block fire, Material material, int depth, int id, int fid, String al) {
        Location location = fire.getLocation().clone();

        for (int blocks = 1; blocks <= depth; blocks++) {
            location.add(0, 0, 1);
            if(al.equalsIgnoreCase("true")) {
            	if(location.getBlock().getType().equals(Material.STAINED_GLASS_PANE) || location.getBlock().getType().equals(Material.FIRE)) {
            		location.getBlock().setType(Material.AIR);
            	}
            } else {
            	if((location.getBlock().getType().equals(Material.STAINED_GLASS_PANE) && location.getBlock().getState().getRawData() == fid) || location.getBlock().getType().equals(Material.FIRE)) {
            		location.getBlock().setType(Material.AIR);
            	}
           	}
            if(down == 1) {
                if(location.getY() == fire.getLocation().getY() + 1) {
                	return true;
                }
            } else {
                if(location.getY() == fire.getLocation().getY() + down) {
                	return true;
                }
            }
            if(location.getBlock().getType() == material && (al.equalsIgnoreCase("true") || location.getBlock().getState().getRawData() == id)) {
            	location.add(0, 0, -(south + 1));
            	location.add(0, -1, 0);
            }
        }
        return false;
	}
	
	/**
	 * Northward sweep of the rows below the pane. Together with the other three sweeps in
	 * placeEmSouthNorth, it covers the north-south interior between the top and floor rows.
	 */
	public boolean placeMatNorthDown(Block fire, Material material, int depth, int id, int fid, String al) {
        Location location = fire.getLocation().clone();
        
        for (int blocks = 1; blocks <= depth; blocks++) {
            location.add(0, 0, -1);
            if(al.equalsIgnoreCase("true")) {
            	if(location.getBlock().getType().equals(Material.STAINED_GLASS_PANE) || location.getBlock().getType().equals(Material.FIRE)) {
            		location.getBlock().setType(Material.AIR);
            	}
            } else {
            	if((location.getBlock().getType().equals(Material.STAINED_GLASS_PANE) && location.getBlock().getState().getRawData() == fid) || location.getBlock().getType().equals(Material.FIRE)) {
            		location.getBlock().setType(Material.AIR);
            	}
           	}
            if(down == 1) {
                if(location.getY() == fire.getLocation().getY() + 1) {
                	return true;
                }
            } else {
                if(location.getY() == fire.getLocation().getY() + down) {
                	return true;
                }
            }
            if(location.getBlock().getType() == material && (al.equalsIgnoreCase("true") || location.getBlock().getState().getRawData() == id)) {
            	location.add(0, 0, -(north - 1));
            	location.add(0, -1, 0);
            }
        }
        return false;
	}
    
    /**
     * Looks straight down from the pane, at most depth blocks, for the first block of material
     * (with data id unless al is "true"). On a hit it stores the signed distance in down, so a
     * match three blocks below gives -3, and returns true. With no hit it returns false and leaves
     * down as it was.
     */
    public boolean isMatDown(Block fire, Material material, int depth, int id, int fid, String al) {
        Location location = fire.getLocation().clone();

        for (int blocks = 1; blocks <= depth; blocks++) {
            location.add(0, -1, 0);

            // Anything that is not the material, air included, is stepped over; only the first
            // match counts, so the nearest frame block sets the offset.
            if(al.equalsIgnoreCase("true")) {
				if(location.getBlock().getType() == material) {
					// Oh yes, we found it!
					down = (int) (location.getY() - fire.getLocation().getY());
					return true;
				}
            } else {
				if(location.getBlock().getType() == material && location.getBlock().getState().getRawData() == id) {
					// Oh yes, we found it!
					down = (int) (location.getY() - fire.getLocation().getY());
					return true;
				}
            }
        }

        return false;
    }
    
    /**
     * Upward counterpart of isMatDown; a match two blocks above sets up to 2. The isFullTop checks
     * start from this row, and the Up sweeps stop on it.
     */
    public boolean isMatUp(Block fire, Material material, int depth, int id, int fid, String al) {
        Location location = fire.getLocation().clone();

        for (int blocks = 1; blocks <= depth; blocks++) {
            location.add(0, 1, 0);
            if(al.equalsIgnoreCase("true")) {
				if(location.getBlock().getType() == material) {
					// Oh yes, we found it!
					up = (int) (location.getY() - fire.getLocation().getY());
					return true;
				}
            } else {
				if(location.getBlock().getType() == material && location.getBlock().getState().getRawData() == id) {
					// Oh yes, we found it!
					up = (int) (location.getY() - fire.getLocation().getY());
					return true;
				}
            }
        }
        return false;
    }
    
    /**
     * Scans toward +x for the nearest frame block and stores its distance in east as a positive
     * count. That count sets the row length for the floor and top checks, where the east wall
     * check starts, and where the east sweeps turn back.
     */
    public boolean isMatEast(Block fire, Material material, int depth, int id, int fid, String al) {
        Location location = fire.getLocation().clone();

        for (int blocks = 1; blocks <= depth; blocks++) {
            location.add(1, 0, 0);
            if(al.equalsIgnoreCase("true")) {
				if(location.getBlock().getType() == material) {
					// Oh yes, we found it!
					east = (int) (location.getX() - fire.getLocation().getX());
					return true;
				}
            } else {
				if(location.getBlock().getType() == material && location.getBlock().getState().getRawData() == id) {
					// Oh yes, we found it!
					east = (int) (location.getX() - fire.getLocation().getX());
					return true;
				}
            }
        }
        return false;
    }
    
    /**
     * Scans toward -x; west is stored negative, for example -4 for a match four blocks away, which
     * is why the west checks count down and compare with west + 1.
     */
    public boolean isMatWest(Block fire, Material material, int depth, int id, int fid, String al) {
        Location location = fire.getLocation().clone();

        for (int blocks = 1; blocks <= depth; blocks++) {
            location.add(-1, 0, 0);
            if(al.equalsIgnoreCase("true")) {
				if(location.getBlock().getType() == material) {
					// Oh yes, we found it!
					west = (int) (location.getX() - fire.getLocation().getX());
					return true;
				}
            } else {
				if(location.getBlock().getType() == material && location.getBlock().getState().getRawData() == id) {
					// Oh yes, we found it!
					west = (int) (location.getX() - fire.getLocation().getX());
					return true;
				}
            }
        }
        return false;
    }
    
    /**
     * Scans toward +z and stores a positive south; only the second, north-south test in isInPortal
     * calls it.
     */
    public boolean isMatSouth(Block fire, Material material, int depth, int id, int fid, String al) {
        Location location = fire.getLocation().clone();

        for (int blocks = 1; blocks <= depth; blocks++) {
            location.add(0, 0, 1);
            if(al.equalsIgnoreCase("true")) {
				if(location.getBlock().getType() == material) {
					// Oh yes, we found it!
					south = (int) (location.getZ() - fire.getLocation().getZ());
					return true;
				}
            } else {
				if(location.getBlock().getType() == material && location.getBlock().getState().getRawData() == id) {
					// Oh yes, we found it!
					south = (int) (location.getZ() - fire.getLocation().getZ());
					return true;
				}
            }
        }
        return false;
    }
    
    /**
     * Scans toward -z and stores a negative north, used by the north-south floor, top and wall
     * checks and by the north sweeps.
     */
    public boolean isMatNorth(Block fire, Material material, int depth, int id, int fid, String al) {
        Location location = fire.getLocation().clone();

        for (int blocks = 1; blocks <= depth; blocks++) {
            location.add(0, 0, -1);
            if(al.equalsIgnoreCase("true")) {
				if(location.getBlock().getType() == material) {
					// Oh yes, we found it!
					north = (int) (location.getZ() - fire.getLocation().getZ());
					return true;
				}
            } else {
				if(location.getBlock().getType() == material && location.getBlock().getState().getRawData() == id) {
					// Oh yes, we found it!
					north = (int) (location.getZ() - fire.getLocation().getZ());
					return true;
				}
            }
        }
        return false;
    }
    
    /**
     * Walks east along the floor row fire.y + down and counts frame blocks in eastf: a match adds
     * 1 and a miss subtracts 1. It returns true once the count reaches east, or when a miss
     * arrives with the count at east - 1. Example with east 3: matches at x 1 and 2 bring eastf to
     * 2, so x 3 returns true whether it matches or not. A miss at x 1 drops eastf to -1, and the
     * walk continues past the corner for up to depth steps.
     */
    public boolean isFullFloorEast(Block fire, Material material, int depth, int id, int fid, String al) {
    	int eastf = 0;
    	Location location = fire.getLocation().clone();
    	// down is negative after isMatDown, so this moves onto the floor row; the scan must run
    	// first, or the field still holds the previous pane's value.
    	location.add(0, down, 0);
    	for (int blocks = 1; blocks <= depth; blocks++) {
            location.add(1, 0, 0);
            if(al.equalsIgnoreCase("true")) {
	            if(location.getBlock().getType() == material) {
	            	eastf++;
	                if(eastf == east) {
	                	eastf--;
	                	location.add(-1, 0, 0);
	                	//DOWN EAST TRUE
	                	return true;
	                }
	            } else {
	            	// With east 1 this test matches on the first step, as does the match branch,
	            	// so a one-wide interior passes without needing any floor block.
	            	if(eastf == east - 1) {
	                	eastf--;
	                	location.add(-1, 0, 0);
	                	//DOWN EAST TRUE
	                	return true;
	                }
	            	eastf--;
	            }
	        } else {
	        	if(location.getBlock().getType() == material && location.getBlock().getState().getRawData() == id) {
	            	eastf++;
	                if(eastf == east) {
	                	eastf--;
	                	location.add(-1, 0, 0);
	                	//DOWN EAST TRUE
	                	return true;
	                }
	            } else {
	            	if(eastf == east - 1) {
	                	eastf--;
	                	location.add(-1, 0, 0);
	                	//DOWN EAST TRUE
	                	return true;
	                }
	            	eastf--;
	            }
	        }
        }
    	//DOWN EAST FALSE
    	return false;
    }
    
    /**
     * Same counting walk as isFullFloorEast along +z on the floor row, with the counter eastf
     * compared against south.
     */
    public boolean isFullFloorSouth(Block fire, Material material, int depth, int id, int fid, String al) {
    	int eastf = 0;
    	Location location = fire.getLocation().clone();
    	location.add(0, down, 0);
    	for (int blocks = 1; blocks <= depth; blocks++) {
            location.add(0, 0, 1);
            if(al.equalsIgnoreCase("true")) {
	            if(location.getBlock().getType() == material) {
	            	eastf++;
	                if(eastf == south) {
	                	eastf--;
	                	location.add(0, 0, -1);
	                	return true;
	                }
	            } else {
	            	if(eastf == south - 1) {
	                	eastf--;
	                	location.add(0, 0, -1);
	                	return true;
	                }
	            	eastf--;
	            }
	        } else {
	        	if(location.getBlock().getType() == material && location.getBlock().getState().getRawData() == id) {
	            	eastf++;
	                if(eastf == south) {
	                	eastf--;
	                	location.add(0, 0, -1);
	                	return true;
	                }
	            } else {
	            	if(eastf == south - 1) {
	                	eastf--;
	                	location.add(0, 0, -1);
	                	return true;
	                }
	            	eastf--;
	            }
	        }
        }
    	return false;
    }
    
    /**
     * Walks west on the floor row and counts down: a match subtracts 1 and a miss adds 1, so the
     * count heads toward the negative west. Example with west -3: matches at x -1 and -2 give -2,
     * equal to west + 1, so the block at x -3 is accepted either way.
     */
    public boolean isFullFloorWest(Block fire, Material material, int depth, int id, int fid, String al) {
    	int eastf = 0;
    	Location location = fire.getLocation().clone();
    	location.add(0, down, 0);
    	for (int blocks = 1; blocks <= depth; blocks++) {
            location.add(-1, 0, 0);
            if(al.equalsIgnoreCase("true")) {
	            if(location.getBlock().getType() == material) {
	            	eastf--;
	                if(eastf == west) {
	                	eastf++;
	                	location.add(1, 0, 0);
	                	return true;
	                }
	            } else {
	            	if(eastf == west + 1) {
	                	eastf++;
	                	location.add(1, 0, 0);
	                	return true;
	                }
	            	eastf++;
	            }
	        } else {
	        	if(location.getBlock().getType() == material && location.getBlock().getState().getRawData() == id) {
	            	eastf--;
	                if(eastf == west) {
	                	eastf++;
	                	location.add(1, 0, 0);
	                	return true;
	                }
	            } else {
	            	if(eastf == west + 1) {
	                	eastf++;
	                	location.add(1, 0, 0);
	                	return true;
	                }
	            	eastf++;
	            }
	        }
        }
    	return false;
    }
    
    
    /**
     * Mirror of isFullFloorWest along -z; it finishes when the count reaches north, or when a miss
     * finds it at north + 1.
     */
    public boolean isFullFloorNorth(Block fire, Material material, int depth, int id, int fid, String al) {
    	int eastf = 0;
    	Location location = fire.getLocation().clone();
    	location.add(0, down, 0);
    	for (int blocks = 1; blocks <= depth; blocks++) {
            location.add(0, 0, -1);
            if(al.equalsIgnoreCase("true")) {
	            if(location.getBlock().getType() == material) {
	            	eastf--;
	                if(eastf == north) {
	                	eastf++;
	                	location.add(0, 0, 1);
	                	return true;
	                }
	            } else {
	            	if(eastf == north + 1) {
	                	eastf++;
	                	location.add(0, 0, 1);
	                	return true;
	                }
	            	eastf++;
	            }
	        } else {
	        	if(location.getBlock().getType() == material && location.getBlock().getState().getRawData() == id) {
	            	eastf--;
	                if(eastf == north) {
	                	eastf++;
	                	location.add(0, 0, 1);
	                	return true;
	                }
	            } else {
	            	if(eastf == north+ 1) {
	                	eastf++;
	                	location.add(0, 0, 1);
	                	return true;
	                }
	            	eastf++;
	            }
	        }
        }
    	return false;
    }
    
/**
 * Same walk as isFullFloorWest, but on the top row fire.y + up found by isMatUp. With up 2 and
 * west -2, a frame block is needed at x -1 on row 2, and then x -2 passes either way.
 */
public boolean isFullTopWest(Block fire, Material material, int depth, int id, int fid, String al) {
    	int eastf = 0;
    	Location location = fire.getLocation().clone();
    	location.add(0, up, 0);
    	for (int blocks = 1; blocks <= depth; blocks++) {
            location.add(-1, 0, 0);
            if(al.equalsIgnoreCase("true")) {
	            if(location.getBlock().getType() == material) {
	            	eastf--;
	                if(eastf == west) {
	                	eastf++;
	                	location.add(1, 0, 0);
	                	return true;
	                }
	            } else {
	            	if(eastf == west + 1) {
	                	eastf++;
	                	location.add(1, 0, 0);
	                	return true;
	                }
	            	eastf++;
	            }
	        } else {
	        	if(location.getBlock().getType() == material && location.getBlock().getState().getRawData() == id) {
	            	eastf--;
	                if(eastf == west) {
	                	eastf++;
	                	location.add(1, 0, 0);
	                	return true;
	                }
	            } else {
	            	if(eastf == west + 1) {
	                	eastf++;
	                	location.add(1, 0, 0);
	                	return true;
	                }
	            	eastf++;
	            }
	        }
        }
    	return false;
    }
/**
 * Top-row check toward -z, counting down toward north as isFullFloorNorth does.
 */
public boolean isFullTopNorth(Block fire, Material material, int depth, int id, int fid, String al) {
	int eastf = 0;
	Location location = fire.getLocation().clone();
	location.add(0, up, 0);
	for (int blocks = 1; blocks <= depth; blocks++) {
        location.add(0, 0, -1);
        if(al.equalsIgnoreCase("true")) {
            if(location.getBlock().getType() == material) {
            	eastf--;
                if(eastf == north) {
                	eastf++;
                	location.add(0, 0, 1);
                	return true;
                }
            } else {
            	if(eastf == north + 1) {
                	eastf++;
                	location.add(0, 0, 1);
                	return true;
                }
            	eastf++;
            }
        } else {
        	if(location.getBlock().getType() == material && location.getBlock().getState().getRawData() == id) {
            	eastf--;
                if(eastf == north) {
                	eastf++;
                	location.add(0, 0, 1);
                	return true;
                }
            } else {
            	if(eastf == north + 1) {
                	eastf++;
                	location.add(0, 0, 1);
                	return true;
                }
            	eastf++;
            }
        }
    }
	return false;
}
/**
 * Top-row check toward +x; once the blocks before it match, the corner block at x + east may be
 * anything.
 */
public boolean isFullTopEast(Block fire, Material material, int depth, int id, int fid, String al) {
	int eastf = 0;
	Location location = fire.getLocation().clone();
	location.add(0, up, 0);
	for (int blocks = 1; blocks <= depth; blocks++) {
        location.add(1, 0, 0);
        if(al.equalsIgnoreCase("true")) {
            if(location.getBlock().getType() == material) {
            	eastf++;
                if(eastf == east) {
                	eastf--;
                	location.add(-1, 0, 0);
                	return true;
                }
            } else {
            	if(eastf == east - 1) {
                	eastf--;
                	location.add(-1, 0, 0);
                	return true;
                }
            	eastf--;
            }
        } else {
        	if(location.getBlock().getType() == material && location.getBlock().getState().getRawData() == id) {
            	eastf++;
                if(eastf == east) {
                	eastf--;
                	location.add(-1, 0, 0);
                	return true;
                }
            } else {
            	if(eastf == east - 1) {
                	eastf--;
                	location.add(-1, 0, 0);
                	return true;
                }
            	eastf--;
            }
        }
    }
	return false;
}
/**
 * Top-row check toward +z against south; with isFullTopNorth it forms the top edge of the
 * north-south test.
 */
public boolean isFullTopSouth(Block fire, Material material, int depth, int id, int fid, String al) {
	int eastf = 0;
	Location location = fire.getLocation().clone();
	location.add(0, up, 0);
	for (int blocks = 1; blocks <= depth; blocks++) {
        location.add(0, 0, 1);
        if(al.equalsIgnoreCase("true")) {
            if(location.getBlock().getType() == material) {
            	eastf++;
                if(eastf == south) {
                	eastf--;
                	location.add(0, 0, -1);
                	return true;
                }
            } else {
            	if(eastf == south - 1) {
                	eastf--;
                	location.add(0, 0, -1);
                	return true;
                }
            	eastf--;
            }
        } else {
        	if(location.getBlock().getType() == material && location.getBlock().getState().getRawData() == id) {
            	eastf++;
                if(eastf == south) {
                	eastf--;
                	location.add(0, 0, -1);
                	return true;
                }
            } else {
            	if(eastf == south - 1) {
                	eastf--;
                	location.add(0, 0, -1);
                	return true;
                }
            	eastf--;
            }
        }
    }
	return false;
}

/**
 * Starts at the east frame block found by isMatEast and climbs, counting matches against up rather
 * than east. Example with up 4: matches at y 1, 2 and 3 above the pane's row make the top corner
 * at y 4 optional. Only cells above the pane's row are examined; the wall between the pane's row
 * and the floor is not counted.
 */
public boolean isFullWallEast(Block fire, Material material, int depth, int id, int fid, String al) {
	int eastf = 0;
	Location location = fire.getLocation().clone();
	// east is positive here, so this puts the walk on the frame's own column before the first
	// upward step.
	location.add(east, 0, 0);
    for (int blocks = 1; blocks <= depth; blocks++) {
        location.add(0, 1, 0);
        if(al.equalsIgnoreCase("true")) {
            if(location.getBlock().getType() == material) {
                eastf++;
                if(eastf == up) {
                    eastf--;
                    location.add(0, -1, 0);
                    //WALL EAST TRUE
                    return true;
                }
            } else {
                if(eastf == up - 1) {
                    eastf--;
                    location.add(0, -1, 0);
                    //WALL EAST TRUE
                    return true;
                }
                eastf--;
            }
        } else {
            if(location.getBlock().getType() == material && location.getBlock().getState().getRawData() == id) {
                eastf++;
                if(eastf == up) {
                    eastf--;
                    location.add(0, -1, 0);
                    //WALL EAST TRUE
                    return true;
                }
            } else {
                if(eastf == up - 1) {
                    eastf--;
                    location.add(0, -1, 0);
                    //WALL EAST TRUE
                    return true;
                }
                eastf--;
            }
        }
    }
    //WALL EAST FALSE
	return false;
}

/**
 * Climbs from the south frame block at z + south, counting matches against up; this is the +z wall
 * of the north-south test.
 */
public boolean isFullWallSouth(Block fire, Material material, int depth, int id, int fid, String al) {
	int eastf = 0;
	Location location = fire.getLocation().clone();
	location.add(0, 0, south);
    for (int blocks = 1; blocks <= depth; blocks++) {
        location.add(0, 1, 0);
        if(al.equalsIgnoreCase("true")) {
            if(location.getBlock().getType() == material) {
                eastf++;
                if(eastf == up) {
                    eastf--;
                    location.add(0, -1, 0);
                    return true;
                }
            } else {
                if(eastf == up - 1) {
                    eastf--;
                    location.add(0, -1, 0);
                    return true;
                }
                eastf--;
            }
        } else {
            if(location.getBlock().getType() == material && location.getBlock().getState().getRawData() == id) {
                eastf++;
                if(eastf == up) {
                    eastf--;
                    location.add(0, -1, 0);
                    return true;
                }
            } else {
                if(eastf == up - 1) {
                    eastf--;
                    location.add(0, -1, 0);
                    return true;
                }
                eastf--;
            }
        }
    }
	return false;
}

/**
 * Climbs from the west frame block; west is negative, so adding it moves toward -x. Unlike the
 * floor and top west checks, this counts upward, because its target is up, not west.
 */
public boolean isFullWallWest(Block fire, Material material, int depth, int id, int fid, String al) {
	int eastf = 0;
	Location location = fire.getLocation().clone();
	location.add(west, 0, 0);
    for (int blocks = 1; blocks <= depth; blocks++) {
        location.add(0, 1, 0);
        if(al.equalsIgnoreCase("true")) {
            if(location.getBlock().getType() == material) {
                eastf++;
                if(eastf == up) {
                    eastf--;
                    location.add(0, -1, 0);
                    return true;
                }
            } else {
                if(eastf == up - 1) {
                    eastf--;
                    location.add(0, -1, 0);
                    return true;
                }
                eastf--;
            }
        } else {
            if(location.getBlock().getType() == material && location.getBlock().getState().getRawData() == id) {
                eastf++;
                if(eastf == up) {
                    eastf--;
                    location.add(0, -1, 0);
                    return true;
                }
            } else {
                if(eastf == up - 1) {
                    eastf--;
                    location.add(0, -1, 0);
                    return true;
                }
                eastf--;
            }
        }
    }
    //WALL WEST FALSE
	return false;
}

/**
 * Climbs from the north frame block at z + north, counting matches toward up.
 */
public boolean isFullWallNorth(Block fire, Material material, int depth, int id, int fid, String al) {
	int eastf = 0;
	Location location = fire.getLocation().clone();
	location.add(0, 0, north);
    for (int blocks = 1; blocks <= depth; blocks++) {
        location.add(0, 1, 0);
        if(al.equalsIgnoreCase("true")) {
            if(location.getBlock().getType() == material) {
                eastf++;
                if(eastf == up) {
                    eastf--;
                    location.add(0, -1, 0);
                    return true;
                }
            } else {
                if(eastf == up - 1) {
                    eastf--;
                    location.add(0, -1, 0);
                    return true;
                }
                eastf--;
            }
        } else {
            if(location.getBlock().getType() == material && location.getBlock().getState().getRawData() == id) {
                eastf++;
                if(eastf == up) {
                    eastf--;
                    location.add(0, -1, 0);
                    return true;
                }
            } else {
                if(eastf == up - 1) {
                    eastf--;
                    location.add(0, -1, 0);
                    return true;
                }
                eastf--;
            }
        }
    }
    //WALL NORTH FALSE
	return false;
}
    
	
	/**
	 * The result is whatever isInPortal returns; onBlockBreak ignores it.
	 */
	public boolean isFine(Block bl) {
		if(isInPortal(bl)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Loads every registered portal and, for each one, tests whether the starting block, named
	 * fire, is enclosed by that portal's frame material. It tests the east-west plane first, then
	 * the north-south plane. For each test that passes while the portal's Enable entry is "true",
	 * the interior is cleared.
	 */
	public boolean isInPortal(Block fire) {
		// Read afresh on every call, including each of the up to six calls made for one broken
		// frame block in onBlockBreak.
		File po = new File("plugins/Dimensions/Portals.yml");
    	YamlConfiguration pf = YamlConfiguration.loadConfiguration(po);
    	//get all portal names
    	List<String> names = pf.getStringList("RegisteredPortals");
    	//check each portal
    	for(String name:names) {
    		//get blocks inside and color
    		String[] bl = pf.getString("CustomPortals.Portal." + name + ".Block").split(";");
    		String mat = bl[0];
    		String al = "false";
    		int id = 0;
    		if(Dimensions.getInstance().isInt(bl[1])) {
    			id = Integer.parseInt(bl[1]);
    		} else if (bl[1].equalsIgnoreCase("all")) {
    			al = "true";
    		} else {
    			id = 0;
    		}
    		// A Frame entry that is not an integer throws here, out of isInPortal and, through
    		// isFine, out of the break handler.
    		int fid = Integer.parseInt(pf.getString("CustomPortals.Portal." + name + ".Frame"));
    		// rad is one value for all portals, read under CustomPortals rather than from each
    		// portal's own section; it bounds every scan and check.
    		int rad = Integer.parseInt(pf.getString("CustomPortals.MaxPortalRadius"));
    				// The && chain stops at the first false, and its order matters: the four isMat
    				// scans set up, down, west and east before the isFull checks read them. A
    				// passing case is a pane with its frame 1 below, 3 above, 2 east and 2 west,
    				// with complete floor, wall and top rows.
    				if(isMatDown(fire, Material.matchMaterial(mat), rad, id, fid, al) && isMatUp(fire, Material.matchMaterial(mat), rad, id, fid, al) && isMatWest(fire, Material.matchMaterial(mat), rad, id, fid, al) && isMatEast(fire, Material.matchMaterial(mat), rad, id, fid, al) && isFullFloorEast(fire, Material.matchMaterial(mat), rad, id, fid, al) && isFullFloorWest(fire, Material.matchMaterial(mat), rad, id, fid, al) && isFullWallEast(fire, Material.matchMaterial(mat), rad, id, fid, al) && isFullWallWest(fire, Material.matchMaterial(mat), rad, id, fid, al) && isFullTopEast(fire, Material.matchMaterial(mat), rad, id, fid, al) && isFullTopWest(fire, Material.matchMaterial(mat), rad, id, fid, al))  {
    					//frame along EAST/WEST
    					if(pf.getString("CustomPortals.Portal." + name + ".Enable").equalsIgnoreCase("true")) {
	    								// Clearing is skipped only when the offsets are exactly up
	    								// 2, down -1, east 1, west -1, south 1 and north -1. The
	    								// chain above does not set south and north, so here they
	    								// hold values from an earlier scan.
	    								if(!(up == 2 && down == -1 && east == 1 && west == -1 && up == 2 && down == -1 && south == 1 && north == -1)) {
	    										placeEmEastWest(fire, Material.matchMaterial(mat), rad, id, fid, al);
	    								}
    					}
    				}
    
    			// Runs whether or not the first test passed. isMatDown and isMatUp are called
    			// again, so up and down are refreshed before the north-south checks read them.
    			if(isMatDown(fire, Material.matchMaterial(mat), rad, id, fid, al) && isMatUp(fire, Material.matchMaterial(mat), rad, id, fid, al) && isMatSouth(fire, Material.matchMaterial(mat), rad, id, fid, al) && isMatNorth(fire, Material.matchMaterial(mat), rad, id, fid, al) && isFullFloorNorth(fire, Material.matchMaterial(mat), rad, id, fid, al) && isFullFloorSouth(fire, Material.matchMaterial(mat), rad, id, fid, al) && isFullWallNorth(fire, Material.matchMaterial(mat), rad, id, fid, al) && isFullWallSouth(fire, Material.matchMaterial(mat), rad, id, fid, al) && isFullTopNorth(fire, Material.matchMaterial(mat), rad, id, fid, al) && isFullTopSouth(fire, Material.matchMaterial(mat), rad, id, fid, al)) {
    					//frame along SOUTH/NORTH
    					if(pf.getString("CustomPortals.Portal." + name + ".Enable").equalsIgnoreCase("true")) {
	    					// Same exclusion as in the east-west test; here east and west may
	    					// still hold values set by the first test.
	    					if(!(up == 2 && down == -1 && east == 1 && west == -1 && up == 2 && down == -1 && south == 1 && north == -1)) {
	    	    						placeEmSouthNorth(fire, Material.matchMaterial(mat), rad, id, fid, al);
	    	    				}
    					}
    				}
    	}
		// Every path ends here with false, so isFine also gives false whether or not any interior
		// was cleared.
		return false;
	}

}
