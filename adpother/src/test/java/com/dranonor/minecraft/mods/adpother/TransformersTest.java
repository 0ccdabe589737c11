/*
 * Checks the bytecode transformers LoadingPlugin names, in two ways. When a target class is not on
 * the class path, the first test builds an abstract class with ASM whose target method pushes
 * labelled values and makes the one call the transformer matches. It then transforms that class,
 * loads it to verify it, and traces the calls symbolically for comparison with EXPECTED or with
 * the unpatched calls. The static supers and locals maps are shared among build, follow, need and
 * verify. need fills them while follow runs, so each target is built twice, and both maps are
 * cleared before each transformer. The second test drives three vanilla targets in game.
 */
package com.dranonor.minecraft.mods.adpother;

import static org.junit.jupiter.api.Assertions.*;

import com.dranonor.minecraft.forge.coremod.ForgeClassTransformer;
import com.dranonor.minecraft.forge.coremod.signatures.MethodSignature;
import com.dranonor.minecraft.mods.adpother.pollution.WorldData;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;

import org.apache.commons.lang3.reflect.MethodUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.objectweb.asm.*;
import org.objectweb.asm.tree.*;

/**
 * Every transformer LoadingPlugin lists patches its target. For another mod's class, one of
 * that name is built whose target method holds the call the transformer matches; the patched class
 * must verify, and following its stack gives the calls it makes with what each gets (R the call's
 * receiver, A0 its argument, Ln a local), which must hold the handler's and the unpatched ones.
 */
public class TransformersTest implements Opcodes {
    /**
     * OBJECT is the superclass for a built class when supers has no entry for it.
     */
    static final String OBJECT = "java/lang/Object";
    /** The patched calls, as the files of these transformers describe them. */
    static final List<String> EXPECTED = Arrays.asList(
            "TileEntityCokeOven", "get(this.inventory,0) onFuelBurned(this,get) modifyInvStackSize(R,A0,3,3)",
            "TileEntityBlastFurnace", "getBlastFuelTime(R,A0) get(this.inventory,1) onFuelBurned(this,get)",
            "TileEntityDieselGenerator", "getFluid(this.tanks[]) onFuelBurned(this,getFluid,L3) drain(R,3,1)",
            "Motorboat", "setContainedFluid(R,A0) onFuelBurned(L2,L3,this.amount)",
            "PortableGenerator", "drain(R,A0,1) onFuelBurned(this,drain)",
            "LocomotiveDiesel", "drain(R,A0,1) handle(this.internal,drain.internal)",
            "LocomotiveSteam", "handle(this.internal,R.internal) setCount(R,3)",
            "Boiler", "drain(R,3,1) onFuelBurned(this,drain)",
            "CombustionChamber", "getContainer(this) getTile(getContainer) onFuelBurned(getTile,L1) func_190918_g(R,3)",
            "BigChamberSolidFuel", "getContainer(this) getTile(getContainer) onFuelBurned(getTile,L1) func_190918_g(R,3)",
            "BigChamberLiquidFuel", "getContainer(this) getTile(getContainer) onFuelBurned(getTile,L1,L2) drain(R,3,1)",
            "FuelwoodHeater", "func_190918_g(R,3) onFuelBurned(this,L2)",
            "HeatGenerator", "get(this.inventory,0) onFuelBurned(this,get) func_190918_g(R,3)",
            "Alloyer", "onFuelBurned(this,R) func_190918_g(R,3)",
            "Crusher", "onFuelBurned(this,R) func_190918_g(R,3)",
            "DynamicSurroundings", "handle(A0) func_110577_a(R,handle)");
    /** What the patched code needs of the built classes: superclasses and target method locals. */
    static final Map<String, String> supers = new HashMap<>();
    /**
     * A TreeMap keeps slots in ascending order, so build stores locals from the lowest slot up.
     */
    static final Map<Integer, Type> locals = new TreeMap<>();

