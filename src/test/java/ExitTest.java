/*
 * Checks that the main menu's fourth entry, reached with three presses of key 56, ends the MIDlet
 * so the emulator's current MIDlet is no longer FW.
 */
import static org.junit.Assert.assertNotNull;

import java.nio.file.Files;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
   @Test public void exitFromTheMainMenuEndsTheMidlet() throws Exception {
      Emu.toMainMenu(Files.createTempDirectory("home").toFile(), 0);
      for (int i = 0; i < 3; i++) {Emu.press(56);}
      assertNotNull(FW.fw);
      Emu.press(Emu.FIRE);
      Emu.waitFor("the launcher", () -> MIDletBridge.getCurrentMIDlet() != FW.fw);
   }
}
