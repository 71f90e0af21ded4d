// Stand-in for Forge 47's mod loading (host class): finds the mods on the class path and sets the game going.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    /**
     * Only the first modId in each mods.toml is taken, found by pattern rather than parsed as
     * TOML; Forge parses the file and accepts several mods in one.
     */
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static final List<String> LOADED = new ArrayList<>();

    /** Loads the mods once, then starts a new integrated server (commands registered) and its client. */
    public static MinecraftServer startGame(long seed) {
        if (LOADED.isEmpty()) loadMods();
        Minecraft.start();
        return new MinecraftServer(seed);
    }

    public static List<String> loadedMods() { return Collections.unmodifiableList(LOADED); }

    /** Each META-INF/mods.toml on the class path is a mod: its @Mod class is built and its subscribers registered. */
    private static void loadMods() {
        try {
            Potions.f_43602_.m_43488_(); // vanilla potions enter the registry before any mod's
            for (URL toml : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                String text;
                try (InputStream in = toml.openStream()) { text = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
                Matcher id = MOD_ID.matcher(text);
                if (!id.find()) throw new IllegalStateException("No modId in " + toml);
                String root = toml.toString().substring(0, toml.toString().length() - "META-INF/mods.toml".length());
                java.net.URI uri = java.net.URI.create(root);
                if (uri.getScheme().equals("jar")) {
                    try { java.nio.file.FileSystems.newFileSystem(uri, Map.of()); } catch (java.nio.file.FileSystemAlreadyExistsException ignored) { }
                }
                loadMod(id.group(1), Path.of(uri));
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    private static void loadMod(String modId, Path root) throws IOException, ReflectiveOperationException {
        EventBus modBus = new EventBus();
        String modClass = null;
        List<ClassNode> subscribers = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                if (annotation(node, MOD) != null) modClass = node.name;
                if (annotation(node, SUBSCRIBER) != null) subscribers.add(node);
            }
        }
        if (modClass == null) throw new IllegalStateException("No @Mod class for " + modId);
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
        Class.forName(modClass.replace('/', '.')).getDeclaredConstructor().newInstance();
        for (ClassNode node : subscribers) {
            List<Object> values = annotation(node, SUBSCRIBER).values;
            // Only the bus value of the subscriber annotation is read; its sides and modid are
            // ignored, so every subscriber is registered, unlike Forge, which skips those meant
            // for the other side.
            boolean modBusSubscriber = values != null && values.contains("bus") && ((String[]) values.get(values.indexOf("bus") + 1))[1].equals("MOD");
            (modBusSubscriber ? modBus : MinecraftForge.EVENT_BUS).register(Class.forName(node.name.replace('/', '.'), false, ModLoader.class.getClassLoader()));
        }
        try (InputStream lang = ModLoader.class.getClassLoader().getResourceAsStream("assets/" + modId + "/lang/en_us.json")) {
            if (lang != null) Language.getInstance().inject(new Gson().fromJson(new InputStreamReader(lang, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() { }.getType()));
        }
        for (var key : List.of(Registries.f_256840_, ForgeRegistries.Keys.FLUID_TYPES, Registries.FLUID, Registries.BLOCK, Registries.ITEM,
                Registries.MOB_EFFECT, Registries.POTION, Registries.f_279569_)) {
            modBus.post(new RegisterEvent(key));
        }
        modBus.post(new FMLCommonSetupEvent());
        // Client setup runs here as well as common setup; Forge sends client setup only on the
        // client.
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new RegisterKeyMappingsEvent());
        modBus.post(new RegisterGuiOverlaysEvent(modId, Minecraft.OVERLAYS));
        LOADED.add(modId);
    }

    private static AnnotationNode annotation(ClassNode node, String descriptor) {
        List<AnnotationNode> all = new ArrayList<>();
        if (node.visibleAnnotations != null) all.addAll(node.visibleAnnotations);
        if (node.invisibleAnnotations != null) all.addAll(node.invisibleAnnotations);
        return all.stream().filter(a -> a.desc.equals(descriptor)).findFirst().orElse(null);
    }
}
