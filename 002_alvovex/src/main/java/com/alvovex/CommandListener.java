package com.alvovex;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandListener implements CommandExecutor {

    //The plugin instance
    private Plugin plugin;

    /**
     * The config is read through this plugin on every command, not copied here, so edits made by
     * the toggles are seen at once and the executor can be built before the config is loaded.
     */
    public CommandListener(Plugin plugin) {
        this.plugin = plugin;
    }

    //Main method, handle all commands
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        //If the command is alvovex
        if (cmd.getName().equalsIgnoreCase("alvovex")) {
            //If the command has exactly one argument
            if (args.length == 1) {
                //If the first argument is toggle
                if (args[0].equalsIgnoreCase("toggle")) {
                    //If the user has permission do stuff
                    if (sender.hasPermission("alvovex.toggle.plugin")) {
                        //If the plugin is enabled, disable it
                        if (plugin.config.getBoolean("enabled")) {
                            //If the plugin is enabled, then disable it
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("toggle-plugin").replace("$on-off", "off")));
                            //Set the key in the config to false
                            plugin.config.set("enabled", false);
                            //Save the config
                            plugin.saveConfig();
                        } else {
                            //If it's disabled then enable it
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("toggle-plugin").replace("$on-off", "on")));
                            //Set the key in the config to true
                            plugin.config.set("enabled", true);
                            //Save the config
                            plugin.saveConfig();
                        }
                    } else {
                        //If the user didn't have permission, notify him / her with no-permission key from config.yml
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("no-permission")));
                    }

                    //if the first argument was snowball etc. do the code. This is commented on snowball so that anyone can understand this
                } else if (args[0].equalsIgnoreCase("snowball")) {
                    //If the client has permission to do stuff
                    if (sender.hasPermission("alvovex.toggle.snowball")) {
                        //If the module is enabled, disable it
                        if (plugin.config.getBoolean("snowball")) {
                            //If the module is enabled, disable it
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("toggle-module").replace("$on-off", "off").replace("$module", "snowball")));
                            //set the config's set value to false
                            plugin.config.set("snowball", false);
                            //save the config
                            plugin.saveConfig();
                        } else {
                            //if the module was disabled, then enable it
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("toggle-module").replace("$on-off", "on").replace("$module", "snowball")));
                            //set the config's key value to true
                            plugin.config.set("snowball", true);
                            //save the config
                            plugin.saveConfig();
                        }
                        //if the user didn't have permission
                    } else {
                        //send the user no permission message from the config.yml
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("no-permission")));
                    }
                    //if type was egg
                } else if (args[0].equalsIgnoreCase("egg")) {
                    //If the client has permission to do stuff
                    if (sender.hasPermission("alvovex.toggle.egg")) {
                        //If the module is enabled, disable it
                        if (plugin.config.getBoolean("egg")) {
                            // The egg and enderpearl branches repeat the snowball pattern. The
                            // config key, the permission suffix and the $module text must all stay
                            // the same word.
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("toggle-module").replace("$on-off", "off").replace("$module", "egg")));
                            plugin.config.set("egg", false);
                            plugin.saveConfig();
                        } else {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("toggle-module").replace("$on-off", "on").replace("$module", "egg")));
                            plugin.config.set("egg", true);
                            plugin.saveConfig();
                        }
                    } else {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("no-permission")));
                    }
                    //if type was enderpearl
                } else if (args[0].equalsIgnoreCase("enderpearl")) {
                    //If the client has permission to do stuff
                    if (sender.hasPermission("alvovex.toggle.enderpearl")) {
                        //If the module is enabled then disable it
                        if (plugin.config.getBoolean("enderpearl")) {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("toggle-module").replace("$on-off", "off").replace("$module", "enderpearl")));
                            plugin.config.set("enderpearl", false);
                            plugin.saveConfig();
                        } else {
                            //If it was disabled then enable it
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("toggle-module").replace("$on-off", "on").replace("$module", "enderpearl")));
                            plugin.config.set("enderpearl", true);
                            plugin.saveConfig();
                        }
                    } else {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("no-permission")));
                    }
                    //If the command was help read below
                } else if (args[0].equalsIgnoreCase("help")) {
                    if (sender.hasPermission("alvovex.help")) {
                        // The version shown here and in the no-argument reply is fixed text and is
                        // not read from the plugin description.
                        sender.sendMessage(ChatColor.AQUA + "You are running AlvoVex version 1.8! Commands:");
                        sender.sendMessage(ChatColor.GREEN + "/pkb toggle - toggles the plugin functionality");
                        sender.sendMessage(ChatColor.GREEN + "/pkb snowball - toggles snowball knockback");
                        sender.sendMessage(ChatColor.GREEN + "/pkb egg - toggles egg knockback");
                        sender.sendMessage(ChatColor.GREEN + "/pkb enderpearl - toggles enderpearl knockback");
                        sender.sendMessage(ChatColor.GREEN + "/pkb cross-world toggle - toggles if the plugin manages all worlds");
                        sender.sendMessage(ChatColor.GREEN + "/pkb worlds add world  - add the specified world to the enabled worlds");
                        sender.sendMessage(ChatColor.GREEN + "/pkb worlds remove world - remove the specified world from the enabled worlds");
                        sender.sendMessage(ChatColor.AQUA + "All of this can also be toggled through the config.yml file.");
                    } else {
                        //Send the no-permission message if the user didn't have permission
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("no-permission")));
                    }
                } else {
                    // An unknown single argument needs the help permission to get the
                    // unknown-action reply. Without it the sender gets no-permission instead.
                    if (sender.hasPermission("alvovex.help")) {
                        //Send the unknown-action message if the user gave the command something that didn't exist.
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("unknown-action")));
                    } else {
                        //Send the no-permission message if the user didn't have permission
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("no-permission")));
                    }
                }
            } else if (args.length > 1) {
                // Permission is checked before the arguments are parsed. A sender without it gets
                // no-permission even for a misspelled action.
                if (sender.hasPermission("alvovex.worlds")) {
                    if (args[0].equalsIgnoreCase("cross-world")) {
                        // Only the second argument is inspected, so "cross-world toggle extra"
                        // still toggles.
                        if (args[1].equalsIgnoreCase("toggle")) {
                            if (plugin.config.getBoolean("cross-world")) {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("toggle-cross-world").replace("$on-off", "off")));
                                plugin.config.set("cross-world", false);
                                plugin.saveConfig();
                            } else {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("toggle-cross-world").replace("$on-off", "on")));
                                plugin.config.set("cross-world", true);
                                plugin.saveConfig();
                            }
                        } else {
                            //Send the unknown-action message when the user sends an unknown action.
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("unknown-action")));
                        }
                    } else if (args[0].equalsIgnoreCase("worlds")) {
                        if (args[1].equalsIgnoreCase("add")) {
                            // Add and remove need exactly three arguments, so a world name
                            // containing spaces cannot be given.
                            if (args.length == 3) {
                                List<String> worlds = plugin.config.getStringList("worlds-enabled");
                                // Action words match without case, but world names match
                                // case-sensitively. "World" and "world" are separate entries, and
                                // the name is stored as typed.
                                if (worlds.contains(args[2])) {
                                    sender.sendMessage(ChatColor.RED + "That world is already listed in the enabled worlds.");
                                } else {
                                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("add-remove-world").replace("$added-removed", "added")));
                                    worlds.add(args[2]);
                                    plugin.config.set("worlds-enabled", worlds);
                                    plugin.saveConfig();
                                }
                            } else {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("unknown-action")));
                            }
                        } else if (args[1].equalsIgnoreCase("remove")) {
                            if (args.length == 3) {
                                List<String> worlds = plugin.config.getStringList("worlds-enabled");
                                // The world name is not checked against loaded worlds. Any string
                                // can be added, and only listed strings can be removed.
                                if (worlds.contains(args[2])) {
                                    //Notify the user that the world has been removed from the enabled worlds list
                                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("add-remove-world").replace("$added-removed", "removed")));
                                    //Remove the typed world from the enabled worlds by its index
                                    worlds.remove(worlds.indexOf(args[2]));
                                    //Replace the old list with the new one
                                    //Save the config
                                    plugin.config.set("worlds-enabled", worlds);
                                    plugin.saveConfig();
                                } else {
                                    //Notify the user that the world isn't in the enabled worlds list
                                    sender.sendMessage(ChatColor.RED + "This world has not been enabled, thus it couldn't be removed from the worlds list.");
                                }
                            } else {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("unknown-action")));
                            }
                        } else {
                            //Send the unknown-action message if the user sends a bad command
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("unknown-action")));
                        }
                    } else {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("unknown-action")));
                    }
                } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("no-permission")));
                }
            } else {
                //If the command didn't have any arguments then send the standard message
                if (sender.hasPermission("alvovex.help")) {
                    sender.sendMessage(ChatColor.GOLD + "You are running AlvoVex version 1.8.");
                    sender.sendMessage(ChatColor.GOLD + "It is a good idea to check if there is a new update here: " + ChatColor.UNDERLINE + "dev.bukkit.org/projects/projectile-knockback");
                    sender.sendMessage(ChatColor.GREEN + "Type /pkb help for help.");
                } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("no-permission")));
                }
            }
            return true;
        } else {
            //If the command was not one that this handles, return false
            return false;
        }
    }
}
