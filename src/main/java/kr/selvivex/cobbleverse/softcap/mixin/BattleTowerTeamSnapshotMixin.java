/*
 * Checks each Pokémon copied during captureTeam and, when the copy's persistent data has is_mega
 * set to true, passes it to a static unmegaEvolve(Pokemon) found by reflection. The method lookup
 * runs once, guarded by double-checked locking over two volatile fields, and a failed lookup is
 * remembered as null. A missing method or a failed call is only logged. In every case the copy
 * produced by copyFrom is returned to the target.
 */
package kr.selvivex.cobbleverse.softcap.mixin;

import com.cobblemon.mod.common.pokemon.Pokemon;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Reverts Mega Evolved copies captured into Battle Tower team snapshots, detected through the
 * persistent {@code is_mega} marker, using Mega Showdown's {@code unmegaEvolve} when available.
 */
@Pseudo
@Mixin(targets = "battle.tower.data.TeamSnapshot", remap = false)
abstract class BattleTowerTeamSnapshotMixin {

	private static final Logger LOGGER = LoggerFactory.getLogger("CobbleverseSoftLevelCap");
	private static final String MEGA_GIMMICK_CLASS =
			"com.github.yajatkaul.mega_showdown.gimmick.MegaGimmick";
	private static final String IS_MEGA_KEY = "is_mega";

	/**
	 * The method is stored before lookupAttempted is set inside the lock. Because both fields are
	 * volatile, a thread that sees lookupAttempted as true also sees the stored method or null.
	 */
	private static volatile Method unmegaEvolve;
	private static volatile boolean lookupAttempted;

	@Redirect(method = "captureTeam",
			at = @At(value = "INVOKE",
					target = "Lcom/cobblemon/mod/common/pokemon/Pokemon;copyFrom(Lcom/cobblemon/mod/common/pokemon/Pokemon;)Lcom/cobblemon/mod/common/pokemon/Pokemon;"),
			remap = false)
	private Pokemon cobbleverse$normalizeCapturedMegaForm(Pokemon snapshot, Pokemon source) {
		Pokemon result = snapshot.copyFrom(source);
		// method_10577 reads a boolean and gives false for a missing key, so only copies flagged
		// true are reverted.
		if (result.getPersistentData().method_10577(IS_MEGA_KEY)) {
			revertMegaCopy(result);
		}
		return result;
	}

	private static void revertMegaCopy(Pokemon pokemon) {
		Method method = findUnmegaMethod();
		if (method == null) {
			LOGGER.warn("Could not normalize a Mega Battle Tower snapshot because Mega Showdown is unavailable");
			return;
		}
		try {
			// The method is static, so the receiver is null. The call acts on the copy returned by
			// copyFrom, not on the source Pokémon.
			method.invoke(null, pokemon);
		} catch (IllegalAccessException | InvocationTargetException exception) {
			LOGGER.error("Failed to normalize a Mega Battle Tower snapshot", exception);
		}
	}

	private static Method findUnmegaMethod() {
		if (!lookupAttempted) {
			synchronized (BattleTowerTeamSnapshotMixin.class) {
				if (!lookupAttempted) {
					try {
						unmegaEvolve = Class.forName(MEGA_GIMMICK_CLASS)
								.getMethod("unmegaEvolve", Pokemon.class);
					} catch (ClassNotFoundException | NoSuchMethodException ignored) {
						unmegaEvolve = null;
					}
					// The flag is set even when the lookup failed, so a missing class or method is
					// not searched for again on later captures.
					lookupAttempted = true;
				}
			}
		}
		return unmegaEvolve;
	}
}
