// Stand-in for Minecraft/Forge (not the real game): a plain DefaultVertexFormat that lets Havoc run here.
package com.mojang.blaze3d.vertex;

/** The vertex formats the code uses. */
public class DefaultVertexFormat {
    /** POSITION_COLOR. */
    public static VertexFormat f_85815_ = new VertexFormat("POSITION_COLOR");
    /** POSITION_TEX_COLOR. */
    public static VertexFormat f_85819_ = new VertexFormat("POSITION_TEX_COLOR");

}
