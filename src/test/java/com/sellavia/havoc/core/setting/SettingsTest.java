package com.sellavia.havoc.core.setting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sellavia.havoc.core.ClientSettings;
import com.sellavia.havoc.core.config.ConfigManager;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.module.Modules;
import com.sellavia.havoc.features.misc.Waypoint;

import havoc.standin.Host;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Settings as a user changes them with commands, and the values they refuse. */
class SettingsTest {

  @BeforeAll
  static void boot() {
    Host.boot();
  }

  @Test
  void commandSetsTheValueAndTheChangeIsSaved() throws Exception {
    NumberSetting speed = (NumberSetting) Modules.get("fly").setting("speed");
    Host.chat(".fly speed 3");
    assertEquals(3.0, speed.value());
    Host.ticks(25);
    Path file = ConfigManager.root().resolve("profiles").resolve(ConfigManager.currentProfile() + ".json");
    JsonObject fly = JsonParser.parseString(Files.readString(file)).getAsJsonObject()
        .getAsJsonObject("modules").getAsJsonObject("fly");
    assertEquals(3.0, fly.getAsJsonObject("settings").get("speed").getAsDouble());
    speed.reset();
  }

  @Test
  void refusedValuesKeepTheOldOne() {
    Module fly = Modules.get("fly");
    Host.chat(".fly speed 9");
    assertEquals(1.0, fly.setting("speed").get());
    Host.chat(".fly mode Rocket");
    assertEquals("Vanilla", fly.setting("mode").get());
    ModeSetting mode = (ModeSetting) fly.setting("mode");
    mode.set("Rocket");
    assertEquals("Vanilla", mode.get());

    ColorSetting colour = (ColorSetting) Modules.get("esp").setting("player_color");
    int before = colour.argb();
    Host.chat(".esp player color #12");
    assertEquals(before, colour.argb());
    colour.fromJson(new com.google.gson.JsonPrimitive("not a colour"));
    assertEquals(before, colour.argb());

    TextSetting prefix = ClientSettings.get().commandPrefix;
    prefix.set("!!!!");
    assertEquals("!!!", prefix.get());
    prefix.set("a");
    assertEquals("!!!", prefix.get());
    prefix.reset();
    assertEquals(".", prefix.get());
  }

  @Test
  void modeCyclingWraps() {
    ModeSetting mode = (ModeSetting) Modules.get("fly").setting("mode");
    mode.cycle(-1);
    assertEquals("Jetpack", mode.get());
    mode.cycle(1);
    assertEquals("Vanilla", mode.get());
  }

  @Test
  void colourSurvivesHex() {
    ColorSetting colour = (ColorSetting) Modules.get("esp").setting("player_color");
    Host.chat(".esp player color #80ff5500");
    assertEquals("#80FF5500", colour.toJson().getAsString());
    colour.reset();
    colour.fromJson(new com.google.gson.JsonPrimitive("#80FF5500"));
    assertEquals(0x80FF5500, colour.argb());
    colour.fromJson(new com.google.gson.JsonPrimitive("ff5500"));
    assertEquals(0xFFFF5500, colour.argb());
    colour.reset();
  }

  @Test
  void waypointSurvivesJsonAndBadEntryIsDropped() {
    Waypoint w = new Waypoint("home", 1, 64, -3, "minecraft:overworld", false, 0xFF5CA8FF);
    w.hidden = true;
    Waypoint back = Waypoint.fromJson(w.toJson());
    assertEquals("home", back.name);
    assertEquals("1 64 -3", back.coords());
    assertEquals(w.created, back.created);
    assertTrue(back.hidden);
    assertNull(Waypoint.fromJson(new JsonArray()));
    JsonObject noX = w.toJson().getAsJsonObject();
    noX.remove("x");
    assertNull(Waypoint.fromJson(noX));
  }
}
