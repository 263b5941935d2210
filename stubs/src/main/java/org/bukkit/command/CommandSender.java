// Stand-in for the Bukkit API interface of this name, which no registry serves: only what AlvoVex calls.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String name);
}
