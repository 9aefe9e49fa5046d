/*
 * Runs the plugin end to end: each test gets a new PluginManager with the plugin enabled on it and
 * an empty World, builds frames with frame, fires FIRE placements and breaks through ExampleHost,
 * then checks the inside with assertInside. A frame stands in the x–y plane (alongX) or the z–y
 * plane, one block thick at the other coordinate 0, with its inside spanning i 0 to w-1 and y 1 to
 * h. A test that needs its own Portals.yml writes it with portals after enabling and before its
 * events, and the events that follow already obey it. A test that rebuilds world keeps the same
 * enabled plugin.
 */
package me.torvira.dimensions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.PluginManager;
import org.junit.Before;
import org.junit.Test;

import host.ExampleHost;

/**
 * The plugin as a server runs it: enabled by the example host, events sent through the
 * PluginManager. The tests run in target/test-work, where plugins/Dimensions/ is written.
 */
public class DimensionsTest {

	/**
	 * The path is relative to the working directory and matches the data folder ExampleHost gives
	 * the plugin, plugins/<name>, as long as plugin.yml names it Dimensions.
	 */
	private static final File PORTALS = new File("plugins/Dimensions/Portals.yml");

	private final Player player = new Player() {};
	private PluginManager pm;
	private World world;

	@Before
	public void enable() throws Exception {
		// Deleting first makes every enable write the shipped default, so no test sees a file
		// another test wrote.
		PORTALS.delete();
		pm = new PluginManager();
		// Enabling after pm is created lets the plugin's listeners register with this pm, which
		// place and breakBlock then fire through.
		ExampleHost.enable(pm);
		world = new World();
	}

	/** Block i along the frame's axis, at height y. */
	private Block at(boolean alongX, int i, int y){
		// When alongX is true, i is x and z is 0; otherwise i is z and x is 0. In both cases i -1
		// and i w are the side columns.
		return alongX ? world.getBlockAt(i, y, 0) : world.getBlockAt(0, y, i);
	}

	/** A frame of m with data d around an inside w wide and h high, whose bottom row is y 1 from i 0 on. */
	private void frame(boolean alongX, Material m, int d, int w, int h){
		// Only the outer ring is set, corners included. For example, with w 2 and h 3, columns -1
		// and 2 run from y 0 to 4 and rows 0 and 4 run from i 0 to 1, which makes 14 blocks.
		for(int i = -1; i <= w; i++) {
			for(int y = 0; y <= h + 1; y++) {
				if(i == -1 || i == w || y == 0 || y == h + 1) {
					at(alongX, i, y).setType(m);
					// setData comes after setType because the stub's setType resets data to 0.
					at(alongX, i, y).setData((byte) d);
				}
			}
		}
	}

	private void place(Block b, Material m){
		ExampleHost.place(pm, player, b, m);
	}

	private void breakBlock(Block b){
		ExampleHost.breakBlock(pm, b);
	}

	/** Asserts every block of a w by h inside is m with data d. */
	private void assertInside(boolean alongX, int w, int h, Material m, int d){
		// Data is checked as well as type, so AIR must have data 0 and a pane of any data other
		// than d fails.
		for(int i = 0; i < w; i++) {
			for(int y = 1; y <= h; y++) {
				assertEquals("type at " + i + " " + y, m, at(alongX, i, y).getType());
				assertEquals("data at " + i + " " + y, d, at(alongX, i, y).getState().getRawData());
			}
		}
	}

	private static String portal(String name, String block, int minWidth, int minHeight, boolean enable){
		// Builds one flow-style map under CustomPortals.Portal; Block holds a material name and,
		// after a semicolon, a data value.
		return name + ": {Block: '" + block + "', Frame: 10, MinWidth: " + minWidth + ", MinHeight: " + minHeight + ", Enable: " + enable + "}";
	}

	private static void portals(String registered, String... portals) throws IOException {
		// RegisteredPortals is a flow list, so portals("") writes an empty list; each entry is
		// indented four spaces to sit under Portal.
		StringBuilder yml = new StringBuilder("RegisteredPortals: [" + registered + "]\nCustomPortals:\n  MaxPortalRadius: 10\n  Portal:\n");
		for(String p : portals) {
			yml.append("    ").append(p).append('\n');
		}
		Files.write(PORTALS.toPath(), yml.toString().getBytes());
	}

