// Stand-in for the game and Forge's loader: loads the mod as Forge does, holds a small world, and runs a player's input.
package net.minecraft.client.main;

import com.belnevio.dragonmod.ModItems;
import com.mojang.blaze3d.platform.Window;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.simple.SimpleChannel;

public class Main {
    private static boolean loaded;
    public final Minecraft minecraft = new Minecraft(new Window(2560, 1440, 2));
    public final ServerLevel serverLevel = new ServerLevel();
    public final ServerPlayer serverPlayer = new ServerPlayer(serverLevel);
    public final LocalPlayer player = new LocalPlayer();
    public final Item radar;
    private int mouseX, mouseY;

    /** A new world; the mod is loaded once, with the first. */
    public Main() {
        if (!loaded) load();
        loaded = true;
        radar = ModItems.DRAGON_RADAR.get();
        minecraft.f_91073_ = new ClientLevel();
        minecraft.f_91074_ = player;
        player.m_150109_().f_35974_.set(0, new ItemStack(radar));
        SimpleChannel.connect(serverPlayer);
    }

    /** Constructs the @Mod class, registers each @Mod.EventBusSubscriber class on its bus, then sets up the client. */
    private static void load() {
        List<Class<?>> classes = new ArrayList<>();
        try {
            Path root = Path.of(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    classes.add(Class.forName(name.substring(0, name.length() - 6), false, Main.class.getClassLoader()));
                }
            }
            for (Class<?> type : classes) if (type.isAnnotationPresent(Mod.class)) type.getConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("could not load the mod", e);
        }
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        // Posts only the client setup event. Forge's loader also fires the registry and common
        // setup events before it.
        modBus.post(new FMLClientSetupEvent());
    }

    /** Stands in for the other mod's dragons: its type id is {@code <kind>_dragon}, and it saves its age and gender. */
    public static Entity dragon(String kind, int days, boolean male) {
        return new Entity(new EntityType(new ResourceLocation("dragons", kind + "_dragon"))) {
            @Override protected void m_7380_(CompoundTag tag) {
                tag.m_128405_("AgeTicks", days * 24000);
                tag.m_128379_("Gender", male);
            }
        };
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (minecraft.f_91080_ != null) minecraft.f_91080_.m_86600_();
        SimpleChannel.deliver();
        minecraft.f_91073_.gameTime++;
        serverLevel.gameTime++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public GuiGraphics frame() {
        GuiGraphics gui = new GuiGraphics();
        if (minecraft.f_91080_ != null) minecraft.f_91080_.m_88315_(gui, mouseX, mouseY, 0);
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(gui, 0));
        return gui;
    }

    /** The radar's needle, read as the item renderer reads it for the radar in the player's hand. */
    public float needle() {
        return ItemProperties.m_117829_(radar, new ResourceLocation("dragonradarmod", "angle"))
                .m_141951_(new ItemStack(radar), minecraft.f_91073_, player, 0);
    }

    /** One action of the player's, as described in the README. */
    public void act(String line) {
        String[] a = line.trim().split("\\s+");
        Screen screen = minecraft.f_91080_;
        switch (a[0]) {
            case "dragon" -> {
                Entity dragon = dragon(a[1], Integer.parseInt(a[5]), a[6].equals("male"));
                dragon.m_6034_(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
                serverLevel.entities.add(dragon);
            }
            case "player" -> {
                for (Player p : List.of(player, serverPlayer)) {
                    p.m_6034_(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
                    p.m_146922_(Float.parseFloat(a[4]));
                }
            }
            case "mode" -> player.creative = serverPlayer.creative = a[1].equals("creative");
            case "radar" -> player.m_150109_().f_35974_.set(0, a[1].equals("on") ? new ItemStack(radar) : ItemStack.f_41583_);
            // Only the client runs the item's use here; in Minecraft the server runs it too for
            // the same use.
            case "use" -> player.m_21120_(InteractionHand.MAIN_HAND).m_41720_().m_7203_(minecraft.f_91073_, player, InteractionHand.MAIN_HAND);
            case "click", "release", "scroll" -> {
                mouseX = Integer.parseInt(a[1]);
                mouseY = Integer.parseInt(a[2]);
                if (screen == null) return;
                if (a[0].equals("click")) screen.m_6375_(mouseX, mouseY, 0);
                else if (a[0].equals("release")) screen.m_6348_(mouseX, mouseY, 0);
                else screen.m_6050_(mouseX, mouseY, Double.parseDouble(a[3]));
            }
            case "tick" -> { for (int n = Integer.parseInt(a[1]); n > 0; n--) tick(); }
            case "frame" -> System.out.print(print(frame()));
            default -> throw new IllegalArgumentException("unknown action: " + line);
        }
    }

    private String print(GuiGraphics gui) {
        StringBuilder out = new StringBuilder("== frame at tick " + minecraft.f_91073_.m_46467_() + "\n");
        for (GuiGraphics.Text t : gui.texts) out.append(String.format("%5d %4d  %s%n", t.x(), t.y(), t.text()));
        out.append(String.format("needle %.3f%n", needle()));
        if (player.lastMessage != null && player.lastMessageOnActionBar) out.append("action bar: ").append(player.lastMessage).append('\n');
        for (String command : player.f_108617_.commands) out.append("command sent: /").append(command).append('\n');
        return out.toString();
    }

    /**
     * Runs actions read from standard input. Minecraft's Main instead parses launch arguments and
     * starts the game.
     */
    public static void main(String[] args) throws Exception {
        Main game = new Main();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank() && !line.startsWith("#")) game.act(line);
        }
    }
}
