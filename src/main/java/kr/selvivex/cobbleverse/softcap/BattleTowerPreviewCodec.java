/*
 * Turns a Pokémon's display name and aspect set, or a held item's identity, into one prefixed
 * string and back, so each fits in a single string field. Every variable part is UTF-8 bytes in
 * unpadded URL-safe Base64. That alphabet has no '$', so splitting on '$' after the prefix
 * recovers the parts. Decoders return null instead of throwing when the prefix, the part count,
 * the Base64 or the number text is wrong, which lets callers fall back to the plain field value.
 */
package kr.selvivex.cobbleverse.softcap;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Party-preview markers carried in the string fields of the existing Battle Tower network payload.
 *
 * <p>Cobbleverse stores its preview identity in a namespaced, {@code $}-separated string whose
 * parts are URL-safe Base64 encoded.</p>
 */
public final class BattleTowerPreviewCodec {

    private static final String POKEMON_PREFIX = "cobbleverse$pokemon$";
    private static final String ITEM_PREFIX = "cobbleverse$item$";
    private static final String SEPARATOR = "$";

    private BattleTowerPreviewCodec() {}

    /**
     * Aspects are joined with newlines into one part and the decoder splits on newlines, so the
     * pair only round-trips aspects that contain no newline. An empty set encodes to an empty part
     * after the separator.
     */
    public static String encodePokemon(String displayName, Set<String> aspects) {
        return POKEMON_PREFIX
                + encode(displayName) + SEPARATOR
                + encode(String.join("\n", aspects));
    }

    public static PokemonPreview decodePokemon(String value) {
        if (value == null || !value.startsWith(POKEMON_PREFIX)) return null;
        // The limit of -1 keeps trailing empty parts. For example, the text "abc$" after the
        // prefix splits to ["abc", ""], length 2, where the default split would drop the empty
        // aspect part and fail the count check.
        String[] parts = value.substring(POKEMON_PREFIX.length()).split("\\$", -1);
        if (parts.length != 2) return null;
        try {
            Set<String> aspects = new LinkedHashSet<>();
            String joinedAspects = decode(parts[1]);
            // Splitting an empty string yields one empty element, so without this guard an empty
            // aspect set would come back as a set holding "".
            if (!joinedAspects.isEmpty()) aspects.addAll(List.of(joinedAspects.split("\n")));
            return new PokemonPreview(decode(parts[0]), aspects);
        } catch (IllegalArgumentException ignored) {
            return null;
        }
    }

    /**
     * A null registryType or displayName is sent as an empty part, while baseId and semanticId
     * must be non-null. customModelData is written as plain decimal, so a negative value such as
     * -1 needs no escaping.
     */
    public static String encodeItem(String baseId, String semanticId, int customModelData,
                                    String registryType, String displayName) {
        return ITEM_PREFIX
                + encode(baseId) + SEPARATOR
                + encode(semanticId) + SEPARATOR
                + customModelData + SEPARATOR
                + encode(registryType == null ? "" : registryType) + SEPARATOR
                + encode(displayName == null ? "" : displayName);
    }

    public static ItemPreview decodeItem(String value) {
        if (value == null || !value.startsWith(ITEM_PREFIX)) return null;
        String[] parts = value.substring(ITEM_PREFIX.length()).split("\\$", -1);
        // Exactly five parts are expected: base id, semantic id, model data, registry type and
        // display name. A bad number makes Integer.parseInt throw NumberFormatException, a
        // subclass of IllegalArgumentException, so it lands in the same catch.
        if (parts.length != 5) return null;
        try {
            return new ItemPreview(decode(parts[0]), decode(parts[1]),
                    Integer.parseInt(parts[2]), decode(parts[3]), decode(parts[4]));
        } catch (IllegalArgumentException ignored) {
            return null;
        }
    }

    /**
     * Padding is dropped so no '=' appears; the URL decoder accepts unpadded input.
     */
    private static String encode(String value) {
        return Base64.getUrlEncoder().withoutPadding()
                .encodeToString(value.getBytes(StandardCharsets.UTF_8));
    }

    private static String decode(String value) {
        return new String(Base64.getUrlDecoder().decode(value), StandardCharsets.UTF_8);
    }

    public record PokemonPreview(String displayName, Set<String> aspects) {}

    public record ItemPreview(String baseId, String semanticId, int customModelData,
                              String registryType, String displayName) {}
}
