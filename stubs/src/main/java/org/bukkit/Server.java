// Stand-in for a Bukkit server, which no registry serves: the host's part and no more. Started with one
// plug-in's jar from a folder that becomes its root, it reads plugin.yml, creates and enables the plug-in,
// then reads console lines until `stop` or end of input:
//   <command> <args...>                   runs a plug-in command as the console, which holds every permission
//   as <player> <command> <args...>       runs it as a player who holds none
//   hit <PROJECTILE> <world> [<TARGET>]   fires that projectile's hit on a player (or the entity type named)
//                                         in that world, and prints the damage after the listeners ran
//   stop                                  disables the plug-in and ends
// Every reply and log line goes to standard output.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final File root;
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println(message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    public Server(File root) {
        this.root = root;
    }

    /** Usage: java -jar bukkit-stand-in.jar &lt;part's jar&gt;, from the folder that is to be the server's root. */
    public static void main(String[] args) throws Exception {
        new Server(new File(".")).run(new File(args[0]), new BufferedReader(new InputStreamReader(System.in)));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public File getPluginsFolder() {
        return new File(root, "plugins");
    }

    /** Enables the plug-in, runs console lines until `stop` or end of input, then disables it. */
    public void run(File pluginFile, BufferedReader input) throws Exception {
        JavaPlugin plugin = JavaPlugin.load(this, pluginFile);
        plugin.onEnable();
        String line;
        while ((line = input.readLine()) != null && !line.trim().equals("stop")) {
            String[] words = line.trim().split("\\s+");
            try {
                if (words[0].equals("as") && words.length > 2) {
                    dispatch(plugin, new Person(words[1], () -> "world"), Arrays.copyOfRange(words, 2, words.length));
                } else if (words[0].equals("hit") && words.length > 2) {
                    hit(words);
                } else if (!words[0].isEmpty()) {
                    dispatch(plugin, console, words);
                }
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
            }
        }
        plugin.onDisable();
    }

    private void dispatch(JavaPlugin plugin, CommandSender sender, String[] words) {
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null) {
            System.out.println("Unknown command: " + words[0]);
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    private void hit(String[] words) throws ReflectiveOperationException {
        World world = () -> words[2];
        EntityType targetType = words.length > 3 ? EntityType.valueOf(words[3].toUpperCase()) : EntityType.PLAYER;
        Entity target = targetType == EntityType.PLAYER ? new Person("steve", world) : new Thing(targetType, world);
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(new Thing(EntityType.valueOf(words[1].toUpperCase()), world), target, 1.0);
        pluginManager.callEvent(event);
        System.out.println("damage: " + event.getDamage());
    }

    private static class Thing implements Entity {
        private final EntityType type;
        private final World world;

        Thing(EntityType type, World world) {
            this.type = type;
            this.world = world;
        }

        @Override
        public EntityType getType() {
            return type;
        }

        @Override
        public World getWorld() {
            return world;
        }
    }

    /** A player who holds no permission; what is sent to them is printed with their name. */
    private static class Person extends Thing implements Player {
        private final String name;

        Person(String name, World world) {
            super(EntityType.PLAYER, world);
            this.name = name;
        }

        @Override
        public void sendMessage(String message) {
            System.out.println("[" + name + "] " + message);
        }

        @Override
        public boolean hasPermission(String node) {
            return false;
        }
    }
}
