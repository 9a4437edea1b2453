/*
 * Each reader goes through patch(), which asks ModList before touching ClientEngine, and falls
 * back to 0, 0 and false when there is no patch.
 */
package com.calvivia;

import net.minecraftforge.fml.ModList;
import yesman.epicfight.client.ClientEngine;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;

/**
 * The local player's Epic Fight state. Epic Fight is optional: none of its classes are touched
 * unless it is loaded; without it, stamina reads 0 and the mode is not battle.
 */
public final class EpicFightCompat {

    private EpicFightCompat() {}

    public static boolean isLoaded() { return ModList.get().isLoaded("epicfight"); }

    public static float stamina() {
        LocalPlayerPatch patch = patch();
        return patch == null ? 0 : patch.getStamina();
    }

    public static float maxStamina() {
        LocalPlayerPatch patch = patch();
        return patch == null ? 0 : patch.getMaxStamina();
    }

    public static boolean isBattleMode() {
        LocalPlayerPatch patch = patch();
        return patch != null && patch.isBattleMode();
    }

    /** The local player's patch; null when Epic Fight isn't loaded or there is no player. */
    private static LocalPlayerPatch patch() {
        // isLoaded is asked on every call, so a change to the loaded mods, as the tests make, is
        // seen at once.
        return isLoaded() ? ClientEngine.getInstance().getPlayerPatch() : null;
    }
}
