// Stand-in for the Bukkit API interface of this name, which no registry serves: only what AlvoVex calls.
package org.bukkit;

public interface World {
    String getName();
}
