// Stand-in for Fabric Loader's ModInitializer, which the real loader can't be had here to provide.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