	@Test
	public void enablingWritesTheDefaultPortalsOnlyWhereNoneIs() throws Exception {
		// The shipped resource is read from the class path and must match the written file byte
		// for byte.
		byte[] shipped = Files.readAllBytes(new File(getClass().getResource("/Portals.yml").toURI()).toPath());
		assertArrayEquals(shipped, Files.readAllBytes(PORTALS.toPath()));
		portals("");
		byte[] edited = Files.readAllBytes(PORTALS.toPath());
		// Enabling again on a fresh manager must keep the edited file, because it already exists.
		ExampleHost.enable(new PluginManager());
		assertArrayEquals(edited, Files.readAllBytes(PORTALS.toPath()));
	}

	@Test
	public void fireLightsAFrameAlongX(){
		// The inside is 2 wide and 3 high along X, and the fire goes in its bottom-left block.
		frame(true, Material.OBSIDIAN, 0, 2, 3);
		place(at(true, 0, 1), Material.FIRE);
		// All 6 inside blocks, the fire's own block included, must become panes of data 10.
		assertInside(true, 2, 3, Material.STAINED_GLASS_PANE, 10);
	}

	@Test
	public void fireLightsAFrameAlongZ(){
		frame(false, Material.OBSIDIAN, 0, 3, 4);
		// i 2, y 3 is in the right-hand column, second from the top, so a fire away from the
		// bottom corner must light the frame too.
		place(at(false, 2, 3), Material.FIRE);
		assertInside(false, 3, 4, Material.STAINED_GLASS_PANE, 10);
	}

	@Test
	public void refusedLightingLeavesNoPanes(){
		// too narrow, too low, a foreign block inside, frame blocks of another data
		frame(true, Material.OBSIDIAN, 0, 1, 3);
		place(at(true, 0, 1), Material.FIRE);
		// AIR at the fire's block shows the refused lighting also cleared the fire, not only that
		// no panes came.
		assertInside(true, 1, 3, Material.AIR, 0);

		world = new World();
		frame(true, Material.OBSIDIAN, 0, 2, 2);
		place(at(true, 0, 1), Material.FIRE);
		assertInside(true, 2, 2, Material.AIR, 0);

		world = new World();
		frame(false, Material.OBSIDIAN, 0, 2, 3);
		at(false, 1, 3).setType(Material.STONE);
		place(at(false, 0, 1), Material.FIRE);
		// The foreign STONE must survive; it is reset to AIR only so that assertInside can check
		// the other blocks.
		assertEquals(Material.STONE, at(false, 1, 3).getType());
		at(false, 1, 3).setType(Material.AIR);
		assertInside(false, 2, 3, Material.AIR, 0);

		// a 1x2 inside gets no panes, also after a 1-wide inside along Z, which makes the clearing
		// that follows pass the fire by
		world = new World();
		frame(false, Material.OBSIDIAN, 0, 1, 2);
		place(at(false, 0, 1), Material.FIRE);
		world = new World();
		frame(true, Material.OBSIDIAN, 0, 1, 2);
		place(at(true, 0, 1), Material.FIRE);
		// Only the block above the fire is asserted; what became of the fire block is not checked
		// here.
		assertEquals(Material.AIR, at(true, 0, 2).getType());

		world = new World();
		frame(true, Material.OBSIDIAN, 5, 2, 3);
		place(at(true, 0, 1), Material.FIRE);
		// The fire is cleared by hand, so this case asserts only that no panes came.
		at(true, 0, 1).setType(Material.AIR);
		assertInside(true, 2, 3, Material.AIR, 0);
	}

	@Test
	public void disabledPortalKeepsTheFireAndGetsNoPanes() throws IOException {
		// The only portal, Nether, matches this frame but has Enable false.
		portals("Nether", portal("Nether", "OBSIDIAN;0", 2, 3, false));
		frame(true, Material.OBSIDIAN, 0, 2, 3);
		place(at(true, 1, 2), Material.FIRE);
		// Unlike a refused lighting, a disabled portal leaves the fire burning.
		assertEquals(Material.FIRE, at(true, 1, 2).getType());
		at(true, 1, 2).setType(Material.AIR);
		assertInside(true, 2, 3, Material.AIR, 0);
	}

	@Test
	public void fireOutsideAnyFrameChangesNothingElse(){
		frame(true, Material.OBSIDIAN, 0, 2, 3);
		place(at(true, 0, 1), Material.FIRE);
		// (0, 1, 30) has no frame around it; its fire must stay, and the portal already lit at z 0
		// must keep its panes.
		place(world.getBlockAt(0, 1, 30), Material.FIRE);
		assertEquals(Material.FIRE, world.getBlockAt(0, 1, 30).getType());
		assertInside(true, 2, 3, Material.STAINED_GLASS_PANE, 10);
	}

	@Test
	public void breakingAPaneClearsTheInside(){
		frame(false, Material.OBSIDIAN, 0, 2, 3);
		place(at(false, 0, 1), Material.FIRE);
		// The broken block is an inside pane at i 1, y 3, away from where the fire was.
		breakBlock(at(false, 1, 3));
		assertInside(false, 2, 3, Material.AIR, 0);
	}

