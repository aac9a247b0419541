package com.sellavia.havoc.features.chat;

import com.sellavia.havoc.core.Theme;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.util.Colors;
import com.sellavia.havoc.gui.widget.TextField;
import com.sellavia.havoc.platform.Mc;
import com.sellavia.havoc.platform.render.Gfx;
import com.sellavia.havoc.platform.render.Icon;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

/**
 * A search box in the top right corner of the chat screen. Click it and type:
 * the chat lines seen since joining that contain the text are listed under it,
 * newest at the bottom; the mouse wheel over the list scrolls back.
 *
 * <p>{@link ChatHooks} hands this module the chat screen's drawing and input.
 */
public final class ChatSearch extends Module {

    /** Most matches fetched, and most rows shown at once. */
    private static final int LIMIT = 100, ROWS = 10;
    private static final float MARGIN = 4f, BOX_W = 150f, BOX_H = 13f, ROW_H = 10f, LIST_W = 320f;
    private static final DateTimeFormatter TIME =
        DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault());

    private final TextField box = new TextField(64).placeholder("Search chat").icon(Icon.SEARCH);

    /** The matches for {@link #resultsFor}, kept until the query or the history changes. */
    private List<ChatHistory.Entry> results = List.of();
    private String resultsFor = "";
    private int resultsVersion = -1;
    /** Rows scrolled back from the newest match. */
    private int scroll;
    /** Where the list was drawn last, for clicks and the wheel; zero size when none was. */
    private float listX, listY, listW, listH;

    public ChatSearch() {
        super("ChatSearch", Category.CHAT, "Searches the chat you have seen.");
    }

    /** Empties and unfocuses the box; runs each time the chat opens. */
    public void reset() {
        box.setText("");
        box.setFocused(false);
        scroll = 0;
        listW = listH = 0;
    }

    /** Draws the box, and the matches under it while there is a query. */
    public void render(GuiGraphics gg, int mouseX, int mouseY) {
        Minecraft mc = Mc.mc();
        Screen screen = mc.f_91080_;
        if (screen == null) return;
        Gfx g = new Gfx(gg, (float) mc.m_91268_().m_85449_());
        float right = screen.f_96543_ - MARGIN;
        box.render(g, right - BOX_W, MARGIN, BOX_W, BOX_H, mouseX, mouseY);

        listW = listH = 0;
        String query = box.text().trim();
        if (query.isEmpty()) return;
        List<ChatHistory.Entry> found = results(query);

        float w = Math.min(LIST_W, screen.f_96543_ - 2 * MARGIN);
        float x = right - w, y = MARGIN + BOX_H + 2f;
        if (found.isEmpty()) {
            g.roundRect(x, y, w, ROW_H + 4f, 2f, Colors.withAlpha(Theme.background, 220));
            g.text("Nothing found.", x + 4f, y + 2f, Theme.textDim);
            return;
        }

        int shown = Math.min(ROWS, found.size());
        scroll = Math.max(0, Math.min(scroll, found.size() - shown));
        // The newest rows sit at the bottom, as in the chat itself.
        int from = found.size() - shown - scroll;
        listX = x;
        listY = y;
        listW = w;
        listH = shown * ROW_H + 4f;
        g.roundRect(x, y, w, listH, 2f, Colors.withAlpha(Theme.background, 220));
        for (int i = 0; i < shown; i++) {
            ChatHistory.Entry e = found.get(from + i);
            float ty = y + 2f + i * ROW_H;
            String time = TIME.format(Instant.ofEpochMilli(e.time()));
            g.text(time, x + 4f, ty, Theme.textFaint);
            float tx = x + 8f + g.width(time);
            g.text(g.trim(e.text(), x + w - 4f - tx), tx, ty, Theme.text);
        }
    }

    /** Keys go to the box while it is focused. */
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        return box.keyPressed(keyCode, scanCode, modifiers);
    }

    /** Typed characters go to the box while it is focused. */
    public boolean charTyped(char codePoint) {
        return box.charTyped(codePoint);
    }

    /** A click on the box focuses it; one anywhere else unfocuses it. Clicks on the list stay there. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (box.mouseClicked((float) mouseX, (float) mouseY, button)) return true;
        return overList(mouseX, mouseY);
    }

    /** The wheel over the list scrolls it back and forth. */
    public boolean mouseScrolled(double mouseX, double mouseY, double delta) {
        if (!overList(mouseX, mouseY)) return false;
        // Up goes back to older lines; render keeps it in range.
        scroll = Math.max(0, scroll + (delta > 0 ? 1 : -1));
        return true;
    }

    private boolean overList(double mouseX, double mouseY) {
        return listW > 0 && mouseX >= listX && mouseX < listX + listW && mouseY >= listY && mouseY < listY + listH;
    }

    private List<ChatHistory.Entry> results(String query) {
        if (!query.equals(resultsFor) || ChatHistory.version() != resultsVersion) {
            // A new query starts from the newest match.
            if (!query.equals(resultsFor)) scroll = 0;
            results = ChatHistory.search(query, LIMIT);
            resultsFor = query;
            resultsVersion = ChatHistory.version();
        }
        return results;
    }
}
