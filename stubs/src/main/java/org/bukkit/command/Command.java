// Stand-in for the Bukkit API class of this name, which no registry serves: only what AlvoVex calls.
package org.bukkit.command;

public abstract class Command {
    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
