// Stand-in for the Bukkit API class of this name, which no registry serves: only what AlvoVex calls, and the
// loading of a plug-in from its jar (or classes folder) by its plugin.yml, which the stand-in server does.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements CommandExecutor {
    // What the plug-in being loaded is given before its own field initializers run.
    private static Server nextServer;
    private static File nextFile;
    private static URLClassLoader nextLoader;
    private static Map<String, Object> nextDescription;

    private final Server server;
    private final File file;
    private final URLClassLoader loader;
    private final File configFile;
    private final List<PluginCommand> commands = new ArrayList<>();
    private FileConfiguration config;

    @SuppressWarnings("unchecked")
    protected JavaPlugin() {
        server = nextServer;
        file = nextFile;
        loader = nextLoader;
        configFile = new File(server.getPluginsFolder(), nextDescription.get("name") + File.separator + "config.yml");
        ((Map<String, Map<String, Object>>) nextDescription.get("commands")).forEach((name, details) ->
                commands.add(new PluginCommand(name, (List<String>) details.getOrDefault("aliases", List.of()), this)));
    }

    /** Reads plugin.yml from the plug-in's jar or classes folder and creates its main class. */
    public static JavaPlugin load(Server server, File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, JavaPlugin.class.getClassLoader());
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            nextDescription = new Yaml().load(in);
        }
        nextServer = server;
        nextFile = file;
        nextLoader = loader;
        return (JavaPlugin) loader.loadClass((String) nextDescription.get("main")).getDeclaredConstructor().newInstance();
    }

    public Server getServer() {
        return server;
    }

    protected File getFile() {
        return file;
    }

    /** The command of that name or alias from plugin.yml, or null. */
    public PluginCommand getCommand(String name) {
        return commands.stream().filter(command -> command.answersTo(name)).findFirst().orElse(null);
    }

    /** Loads plugins/&lt;name&gt;/config.yml when it exists, on the first call. */
    public FileConfiguration getConfig() {
        if (config == null) {
            config = new FileConfiguration();
            try {
                config.load(configFile);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Copies the jar's config.yml to plugins/&lt;name&gt;/config.yml only when no file is there. */
    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            configFile.getParentFile().mkdirs();
            try (InputStream in = loader.findResource("config.yml").openStream()) {
                Files.copy(in, configFile.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
