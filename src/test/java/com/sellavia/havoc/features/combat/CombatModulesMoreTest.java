package com.sellavia.havoc.features.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.sellavia.havoc.core.ClientSettings;
import com.sellavia.havoc.core.Friends;
import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.module.Modules;

import havoc.standin.Host;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerboundContainerClickPacket;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;
import net.minecraft.network.protocol.game.ServerboundSetCarriedItemPacket;
import net.minecraft.network.protocol.game.ServerboundSwingPacket;
import net.minecraft.network.protocol.game.ServerboundUseItemOnPacket;
import net.minecraft.network.protocol.game.ServerboundUseItemPacket;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RespawnAnchorBlock;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The combat modules (second half): aim, crystals, anchors, healing, leaving, bow damage, bots. */
class CombatModulesMoreTest extends CombatTesting {

    private static ItemStack potion(net.minecraft.world.item.Item kind, net.minecraft.world.effect.MobEffect effect) {
        return PotionUtils.m_43552_(new ItemStack(kind), List.of(new MobEffectInstance(effect, 1, 1)));
    }

    /** A wall two blocks high at z = 2 between the player and what lies beyond. */
    private void wall() {
        for (int x = -2; x <= 2; x++) {
            level.setBlock(new BlockPos(x, 64, 2), Blocks.f_50069_.m_49966_());
            level.setBlock(new BlockPos(x, 65, 2), Blocks.f_50069_.m_49966_());
        }
    }

