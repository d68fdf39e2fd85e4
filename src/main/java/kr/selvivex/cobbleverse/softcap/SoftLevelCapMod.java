/*
 * Fabric entry point that only logs that the soft cap is active; the behavior comes from the
 * mixins and helpers in this package.
 */
package kr.selvivex.cobbleverse.softcap;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SoftLevelCapMod implements ModInitializer {
    public static final String MOD_ID = "cobbleverse_rct_soft_level_cap";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("RCT soft level cap enabled");
    }
}
