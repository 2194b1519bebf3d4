import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class M {
   public static int[] IC = new int[1];   // loop-counter slots
   public static Random RNG = new Random();
   public static GameCanvas T;   // the canvas
   public static Image I;        // its screen buffer
   public static Graphics G;     // the buffer's Graphics
   public static int KC;         // last key code; the menus read and clear it
}
