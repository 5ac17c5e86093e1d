/*
 * Each test starts a ConsoleServer that writes into a byte buffer, makes Alex an operator, types
 * console lines and compares the text they print. The type helper returns only what a call adds to
 * the buffer, so each assertion sees just its own command's replies. Warps persist because start
 * can be called a second time, which builds a new iWarp that reads warps.yml from disk again.
 * Teleports happen in delayed tasks, so their output is polled for with awaitOutput. The @After
 * hook stops the server, which waits for pending tasks.
 */
package de.quavinor.iwarp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import consoleserver.ConsoleServer;

/**
 * Runs the commands through the console server, which loads iWarp from plugin.yml. Each test
 * starts from an empty plugins/ folder in surefire's working directory under target/.
 */
public class IWarpTest {

	private ByteArrayOutputStream output;
	private ConsoleServer server;

	@Before
	public void emptyFolder() {
		// The path is relative to the working directory, and iWarp loads warps.yml from there when
		// it is constructed. Clearing it here means no warps carry over from an earlier test.
		delete(new File("plugins"));
	}

	@After
	public void stop() throws InterruptedException {
		// Waits up to a minute for pending delayed tasks, so a scheduled teleport finishes before
		// the next test clears the folder.
		server.stop();
	}

	private static void delete(File file) {
		// Children are deleted first because File.delete fails on a folder that is not empty.
		// listFiles gives null for a plain file or a missing path, which ends the recursion.
		File[] children = file.listFiles();
		if(children != null) for(File child : children) delete(child);
		file.delete();
	}

	/** Starts a new server on the same folder, with Alex an operator. */
	private void start(String... worlds) throws Exception {
		// The old server stops first, so its pending tasks finish. The new server then constructs
		// a fresh iWarp that rereads warps.yml, which is how a restart is simulated.
		if(server != null) server.stop();
		output = new ByteArrayOutputStream();
		// Autoflush makes each println reach the buffer at once.
		server = new ConsoleServer(new PrintStream(output, true), worlds);
		// Operator status is what hasPermission checks in the console server. Bea is never made an
		// operator, so she is refused.
		server.type("op Alex");
	}

	/** Types the lines and returns what they printed at once. */
	private String type(String... lines) {
		// For example, if the buffer holds 120 characters, substring(120) keeps only what these
		// lines print. Output from delayed tasks arrives later and is not captured here.
		int from = output.toString().length();
		for(String line : lines) server.type(line);
		return output.toString().substring(from);
	}

	private void awaitOutput(String expected) throws InterruptedException {
		// Polls up to 200 times every 50 ms, about 10 seconds, which is well beyond the announced
		// 4-second wait. On failure, the assertion message shows the whole output.
		for(int i = 0; i < 200 && !output.toString().contains(expected); i++) Thread.sleep(50);
		assertTrue(output.toString(), output.toString().contains(expected));
	}

	@Test
	public void warpsOutliveARestart() throws Exception {
		start("world");
		type("Alex /setwarp spawn");
		start("world");
		// The list prints ", " after every name, including the last.
		assertEquals("[Alex] [iWarp] Warps: spawn, \n", type("Alex /warps"));
	}

	@Test
	public void setWarpSavesTheWarp() throws Exception {
		start("world");
		// The name typed as Spawn is reported and stored in lower case.
		assertEquals("[Alex] [iWarp] Warp spawn successfully saved!\n", type("Alex /setwarp Spawn"));
		assertTrue(Files.readString(new File("plugins/iWarp/warps.yml").toPath()).contains("spawn"));
	}

	@Test
	public void warpTeleportsAfterTheWait() throws Exception {
		start("world");
		// A yaw and pitch are set so that the check below also covers rotation.
		type("move Alex world 10 70 -5 90 12", "Alex /setwarp spawn", "move Alex world 0 64 0");
		assertEquals("[Alex] [iWarp] Start warping. You have to wait 4 seconds!\n", type("Alex /warp spawn"));
		awaitOutput("[Alex] [iWarp] You were teleported to warp spawn.");
		assertTrue(output.toString().contains("Alex is now in world at 10.0 70.0 -5.0 (yaw 90.0, pitch 12.0)"));
	}

