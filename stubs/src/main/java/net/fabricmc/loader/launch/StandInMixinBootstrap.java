// Stand-in for Fabric Loader: the bootstrap of its Mixin service (the stand-in loader's own).
package net.fabricmc.loader.launch;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

/** Names the stand-in loader's Mixin service to Mixin; nothing else needs setting up before it. */
public class StandInMixinBootstrap implements IMixinServiceBootstrap {
    @Override
    public String getName() {
        return "Stand-in loader";
    }

    @Override
    public String getServiceClassName() {
        return StandInMixinService.class.getName();
    }

    @Override
    public void bootstrap() {
    }
}