    @Test
    void everyTransformerPatchesItsTarget() throws Exception {
        for (String name : new LoadingPlugin().getASMTransformerClass()) {
            ForgeClassTransformer t = (ForgeClassTransformer) Class.forName(name).newInstance();
            // forceAccess true lets MethodUtils call getTargetMethod and getHandler even if they
            // are not public.
            MethodSignature target = (MethodSignature) MethodUtils.invokeMethod(t, true, "getTargetMethod");
            MethodSignature handler = (MethodSignature) MethodUtils.invokeMethod(t, true, "getHandler");
            String owner = target.className.name, cls = target.className.normal;
            // The handler's class must have a static public method whose name and descriptor match
            // the handler signature.
            assertTrue(Arrays.stream(Class.forName(handler.className.normal).getMethods())
                    .anyMatch(m -> Modifier.isStatic(m.getModifiers()) && handler.is(m.getName(), Type.getMethodDescriptor(m))), name);
            // The stand-in's vanilla classes are patched in the game, as the job tests and the one below see.
            if (!generated(Type.getObjectType(owner))) continue;
            MethodSignature call = null;
            // Each candidate signature is tried as an INVOKEVIRTUAL after ICONST_1. call is set
            // only while it is still null, so the first candidate isProperInstruction accepts
            // wins.
            for (MethodSignature c : candidates(t)) {
                InsnList l = new InsnList();
                l.add(new InsnNode(ICONST_1));
                l.add(new MethodInsnNode(INVOKEVIRTUAL, c.className.name, c.getName(false), c.descriptor.toString(), false));
                if (call == null && (Boolean) MethodUtils.invokeMethod(t, true, "isProperInstruction", l.getLast())) call = c;
            }
            assertNotNull(call, name);
            // Clearing both maps stops a previous transformer's findings from shaping this class.
            supers.clear();
            locals.clear();
            boolean st = false;
            byte[] plain = null, patched = null;
            String d = target.descriptor.toString(), after = null;
            // The first pass tells what the injected code reads: locals, classes, static or not.
            for (int pass = 0; pass < 2; pass++) {
                // Each pass builds plain from what earlier passes put into supers and locals, so
                // the second build holds the locals and superclass the first trace asked for.
                patched = t.transform(cls, cls, plain = build(owner, target, call, st));
                assertNotSame(plain, patched, name);
                after = follow(patched, owner, target, st);
                // After the first pass, the method becomes static when the descriptor's first
                // argument is the owner's recorded superclass. For example, "(Lfoo/Bar;I)V" with
                // foo/Bar recorded in supers for owner sets st.
                st |= pass == 0 && d.startsWith("(L") && d.substring(2, d.indexOf(';')).equals(supers.get(owner));
            }
            verify(owner, patched);
            // before traces the unpatched class with the same st, so both traces read the same
            // layout.
            String before = follow(plain, owner, target, st);
            int i = EXPECTED.indexOf(t.getClass().getSimpleName());
            // A transformer listed in EXPECTED must give exactly its string. Any other must call
            // its handler and keep every call the unpatched method made.
            if (i >= 0) assertEquals(EXPECTED.get(i + 1), after, name);
            else assertTrue(after.contains(handler.getName(false) + "(")
                    && Arrays.asList(after.split(" ")).containsAll(Arrays.asList(before.split(" "))), name + ": " + after);
        }
    }

