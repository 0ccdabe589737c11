/*
 * A hand-held vacuum that sucks in the pollutant block under the cursor while the use action is
 * held. On the client, onUsingTick checks once per suckInterval for a pollutant block under the
 * cursor and sends an ExhaustMsg to the server. The server handler checks the sender, the position
 * and the distance, then calls exhaust. exhaust stores one unit in a worn VacuumBag, optionally
 * puts a pollutant item in the inventory, or else pumps the pollutant out next to the player, and
 * only then spends the source block. The configured speed sets both the suck interval and the
 * sound pitch.
 */
package com.dranonor.minecraft.mods.adpother.items;

import com.dranonor.common.FloatBounds;
import com.dranonor.minecraft.forge.ForgeBounds;
import com.dranonor.minecraft.forge.ForgeMod;
import com.dranonor.minecraft.forge.configs.ForgeConfig;
import com.dranonor.minecraft.forge.configs.UnitConfig;
import com.dranonor.minecraft.forge.entities.ForgeEntity;
import com.dranonor.minecraft.forge.items.DamageableItem;
import com.dranonor.minecraft.forge.math.GameTime;
import com.dranonor.minecraft.forge.messages.ForgeNetMsg;
import com.dranonor.minecraft.forge.messages.ForgeNetMsgHandler;
import com.dranonor.minecraft.forge.units.UnitId;
import com.dranonor.minecraft.mods.adpother.blocks.Pollutant;
import com.dranonor.minecraft.mods.adpother.init.Materials;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class VacuumTube extends DamageableItem {

    /**
     * Suck interval limits in seconds: at least 0.25 and at most 1.
     */
    public static final FloatBounds SUCK_INTERVAL_BOUNDS_IN_SEC = FloatBounds.from(0.25f, 1);

    protected final GameTime suckInterval;
    protected final float speed;
    protected final boolean canSuckIntoInventory;

    public VacuumTube(ForgeMod mod, UnitConfig config, Materials material) {
        super(mod, config,
                material.func_176610_l(),
                CreativeTabs.field_78040_i,
                material.durability,
                UnitId.from(material.getDictName())
        );

        speed = ForgeConfig.getFloat(getConfig(), getUnitCategory(), "speed",
                material.speed, ForgeBounds.FACTOR.getFloatBounds(),
                "Defines operating speed for the vacuum cleaner."
        );

        // The configured speed is mapped into the 0.25 to 1 second range by approxDown.
        suckInterval = GameTime.seconds(SUCK_INTERVAL_BOUNDS_IN_SEC.approxDown(speed));

        // Defaults to false, so by default pollution goes only to bags or gets pumped out.
        canSuckIntoInventory = ForgeConfig.getBool(getConfig(), getUnitCategory(), "canSuckIntoInventory",
                false, "Defines the ability to suck pollution into a player's inventory");

        addCraftingRecipe("001 320 540", 1,
                material.getBlockDictName(), "ingotIron", "stone_button", "comparator", "repeater");
    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos,
                                          EnumHand hand, EnumFacing facing,
                                          float hitX, float hitY, float hitZ)
    {
        return super.func_180614_a(player, world, pos, hand, facing, hitX, hitY, hitZ);
    }

    @Override
    public ItemStack func_77654_b(
            ItemStack stack,
            World world,
            EntityLivingBase entityLiving)
    {
        return super.func_77654_b(stack, world, entityLiving);
    }

    @Override
    public EnumActionResult onItemUseFirst(
            EntityPlayer player,
            World world,
            BlockPos pos,
            EnumFacing side,
            float hitX, float hitY, float hitZ,
            EnumHand hand)
    {
        // Returning anything but PASS makes Forge skip block activation and onItemUse for this
        // click, so a click on a block does not trigger those.
        return EnumActionResult.FAIL;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(
            World world,
            EntityPlayer player,
            EnumHand hand)
    {
        // Starting the active hand begins the held use, which is what makes onUsingTick run.
        player.func_184598_c(hand);
        return new ActionResult<>(EnumActionResult.SUCCESS, player.func_184586_b(hand));
    }

    @Override public EnumAction func_77661_b(ItemStack stack) { return EnumAction.BOW; }
    /**
     * BOW pose, and a maximum use duration, so the use lasts until the player releases the button.
     */
    @Override public int func_77626_a(ItemStack stack) { return Integer.MAX_VALUE; }

    @Override
    public void onUsingTick(ItemStack stack, EntityLivingBase living, int count) {
        World world = living.func_130014_f_();
        // Runs only on the client, because it reads Minecraft's mouseOver; it also requires a
        // player and a passed suck interval.
        if (isClientSide(world) && living instanceof EntityPlayer && suckInterval.pastIn(world)) {

            RayTraceResult mouseOver = Minecraft.func_71410_x().field_71476_x;
            if (mouseOver != null && mouseOver.field_72313_a == RayTraceResult.Type.BLOCK) {
                BlockPos pos = mouseOver.func_178782_a();
                IBlockState state = world.func_180495_p(pos);
                if (state.func_177230_c() instanceof Pollutant) {
                    // The client sends only the position and the player id; the server does all
                    // the moving and spending.
                    ExhaustMsg message = new ExhaustMsg(pos, (EntityPlayer)living);
                    getMod().getConnection().sendToServer(message);
                    // Quiet sound, pitched by the configured speed.
                    living.func_184185_a(SoundEvents.field_187524_aN, 0.1f, speed);
                }
            }
        }

        super.onUsingTick(stack, living, count);
    }

    /**
     * Needs the player to be actively using a VacuumTube. Returns true only when the unit was
     * placed somewhere and the source block was spent.
     */
    public static boolean exhaust(World world, BlockPos pos, EntityPlayer player) {
        IBlockState state = world.func_180495_p(pos);
        ItemStack activeStack = player.func_184607_cu();
        if (state.func_177230_c() instanceof Pollutant
            && activeStack.func_77973_b() instanceof VacuumTube) {

            Pollutant<?> pollutant = (Pollutant<?>)state.func_177230_c();
            VacuumTube tube = (VacuumTube)activeStack.func_77973_b();

            boolean pumped = false;

            // 0. First serve Vacuum Bags
            for (ItemStack stack : ForgeEntity.getEquipmentOn(player)) {
                if (stack.func_77973_b() instanceof VacuumBag) {
                    VacuumBag bag = (VacuumBag)stack.func_77973_b();
                    pumped = bag.fill(stack, pollutant, 1) > 0;
                    if (pumped)
                        break;
                }
            }

            // 1. Or Try to Suck Right into Inventory (If Enabled in Config)
            if (!pumped && tube.canSuckIntoInventory) {
                ItemStack suckedStack = new ItemStack(pollutant);
                // Adding to the inventory returns false when there is no room, which leads on to
                // pumping.
                pumped = player.field_71071_by.func_70441_a(suckedStack);
            }

            // 2. Then, Try to Pump Out at the Player's Position or the Block Above
            if (!pumped) {
                BlockPos toPos = player.func_180425_c();
                // Tries the player's own position first, then the block above it.
                pumped = pollutant.pump(world, toPos) || pollutant.pump(world, toPos.func_177984_a());
            }

            // The source block is spent only after its unit has been placed.
            if (pumped && pollutant.spend(world, pos))
                return true;
        }

        return false;
    }

    public GameTime getSuckInterval() {
        return suckInterval;
    }

    public static class ExhaustMsg extends ForgeNetMsg {

        public BlockPos pos;
        public int id;

        public ExhaustMsg() { /* required as public */ }

        public ExhaustMsg(BlockPos pos, EntityPlayer player) {
            this.pos = pos;
            // Only the entity id is sent, because entity objects cannot cross the network; the
            // handler looks the id up again.
            this.id = player.func_145782_y();
        }

        public static class Handler extends ForgeNetMsgHandler<ExhaustMsg> {
            @Override
            public IMessage onMessage(ExhaustMsg message, MessageContext ctx) {
                // The work is queued onto the main thread, because network handlers must not touch
                // the world directly.
                addScheduledTask(ctx, () -> {
                    World world = getWorld(ctx);
                    Entity entity = findEntity(ctx, message.id);
                    EntityPlayer sender = ctx.getServerHandler().field_147369_b;
                    // The id must resolve to the sending player, the target position must be
                    // loaded, and its squared distance from the player must be under 64, which is
                    // within 8 blocks.
                    if (world != null && entity instanceof EntityPlayer && entity == sender
                        && world.func_175667_e(message.pos) && message.pos.func_177951_i(sender.func_180425_c()) < 64) {
                        EntityPlayer player = (EntityPlayer)entity;
                        exhaust(world, message.pos, player);
                    }
                });

                // No reply message is sent.
                return null;
            }
        }
    }
}
