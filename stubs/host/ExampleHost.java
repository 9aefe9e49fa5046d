// Example host, not part of the plugin: does a Bukkit server's part for the stand-in in stubs/.
// It loads the plugin that plugin.yml names, then replays a player's actions read from standard
// input, one a line:
//   set X Y Z MATERIAL [DATA]   build a block; no event fires
//   place X Y Z MATERIAL        a player places a block: it is set, then a BlockPlaceEvent fires
//   break X Y Z                 a player breaks a block: a BlockBreakEvent fires, then the block
//                               becomes AIR unless the event is left cancelled
//   get X Y Z                   prints X Y Z MATERIAL DATA
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ExampleHost {

	/**
	 * Starts a server around pm and enables the plugin as a server does: reads plugin.yml from the
	 * class path, creates the main class it names, gives it plugins/<name> as its data folder and
	 * calls onEnable.
	 */
	public static JavaPlugin enable(PluginManager pm) throws Exception {
		Bukkit.setServer(() -> pm);
		Map<String, Object> desc = new Yaml().load(ExampleHost.class.getClassLoader().getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) desc.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File("plugins", (String) desc.get("name")));
		// A server also calls onLoad before onEnable; this host calls only onEnable.
		plugin.onEnable();
		return plugin;
	}

	/**
	 * A player places a block: it is set, then a BlockPlaceEvent fires.
	 */
	public static void place(PluginManager pm, Player player, Block b, Material m){
		b.setType(m);
		// On a server, cancelling BlockPlaceEvent undoes the placement; this stub's event cannot
		// be cancelled, so the block always stays.
		pm.callEvent(new BlockPlaceEvent(b, player));
	}

	/**
	 * A player breaks a block: a BlockBreakEvent fires, then the block becomes AIR unless the event
	 * is left cancelled.
	 */
	public static void breakBlock(PluginManager pm, Block b){
		BlockBreakEvent e = new BlockBreakEvent(b);
		pm.callEvent(e);
		if(!e.isCancelled()) {
			b.setType(Material.AIR);
		}
	}

	public static void main(String[] args) throws Exception {
		PluginManager pm = new PluginManager();
		enable(pm);
		World world = new World();
		Player player = new Player() {};
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while((line = in.readLine()) != null) {
			String[] w = line.trim().split("\\s+");
			try {
				Block b = world.getBlockAt(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
				if(w[0].equals("set") && (w.length == 5 || w.length == 6)) {
					b.setType(Material.valueOf(w[4]));
					b.setData(w.length == 6 ? Byte.parseByte(w[5]) : 0);
				} else if(w[0].equals("place") && w.length == 5) {
					place(pm, player, b, Material.valueOf(w[4]));
				} else if(w[0].equals("break") && w.length == 4) {
					breakBlock(pm, b);
				} else if(w[0].equals("get") && w.length == 4) {
					System.out.println(w[1] + " " + w[2] + " " + w[3] + " " + b.getType() + " " + b.getState().getRawData());
				} else {
					throw new IllegalArgumentException();
				}
			} catch (RuntimeException e) {
				System.err.println("Cannot read: " + line);
			}
		}
	}
}
