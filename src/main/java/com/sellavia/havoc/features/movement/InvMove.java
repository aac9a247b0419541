package com.sellavia.havoc.features.movement;

import com.sellavia.havoc.core.ServerProtection;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.features.util.Keys;
import com.sellavia.havoc.gui.UiScreen;
import com.sellavia.havoc.gui.widget.TextField;
import com.sellavia.havoc.mixin.RecipeBookComponentAccessor;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractSignEditScreen;
import net.minecraft.client.gui.screens.inventory.BookEditScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener;

/**
 * Keeps the game movement binds live while a screen is open. Chat, signs,
 * books and focused text fields keep their keys.
 */
public final class InvMove extends Module {

    private final BoolSetting sneak =
            flag("Sneak", "Sneak key works too.", false);

    /**
     * The bindings an open screen is currently holding.
     */
    private static final KeyMapping[] NONE = new KeyMapping[0];
    private static volatile KeyMapping[] held = NONE;

    public static boolean holds(KeyMapping key) {
        for (KeyMapping k : held) {
            if (k == key) {
                return true;
            }
        }
        return false;
    }

    private boolean wasActive;

    public InvMove() {
        super("InvMove", Category.MOVEMENT, "Walk in menus.");
        protection("Own inventory only");
    }

    @Override
    protected void onDisable() {
        // Releases the keys this module was holding.
        held = NONE;
        if (wasActive) {
            for (KeyMapping key : keys(Mc.mc().f_91066_)) {
                key.m_7249_(false);
            }
            wasActive = false;
        }
    }

    @Override
    protected void onTick() {
        Minecraft mc = Mc.mc();
        if (mc.f_91074_ == null) {
            return;
        }
        Screen screen = mc.f_91080_;
        // No screen, or one that may not walk, holds no keys.
        if (screen == null || !allowed(screen)) {
            held = NONE;
        }
        if (screen == null) {
            if (wasActive) {
                // Back in the world: keys follow the physical keyboard.
                for (KeyMapping key : keys(mc.f_91066_)) {
                    key.m_7249_(Keys.physicallyDown(key));
                }
            }
            wasActive = false;
            return;
        }
        if (!allowed(screen)) {
            // A text field has taken the screen, so the walking keys are
            // released.
            if (wasActive) {
                for (KeyMapping key : keys(mc.f_91066_)) {
                    key.m_7249_(false);
                }
            }
            wasActive = false;
            return;
        }
        // Movement keys follow the physical keyboard while the screen is open.
        KeyMapping[] active = keys(mc.f_91066_);
        for (KeyMapping key : active) {
            key.m_7249_(Keys.physicallyDown(key));
        }
        // Published only once the keys are set.
        held = active;
        wasActive = true;
    }

    private KeyMapping[] keys(Options options) {
        return sneak.on()
                ? new KeyMapping[]{options.f_92085_, options.f_92087_,
                options.f_92086_, options.f_92088_, options.f_92089_,
                options.f_92091_, options.f_92090_}
                : new KeyMapping[]{options.f_92085_, options.f_92087_,
                options.f_92086_, options.f_92088_, options.f_92089_,
                options.f_92091_};
    }

    private static boolean allowed(Screen screen) {
        if (ServerProtection.isActive()
                && !(screen instanceof InventoryScreen)
                && !(screen instanceof CreativeModeInventoryScreen)) {
            return false;
        }
        if (screen instanceof ChatScreen
                || screen instanceof AbstractSignEditScreen
                || screen instanceof BookEditScreen) {
            return false;
        }
        if (screen instanceof UiScreen) {
            return !TextField.anyTyping();
        }
        return !typing(screen);
    }

    private static boolean typing(Screen screen) {
        // Any focused edit box on the screen.
        for (GuiEventListener child : screen.m_6702_()) {
            if (child instanceof EditBox box
                    && box.m_93696_() && box.m_94213_()) {
                return true;
            }
        }
        // The recipe book search box, when focused and the book is visible.
        if (screen instanceof RecipeUpdateListener recipeScreen) {
            try {
                RecipeBookComponentAccessor recipe =
                        (RecipeBookComponentAccessor)
                                recipeScreen.m_5564_();
                EditBox search = recipe.havoc$searchBox();
                if (search != null && search.m_93696_()
                        && search.m_94213_()
                        && recipeScreen.m_5564_().m_100385_()) {
                    return true;
                }
            } catch (Throwable ignored) {
                // Treated as not typing.
            }
        }
        return false;
    }

    @Override
    public boolean limitedByProtection() {
        return true;
    }
}
