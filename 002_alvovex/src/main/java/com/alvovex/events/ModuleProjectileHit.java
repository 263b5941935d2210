/*
 * Handles entity-on-entity damage by reading config on every event. If the plugin is enabled and
 * the damager's world passes the world filter, a player hit by a snowball, egg or ender pearl gets
 * a tiny damage value. Each projectile type has its own config key.
 */
package com.alvovex.events;

import com.alvovex.Plugin;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class ModuleProjectileHit extends Module implements Listener {

	/**
	 * Constructs a ModuleProjectileHit.
	 */
	public ModuleProjectileHit(Plugin plugin) {super(plugin);}
	
	/**
	 * At NORMAL priority, handlers at later priorities can still change this damage.
	 */
	@EventHandler(priority = EventPriority.NORMAL)
	public void onEntityHit(EntityDamageByEntityEvent e) {
		if(plugin.config.getBoolean("enabled")) {
			/*
			 * Plugin settings check (Cross-world, allowed worlds)
			 */
			String world = e.getDamager().getWorld().getName();
			boolean doAction = false;
			// With cross-world off, the damager's world must match a worlds-enabled entry,
			// ignoring case, so an empty list blocks every world.
			if(!plugin.config.getBoolean("cross-world")) {
				for(int i = 0; i < plugin.config.getStringList("worlds-enabled").size(); i++) {
					if(world.equalsIgnoreCase(plugin.config.getStringList("worlds-enabled").get(i))) doAction = true;
				}
			} else doAction = true;
			if(doAction) {
				/*
				 * Projectile check (Projectile, who is getting hit)
				 */
				EntityType type = e.getDamager().getType();
				if(e.getEntity() instanceof Player) {
					// Only one branch can apply. Other damager types and non-player targets keep
					// their original damage.
					if(plugin.config.getBoolean("snowball") && type == EntityType.SNOWBALL) e.setDamage(0.0001);
					else if(plugin.config.getBoolean("egg") && type == EntityType.EGG) e.setDamage(0.0001);
					else if(plugin.config.getBoolean("enderpearl") && type == EntityType.ENDER_PEARL) e.setDamage(0.0001);
				}
			}
		}
	}
}
