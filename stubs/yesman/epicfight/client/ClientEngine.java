// Stand-in for Epic Fight's ClientEngine.
package yesman.epicfight.client;

import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;

public class ClientEngine {
    private static final ClientEngine INSTANCE = new ClientEngine();
    public LocalPlayerPatch playerPatch;

    public static ClientEngine getInstance() { return INSTANCE; }

    /**
     * Null until the host assigns playerPatch.
     */
    public LocalPlayerPatch getPlayerPatch() { return playerPatch; }
}
