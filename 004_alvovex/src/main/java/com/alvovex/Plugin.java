/*
 * Seeds config.yml with default settings and message templates, then answers the alvovex command
 * by flipping boolean keys or editing a list of world names. All state lives in one
 * FileConfiguration reached through the public config field, and the listener built in onEnable is
 * handed this plugin instance. Replies are built from config templates: placeholders such as
 * $on-off and $module are swapped with plain String.replace, then & colour codes are translated.
 * Dispatch depends first on the argument count, and then on the first and second arguments.
 */
package com.alvovex;

import com.alvovex.events.ModuleProjectileHit;

import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Registers the projectile listener, sets config defaults, and handles /alvovex
 * toggles, each saved to config.yml right away.
 */
public class Plugin extends JavaPlugin {
	/**
	 * Captured once when the plugin object is constructed, so every read and set in this class
	 * goes through the same reference.
	 */
	public FileConfiguration config = this.getConfig();
	
	@Override
	public void onEnable() {
		// The listener receives this plugin, which gives it access to the public config field.
		this.getServer().getPluginManager().registerEvents(new ModuleProjectileHit(this), this);        
        // addDefault only supplies a value when the loaded file lacks that key, so values already
        // in config.yml take precedence.
        config.addDefault("enabled", true);
        config.addDefault("snowball", true);
        config.addDefault("egg", true);
        config.addDefault("enderpearl", true);
        config.addDefault("no-permission", "&cYou don't have permission to do this!");
        // Both $module and $on-off are filled by onCommand, for example as "snowball" and "off".
        config.addDefault("toggle-module", "&aToggled $module knockback $on-off. You can also toggle $module knockback through the config.yml file.");
        config.addDefault("toggle-plugin", "&aToggled this plugin $on-off. You can also toggle the plugin through the config.yml file.");
        config.addDefault("toggle-cross-world", "&aToggled cross world support $on-off. You can also toggle cross world support through the config.yml file.");
        config.addDefault("add-remove-world", "&aYour world has been $added-removed from the enabled worlds list. You can also edit this in the config.yml file.");
        config.addDefault("unknown-action", "&cUknown action. Type /pkb help for help.");
        config.addDefault("cross-world", true);
        // The empty array default is read back later as a string list through getStringList.
        config.addDefault("worlds-enabled", new String[0]);
        // copyDefaults(true) merges the defaults into the live config so the next saveConfig
        // writes them out. saveDefaultConfig writes the bundled config.yml only when no file
        // exists yet.
        config.options().copyDefaults(true);
        saveDefaultConfig();

        Bukkit.getLogger().log(Level.INFO, "AlvoVex has been enabled!");
	}
	
