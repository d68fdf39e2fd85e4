/*
 * Redirects two calls inside the target's lockInTeam so that the identifier recorded for a held
 * item comes from the stack's registry-location component when it has one. The heldItem() redirect
 * stores the returned stack in a thread-local, and the next registry-id redirect reads and clears
 * it. For each Pokémon the two calls must therefore happen in that order on the same thread. When
 * the component is absent, unregistered or unparsable, the original registry lookup runs
 * unchanged.
 */
package kr.selvivex.cobbleverse.softcap.mixin;

import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7922;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Makes Battle Tower's team lock record a held item's Mega Showdown registry-location component
 * instead of its raw registry id, falling back to the raw registry id for ordinary items.
 */
@Pseudo
@Mixin(targets = "battle.tower.battle.BattleTowerManager", remap = false)
abstract class BattleTowerHeldItemIdentityMixin {

    private static final class_2960 REGISTRY_LOCATION_COMPONENT =
            class_2960.method_60655("mega_showdown", "registry_location_component");

    /**
     * This holds the stack between the two redirects, one per thread, so lock-ins running on
     * different threads never see each other's stacks.
     */
    private static final ThreadLocal<class_1799> COBBLEVERSE$HELD_ITEM = new ThreadLocal<>();

    @Redirect(method = "lockInTeam",
            at = @At(value = "INVOKE",
                    target = "Lcom/cobblemon/mod/common/pokemon/Pokemon;heldItem()Lnet/minecraft/class_1799;"),
            remap = false)
    private static class_1799 cobbleverse$captureHeldItem(Pokemon pokemon) {
        class_1799 stack = pokemon.heldItem();
        COBBLEVERSE$HELD_ITEM.set(stack);
        return stack;
    }

    @Redirect(method = "lockInTeam",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_7922;method_10221(Ljava/lang/Object;)Lnet/minecraft/class_2960;"),
            remap = false)
    private static class_2960 cobbleverse$useSemanticHeldItemId(class_7922<?> registry, Object item) {
        class_1799 stack = COBBLEVERSE$HELD_ITEM.get();
        // The stack is cleared right after reading. A later registry-id call with no heldItem()
        // call before it then finds null and uses the normal lookup instead of reusing this stack.
        COBBLEVERSE$HELD_ITEM.remove();

        class_2960 semanticId = getSemanticItemId(stack);
        if (semanticId != null) return semanticId;

        // The redirect receives a wildcard registry, and casting to Object lets the original
        // lookup be called with the untyped item argument.
        @SuppressWarnings("unchecked")
        class_7922<Object> objectRegistry = (class_7922<Object>) registry;
        return objectRegistry.method_10221(item);
    }

    private static class_2960 getSemanticItemId(class_1799 stack) {
        if (stack == null || stack.method_7960()) return null;
        // The component type is looked up by id at call time. It is null when no such component
        // type is registered, which routes ordinary setups to the fallback.
        class_9331<?> componentType = class_7923.field_49658.method_10223(REGISTRY_LOCATION_COMPONENT);
        if (componentType == null) return null;

        Object value = stack.method_57824(componentType);
        if (value instanceof class_2960 id) return id;
        // A value that is not an identifier is turned into text and parsed. method_12829 gives
        // null for text that is not a valid identifier, which again selects the fallback.
        return value == null ? null : class_2960.method_12829(value.toString());
    }
}
