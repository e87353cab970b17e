// Stand-in for the server API's command, handed to onCommand with the label typed.
package org.bukkit.command;

public class Command
{
    private final String name;

    public Command(final String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