    /** The vanilla transformers at work: an animal fed, a furnace smelting, rain drawn (the aerometer's model is in ToolsTest). */
    @Test
    @ExtendWith(InGame.class)
    void animalsFedFurnacesSmeltingAndAcidRainGoThroughTheirTransformers() {
        Boot.newWorlds();
        // The empty braces make an anonymous subclass of EntityAnimal.
        EntityAnimal cow = new EntityAnimal(Boot.world) {
        };
        ItemStack wheat = new ItemStack(Item.func_111206_d("wheat"), 2, 0);
        Boot.player.func_184201_a(EntityEquipmentSlot.MAINHAND, wheat);
        // The interaction must succeed and use 1 of the 2 wheat.
        assertTrue(cow.func_184645_a(Boot.player, EnumHand.MAIN_HAND) && wheat.func_190916_E() == 1);
        assertEquals(0.05, JobsTest.amount("carbon"), 1e-6);
        // Fresh worlds before each part keep the carbon amounts from adding up: 0.05 from feeding,
        // then 0.15 from smelting one log.
        Boot.newWorlds();
        TileEntityFurnace furnace = (TileEntityFurnace) Boot.world.func_175625_s(Boot.place(Boot.P, JobsTest.state("furnace")));
        furnace.func_70299_a(0, new ItemStack(Item.func_111206_d("log"), 1, 0));
        furnace.func_145949_j();
        assertEquals(0.15, JobsTest.amount("carbon"), 1e-6);
        Boot.newWorlds();
        List<String> bound = new ArrayList<>();
        // The texture manager records every texture bound, in order.
        TextureManager textures = new TextureManager() {
            @Override
            public void func_110577_a(ResourceLocation texture) {
                bound.add(texture.toString());
            }
        };
        Minecraft mc = new Minecraft() {
            @Override
            public TextureManager func_110434_K() {
                return textures;
            }
        };
        (mc.field_71441_e = Boot.client).func_72894_k(1F);
        EntityRenderer renderer = new EntityRenderer(mc);
        // With no pollution, the first call binds the vanilla rain texture. After 26 sulfur in the
        // client chunk, the second call binds acid rain, and the list order shows that both calls
        // went through.
        renderer.func_78474_d(0);
        WorldData.getChunkPollution(Boot.client, Boot.P).getOrCreateInfoFor(JobsTest.gas("sulfur")).setAmount(26);
        renderer.func_78474_d(0);
        assertEquals(Arrays.asList("minecraft:textures/environment/rain.png", "adpother:textures/environment/acid_rain.png"), bound);
    }

    /** The signatures the transformer, its file and the library hold. */
    static List<MethodSignature> candidates(ForgeClassTransformer t) throws Exception {
        // A LinkedHashSet keeps insertion order with MethodSignature first, so the candidate order
        // is stable and the first accepted call is always the same.
        Set<Class<?>> owners = new LinkedHashSet<>(Collections.singleton(MethodSignature.class));
        // The walk covers the transformer's class and each superclass, each of their enclosing
        // classes, and the classes declared in them.
        for (Class<?> c = t.getClass(); c != null; c = c.getSuperclass())
            for (Class<?> k = c; k != null; k = k.getEnclosingClass()) {
                owners.add(k);
                owners.addAll(Arrays.asList(k.getDeclaredClasses()));
            }
        List<MethodSignature> found = new ArrayList<>();
        for (Class<?> c : owners)
            for (Field f : c.getDeclaredFields())
                if (f.getType() == MethodSignature.class && (Modifier.isStatic(f.getModifiers()) || c.isInstance(t))) {
                    // Static fields are always read, but instance fields only when t is an
                    // instance of the declaring class; setAccessible reaches private ones.
                    f.setAccessible(true);
                    if (f.get(t) != null) found.add((MethodSignature) f.get(t));
                }
        return found;
    }

    static ClassNode parse(byte[] bytes) {
        ClassNode c = new ClassNode();
        new ClassReader(bytes).accept(c, 0);
        return c;
    }

    static byte[] write(ClassNode c) {
        // COMPUTE_MAXS sets the maximum stack and locals, but no frames are computed.
        ClassWriter w = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        c.accept(w);
        return w.toByteArray();
    }

    static boolean generated(Type t) {
        // Only object types can be built. A type counts as built when the test's class loader
        // finds no class file for it.
        return t.getSort() == Type.OBJECT && TransformersTest.class.getResource("/" + t.getInternalName() + ".class") == null;
    }

    static boolean isInterface(Type t) throws ClassNotFoundException {
        // Loading with initialize false checks for an interface without running static
        // initializers.
        return !generated(t) && Class.forName(t.getClassName(), false, TransformersTest.class.getClassLoader()).isInterface();
    }

