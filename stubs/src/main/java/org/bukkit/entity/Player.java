// Stand-in for the Bukkit API interface of this name, which no registry serves.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends Entity, CommandSender {
}
