// Stand-in for the Bukkit API interface of this name, which no registry serves: only what AlvoVex calls.
package org.bukkit.entity;

import org.bukkit.World;

public interface Entity {
    EntityType getType();

    World getWorld();
}
