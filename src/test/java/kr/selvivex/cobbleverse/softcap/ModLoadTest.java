/*
 * Checks that test classes are loaded by Knot, the loader KnotSession boots, and runs Knot's
 * transformer audit over the current Mixin environment.
 */
package kr.selvivex.cobbleverse.softcap;

import static org.junit.jupiter.api.Assertions.*;

import com.gitlab.srcmc.rctmod.world.entities.TrainerMob;
import net.fabricmc.loader.standin.Knot;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.MixinEnvironment;

class ModLoadTest {
    @Test
    void theModLoadsAndEveryMixinOfItsConfigApplies() {
        assertEquals("knot", TrainerMob.class.getClassLoader().getName());
        Knot.transformer.audit(MixinEnvironment.getCurrentEnvironment());
    }
}
