/*
 * Checks the Fabric side through FabricExample. load runs once, asserts that the HUD starts hidden
 * and places the local player and three others. The tests share hudVisible and the world, so each
 * works relative to what it finds or restores what it changes.
 */
package com.calvivia;

import static org.junit.jupiter.api.Assertions.*;

import example.FabricExample;
import java.util.List;
import net.minecraft.class_310;
import net.minecraft.class_638;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FabricTest {

    static final class_310 CLIENT = class_310.method_1551();

    @BeforeAll
    static void load() throws Exception {
        FabricExample.load();
        assertFalse(CalviViaMod.hudVisible);
        CLIENT.field_1724 = FabricExample.player("Me", 0, 64, 0);
        CLIENT.field_1687 = new class_638();
        // Edge is exactly 100 blocks off and is listed; Far, at 100 and 1, is just beyond and is
        // left out.
        CLIENT.field_1687.players.addAll(List.of(CLIENT.field_1724, FabricExample.player("Near", 12, 64, 5),
                FabricExample.player("Edge", 100, 64, 0), FabricExample.player("Far", 100, 64, 1)));
    }

    @Test
    void eachPressFlipsTheHudAtTheTickEnd() {
        // Read first, since the other test may already have changed it.
        boolean start = CalviViaMod.hudVisible;
        FabricExample.pressAndTick(1);
        assertEquals(!start, CalviViaMod.hudVisible);
        FabricExample.pressAndTick(2);
        assertEquals(!start, CalviViaMod.hudVisible);
    }

    @Test
    void boxListsOtherPlayersWithin100Blocks() throws Exception {
        CalviViaMod.hudVisible = true;
        // Near, at 12 and 5, is sqrt(144 + 25) = 13 blocks away; the local player itself is not
        // counted.
        assertEquals(List.of("fill 215,1 to 314,43 color 99000000",
                "text \"Рядом (100м): 2\" at 218,4 color ffffff",
                "text \"• Near (13м)\" at 218,15 color ffffff",
                "text \"• Edge (100м)\" at 218,26 color ffffff"), FabricExample.render());

        class_638 world = CLIENT.field_1687;
        // Nothing is drawn with no world, and, below, with the HUD hidden.
        CLIENT.field_1687 = null;
        assertEquals(List.of(), FabricExample.render());
        CLIENT.field_1687 = world;
        CalviViaMod.hudVisible = false;
        assertEquals(List.of(), FabricExample.render());
    }
}
