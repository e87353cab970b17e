// Stand-in for the server API's player: only what the plug-in calls.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;

/**
 * A player online, holding the permissions it was given. What is sent to it prints as
 * "[to NAME] text".
 */
public class Player implements CommandSender
{
    private final String name;
    private final List<String> permissions;

    public Player(final String name, final String... permissions) {
        this.name = name;
        this.permissions = Arrays.asList(permissions);
    }

    public String getName() {
        return this.name;
    }

    public boolean hasPermission(final String permission) {
        return this.permissions.contains(permission);
    }

    public void sendMessage(final String message) {
        System.out.println("[to " + this.name + "] " + message);
    }
}
