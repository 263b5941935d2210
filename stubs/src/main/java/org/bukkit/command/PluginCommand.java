// Stand-in for the Bukkit API class of this name, which no registry serves: a command from plugin.yml.
package org.bukkit.command;

import java.util.List;

public class PluginCommand extends Command {
    private final List<String> aliases;
    private CommandExecutor executor;

    /** As on a real server, the command runs its plug-in's own onCommand until setExecutor names another. */
    public PluginCommand(String name, List<String> aliases, CommandExecutor owner) {
        super(name);
        this.aliases = aliases;
        this.executor = owner;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** True when label is this command's name or one of its aliases, in any case. */
    public boolean answersTo(String label) {
        return getName().equalsIgnoreCase(label) || aliases.stream().anyMatch(label::equalsIgnoreCase);
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor.onCommand(sender, this, label, args);
    }
}
