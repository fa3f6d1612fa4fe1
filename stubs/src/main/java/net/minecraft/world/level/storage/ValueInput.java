// Stand-in for Minecraft's ValueInput: reads back what a ValueOutput holds.
package net.minecraft.world.level.storage;

public class ValueInput {
    private final ValueOutput saved;

    public ValueInput(ValueOutput saved) {
        this.saved = saved;
    }

    public int getIntOr(String key, int fallback) {
        return saved.values.get(key) instanceof Integer value ? value : fallback;
    }
}
