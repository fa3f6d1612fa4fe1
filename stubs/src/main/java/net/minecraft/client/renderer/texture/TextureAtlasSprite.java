// Stand-in for Minecraft's TextureAtlasSprite: one texture frame.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
}
