/*
 * Rewrites two string arguments of each party entry built while sending a party or snapshot to a
 * client. The heldItem() redirect stores the Pokémon and its stack in thread-locals. The handler
 * on the entry constructor reads and clears them and replaces argument 1 with the encoded display
 * name and aspects. Only for stacks with a registry-location component does it also replace
 * argument 5 with an encoded item that wraps the original string as its base id. The screen mixin
 * decodes both, and a string without the prefix is used as sent.
 */
package kr.selvivex.cobbleverse.softcap.mixin;

import com.cobblemon.mod.common.pokemon.Pokemon;

import kr.selvivex.cobbleverse.softcap.BattleTowerPreviewCodec;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9280;
import net.minecraft.class_9331;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

/**
 * Adds preview metadata to Battle Tower's party entries before the packet is sent.
 *
 * <p>The species name field is replaced with an encoded display name and form aspects; for items
 * carrying a Mega Showdown registry-location component, the item id field is replaced with an
 * encoded item identity (base id, semantic id, custom model data, registry type and name).</p>
 */
@Pseudo
@Mixin(targets = "battle.tower.platform.fabric.NetworkHelperImpl", remap = false)
abstract class BattleTowerPreviewNetworkMixin {

    private static final class_2960 REGISTRY_LOCATION_COMPONENT =
            class_2960.method_60655("mega_showdown", "registry_location_component");
    private static final class_2960 REGISTRY_TYPE_COMPONENT =
            class_2960.method_60655("mega_showdown", "registry_type_component");

    /**
     * This pair is filled by the heldItem() redirect and consumed by the next entry construction
     * on the same thread, so each Pokémon's heldItem() call must come before its entry.
     */
    private static final ThreadLocal<Pokemon> COBBLEVERSE$PREVIEW_POKEMON = new ThreadLocal<>();
    private static final ThreadLocal<class_1799> COBBLEVERSE$PREVIEW_ITEM = new ThreadLocal<>();

    @Redirect(method = {"sendSnapshotToClient", "sendPartyToClient"},
            at = @At(value = "INVOKE",
                    target = "Lcom/cobblemon/mod/common/pokemon/Pokemon;heldItem()Lnet/minecraft/class_1799;"),
            remap = false)
    private static class_1799 cobbleverse$capturePreviewData(Pokemon pokemon) {
        class_1799 stack = pokemon.heldItem();
        COBBLEVERSE$PREVIEW_POKEMON.set(pokemon);
        COBBLEVERSE$PREVIEW_ITEM.set(stack);
        return stack;
    }

    @ModifyArgs(method = {"sendSnapshotToClient", "sendPartyToClient"},
            at = @At(value = "INVOKE",
                    target = "Lbattle/tower/network/BattleTowerNetwork$PartyEntry;<init>(ILjava/lang/String;Ljava/lang/String;IZLjava/lang/String;Ljava/lang/String;)V"),
            remap = false)
    private static void cobbleverse$preservePreviewIdentity(Args args) {
        Pokemon pokemon = COBBLEVERSE$PREVIEW_POKEMON.get();
        class_1799 stack = COBBLEVERSE$PREVIEW_ITEM.get();
        COBBLEVERSE$PREVIEW_POKEMON.remove();
        // Both values are cleared before use, so a following entry built without its own
        // heldItem() call finds nothing and stays untouched.
        COBBLEVERSE$PREVIEW_ITEM.remove();
        if (pokemon == null) return;

        // The species field is overwritten for every captured entry, whether or not the held item
        // has the component.
        args.set(1, BattleTowerPreviewCodec.encodePokemon(
                pokemon.getDisplayName(false).getString(), pokemon.getAspects()));

        class_2960 semanticId = getSemanticItemId(stack);
        if (semanticId != null) {
            // Missing custom model data is sent as -1; the screen restores only values of 0 or
            // more.
            class_9280 modelData = stack.method_57824(class_9334.field_49637);
            class_2960 registryType = getResourceLocationComponent(stack, REGISTRY_TYPE_COMPONENT);
            // args.get(5) is the item string the target already computed, and it becomes the base
            // id so the screen can still resolve the plain item. For example, a stack with no
            // model data and no registry type sends the parts base id, semantic id, -1, an empty
            // part and the stack's name.
            args.set(5, BattleTowerPreviewCodec.encodeItem(args.get(5),
                    semanticId.toString(),
                    modelData == null ? -1 : modelData.comp_2382(),
                    registryType == null ? "" : registryType.toString(),
                    stack.method_7964().getString()));
        }
    }

    private static class_2960 getSemanticItemId(class_1799 stack) {
        if (stack == null || stack.method_7960()) return null;
        return getResourceLocationComponent(stack, REGISTRY_LOCATION_COMPONENT);
    }

    private static class_2960 getResourceLocationComponent(class_1799 stack, class_2960 componentId) {
        // The empty-stack check repeats here because the registry-type lookup calls this method
        // directly rather than through getSemanticItemId.
        if (stack == null || stack.method_7960()) return null;
        class_9331<?> type = class_7923.field_49658.method_10223(componentId);
        if (type == null) return null;

        Object value = stack.method_57824(type);
        if (value instanceof class_2960 id) return id;
        // A non-identifier value is converted through its text; method_12829 gives null when that
        // text is not a valid identifier.
        return value == null ? null : class_2960.method_12829(value.toString());
    }
}
