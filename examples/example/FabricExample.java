/*
 * Runs the Fabric mod without a game. load reads fabric.mod.json and the mixin config it names
 * from the classpath, constructs the client entrypoint and calls onInitializeClient, then keeps an
 * instance of the mixin class and its @Inject method. pressAndTick feeds H presses to class_304
 * and fires END_CLIENT_TICK. render draws class_329 and then calls the kept handler on the same
 * class_4587, whose drawn list it returns. load must run before render, which uses mixin and
 * handler.
 */
package example;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.*;
import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Plays the Fabric loader's and the game's part, and prints what the mod drew. */
public final class FabricExample {

    private static Object mixin;
    private static Method handler;

    public static void main(String[] args) throws Exception {
        // Autoflushing UTF-8 output, so the Cyrillic player name and the mod's text print intact
        // whatever the platform's default charset is.
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        load();
        class_310 client = class_310.method_1551();
        client.field_1724 = player("Steve", 0, 64, 0);
        client.field_1687 = new class_638();
        client.field_1687.players.addAll(List.of(client.field_1724, player("Alex", 12, 64, 5),
                player("Марина", -40, 70, 60), player("Faraway", 150, 64, 0)));
        // The HUD starts hidden after load and each tick end applies the press, so the first round
        // prints the box and the second prints "nothing drawn".
        for (int i = 0; i < 2; i++) {
            System.out.println("-- press H, end the tick, render the HUD");
            pressAndTick(1);
            List<String> drawn = render();
            System.out.println(drawn.isEmpty() ? "nothing drawn" : String.join("\n", drawn));
        }
    }

    /** Starts the client entrypoint and finds the mixin's handler, both as fabric.mod.json names them. */
    public static void load() throws Exception {
        JsonObject mod = json("fabric.mod.json");
        String entrypoint = mod.getAsJsonObject("entrypoints").getAsJsonArray("client").get(0).getAsString();
        JsonObject mixins = json(mod.getAsJsonArray("mixins").get(0).getAsString());
        Class<?> mixinClass = Class.forName(mixins.get("package").getAsString() + "."
                + mixins.getAsJsonArray("client").get(0).getAsString());
        System.out.println("entrypoint " + entrypoint + ", mixin " + mixinClass.getName());
        ((ClientModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitializeClient();
        mixin = mixinClass.getConstructor().newInstance();
        // The last @Inject method found is kept; with none, handler stays null and the next line
        // throws a NullPointerException.
        for (Method m : mixinClass.getDeclaredMethods()) if (m.isAnnotationPresent(Inject.class)) handler = m;
        handler.setAccessible(true);
    }

    public static void pressAndTick(int presses) {
        for (int i = 0; i < presses; i++) class_304.onKeyPressed(GLFW.GLFW_KEY_H);
        // Presses take effect only when the END_CLIENT_TICK listeners run; FabricTest shows each
        // press then flips the HUD once, so two presses in one tick cancel out.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(class_310.method_1551());
    }

    /** Renders the in-game HUD, with the mixin's handler at its tail. */
    public static List<String> render() throws Exception {
        class_4587 matrices = new class_4587();
        new class_329().render(matrices, 0f);
        // The handler gets the same class_4587, so its draws follow the HUD's in matrices.drawn.
        handler.invoke(mixin, matrices, 0f, new CallbackInfo("render", false));
        return matrices.drawn;
    }

    public static class_742 player(String name, double x, double y, double z) {
        return new class_742(new GameProfile(UUID.randomUUID(), name), x, y, z);
    }

    private static JsonObject json(String resource) throws Exception {
        // A missing resource gives a null stream, which makes the InputStreamReader constructor
        // throw.
        try (var in = FabricExample.class.getClassLoader().getResourceAsStream(resource)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
