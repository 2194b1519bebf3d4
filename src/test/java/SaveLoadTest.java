/*
 * Saves a game in one JVM and loads it in another: the test launches main in a child JVM, which
 * boots on e:/, sets known state, then saves and exits through the game menu. The test then checks
 * the save file, boots itself on e:/, loads through the main menu's second entry and compares the
 * values that were set.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** A game saved through the game menu in one boot comes back through the main menu in the next. */
public class SaveLoadTest {
   /** The first boot, in a JVM of its own: a new game on e:/ with this state, saved and exited. */
   public static void main(String[] args) throws Exception {
      Emu.toMainMenu(new File(args[0]), 1);
      Emu.press(Emu.FIRE);
      Emu.waitFor("the game screen", () -> vars.game_init == 1);
      // Restarting the hour's clock now keeps the hour from advancing before the save.
      vars.time = (int) System.currentTimeMillis();
      vars.day = 3; vars.hour = 7; vars.money = 1234; vars.eat = 77; vars.wood = 45; vars.stone = 9; vars.people = 12;
      vars.money_m = -35; vars.eat_m = -12; vars.wood_m = 15; vars.stone_m = 8;
      vars.map_terr[0][32] = 2; vars.map_struc[6][6] = 3; vars.st_curr[6][6] = 60;
      // The game menu's entry one below its first saves the game and ends the MIDlet.
      Emu.press(Emu.SOFT_RIGHT);
      Emu.press(Emu.DOWN);
      Emu.press(Emu.FIRE);
      Emu.waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != FW.fw);
      // Exits with status 0, which the test's waitFor checks.
      System.exit(0);
   }

   @Test public void aSavedGameLoadsBackFromItsDirectory() throws Exception {
      File home = Files.createTempDirectory("home").toFile();
      // A separate JVM is needed because Emu boots only once per JVM.
      Process save = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"), "SaveLoadTest", home.getPath())
            .inheritIO().start();
      assertEquals(0, save.waitFor());
      File fs = new File(home, ".microemulator/filesystem");
      // The save is 3300 bytes and goes only to the chosen root.
      assertEquals(3300, new File(fs, "e:/settle.save").length());
      assertFalse(new File(fs, "c:/settle.save").exists());

      Emu.toMainMenu(home, 1);
      Emu.press(Emu.DOWN);
      Emu.press(Emu.FIRE);
      Emu.waitFor("the loaded game", () -> vars.game_init == 1 && GameScreen.fps > 0);
      assertEquals(3, vars.day);
      assertEquals(7, vars.hour);
      assertEquals("money is kept in tens", 1230, vars.money);
      assertEquals(77, vars.eat);
      assertEquals(45, vars.wood);
      assertEquals(9, vars.stone);
      assertEquals(12, vars.people);
      assertEquals(-35, vars.money_m);
      assertEquals(-12, vars.eat_m);
      assertEquals(15, vars.wood_m);
      assertEquals(8, vars.stone_m);
      assertEquals(2, vars.map_terr[0][32]);
      assertEquals(3, vars.map_struc[6][6]);
      assertEquals(60, vars.st_curr[6][6]);
   }
}
