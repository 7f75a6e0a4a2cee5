// Stand-in for Minecraft's client main: loads the mods, starts a world with one local player and
// plays it from commands on standard input, one a line, printing what the player sees.
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.HumanoidModel.ArmPose;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

public class Main {
    static final String USAGE = "commands: hold ID | pose right|left POSE | press | release | cooldown TICKS | jump on|off | equip ID | tick [N] | render [PARTIAL_TICK] | quit";
    private final Minecraft minecraft = Minecraft.getInstance();
    private final Level level = new Level(true);
    public final LocalPlayer player;
    public final HumanoidModel model = new HumanoidModel();
    public final ItemInHandRenderer renderer = new ItemInHandRenderer();
    private final CompoundTag curios = new CompoundTag();
    private ArmPose rightPose, leftPose;

    public Main() {
        ModLoader.load();
        player = new LocalPlayer(minecraft, level, new GameProfile(UUID.randomUUID(), "Player"));
        player.attachments.put("curios:inventory", curios);
        NeoForge.EVENT_BUS.post(new ServerStartingEvent());
    }

    public static void main(String[] args) throws IOException {
        Main game = new Main();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.strip().equals("quit"); ) {
            if (!line.isBlank()) game.run(line);
        }
    }

    public void run(String command) {
        String[] words = command.strip().split("\\s+");
        try {
            switch (words[0]) {
                case "hold" -> player.setMainHandItem(new ItemStack(item(words[1])));
                case "pose" -> {
                    ArmPose pose = ArmPose.valueOf(words[2].toUpperCase(Locale.ROOT));
                    switch (words[1]) {
                        case "right" -> rightPose = pose;
                        case "left" -> leftPose = pose;
                        default -> throw new IllegalArgumentException();
                    }
                }
                case "press", "release" -> minecraft.mouseHandler.rightPressed = words[0].equals("press");
                case "cooldown" -> player.getCooldowns().addCooldown(player.getMainHandItem().getItem(), Integer.parseInt(words[1]));
                case "jump" -> player.input.jumping = switch (words[1]) {
                    case "on" -> true;
                    case "off" -> false;
                    default -> throw new IllegalArgumentException();
                };
                case "equip" -> curios.put(item(words[1]).toString(), new CompoundTag());
                case "tick" -> {
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) player.tick();
                }
                case "render" -> render(words.length > 1 ? Float.parseFloat(words[1]) : 0);
                default -> throw new IllegalArgumentException();
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException unusable) {
            System.out.println(USAGE);
        }
    }

    private static Item item(String id) {
        // Any id gets an Item made and registered on first use here, whereas Minecraft's item
        // registry is fixed after loading and gives air for an unknown id.
        return BuiltInRegistries.ITEM.computeIfAbsent(ResourceLocation.parse(id), Item::new);
    }

    /** Renders a frame: the third-person model, the first-person held item, the field of view. */
    private void render(float partialTick) {
        minecraft.getTimer().partialTick = partialTick;
        // an arm holding an item is ITEM, an empty one EMPTY, unless a command set another pose
        model.rightArmPose = rightPose != null ? rightPose : player.getMainHandItem().getItem() == Items.AIR ? ArmPose.EMPTY : ArmPose.ITEM;
        model.leftArmPose = leftPose != null ? leftPose : ArmPose.EMPTY;
        model.setupAnim(player, 0, 0, player.tickCount + partialTick, 0, 0);
        System.out.printf("model head %s body %s right %s %s left %s %s%n", angles(model.head), angles(model.body), model.rightArmPose, angles(model.rightArm), model.leftArmPose, angles(model.leftArm));
        renderer.renderArmWithItem(player, partialTick, 0, InteractionHand.MAIN_HAND, 0, player.getMainHandItem(), 0, new PoseStack(), null, 0xF000F0);
        System.out.printf("fov %.3f scoping %b%n", player.getFieldOfViewModifier(), player.isScoping());
    }

    private static String angles(ModelPart part) {
        return String.format("%.3f %.3f %.3f", part.xRot, part.yRot, part.zRot);
    }
}
