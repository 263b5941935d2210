/*
 * Base class holding the shared Plugin, whose config subclasses read.
 */
package com.alvovex.events;

import com.alvovex.Plugin;

public abstract class Module {
	protected Plugin plugin;
	
    /**
     * Constructs a Module.
     */
	public Module(Plugin plugin) {this.plugin = plugin;}
}
