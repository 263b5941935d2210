/*
 * Enables the plugin by registering the projectile-hit listener and the /alvovex executor, then
 * loading the config into the public config field that CommandListener reads on each command.
 * Disabling only logs a message.
 */
package com.alvovex;

import com.alvovex.events.ModuleProjectileHit;

import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Plugin extends JavaPlugin {

    public FileConfiguration config;

    public void onEnable() {
        getServer().getPluginManager().registerEvents(new ModuleProjectileHit(this), this);
        getCommand("alvovex").setExecutor(new CommandListener(this));
        config = ConfigLoader.loadConfig(this);

        Bukkit.getLogger().log(Level.INFO, "AlvoVex has been enabled!");
    }

    public void onDisable() {
        Bukkit.getLogger().log(Level.INFO, "AlvoVex has been disabled!");
    }
}
