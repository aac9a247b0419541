package com.sellavia.havoc.gui.click;

import com.sellavia.havoc.core.ClientSettings;
import com.sellavia.havoc.core.Panic;
import com.sellavia.havoc.core.Theme;
import com.sellavia.havoc.core.config.ConfigManager;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.setting.KeySetting;
import com.sellavia.havoc.core.util.Anim;
import com.sellavia.havoc.core.util.Colors;
import com.sellavia.havoc.gui.Ui;
import com.sellavia.havoc.gui.UiScreen;
import com.sellavia.havoc.gui.widget.ElementList;
import com.sellavia.havoc.gui.widget.TextField;
import com.sellavia.havoc.platform.Mc;
import com.sellavia.havoc.platform.Sounds;
import com.sellavia.havoc.platform.render.Gfx;
import com.sellavia.havoc.platform.render.Icon;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;

/**
 * Screen del menú Click: paneles por categoría arrastrables, switch Havoc / Havoc OP, búsqueda,
 * ventana de ajustes, popups y animaciones de entrada/salida.
 */
public final class ClickGuiScreen extends UiScreen {

    private static final float TOP = 34;
    private static final float SWITCH_W = 150, SWITCH_H = 19;
    private static final float MARGIN = 10, GAP = 6;

    // teclas
    private static final int KEY_ESCAPE = 256, KEY_F = 70;

    private final Map<Category.Side, List<Panel>> panels = new EnumMap<>(Category.Side.class);
    /** Orden de dibujo por lado: al clicar un panel se sube al final → se pinta
     *  encima y gana el clic cuando se pisan. */
    private final Map<Category.Side, List<Panel>> order = new EnumMap<>(Category.Side.class);
    private Category.Side side = Category.Side.HAVOC;
    /** A qué lado vamos (null = estable); al terminar de salir del actual entra este. */
    private Category.Side pendingSide;

    private final TextField search = new TextField(32).placeholder("Search modules").icon(Icon.SEARCH);

    private SettingsWindow settings;
    private Dialog dialog;
    private BugReportWindow report;

    // animación
    private final Anim.Timeline intro = new Anim.Timeline(380);
    private final Anim.Smooth chrome = new Anim.Smooth(0f, 12);
    private final Anim.Smooth dim = new Anim.Smooth(0f, 10);
    private final Anim.Smooth pill = new Anim.Smooth(0f, 16);
    private final Anim.Smooth hDiscord = new Anim.Smooth(0f, 18), hDonate = new Anim.Smooth(0f, 18);
    private final Anim.Smooth hBug = new Anim.Smooth(0f, 18);
    private final Anim.Smooth hGear = new Anim.Smooth(0f, 18);
    private final Anim.Smooth hHavoc = new Anim.Smooth(0f, 18), hOp = new Anim.Smooth(0f, 18);

    private boolean closing, initialized;

    /** Último tamaño de layout — para rehacerlo al redimensionar. */
    private float laidOutW = -1, laidOutH = -1;

    // estado de input
    private Panel dragging;
    private ElementList activeList;

    /** Hint por frame: el widget lo pide, acá se guarda con su timestamp. */
    private Object frameHintKey, hintKey;
    private String frameHintText, hintText;
    private long hintSince;

    // hotspots calculados al dibujar el chrome
    private float searchX, searchY, searchW;
    private float gearX, gearY, switchX, switchY;
    private float discordX = -9999, donateX = -9999, bugX = -9999;

    private static final int DISCORD_BLURPLE = 0xFF5865F2;

    public ClickGuiScreen(Screen parent) {
        super("Havoc", parent);
        for (Category.Side s : Category.Side.values()) {
            List<Panel> list = new ArrayList<>();
            for (Category c : Category.of(s)) list.add(new Panel(c));
            panels.put(s, list);
            // The draw order is a separate copy, so raising panels never reorders the layout or
            // the stagger indices.
            order.put(s, new ArrayList<>(list));
        }
        Sounds.play(Sounds.Kind.MENU_OPEN);
    }

