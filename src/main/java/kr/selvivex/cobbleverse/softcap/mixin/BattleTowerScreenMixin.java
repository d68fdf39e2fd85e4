/*
 * Reverses the network encoding on the client while the Battle Tower screen draws. The
 * species-name lookup and aspect setup read each entry's speciesName accessor reflectively and
 * decode it. The entry being rendered is kept in a field from the head to the return of
 * renderPokemonInSlot. In drawPartySection, the id-parsing redirect decodes the item string and
 * stores the result in a field. The later draw and name redirects use it to put the registry
 * components and model data back on the stack. Strings without the prefix decode to null, which
 * leaves the target's own behavior in place.
 */
package kr.selvivex.cobbleverse.softcap.mixin;

import com.cobblemon.mod.common.client.render.models.blockbench.FloatingState;

import java.util.LinkedHashSet;
import java.util.Set;

import kr.selvivex.cobbleverse.softcap.BattleTowerPreviewCodec;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_7923;
import net.minecraft.class_9280;
import net.minecraft.class_9331;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Decodes Cobbleverse preview strings on Battle Tower's party selection screen.
 *
 * <p>Shows the encoded display name, appends the encoded form aspects to the rendered
 * {@link FloatingState}, and restores the held item's model data, registry components and name
 * on the {@link class_1799} created for drawing.</p>
 */
@Pseudo
@Mixin(targets = "battle.tower.client.BattleTowerScreen", remap = false)
abstract class BattleTowerScreenMixin {

    private static final class_2960 COBBLEVERSE$REGISTRY_LOCATION_COMPONENT =
            class_2960.method_60655("mega_showdown", "registry_location_component");
    private static final class_2960 COBBLEVERSE$REGISTRY_TYPE_COMPONENT =
            class_2960.method_60655("mega_showdown", "registry_type_component");

    /**
     * This is set only between the head and return of renderPokemonInSlot. Outside that span the
     * aspect redirect sees null and passes the original aspects through.
     */
    @Unique private Object cobbleverse$currentPartyEntry;
    /**
     * This is replaced on every item-id parse in drawPartySection and never cleared. The draw and
     * name redirects read whichever item was parsed last, so they rely on the parse for a slot
     * running before them.
     */
    @Unique private BattleTowerPreviewCodec.ItemPreview cobbleverse$currentItem;

    @Inject(method = "getTranslatedSpeciesName", at = @At("HEAD"), cancellable = true, remap = false)
    private void cobbleverse$useFormDisplayName(@Coerce Object entry,
                                                CallbackInfoReturnable<class_2561> cir) {
        BattleTowerPreviewCodec.PokemonPreview preview = decodePokemon(entry);
        // The original method is cancelled only for encoded entries, returning the decoded name as
        // literal text; any other entry is translated by the target as usual.
        if (preview != null) cir.setReturnValue(class_2561.method_43470(preview.displayName()));
    }

    @Inject(method = "renderPokemonInSlot", at = @At("HEAD"), remap = false)
    private void cobbleverse$captureRenderedPokemon(class_332 graphics, @Coerce Object entry,
            int x, int y, int size, int slot, float partialTick, CallbackInfo ci) {
        this.cobbleverse$currentPartyEntry = entry;
    }

    @Inject(method = "renderPokemonInSlot", at = @At("RETURN"), remap = false)
    private void cobbleverse$clearRenderedPokemon(class_332 graphics, @Coerce Object entry,
            int x, int y, int size, int slot, float partialTick, CallbackInfo ci) {
        this.cobbleverse$currentPartyEntry = null;
    }

    @Redirect(method = "renderPokemonInSlot",
            at = @At(value = "INVOKE",
                    target = "Lcom/cobblemon/mod/common/client/render/models/blockbench/FloatingState;setCurrentAspects(Ljava/util/Set;)V"),
            remap = false)
    private void cobbleverse$useFormAspects(FloatingState floatingState, Set<String> original) {
        // The original set is copied so the caller's set stays unchanged. The LinkedHashSet keeps
        // the original aspects first and drops decoded ones already present.
        Set<String> aspects = new LinkedHashSet<>(original);
        BattleTowerPreviewCodec.PokemonPreview preview =
                decodePokemon(this.cobbleverse$currentPartyEntry);
        if (preview != null) aspects.addAll(preview.aspects());
        floatingState.setCurrentAspects(aspects);
    }

