package com.alvovex;

import com.alvovex.events.ModuleProjectileHit;

import java.io.File;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Plugin extends JavaPlugin {
    //The config file
    public FileConfiguration config;
    //The plugin's jar file, exposed publicly
    public File file;

    //Run when plugin was enabled
    @Override
    public void onEnable() {
        //Get the plugin file and store it in a public field
        file = getFile();
        //Register the commands to the class which will handle the commands
        getCommand("alvovex").setExecutor(new CommandListener(this));
        //Load the configs using the external Loader class.
        this.config = Loader.loadConfig(this);
        //Launch bStats stuff
        Loader.bStats(this);
        //Event registers
        getServer().getPluginManager().registerEvents(new ModuleProjectileHit(this), this);
        //Console Message
        Bukkit.getLogger().log(Level.INFO, "[AlvoVex] This plugin has been enabled!");

    }

    //Run when plugin was disabled
    @Override
    public void onDisable() {
        //Console Message
        Bukkit.getLogger().log(Level.INFO, "[AlvoVex] This plugin has been disabled!");
    }
}
