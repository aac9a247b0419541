package com.sellavia.havoc;

import com.sellavia.havoc.platform.HavocClient;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Havoc entry point. Initializes the client when running on the client side.
 */
@Mod(Havoc.MOD_ID)
public final class Havoc {

    public static final String MOD_ID = "havoc";

    public Havoc() {
        if (FMLEnvironment.dist == Dist.CLIENT) {
            HavocClient.init();
        }
    }
}
