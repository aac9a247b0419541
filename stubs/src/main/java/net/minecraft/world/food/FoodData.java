// Stand-in for Minecraft/Forge (not the real game): a plain FoodData that lets Havoc run here.
package net.minecraft.world.food;

/** Hunger: food level (0-20) and saturation. */
public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0f;

    public int m_38702_() { return foodLevel; }
    public void setFoodLevel(int level) { foodLevel = Math.max(0, Math.min(20, level)); }
    public float getSaturationLevel() { return saturationLevel; }
    public void setSaturation(float s) { saturationLevel = s; }
    public boolean needsFood() { return foodLevel < 20; }

    /** Eats: adds nutrition, and saturation of nutrition * modifier * 2 up to the food level. */
    public void eat(int nutrition, float saturationModifier) {
        foodLevel = Math.min(foodLevel + nutrition, 20);
        saturationLevel = Math.min(saturationLevel + nutrition * saturationModifier * 2.0f, foodLevel);
    }

    public FoodData() {}
}