	@Override
	public void onDisable() {
		Bukkit.getLogger().log(Level.INFO, "AlvoVex has been disabled!");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	  // Any other command name falls through to return false, which Bukkit treats as a usage
	  // failure.
	  if (cmd.getName().equalsIgnoreCase("alvovex")) {
		  // Single-word actions each check their own permission before touching the config.
		  if (args.length == 1) {
			  if (args[0].equalsIgnoreCase("toggle")) {
				  if (sender.hasPermission("alvovex.toggle")) {
					  // The reply is sent before the flip and names the new state. If enabled is
					  // true, the message says "off", then the key becomes false and is saved.
					  if (config.getBoolean("enabled")) {
						  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("toggle-plugin").replace("$on-off", "off")));
						  config.set("enabled", false);
						  saveConfig();
					  } else {
						  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("toggle-plugin").replace("$on-off", "on")));
						  config.set("enabled", true);
						  saveConfig();
					  }
				  } else {
					  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("no-permission")));
				  }
			  } else if (args[0].equalsIgnoreCase("snowball")) {
				  if (sender.hasPermission("alvovex.snowball")) {
					  if (config.getBoolean("snowball")) {
						  // $on-off is replaced first, then $module, so the template can hold both
						  // in any order.
						  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("toggle-module").replace("$on-off", "off").replace("$module", "snowball")));
						  config.set("snowball", false);
						  saveConfig();
					  } else {
						  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("toggle-module").replace("$on-off", "on").replace("$module", "snowball")));
						  config.set("snowball", true);
						  saveConfig();
					  }
				  } else {
					  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("no-permission")));
				  }
			  } else if (args[0].equalsIgnoreCase("egg")) {
				  if (sender.hasPermission("alvovex.egg")) {
					  if (config.getBoolean("egg")) {
						  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("toggle-module").replace("$on-off", "off").replace("$module", "egg")));
						  config.set("egg", false);
						  saveConfig();
					  } else {
						  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("toggle-module").replace("$on-off", "on").replace("$module", "egg")));
						  config.set("egg", true);
						  saveConfig();
					  }
				  } else {
					  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("no-permission")));
				  }
			  } else if (args[0].equalsIgnoreCase("enderpearl")) {
				  if (sender.hasPermission("alvovex.enderpearl")) {
					  if (config.getBoolean("enderpearl")) {
						  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("toggle-module").replace("$on-off", "off").replace("$module", "enderpearl")));
						  config.set("enderpearl", false);
						  saveConfig();
					  } else {
						  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("toggle-module").replace("$on-off", "on").replace("$module", "enderpearl")));
						  config.set("enderpearl", true);
						  saveConfig();
					  }
				  } else {
					  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("no-permission")));
				  }
			  } else if (args[0].equalsIgnoreCase("help")) {
				  if (sender.hasPermission("alvovex.help")) {
					  sender.sendMessage(ChatColor.AQUA + "Type /pkb then the action you want:");
					  sender.sendMessage(ChatColor.GREEN + "/pkb toggle - toggles the plugin functionality");
					  sender.sendMessage(ChatColor.GREEN + "/pkb snowball - toggles snowball knockback");
					  sender.sendMessage(ChatColor.GREEN + "/pkb egg - toggles egg knockback");
					  sender.sendMessage(ChatColor.GREEN + "/pkb enderpearl - toggles enderpearl knockback");
					  sender.sendMessage(ChatColor.AQUA + "All of this can also be toggled through the config.yml file.");
				  } else {
					  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("no-permission")));
				  }
			  } else {
				  // An unrecognised single word gets unknown-action only for holders of
				  // alvovex.help. Everyone else gets no-permission.
				  if (sender.hasPermission("alvovex.help")) {
					  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("unknown-action")));
				  } else {
					  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("no-permission")));
				  }
			  }
		  } else if (args.length > 1) {
			  // Every multi-word form is gated by alvovex.worlds before the subcommand is checked,
			  // so "cross-world foo" without the permission yields no-permission.
			  if (sender.hasPermission("alvovex.worlds")) {
				  if (args[0].equalsIgnoreCase("cross-world")) {
					  // Arguments after "toggle" are ignored. For example, "cross-world toggle x"
					  // still flips the setting.
					  if (args[1].equalsIgnoreCase("toggle")) {
						  if (config.getBoolean("cross-world")) {
							  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("toggle-cross-world").replace("$on-off", "off")));
							  config.set("cross-world", false);
							  saveConfig();
						  } else {
							  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("toggle-cross-world").replace("$on-off", "on")));
							  config.set("cross-world", true);
							  saveConfig();
						  }
					  } else if (args[1].equalsIgnoreCase("add")) {
						  // Exactly three arguments are required, as in "cross-world add
						  // world_nether". Two or four arguments get unknown-action.
						  if (args.length == 3) {
							  List<String> worlds = config.getStringList("worlds-enabled");
							  // contains uses exact, case-sensitive matching, so "World" and
							  // "world" would be stored as separate entries. The name is not
							  // checked against loaded worlds.
							  if (worlds.contains(args[2])) {
								  sender.sendMessage(ChatColor.RED + "That world is already listed in the enabled worlds.");
							  } else {
								  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("add-remove-world").replace("$added-removed", "added")));
								  worlds.add(args[2]);
								  // The edited list is written back with set so that saveConfig
								  // persists it.
								  config.set("worlds-enabled", worlds);
								  saveConfig();
							  }
						  } else {
							  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("unknown-action")));
						  }
					  } else if (args[1].equalsIgnoreCase("remove")) {
						  if (args.length == 3) {
							  List<String> worlds = config.getStringList("worlds-enabled");
							  // Only names already in the list can be removed. Anything else gets
							  // the red error instead of the template.
							  if (worlds.contains(args[2])) {
								  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("add-remove-world").replace("$added-removed", "removed")));
								  // indexOf finds the first match, so a name listed twice in the
								  // file loses only one copy per command.
								  worlds.remove(worlds.indexOf(args[2]));
								  config.set("worlds-enabled", worlds);
								  saveConfig();
							  } else {
								  sender.sendMessage(ChatColor.RED + "This world has not been enabled, thus it couldn't be removed from the worlds list.");
							  }
						  } else {
							  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("unknown-action")));
						  }
					  } else {
						  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("unknown-action")));
					  }
				  } else {
					  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("unknown-action")));
				  }
			  } else {
				  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("no-permission")));
			  }
		  } else {
			  // With zero arguments, players holding the help permission are pointed to the help
			  // action.
			  if (sender.hasPermission("alvovex.help")) {
				  sender.sendMessage(ChatColor.RED + "Type /pkb help for help.");
			  } else {
				  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("no-permission")));
			  }
		  }
		  // Returning true for every alvovex invocation stops Bukkit from printing the usage text,
		  // even after an error reply.
		  return true;
	  }
	  return false; 
	}
}
