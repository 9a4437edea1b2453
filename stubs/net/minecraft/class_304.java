// Stand-in for a key binding (intermediary name).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 {
    private static final Map<Integer, class_304> BY_KEY = new HashMap<>();
    private int timesPressed;

    public class_304(String name, class_3675.class_307 type, int code, String category) { BY_KEY.put(code, this); }

    /** The host's key press: one more press for the binding on that key. */
    public static void onKeyPressed(int code) {
        class_304 binding = BY_KEY.get(code);
        if (binding != null) binding.timesPressed++;
    }

    /** True once per press not yet handed out. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }
}
