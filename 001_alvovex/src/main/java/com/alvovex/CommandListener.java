/*
 * Handles /alvovex. With one argument it flips one of four config booleans (the whole plugin, or
 * the snowball, egg or enderpearl module) or prints help. With two or more arguments it edits the
 * cross-world settings under a single permission. Each toggle reads the current boolean, sends the
 * templated reply, writes the inverse and calls saveConfig right away, so config.yml is updated by
 * the command itself. Reply templates come from the shared plugin config, which is read when the
 * command runs.
 */
package com.alvovex;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Executor for /alvovex. Each action checks its own permission, and most replies are
 * config strings with '&' colour codes translated.
 */
public class CommandListener implements CommandExecutor {
    /**
     * The owning plugin. Its config field is read on each call because Plugin.onEnable creates
     * this executor before it assigns that field.
     */
    private Plugin plugin;

    public CommandListener(Plugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Returns true for /alvovex whatever the arguments, so Bukkit does not print the command's
     * usage line; it returns false only when another command is routed here. Dispatch goes by
     * argument count first: exactly one argument selects an action, two or more select the
     * cross-world branch, and none gives a help hint.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("alvovex")) {
            if (args.length == 1) {
                if (args[0].equalsIgnoreCase("toggle")) {
                    if (sender.hasPermission("alvovex.toggle")) {
                        // Worked example: with enabled true, '$on-off' becomes 'off', the reply is
                        // sent, then enabled is set to false and saved. The next /alvovex toggle
                        // reads false and turns it back on.
                        if (plugin.config.getBoolean("enabled") == true) {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("toggle-plugin").replace("$on-off", "off")));
                            plugin.config.set("enabled", false);
                            plugin.saveConfig();
                        }
                        else if (plugin.config.getBoolean("enabled") == false) {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("toggle-plugin").replace("$on-off", "on")));
                            plugin.config.set("enabled", true);
                            plugin.saveConfig();
                        }
                    } else {
                        // Permission failures reuse the no-permission template with no placeholder
                        // substitution.
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("no-permission")));
                    }
                } else if (args[0].equalsIgnoreCase("snowball")) {
                    if (sender.hasPermission("alvovex.snowball")) {
                        if (plugin.config.getBoolean("snowball") == true) {
                            // The two placeholders are distinct, so the order of replacement does
                            // not matter. With the default template and snowball on, this sends
                            // 'Toggled snowball knockback off. ...'.
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("toggle-module").replace("$on-off", "off").replace("$module", "snowball")));
                            plugin.config.set("snowball", false);
                            plugin.saveConfig();
                        }
                        else if (plugin.config.getBoolean("snowball") == false) {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("toggle-module").replace("$on-off", "on").replace("$module", "snowball")));
                            plugin.config.set("snowball", true);
                            plugin.saveConfig();
                        }
                    } else {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("no-permission")));
                    }
                } else if (args[0].equalsIgnoreCase("egg")) {
                    // The egg and enderpearl blocks repeat the snowball block with only the config
                    // key and the $module name changed; adding a module means adding another such
                    // block here.
                    if (sender.hasPermission("alvovex.egg")) {
                        if (plugin.config.getBoolean("egg") == true) {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("toggle-module").replace("$on-off", "off").replace("$module", "egg")));
                            plugin.config.set("egg", false);
                            plugin.saveConfig();
                        }
                        else if (plugin.config.getBoolean("egg") == false) {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("toggle-module").replace("$on-off", "on").replace("$module", "egg")));
                            plugin.config.set("egg", true);
                            plugin.saveConfig();
                        }
                    } else {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("no-permission")));
                    }
                } else if (args[0].equalsIgnoreCase("enderpearl")) {
                    if (sender.hasPermission("alvovex.enderpearl")) {
                        if (plugin.config.getBoolean("enderpearl") == true) {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("toggle-module").replace("$on-off", "off").replace("$module", "enderpearl")));
                            plugin.config.set("enderpearl", false);
                            plugin.saveConfig();
                        }
                        else if (plugin.config.getBoolean("enderpearl") == false) {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("toggle-module").replace("$on-off", "on").replace("$module", "enderpearl")));
                            plugin.config.set("enderpearl", true);
                            plugin.saveConfig();
                        }
                    } else {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("no-permission")));
                    }
                } else if (args[0].equalsIgnoreCase("help")) {
                    // These help lines are hard-coded with fixed colours rather than taken from
                    // config templates, so editing config.yml does not change them.
                    if (sender.hasPermission("alvovex.help")) {
                        sender.sendMessage(ChatColor.AQUA + "Type /pkb then the action you want:");
                        sender.sendMessage(ChatColor.GREEN + "/pkb toggle - toggles the plugin functionality");
                        sender.sendMessage(ChatColor.GREEN + "/pkb snowball - toggles snowball knockback");
                        sender.sendMessage(ChatColor.GREEN + "/pkb egg - toggles egg knockback");
                        sender.sendMessage(ChatColor.GREEN + "/pkb enderpearl - toggles enderpearl knockback");
                        sender.sendMessage(ChatColor.AQUA + "All of this can also be toggled through the config.yml file.");
                    } else {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("no-permission")));
                    }
                }
                else {
                    // An unrecognised single argument gets unknown-action only when the sender has
                    // the help permission; other senders get no-permission.
                    if (sender.hasPermission("alvovex.help")) {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("unknown-action")));
                    }
                    else {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("no-permission")));
                    }
                }
            }
            else if (args.length > 1) {
                // One permission gates the whole multi-argument branch and is checked before
                // args[0] is examined, so senders without it see no-permission even for
                // meaningless input.
                if (sender.hasPermission("alvovex.worlds")) {
                    if (args[0].equalsIgnoreCase("cross-world")) {
                        // Toggle ignores any arguments after the second, e.g. 'cross-world toggle
                        // foo' still flips the flag.
                        if (args[1].equalsIgnoreCase("toggle")) {
                            if (plugin.config.getBoolean("cross-world") == true) {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("toggle-cross-world").replace("$on-off", "off")));
                                plugin.config.set("cross-world", false);
                                plugin.saveConfig();
                            }
                            else if (plugin.config.getBoolean("cross-world") == false) {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("toggle-cross-world").replace("$on-off", "on")));
                                plugin.config.set("cross-world", true);
                                plugin.saveConfig();
                            }

                        } else if (args[1].equalsIgnoreCase("add")) {
                            // Add and remove need exactly three arguments. The world name is
                            // args[2], matched case-sensitively by List.contains.
                            if (args.length == 3) {
                                List<String> worlds = plugin.config.getStringList("worlds-enabled");
                                // Duplicates are refused, so the list holds each name once as long
                                // as only this command adds names.
                                if (worlds.contains(args[2])) {
                                    sender.sendMessage(ChatColor.RED + "That world is already listed in the enabled worlds.");
                                }
                                else {
                                    // The reply is sent before the list is changed. set then
                                    // writes the whole updated list back under worlds-enabled and
                                    // saveConfig persists it.
                                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("add-remove-world").replace("$added-removed", "added")));
                                    worlds.add(args[2]);
                                    plugin.config.set("worlds-enabled", worlds);
                                    plugin.saveConfig();
                                }
                            }
                            else {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("unknown-action")));
                            }
                        } else if (args[1].equalsIgnoreCase("remove")) {
                            if (args.length == 3) {
                                List<String> worlds = plugin.config.getStringList("worlds-enabled");
                                // The contains check ensures indexOf is not -1, so remove(int)
                                // stays in range. Only the first matching entry is removed.
                                if (worlds.contains(args[2])) {
                                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("add-remove-world").replace("$added-removed", "removed")));
                                    worlds.remove(worlds.indexOf(args[2]));
                                    plugin.config.set("worlds-enabled", worlds);
                                    plugin.saveConfig();
                                }
                                else {
                                    sender.sendMessage(ChatColor.RED + "This world has not been enabled, thus it couldn't be removed from the worlds list.");
                                }
                            }
                            else {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("unknown-action")));
                            }
                        } else {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("unknown-action")));
                        }
                    }
                    else {
                        // Any other first argument combined with two or more arguments is unknown,
                        // e.g. '/alvovex egg x'.
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("unknown-action")));
                    }
                }
                else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("no-permission")));
                }
            }
            else {
                // With no arguments, help-permitted senders get a hint and all others get
                // no-permission.
                if (sender.hasPermission("alvovex.help")) {
                    sender.sendMessage(ChatColor.RED + "Type /pkb help for help.");
                }
                else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString("no-permission")));
                }
            }
            return true;
        }
        return false;
    }
}