    /** The target class: its method pushes the call's receiver and arguments, makes the call and returns. */
    static byte[] build(String owner, MethodSignature target, MethodSignature call, boolean st) throws Exception {
        MethodNode m = new MethodNode(ACC_PUBLIC | (st ? ACC_STATIC : 0), target.getName(false), target.descriptor.toString(), null, null);
        InsnList l = m.instructions;
        // Each local learned so far is stored first. An int in slot 3 gets ICONST_3 and ISTORE 3;
        // an object in slot 3 gets LDC "L3", a CHECKCAST to its type and ASTORE 3.
        for (Map.Entry<Integer, Type> e : locals.entrySet()) {
            push(l, "L" + e.getKey(), e.getValue());
            l.add(new VarInsnNode(e.getValue().getOpcode(ISTORE), e.getKey()));
        }
        Type o = Type.getObjectType(call.className.name), r = Type.getReturnType(m.desc);
        // Pushes the receiver labelled R, then each argument labelled A0, A1 and so on, in the
        // order the call consumes them.
        push(l, "R", o);
        int i = 0;
        for (Type a : Type.getArgumentTypes(call.descriptor.toString())) push(l, "A" + i++, a);
        boolean itf = isInterface(o);
        l.add(new MethodInsnNode(itf ? INVOKEINTERFACE : INVOKEVIRTUAL, o.getInternalName(), call.getName(false), call.descriptor.toString(), itf));
        // The call's result is popped, and a value-returning method returns ICONST_0 through the
        // return opcode that r.getOpcode picks.
        if (Type.getReturnType(call.descriptor.toString()).getSize() > 0) l.add(new InsnNode(POP));
        if (r.getSize() > 0) l.add(new InsnNode(ICONST_0));
        l.add(new InsnNode(r.getOpcode(IRETURN)));
        // The class extends the superclass need recorded for it, otherwise OBJECT.
        return write(node(owner, supers.getOrDefault(owner, OBJECT), m));
    }

    /** A labelled value of type t: the label cast to t, or 3 for an int, true for a boolean. */
    static void push(InsnList l, String label, Type t) {
        // An int becomes 3 and any other primitive becomes 1, which is why EXPECTED shows 3, as in
        // modifyInvStackSize(R,A0,3,3). An object is its label string cast to the type, so the
        // trace shows the label.
        l.add(t.getSort() != Type.OBJECT ? new InsnNode(t.getSort() == Type.INT ? ICONST_3 : ICONST_1) : new LdcInsnNode(label));
        if (t.getSort() == Type.OBJECT) l.add(new TypeInsnNode(CHECKCAST, t.getInternalName()));
    }

