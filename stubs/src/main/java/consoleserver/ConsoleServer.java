// Stand-in for the game server that loads iWarp, which is not rebuilt here: a console that holds the
// named worlds and the players, loads the plug-in as a server does, runs the lines typed on standard
// input and the plug-in's delayed tasks on the server's timer, and prints what the players and the
// console are told.
package consoleserver;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {

	public final Map<String, World> worlds = new HashMap<>();
	public final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, ConsolePlayer> players = new HashMap<>();
	private final ScheduledThreadPoolExecutor tasks = new ScheduledThreadPoolExecutor(1);
	private final AtomicInteger taskIds = new AtomicInteger();
	public final BukkitScheduler scheduler = new BukkitScheduler() {
		public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
			// Tasks run on one executor thread apart from the thread that types lines, unlike
			// Bukkit, whose sync tasks run on the main server thread. A task's exception is
			// printed to the console output.
			tasks.schedule(() -> {
				try {
					task.run();
				} catch(RuntimeException e) {
					print("console", "Error in a task: " + e);
				}
			}, delay * 50, TimeUnit.MILLISECONDS);
			return taskIds.incrementAndGet();
		}
	};
	private final PrintStream out;
	private final CommandSender console;
	private final World spawn;

	/** Loads the worlds, then the plug-in that plugin.yml names, and enables it. */
	public ConsoleServer(PrintStream out, String... worldNames) throws ReflectiveOperationException {
		this.out = out;
		console = message -> print("console", message);
		for(String name : worldNames) worlds.put(name, () -> name);
		spawn = worlds.get(worldNames[0]);
		Bukkit.setServer(this);
		Map<String, Object> description = new Yaml().load(ConsoleServer.class.getResourceAsStream("/plugin.yml"));
		for(Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put(name.toString(), new PluginCommand(name.toString()));
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	/** One console line: "[player] /command args", "op player" or "move player world x y z [yaw pitch]". */
	public void type(String line) {
		String[] words = line.trim().split("\\s+");
		if(words[0].startsWith("/")) {
			run(console, words, 0);
		} else if(words.length > 1 && words[1].startsWith("/")) {
			run(player(words[0]), words, 1);
		} else if(words[0].equals("op") && words.length == 2) {
			player(words[1]).op = true;
		} else if(words[0].equals("move") && (words.length == 6 || words.length == 8)) {
			World world = worlds.get(words[2]);
			if(world == null) print("console", "Unknown world " + words[2]);
			else player(words[1]).location = new Location(world, Double.parseDouble(words[3]), Double.parseDouble(words[4]),
					Double.parseDouble(words[5]), words.length == 8 ? Float.parseFloat(words[6]) : 0, words.length == 8 ? Float.parseFloat(words[7]) : 0);
		} else if(!line.isBlank()) {
			print("console", "Unknown line: " + line);
		}
	}

	private void run(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1);
		PluginCommand command = commands.get(label.toLowerCase());
		if(command == null) sender.sendMessage("Unknown command /" + label);
		else command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
	}

	private ConsolePlayer player(String name) {
		return players.computeIfAbsent(name, ConsolePlayer::new);
	}

	private void print(String to, String message) {
		out.println("[" + to + "] " + message.replaceAll("\u00A7.", ""));
	}

	/** Waits for the delayed tasks still pending, then stops. */
	public void stop() throws InterruptedException {
		tasks.shutdown();
		tasks.awaitTermination(1, TimeUnit.MINUTES);
	}

	public static void main(String[] args) throws Exception {
		ConsoleServer server = new ConsoleServer(System.out, args.length > 0 ? args : new String[] {"world"});
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null; ) {
			try {
				server.type(line);
			} catch(RuntimeException e) {
				server.print("console", "Error: " + e);
			}
		}
		server.stop();
	}

	private class ConsolePlayer implements Player {

		private final String name;
		private Location location = new Location(spawn, 0, 64, 0, 0, 0);
		private boolean op;

		ConsolePlayer(String name) {
			this.name = name;
		}

		public void sendMessage(String message) { print(name, message); }
		public String getName() { return name; }
		/**
		 * Any permission node is granted exactly when the player is an operator, unlike Bukkit,
		 * where permissions can be given or withheld apart from operator status.
		 */
		public boolean hasPermission(String permission) { return op; }
		public Location getLocation() { return location; }
		public World getWorld() { return location.getWorld(); }

		public boolean teleport(Location to) {
			location = to;
			out.println(name + " is now in " + to.getWorld().getName() + " at " + to.getX() + " " + to.getY() + " " + to.getZ()
					+ " (yaw " + to.getYaw() + ", pitch " + to.getPitch() + ")");
			return true;
		}
	}
}