    @Override
    protected void onInit() {
        // If onInit runs again, the flag keeps the intro from replaying; only the layout is
        // redone.
        if (!initialized) {
            initialized = true;
            intro.restart(false);   // una vez: arranca la intro
        }
        layout();
    }

    /**
     * Reparte los paneles de cada lado en filas centradas; los movidos a mano quedan en su
     * posición, acotada a la pantalla.
     */
    private void layout() {
        // Stored so renderUi re-lays out only when the size differs. The initial -1 forces the
        // first layout.
        laidOutW = W;
        laidOutH = H;
        for (Category.Side s : Category.Side.values()) layoutSide(panels.get(s));
    }

    private void layoutSide(List<Panel> list) {
        int n = list.size();
        if (n == 0) return;
        // ancho útil entre los márgenes
        float usable = W - 2 * MARGIN;
        // Panels are 112 wide with at least GAP between them. Example: W=500 gives usable 480 and
        // perRow=(480+6)/118=4, so six panels make two rows. With H=300 the row step is max(26,
        // 266/2)=133, so row 0 gets limit 34+133-4=163 and the last row gets limit 0.
        int perRow = Math.max(1, Math.min(n, (int) ((usable + GAP) / (Panel.W + GAP))));
        int rows = (n + perRow - 1) / perRow;
        // con varias filas, el paso vertical reparte el alto disponible (mínimo 26)
        float rowStep = rows > 1 ? Math.max(26f, (H - TOP) / rows) : 0f;
        for (int i = 0; i < n; i++) {
            Panel p = list.get(i);
            int row = i / perRow, col = i % perRow;
            int inRow = Math.min(perRow, n - row * perRow);
            // Each row is centered on its own. A full row of 4 gets gap (480-448)/3≈10.7 and
            // starts at x=10. A trailing row of 2 has its gap capped at 80, so it is 304 wide and
            // starts at x=98.
            float gap = inRow > 1 ? Math.min(80f, (usable - inRow * Panel.W) / (inRow - 1)) : 0f;
            float rowW = inRow * Panel.W + (inRow - 1) * gap;
            float startX = MARGIN + (usable - rowW) / 2f;
            float dx = Math.round(startX + col * (Panel.W + gap));
            float dy = Math.round(TOP + row * rowStep);
            // tope inferior del panel: justo antes de la fila siguiente
            p.limit = row + 1 < rows ? (TOP + (row + 1) * rowStep) - 4 : 0f;
            // A hand-moved panel keeps its saved spot, clamped so the 112-wide body and an 18-high
            // strip stay on screen. On a screen narrower than 112, x ends at 0.
            if (p.state.moved) {
                p.x = Math.round(Math.max(0, Math.min(W - Panel.W, p.state.x)));
                p.y = Math.round(Math.max(0, Math.min(H - Panel.HEADER, p.state.y)));
                continue;
            }
            p.x = dx;
            p.y = dy;
        }
    }

    /** Vuelve todos los paneles a su posición por defecto (desmarca movido y el colapso). */
    void resetLayout() {
        ClientSettings.get().panels.values().forEach(s -> {
            s.moved = false;
            // Collapse is reset too, and the change is marked dirty so it is saved.
            s.collapsed = false;
        });
        ConfigManager.markDirty();
        layout();
    }

    // --------------------------------------------------------------- categorías / popups

    /** True si el lado es OP y el jugador no tiene OP. */
    private boolean locked(Category.Side s) { return s == Category.Side.OP && !Mc.isOp(); }

    /**
     * Pedido de cambio de lado desde el switch: ir a OP pide confirmación (salvo que se haya
     * ocultado el aviso) o, sin OP, avisa que hace falta.
     */
    private void requestSide(Category.Side target) {
        // Compared against the pending side while a switch is in flight, so clicking the same half
        // twice does not restart it.
        Category.Side shown = pendingSide != null ? pendingSide : side;
        if (target == shown) return;
        if (target == Category.Side.OP) {
            if (Mc.isOp()) {
                if (ClientSettings.get().opWarningHidden) {
                    switchTo(Category.Side.OP);
                } else {
                    // The switch happens only on confirm, and cancel leaves the side unchanged.
                    // Checking hide stores the choice, so later switches skip this dialog.
                    dialog = Dialog.opWarning(hide -> {
                        if (hide) {
                            ClientSettings.get().opWarningHidden = true;
                            ConfigManager.markDirty();
                        }
                        switchTo(Category.Side.OP);
                    }, () -> {});
                }
            } else {
                // Without OP the switch still moves to OP and shows its panels dimmed. The
                // dialog's action moves back to Havoc.
                switchTo(Category.Side.OP);
                showOpRequired();
            }
        } else {
            switchTo(Category.Side.HAVOC);
        }
    }