    /**
     * Follows the stack of the target method and returns the calls it makes with what each gets. A
     * value passed where a type is wanted makes a local of that type, or a built class a subclass of it.
     */
    static String follow(byte[] bytes, String owner, MethodSignature target, boolean st) throws Exception {
        MethodNode m = parse(bytes).methods.stream().filter(k -> target.is(k.name, k.desc)).findFirst().get();
        Type[] args = Type.getArgumentTypes(m.desc);
        // Slot 0 holds this unless the method is static. params counts parameter slots one per
        // argument.
        int first = st ? 0 : 1, params = first + args.length;
        Deque<Object[]> s = new ArrayDeque<>();
        List<String> calls = new ArrayList<>();
        for (AbstractInsnNode i : m.instructions.toArray()) {
            // Stack entries are {type, label, local slot or null}. Loading from below first gives
            // this of the owner type, and a parameter gives its type and label Ln. Loading any
            // later slot keeps that slot number so need can learn its type.
            int op = i.getOpcode(), k = i instanceof VarInsnNode ? ((VarInsnNode) i).var : 0;
            if (op >= ISTORE && op <= ASTORE) s.pop();
            else if (op >= ILOAD && op <= ALOAD)
                s.push(new Object[] {k < first ? Type.getObjectType(owner) : k < params ? args[k - first] : null,
                        k < first ? "this" : "L" + k, k < params ? null : k});
            else if (i instanceof MethodInsnNode) {
                MethodInsnNode n = (MethodInsnNode) i;
                List<Type> a = new ArrayList<>(Arrays.asList(Type.getArgumentTypes(n.desc)));
                if (op != INVOKESTATIC) a.add(0, Type.getObjectType(n.owner));
                String[] got = new String[a.size()];
                // Arguments are popped in reverse and, for a non-static call, the receiver last.
                // Each goes through need with its parameter type and is recorded as name(labels).
                for (int j = got.length - 1; j >= 0; j--) got[j] = need(s.pop(), a.get(j));
                calls.add(n.name + "(" + String.join(",", got) + ")");
                // A value-returning call pushes its result labelled with the method name; that is
                // how onFuelBurned(this,get) names the result of get.
                if (Type.getReturnType(n.desc).getSize() > 0) s.push(new Object[] {Type.getReturnType(n.desc), n.name, null});
            } else if (i instanceof FieldInsnNode) {
                FieldInsnNode f = (FieldInsnNode) i;
                // A field read keeps the owner's label, giving labels such as this.inventory.
                s.push(new Object[] {Type.getType(f.desc), need(s.pop(), Type.getObjectType(f.owner)) + "." + f.name, null});
            } else if (i instanceof TypeInsnNode) s.push(new Object[] {Type.getObjectType(((TypeInsnNode) i).desc), s.pop()[1], null});
            else if (i instanceof LdcInsnNode) s.push(new Object[] {null, ((LdcInsnNode) i).cst, null});
            else if (op >= ICONST_M1 && op <= ICONST_5) s.push(new Object[] {Type.INT_TYPE, String.valueOf(op - ICONST_0), null});
            else if (op == DUP) s.push(s.peek());
            else if (op == POP) s.pop();
            else if (op == SWAP) {
                Object[] a = s.pop(), b = s.pop();
                s.push(a);
                s.push(b);
            } else if (op == AALOAD) {
                // AALOAD drops the index and turns the array entry into its element type with "[]"
                // added, as in this.tanks[]. Opcodes not handled above leave the stack unchanged.
                s.pop();
                Object[] a = s.pop();
                s.push(new Object[] {((Type) a[0]).getElementType(), a[1] + "[]", null});
            }
        }
        return String.join(" ", calls);
    }

    static String need(Object[] v, Type p) throws ClassNotFoundException {
        // A local slot gets the type it is wanted as, for the next build. A built class passed
        // where a different non-interface class is wanted gets that class as its superclass;
        // putIfAbsent keeps the first one found.
        if (v[2] != null) locals.put((Integer) v[2], p);
        else if (generated((Type) v[0]) && !v[0].equals(p) && !isInterface(p))
            supers.putIfAbsent(((Type) v[0]).getInternalName(), p.getInternalName());
        return String.valueOf(v[1]);
    }

    static ClassNode node(String name, String superName, MethodNode... methods) {
        ClassNode c = new ClassNode();
        // ACC_ABSTRACT lets a built class extend its recorded superclass without implementing any
        // of its abstract methods.
        c.visit(V1_8, ACC_PUBLIC | ACC_ABSTRACT, name, null, superName, null);
        c.methods.addAll(Arrays.asList(methods));
        return c;
    }

    /** Loads and so verifies the class, with the classes it names that the class path lacks. */
    static void verify(String owner, byte[] bytes) throws Exception {
        // Initializing the class forces it to load and verify. findClass is reached only for names
        // the parent loader cannot find: the owner gets the patched bytes, and any other name gets
        // an empty class with its recorded superclass.
        Class.forName(owner.replace('/', '.'), true, new ClassLoader(TransformersTest.class.getClassLoader()) {
            @Override
            protected Class<?> findClass(String name) throws ClassNotFoundException {
                String n = name.replace('.', '/');
                byte[] b = n.equals(owner) ? bytes : write(node(n, supers.getOrDefault(n, OBJECT)));
                return defineClass(name, b, 0, b.length);
            }
        });
    }
}
