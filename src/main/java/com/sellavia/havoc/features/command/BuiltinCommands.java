/*
 * Registers six named chat commands with Commands and holds their handlers, each taking the parsed
 * Commands.Args. Handlers report through ChatOut and signal bad input by throwing
 * Commands.CommandError, whose text carries the usage or the reason. The wp, friend and macro
 * handlers change shared state kept in ModuleRegistry's waypoints and macros and in FriendsModule.
 * Usage text is built from Commands.prefix() at the time of the call, so it follows a changed
 * prefix.
 */
package com.sellavia.havoc.features.command;

import com.sellavia.havoc.features.ModuleRegistry;
import com.sellavia.havoc.features.misc.FriendsModule;
import com.sellavia.havoc.features.misc.Macro;
import com.sellavia.havoc.features.misc.Macros;
import com.sellavia.havoc.features.misc.Waypoint;
import com.sellavia.havoc.features.misc.Waypoints;
import com.sellavia.havoc.platform.ChatOut;
import com.sellavia.havoc.platform.ForgeHooks;
import com.sellavia.havoc.platform.KeyNames;
import com.sellavia.havoc.platform.Mc;

import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;

import org.lwjgl.glfw.GLFW;

/**
 * The named chat commands: help, say, panic, wp, friend and macro.
 *
 * <p>Modules need none of their own; {@link Commands} already runs
 * {@code .fly on} and {@code .fly speed 2}.
 */
public final class BuiltinCommands
{
    /**
     * Each string serves twice: as the text of usage() when the action word is wrong, and as the
     * usage passed to args.require when words are missing.
     */
    private static final String FRIEND_USAGE = "friend add <name>";
    private static final String MACRO_USAGE = "macro bind <name> <key>";

    /**
     * Only static members; no instance is ever made.
     */
    private BuiltinCommands() {}

    /** Adds every named command. Called once, when the modules are registered. */
    public static void register()
    {
        Commands.add("help", List.of(), "", "Lists the commands.", BuiltinCommands::help);
        Commands.add("say", List.of(), "<text>", "Sends the text as chat, even if it starts with the prefix.",
            BuiltinCommands::say);
        // Panic blocks every other command; Commands lets this one through by its name.
        Commands.add("panic", List.of(), "", "Hides Havoc, or brings it back.", args -> ForgeHooks.togglePanic());
        Commands.add("wp", List.of(), "add <name> | list | remove <name>", "Waypoints in this world.",
            BuiltinCommands::waypoint);
        Commands.add("friend", List.of(), "add <name>", "Adds a friend; combat modules never hit friends.",
            BuiltinCommands::friend);
        Commands.add("macro", List.of(), "bind <name> <key>", "Gives a macro its own key (none clears it).",
            BuiltinCommands::macro);
    }

    /**
     * Puts the current prefix before the usage; with a prefix of '.', FRIEND_USAGE becomes "Usage:
     * .friend add <name>".
     */
    private static Commands.CommandError usage(String usage)
    {
        return new Commands.CommandError("Usage: " + Commands.prefix() + usage);
    }

    // --- help, say -------------------------------------------------------

    private static void help(Commands.Args args)
    {
        String p = Commands.prefix();
        ChatOut.info("Commands:");
        for (Commands.Command c : Commands.all())
        {
            // An empty usage adds nothing, so help's own line reads "  .help - Lists the
            // commands." with no doubled space.
            String usage = c.usage().isEmpty() ? "" : " " + c.usage();
            ChatOut.info("  " + p + c.name() + usage + " - " + c.description());
        }
        ChatOut.info("Modules too: " + p + "<module> on|off, " + p + "<module> <setting> <value>");
    }

    private static void say(Commands.Args args)
    {
        args.require(0, "say <text>");
        // rest keeps the words as typed.
        if (!ChatOut.send(args.rest(0))) throw new Commands.CommandError("Join a world first.");
    }

    // --- wp --------------------------------------------------------------

