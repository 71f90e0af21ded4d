// Stand-in for the launcher's part (ModLauncher / Forge's Mixin service): a Java agent that starts
// Mixin, adds the mixin configs named by the MixinConfigs manifest attribute of every mod (each
// META-INF/mods.toml on the class path) and weaves them into classes as they load. Side: CLIENT.
package cpw.mods.modlauncher;

import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.Collections;
import java.util.jar.Manifest;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class LauncherAgent {
    public static void premain(String args, Instrumentation inst) throws Exception {
        System.setProperty("mixin.service", LauncherMixinService.class.getName());
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (URL toml : Collections.list(ClassLoader.getSystemResources("META-INF/mods.toml"))) {
            String spec = toml.toString();
            URL mf = new URL(spec.substring(0, spec.length() - "mods.toml".length()) + "MANIFEST.MF");
            Manifest manifest;
            try (InputStream in = mf.openStream()) { manifest = new Manifest(in); } catch (java.io.IOException e) { continue; }
            String configs = manifest.getMainAttributes().getValue("MixinConfigs");
            if (configs == null) continue;
            for (String config : configs.split(",")) if (!config.isBlank()) Mixins.addConfiguration(config.trim());
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = LauncherMixinService.factory.createTransformer();
        // Patching runs as a JVM class-file transformer over classes as they load; ModLauncher
        // instead transforms classes in its own class loader.
        inst.addTransformer(new ClassFileTransformer() {
            @Override public byte[] transform(ClassLoader loader, String name, Class<?> redefined,
                                              ProtectionDomain domain, byte[] bytes) {
                if (name == null || loader == null || name.startsWith("org/spongepowered/") || name.startsWith("org/objectweb/")
                        || name.startsWith("java/") || name.startsWith("jdk/") || name.startsWith("sun/")) return null;
                try {
                    String dotted = name.replace('/', '.');
                    byte[] out = transformer.transformClassBytes(dotted, dotted, bytes);
                    return out == bytes ? null : out;
                } catch (Throwable t) { // the JVM would swallow it and load the class unpatched
                    System.err.println("[LauncherAgent] failed to transform " + name);
                    t.printStackTrace();
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }
}
