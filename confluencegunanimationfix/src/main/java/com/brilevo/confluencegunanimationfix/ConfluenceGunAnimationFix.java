/*
 * Registers the mod's hooks and holds the static state and item tags that the hand-renderer mixin
 * reads. The constructor adds the common-setup listener to the mod bus, registers this instance on
 * the game bus for server-start events, and registers a common config spec. The client setup
 * handler is found by its annotation, and all three setup handlers only log. The two timer fields
 * are the only mutable shared state; the mixin reads them on every render call.
 */
package com.brilevo.confluencegunanimationfix;

import com.mojang.logging.LogUtils;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

import org.slf4j.Logger;

@Mod(ConfluenceGunAnimationFix.MODID)
public class ConfluenceGunAnimationFix
{
	/**
	 * Timer value from the previous tick; the mixin interpolates from it toward ADSTimer using
	 * partial ticks.
	 */
	public static int ADSTimerOld = 0;
	/**
	 * Any nonzero value counts as aiming; positive values also ease the aim offset in, reaching
	 * the full offset at 3.
	 */
	public static int ADSTimer = 0;
    public static final String MODID = "confluencegunanimationfix";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Tag ids use this mod's namespace, e.g. confluencegunanimationfix:gun, so membership comes
     * from item tag data; the mixin checks only TerrariaGuns.
     */
    public static final TagKey<Item> TerrariaGuns = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath(MODID, "gun"));
    public static final TagKey<Item> ScopedGuns = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath(MODID, "scoped"));
    public static final TagKey<Item> Blowpipes = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath(MODID, "blowpipe"));

    public ConfluenceGunAnimationFix(IEventBus modEventBus, ModContainer modContainer)
    {
        modEventBus.addListener(this::commonSetup);

        // Registering the instance is what lets the non-static onServerStarting receive
        // ServerStartingEvent; commonSetup is on the mod bus instead.
        NeoForge.EVENT_BUS.register(this);

        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void commonSetup(final FMLCommonSetupEvent event)
    {

        LOGGER.info("Added gun animations on common side");
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event)
    {
        LOGGER.info("Added gun animations on server side");
    }

    /**
     * Found by annotation on the client only, so the method must be static and needs no manual
     * registration.
     */
    @EventBusSubscriber(modid = MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents
    {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event)
        {
            LOGGER.info("Added gun animations on client side");
        }
    }
}
