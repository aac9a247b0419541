package com.sellavia.havoc.features.command;

import com.sellavia.havoc.core.ClientSettings;
import com.sellavia.havoc.core.Panic;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.module.Modules;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.ColorSetting;
import com.sellavia.havoc.core.setting.KeySetting;
import com.sellavia.havoc.core.setting.ModeSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.core.setting.Setting;
import com.sellavia.havoc.core.setting.TextSetting;
import com.sellavia.havoc.core.util.Colors;
import com.sellavia.havoc.platform.ChatOut;
import com.sellavia.havoc.platform.KeyNames;
import com.sellavia.havoc.platform.Mc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Every command the client owns, and the dispatcher that runs them.
 *
 * <p>A chat line that starts with the command prefix followed by a letter is
 * treated as a command and reported as handled, whether or not it is
 * recognised; unknown words get an error in chat instead of being sent.
 *
 * <p>Modules are a command too: {@code .fly on}, {@code .fly speed 2}. Results are
 * reported through {@link ChatOut#error(String)} / {@link ChatOut#info(String)}.
 */
public final class Commands
{
    private static final Logger LOG = LoggerFactory.getLogger("Havoc");

    /** Name or alias → command. */
    private static final Map<String, Command> BY_NAME = new LinkedHashMap<>();
    private static final List<Command> LIST = new ArrayList<>();

    private Commands() {}

    // --- registration ----------------------------------------------------

    /** A handler sees the argument tail; the command word has been consumed. */
    @FunctionalInterface
    public interface Handler
    {
        void run(Args args);
    }

    /**
     * @param name        canonical name. Shown in {@code .help}.
     * @param aliases     alternatives that run the same command.
     * @param usage       argument template after the name, e.g. {@code "<player>"}.
     * @param description one line on what it does.
     * @param handler     the behaviour.
     */
    public record Command(String name, List<String> aliases, String usage,
                          String description, Handler handler) {}

    public static void add(String name, List<String> aliases, String usage,
                           String description, Handler handler)
    {
        Command c = new Command(name, aliases, usage, description, handler);
        LIST.add(c);
        BY_NAME.put(name, c);
        for (String a : aliases) BY_NAME.put(a, c);
    }

    public static List<Command> all() { return Collections.unmodifiableList(LIST); }

    public static Command get(String name)
    {
        return BY_NAME.get(name.toLowerCase(Locale.ROOT));
    }

    /** Read live from the client settings. */
    public static String prefix()
    {
        return ClientSettings.get().commandPrefix.get();
    }

    // --- dispatch --------------------------------------------------------

    /**
     * Run {@code message} if (and only if) it is a command.
     *
     * @return {@code true} when it was one. The caller must then cancel the
     *         chat event, otherwise the command is also sent as chat.
     */
    public static boolean tryRun(String message)
    {
        if (message == null) return false;
        String prefix = prefix();
        if (prefix.isEmpty() || !message.startsWith(prefix)) return false;

        String body = message.substring(prefix.length()).trim();
        if (body.isEmpty()) return false;

        char first = message.charAt(prefix.length());
        if (!Character.isLetter(first)) return false;

        Args args = new Args(body);
        String name = args.lower(0);

        Command c = BY_NAME.get(name);
        if (Panic.isActive())
        {
            // While panicked only the panic command runs; everything else is
            // swallowed silently.
            if (c != null && c.name().equals("panic")) run(c, args.shift());
            return true;
        }

        if (c != null)
        {
            run(c, args.shift());
            return true;
        }

        // Fall back to a module name: ".fly on".
        // Only reached when nothing else claimed the word, so a module can
        // never shadow a real command.
        Module m = findModule(name);
        if (m != null)
        {
            try { moduleCommand(m, args.shift()); }
            catch (CommandError e) { ChatOut.error(e.getMessage()); }
            return true;
        }

        ChatOut.error("Unknown command \"" + name + "\". Type " + prefix
            + "help for the list, or " + prefix + "say to send it as chat.");
        return true;
    }

    private static void run(Command c, Args args)
    {
        try
        {
            c.handler().run(args);
        }
        // CommandError is the expected "you typed it wrong" path — show it, no trace.
        catch (CommandError e)
        {
            ChatOut.error(e.getMessage());
        }
        // Anything else is a bug: log it, give the player a short message.
        catch (Throwable t)
        {
            LOG.error("[Havoc] Command {} failed", c.name(), t);
            ChatOut.error("That command ran into a problem.");
        }
    }

    // --- modules as commands ---------------------------------------------

    /** "Anti AFK" and "antiafk" are the same name; matching ignores case, spaces, '_' and '-'. */
    private static String squash(String s)
    {
        return s.toLowerCase(Locale.ROOT).replace(" ", "").replace("_", "").replace("-", "");
    }

    public static Module findModule(String name)
    {
        String n = squash(name);
        if (n.isEmpty()) return null;
        for (Module m : Modules.all())
            if (squash(m.name()).equals(n)) return m;
        return null;
    }

    /** Like {@link #findModule}, but fails with a message instead of returning null. */
    public static Module requireModule(String name)
    {
        Module m = findModule(name);
        if (m == null) throw new CommandError("There is no module called \"" + name + "\".");
        return m;
    }

    /** on/off/absent. Absent = toggle. */
    public static void setModule(Module m, String state)
    {
        boolean target;
        if (state == null)                          target = !m.isEnabled();
        else if (isYes(state))                      target = true;
        else if (isNo(state))                       target = false;
        else throw new CommandError("Use on or off, e.g. " + prefix() + squash(m.name()) + " on");

        Modules.setEnabled(m, target);
        // isEnabled, not `target`: the module may have refused to turn on.
        if (target && !m.isEnabled())
            throw new CommandError(m.name() + " could not be turned on.");
        if (target) ChatOut.success(m.name() + " is on.");
        else        ChatOut.info(m.name() + " is off.");
    }

    private static boolean isYes(String s)
    {
        return s.equalsIgnoreCase("on") || s.equalsIgnoreCase("true") || s.equalsIgnoreCase("enable");
    }

    private static boolean isNo(String s)
    {
        return s.equalsIgnoreCase("off") || s.equalsIgnoreCase("false") || s.equalsIgnoreCase("disable");
    }

    private static void moduleCommand(Module m, Args args)
    {
        if (args.size() == 0 || isYes(args.get(0)) || isNo(args.get(0))
            || args.lower(0).equals("toggle"))
        {
            setModule(m, args.size() == 0 || args.lower(0).equals("toggle") ? null : args.get(0));
            return;
        }

        if (args.lower(0).equals("settings") || args.lower(0).equals("list"))
        {
            if (m.settings().isEmpty()) { ChatOut.info(m.name() + " has no settings."); return; }
            ChatOut.info(m.name() + " settings:");
            for (Setting<?> s : m.settings())
                ChatOut.info("  " + s.name() + ": " + show(s));
            return;
        }

        // ".fly speed 2" — try the longest run of words first (up to four),
        // so setting names with spaces resolve.
        for (int words = Math.min(args.size(), 4); words >= 1; words--)
        {
            String name = squash(args.join(0, words));
            for (Setting<?> s : m.settings())
            {
                if (!squash(s.name()).equals(name) && !squash(s.id()).equals(name)) continue;

                if (args.size() == words)
                    ChatOut.info(m.name() + " " + s.name() + ": " + show(s));
                else
                {
                    change(s, args.rest(words));
                    ChatOut.success(m.name() + " " + s.name() + " is now " + show(s) + ".");
                }
                return;
            }
        }
        throw new CommandError(m.name() + " has no setting \"" + args.get(0) + "\". Type "
            + prefix() + squash(m.name()) + " settings to see them.");
    }

    private static String show(Setting<?> s)
    {
        if (s instanceof BoolSetting b)   return b.on() ? "on" : "off";
        if (s instanceof NumberSetting n) return n.display();
        if (s instanceof KeySetting k)    return Mc.keyName(k.key());
        if (s instanceof ColorSetting c)  return Colors.toHex(c.argb());
        if (s instanceof TextSetting t)   return t.get().isEmpty() ? "(empty)" : "\"" + t.get() + "\"";
        return String.valueOf(s.get());
    }

    private static void change(Setting<?> s, String value)
    {
        if (s instanceof BoolSetting b)
        {
            if (isYes(value))      b.set(true);
            else if (isNo(value))  b.set(false);
            else if (value.equalsIgnoreCase("toggle")) b.toggle();
            else throw new CommandError("Use on or off.");
        }
        else if (s instanceof NumberSetting n)
        {
            double v; try { v = Double.parseDouble(value.replace(',', '.')); }
                      catch (NumberFormatException e) { throw new CommandError("That is not a number."); }
            if (v < n.min() || v > n.max())
                throw new CommandError(n.name() + " goes from " + trimNumber(n.min())
                    + " to " + trimNumber(n.max()) + ".");
            n.set(v);
        }
        else if (s instanceof ModeSetting mode)
        {
            for (String option : mode.modes())
            {
                if (squash(option).equals(squash(value))) { mode.set(option); return; }
            }
            throw new CommandError("Pick one of: " + String.join(", ", mode.modes()) + ".");
        }
        else if (s instanceof KeySetting k)
        {
            Integer code = KeyNames.parse(value);
            if (code == null) throw new CommandError("Unknown key \"" + value + "\".");
            k.set(code);
        }
        else if (s instanceof ColorSetting c)
        {
            String hex = value.startsWith("#") ? value.substring(1) : value;
            if (!hex.matches("[0-9a-fA-F]{6}|[0-9a-fA-F]{8}"))
                throw new CommandError("Use a colour like #FF5500.");
            // Parsed as long because eight hex digits can overflow an int;
            // six digits get a fully opaque alpha.
            int parsed = (int) Long.parseLong(hex, 16);
            c.set(hex.length() == 6 ? 0xFF000000 | parsed : parsed);
        }
        else if (s instanceof TextSetting t)
        {
            t.set(value);
        }
        else throw new CommandError("That setting can only be changed in the menu.");
    }

    static String trimNumber(double d)
    {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    // --- Args ------------------------------------------------------------

    /**
     * Words of a command, with positions kept back to the original string so
     * that {@link #rest} can return the argument verbatim.
     *
     * <p>Verbatim matters: {@code .say this is   fine} must keep its spacing.
     */
    public static final class Args
    {
        private final String text;
        /** {start,end} of each word. */
        private final List<int[]> spans = new ArrayList<>();

        Args(String text)
        {
            this.text = text;
            int i = 0, n = text.length();
            while (i < n)
            {
                while (i < n && Character.isWhitespace(text.charAt(i))) i++;
                int start = i;
                while (i < n && !Character.isWhitespace(text.charAt(i))) i++;
                if (i > start) spans.add(new int[]{ start, i });
            }
        }

        private Args(String text, List<int[]> spans)
        {
            this.text = text;
            this.spans.addAll(spans);
        }

        /** Drop the first word. */
        public Args shift() { return new Args(text, spans.subList(Math.min(1, spans.size()), spans.size())); }

        public int size() { return spans.size(); }

        public boolean has(int i) { return i < spans.size(); }

        public String get(int i)
        {
            if (i >= spans.size()) return "";
            int[] s = spans.get(i);
            return text.substring(s[0], s[1]);
        }

        public String lower(int i) { return get(i).toLowerCase(Locale.ROOT); }

        /** Everything from {@code from} on, untouched. Empty when {@code from} is past the end. */
        public String rest(int from)
        {
            if (from >= spans.size()) return "";
            return text.substring(spans.get(from)[0], spans.get(spans.size() - 1)[1]);
        }

        public String join(int from, int to)
        {
            StringBuilder b = new StringBuilder();
            for (int i = from; i < Math.min(to, spans.size()); i++)
            {
                if (b.length() > 0) b.append(' ');
                b.append(get(i));
            }
            return b.toString();
        }

        /** @throws CommandError with the usage string, when missing. */
        public String require(int i, String usage)
        {
            if (!has(i)) throw new CommandError("Usage: " + prefix() + usage);
            return get(i);
        }

        /**
         * Parse a coordinate, honouring the {@code ~} shorthand (relative to
         * {@code here}). Bad input is an error rather than 0.
         */
        public double coordinate(int i, double here)
        {
            String s = get(i);
            try
            {
                if (s.startsWith("~"))
                    return here + (s.length() > 1 ? Double.parseDouble(s.substring(1)) : 0);
                return Double.parseDouble(s);
            }
            catch (NumberFormatException e)
            {
                throw new CommandError("\"" + s + "\" is not a coordinate.");
            }
        }
    }

    /** Message shown to the player for bad usage. */
    public static final class CommandError extends RuntimeException
    {
        public CommandError(String message) { super(message, null, false, false); }
    }
}
