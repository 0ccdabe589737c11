// Replacement for the forgeendertech library: base of a mod; registers with the game what its
// units, recipes, tile entities and messages hand it, and runs the units' lifecycle hooks.
package com.dranonor.minecraft.forge;

import com.dranonor.minecraft.forge.blocks.ForgeBlock;
import com.dranonor.minecraft.forge.configs.ModConfig;
import com.dranonor.minecraft.forge.materials.CraftingRecipe;
import com.dranonor.minecraft.forge.units.IForgeUnit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLStateEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;

public abstract class ForgeMod {
    private final Registrator registrator = new Registrator();
    private ModConfig config;
    private Logger logger;
    private SimpleNetworkWrapper connection;
    private boolean clientInitialized;

    public abstract String getId();

    public abstract String getName();

    public abstract ForgeMod getInstance();

    /** Registers the units (blocks with their items, items) and the recipes handed so far. */
    public void preInit(FMLPreInitializationEvent event) {
        registrator.registerUnits();
    }

    public void init(FMLInitializationEvent event) {
        registrator.forEachUnit(IForgeUnit::onInit);
    }

    public void postInit(FMLPostInitializationEvent event) {
        registrator.forEachUnit(unit -> unit.onPostInit(event));
        registrator.forEachUnit(IForgeUnit::saveConfig);
    }

    /** Client only; the units' client hooks run once. */
    public void initClient(FMLInitializationEvent event) {
        if (!clientInitialized) {
            clientInitialized = true;
            registrator.forEachUnit(IForgeUnit::onInitClient);
        }
    }

    public void printInitMsg(FMLStateEvent event) {
        getLogger().info(getName() + ": " + event.getClass().getSimpleName());
    }

    /** Reads the config at once: units built after this read their settings from it. */
    public void setConfig(ModConfig config) {
        this.config = config;
        config.reload();
    }

    public ModConfig getConfig() {
        return config;
    }

    public Registrator getRegistrator() {
        return registrator;
    }

    public Logger getLogger() {
        if (logger == null) {
            logger = LogManager.getLogger(getId());
        }
        return logger;
    }

    /** The mod's network channel. */
    public SimpleNetworkWrapper getConnection() {
        if (connection == null) {
            connection = NetworkRegistry.INSTANCE.newSimpleChannel(getId());
        }
        return connection;
    }

    public class Registrator {
        private final List<Object> units = new ArrayList<>();
        private final Map<CraftingRecipe, IForgeUnit> recipes = new LinkedHashMap<>();
        private int messageCount = 0;

        public void addUnit(Object unit) {
            if (!units.contains(unit)) {
                units.add(unit);
            }
        }

        public void addRecipe(IForgeUnit owner, CraftingRecipe recipe) {
            recipes.put(recipe, owner);
        }

        public void registerTileEntity(Class<? extends TileEntity> tileClass, String id) {
            GameRegistry.registerTileEntity(tileClass, new ResourceLocation(getId(), id));
        }

        /** Messages take discriminators in registration order, so both sides must register the same ones. */
        public <M extends IMessage> void registerNetMessageHandledOnClient(Class<M> message, Class<? extends IMessageHandler<M, IMessage>> handler) {
            getConnection().registerMessage(handler, message, messageCount++, Side.CLIENT);
        }

        public <M extends IMessage> void registerNetMessageHandledOnServer(Class<M> message, Class<? extends IMessageHandler<M, IMessage>> handler) {
            getConnection().registerMessage(handler, message, messageCount++, Side.SERVER);
        }

        void forEachUnit(Consumer<IForgeUnit> action) {
            for (Object unit : new ArrayList<>(units)) {
                if (unit instanceof IForgeUnit) {
                    action.accept((IForgeUnit) unit);
                }
            }
        }

        void registerUnits() {
            for (Object unit : units) {
                if (unit instanceof Block) {
                    ForgeRegistries.BLOCKS.register((Block) unit);
                    if (unit instanceof ForgeBlock) {
                        ForgeRegistries.ITEMS.register(((ForgeBlock) unit).createBlockItem());
                    }
                } else if (unit instanceof Item) {
                    ForgeRegistries.ITEMS.register((Item) unit);
                }
            }
            recipes.forEach((recipe, owner) -> {
                if (owner.isEnabled() && recipe.isEnabled() && !recipe.register(getId())) {
                    getLogger().warn("Recipe not registered: " + recipe);
                }
            });
            recipes.clear();
        }
    }
}
