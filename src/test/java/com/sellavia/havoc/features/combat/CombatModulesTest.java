package com.sellavia.havoc.features.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.sellavia.havoc.core.ClientSettings;
import com.sellavia.havoc.core.Friends;
import com.sellavia.havoc.core.module.Modules;

import havoc.standin.Host;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundExplodePacket;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.network.protocol.game.ServerboundContainerClickPacket;
import net.minecraft.network.protocol.game.ServerboundInteractPacket;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.network.protocol.game.ServerboundSetCarriedItemPacket;
import net.minecraft.network.protocol.game.ServerboundSwingPacket;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/**
 * The combat modules (first half), each turned on with its command in a small world built for it:
 * what the server saw (packets), what the player's camera, inventory and motion became.
 */
class CombatModulesTest extends CombatTesting {

    @Test
    void killAuraHitsTheNearestEnemyInRangeNeverAFriend() {
        Friends.add("Buddy");
        RemotePlayer buddy = other("Buddy", 0.5, 2.0);
        Cow cow = put(new Cow(), -1.5, 64, 0.5);
        Zombie far = put(new Zombie(), 0.5, 64, 9.0);
        Host.chat(".killaura on");
        Host.ticks(15);
        assertTrue(attacks().isEmpty(), "nothing in range but a friend and a cow");

        Zombie near = put(new Zombie(), 2.0, 64, 2.0);
        Zombie next = put(new Zombie(), -1.5, 64, 2.8);
        Host.ticks(15);
        List<Integer> hit = attacks();
        assertFalse(hit.isEmpty());
        assertTrue(hit.stream().allMatch(id -> id == near.m_19879_()), hit.toString());
        // a hidden turn toward it first, the swing after
        int attack = indexOf(ServerboundInteractPacket.class, 0);
        assertTrue(Host.sent().get(attack - 1) instanceof ServerboundMovePlayerPacket.Rot rot && rot.getYRot(0) < -30f);
        assertTrue(Host.sent().get(attack + 1) instanceof ServerboundSwingPacket);

        // two targets at once; protection caps that to one and the range to 3 blocks
        Host.chat(".killaura targets 2");
        Host.ticks(15);
        assertTrue(attacks().contains(next.m_19879_()));
        ClientSettings.get().protection.set(true);
        near.m_6034_(0.5, 64, 4.2);
        int before = attacks().size();
        Host.ticks(30);
        List<Integer> capped = attacks().subList(before, attacks().size());
        assertFalse(capped.isEmpty());
        assertTrue(capped.stream().allMatch(id -> id == next.m_19879_()), capped.toString());
        assertFalse(attacks().contains(buddy.m_19879_()) || attacks().contains(cow.m_19879_()) || attacks().contains(far.m_19879_()));
    }

    @Test
    void killAuraLegitTurnsTheCameraAndHitsOnlyOnceTheCrosshairIsOnIt() {
        Zombie zombie = put(new Zombie(), 2.5, 64, 1.5); // ahead and to the left, about 63°
        Host.chat(".killaura rotation legit");
        Host.chat(".killaura turnspeed 10");
        Host.chat(".killaura on");
        Host.ticks(10);
        assertTrue(attacks().isEmpty(), "not looking at it yet");
        assertTrue(sent(ServerboundMovePlayerPacket.Rot.class).isEmpty(), "no hidden turn in legit mode");

        Host.frame();
        Host.ticks(2);
        assertTrue(player.m_146908_() < -50f, "the camera turned: " + player.m_146908_());
        assertSame(zombie, Host.mc().f_91076_);
        assertEquals(List.of(zombie.m_19879_()), attacks());
    }

