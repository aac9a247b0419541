// Stand-in for Minecraft/Forge (not the real game): a plain FoodData that lets Havoc run here.
package net.minecraft.world.food;

/** Hunger: the food level (0-20). */
public class FoodData {
    private int foodLevel = 20;

    public int m_38702_() { return foodLevel; }
    public void setFoodLevel(int level) { foodLevel = Math.max(0, Math.min(20, level)); }
    public boolean needsFood() { return foodLevel < 20; }

    /** Eats: adds nutrition (up to 20). */
    public void eat(int nutrition, float saturationModifier) {
        // Saturation is ignored here; the game's FoodData stores it.
        foodLevel = Math.min(foodLevel + nutrition, 20);
    }

    public FoodData() {}
}