    private static void waypoint(Commands.Args args)
    {
        Waypoints waypoints = ModuleRegistry.waypoints;
        // Matching on lower(0) lets the action be typed in any case.
        String action = args.lower(0);
        if (action.equals("add"))
        {
            args.require(1, "wp add <name>");
            // The argument check comes first, so a missing name reports the usage even outside a
            // world.
            if (!Mc.inWorld()) throw new Commands.CommandError("Join a world first.");
            String name = args.rest(1);
            BlockPos pos = Mc.mc().f_91074_.m_20183_();
            // Looked up before set, since afterwards the name always exists; this picks "Moved"
            // over "Added".
            boolean moved = waypoints.find(name) != null;
            Waypoint w = waypoints.set(name, pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
            ChatOut.success((moved ? "Moved \"" : "Added \"") + w.name + "\" to " + w.coords() + ".");
        }
        else if (action.equals("list"))
        {
            List<Waypoint> list = waypoints.here();
            if (list.isEmpty())
            {
                ChatOut.info("No waypoints in this world yet.");
                return;
            }
            ChatOut.info("Waypoints in this world:");
            // The player is null-checked below; without one, each line falls back to the
            // dimension's name.
            LocalPlayer player = Mc.mc().f_91074_;
            String dim = Mc.dimension();
            for (Waypoint w : list)
            {
                // Distance in the same dimension, the dimension's name otherwise.
                String where = player != null && w.dimension.equals(dim)
                    ? Waypoints.distance(Math.sqrt(player.m_20275_(w.x + 0.5, w.y, w.z + 0.5)))
                    : Mc.dimensionName(w.dimension);
                ChatOut.info("  " + w.name + ": " + w.coords() + ", " + where + (w.hidden ? " (hidden)" : ""));
            }
        }
        else if (action.equals("remove"))
        {
            args.require(1, "wp remove <name>");
            String name = args.rest(1);
            Waypoint w = waypoints.find(name);
            if (w == null) throw new Commands.CommandError("There is no waypoint called \"" + name + "\".");
            waypoints.remove(w);
            ChatOut.info("Removed \"" + w.name + "\".");
        }
        else
        {
            // An unknown action lists all three forms.
            String p = Commands.prefix();
            throw new Commands.CommandError("Usage: " + p + "wp add <name>, " + p + "wp list, " + p + "wp remove <name>");
        }
    }

    // --- friend, macro ---------------------------------------------------

    private static void friend(Commands.Args args)
    {
        if (!args.lower(0).equals("add")) throw usage(FRIEND_USAGE);
        args.require(1, FRIEND_USAGE);
        String name = args.rest(1);
        try
        {
            // add answers true for a new friend and false for one already on the list.
            if (FriendsModule.add(name)) ChatOut.success(name + " is now your friend.");
            else ChatOut.info(name + " is already your friend.");
        }
        // add() refuses names with spaces or too long; its message says why.
        catch (IllegalArgumentException e)
        {
            // Rethrown as a CommandError so the refusal is shown like any other command error.
            throw new Commands.CommandError(e.getMessage());
        }
    }

    private static void macro(Commands.Args args)
    {
        // Any action other than "bind" gives the usage.
        if (!args.lower(0).equals("bind")) throw usage(MACRO_USAGE);
        // Words 1 and 2 must exist: at least one for the name and one for the key.
        args.require(2, MACRO_USAGE);
        Macros macros = ModuleRegistry.macros;
        // Names and keys may both hold spaces ("my run", "right shift"): the longest name that is a macro wins.
        int split = args.size() - 1;
        while (split > 2 && macros.get(args.join(1, split)) == null) split--;
        // join(1, split) takes words 1 to split-1 and rest(split) the rest. For "bind my run right
        // shift" split starts at 4; "my run right" is no macro, so split drops to 3, "my run" is
        // one, and the key is "right shift". If nothing matches, split stops at 2: a one-word
        // name, which then fails below.
        String name = args.join(1, split);
        String key = args.rest(split);

        Macro m = macros.get(name);
        if (m == null) throw new Commands.CommandError("There is no macro called \"" + name + "\".");
        // A null from KeyNames.parse means the text names no key.
        Integer code = KeyNames.parse(key);
        if (code == null) throw new Commands.CommandError("Unknown key \"" + key + "\".");

        macros.bind(m, code);
        // GLFW_KEY_UNKNOWN is reported as no key, the case the command's description says "none"
        // clears.
        if (code == GLFW.GLFW_KEY_UNKNOWN) ChatOut.info("\"" + m.name + "\" has no key now.");
        else ChatOut.success("\"" + m.name + "\" plays on " + Mc.keyName(code) + ".");
    }
}
