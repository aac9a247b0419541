// Stand-in for Minecraft/Forge (not the real game): the console the README's start reads input from.
package havoc.standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.sellavia.havoc.core.Notifications;

import net.minecraft.client.Camera;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

/**
 * Boots the host, then reads the player's input from the console, one command a line, and after
 * each prints what the player would see: new chat lines, new notifications, the open screen and its
 * text (in third person also the camera), the blocks of the world's mesh when a frame rebuilt it, and
 * the packets sent to the server.
 * <pre>
 *   key NAME            press and release a key (GLFW name: RIGHT_SHIFT, END, F, ESCAPE...)
 *   hold NAME           press a key and keep it held; release NAME lets it go
 *   drag X1 Y1 X2 Y2    drag with the left button held from one point to another
 *   scroll X Y DELTA    turn the mouse wheel at GUI coordinates (positive is up)
 *   click X Y [BUTTON]  click at GUI coordinates (button 0 left, 1 right, 2 middle)
 *   type TEXT           type characters into the open screen
 *   chat TEXT           type a line in chat and send it (".fly on" is a Havoc command)
 *   tick [N]            run N ticks of game time, 50 ms each (default 1)
 *   frame               draw a frame and print the text drawn and the colours of the shapes drawn
 *   quit                leave
 * </pre>
 */
public final class Console {
    private static final PrintStream OUT = System.out;
    private static final long MS_PER_TICK = 50L;
    private static int chatSeen;
    private static int sentSeen;
    private static Screen lastScreen;
    private static List<LevelRenderer.Face> lastMesh;

    private Console() {
    }