    @Test
    void bowAimbotTurnsTowardTheTargetWhileTheBowIsDrawn() throws InterruptedException {
        put(new Cow(), -4.5, 64, 10.5); // passive: left alone
        put(new Zombie(), 6.5, 64, 14.5);
        player.m_150109_().m_6836_(0, new ItemStack(Items.BOW));
        Host.chat(".bowaimbot on");
        for (int i = 0; i < 5; i++) { Host.frame(); Thread.sleep(10); }
        assertEquals(0f, player.m_146908_(), 1e-3, "no bow drawn, no aim");

        press(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
        Host.ticks(20);
        assertTrue(player.m_6117_());
        for (int i = 0; i < 40; i++) { Host.frame(); Thread.sleep(10); }
        // the zombie is 6 blocks across and 14 ahead: about 23° to the right (negative yaw), a little up
        assertEquals(-23.2f, player.m_146908_(), 1.0f);
        assertTrue(player.m_146909_() < 0f && player.m_146909_() > -5f, "pitch " + player.m_146909_());
        assertEquals("Zombie", Modules.get("bowaimbot").suffix());
    }

    @Test
    void crystalAuraPlacesACrystalByTheEnemyThenBreaksIt() {
        BlockPos obsidian = new BlockPos(0, 63, 3);
        level.setBlock(obsidian, Blocks.f_50080_.m_49966_());
        RemotePlayer enemy = other("Enemy", 0.5, 4.5);
        player.m_150109_().m_6836_(0, new ItemStack(Items.DIAMOND_SWORD));
        Host.chat(".crystalaura on");
        Host.ticks(2);
        assertEquals("No crystals", Modules.get("crystalaura").suffix());

        player.m_150109_().m_6836_(20, new ItemStack(Items.f_42729_, 8));
        Host.ticks(2);
        assertEquals("Too risky", Modules.get("crystalaura").suffix()); // three blocks away in the open
        assertTrue(sent(ServerboundUseItemOnPacket.class).isEmpty());

        wall(); // cover from the blast
        Host.tick();
        // pulled into the hotbar, selected, and used on the obsidian's top
        assertSame(Items.f_42729_, player.m_21205_().m_41720_());
        List<ServerboundUseItemOnPacket> uses = sent(ServerboundUseItemOnPacket.class);
        assertEquals(1, uses.size());
        assertEquals(obsidian, uses.get(0).getHitResult().m_82425_());
        assertTrue(Host.sent().get(indexOf(ServerboundUseItemOnPacket.class, 0) + 1) instanceof ServerboundSwingPacket);
        assertEquals(7, player.m_21205_().m_41613_());

        // the server spawns the crystal on it
        EndCrystal crystal = put(new EndCrystal(), 0.5, 64, 3.5);
        Host.ticks(2);
        assertTrue(attacks().contains(crystal.m_19879_()));
        assertFalse(attacks().contains(enemy.m_19879_()));
    }

    @Test
    void anchorAuraPlacesChargesAndDetonatesAnAnchor() {
        wall();
        other("Enemy", 0.5, 4.5);
        player.m_150109_().m_6836_(0, new ItemStack(Items.DIAMOND_SWORD));
        player.m_150109_().m_6836_(21, new ItemStack(Items.f_42767_, 4));
        Host.chat(".anchoraura on");
        Host.ticks(3);
        assertEquals("No glowstone", Modules.get("anchoraura").suffix());
        assertTrue(sent(ServerboundUseItemOnPacket.class).isEmpty());

        player.m_150109_().m_6836_(22, new ItemStack(Items.f_42054_, 16));
        Host.ticks(12);
        List<ServerboundUseItemOnPacket> uses = sent(ServerboundUseItemOnPacket.class);
        assertTrue(uses.size() >= 3, uses.toString());
        // placed against the floor beyond the wall, next to the enemy, then charged there
        BlockPos anchor = uses.get(1).getHitResult().m_82425_();
        assertEquals(anchor.m_7495_(), uses.get(0).getHitResult().m_82425_());
        assertTrue(anchor.m_123343_() >= 3, anchor.toString());
        assertTrue(level.m_8055_(anchor).m_60713_(Blocks.f_50724_));
        assertTrue(level.m_8055_(anchor).m_61143_(RespawnAnchorBlock.f_55833_) >= 1, "charged");
        // the detonating click is made with the sword, not with glowstone or a block
        assertEquals(anchor, uses.get(2).getHitResult().m_82425_());
        assertSame(Items.DIAMOND_SWORD, player.m_21205_().m_41720_());
    }

    @Test
    void autoPotionThrowsAHealingPotionDownBelowTheHealthSet() {
        player.m_150109_().m_6836_(0, new ItemStack(Items.DIAMOND_SWORD));
        player.m_150109_().m_6836_(2, potion(Items.f_42736_, MobEffects.f_19605_)); // regeneration: off by default
        player.m_150109_().m_6836_(6, potion(Items.f_42736_, MobEffects.f_19601_));
        Host.chat(".autopotion on");
        Host.ticks(3);
        assertTrue(sent(ServerboundUseItemPacket.class).isEmpty(), "full health");

        player.setHealth(9f);
        Host.tick();
        List<ServerboundUseItemPacket> thrown = sent(ServerboundUseItemPacket.class);
        assertEquals(1, thrown.size());
        assertTrue(player.m_150109_().m_8020_(6).m_41619_(), "the healing potion left");
        assertFalse(player.m_150109_().m_8020_(2).m_41619_(), "the regeneration potion stays");
        List<Packet<?>> all = Host.sent();
        int use = indexOf(ServerboundUseItemPacket.class, 0);
        assertTrue(all.get(use - 1) instanceof ServerboundMovePlayerPacket.PosRot look && look.getXRot(0) == 90f, "thrown straight down");
        assertEquals(6, sent(ServerboundSetCarriedItemPacket.class).get(0).getSlot());
        assertEquals(0, player.m_150109_().f_35977_);
        assertEquals(0f, player.m_146909_(), 1e-3);
    }

    @Test
    void autoSoupEatsWhenLowThenDropsTheBowlAndRefills() {
        player.m_36324_().setFoodLevel(10);
        player.m_150109_().m_6836_(0, new ItemStack(Items.DIAMOND_SWORD));
        player.m_150109_().m_6836_(4, new ItemStack(Items.f_42400_));
        player.m_150109_().m_6836_(15, new ItemStack(Items.f_42699_));
        Host.chat(".autosoup on");
        Host.ticks(3);
        assertFalse(player.m_6117_(), "full health");

        player.setHealth(10f);
        Host.tick();
        assertTrue(player.m_6117_());
        assertEquals(4, player.m_150109_().f_35977_);
        player.setHealth(20f); // healed meanwhile: one soup is enough
        Host.ticks(40);
        // eaten; the bowl thrown out, the rabbit stew moved into the hotbar, the sword back in hand
        assertEquals(0, player.m_150109_().f_35977_);
        List<ClickType> clicks = sent(ServerboundContainerClickPacket.class).stream().map(ServerboundContainerClickPacket::getClickType).toList();
        assertTrue(clicks.contains(ClickType.THROW) && clicks.contains(ClickType.SWAP), clicks.toString());
        assertTrue(player.m_150109_().m_8020_(15).m_41619_());
        boolean stewInHotbar = false;
        for (int i = 0; i < 9; i++) stewInHotbar |= player.m_150109_().m_8020_(i).m_150930_(Items.f_42699_);
        assertTrue(stewInHotbar);
    }

    @Test
    void autoLeaveDisconnectsAtLowHealth() {
        Host.chat(".autoleave on");
        Host.newNotifications();
        player.setHealth(8f);
        Host.ticks(3);
        assertSame(player, Host.mc().f_91074_, "4 hearts is above the 3 set");

        player.setHealth(5f);
        Host.ticks(2);
        assertNull(Host.mc().f_91074_);
        assertTrue(level.isDisconnected());
        assertInstanceOf(JoinMultiplayerScreen.class, Host.screen());
        assertFalse(Modules.get("autoleave").isEnabled());
        assertTrue(Host.newNotifications().stream().anyMatch(n -> n.message.contains("2.5 hearts")));
    }

    @Test
    void arrowDmgSendsTheBoostBeforeTheArrowLeaves() {
        player.m_150109_().m_6836_(0, new ItemStack(Items.BOW));
        Host.chat(".arrowdmg on");
        Host.chat(".arrowdmg strength 5");

        // drawn too briefly: nothing extra
        press(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
        Host.tick();
        release(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
        Host.tick();
        assertFalse(player.m_6117_());
        assertTrue(sent(ServerboundPlayerCommandPacket.class).isEmpty());

        press(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
        Host.ticks(20);
        release(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
        int from = Host.sent().size();
        Host.tick();
        List<Packet<?>> shot = Host.sent().subList(from, Host.sent().size());
        assertTrue(shot.get(0) instanceof ServerboundPlayerCommandPacket c && c.getAction() == ServerboundPlayerCommandPacket.Action.START_SPRINTING);
        assertEquals(11, shot.stream().filter(p -> p instanceof ServerboundMovePlayerPacket.Pos).count()); // 2 x 5 + the last
        assertTrue(shot.stream().anyMatch(p -> p instanceof ServerboundPlayerCommandPacket c && c.getAction() == ServerboundPlayerCommandPacket.Action.STOP_SPRINTING));
        assertFalse(player.m_6117_());

        // protection: off
        ClientSettings.get().protection.set(true);
        press(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
        Host.ticks(20);
        release(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
        from = Host.sent().size();
        Host.tick();
        assertTrue(Host.sent().subList(from, Host.sent().size()).stream().noneMatch(p -> p instanceof ServerboundPlayerCommandPacket),
            Host.sent().subList(from, Host.sent().size()).toString());
        assertTrue(Host.sent().get(from) instanceof net.minecraft.network.protocol.game.ServerboundPlayerActionPacket, "only the release");
    }

    @Test
    void fightBotWalksToTheEnemyAndHitsIt() {
        Friends.add("Buddy");
        other("Buddy", 2.5, 2.5);
        Zombie zombie = put(new Zombie(), -4.5, 64, 8.5);
        Host.chat(".fightbot on");
        Host.ticks(60);
        assertTrue(player.m_20189_() > 4.0, "walked toward it: " + player.m_20182_());
        assertFalse(attacks().isEmpty());
        assertTrue(attacks().stream().allMatch(id -> id == zombie.m_19879_()));
        assertEquals(Math.toDegrees(Math.atan2(-(-4.5 - player.m_20185_()), 8.5 - player.m_20189_())), player.m_146908_(), 15.0);
    }

    @Test
    void tpAuraJumpsNextToTheTargetAndHitsIt() {
        Zombie zombie = put(new Zombie(), 4.5, 64, 3.5);
        Host.chat(".tpaura on");
        Host.ticks(12);
        assertFalse(attacks().isEmpty());
        assertTrue(attacks().stream().allMatch(id -> id == zombie.m_19879_()));
        List<Packet<?>> all = Host.sent();
        int attack = all.size() - 1;
        while (!(all.get(attack) instanceof net.minecraft.network.protocol.game.ServerboundInteractPacket)) attack--;
        ServerboundMovePlayerPacket.PosRot jump = (ServerboundMovePlayerPacket.PosRot) all.get(attack - 1);
        double dx = jump.getX(0) - 4.5, dz = jump.getZ(0) - 3.5;
        double d = Math.sqrt(dx * dx + dz * dz);
        assertTrue(d >= 1.5 && d <= 2.5, "beside it: " + d);
        assertEquals(jump.getX(0), player.m_20185_(), 1e-9);

        // protection turns it off
        ClientSettings.get().protection.set(true);
        int hits = attacks().size();
        Host.ticks(20);
        assertEquals(hits, attacks().size());
        assertEquals("Off", Modules.get("tp-aura").suffix());
    }
}
