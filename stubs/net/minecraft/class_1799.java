// Plain stand-in for the game's ItemStack (class_1799), not the game.
package net.minecraft;

/**
 * Unlike the game's ItemStack, emptiness here ignores air items.
 */
public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null);

    private final class_1792 item;
    private int count;

    public class_1799(class_1935 item) {
        this.item = item == null ? null : item.method_8389();
        this.count = item == null ? 0 : 1;
    }

    public boolean method_7960() { return item == null || count <= 0; }
    public class_1792 method_7909() { return item; }
    public void method_7934(int amount) { count -= amount; }
}
