/*
 * Registers the hit listener, seeds config defaults and handles the alvovex command, which flips
 * one boolean config key per call. Each toggle reads the key's current value and sends the sender
 * a message naming the new state. It then writes the opposite value and saves the file. The
 * listener reads the same config object, so a toggle applies on the next hit. Message templates
 * come from config and use '&' colour codes, which are translated when sent.
 */
package com.alvovex;

import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Plugin extends JavaPlugin {
	/**
	 * Fetched when the plugin object is built; onCommand writes to it and the listener reads from
	 * it.
	 */
	public FileConfiguration config = this.getConfig();
	
	public void onEnable() {
		this.getServer().getPluginManager().registerEvents(new EventListener(this), this);
		
		config.addDefault("enabled", true);
		config.addDefault("snowball", true);
		config.addDefault("egg", true);
		config.addDefault("enderpearl", true);
		config.addDefault("no-permission", "&cYou don't have permission to do this!");
		config.addDefault("toggle-module", "&aToggled $module knockback $on-off. You can also toggle $module knockback through the config.yml file.");
		config.addDefault("toggle-plugin", "&aToggled this plugin $on-off. You can also toggle the plugin through the config.yml file.");
		// copyDefaults makes the added defaults count as real values, so saving writes them to
		// config.yml; saveDefaultConfig copies the bundled file only when none exists yet.
		config.options().copyDefaults(true);
		saveDefaultConfig();
		Bukkit.getLogger().log(Level.INFO, "AlvoVex has been enabled!");
	}
	
	public void onDisable() {
		Bukkit.getLogger().log(Level.INFO, "AlvoVex has been disabled!");
	}
	
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("alvovex")) {
			// With any argument count other than one, the sender gets the help hint. A single word
			// that matches no branch sends nothing but still returns true.
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("toggle")) {
					if (sender.hasPermission("alvovex.toggle")) {
						if (config.getBoolean("enabled")) {
							// The reply names the new state: when enabled is currently true, the
							// message says off and the key is then set to false.
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("toggle-plugin").replace("$on-off", "off")));
							config.set("enabled", false);
							// Saving right after the set keeps config.yml in step, so the toggle
							// survives a restart.
							saveConfig();
						}
						else {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("toggle-plugin").replace("$on-off", "on")));
							config.set("enabled", true);
							saveConfig();
						}
					}
					else {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("no-permission")));
					}
				}
				else if (args[0].equalsIgnoreCase("snowball")) {
					if (sender.hasPermission("alvovex.snowball")) {
						if (config.getBoolean("snowball")) {
							// With the default template, "&aToggled $module knockback $on-off."
							// becomes "Toggled snowball knockback off." in green.
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("toggle-module").replace("$on-off", "off").replace("$module", "snowball")));
							config.set("snowball", false);
							saveConfig();
						}
						else {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("toggle-module").replace("$on-off", "on").replace("$module", "snowball")));
							config.set("snowball", true);
							saveConfig();
						}
					}
					else {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("no-permission")));
					}
				}
				else if (args[0].equalsIgnoreCase("egg")) {
					if (sender.hasPermission("alvovex.egg")) {
						if (config.getBoolean("egg")) {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("toggle-module").replace("$on-off", "off").replace("$module", "egg")));
							config.set("egg", false);
							saveConfig();
						}
						else {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("toggle-module").replace("$on-off", "on").replace("$module", "egg")));
							config.set("egg", true);
							saveConfig();
						}
					}
					else {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("no-permission")));
					}
				}
				else if (args[0].equalsIgnoreCase("enderpearl")) {
					if (sender.hasPermission("alvovex.enderpearl")) {
						if (config.getBoolean("enderpearl")) {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("toggle-module").replace("$on-off", "off").replace("$module", "enderpearl")));
							config.set("enderpearl", false);
							saveConfig();
						}
						else {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("toggle-module").replace("$on-off", "on").replace("$module", "enderpearl")));
							config.set("enderpearl", true);
							saveConfig();
						}
					}
					else {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("no-permission")));
					}
				}
				else if (args[0].equalsIgnoreCase("help")) {
					if (sender.hasPermission("alvovex.help")) {
						sender.sendMessage(ChatColor.AQUA + "Type /pkb then the action you want:");
						sender.sendMessage(ChatColor.GREEN + "/pkb toggle - toggles the plugin functionality");
						sender.sendMessage(ChatColor.GREEN + "/pkb snowball - toggles snowball knockback");
						sender.sendMessage(ChatColor.GREEN + "/pkb egg - toggles egg knockback");
						sender.sendMessage(ChatColor.GREEN + "/pkb enderpearl - toggles enderpearl knockback");
						sender.sendMessage(ChatColor.AQUA + "All of this can also be toggled through the config.yml file.");
					}
					else {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("no-permission")));
					}
				}
			}
			else {
				// Even the hint that help exists requires the help permission. Senders without it
				// get the no-permission message.
				if (sender.hasPermission("alvovex.help")) {
					sender.sendMessage(ChatColor.RED + "Type /pkb help for help.");
				}
				else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("no-permission")));
				}
			}
			// Returning true tells Bukkit the command was handled, so it does not print usage
			// text. False is returned only for other command names.
			return true;
        }
        else {
            return false;
        }
    }
	
}
