// Stand-in for the server API's command sender: only what the plug-in calls.
package org.bukkit.command;

public interface CommandSender
{
    String getName();

    boolean hasPermission(String permission);

    void sendMessage(String message);
}