	@Test
	public void warpsListsEveryWarp() throws Exception {
		start("world");
		type("Alex /setwarp spawn", "Alex /setwarp mine");
		assertEquals("[Alex] [iWarp] Warps: spawn, mine, \n", type("Alex /warps"));
	}

	@Test
	public void delWarpRemovesTheWarp() throws Exception {
		start("world");
		type("Alex /setwarp spawn", "Alex /setwarp mine");
		assertEquals("[Alex] [iWarp] Successfully deleted warp spawn\n", type("Alex /delwarp spawn"));
		assertEquals("[Alex] [iWarp] Warps: mine, \n", type("Alex /warps"));
		assertFalse(Files.readString(new File("plugins/iWarp/warps.yml").toPath()).contains("spawn"));
	}

	@Test
	public void setHomeSavesTheHome() throws Exception {
		start("world");
		assertEquals("[Alex] [iWarp] Home successfully saved!\n", type("Alex /sethome"));
	}

	@Test
	public void homeTeleportsAfterTheWait() throws Exception {
		// Two worlds are loaded so that landing in nether proves the home keeps its world.
		start("world", "nether");
		type("move Alex nether 1 2 3 45 -10", "Alex /sethome", "move Alex world 0 64 0");
		assertEquals("[Alex] [iWarp] Start teleporting. You have to wait 4 seconds!\n", type("Alex /home"));
		awaitOutput("[Alex] [iWarp] You were teleported to your home.");
		assertTrue(output.toString().contains("Alex is now in nether at 1.0 2.0 3.0 (yaw 45.0, pitch -10.0)"));
	}

	@Test
	public void everyCommandRefusesTheConsoleAndNonOperators() throws Exception {
		start("world");
		String[] commands = {"/setwarp a", "/warp a", "/warps", "/delwarp a", "/sethome", "/home"};
		for(String command : commands) {
			// A line that starts with the command itself runs as the console.
			assertEquals("[console] [iWarp] Error: Not a player\n", type(command));
			assertEquals("[Bea] [iWarp] You don't have the required permission!\n", type("Bea " + command));
		}
	}

	@Test
	public void warpCommandsWithoutANameShowTheirUsage() throws Exception {
		start("world");
		assertEquals("[Alex] [iWarp] Usage: /setwarp [name]\n"
				+ "[Alex] [iWarp] Usage: /warp [name]\n"
				+ "[Alex] [iWarp] Usage: /delwarp [name]\n", type("Alex /setwarp", "Alex /warp", "Alex /delwarp"));
	}

	@Test
	public void aWarpNameIsOneWarpInAnyCase() throws Exception {
		start("world");
		type("Alex /setwarp Spawn", "move Alex world 5 5 5", "Alex /setwarp SPAWN");
		assertEquals("[Alex] [iWarp] Warps: spawn, \n", type("Alex /warps"));
		assertEquals("[Alex] [iWarp] Start warping. You have to wait 4 seconds!\n", type("Alex /warp sPawn"));
		type("Alex /delwarp spawn");
		assertEquals("[Alex] [iWarp] Warps: \n", type("Alex /warps"));
	}

	@Test
	public void missingWarpsAndHomesAreReported() throws Exception {
		start("world");
		assertEquals("[Alex] [iWarp] The warp nowhere doesn't exist!\n", type("Alex /warp Nowhere"));
		assertEquals("[Alex] [iWarp] Your home doesn't exist! Create a home with /sethome\n", type("Alex /home"));
	}

	@Test
	public void aWorldNoLongerLoadedIsUnknown() throws Exception {
		start("world", "nether");
		type("move Alex nether 1 2 3", "Alex /setwarp deep", "Alex /sethome");
		// Only world is loaded after the restart, so the saved nether world is looked up and not
		// found.
		start("world");
		assertEquals("[Alex] [iWarp] Unknown world!\n[Alex] [iWarp] Unknown world!\n", type("Alex /warp deep", "Alex /home"));
	}
}
