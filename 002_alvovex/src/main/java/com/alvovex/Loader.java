package com.alvovex;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.bstats.bukkit.Metrics;
import org.bukkit.configuration.file.FileConfiguration;

//Loader that keeps config and metrics setup out of Plugin.java
public class Loader {
    /**
     * Defaults registered here are what getString and getBoolean fall back to, so the command
     * messages resolve even when config.yml lacks a key.
     */
    public static FileConfiguration loadConfig(Plugin plugin) {
        FileConfiguration config = plugin.getConfig();
        //Setting some default stuff incase they don't exist in the config
        //Module & plugin toggles
        config.addDefault("enabled", true);
        config.addDefault("snowball", true);
        config.addDefault("egg", true);
        config.addDefault("enderpearl", true);
        //Messages for commands
        config.addDefault("no-permission", "&c You don't have permission to do this!");
        config.addDefault("toggle-module", "&a Toggled $module knockback $on-off. You can also toggle $module knockback through the config.yml file.");
        config.addDefault("toggle-plugin", "&a Toggled this plugin $on-off. You can also toggle the plugin through the config.yml file.");
        config.addDefault("toggle-cross-world", "&aToggled cross world support $on-off. You can also toggle cross world support through the config.yml file.");
        config.addDefault("add-remove-world", "&aYour world has been $added-removed from the enabled worlds list. You can also edit this in the config.yml file.");
        config.addDefault("unknown-action", "&cUknown action. Type /pkb help for help.");
        //Worlds enabled
        config.addDefault("cross-world", true);
        config.addDefault("worlds-enabled", new ArrayList<String>());
        //Updater
        config.addDefault("updater", true);
        //bStats server IP chart, off until the server owner turns it on
        config.addDefault("send-server-ip", false);

        //Some other config stuff
        config.options().copyDefaults(true);
        // This copies the bundled config.yml only when no file exists yet, so existing server
        // settings are never overwritten.
        plugin.saveDefaultConfig();
        //Return the config to the main class
        return config;
    }


    //Sets up bStats, with a chart reporting the server's public IP only when send-server-ip is on
    public static void bStats(Plugin plugin) {
        Metrics metrics = new Metrics(plugin);
        if (!plugin.config.getBoolean("send-server-ip")) {
            return;
        }

        metrics.addCustomChart(new Metrics.SimplePie("server_ip", new Callable<String>() {
            @Override
            public String call() throws Exception {
                // Only IOException is mapped here, to the literal text "null". Other exceptions
                // thrown by getIp propagate out of call().
                try {
                    return getIp();
                } catch (IOException ex) {
                    return "null";
                }
            }
        }));
    }

    //Fetches the server's public IP as plain text
    public static String getIp() throws IOException {
        URL url = new URL("https://api.ipify.org");
        try (Scanner scanner = new Scanner(url.openStream(), "UTF-8")) {
            // Delimiting on start-of-input makes next() return the whole response body as one token.
            // An empty body makes next() throw NoSuchElementException rather than IOException.
            scanner.useDelimiter("\\A");
            return scanner.next();
        }
    }
}