    /** Dialog genérico para que el resto de features use los mismos popups. */
    public void warn(String title, String message, Consumer<Boolean> onContinue) {
        // With a dialog already open the request is dropped, and onContinue is never called.
        if (dialog != null) return;
        dragging = null;
        dialog = Dialog.warning(title, message, onContinue, () -> {});
    }

    private void showDonate() {
        if (dialog != null) return;
        dragging = null;
        dialog = Dialog.donate(() -> Mc.openLink("https://buymeacoffee.com/havoc-dev", "Donate"));
    }

    private void showBugReport() {
        if (dialog != null || report != null) return;
        dragging = null;
        unfocusAll();   // por si la search quedó tipeando debajo de la ventana
        report = new BugReportWindow();
    }

    private void showOpRequired() {
        dialog = Dialog.opRequired(() -> switchTo(Category.Side.HAVOC));
    }

    private void switchTo(Category.Side target) {
        Category.Side shown = pendingSide != null ? pendingSide : side;
        if (target == shown) return;
        Sounds.play(Sounds.Kind.CLICK);
        unfocusAll();
        dragging = null;
        if (!Anim.enabled()) {  // intro apagada: cambio de lado directo
            side = target;
            pendingSide = null;
            return;
        }
        pendingSide = target;   // los panels planean de vuelta; al 0 entra el nuevo lado
        // A reverse that is already running is not restarted, so changing sides again mid-exit
        // keeps its current progress.
        if (!intro.reversed()) intro.restart(true);
    }

    void openSettings() { openSettings(null); }

    void openSettings(String tab) {
        if (settings != null && !settings.closing()) return; // ya abierto: no reanimar encima
        unfocusAll();
        settings = new SettingsWindow(this, tab);
        Sounds.play(Sounds.Kind.CLICK);
    }

    private void unfocusAll() {
        search.setFocused(false);
        if (activeList != null) activeList.unfocusAll();
        activeList = null;
    }

    /** Lo llaman los widgets mientras están hovered: alimenta el tooltip. */
    void hint(Object key, String text) {
        if (text == null || text.isBlank()) return;
        frameHintKey = key;
        frameHintText = text;
    }

    /** Tooltip con delay: bg + borde + texto, timestamp por key. */
    private void drawTooltip(Gfx g, float mx, float my) {
        // Keys are compared by reference. A widget must pass the same object every frame, or the
        // 500 ms delay starts over each frame. The frame slots are cleared here, so a hint lasts
        // only for the frame that asked for it.
        if (frameHintKey != hintKey) { hintKey = frameHintKey; hintSince = Anim.now(); }
        hintText = frameHintText;
        frameHintKey = null;
        frameHintText = null;
        if (hintKey == null || hintText == null || !ClientSettings.get().tooltips.on()) return;
        if (Anim.now() - hintSince < 500) return;

        var lines = g.wrap(hintText, 170);
        float tw = 0;
        for (String l : lines) tw = Math.max(tw, g.width(l));
        float w = tw + 10, h = lines.size() * 10 + 7;
        float x = mx + 9, y = my + 11;
        // Flips to the left of or above the cursor when it would pass within 3 px of the edge. It
        // is then clamped at 3, so it never leaves the top-left edge either.
        if (x + w > W - 3) x = mx - w - 4;
        if (y + h > H - 3) y = my - h - 4;
        x = Math.round(Math.max(3, x));
        y = Math.round(Math.max(3, y));

        g.shadow(x, y + 1, w, h, 3, 6, 0x60000000);
        g.roundRect(x, y, w, h, 3, Colors.withAlpha(Theme.background, 245));
        g.roundOutline(x, y, w, h, 3, 1f / g.px, Theme.outline);   // 1px físico
        float ty = y + 4;
        for (String l : lines) { g.text(l, x + 5, ty, Theme.text); ty += 10; }
    }

