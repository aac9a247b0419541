// Stand-in for Minecraft/Forge (not the real game): a plain ToolAction that lets Havoc run here.
package net.minecraftforge.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** An action a tool can do ("shield_block", "axe_strip"...), one instance per name. */
public class ToolAction {
    private static final Map<String, ToolAction> ACTIONS = new ConcurrentHashMap<>();
    /**
     * Forge's constructor is private; here new ToolAction() can bypass get and make duplicates.
     */
    private String name = "";
    /** The action of a name, made once. */
    public static ToolAction get(String name) {
        return ACTIONS.computeIfAbsent(name, n -> {
            ToolAction a = new ToolAction();
            a.name = n;
            return a;
        });
    }
    public String name() { return name; }
    @Override public String toString() { return "ToolAction[" + name + "]"; }
}
