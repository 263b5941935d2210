/*
 * Makes hits from snowballs, eggs and ender pearls deal a tiny amount of damage, but only when
 * both the global flag and that projectile's flag are set in the plugin's config. The flags are
 * read on every hit, so changes made by the toggle command take effect on the next hit.
 */
package com.alvovex;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class EventListener implements Listener {

	/**
	 * Held only so each hit can read its shared config field.
	 */
	private Plugin plugin;
	
    public EventListener(Plugin plugin) {
        this.plugin = plugin;
    }
 
    @EventHandler(priority = EventPriority.NORMAL)
    public void onEntityHit(EntityDamageByEntityEvent e) {
		// The global flag is checked first, so turning it off disables all three projectile types
		// whatever their own flags say.
		if (plugin.config.getBoolean("enabled")) {
			EntityType type = e.getDamager().getType();
			// A tiny amount of damage makes the hit register so the target is knocked back
			if (plugin.config.getBoolean("snowball") && type == EntityType.SNOWBALL) {
				e.setDamage(0.0001);
			}
			else if (plugin.config.getBoolean("egg") && type == EntityType.EGG) {
				e.setDamage(0.0001);
			}
			else if (plugin.config.getBoolean("enderpearl") && type == EntityType.ENDER_PEARL) {
				e.setDamage(0.0001);
			}
		}
    }
	
}
