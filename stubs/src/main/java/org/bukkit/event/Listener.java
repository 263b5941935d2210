// Stand-in for the Bukkit API interface of this name, which no registry serves.
package org.bukkit.event;

public interface Listener {
}
