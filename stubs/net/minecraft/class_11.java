// Plain stand-in for the game's Path (class_11), not the game. Mobs do not move in this host, so
// a path stays at its first node.
package net.minecraft;

import java.util.List;

public class class_11 {
    private final List<class_2338> nodes;

    public class_11(List<class_2338> nodes) {
        this.nodes = nodes;
    }

    public boolean method_46() { return nodes.isEmpty(); }
    public int method_39() { return 0; }
    public int method_38() { return nodes.size(); }

    public class_243 method_47(class_1297 entity, int index) {
        class_2338 node = nodes.get(index);
        return new class_243(node.method_10263() + 0.5, node.method_10264(), node.method_10260() + 0.5);
    }
}
