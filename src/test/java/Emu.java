import java.io.File;
import java.nio.file.Files;

import org.microemu.app.Headless;

/** Boots FW in MicroEmulator's Headless host (once a JVM) and presses its keys. */
public class Emu {
   public static final int FIRE = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SOFT_LEFT = -6, SOFT_RIGHT = -7;

   public interface Condition {boolean holds();}

   /** Boots with user.home in home, whose file system holds the roots c: and e:. */
   public static void boot(File home) throws Exception {
      Files.createDirectories(new File(home, ".microemulator/filesystem/c:").toPath());
      Files.createDirectories(new File(home, ".microemulator/filesystem/e:").toPath());
      System.setProperty("user.home", home.getPath());
      Headless.main(new String[] {"--appclassloader", "system", "--impl", "org.microemu.cldc.file.FileSystem", "--quiet", "FW"});
   }

   public static void waitFor(String what, Condition c) throws Exception {
      long end = System.currentTimeMillis() + 15000;
      while (!c.holds()) {
         if (System.currentTimeMillis() > end) {throw new AssertionError("timed out waiting for " + what);}
         Thread.sleep(5);
      }
   }

   /** Presses and releases a key, leaving the game a few frames for each. */
   public static void press(int code) throws Exception {
      GameScreen.instance.keyPressed(code);
      Thread.sleep(40);
      GameScreen.instance.keyReleased(code);
      Thread.sleep(40);
   }

   /** Holds a key until c holds. */
   public static void hold(int code, String what, Condition c) throws Exception {
      GameScreen.instance.keyPressed(code);
      try {waitFor(what, c);} finally {GameScreen.instance.keyReleased(code);}
      Thread.sleep(40);
   }

   /** From boot to the main menu, with the directory picked by dir_rs (0 c:/, 1 e:/). */
   public static void toMainMenu(File home, int dir_rs) throws Exception {
      boot(home);
      waitFor("the directory screen", () -> GameScreen.instance != null && "c:/".equals(menu.rs_menu_n[0]));
      press(dir_rs == 1 ? 56 : 50);
      press(FIRE);
      waitFor("the main menu", () -> menu.rs_accept == 1 && "Выход".equals(menu.menu_n[3]));
   }
}
