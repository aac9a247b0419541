// Stand-in for Minecraft/Forge (not the real game): a plain LocalPlayer that lets Havoc run here.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.game.ServerboundClientCommandPacket;
import net.minecraft.network.protocol.game.ServerboundContainerClosePacket;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.network.protocol.game.ServerboundMoveVehiclePacket;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;
import net.minecraft.network.protocol.game.ServerboundSwingPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.common.MinecraftForge;
import java.util.UUID;

/**
 * The player this client controls. Each tick it reads its input from the movement keys, moves by
 * its motion with gravity and the level's block collisions (keeping onGround and the collision
 * flags), then sends its movement to the server in {@link #sendPosition()}.
 */
public class LocalPlayer extends AbstractClientPlayer {
    /** The connection to the server. */
    public ClientPacketListener f_108617_;
    /** The movement input. */
    public Input f_108618_ = new Input();
    /** Nether portal overlay strength now and last tick. */
    public float f_108589_;
    public float f_108590_;
    /** Operator permission level (0-4) the server gave. */
    public int permissionLevel;

    private double xLast, yLast, zLast;
    private float yRotLast, xRotLast;
    private boolean lastOnGround, wasShiftKeyDown, wasSprinting, wasJumping;
    private int positionReminder;
    private int jumpDelay;

    public LocalPlayer() {
        // The game builds the local player from the session's profile and its UUID; this stub
        // pairs the user name with a random UUID.
        this(new GameProfile(UUID.randomUUID(),
                Minecraft.m_91087_() != null ? Minecraft.m_91087_().m_91094_().m_92546_() : "Player"));
    }

    public LocalPlayer(GameProfile profile) { super(profile); }

    @Override public boolean m_6109_() { return true; }
    @Override public boolean m_20310_(int level) { return permissionLevel >= level; }

    /** Asks the server to respawn the player. */
    public void m_7583_() {
        send(new ServerboundClientCommandPacket(ServerboundClientCommandPacket.Action.PERFORM_RESPAWN));
    }

    private void send(net.minecraft.network.protocol.Packet<?> p) {
        if (f_108617_ != null) f_108617_.m_104955_(p);
    }

    @Override
    public void m_6674_(InteractionHand hand) {
        super.m_6674_(hand);
        send(new ServerboundSwingPacket(hand));
    }

    /** Closes the open container: tells the server, and closes the screen. */
    @Override
    public void m_6915_() {
        send(new ServerboundContainerClosePacket(f_36096_.f_38840_));
        super.m_6915_();
        Minecraft mc = Minecraft.m_91087_();
        if (mc != null && mc.f_91080_ != null) mc.m_91152_(null);
    }

    /** Tick: the living tick ({@link #aiStep()} reads the input, its living step moves), then the movement packet. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        sendPosition();
    }

    /** Crouching slows the input: sneaking on the ground while not flying. */
    public boolean isMovingSlowly() { return m_6144_() && !m_150110_().f_35935_; }

    /** Sneaks while the sneak input is held. */
    @Override public boolean m_6144_() { return f_108618_.f_108573_; }

    /** Standing in a nether portal: the overlay grows and an open screen (not a pause screen) closes. */
    protected void handleNetherPortalClient() {
        f_108590_ = f_108589_;
        // The game reads the entity's in-portal flag set by the portal block; here the block at
        // the feet is checked.
        boolean inPortal = level != null && level.m_8055_(m_20183_()).m_60713_(net.minecraft.world.level.block.Blocks.f_50142_);
        if (inPortal) {
            Minecraft mc = Minecraft.m_91087_();
            if (mc != null && mc.f_91080_ != null && !mc.f_91080_.m_7043_()) {
                if (mc.f_91080_ instanceof net.minecraft.client.gui.screens.inventory.AbstractContainerScreen) m_6915_();
                mc.m_91152_(null);
            }
            f_108589_ = Math.min(1.0f, f_108589_ + 0.0125f);
        } else {
            f_108589_ = Math.max(0.0f, f_108589_ - 0.05f);
        }
    }

