// Stand-in for the Bukkit API enum of this name, which no registry serves: only what AlvoVex uses.
package org.bukkit.event;

public enum EventPriority {
    NORMAL
}