    // ---------------------------------------------------------------- render

    @Override
    protected void renderUi(Gfx g, float mx, float my, float pt) {
        // re-layout solo si cambió el tamaño
        if (W != laidOutW || H != laidOutH) layout();

        // fin de la salida hacia otro lado: entra el lado pendiente
        if (pendingSide != null && intro.reversed() && intro.progress() <= 0f && !closing) {
            // Runs only once the reversed intro has fully reached 0. While closing, the swap is
            // skipped and m_86600_ handles leaving instead.
            side = pendingSide;
            pendingSide = null;
            intro.restart(false);
        }

        // dimmer suave
        float d = dim.target(closing ? 0f : 1f).get();
        g.gradientV(0, 0, W, H, Colors.withAlpha(0xFF000000, Math.round(64 * d)),
                Colors.withAlpha(0xFF000000, Math.round(136 * d)));

        // popups cierran el paso al fondo: sin hover por debajo
        boolean modal = dialog != null || settings != null || report != null;
        // -9999 lies outside every hotspot, so nothing under a popup gets hover.
        float pmx = modal ? -9999 : mx, pmy = modal ? -9999 : my;

        // paneles en orden de dibujo (último arriba), con entrada escalonada; solo el de más
        // arriba bajo el mouse recibe hover
        boolean lockedSide = locked(side);   // sección bloqueada → todo baja la opacidad
        List<Panel> list = order.get(side);
        List<Panel> base = panels.get(side);
        String query = search.text();
        for (Panel p : list) {
            // The stagger index comes from the fixed category list, not the draw order, so raising
            // a panel does not change when it enters. Each index starts 35 ms after the previous
            // one.
            int idx = base.indexOf(p);
            float t = intro.progress(idx * 35L);
            float e = intro.reversed() ? Anim.easeInOut(t) : Anim.easeOutBack(t);
            // At e=0 the offset equals the panel's bottom edge plus 24, so the whole panel sits
            // above the top of the screen.
            float off = -(1f - e) * (p.y + p.totalH + 24);   // planea desde fuera de pantalla, arriba
            // Rounded in physical pixels (off*ui) so the panel lands on whole device pixels while
            // sliding.
            off = Math.round(off * ui) / ui;
            float prev = g.alpha();
            // Opacity is full from t=0.625 on, before the slide ends. A locked side is
            // additionally halved.
            g.setAlpha(prev * Anim.clamp01(t * 1.6f) * (lockedSide ? 0.5f : 1f));
            // Only the topmost panel under the cursor gets real coordinates. The rest get -9999,
            // so hover matches the panel topPanelAt hands the click to.
            boolean top = !modal && p == topPanelAt(mx, my);
            p.render(g, this, off, top ? pmx : -9999, top ? pmy : -9999, query, lockedSide, H);
            g.setAlpha(prev);
        }

        drawChrome(g, modal ? -9999 : mx, modal ? -9999 : my);

        if (settings != null) {
            // Popups are drawn in the order settings, report, dialog, so the dialog sits on top.
            // While it is open, the windows under it get -9999 instead of the mouse.
            settings.render(g, dialog != null ? -9999 : mx, dialog != null ? -9999 : my);
            // Dropped only after its last frame has been drawn, so the closing animation shows its
            // final step.
            if (settings.finished()) settings = null;
        }
        if (report != null) {
            report.render(g, W, H, dialog != null ? -9999 : mx, dialog != null ? -9999 : my);
            if (report.finished()) report = null;
        }
        if (dialog != null) {
            dialog.render(g, W, H, mx, my);
            if (dialog.finished()) dialog = null;
        }

        // tooltip por encima de todo, salvo con un dialog o el reporte abiertos
        if (dialog == null && report == null) drawTooltip(g, mx, my);
        else { frameHintKey = null; frameHintText = null; }
    }

