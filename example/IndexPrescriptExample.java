// Example: plays the host's part (start, a player, mobs, ticks, hits, a command, the pager screen, a key)
// against the stand-in in stubs/, and prints what the mod did.
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.ralvolio.indexprescriptmod.item.ModItems;

public class IndexPrescriptExample {
    public static void main(String[] args) {
        // Starts the game with the mod loaded and returns the server that every later step drives.
        MinecraftServer server = ModLoader.startGame(42L);
        System.out.println("Loaded mods: " + ModLoader.loadedMods());
        // The eight keys mix vanilla and Forge registry keys, so the array is Object[] and each
        // key is cast back to a raw ResourceKey for Registry.byKey.
        for (var key : new Object[] { Registries.ITEM, Registries.BLOCK, Registries.FLUID, ForgeRegistries.Keys.FLUID_TYPES,
                Registries.MOB_EFFECT, Registries.POTION, Registries.f_256840_, Registries.f_279569_ }) {
            Registry<?> registry = Registry.byKey((net.minecraft.resources.ResourceKey) key);
            // Only ids in the indexprescriptmod namespace are printed, so vanilla entries of the
            // same registry are left out.
            System.out.println(key + ": " + registry.getEntries().keySet().stream().filter(id -> id.getNamespace().equals("indexprescriptmod")).toList());
        }
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(new ResourceLocation("indexprescriptmod", "index_prescript_mod_tab"));
        System.out.println("Creative tab \"" + tab.getDisplayName().getString() + "\": "
                + tab.buildContents().stream().map(s -> BuiltInRegistries.ITEM.getKey(s.m_41720_()).toString()).toList());
        System.out.println("HUD overlays: " + Minecraft.OVERLAYS.keySet());

        // Logs in with 2, the value the test base uses for its operator, so the commands further
        // down run as that operator.
        ServerPlayer player = server.login("Hermes", 2);
        ItemStack pager = new ItemStack(ModItems.PRESCRIPT_PAGER.get());
        // Hands the fresh stack, the overworld and the player to the item's m_7836_ override
        // before the stack goes into slot 8.
        pager.m_41720_().m_7836_(pager, server.overworld(), player);
        player.m_150109_().f_35974_.set(8, pager);
        player.m_150109_().f_35974_.set(0, new ItemStack(ModItems.CADUCEUS.get()));
        for (int i = 0; i < 3; i++) server.overworld().addFreshEntity(new Zombie(server.overworld())).setPos(2 + i, 0, 2);

        // Pointing f_35977_ at slot 8 makes the pager the main-hand stack for the right-click; it
        // is set back to 0, the Caduceus slot, before the fight.
        player.m_150109_().f_35977_ = 8;
        Minecraft.m_91087_().useItem(InteractionHand.MAIN_HAND);
        System.out.println("Right-click with the pager opened " + Minecraft.m_91087_().screen.getClass().getSimpleName() + ", tags " + pager.m_41783_());
        // The click at (150, 130) with button 0 and the typed characters "-" and "2" go to the
        // screen the right-click opened; the tag is read back only after that screen is closed.
        Minecraft.m_91087_().screen.m_6375_(150, 130, 0);
        for (char c : "-2".toCharArray()) Minecraft.m_91087_().screen.m_5534_(c, 0);
        System.out.println("Pager screen draws " + Minecraft.m_91087_().renderScreen().texts);
        Minecraft.m_91087_().screen.m_7379_();
        System.out.println("Closed the screen: channel " + pager.m_41783_().m_128461_("pagerChannel") + ", active " + pager.m_41783_().m_128471_("pagerActive"));
        player.m_150109_().f_35977_ = 0;

        int hits = 0;
        for (int tick = 0; tick < 200; tick++) {
            server.runTicks(1);
            CompoundTag tag = pager.m_41783_();
            // When the pager's tag holds pagerTarget, that UUID is looked up in the overworld; a
            // missing tag or entity leaves target null.
            Entity target = tag.m_128403_("pagerTarget") ? server.overworld().m_8791_(tag.m_128342_("pagerTarget")) : null;
            // Every 20th tick attacks, giving 10 hits in 200 ticks; with no target the first
            // zombie is hit, and with no zombie left the player hits itself.
            if (tick % 20 == 0) {
                player.attack(target != null ? target : server.overworld().getEntities().stream().filter(e -> e instanceof Zombie).findFirst().orElse(player));
                hits++;
            }
        }
        System.out.println("After " + hits + " hits in 10 seconds: pager " + pager.m_41783_());
        System.out.println("Caduceus " + player.m_150109_().f_35974_.get(0).m_41783_());
        System.out.println("Action bar: " + player.actionBar);
        System.out.println("Sounds heard: " + player.heardSounds);

        // The third command asks for mask 512, which the command tests show is refused, so its
        // reply is a refusal.
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "/prescripts set 9 0");
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "/procuration full");
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "/procuration set 512");
        System.out.println("Command replies: " + player.messages);

        // 82 is the key code the mod test asserts for the Furioso Replica mapping; the 150 ticks
        // after it let the server run the sequence before health is read.
        Minecraft.m_91087_().pressKey(82);
        server.runTicks(150);
        System.out.println("Furioso Replica with the R key: zombies' health "
                + server.overworld().getEntities().stream().filter(e -> e instanceof Zombie).map(e -> ((Zombie) e).m_21223_()).toList()
                + ", Caduceus " + player.m_150109_().f_35974_.get(0).m_41783_());
        System.out.println("HUD: " + Minecraft.m_91087_().renderHud().texts);
    }
}
