package com.sellavia.havoc.features.op;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.module.Modules;
import com.sellavia.havoc.gui.screen.PickerScreen;
import com.sellavia.havoc.platform.Mc;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

/** Base for the one-shot OP commands: enabling the module fires {@link #act()} right
 *  away, and the toggle then switches itself back off — it's a trigger, not a state. */
abstract class OpAction extends Module {

    OpAction(String name, Category category, String description) { super(name, category, description); }

    /** Do the thing. Runs on enable while in a world. */
    protected abstract void act();

    /**
     * Final so subclasses can't change the trigger. The finally turns the module off even if act()
     * throws or no world is loaded, so the next enable fires again.
     */
    @Override protected final void onEnable() {
        try {
            if (Mc.inWorld()) act();
        } finally {
            Modules.setEnabled(this, false, true); // re-runnable each time
        }
    }

    /** Picker helper: the shared {@link PickerScreen#single} wiring over the current
     *  screen, opened immediately.
     *  @param closeOnPick whether the picker closes after a pick. */
    protected static void pick(String title, String noun, List<PickerScreen.Entry> entries,
            Predicate<PickerScreen.Entry> current,
            Consumer<PickerScreen.Entry> onPick, boolean closeOnPick) {
        // The screen open now is passed in as the picker's parent.
        PickerScreen.open(PickerScreen.single(Mc.mc().f_91080_, title, noun, entries, current, onPick, closeOnPick));
    }
}
