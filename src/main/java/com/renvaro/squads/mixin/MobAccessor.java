/*
 * Mixin accessor interface through which other code reads class_1308's field_6201 and field_6185,
 * each a class_1355, via getters that Mixin generates.
 */
package com.renvaro.squads.mixin;

import net.minecraft.class_1308;
import net.minecraft.class_1355;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1308.class)
public interface MobAccessor {
    @Accessor("field_6201")
    class_1355 squadtactics$getGoalSelector();

    @Accessor("field_6185")
    class_1355 squadtactics$getTargetSelector();
}
