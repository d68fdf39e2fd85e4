// Stand-in for the part of Fabric Loader that loads mods; the real loader can't be had here. It reads
// every fabric.mod.json on the class path, boots the real Mixin library with their mixin configs,
// loads game, mod and test classes through Mixin's transformer, calls the main entrypoints and runs
// a game main class (the example's by default) inside that loader, as the client side.
package net.fabricmc.loader.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.fabricmc.api.ModInitializer;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Knot extends ClassLoader {
    private static final String[] PARENT_PACKAGES = {"java.", "javax.", "jdk.", "sun.", "com.sun.",
        "org.spongepowered.", "org.objectweb.asm.", "com.google.", "org.slf4j.", "kotlin.", "org.jetbrains.",
        "org.junit.", "org.opentest4j.", "org.apiguardian.", "net.fabricmc."};
    private static Knot instance;
    public static IMixinTransformer transformer;

    private Knot(ClassLoader parent) {
        super("knot", parent);
    }

    public static void main(String[] args) throws Throwable {
        Knot knot = boot();
        Thread.currentThread().setContextClassLoader(knot);
        String main = args.length > 0 ? args[0] : "net.minecraft.client.main.Main";
        knot.loadClass(main).getMethod("main", String[].class).invoke(null, (Object) new String[0]);
        transformer.audit(MixinEnvironment.getCurrentEnvironment());
    }

    /** Boots once per JVM and gives the loader that the game, the mods and the tests run in. */
    public static synchronized Knot boot() {
        if (instance != null) return instance;
        instance = new Knot(Knot.class.getClassLoader());
        try {
            loadMods();
        } catch (Exception e) {
            throw new IllegalStateException("the stand-in loader failed to boot", e);
        }
        return instance;
    }

    private static void loadMods() throws Exception {
        List<JsonObject> mods = new ArrayList<>();
        // Mods are found only as fabric.mod.json resources on the class path, with no dependency
        // checks or load ordering such as Fabric Loader applies.
        for (URL url : Collections.list(instance.getParent().getResources("fabric.mod.json"))) {
            try (InputStream in = url.openStream()) {
                mods.add(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            }
        }
        MixinBootstrap.init();
        for (JsonObject mod : mods) {
            // Each mixins entry must be a string here. fabric.mod.json also allows an object
            // naming a config and an environment, and getAsString throws on such an object.
            for (JsonElement config : list(mod, "mixins")) Mixins.addConfiguration(config.getAsString());
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        transformer = MixinServiceKnot.factory.createTransformer();
        for (JsonObject mod : mods) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            // Only main entrypoints run, and they run before the game's main class. Fabric Loader
            // calls them during game startup and also runs client entrypoints on a client.
            for (JsonElement main : entrypoints == null ? List.<JsonElement>of() : list(entrypoints, "main")) {
                ((ModInitializer) instance.loadClass(main.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
            }
        }
    }

    private static Iterable<JsonElement> list(JsonObject object, String key) {
        return object.has(key) ? object.getAsJsonArray(key) : List.of();
    }

    static byte[] readClass(ClassLoader loader, String name) throws IOException {
        try (InputStream in = loader.getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> type = findLoadedClass(name);
            if (type == null) {
                boolean parent = false;
                for (String prefix : PARENT_PACKAGES) parent |= name.startsWith(prefix);
                if (parent && !name.startsWith("org.spongepowered.asm.synthetic.")) return getParent().loadClass(name);
                byte[] bytes;
                try {
                    bytes = transformer.transformClassBytes(name, name, readClass(getParent(), name));
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                if (bytes == null) throw new ClassNotFoundException(name);
                type = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(type);
            return type;
        }
    }
}