    @Test
    void triggerBotHitsWhatTheCrosshairIsOnButNotAFriend() {
        Friends.add("Buddy");
        RemotePlayer buddy = other("Buddy", 0.5, 2.5);
        Host.chat(".triggerbot on");
        Host.ticks(25);
        assertTrue(attacks().isEmpty(), "the friend is under the crosshair");

        buddy.m_6034_(5.5, 64, 5.5);
        Zombie zombie = put(new Zombie(), 0.5, 64, 2.5);
        Host.ticks(25);
        assertEquals(5, attacks().size()); // full-strength hits only: every 5 ticks bare-handed
        assertTrue(attacks().stream().allMatch(id -> id == zombie.m_19879_()));
        assertTrue(Host.sent().get(indexOf(ServerboundInteractPacket.class, 0) + 1) instanceof ServerboundSwingPacket);
    }

    @Test
    void criticalsSendsAHopBeforeEachHitFromTheGround() {
        Zombie zombie = put(new Zombie(), 0.5, 64, 2.5);
        Host.ticks(3);
        Host.chat(".criticals on");
        press(GLFW.GLFW_MOUSE_BUTTON_LEFT);
        Host.tick();
        release(GLFW.GLFW_MOUSE_BUTTON_LEFT);

        int attack = indexOf(ServerboundInteractPacket.class, 0);
        assertTrue(attack >= 2);
        List<Packet<?>> all = Host.sent();
        var up = (ServerboundMovePlayerPacket.Pos) all.get(attack - 2);
        var down = (ServerboundMovePlayerPacket.Pos) all.get(attack - 1);
        assertEquals(64.0625, up.getY(0), 1e-9);
        assertEquals(64.0, down.getY(0), 1e-9);
        assertFalse(up.m_134139_() || down.m_134139_());
        assertEquals(List.of(zombie.m_19879_()), attacks());

        // under protection it jumps for real instead
        ClientSettings.get().protection.set(true);
        Host.ticks(20);
        int packets = sent(ServerboundMovePlayerPacket.Pos.class).size();
        press(GLFW.GLFW_MOUSE_BUTTON_LEFT);
        Host.tick();
        release(GLFW.GLFW_MOUSE_BUTTON_LEFT);
        assertTrue(player.m_20184_().f_82480_ > 0.2 || player.m_20186_() > 64.1, "jumped");
        assertTrue(sent(ServerboundMovePlayerPacket.Pos.class).stream().skip(packets).noneMatch(p -> Math.abs(p.getY(0) - 64.0625) < 1e-9));
    }

    @Test
    void velocityKeepsTheSetShareOfKnockback() {
        Zombie zombie = put(new Zombie(), 3.5, 64, 3.5);
        Host.chat(".velocity on");
        Host.chat(".velocity horizontal 50");
        Host.chat(".velocity vertical 25");
        player.m_20334_(0, 0, 0);
        Host.mc().m_91403_().handleSetEntityMotion(new ClientboundSetEntityMotionPacket(player.m_19879_(), new Vec3(0.8, 0.4, -0.6)));
        Vec3 v = player.m_20184_();
        assertEquals(0.4, v.f_82479_, 1e-3);
        assertEquals(0.1, v.f_82480_, 1e-3);
        assertEquals(-0.3, v.f_82481_, 1e-3);

        // a mob's own knockback is its own
        Host.mc().m_91403_().handleSetEntityMotion(new ClientboundSetEntityMotionPacket(zombie.m_19879_(), new Vec3(0.8, 0.4, 0)));
        assertEquals(0.8, zombie.m_20184_().f_82479_, 1e-3);

        player.m_20334_(0, 0, 0);
        Host.mc().m_91403_().handleExplosion(new ClientboundExplodePacket(3, 64, 3, 4f, List.of(), new Vec3(-1.0, 0.8, 0)));
        v = player.m_20184_();
        assertEquals(-0.5, v.f_82479_, 1e-3);
        assertEquals(0.2, v.f_82480_, 1e-3);

        // and a mob standing in you does not push you aside
        put(new Zombie(), 0.9, 64, 0.5);
        player.m_20334_(0, 0, 0);
        Host.ticks(3);
        assertEquals(0.5, player.m_20185_(), 1e-9);

        // protection keeps at least 80%
        ClientSettings.get().protection.set(true);
        player.m_20334_(0, 0, 0);
        Host.mc().m_91403_().handleSetEntityMotion(new ClientboundSetEntityMotionPacket(player.m_19879_(), new Vec3(0.8, 0.4, 0)));
        assertEquals(0.64, player.m_20184_().f_82479_, 1e-3);
        assertEquals(0.32, player.m_20184_().f_82480_, 1e-3);
    }