    /** Panel más arriba bajo el mouse: recorre el orden de dibujo al revés. Es el mismo que
     *  recibe el clic. */
    private Panel topPanelAt(float mx, float my) {
        List<Panel> list = order.get(side);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).contains(mx, my)) return list.get(i);
        }
        return null;
    }

    /**
     * Chrome superior: switch de lados, discord + search a la izquierda, bug/donate + gear a la
     * derecha y ayuda de controles abajo. Entra bajando desde arriba (easeOutCubic).
     */
    private void drawChrome(Gfx g, float mx, float my) {
        float c = Anim.easeOutCubic(chrome.target(closing ? 0f : 1f).get());
        // At c=0 the chrome sits 26 px above the screen. The help line subtracts the same off, so
        // it slides out through the bottom.
        float off = Math.round(-(1f - c) * (TOP - 8) * ui) / ui;  // FUERA de pantalla arriba (c=0)
        float prev = g.alpha();
        g.setAlpha(prev * c);

        // ---- switch Havoc / Havoc OP ----
        float r = Ui.radius();
        switchX = Math.round((W - SWITCH_W) / 2f);
        switchY = off;
        float half = SWITCH_W / 2f;
        g.shadow(switchX, switchY, SWITCH_W, SWITCH_H, r + 2, 10, 0x50000000);
        g.roundRect(switchX, switchY, SWITCH_W, SWITCH_H, 0, 0, r + 2, r + 2, Theme.panel);
        g.roundOutline(switchX, switchY, SWITCH_W, SWITCH_H, 0, 0, r + 2, r + 2, 1f / g.px, Theme.outline);

        Category.Side shown = pendingSide != null ? pendingSide : side;
        float p = pill.target(shown == Category.Side.OP ? 1f : 0f).get();
        float pillX = switchX + 2 + p * half;
        g.roundRect(pillX, switchY + 2, half - 4, SWITCH_H - 4, Math.max(1, r), Theme.accent);

        float hv = hHavoc.target(Ui.in(mx, my, switchX, switchY, half, SWITCH_H) ? 1f : 0f).get();
        float ho = hOp.target(Ui.in(mx, my, switchX + half, switchY, half, SWITCH_H) ? 1f : 0f).get();
        int havocText = Colors.lerp(Colors.lerp(Theme.textDim, Theme.text, hv), Theme.accentText, 1f - p);
        int opText = Colors.lerp(Colors.lerp(Theme.textDim, Theme.text, ho), Theme.accentText, p);

        // separador que se desvanece mientras la píldora pasa por el medio
        g.rect(switchX + half - 0.5f, switchY + 5, 1f / g.px, SWITCH_H - 10,
                Colors.withAlpha(Theme.outline, Math.round(Colors.alpha(Theme.outline) * (1f - Math.abs(p - 0.5f) * 2f))));

        g.textCentered("Havoc", switchX + half / 2f, switchY + 6, havocText);
        boolean opLocked = !Mc.isOp();
        String opLabel = "Havoc OP";
        float lw = g.width(opLabel) + (opLocked ? 11 : 0);
        float lx = Math.round(switchX + half + (half - lw) / 2f);  // 11 = candado + gap
        if (opLocked) { g.icon(Icon.LOCK, lx, switchY + 5.5f, 8, opText); lx += 11; }
        g.text(opLabel, lx, switchY + 6, opText);
        if (Ui.in(mx, my, switchX + half, switchY, half, SWITCH_H) && opLocked) {
            hint("op-switch", "Needs OP.");
        }

        // ---- botonera izquierda: discord → search ----
        float sideRoom = (W - SWITCH_W) / 2f;  // espacio de cada lado del switch
        gearY = 5 + off;
        // The button appears only when the space beside the switch is at least 34 px. Otherwise
        // its hotspot stays at -9999 and clicks miss it.
        discordX = sideRoom >= 34 ? 8 : -9999;
        if (discordX > -9999) topButton(g, discordX, gearY, Icon.DISCORD, hDiscord, DISCORD_BLURPLE, mx, my, "Discord");

        // search: a la izquierda del switch, con el espacio de su mitad, después de discord si está
        searchX = discordX > -9999 ? 30 : 8;
        // The search starts at 30 (8 margin + 18 button + 4) after the button, or at 8 without it.
        // Below 40 px it is hidden, and onClick and onChar check the same 40, so a hidden box
        // takes no input.
        searchW = Math.round(Math.min(130, sideRoom - searchX - 8));
        searchY = 6 + off;
        if (searchW >= 40) search.render(g, searchX, searchY, searchW, 16, mx, my);

        // ---- botonera derecha: gear pegado al borde; bug/donate a su izquierda si sobra lugar ----
        gearX = W - 26;
        float room = gearX - (switchX + SWITCH_W) - 6;
        // Each extra button takes a 22 px slot (18 plus a 4 gap) left of the gear. Example: W=400
        // puts the switch at 125..275 and the gear at 374, so room is 93 and both buttons show.
        bugX = room >= 22 ? gearX - 22 : -9999;
        donateX = room >= 44 ? gearX - 44 : -9999;
        if (bugX > -9999) topButton(g, bugX, gearY, Icon.BUG, hBug, 0xFFFF5C5C, mx, my, "Report a bug");
        if (donateX > -9999) topButton(g, donateX, gearY, Icon.DOLLAR, hDonate, 0xFF3DD68C, mx, my, "Donate");

        // gear: gira hasta 60° con el hover o con los ajustes abiertos
        boolean gh = Ui.in(mx, my, gearX, gearY, 18, 18);
        float gv = hGear.target(gh || (settings != null && !settings.closing()) ? 1f : 0f).get();
        g.roundRect(gearX, gearY, 18, 18, r, Colors.lerp(Theme.panel, Colors.withAlpha(Colors.lerp(Theme.panel, Theme.text, .12f), Colors.alpha(Theme.panel)), gv));
        g.roundOutline(gearX, gearY, 18, 18, r, 1f / g.px, Theme.outline);
        g.g.m_280168_().m_85836_();
        g.g.m_280168_().m_252880_(gearX + 9, gearY + 9, 0);
        g.g.m_280168_().m_252781_(Axis.f_252403_.m_252977_(gv * 60f));
        // The icon spans -5..5 around gearX+9, gearY+9, the center of the 18 px button, so it
        // turns about that center.
        g.icon(Icon.GEAR, -5, -5, 10, Colors.lerp(Theme.textDim, Theme.text, gv));
        g.g.m_280168_().m_85849_();
        if (gh) hint("gear", "Settings");

        // ayuda de controles abajo
        if (H > 200) {
            String help = "Left click: on/off   Right click: settings   Middle click: favourite";
            float sc = g.smallScale();
            g.textScaled(help, Math.round((W - g.width(help) * sc) / 2f), H - 8 - off, sc, Theme.textFaint);
        }
        g.setAlpha(prev);
    }

    /** Botón cuadrado de la barra superior: mismo lenguaje hover que el gear, con el tinte del botón. */
    private void topButton(Gfx g, float x, float y, Icon icon, Anim.Smooth anim, int tint,
                           float mx, float my, String hint) {
        boolean over = Ui.in(mx, my, x, y, 18, 18);
        float v = anim.target(over ? 1f : 0f).get();
        float r = Ui.radius();
        g.roundRect(x, y, 18, 18, r, Colors.lerp(Theme.panel, Colors.withAlpha(Colors.lerp(Theme.panel, Theme.text, .12f), Colors.alpha(Theme.panel)), v));
        g.roundOutline(x, y, 18, 18, r, 1f / g.px, Colors.lerp(Theme.outline, Colors.withAlpha(tint, 128), v));
        float s = 10 + v;
        g.icon(icon, x + 9 - s / 2f, y + 9 - s / 2f, s, Colors.lerp(Theme.textDim, tint, v));
        if (over) this.hint(icon, hint);
    }

    // ---------------------------------------------------------------- input

    @Override
    protected boolean onClick(float mx, float my, int button) {
        if (closing) return true;

        // The dialog and the report take every click first, so nothing behind them reacts.
        if (dialog != null) { dialog.mouseClicked(mx, my, button); return true; }
        if (report != null) { report.mouseClicked(mx, my, button); return true; }

        // captura de bind: el mouse CAPTURA su botón
        if (activeList != null && activeList.capturesKeyboard() && activeList.bindMouse(button)) return true;

        // si la tecla de menú es un botón extra del mouse, cierra el menú
        if (button >= 2 && settings == null && ClientSettings.get().menuKey.matches(KeySetting.mouse(button))) {
            // Reached only after bind capture has declined the button, so capturing an extra mouse
            // button as a bind does not close the menu.
            m_7379_();
            return true;
        }

        if (settings != null) {
            // While the settings window animates out, clicks are swallowed so nothing behind it
            // reacts before it is gone.
            if (settings.closing()) return true;           // cerrándose: ni te toco
            if (settings.bindMouse(button)) return true;
            // click fuera de la ventana la cierra, sin pasar a los paneles
            if (settings.contains(mx, my)) settings.mouseClicked(mx, my, button);
            else settings.close();
            return true;
        }

        // search: si atrapó el click, suelta el foco de la lista activa
        if (searchW >= 40 && search.mouseClicked(mx, my, button)) {
            // Clicking the search drops focus from the active list, so keys go to one field only.
            if (activeList != null) activeList.unfocusAll();
            activeList = null;
            return true;
        }

        if (Ui.in(mx, my, gearX, gearY, 18, 18)) { openSettings(); return true; }
        if (Ui.in(mx, my, discordX, gearY, 18, 18)) {
            Sounds.play(Sounds.Kind.CLICK);
            Mc.openLink("https://discord.gg/example", "Discord");
            return true;
        }
        if (Ui.in(mx, my, bugX, gearY, 18, 18)) { Sounds.play(Sounds.Kind.CLICK); showBugReport(); return true; }
        if (Ui.in(mx, my, donateX, gearY, 18, 18)) { Sounds.play(Sounds.Kind.CLICK); showDonate(); return true; }
        if (Ui.in(mx, my, switchX, switchY, SWITCH_W, SWITCH_H)) {
            requestSide(mx < switchX + SWITCH_W / 2f ? Category.Side.HAVOC : Category.Side.OP);
            return true;
        }

        // mientras cambiamos de lado el menú no recibe clicks de panel
        if (pendingSide != null) return true;

        Panel p = topPanelAt(mx, my);   // el que se ve arriba entre los que se pisan
        if (p != null) {
            // traerlo arriba del TODO en el lado actual (último = pinta al frente)
            List<Panel> list = order.get(side);
            // The panel is raised even on a locked side, so it comes to the front before the OP
            // dialog shows.
            list.remove(p);
            list.add(p);
            if (locked(side)) { showOpRequired(); return true; }   // paneles grayed, no tocables
            if (p.overHeader(mx, my)) {
                if (activeList != null) activeList.unfocusAll();
                activeList = null;
                // Only left drags and right collapses. Other buttons on the header are consumed
                // with no effect.
                if (button == 0) { dragging = p; p.beginDrag(mx, my); }
                else if (button == 1) p.toggleCollapse();
                return true;
            }
            ElementList hit = p.clickContent(mx, my, button);
            // Focus moves to the list that took the click. When the click hit none, hit is null
            // and the previous list is released.
            if (activeList != null && activeList != hit) activeList.unfocusAll();
            activeList = hit;
            return true;
        }

        // A click on empty space clears all focus and returns false.
        unfocusAll();
        return false;
    }

    @Override
    protected void onRelease(float mx, float my, int button) {
        if (settings != null) settings.mouseReleased(mx, my, button);
        // Runs even with a popup open, so a press started before it still ends on release.
        if (dragging != null && button == 0) { dragging.endDrag(); dragging = null; }
        if (activeList != null) activeList.mouseReleased(mx, my, button);
    }

    @Override
    protected void onDrag(float mx, float my, int button) {
        if (dialog != null || report != null) return;
        if (settings != null) { settings.mouseDragged(mx, my, button); return; }
        if (dragging != null) { dragging.drag(mx, my, W, H); return; }
        if (activeList != null) activeList.mouseDragged(mx, my, button);
    }

    @Override
    protected boolean onScroll(float mx, float my, double delta) {
        if (dialog != null) return true;   // dialog abierto: se come el scroll
        if (report != null) { report.scroll(mx, my, delta); return true; }
        if (settings != null) { settings.scroll(mx, my, delta); return true; }
        // Scroll is always consumed. With no panel under the cursor it is dropped.
        Panel p = topPanelAt(mx, my);
        if (p != null) p.scrollBy(delta);
        return true;
    }

    @Override
    protected boolean onKey(int key, int scan, int mods) {
        if (closing) return true;
        if (dialog != null) { dialog.keyPressed(key); return true; }
        if (report != null) { report.keyPressed(key, scan, mods); return true; }

        if (settings != null) {
            if (settings.keyPressed(key, scan, mods)) return true;
            // Esc closes the settings window only when the window did not use the key itself.
            if (key == KEY_ESCAPE) { settings.close(); return true; }
            return true;   // lo que la ventana no atrapó igual se come: no llega al menú
        }

        // captura de bind de un módulo (atrapa la tecla)
        if (activeList != null && activeList.capturesKeyboard()) {
            activeList.keyPressed(key, scan, mods);
            return true;
        }

        // search con foco: Esc primero borra el texto; con el texto vacío suelta la caja
        if (search.focused()) {
            if (key == KEY_ESCAPE) {
                if (!search.text().isEmpty()) search.setText(""); else search.setFocused(false);
                return true;
            }
            if (search.keyPressed(key, scan, mods)) return true;
        }

        ClientSettings s = ClientSettings.get();
        if (key == KEY_ESCAPE) {
            // Without focus, Esc first clears a non-empty query. Only a second press closes the
            // menu.
            if (!search.text().isEmpty()) { search.setText(""); return true; }
            m_7379_();
            return true;
        }
        // Panic and menu keys are checked only after bind capture and the focused search, so
        // typing their key in a field does not trigger them.
        if (s.panicKey.matches(key)) { Panic.toggle(); return true; }
        if (s.menuKey.matches(key)) { m_7379_(); return true; }
        if (key == KEY_F && m_96637_()) { if (searchW >= 40) search.setFocused(true); return true; }  // Ctrl+F, when the box shows
        return true;   // se come todo lo demás
    }

    @Override
    protected boolean onChar(char c, int mods) {
        if (closing || dialog != null) return true;
        if (report != null) return report.charTyped(c);
        if (settings != null) return settings.charTyped(c, mods);
        if (activeList != null && activeList.charTyped(c, mods)) return true;
        if (search.focused()) return search.charTyped(c);
        // sin foco: si la búsqueda está visible, una letra o número la enfoca y se escribe ahí
        if (searchW >= 40 && Character.isLetterOrDigit(c)) {
            // Only when the box is visible (searchW ≥ 40), so typing never goes into a hidden
            // field.
            search.setFocused(true);
            return search.charTyped(c);
        }
        return false;
    }

    // ---------------------------------------------------------------- cierre

    @Override
    public void m_7379_() {
        if (closing) return;
        closing = true;
        unfocusAll();
        dragging = null;
        Sounds.play(Sounds.Kind.MENU_CLOSE);
        // An exit already reversing from a side switch keeps its progress instead of restarting.
        if (!intro.reversed()) intro.restart(true);   // los panels planean de vuelta de donde están
        // intro apagada: salimos ya.
        if (!Anim.enabled()) f_96541_.m_91152_(parent);
    }

    public void m_86600_() {
        // Leaves only once the reversed intro has reached 0, and only while this screen is still
        // f_96541_.f_91080_, so a screen opened in the meantime is not replaced.
        if (closing && intro.progress() <= 0f && f_96541_.f_91080_ == this) {
            f_96541_.m_91152_(parent);
        }
    }

    public void m_7861_() {
        if (report != null) report.close();   // cierra la ventana de reporte
        ConfigManager.markDirty();   // marca la config para guardar
    }
}
