// Stand-in for the Bukkit API interface of this name, which no registry serves: only what AlvoVex calls.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
