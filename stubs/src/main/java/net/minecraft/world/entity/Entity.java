// Stand-in for Minecraft/Forge (not the real game): a plain Entity that lets Havoc run here.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ClipContext;
import net.minecraft.network.chat.Component;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import java.util.*;

/**
 * Any thing in the world: position (and the previous tick's), motion, rotation, size, the flags the
 * physics keep (on ground, collisions), the level it is in, and riding links.
 */
public abstract class Entity {
    private static int nextId = 1;

    /** Distance fallen since last on the ground. */
    public float f_19789_;
    /** Position before the last move (xOld, yOld, zOld). */
    public double f_19790_;
    public double f_19791_;
    public double f_19792_;
    /** Whether this entity stops blocks from being placed where it stands. */
    public boolean f_19850_ = true;
    /** Position at the start of the tick (xo, yo, zo). */
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;
    /** Yaw at the start of the tick. */
    public float f_19859_;
    /** Pitch at the start of the tick. */
    public float xRotO;
    public boolean f_19862_;
    public boolean f_185931_;
    public boolean verticalCollision;

    /** The level this entity is in (null until added). */
    public Level level;
    private final int id = nextId++;
    private UUID uuid = UUID.randomUUID();
    private EntityType<?> type;
    private Vec3 position = new Vec3(0, 0, 0);
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private float yRot;
    private float xRot;
    private boolean onGround;
    private boolean sprinting;
    private boolean shiftKeyDown;
    private boolean invisible;
    private Component customName;
    private boolean removed;
    private float maxUpStep = 0.6f;
    /** Width and height of the bounding box. */
    protected float width = 0.6f;
    protected float height = 1.8f;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();

    /**
     * Takes no level, unlike the game's constructor; level stays null until set.
     */
    protected Entity(EntityType<?> type) {
        this.type = type;
        if (type != null) {
            width = type.width;
            height = type.height;
        }
    }

    // ---- identity ----

    public int m_19879_() { return id; }
    public UUID m_20148_() { return uuid; }
    public void setUUID(UUID id) { uuid = id; }
    public String m_20149_() { return uuid.toString(); }
    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public void setLevel(Level level) { this.level = level; }

    public Component m_7755_() {
        if (customName != null) return customName;
        return type != null ? type.m_20676_() : Component.m_237113_(getClass().getSimpleName());
    }
    public boolean m_8077_() { return customName != null; }
    public void setCustomName(Component name) { customName = name; }

    // ---- position and size ----

