// Stand-in for the matrix stack (intermediary name): what is drawn is recorded here.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_4587 {
    public final List<String> drawn = new ArrayList<>();
}
