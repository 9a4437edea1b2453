// Stand-in for the vanilla HUD.
package net.minecraft.client.gui;

public class Gui {}