    public Vec3 m_20182_() { return position; }
    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(m_20185_()), (int) Math.floor(m_20186_()), (int) Math.floor(m_20189_()));
    }
    public ChunkPos m_146902_() {
        BlockPos p = m_20183_();
        return new ChunkPos(p.m_123341_() >> 4, p.m_123343_() >> 4);
    }

    /** Moves the entity to a point, without touching the previous-tick position. */
    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    /** Places the entity and makes the previous-tick and old positions match (a teleport). */
    public void moveTo(double x, double y, double z) {
        m_6034_(x, y, z);
        f_19854_ = f_19790_ = x;
        f_19855_ = f_19791_ = y;
        f_19856_ = f_19792_ = z;
    }

    public AABB m_20191_() { return boxAt(m_20185_(), m_20186_(), m_20189_()); }

    protected AABB boxAt(double x, double y, double z) {
        double w = width / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + height, z + w);
    }

    public float m_20192_() { return height * 0.85f; }
    public double m_20188_() { return m_20186_() + m_20192_(); }
    public Vec3 m_146892_() { return new Vec3(m_20185_(), m_20188_(), m_20189_()); }

    /** Eye position between the previous tick and now. */
    public Vec3 m_20299_(float partialTick) {
        double x = f_19854_ + (m_20185_() - f_19854_) * partialTick;
        double y = f_19855_ + (m_20186_() - f_19855_) * partialTick + m_20192_();
        double z = f_19856_ + (m_20189_() - f_19856_) * partialTick;
        return new Vec3(x, y, z);
    }

    public float m_20270_(Entity other) { return (float) Math.sqrt(m_20280_(other)); }
    public double m_20280_(Entity other) { return m_20275_(other.m_20185_(), other.m_20186_(), other.m_20189_()); }
    public double m_20238_(Vec3 p) { return m_20275_(p.f_82479_, p.f_82480_, p.f_82481_); }
    public double m_20275_(double x, double y, double z) {
        double dx = m_20185_() - x, dy = m_20186_() - y, dz = m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    // ---- motion ----

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 v) { deltaMovement = v; }
    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }

    public boolean m_20096_() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    public float m_274421_() { return maxUpStep; }
    public void m_274367_(float height) { maxUpStep = height; }
    public void m_183634_() { f_19789_ = 0; }

    /**
     * Moves by (dx, dy, dz), stopped by the level's block collision boxes; steps up ledges up to
     * {@link #m_274421_()} while on the ground. Keeps onGround, the collision flags and fall distance.
     */
    public void move(double dx, double dy, double dz) {
        if (stuckSpeedMultiplier.lengthSqr() > 1.0E-7) {
            dx *= stuckSpeedMultiplier.f_82479_;
            dy *= stuckSpeedMultiplier.f_82480_;
            dz *= stuckSpeedMultiplier.f_82481_;
            stuckSpeedMultiplier = new Vec3(0, 0, 0);
            deltaMovement = new Vec3(0, 0, 0);
        }
        f_19790_ = m_20185_();
        f_19791_ = m_20186_();
        f_19792_ = m_20189_();
        AABB box = m_20191_();
        // Only block boxes are gathered; the game's collision also counts entity collision boxes
        // and the world border.
        List<AABB> walls = level == null ? List.of() : collisions(box.m_82369_(new Vec3(dx, dy, dz)).m_82400_(maxUpStep + 1));
        double[] moved = collide(box, walls, dx, dy, dz);
        boolean blockedX = moved[0] != dx, blockedZ = moved[2] != dz;
        if ((blockedX || blockedZ) && maxUpStep > 0 && (onGround || (dy < 0 && moved[1] != dy))) {
            double[] up = collide(box, walls, dx, maxUpStep, dz);
            double[] down = collide(box.m_82386_(up[0], up[1], up[2]), walls, 0, -up[1] + Math.min(0, dy), 0);
            double[] stepped = {up[0], up[1] + down[1], up[2]};
            if (stepped[0] * stepped[0] + stepped[2] * stepped[2] > moved[0] * moved[0] + moved[2] * moved[2] + 1e-7) {
                moved = stepped;
            }
        }
        m_6034_(m_20185_() + moved[0], m_20186_() + moved[1], m_20189_() + moved[2]);
        boolean hitX = moved[0] != dx, hitZ = moved[2] != dz;
        f_19862_ = hitX || hitZ;
        f_185931_ = f_19862_ && Math.max(Math.abs(moved[0] - dx), Math.abs(moved[2] - dz)) < 0.1;
        verticalCollision = moved[1] != dy;
        onGround = verticalCollision && dy < 0;
        if (onGround) {
            f_19789_ = 0;
        } else if (moved[1] < 0) {
            f_19789_ -= (float) moved[1];
        }
        Vec3 v = deltaMovement;
        deltaMovement = new Vec3(hitX ? 0 : v.f_82479_, verticalCollision ? 0 : v.f_82480_, hitZ ? 0 : v.f_82481_);
        if (level != null) checkInsideBlocks();
        float f = getBlockSpeedFactor();
        deltaMovement = new Vec3(deltaMovement.f_82479_ * f, deltaMovement.f_82480_, deltaMovement.f_82481_ * f);
    }

    /** checkInsideBlocks(): each block the box is in hears of it (a cobweb holds the entity). */
    protected void checkInsideBlocks() {
        AABB b = m_20191_();
        for (int x = (int) Math.floor(b.f_82288_ + 1e-7); x <= (int) Math.floor(b.f_82291_ - 1e-7); x++)
            for (int y = (int) Math.floor(b.f_82289_ + 1e-7); y <= (int) Math.floor(b.f_82292_ - 1e-7); y++)
                for (int z = (int) Math.floor(b.f_82290_ + 1e-7); z <= (int) Math.floor(b.f_82293_ - 1e-7); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = level.m_8055_(pos);
                    if (state != null) state.m_60734_().entityInside(state, level, pos, this);
                }
    }

    /** getBlockSpeedFactor(): the speed factor of the block the entity is in, else of the one under its feet. */
    protected float getBlockSpeedFactor() {
        if (level == null) return 1.0F;
        BlockState in = level.m_8055_(m_20183_());
        float f = in == null ? 1.0F : in.m_60734_().getSpeedFactor();
        // Unlike the game, water and bubble columns don't stop the fallback to the block below.
        if (f != 1.0F) return f;
        BlockState below = level.m_8055_(BlockPos.m_274561_(m_20185_(), m_20186_() - 0.5000001, m_20189_()));
        return below == null ? 1.0F : below.m_60734_().getSpeedFactor();
    }

    /** Collision boxes of the level's blocks that touch {@code area}. */
    protected List<AABB> collisions(AABB area) {
        List<AABB> out = new ArrayList<>();
        int x0 = (int) Math.floor(area.f_82288_), x1 = (int) Math.floor(area.f_82291_);
        int y0 = (int) Math.floor(area.f_82289_) - 1, y1 = (int) Math.floor(area.f_82292_);
        int z0 = (int) Math.floor(area.f_82290_), z1 = (int) Math.floor(area.f_82293_);
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = level.m_8055_(pos);
                    if (state == null || state.m_60795_()) continue;
                    VoxelShape shape = state.getCollisionShape(level, pos, net.minecraft.world.phys.shapes.CollisionContext.of(this));
                    if (shape == null || shape.m_83281_()) continue;
                    out.add(shape.m_83215_().m_82338_(pos));
                }
            }
        }
        return out;
    }

    /** How far the box can go on each axis (Y first, then X, then Z) before touching a wall. */
    private static double[] collide(AABB box, List<AABB> walls, double dx, double dy, double dz) {
        for (AABB w : walls) dy = clipY(w, box, dy);
        box = box.m_82386_(0, dy, 0);
        // X is always clipped before Z; the game clips the larger horizontal move first, so Z goes
        // first when |dz| exceeds |dx|.
        for (AABB w : walls) dx = clipX(w, box, dx);
        box = box.m_82386_(dx, 0, 0);
        for (AABB w : walls) dz = clipZ(w, box, dz);
        return new double[] {dx, dy, dz};
    }

    private static boolean overlap(double aMin, double aMax, double bMin, double bMax) {
        return aMax > bMin + 1e-7 && aMin < bMax - 1e-7;
    }

    private static double clipX(AABB w, AABB b, double d) {
        if (!overlap(b.f_82289_, b.f_82292_, w.f_82289_, w.f_82292_) || !overlap(b.f_82290_, b.f_82293_, w.f_82290_, w.f_82293_)) return d;
        if (d > 0 && b.f_82291_ <= w.f_82288_ + 1e-7) return Math.min(d, w.f_82288_ - b.f_82291_);
        if (d < 0 && b.f_82288_ >= w.f_82291_ - 1e-7) return Math.max(d, w.f_82291_ - b.f_82288_);
        return d;
    }

    private static double clipY(AABB w, AABB b, double d) {
        if (!overlap(b.f_82288_, b.f_82291_, w.f_82288_, w.f_82291_) || !overlap(b.f_82290_, b.f_82293_, w.f_82290_, w.f_82293_)) return d;
        if (d > 0 && b.f_82292_ <= w.f_82289_ + 1e-7) return Math.min(d, w.f_82289_ - b.f_82292_);
        if (d < 0 && b.f_82289_ >= w.f_82292_ - 1e-7) return Math.max(d, w.f_82292_ - b.f_82289_);
        return d;
    }

    private static double clipZ(AABB w, AABB b, double d) {
        if (!overlap(b.f_82288_, b.f_82291_, w.f_82288_, w.f_82291_) || !overlap(b.f_82289_, b.f_82292_, w.f_82289_, w.f_82292_)) return d;
        if (d > 0 && b.f_82293_ <= w.f_82290_ + 1e-7) return Math.min(d, w.f_82290_ - b.f_82293_);
        if (d < 0 && b.f_82290_ >= w.f_82293_ - 1e-7) return Math.max(d, w.f_82293_ - b.f_82290_);
        return d;
    }

    /** One game tick (tick): remembers the previous position and rotation, then moves. */
    public void m_8119_() {
        baseTick();
        // The game's base Entity tick only runs baseTick and leaves movement to subclasses; here
        // every entity moves by its motion.
        aiStep();
    }

    /** This tick's own movement: by the motion, when not riding. */
    protected void aiStep() {
        // A rider is never placed on its vehicle again after mounting; the game's rideTick
        // re-places it every tick.
        if (vehicle == null) move(deltaMovement.f_82479_, deltaMovement.f_82480_, deltaMovement.f_82481_);
    }

    /** Start of a tick: the previous-tick position and rotation take the current values. */
    protected void baseTick() {
        // Only the old values are saved; the game's baseTick also updates fluid state, fire and
        // portal time.
        f_19854_ = m_20185_();
        f_19855_ = m_20186_();
        f_19856_ = m_20189_();
        f_19859_ = yRot;
        xRotO = xRot;
    }

    // ---- fluids ----

    private boolean inFluid(net.minecraft.tags.TagKey<net.minecraft.world.level.material.Fluid> tag) {
        // This scans the block cells on every call and ignores the fluid's height; the game reads
        // flags set during baseTick from the fluid surface height.
        if (level == null) return false;
        AABB b = m_20191_();
        for (int x = (int) Math.floor(b.f_82288_); x <= (int) Math.floor(b.f_82291_ - 1e-7); x++)
            for (int y = (int) Math.floor(b.f_82289_); y <= (int) Math.floor(b.f_82292_ - 1e-7); y++)
                for (int z = (int) Math.floor(b.f_82290_); z <= (int) Math.floor(b.f_82293_ - 1e-7); z++) {
                    FluidState f = level.m_6425_(new BlockPos(x, y, z));
                    if (f != null && !f.m_76178_() && f.m_205070_(tag)) return true;
                }
        return false;
    }

    public boolean m_20069_() { return inFluid(FluidTags.f_13131_); }
    public boolean m_20077_() { return inFluid(FluidTags.f_13132_); }

    /** Whether moving water pushes this entity. */
    public boolean isPushedByFluid() { return true; }

    // ---- being slowed and pushed (asked by the movement) ----

    /** The factor of the next move set by a block that holds the entity (cobweb); zero when none. */
    private Vec3 stuckSpeedMultiplier = new Vec3(0, 0, 0);

    /** makeStuckInBlock(state, factor): the next move is scaled by the factor, and the fall resets. */
    public void makeStuckInBlock(BlockState state, Vec3 factor) {
        f_19789_ = 0;
        stuckSpeedMultiplier = factor;
    }

    /** Whether other entities push this one. */
    public boolean isPushable() { return false; }

    /** push(entity): the two entities move apart, each unless it is carrying a rider. */
    public void push(Entity other) {
        // Only a direct ride link stops the push; the game skips any two entities with the same
        // root vehicle, such as two passengers of one boat.
        if (other.m_20202_() == this || m_20202_() == other) return;
        double dx = other.m_20185_() - m_20185_();
        double dz = other.m_20189_() - m_20189_();
        double d = Math.max(Math.abs(dx), Math.abs(dz));
        if (d < 0.01) return;
        d = Math.sqrt(d);
        dx = dx / d * Math.min(1.0, 1.0 / d) * 0.05;
        dz = dz / d * Math.min(1.0, 1.0 / d) * 0.05;
        if (passengers.isEmpty() && isPushable()) push(-dx, 0, -dz);
        if (other.passengers.isEmpty() && other.isPushable()) other.push(dx, 0, dz);
    }

    /** push(x, y, z): adds to the motion. */
    public void push(double x, double y, double z) {
        m_20256_(deltaMovement.m_82520_(x, y, z));
    }

    // ---- glowing and visibility (asked by the renderer) ----

    private boolean glowing;

    /** isCurrentlyGlowing: the glowing flag. */
    public boolean isCurrentlyGlowing() { return glowing; }

    /** getTeamColor: the glow outline's colour (RGB); white without a team. */
    public int getTeamColor() { return 0xFFFFFF; }

    /** isInvisibleTo(player): invisible, unless the player is spectating. */
    public boolean isInvisibleTo(net.minecraft.world.entity.player.Player player) {
        // Team rules are ignored; in the game, teammates who can see friendly invisibles still see
        // this entity.
        return m_20145_() && (player == null || !player.m_5833_());
    }

    // ---- rotation ----

    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yaw) { yRot = yaw; }
    public void m_146926_(float pitch) { xRot = pitch; }
    public float m_5675_(float partialTick) { return partialTick == 1f ? yRot : f_19859_ + (yRot - f_19859_) * partialTick; }
    public float m_5686_(float partialTick) { return partialTick == 1f ? xRot : xRotO + (xRot - xRotO) * partialTick; }

    /** A mouse-style turn: the deltas are scaled by 0.15 degrees, pitch stays within ±90. */
    public void m_19884_(double dYaw, double dPitch) {
        float dy = (float) dPitch * 0.15f;
        float dx = (float) dYaw * 0.15f;
        xRot = Math.max(-90f, Math.min(90f, xRot + dy));
        yRot += dx;
        xRotO = Math.max(-90f, Math.min(90f, xRotO + dy));
        f_19859_ += dx;
    }

    /** Unit vector for a pitch and yaw in degrees. */
    protected static Vec3 lookVector(float xRot, float yRot) {
        double p = Math.toRadians(xRot), y = Math.toRadians(yRot);
        return new Vec3(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    public Vec3 m_20154_() { return lookVector(xRot, yRot); }
    public Vec3 m_20252_(float partialTick) { return lookVector(m_5686_(partialTick), m_5675_(partialTick)); }

    /** Horizontal facing from the yaw. */
    public Direction m_6350_() {
        int q = Math.floorMod(Math.round(yRot / 90f), 4);
        return switch (q) {
            case 0 -> Direction.SOUTH;
            case 1 -> Direction.WEST;
            case 2 -> Direction.NORTH;
            default -> Direction.EAST;
        };
    }

    /** Ray cast from the eyes along the view, against the level's blocks. */
    public HitResult m_19907_(double range, float partialTick, boolean fluids) {
        Vec3 from = m_20299_(partialTick);
        Vec3 to = from.m_82549_(m_20252_(partialTick).m_82490_(range));
        return level.m_45547_(new ClipContext(from, to, ClipContext.Block.OUTLINE,
                fluids ? ClipContext.Fluid.ANY : ClipContext.Fluid.NONE, this));
    }

    // ---- state flags ----

    public boolean m_20142_() { return sprinting; }
    public void m_6858_(boolean on) { sprinting = on; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
    public boolean m_20145_() { return invisible; }
    public void setInvisible(boolean on) { invisible = on; }
    public boolean m_5833_() { return false; }
    public boolean m_6084_() { return !removed; }
    public boolean m_213877_() { return removed; }
    /** Takes the entity out of the world. */
    public void discard() {
        removed = true;
        // Riders are not put off; the game's removal also ejects every passenger.
        m_8127_();
    }
    /**
     * The game's base Entity is never pickable; here any entity that is not removed is pickable.
     */
    public boolean m_6087_() { return !removed; }
    public boolean m_6097_() { return true; }
    public boolean m_20310_(int level) { return false; }

    /** A player uses a hand on this entity; PASS when nothing happens. */
    public net.minecraft.world.InteractionResult interact(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
        return net.minecraft.world.InteractionResult.PASS;
    }

    // ---- riding ----

    public Entity m_20202_() { return vehicle; }
    public boolean m_20159_() { return vehicle != null; }
    public List<Entity> getPassengers() { return passengers; }
    public Entity getControllingPassenger() { return passengers.isEmpty() ? null : passengers.get(0); }

    /** Gets on {@code v}; the entity then moves with it. */
    public boolean startRiding(Entity v) {
        // Only self and null are refused; the game also refuses a vehicle that already rides this
        // entity, and one that cannot take another passenger.
        if (v == this || v == null) return false;
        m_8127_();
        vehicle = v;
        v.passengers.add(this);
        positionRider();
        return true;
    }

    /** Gets off the vehicle, if any. */
    public void m_8127_() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    /** Puts this rider on top of its vehicle. */
    protected void positionRider() {
        if (vehicle != null) m_6034_(vehicle.m_20185_(), vehicle.m_20186_() + vehicle.height * 0.75, vehicle.m_20189_());
    }

    /** Whether this client moves this entity itself (the local player, or a vehicle it drives). */
    public boolean m_6109_() {
        Entity driver = getControllingPassenger();
        return driver != null && driver.m_6109_();
    }
}
