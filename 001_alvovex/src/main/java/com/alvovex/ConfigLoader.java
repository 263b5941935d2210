/*
 * Registers defaults for the plugin's toggles, reply templates, cross-world flag and world list on
 * the plugin's config, then returns that config for the plugin to keep in its field.
 */
package com.alvovex;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigLoader {

    public static FileConfiguration loadConfig(Plugin plugin) {

        FileConfiguration config = plugin.getConfig();

        config.addDefault("enabled", true);
        config.addDefault("snowball", true);
        config.addDefault("egg", true);
        config.addDefault("enderpearl", true);

        config.addDefault("no-permission", "&cYou don't have permission to do this!");
        config.addDefault("toggle-module", "&aToggled $module knockback $on-off. You can also toggle $module knockback through the config.yml file.");
        config.addDefault("toggle-plugin", "&aToggled this plugin $on-off. You can also toggle the plugin through the config.yml file.");
        config.addDefault("toggle-cross-world", "&aToggled cross world support $on-off. You can also toggle cross world support through the config.yml file.");
        config.addDefault("add-remove-world", "&aYour world has been $added-removed from the enabled worlds list. You can also edit this in the config.yml file.");
        config.addDefault("unknown-action", "&cUknown action. Type /pkb help for help.");

        config.addDefault("cross-world", true);
        config.addDefault("worlds-enabled", new String[0]);

        // copyDefaults(true) copies each registered default that the loaded file lacks into the
        // live config, so later reads find it and the next saveConfig writes it out.
        config.options().copyDefaults(true);

        // saveDefaultConfig writes the bundled config.yml only when the data folder has none,
        // leaving an edited file untouched.
        plugin.saveDefaultConfig();

        return config;
    }
}