    @Test
    void autoTotemSwapsATotemIntoTheOffHand() {
        Host.chat(".autototem on");
        player.m_150109_().m_6836_(4, new ItemStack(Items.DIAMOND_SWORD));
        Host.ticks(3);
        assertTrue(sent(ServerboundContainerClickPacket.class).isEmpty(), "no totem, no click");

        player.m_150109_().m_6836_(20, new ItemStack(Items.f_42747_));
        player.m_150109_().m_6836_(27, new ItemStack(Items.f_42747_));
        Host.tick();
        assertTrue(player.m_21206_().m_150930_(Items.f_42747_));
        List<ServerboundContainerClickPacket> clicks = sent(ServerboundContainerClickPacket.class);
        assertEquals(1, clicks.size());
        assertEquals(ClickType.SWAP, clicks.get(0).getClickType());
        assertEquals(40, clicks.get(0).getButtonNum());
        assertEquals("2", Modules.get("autototem").suffix());

        // used up: the next one follows
        player.setItemSlot(EquipmentSlot.OFFHAND, ItemStack.EMPTY);
        Host.tick();
        assertTrue(player.m_21206_().m_150930_(Items.f_42747_));
        assertEquals(2, sent(ServerboundContainerClickPacket.class).size());
    }

    @Test
    void autoArmorPutsOnTheBestPieces() {
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.IRON_HELMET));
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(Items.DIAMOND_BOOTS));
        player.m_150109_().m_6836_(10, new ItemStack(Items.DIAMOND_HELMET));
        player.m_150109_().m_6836_(11, new ItemStack(Items.IRON_CHESTPLATE));
        player.m_150109_().m_6836_(12, new ItemStack(Items.DIAMOND_CHESTPLATE));
        player.m_150109_().m_6836_(13, new ItemStack(Items.IRON_BOOTS)); // worse than the worn pair
        Host.chat(".autoarmor on");
        Host.ticks(12);

        assertSame(Items.DIAMOND_HELMET, player.m_6844_(EquipmentSlot.HEAD).m_41720_());
        assertSame(Items.DIAMOND_CHESTPLATE, player.m_6844_(EquipmentSlot.CHEST).m_41720_());
        assertSame(Items.DIAMOND_BOOTS, player.m_6844_(EquipmentSlot.FEET).m_41720_());
        assertSame(Items.IRON_HELMET, player.m_150109_().m_8020_(10).m_41720_()); // swapped back into the freed slot
        assertSame(Items.IRON_BOOTS, player.m_150109_().m_8020_(13).m_41720_());
        List<ClickType> clicks = sent(ServerboundContainerClickPacket.class).stream().map(ServerboundContainerClickPacket::getClickType).toList();
        assertEquals(List.of(ClickType.PICKUP, ClickType.PICKUP, ClickType.PICKUP, ClickType.QUICK_MOVE), clicks);
    }

    @Test
    void reachRaisesAndRemovesTheReachAttributes() {
        Host.chat(".reach on");
        Host.chat(".reach distance 5");
        Host.tick();
        assertEquals(5.0, player.getEntityReach(), 1e-9);
        assertEquals(5.5, player.getBlockReach(), 1e-9);

        Zombie zombie = put(new Zombie(), 0.5, 64, 4.8);
        Host.tick();
        assertSame(zombie, Host.mc().f_91076_); // the crosshair reaches it now

        ClientSettings.get().protection.set(true);
        Host.tick();
        assertEquals(3.2, player.getEntityReach(), 1e-9);
        assertEquals(4.5, player.getBlockReach(), 1e-9);

        Host.chat(".reach off");
        assertEquals(3.0, player.getEntityReach(), 1e-9);
        assertEquals(4.5, player.getBlockReach(), 1e-9);
        assertTrue(player.m_21051_(ForgeMod.ENTITY_REACH.get()).getModifiers().isEmpty());
    }

    @Test
    void autoClickerClicksAtTheSetRateWhileHeld() {
        Zombie zombie = put(new Zombie(), 0.5, 64, 2.5);
        Host.chat(".autoclicker on");
        Host.chat(".autoclicker randomize off");
        Host.ticks(20);
        assertTrue(attacks().isEmpty(), "button not held");

        press(GLFW.GLFW_MOUSE_BUTTON_LEFT);
        Host.ticks(20);
        int clicks = attacks().size();
        assertTrue(clicks >= 10 && clicks <= 11, "10 CPS (+ the press itself): " + clicks);

        release(GLFW.GLFW_MOUSE_BUTTON_LEFT);
        Host.chat(".autoclicker cps 20");
        ClientSettings.get().protection.set(true);
        press(GLFW.GLFW_MOUSE_BUTTON_LEFT);
        Host.ticks(40);
        int capped = attacks().size() - clicks;
        assertTrue(capped >= 16 && capped <= 30, "at most 12 CPS, randomised: " + capped);
        assertTrue(attacks().stream().allMatch(id -> id == zombie.m_19879_()));
    }

    @Test
    void autoWeaponTakesTheBestWeaponBeforeTheHit() {
        Zombie zombie = put(new Zombie(), 0.5, 64, 2.5);
        player.m_150109_().m_6836_(0, new ItemStack(Items.BREAD, 3));
        player.m_150109_().m_6836_(2, new ItemStack(Items.IRON_SWORD));
        player.m_150109_().m_6836_(5, new ItemStack(Items.DIAMOND_SWORD));
        player.m_150109_().m_6836_(7, new ItemStack(Items.DIAMOND_AXE));
        Host.chat(".autoweapon on");
        Host.chat(".autoweapon pickby dps");
        Host.chat(".autoweapon switchback on");
        Host.ticks(2);
        assertEquals(0, player.m_150109_().f_35977_, "no hit yet");

        press(GLFW.GLFW_MOUSE_BUTTON_LEFT);
        Host.tick();
        release(GLFW.GLFW_MOUSE_BUTTON_LEFT);
        assertEquals(5, player.m_150109_().f_35977_); // the sword beats the axe per second
        int slot = indexOf(ServerboundSetCarriedItemPacket.class, 0);
        assertTrue(slot >= 0 && slot < indexOf(ServerboundInteractPacket.class, 0));
        assertEquals(List.of(zombie.m_19879_()), attacks());

        Host.ticks(41);
        assertEquals(0, player.m_150109_().f_35977_, "switched back after the fight");

        Host.chat(".autoweapon pickby damage");
        press(GLFW.GLFW_MOUSE_BUTTON_LEFT);
        Host.tick();
        release(GLFW.GLFW_MOUSE_BUTTON_LEFT);
        assertEquals(7, player.m_150109_().f_35977_); // the axe hits hardest
    }

    @Test
    void aimAssistPullsTheCameraTowardTheTargetInView() throws InterruptedException {
        Friends.add("Buddy");
        other("Buddy", 0.5, 3.0); // straight ahead, but a friend
        put(new Zombie(), 0.5, 64, -3.0); // behind: outside the 90° view
        Host.chat(".aimassist on");
        for (int i = 0; i < 5; i++) { Host.frame(); Thread.sleep(10); }
        assertEquals(0f, player.m_146908_(), 1e-3);

        put(new Zombie(), 2.0, 64, 3.5); // ahead, to the left (about 23° on screen)
        for (int i = 0; i < 40; i++) { Host.frame(); Thread.sleep(10); }
        float yaw = player.m_146908_();
        assertTrue(yaw < -5f && yaw >= -27f, "turned toward it: " + yaw);
    }
}