	/** Cancels every break, as a protection plugin enabled before this one does. */
	public static class Protection implements Listener {
		@EventHandler
		public void onBlockBreak(BlockBreakEvent e){
			e.setCancelled(true);
		}
	}

	@Test
	public void breakingAFrameBlockClearsTheInsideAndBreaksIt() throws Exception {
		frame(true, Material.OBSIDIAN, 0, 2, 3);
		place(at(true, 0, 1), Material.FIRE);
		// The manager that holds the first plugin's listeners is kept so the test can return to
		// it.
		PluginManager unprotected = pm;
		pm = new PluginManager();
		// Protection registers before the plugin is enabled again on this manager, so it cancels
		// each break before the plugin's handler sees it.
		pm.registerEvents(new Protection(), null);
		ExampleHost.enable(pm);
		// (2, 2) is in the right-hand frame column and (0, 1) is an inside pane; both breaks must
		// change nothing.
		breakBlock(at(true, 2, 2));
		breakBlock(at(true, 0, 1));
		assertEquals(Material.OBSIDIAN, at(true, 2, 2).getType());
		assertInside(true, 2, 3, Material.STAINED_GLASS_PANE, 10);

		// Back on the first manager, which has no Protection, the frame block is broken and the
		// inside is cleared.
		pm = unprotected;
		breakBlock(at(true, 2, 2));
		assertEquals(Material.AIR, at(true, 2, 2).getType());
		assertInside(true, 2, 3, Material.AIR, 0);
	}

	@Test
	public void portalsYmlIsReadAtEveryEvent() throws IOException {
		// Under the shipped Portals.yml a wool frame does not light, and the fire stays.
		frame(true, Material.WOOL, 0, 2, 3);
		place(at(true, 0, 1), Material.FIRE);
		assertEquals(Material.FIRE, at(true, 0, 1).getType());

		String wool = portal("Wool", "WOOL;0", 2, 3, true);
		// This file is written after enabling, yet the next placement already uses it.
		portals("Nether, Wool", portal("Nether", "OBSIDIAN;0", 2, 3, true), wool);
		place(at(true, 0, 1), Material.FIRE);
		assertInside(true, 2, 3, Material.STAINED_GLASS_PANE, 10);

		// Breaking an inside pane clears the portal before the file is rewritten.
		breakBlock(at(true, 0, 1));
		// replace changes only Enable, leaving Wool as the one registered portal, now disabled.
		portals("Wool", wool.replace("true", "false"));
		place(at(true, 0, 1), Material.FIRE);
		// The inside block beside the fire's spot must get no pane.
		assertEquals(Material.AIR, at(true, 1, 1).getType());
	}

	@Test
	public void allTakesFrameBlocksOfAnyData() throws IOException {
		// WOOL;all must accept frame blocks of any data; the frames here use data 14.
		portals("Wool", portal("Wool", "WOOL;all", 2, 3, true));
		frame(false, Material.WOOL, 14, 2, 3);
		place(at(false, 0, 1), Material.FIRE);
		assertInside(false, 2, 3, Material.STAINED_GLASS_PANE, 10);
		// Breaking an inside pane clears the inside of a frame with data 14.
		breakBlock(at(false, 1, 2));
		assertInside(false, 2, 3, Material.AIR, 0);

		world = new World();
		frame(true, Material.WOOL, 14, 2, 3);
		place(at(true, 1, 3), Material.FIRE);
		// Breaking a frame block, here in the right-hand column, also clears a frame with data 14.
		breakBlock(at(true, 2, 1));
		assertInside(true, 2, 3, Material.AIR, 0);
	}

	@Test
	public void blockDataThatIsNeitherANumberNorAllMeansZero() throws IOException {
		// The data value any is neither a number nor all, so it counts as 0 and this data 0 frame
		// must light.
		portals("Nether", portal("Nether", "OBSIDIAN;any", 2, 3, true));
		frame(true, Material.OBSIDIAN, 0, 2, 3);
		place(at(true, 0, 1), Material.FIRE);
		assertInside(true, 2, 3, Material.STAINED_GLASS_PANE, 10);
	}

	@Test
	public void isIntTakesWholeNumbersOnly(){
		Dimensions d = Dimensions.getInstance();
		assertTrue(d.isInt("12"));
		assertTrue(d.isInt("-3"));
		assertFalse(d.isInt("all"));
		assertFalse(d.isInt("1.5"));
		// The empty string and null must give false rather than throw.
		assertFalse(d.isInt(""));
		assertFalse(d.isInt(null));
	}
}