    public static void main(String[] args) throws Exception {
        Host.boot();
        Host.groundUnderFloor();
        // In the stone under the grass, in front of the player: a diamond ore, an iron ore and a spawner.
        Host.mc().f_91073_.setBlock(new BlockPos(2, Host.FLOOR_Y - 1, 3), Blocks.f_50089_.m_49966_());
        Host.mc().f_91073_.setBlock(new BlockPos(-2, Host.FLOOR_Y - 1, 3), Blocks.IRON_ORE.m_49966_());
        Host.mc().f_91073_.setBlock(new BlockPos(0, Host.FLOOR_Y - 1, 5), Blocks.f_50085_.m_49966_());
        // Beside the player an oak tree (three logs under leaves); an axe and oak saplings in the hotbar.
        for (int y = 1; y <= 3; y++) Host.mc().f_91073_.setBlock(new BlockPos(2, Host.FLOOR_Y + y, 1), Blocks.OAK_LOG.m_49966_());
        for (int x = 1; x <= 3; x++) for (int z = 0; z <= 2; z++) Host.mc().f_91073_.setBlock(new BlockPos(x, Host.FLOOR_Y + 4, z), Blocks.OAK_LEAVES.m_49966_());
        Host.mc().f_91074_.m_150109_().m_6836_(0, new ItemStack(Items.DIAMOND_AXE));
        Host.mc().f_91074_.m_150109_().m_6836_(3, new ItemStack(Blocks.OAK_SAPLING.m_5456_(), 4));
        // As in a world with cheats on, the server makes the player an operator.
        Host.mc().f_91074_.permissionLevel = 2;
        OUT.println("Havoc is running in the stand-in. Commands: key NAME | hold NAME | release NAME | click X Y [BUTTON] | drag X1 Y1 X2 Y2 | scroll X Y DELTA | type TEXT | chat TEXT | tick [N] | frame | quit");
        ticks(1);
        report(true);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            OUT.println("> " + line);
            try {
                if (!run(line)) break;
            } catch (NumberFormatException e) {
                OUT.println("not a number: " + e.getMessage());
            }
        }
        Host.shutdown();
    }

    /** Runs one console command; false on quit. */
    private static boolean run(String line) {
        String[] parts = line.split("\\s+", 2);
        String cmd = parts[0].toLowerCase(Locale.ROOT);
        String rest = parts.length > 1 ? parts[1] : "";
        boolean showText = false;
        switch (cmd) {
            case "quit", "exit" -> {
                return false;
            }
            case "key" -> {
                int code = InputConstants.codeOf(rest.trim());
                if (code < 0) {
                    OUT.println("unknown key: " + rest);
                    return true;
                }
                Host.key(code);
                ticks(1);
            }
            case "hold", "release" -> {
                int code = InputConstants.codeOf(rest.trim());
                if (code < 0) {
                    OUT.println("unknown key: " + rest);
                    return true;
                }
                if (cmd.equals("hold")) Host.keyDown(code);
                else Host.keyUp(code);
                ticks(1);
            }
            case "drag" -> {
                String[] a = rest.trim().split("\\s+");
                if (a.length < 4) {
                    OUT.println("usage: drag X1 Y1 X2 Y2");
                    return true;
                }
                Host.frame();
                Host.drag(Double.parseDouble(a[0]), Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]), 0);
                ticks(1);
            }
            case "scroll" -> {
                String[] a = rest.trim().split("\\s+");
                if (a.length < 3) {
                    OUT.println("usage: scroll X Y DELTA");
                    return true;
                }
                Host.frame();
                Host.scroll(Double.parseDouble(a[0]), Double.parseDouble(a[1]), Double.parseDouble(a[2]));
                ticks(1);
            }
            case "click" -> {
                String[] a = rest.trim().split("\\s+");
                if (a.length < 2) {
                    OUT.println("usage: click X Y [BUTTON]");
                    return true;
                }
                Host.frame();
                Host.click(Double.parseDouble(a[0]), Double.parseDouble(a[1]), a.length > 2 ? Integer.parseInt(a[2]) : 0);
                ticks(1);
            }
            case "type" -> {
                Host.type(rest);
                ticks(1);
            }
            case "chat" -> {
                Host.chat(rest);
                ticks(1);
            }
            case "tick" -> ticks(rest.isBlank() ? 1 : Integer.parseInt(rest.trim()));
            case "frame" -> showText = true;
            default -> {
                OUT.println("unknown command: " + cmd);
                return true;
            }
        }
        report(showText);
        return true;
    }

    /** Runs n ticks of game time at the game's pace, 20 a second (screens animate in real time). */
    private static void ticks(int n) {
        for (int i = 0; i < n; i++) {
            Host.tick();
            try {
                // Game time only moves while a command runs. Between input lines no ticks happen,
                // unlike the real game loop, which keeps ticking on its own.
                Thread.sleep(MS_PER_TICK);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Prints what changed since the last report; the drawn text when asked or the screen changed, and
     * the drawn shapes' colours when asked.
     */
    private static void report(boolean showText) {
        List<String> chat = Host.chatLines();
        for (int i = chatSeen; i < chat.size(); i++) OUT.println("[chat] " + chat.get(i));
        chatSeen = chat.size();
        for (Notifications.Notification n : Host.newNotifications()) {
            OUT.println("[notification] " + n.type + " " + n.title + (n.message.isEmpty() ? "" : ": " + n.message));
        }
        Screen screen = Host.screen();
        boolean changed = screen != lastScreen;
        lastScreen = screen;
        if (changed || showText) {
            // Frames are drawn only here and just before mouse commands, not continuously as in
            // the real game. So the text, the camera and the mesh shown are those of this one
            // frame.
            Host.frame();
            OUT.println("[screen] " + (screen == null ? "none (in game)" : screen.getClass().getSimpleName()));
            Camera camera = Host.mc().f_91063_.m_109153_();
            if (camera.m_90594_() && Host.mc().f_91074_ != null) OUT.printf("[camera] %s, %.1f blocks from the eyes%n", Host.mc().f_91066_.m_92176_(), camera.m_90583_().m_82554_(Host.mc().f_91074_.m_146892_()));
            List<String> text = Host.drawnText().stream().map(String::strip).filter(s -> !s.isEmpty()).distinct().toList();
            if (!text.isEmpty()) OUT.println("[text] " + String.join(" | ", text));
            List<LevelRenderer.Face> mesh = Host.mc().f_91060_.mesh();
            if (mesh != lastMesh) {
                lastMesh = mesh;
                Map<String, Integer> faces = new TreeMap<>();
                for (LevelRenderer.Face f : mesh) faces.merge(f.state().m_60734_().id().m_135815_(), 1, Integer::sum);
                OUT.println("[mesh] " + mesh.size() + " faces " + faces);
            }
            if (showText) drawnColours();
        }
        List<Packet<?>> sent = Host.sent();
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (int i = Math.min(sentSeen, sent.size()); i < sent.size(); i++) {
            counts.merge(describe(sent.get(i)), 1, Integer::sum);
        }
        sentSeen = sent.size();
        counts.forEach((p, n) -> OUT.println("[sent] " + (n > 1 ? n + " x " : "") + p));
    }

    /** Prints the colours of the shapes drawn in the last frame (lines, boxes, fills): vertices per ARGB colour, most first. */
    private static void drawnColours() {
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (BufferBuilder.Vertex v : BufferUploader.drawn()) {
            if (v.argb() >>> 24 != 0) counts.merge(v.argb(), 1, Integer::sum);
        }
        List<String> out = counts.entrySet().stream().sorted(Map.Entry.<Integer, Integer>comparingByValue().reversed())
                .map(e -> String.format("#%08X %d", e.getKey(), e.getValue())).toList();
        if (!out.isEmpty()) OUT.println("[drawn] " + String.join(" | ", out));
    }

    private static String describe(Packet<?> p) {
        String name = p.getClass().getName();
        name = name.substring(name.lastIndexOf('.') + 1).replace('$', '.');
        String text = p.toString();
        return text.startsWith(p.getClass().getName() + "@") ? name : name + " " + text;
    }
}
