// Stand-in for the in-game HUD (intermediary name); draws nothing itself.
package net.minecraft;

public class class_329 {
    public void render(class_4587 matrices, float tickDelta) {}
}