    @Redirect(method = "drawPartySection",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_2960;method_60654(Ljava/lang/String;)Lnet/minecraft/class_2960;"),
            remap = false)
    private class_2960 cobbleverse$decodeHeldItemId(String encoded) {
        BattleTowerPreviewCodec.ItemPreview preview = BattleTowerPreviewCodec.decodeItem(encoded);
        this.cobbleverse$currentItem = preview;
        // A string that is not an item encoding is parsed as sent. Otherwise the base id, which
        // the sender took from this same field, is parsed.
        return class_2960.method_60654(preview == null ? encoded : preview.baseId());
    }

    @Redirect(method = "drawPartySection",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_332;method_51427(Lnet/minecraft/class_1799;II)V"),
            remap = false)
    private void cobbleverse$renderCustomItem(class_332 graphics, class_1799 stack, int x, int y) {
        // Components and model data are written onto the stack just before it is drawn, so the
        // drawn item carries what the sender encoded.
        restoreCustomIdentity(stack);
        graphics.method_51427(stack, x, y);
    }

    @Redirect(method = "drawPartySection",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_1799;method_7964()Lnet/minecraft/class_2561;"),
            remap = false)
    private class_2561 cobbleverse$getCustomItemName(class_1799 stack) {
        // Identity is restored here as well, so the fallback name is read from a stack that
        // already has its components. A blank encoded name falls back to that stack name.
        restoreCustomIdentity(stack);
        BattleTowerPreviewCodec.ItemPreview preview = this.cobbleverse$currentItem;
        return preview == null || preview.displayName().isBlank()
                ? stack.method_7964() : class_2561.method_43470(preview.displayName());
    }

    private void restoreCustomIdentity(class_1799 stack) {
        BattleTowerPreviewCodec.ItemPreview preview = this.cobbleverse$currentItem;
        if (preview == null) return;

        // An unparsable semantic id gives null here, and setResourceLocationComponent then skips
        // it.
        class_2960 semanticId = class_2960.method_12829(preview.semanticId());
        setResourceLocationComponent(stack, COBBLEVERSE$REGISTRY_LOCATION_COMPONENT, semanticId);

        // The sender writes an empty registry type when the stack has none, and "" would parse
        // to "minecraft:", so it stays unset.
        class_2960 registryType = preview.registryType().isEmpty()
                ? null : class_2960.method_12829(preview.registryType());
        setResourceLocationComponent(stack, COBBLEVERSE$REGISTRY_TYPE_COMPONENT, registryType);

        // A negative value means the sender found no model data, so only values of 0 or more are
        // written.
        if (preview.customModelData() >= 0)
            stack.method_57379(class_9334.field_49637, new class_9280(preview.customModelData()));
    }

    private static void setResourceLocationComponent(class_1799 stack, class_2960 componentId,
                                                     class_2960 value) {
        class_9331<?> rawType = class_7923.field_49658.method_10223(componentId);
        // The stack is left unchanged when the component type is not registered on this client or
        // there is no value to write.
        if (rawType == null || value == null) return;
        setComponent(stack, rawType, value);
    }

    /**
     * The type parameter captures the wildcard so the value can be cast to it. The cast is
     * unchecked at run time, so callers must pass a value of the component's real type.
     */
    @SuppressWarnings("unchecked")
    private static <T> void setComponent(class_1799 stack, class_9331<T> type, Object value) {
        stack.method_57379(type, (T) value);
    }

    private static BattleTowerPreviewCodec.PokemonPreview decodePokemon(Object entry) {
        if (entry == null) return null;
        try {
            // Reflection is used because the entry type is known only by name. A missing accessor
            // or a failed call yields null, so the screen falls back to its normal behavior.
            Object encoded = entry.getClass().getMethod("speciesName").invoke(entry);
            return BattleTowerPreviewCodec.decodePokemon((String) encoded);
        } catch (ReflectiveOperationException ignored) {
            return null;
        }
    }
}
