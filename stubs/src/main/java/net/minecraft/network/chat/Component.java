// Stand-in for Minecraft's Component: styled text with appended parts.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    static Component nullToEmpty(String text) {
        return literal(text == null ? "" : text);
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    String getString();

    Style getStyle();

    List<Component> getSiblings();

    MutableComponent copy();
}
