// Stand-in for the Bukkit API enum of this name, which no registry serves: the types AlvoVex and a try use.
package org.bukkit.entity;

public enum EntityType {
    SNOWBALL, EGG, ENDER_PEARL, ARROW, PLAYER, ZOMBIE
}
