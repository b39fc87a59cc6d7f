// Plain stand-in for Fabric API's ColorProviderRegistry, not Fabric API: it keeps each item's
// provider for the host to ask; nothing is rendered.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1935;
import net.minecraft.class_326;

public interface ColorProviderRegistry<T, Provider> {
    ColorProviderRegistry<class_1935, class_326> ITEM = new ColorProviderRegistry<>() {
        private final Map<class_1935, class_326> providers = new HashMap<>();

        @Override
        public void register(class_326 provider, class_1935... items) {
            for (class_1935 item : items) {
                providers.put(item, provider);
            }
        }

        @Override
        public class_326 get(class_1935 item) {
            return providers.get(item);
        }
    };

    void register(Provider provider, T... objects);

    Provider get(T object);
}
