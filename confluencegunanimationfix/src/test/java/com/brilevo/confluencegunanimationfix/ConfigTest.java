/*
 * Deletes the mod's config file, reloads the configs and expects every flag at its default of
 * true. It then edits recoilEnabled in the file the load wrote and expects only that flag to
 * change after another reload. The finally removes the file and reloads, so the static Config
 * fields are back at their defaults for other tests.
 */
package com.brilevo.confluencegunanimationfix;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.client.main.Main;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.Test;

class ConfigTest {
    @Test
    void missingFileGivesDefaultsAndAnEditedValueReachesConfig() throws Exception {
        new Main();
        Path file = Path.of("config", "confluencegunanimationfix-common.toml");
        try {
            Files.deleteIfExists(file);
            ModLoader.loadConfigs();
            assertTrue(Config.recoilEnabled && Config.bobDisabled && Config.customHoldingAnimation && Config.bootEffects && Config.aimingDownSights);
            Files.writeString(file, Files.readString(file).replace("recoilEnabled = true", "recoilEnabled = false"));
            ModLoader.loadConfigs();
            assertFalse(Config.recoilEnabled);
            assertTrue(Config.bootEffects);
        } finally {
            Files.deleteIfExists(file);
            ModLoader.loadConfigs();
        }
    }
}