    @Override
    protected void aiStep() {
        handleNetherPortalClient();
        f_108618_.tick(isMovingSlowly());
        MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(this, f_108618_));
        if (m_6117_() && !m_20159_()) {
            f_108618_.f_108566_ *= 0.2f;
            f_108618_.f_108567_ *= 0.2f;
        }
        updateSprint();
        // The game also starts flight when jump is tapped twice quickly; this stub never turns
        // flying on from input.
        if (!m_150110_().f_35936_) m_150110_().f_35935_ = false;
        if (m_150110_().f_35935_ && m_20096_()) m_150110_().f_35935_ = m_5833_();
        if (jumpDelay > 0) jumpDelay--;
        super.aiStep();
    }

    /** The living step's move, by this tick's input: the vehicle's steering, jump and flight, then travel. */
    @Override
    protected void travel() {
        Entity vehicle = m_20202_();
        if (vehicle != null) {
            if (vehicle instanceof Boat boat) {
                boat.setInput(f_108618_.f_108570_, f_108618_.f_108571_, f_108618_.f_108568_, f_108618_.f_108569_);
            }
            if (vehicle.m_6109_()) vehicle.m_8119_();
            positionRider();
            wasJumping = f_108618_.f_108572_;
            return;
        }

        if (f_108618_.f_108572_ && !wasJumping && !m_20096_() && !m_150110_().f_35935_ && !m_21255_() && m_36319_()) {
            send(new ServerboundPlayerCommandPacket(this, ServerboundPlayerCommandPacket.Action.START_FALL_FLYING));
        }
        if (f_108618_.f_108572_ && !m_150110_().f_35935_) {
            if (m_20069_() || m_20077_()) {
                Vec3 v = m_20184_();
                m_20334_(v.f_82479_, v.f_82480_ + 0.04, v.f_82481_);
            } else if (m_20096_() && jumpDelay == 0) {
                m_6135_();
                jumpDelay = 10;
            }
        } else {
            jumpDelay = 0;
        }
        if (m_150110_().f_35935_) {
            Vec3 v = m_20184_();
            double up = (f_108618_.f_108572_ ? 1 : 0) - (f_108618_.f_108573_ ? 1 : 0);
            m_20334_(v.f_82479_, v.f_82480_ + up * m_150110_().getFlyingSpeed() * 3.0, v.f_82481_);
        }
        wasJumping = f_108618_.f_108572_;
        travel(f_108618_.f_108566_ * 0.98f, f_108618_.f_108567_ * 0.98f);
        pushEntities();
    }

    /** Starts sprinting with the sprint key while moving forward with enough food; stops when that ends. */
    private void updateSprint() {
        boolean food = m_36324_().m_38702_() > 6 || m_150110_().f_35936_;
        boolean forward = f_108618_.f_108567_ >= 0.8f;
        Minecraft mc = Minecraft.m_91087_();
        boolean key = mc != null && mc.f_91066_ != null && mc.f_91066_.f_92091_.m_90857_();
        if (!m_20142_() && key && forward && food && !m_6117_() && !m_21023_(MobEffects.f_19610_) && !isMovingSlowly()) {
            m_6858_(true);
        }
        if (m_20142_() && (!forward || !food || (f_19862_ && !f_185931_) || isMovingSlowly())) {
            m_6858_(false);
        }
    }

    /** Adds the input, turned by the yaw, to the motion at the given acceleration. */
    private void moveRelative(double accel, float strafe, float forward) {
        double len = strafe * strafe + forward * forward;
        if (len < 1.0e-7) return;
        double s = strafe, f = forward;
        if (len > 1.0) {
            double n = Math.sqrt(len);
            s /= n;
            f /= n;
        }
        s *= accel;
        f *= accel;
        double yaw = Math.toRadians(m_146908_());
        double sin = Math.sin(yaw), cos = Math.cos(yaw);
        Vec3 v = m_20184_();
        m_20334_(v.f_82479_ + s * cos - f * sin, v.f_82480_, v.f_82481_ + f * cos + s * sin);
    }

    /** One tick of movement: acceleration from the input, the move with collisions, then gravity and drag. */
    private void travel(float strafe, float forward) {
        Vec3 v;
        if (m_150110_().f_35935_) {
            moveRelative(m_150110_().getFlyingSpeed() * (m_20142_() ? 2.0 : 1.0), strafe, forward);
            v = m_20184_();
            move(v.f_82479_, v.f_82480_, v.f_82481_);
            v = m_20184_();
            m_20334_(v.f_82479_ * 0.91, v.f_82480_ * 0.6, v.f_82481_ * 0.91);
            return;
        }
        if (m_20069_() || m_20077_()) {
            boolean water = m_20069_();
            MobEffectInstance grace = m_21124_(MobEffects.f_19593_);
            // The game uses dolphin's grace to lower water drag, not to raise acceleration.
            moveRelative(water && grace != null ? 0.06 : 0.02, strafe, forward);
            v = m_20184_();
            move(v.f_82479_, v.f_82480_, v.f_82481_);
            v = m_20184_();
            double drag = water ? 0.8 : 0.5;
            // Water here takes 0.02 of gravity per tick; the game takes 0.005 (a sixteenth of
            // 0.08) in water and 0.02 only in lava.
            double vy = v.f_82480_ * drag - 0.02;
            if (water && isPushedByFluid()) {
                FluidState f = level.m_6425_(m_20183_());
                if (f != null && !f.m_76178_() && !f.m_76170_()) vy -= 0.014;
            }
            m_20334_(v.f_82479_ * drag, vy, v.f_82481_ * drag);
            return;
        }
        if (m_21255_()) {
            v = m_20184_();
            move(v.f_82479_, v.f_82480_, v.f_82481_);
            v = m_20184_();
            // The game's elytra flight turns look pitch into lift and speed; this stub applies
            // only drag and gravity.
            m_20334_(v.f_82479_ * 0.99, v.f_82480_ * 0.98 - 0.02, v.f_82481_ * 0.99);
            return;
        }
        double speed = m_21133_(Attributes.f_22279_) * (m_20142_() ? 1.3 : 1.0);
        // The game takes friction from the block underfoot and scales ground acceleration by 0.216
        // over its cube, which is 1 for the usual 0.6; this stub always uses 0.6, so ice and slime
        // feel like stone.
        double friction = m_20096_() ? 0.6 * 0.91 : 0.91;
        moveRelative(m_20096_() ? speed : (m_20142_() ? 0.026 : 0.02), strafe, forward);
        boolean climbing = m_6147_();
        if (climbing) {
            v = m_20184_();
            double vy = Math.max(v.f_82480_, -0.15);
            if (m_6144_() && vy < 0) vy = 0;
            m_20334_(Math.max(-0.15, Math.min(0.15, v.f_82479_)), vy, Math.max(-0.15, Math.min(0.15, v.f_82481_)));
        }
        v = m_20184_();
        move(v.f_82479_, v.f_82480_, v.f_82481_);
        v = m_20184_();
        double vy = v.f_82480_;
        if (climbing && (f_19862_ || f_108618_.f_108572_)) vy = 0.2;
        MobEffectInstance levitation = m_21124_(MobEffects.f_19620_);
        if (levitation != null) {
            vy += (0.05 * (levitation.m_19564_() + 1) - vy) * 0.2;
        } else {
            vy -= m_21023_(MobEffects.f_19591_) && vy <= 0 ? 0.01 : 0.08;
        }
        m_20334_(v.f_82479_ * friction, vy * 0.98, v.f_82481_ * friction);
    }

    /**
     * Sends this tick's movement: sprint and sneak changes as commands, then the movement packet
     * that carries what changed (position, rotation, both, or only the on-ground flag).
     */
    public void sendPosition() {
        if (f_108617_ == null) return;
        if (m_20142_() != wasSprinting) {
            send(new ServerboundPlayerCommandPacket(this, m_20142_()
                    ? ServerboundPlayerCommandPacket.Action.START_SPRINTING : ServerboundPlayerCommandPacket.Action.STOP_SPRINTING));
            wasSprinting = m_20142_();
        }
        if (m_6144_() != wasShiftKeyDown) {
            send(new ServerboundPlayerCommandPacket(this, m_6144_()
                    ? ServerboundPlayerCommandPacket.Action.PRESS_SHIFT_KEY : ServerboundPlayerCommandPacket.Action.RELEASE_SHIFT_KEY));
            wasShiftKeyDown = m_6144_();
        }
        double dx = m_20185_() - xLast, dy = m_20186_() - yLast, dz = m_20189_() - zLast;
        double dyRot = m_146908_() - yRotLast, dxRot = m_146909_() - xRotLast;
        positionReminder++;
        boolean pos = dx * dx + dy * dy + dz * dz > 4.0e-8 || positionReminder >= 20;
        boolean rot = dyRot != 0.0 || dxRot != 0.0;
        // For a passenger the game also sends the steering input (sideways, forward, jump, sneak)
        // each tick; this stub does not.
        if (m_20159_()) {
            send(new ServerboundMovePlayerPacket.Rot(m_146908_(), m_146909_(), m_20096_()));
            Entity vehicle = m_20202_();
            if (vehicle != this && vehicle.m_6109_()) send(new ServerboundMoveVehiclePacket(vehicle));
            pos = false;
        } else if (pos && rot) {
            send(new ServerboundMovePlayerPacket.PosRot(m_20185_(), m_20186_(), m_20189_(), m_146908_(), m_146909_(), m_20096_()));
        } else if (pos) {
            send(new ServerboundMovePlayerPacket.Pos(m_20185_(), m_20186_(), m_20189_(), m_20096_()));
        } else if (rot) {
            send(new ServerboundMovePlayerPacket.Rot(m_146908_(), m_146909_(), m_20096_()));
        } else if (lastOnGround != m_20096_()) {
            send(new ServerboundMovePlayerPacket.StatusOnly(m_20096_()));
        }
        if (pos) {
            xLast = m_20185_();
            yLast = m_20186_();
            zLast = m_20189_();
            positionReminder = 0;
        }
        if (rot) {
            yRotLast = m_146908_();
            xRotLast = m_146909_();
        }
        lastOnGround = m_20096_();
    }
}
