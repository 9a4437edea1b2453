// Stand-in for Epic Fight's LocalPlayerPatch.
package yesman.epicfight.client.world.capabilites.entitypatch.player;

public class LocalPlayerPatch {
    /**
     * Host-set values, not read from the player.
     */
    public float stamina, maxStamina;
    public boolean battleMode;

    public float getStamina() { return stamina; }

    public float getMaxStamina() { return maxStamina; }

    public boolean isBattleMode() { return battleMode; }
}
